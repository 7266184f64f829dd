/*
 * Remote contract for a team of users within one instance: joining and quitting, membership and
 * completeness checks, abstract-player assignment from the database, and unbinding from the RMI
 * registry.
 */
package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import remoteregistry.Registerable;

public interface TeamInterface extends Registerable
{
	
	public void assignAbstractPlayer(UserInterface user) throws RemoteException, SQLException;
	
	public boolean haveAllUsersJoined() throws RemoteException, SQLException;
	
	public void unbind() throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException;
	
	/**
	 * In Team, joining also assigns the abstract player, so this can fail with SQLException.
	 */
	public void join(UserInterface user) throws RemoteException, SQLException;
	
	public boolean haveAllUsersQuit() throws RemoteException;
	
	public void quit(UserInterface user) throws RemoteException;
	
	public boolean belongs(UserInterface user) throws RemoteException;


}
