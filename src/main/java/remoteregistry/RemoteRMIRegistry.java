/*
 * Runs the RMI registry service and gives other processes static helpers to reach it. Constructing
 * an instance starts an RMI registry on port 1099 of its own host and binds itself there under the
 * fixed name from getRegistryNameImpl. Clients call setup with the server's address first, because
 * getRegistry reads the shared static serverIPAddress. The static rebind, unbind and lookup
 * methods then fetch that registered object and ask it, over RMI, to run the Naming call on its
 * own host.
 */
package remoteregistry;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.AccessException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RMISecurityManager;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;

import utilities.Log;

public class RemoteRMIRegistry extends UnicastRemoteObject implements RemoteRMIRegistryInt
{
	private static final long serialVersionUID = 1L;
	
	public static String serverIPAddress;
	
	public static void setup(String ip) throws MalformedURLException, RemoteException, NotBoundException
	{
		serverIPAddress = ip;
	}
	
	
	public static String getRegistryNameImpl()
	{
		return "RemoteRMIRegistry";
	}
	
	public String getRegistryName()
	{
		return getRegistryNameImpl();
	}
	
	public RemoteRMIRegistry() throws RemoteException, MalformedURLException, UnknownHostException, NotBoundException
	{
		// A security manager is installed only when none is present, so one that is already set is
		// left in place.
		if(System.getSecurityManager()==null)
		{
			System.setSecurityManager(new RMISecurityManager());
		}
		LocateRegistry.createRegistry(1099);
		remoteRebind(this);
	}
	
	public static RemoteRMIRegistryInt getRegistry() throws AccessException, RemoteException, NotBoundException
	{
		// The lookup returns a stub, so each remote method then runs on the server, where
		// "localhost" means the server's own registry.
		return (RemoteRMIRegistryInt) LocateRegistry.getRegistry(serverIPAddress).lookup(getRegistryNameImpl());
	}
	
	public void remoteRebind(Registerable registerable) throws AccessException, RemoteException, UnknownHostException, MalformedURLException
	{
		Naming.rebind("rmi://localhost/" + registerable.getRegistryName(), registerable);
	}
	
	public void remoteUnbind(Registerable registerable) throws AccessException, RemoteException, UnknownHostException, NotBoundException, MalformedURLException
	{
		Naming.unbind("rmi://localhost/" + registerable.getRegistryName());
	}
	
	public Remote remoteLookup(String path) throws AccessException, RemoteException, NotBoundException, MalformedURLException
	{
		return Naming.lookup("rmi://localhost/" + path);
	}
	
	
	
	
	
	public static void rebind(Registerable registerable) throws RemoteException, MalformedURLException, UnknownHostException, NotBoundException
	{
		Log.info("[RMI] Rebinding path: " + registerable.getRegistryName());
		// The registerable is passed through a remote call, so the server's registry ends up
		// holding it.
		getRegistry().remoteRebind(registerable);
	}
	
	public static void unbind(Registerable registerable) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException
	{
		Log.info("[RMI] Unbinding path: " + registerable.getRegistryName());
		getRegistry().remoteUnbind(registerable);
	}
	
	public static Remote lookup(String path) throws MalformedURLException, RemoteException, NotBoundException
	{
		Log.info("[RMI] Looking up path: " + path);
		return getRegistry().remoteLookup(path);
	}
	
}
