/*
 * Holds a native pointer as an opaque long; getCPtr hands the raw value back, giving 0 for a null
 * wrapper or one built with the no-argument constructor.
 */
package DrareTix;

public class SWIGTYPE_p_dex__timestamp_t {
    private long swigCPtr;

    protected SWIGTYPE_p_dex__timestamp_t(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_dex__timestamp_t() {
        swigCPtr = 0;
    }

    protected static long getCPtr(SWIGTYPE_p_dex__timestamp_t obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
