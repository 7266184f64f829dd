/*
 * Collects strings in a serializable Vector sized for 50000 entries, storing each with a trailing
 * newline. GetValue returns that same live vector, not a copy.
 */
package sf.data;

import java.io.Serializable;
import java.util.Vector;

public class DataBuffer implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private final Vector<String> buffer;
	
	public DataBuffer() {

		buffer = new Vector<String>(50000);
		
	}
	
	public void AddItem(String strItem){
		
		this.buffer.addElement( strItem + "\n");
		
	}
	
	public Vector<String> GetValue(){
		
		return this.buffer;
		
	}
	
}
