/*
 * Remote contract for registering a user and checking whether a user ID exists; both calls may
 * throw RemoteException or SQLException.
 */
package ccm;

import java.rmi.RemoteException;
import java.sql.SQLException;

import remoteregistry.Registerable;

public interface UserManagerInt extends Registerable {

    public boolean signup(String username, String firstname, String lastname, 
	    String gender, String ethnicity, String agent, String permission, 
	    String pwd, String ssn) throws RemoteException, SQLException;

    public boolean exists(String userId) throws RemoteException, SQLException;

}
