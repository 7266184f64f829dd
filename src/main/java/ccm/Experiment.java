/*
 * Represents one running experiment as an RMI remote object that registers itself under its bare
 * id and keeps two shared lists: the users who have joined and the conditions that have been
 * started. Conditions are created by startCondition and dropped by stopCondition only once they
 * have no active instances. Lookups match conditions by getId rather than by object identity. A
 * user's quit is passed on to every active condition. The unstarted and IP-based condition queries
 * combine these lists with database results obtained through the central control module or the
 * SFECTeam table.
 */
package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import remoteregistry.RemoteRMIRegistry;

import utilities.GUIExceptionHandler;
import utilities.GarbageCollect;
import utilities.SQLResult;

/**
 * This class holds details regarding the active experiment.
 *
 *
 */
public class Experiment extends UnicastRemoteObject implements ExperimentInterface {

    private static final long serialVersionUID = 1L;
    /**
     * Supplies getCCM and the database list of all condition ids that getUnstartedConditionIds
     * filters.
     */
    private final CentralControlModuleInterface ccmInterface;
    private final String experimentId;
    /**
     * Returned as-is by getActiveUsers, so callers see and can change this same vector; join keeps
     * each user in it at most once.
     */
    private final Vector<UserInterface> activeUsers =  new Vector<UserInterface>(1);
    /**
     * Holds the concrete Condition objects built by startCondition; the id and interface views are
     * built from it on each call.
     */
    private final Vector<Condition> activeConditions = new Vector<Condition>(1);


    /**
     * Creates an instance of the given experiment and registers it.
     * 
     * @param ccm the central control module that starts this experiment
     * @param experimentId the identifier for this experiment
     */
    public Experiment(CentralControlModuleInterface ccm, String experimentId) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException {
        super();
        this.ccmInterface = ccm;
        this.experimentId = experimentId;
        System.out.println("Start Experiment - Id: " + experimentId);
        // Runs after the fields are set because registration uses getRegistryName, which reads
        // experimentId.
        RemoteRMIRegistry.rebind(this);
    }


    @Override
    public String getId() throws RemoteException {
        return experimentId;
    }


    /**
     * Retrieves the name of this object in the rmiregistry.
     * 
     * @param experimentId the identifier for this experiment
     * @return the name of this object in the rmiregistry
     */
    public static String getRegistryName(String experimentId) {
        // The registry name is the experiment id unchanged, e.g. "E1" is bound as "E1".
        return experimentId;
    }


    @Override
    public String getRegistryName() {
        return Experiment.getRegistryName(experimentId);
    }


    @Override
    public void unbind() throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException {
        RemoteRMIRegistry.unbind(this);
    }


    @Override
    public CentralControlModuleInterface getCCM() throws RemoteException {
        return this.ccmInterface;
    }


    @Override
    public boolean isNoActiveConditions() {
        return activeConditions.isEmpty();
    }


    @Override
    public boolean isNoActiveUsers() {
        return activeUsers.isEmpty();
    }

    /**
     *  return all active users
     */
    @Override
    public Vector<UserInterface> getActiveUsers() {
    // This is the live list, not a copy.
    return activeUsers;
    }

    @Override
    public void startCondition(String conditionId) throws RemoteException, SQLException {
        // Any failure while building the Condition, including a database error, is caught and
        // reported, so the condition is simply not added and the caller sees no exception.
        try {
            activeConditions.addElement(new Condition(this, conditionId));
        } catch (Exception e) {
            GUIExceptionHandler.handleException(this, e, "ExperimentId: " + experimentId + " could not create an instance for ConditionId: " + conditionId);
        }
    }

    @Override
    public boolean stopCondition(ConditionInterface condition) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException {
        // A condition with running instances is left bound and listed, and false is returned; its
        // instances have to be stopped before this succeeds.
        if (condition.isNoActiveInstances()) {
            condition.unbind();
            System.out.println("unbound SFECman");
            activeConditions.remove(condition);
            GarbageCollect.collectGarbage();
            return true;
        } else {
            return false;
        }
    }

    public Boolean isActiveCondition(ConditionInterface condition) throws RemoteException{
        // Compares ids, so a different stub or object for the same condition still counts as
        // active.
        for (ConditionInterface activeCondition : activeConditions) {
            if (condition.getId().equals(activeCondition.getId())){
                return true;
            }
        }
        return false;
    }

    @Override
    public ConditionInterface getActiveCondition(String conditionId) throws RemoteException {
        // Linear scan by id; returns null when no active condition has this id, which callers must
        // check.
        for (ConditionInterface condition : activeConditions) {
            if (conditionId.equals(condition.getId())) {
                return condition;
            }
        }
        return null;
    }


