package DrareTix;

public class JDraretix {
    private final static String libName = "TimeService";
    public static void main (String args[]) throws InterruptedException {
        // Loads the native TimeService library; every draretixJNI call throws UnsatisfiedLinkError
        // until this has run.
        System.loadLibrary(libName);
        draretix.ckInitialize();
        while (true) {
            System.out.println(draretix.ckOffset());
            if (draretix.ckInSync())
                System.out.println("offset="+draretix.ckOffset()+", " +
                        "timestamp="+draretix.ckTimeAsString());
            else
                System.out.println("offset: OUT OF SYNC");
            Thread.sleep(1000 * 1);
        }
    }
}
