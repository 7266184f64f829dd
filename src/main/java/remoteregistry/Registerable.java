package remoteregistry;

import java.net.UnknownHostException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A remote object that supplies the name it is bound under in the registry.
 */
public interface Registerable extends Remote
{

	/**
	 * Returns the path name that this object registers under in the registry.
	 * @return the registry path name
	 * @throws RemoteException
	 * @throws UnknownHostException 
	 */
	 public String getRegistryName() throws RemoteException, UnknownHostException;
	 
}
