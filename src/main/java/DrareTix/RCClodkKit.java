/*
 * Polls the native clock once per second without end: it loads the TimeService library and
 * initializes it, then prints the offset and timestamp while in sync, or a warning otherwise.
 */
package DrareTix;

public class RCClodkKit {

    private final static String libName = "TimeService";

    public static void main(String args[]) throws InterruptedException {
        System.loadLibrary(libName);
        draretix.ckInitialize();

        while (true){
            if (draretix.ckInSync()){
                System.out.println("offset: " + draretix.ckOffset() + "  timeStamp: " +  draretix.ckTimeAsString());
            }
            else{
                System.out.println("offset is out of Sync...");
            }
            Thread.sleep(1*1000);
        }
    }
}
