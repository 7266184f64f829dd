/*
 * Package-private native method declarations that draretix forwards to; their bodies come from a
 * native library loaded at runtime.
 */
package DrareTix;

class draretixJNI {
    public final static native void ckInitialize();
    public final static native long ckTimeAsValue();
    public final static native String ckTimeAsString();
    public final static native boolean ckInSync();
    public final static native int ckOffset();
}
