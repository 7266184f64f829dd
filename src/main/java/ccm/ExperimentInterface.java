/*
 * Remote contract for a running experiment: registry binding, access to the central control
 * module, starting, stopping and finding conditions, and tracking which users have joined.
 */
package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

import remoteregistry.Registerable;

import utilities.Identifiable;

/**
 * This interface defines the method that an Experiment class which functions in an active experiment must possess.
 * 
 *
 */
public interface ExperimentInterface extends Registerable, Identifiable {
    public void unbind() throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException;

    public CentralControlModuleInterface getCCM() throws RemoteException;

    public boolean isNoActiveConditions() throws RemoteException;


    public Vector<String> getUnstartedConditionIds() throws RemoteException, SQLException, MalformedURLException, NotBoundException;

    public Vector<ConditionInterface> getAllActiveConditions() throws RemoteException;

    /**
     * Returns null when no active condition has the given id.
     */
    public ConditionInterface getActiveCondition(String conditionId) throws RemoteException;

    public void startCondition(String conditionId) throws RemoteException, SQLException;

    /**
     * Returns false and changes nothing while the condition still has active instances.
     */
    public boolean stopCondition(ConditionInterface condition) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException;
    
    /**
     * Returns active conditions whose team has a user at the given IP, or all active conditions
     * when no joined user has that IP.
     */
    public Vector<ConditionInterface> dbSFECTeam_getConditionIds_BasedOnIPAddress(String IP) throws RemoteException, SQLException;
    
    public Vector<String> getAllActiveConditionIds() throws RemoteException;
    
    public boolean isNoActiveUsers() throws RemoteException;
    public boolean join(UserInterface user) throws RemoteException;
    /**
     * Removes the user from the experiment and from each active condition.
     */
    public boolean quit(UserInterface user) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException;

    public boolean userJoined(UserInterface user) throws RemoteException;
    
    public Vector<UserInterface> getActiveUsers() throws RemoteException;
    
}
