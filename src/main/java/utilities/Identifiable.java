package utilities;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * An Identifiable object has a program unique string identifier and can provide it.
 *
 */
public interface Identifiable extends Remote {
	
	/**
	 * Returns the identifier of the object
	 * @return program unique String that identifies the object
	 */
	public String getId() throws RemoteException;	//the access remote exception in case a
													//central component needs the id.
}
