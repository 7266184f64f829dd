/*
 * Public static facade that forwards each call to the native draretixJNI methods; ckTimeAsValue
 * wraps the returned raw pointer in a SWIGTYPE_p_dex__timestamp_t holder rather than exposing the
 * long.
 */
package DrareTix;

public class draretix {
    public static void ckInitialize() {
        draretixJNI.ckInitialize();
    }

    public static SWIGTYPE_p_dex__timestamp_t ckTimeAsValue() {
        return new SWIGTYPE_p_dex__timestamp_t(draretixJNI.ckTimeAsValue(), true);
    }

    public static String ckTimeAsString() {
        return draretixJNI.ckTimeAsString();
    }

    public static boolean ckInSync() {
        return draretixJNI.ckInSync();
    }

    public static int ckOffset() {
        return draretixJNI.ckOffset();
    }

}
