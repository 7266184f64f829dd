package ccm;

/*
 *      This class acts as a simple integer semaphore that allows multiple
 *      blocks of code. during creation specify the max quantity of code
 *      blocks to simutaneously run. If field value is negative, the block
 *      code will wait unitl another block frees the semaphore.
 */

public class IntegerLock {
    private int value;
    private final Boolean lock = new Boolean(false);

    public IntegerLock (int max) {
        this.value = max - 1;
    }

    public void getLock () {
        synchronized (lock) {
            boolean interrupted = false;
            while (value < 0) {
                try {
                    lock.wait();
                }
                catch (InterruptedException e) {
                    interrupted = true;
                }
            }

            value--;
            if (interrupted) Thread.currentThread().interrupt();
        }
    }

    public void freeLock () {
        synchronized (lock) {
            value++;
            lock.notifyAll();
        }
    }
}
