/*
 * Remote view of one role's operation, object and device lists, so RMI clients can read them and
 * look up an object or device by operation name.
 */
package ccm;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface RoleOpDevObjInterface extends Remote
{
	void setrole(String role) throws RemoteException;
	
	String getRole() throws RemoteException;

	Vector<String> getObjlist() throws RemoteException;

	Vector<String> getOplist() throws RemoteException;

	Vector<String> getDevlist() throws RemoteException;

	String getObjbyOp(String op) throws RemoteException;

	String getDevbyOp(String op) throws RemoteException;

	boolean isPlayer() throws RemoteException;
}
