/*
 * Holds one boolean, readable and writable both through the public field and through the
 * accessors.
 */
package pvm;

public class BooleanLock  {
	private static final long serialVersionUID = 1L;
		public boolean value;
	    public BooleanLock(boolean in) {
	    	value = in;
	    }

	    public void setValue(boolean in) {
	    	value = in;
	    	
	    }
	    public boolean getValue() {
	    	return value;
	    }
}
