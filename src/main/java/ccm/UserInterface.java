/*
 * Declares the remote view of one user: session fields for the role object, agent and player
 * strings, readiness, address and ID, plus lookups of stored profile data and a password check and
 * change. In the User class, getters and setters only touch fields, while each method that
 * declares SQLException runs a query on the Users table.
 */
package ccm;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Date;

public interface UserInterface extends Remote{

	public void setRoleOpDevObject(RoleOpDevObjInterface roleOpDevObject) throws RemoteException;
	public RoleOpDevObjInterface getRoleOpDevObject() throws RemoteException;
	
	public void setAbstractAgent(String roleColor) throws RemoteException;
	public String getAbstractAgent() throws RemoteException;

	public void setAbstractPlayer(String abstractPlayer) throws RemoteException;
	public String getAbstractPlayer() throws RemoteException;
	
	public void setUserReady(Boolean userReady) throws RemoteException;
	public Boolean getUserReady() throws RemoteException;
	
	public void setIpAddress(String ipAddress) throws RemoteException;
	public String getIpAddress() throws RemoteException;
	
	public void setId(String id) throws RemoteException;
	public String getId() throws RemoteException;

	/**
	 * In User, a missing row or a stored value without ':' never matches; otherwise the given
	 * password is hashed with the stored salt and the result is compared to the stored value.
	 */
	public boolean isCorrectPassword(String passwd) throws RemoteException, SQLException;
	public void changepasswd(String newPassword) throws RemoteException, SQLException;
	public String getPasswd()  throws RemoteException, SQLException;
	public String getGender()  throws RemoteException, SQLException;
	public String getFisrtName()  throws RemoteException, SQLException;
	public String getLastName()  throws RemoteException, SQLException;
	public String getAgent()  throws RemoteException, SQLException;
	public String getPermission()  throws RemoteException, SQLException;
	public String getEthnicity()  throws RemoteException, SQLException;
	public String getSSN()  throws RemoteException, SQLException;
	/**
	 * Returns java.util.Date; User narrows this to java.sql.Date, a subclass, which Java allows
	 * for an overriding method.
	 */
	public Date getBirthday()  throws RemoteException, SQLException;
	
}