    @Override
    public boolean userJoined(UserInterface user) throws RemoteException {
        // Relies on UserInterface equality as used by Vector.contains.
        if (activeUsers.contains(user)) return true;
        return false;
    }

    /**
     * @return all the condition from activeConditions
     */
    @Override
    public Vector<ConditionInterface> getAllActiveConditions() {
        // The vector is new, so callers can't add or remove entries of activeConditions through
        // it, but the Condition objects are shared.
        Vector<ConditionInterface> conditionInterfaces = new Vector<ConditionInterface>(1);
        for (Condition condition : activeConditions) {
            conditionInterfaces.add(condition);
        }
        return conditionInterfaces;
    }

    /**
     * @return all the condition ids from activeConditions
     */
    @Override
    public Vector<String> getAllActiveConditionIds() {
        Vector<String> allActiveConditionIds = new Vector<String>(1);
        for (Condition activeCondition : activeConditions) {
            allActiveConditionIds.add(new String(activeCondition.getId()));
        }
        return allActiveConditionIds;
    }

    /** 
     * Join a user to an experiment
     */
    @Override
    public synchronized boolean join(UserInterface user) {
        // Removing first means a user who joins twice ends up listed once, at the end of the
        // vector.
        activeUsers.remove(user); // remove if user already there.
        activeUsers.add(user);
        System.out.println("User " + user + " joined experiment: " + experimentId);
        return true;
    }

    /*
     * removes the user from this experiment and from all
     * the active conditions; always returns true
     */
    @Override
    public synchronized boolean quit(UserInterface user) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException {
        // Conditions are told only if the user was actually listed; the loop walks a copy so
        // changes to activeConditions during condition.quit can't disturb it.
        if (activeUsers.remove(user)) {
            for (ConditionInterface condition : new Vector<Condition>(activeConditions)) {
                condition.quit(user);
            }
        }
        System.out.println("User " + user + " has quit experiment: " + experimentId);
        return true;
    }

    /*
     * condition ids of this experiment that are not active yet
     */
    @Override
      public Vector<String> getUnstartedConditionIds() throws RemoteException, SQLException, MalformedURLException, NotBoundException {
        Vector<String> conditionIds = new Vector<String>(1);
        // The vector comes back from the CCM and removeAll edits it in place; e.g. database ids
        // [A, B, C] with active [B] give [A, C].
        conditionIds = ccmInterface.dbSFEC_getAllConditionIdsWithinAnExperiment(experimentId);
        conditionIds.removeAll(this.getAllActiveConditionIds());
        return conditionIds;
    }

  
    private Vector<String> copyStringVector(Vector<String> vect) {
        Vector<String> result = new Vector<String>(1);
        for (String id : vect) {
            result.add(new String(id));
        }
        return result;
    }

    /**
     * Get the active conditions within this experiment whose team
     * has a user from this IP address. If no active user has this
     * IP address, all active conditions are returned.
     */
    @Override
    public Vector<ConditionInterface> dbSFECTeam_getConditionIds_BasedOnIPAddress(String IP) throws RemoteException, SQLException {
        // Starts from every active condition; for each active user at this IP, the team's active
        // condition ids are added to validConditionIds, which builds up across users, and the
        // candidates are replaced by a copy of it. With active [A, B, C], one user at the IP in
        // B's team and another in C's and an inactive D's team, the result is [B, C]; if a
        // matching user is in no active team the result is empty.
        Vector<String> validConditionIds = new Vector<String>(1);
        Vector<String> conditionIdsBasedOnIPAddress = getAllActiveConditionIds(); // to get all condition
        // that might be a valid id
        for (UserInterface user : new Vector<UserInterface>(activeUsers)) {
            if (IP.equals(user.getIpAddress())) {

                String query =
                    "SELECT DISTINCT SFEC_ID    FROM            SFECTeam " +
                    "  WHERE          (SFE_ID  = ?) " +
                    "AND            (User_ID = ?) ";

                // The two placeholders take the experiment id and the user's id, in that order.
                SQLResult sql_result = new SQLResult(query, experimentId, user.getId());
                try {
                    ResultSet result_set = sql_result.result_set;
                    while (result_set.next()) {
                        String conditionId = result_set.getString(1);
                        if (getActiveCondition(conditionId) != null && !validConditionIds.contains(conditionId)) {
                            validConditionIds.add(conditionId);
                        }
                    }
                } finally {
                    // Runs in finally so the result set is released even when reading a row
                    // throws.
                    sql_result.cleanup();
                }
                conditionIdsBasedOnIPAddress = copyStringVector(validConditionIds);
            }
        }
        Vector<ConditionInterface> validConditions = new Vector<ConditionInterface>(1);
        for (String activeConditionId : conditionIdsBasedOnIPAddress) {
            validConditions.add(getActiveCondition(activeConditionId));
        }
        return validConditions;
    }
}
