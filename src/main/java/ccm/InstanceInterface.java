/*
 * Remote contract for a condition instance: joining and quitting users, moving between sessions,
 * stopping the instance, and reaching its team, session, condition, experiment and central control
 * module.
 */
package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import remoteregistry.Registerable;

/**
 * The interface for methods that instances need.
 * 
 *
 */
public interface InstanceInterface extends Registerable {
    int db_getSessionIndex() throws RemoteException, SQLException;
    public void nextSession() throws RemoteException, SQLException, MalformedURLException, NotBoundException, UnknownHostException;
    /**
     * Removes the instance from its condition and unbinds its session, itself and its team.
     */
    boolean stopInstance() throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException;
    /**
     * Returns false when the user could not join the current session, in which case the user is
     * also taken out of the team.
     */
    boolean join(UserInterface user) throws RemoteException, SQLException, Exception;
    boolean quit(UserInterface user) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException;
    /**
     * True only when the current session is the last one and is over.
     */
    boolean isDoneWithSessions() throws RemoteException,SQLException, MalformedURLException, NotBoundException;
    TeamInterface getTeam() throws RemoteException;
    Session getSession() throws RemoteException;
    String getConditionSpecificationId() throws RemoteException, SQLException;
    int getInstanceId() throws RemoteException;
    boolean belongs(UserInterface user) throws RemoteException;
    ConditionInterface getCondition() throws RemoteException;
    CentralControlModuleInterface getCCM() throws RemoteException;
    ExperimentInterface getExperiment() throws RemoteException;
}
