/*
 * Declares the calls a client makes on the registry object's stub to bind, unbind or look up names
 * in the registry on the server's host. It also inherits the object's own registry name from
 * Registerable.
 */
package remoteregistry;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteRMIRegistryInt extends Registerable
{
	
	public void remoteRebind(Registerable registerable) throws RemoteException, MalformedURLException, UnknownHostException;
	public void remoteUnbind(Registerable registerable) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException;
	public Remote remoteLookup(String path) throws MalformedURLException, RemoteException, NotBoundException;
	
}
