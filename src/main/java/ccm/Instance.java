/*
 * Represents one running instance of a condition, bound in RMI as experiment.condition.instance.
 * Construction makes sure an SFECInstance row exists, builds a Team and a Session at the session
 * index stored in that row, and only then registers. Users join the team first and then the
 * current session; quitting removes them from both, and when the team is empty the instance
 * removes itself from its condition and unbinds its session, itself and its team. Session progress
 * lives in the CurrentSNIndex column and is advanced by nextSession.
 */
package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.ResultSet;
import java.sql.SQLException;

import remoteregistry.RemoteRMIRegistry;

import utilities.GarbageCollect;
import utilities.Log;
import utilities.SQLQueries;
import utilities.SQLResult;

/**
 * Instance of a Condition.
 * 
 *
 */
public class Instance extends UnicastRemoteObject implements InstanceInterface {
    private static final long serialVersionUID = 1L;

    private final ConditionInterface condition;
    /**
     * Forms both the last part of the registry name and the row key together with the experiment
     * and condition ids.
     */
    private final int instanceId;
    private TeamInterface team;
    /**
     * Replaced by nextSession; otherwise stays the session created at construction.
     */
    private Session currentSession;

    public Instance(ConditionInterface condition, int instanceId) throws RemoteException, SQLException, MalformedURLException, NotBoundException, UnknownHostException {
        super();
        this.condition = condition;
        this.instanceId = instanceId;
        // Must come before db_getSessionIndex is read, since the session index is taken from this
        // row.
        this.dbSFECInstance_INSERT_createRowIfNeeded();
        this.team = new Team(this);
        this.currentSession = new Session(this, this.db_getSessionIndex());
        // Only a warning: an instance whose sessions are all done is still registered.
        if (isDoneWithSessions()) Log.warning("All sessions of " + getRegistryName() + " are done");
        // Registration comes last so remote callers only find a fully built instance.
        RemoteRMIRegistry.rebind(this);
    }

    public static String getRegistryName(String experimentId, String conditionId, int instanceId) {
        // e.g. ("E1", "C2", 3) gives "E1.C2.3".
        return experimentId + "." + conditionId + "." + instanceId;
    }

    @Override
    public String getRegistryName() throws RemoteException {
        return Instance.getRegistryName(this.getExperimentId(), this.getConditionId(), instanceId);
    }

    public void unbind() throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException {
        RemoteRMIRegistry.unbind(this);
    }

    public boolean existsInDatabase() throws RemoteException, SQLException {
        return Instance.dbSFECInstance_existsInDatabase(this.getExperimentId(), this.getConditionId(), instanceId);
    }

    @Override
    public TeamInterface getTeam() {
        return team;
    }

    @Override
    public Session getSession() {
        return currentSession;
    }

    @Override
    public int getInstanceId() {
        return instanceId;
    }

    @Override
    public ConditionInterface getCondition() {
        return condition;
    }


    @Override
    public CentralControlModuleInterface getCCM() throws RemoteException {
        return this.getExperiment().getCCM();
    }

    @Override
    public ExperimentInterface getExperiment() throws RemoteException {
        return this.getCondition().getExperiment();
    }

    public String getExperimentId() throws RemoteException {
        return condition.getExperiment().getId();
    }

    public String getConditionId() throws RemoteException {
        return condition.getId();
    }

    @Override
    public String getConditionSpecificationId() throws RemoteException, SQLException {
        return condition.db_getConditionSpecificationId();
    }

    public int getTeamSize() throws RemoteException, SQLException {
        return condition.db_getTeamSize();
    }

    @Override
    public boolean belongs(UserInterface user) throws RemoteException {
        return team.belongs(user);
    }

   //move to next Session in this instance 

    @Override
    public void nextSession() throws RemoteException, SQLException, MalformedURLException, NotBoundException, UnknownHostException {
        // Reads the stored index, not currentSession; e.g. stored 2 writes 3 and the new Session
        // is built at 3. When sessions are done, currentSession keeps the old session.
        int nextSessionIndex = db_getSessionIndex() + 1;
        this.dbSFECInstance_updateCurrentSessionIndex(nextSessionIndex);
        if (!this.isDoneWithSessions()) this.currentSession = new Session(this, db_getSessionIndex());
    }


    // removes itself from condition, session, and team

    @Override
    public synchronized boolean stopInstance() throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException {
        // Order of teardown: leave the condition, unbind the session, unbind this instance, then
        // the team.
        condition.removeActiveInstance(this);
        currentSession.unbind();
        System.out.println("Stopping SFECIns " + this.getExperimentId() + "." + this.getConditionId() + "." + this.instanceId);
        this.unbind();
        System.out.println("removing SFECIns " + this.getExperimentId() + "." + this.getConditionId() + "." + this.instanceId);
        this.team.unbind();
        System.out.println("Stopped SFECIns " + this.getExperimentId() + "." + this.getConditionId() + "." + this.instanceId);
        System.out.println("stopSFECIns Garbage collection starts");
        System.out.println("Garbage collection starts");
        GarbageCollect.collectGarbage();
        return true;
    }

    // join this instance -->
    // join the team, then the current session; quit again if the session can't be joined

    @Override
    public boolean join(UserInterface user) throws Exception {
        boolean result = true;
        System.out.println("joinSFECIns(" + user +")");
        // The team join happens before the session check; if the session can't be joined, quit
        // undoes it, which stops the whole instance when no other user remains.
        team.join(user);
        
        System.out.println("currentSession.joinSN(" + user + ")");
        // No session left to join, so the join fails.
        if (this.isDoneWithSessions()) {
            result = false;
        } else {
            result = currentSession.join(user);
        }
        if (result == false) {
            System.out.println("can't join Session, then can't join SFECIns");
            this.quit(user);
        }
        return result;
    }

    @Override
    public synchronized boolean quit(UserInterface user) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException {
        team.quit(user);
        currentSession.quit(user);
        // After the last user leaves, the instance is stopped and unbound and can't be used again.
        if (team.haveAllUsersQuit()) {
            stopInstance();
            
        }
        System.out.println("User " + user + " quit SFECIns " + this.getExperimentId() + "." + this.getConditionId() + "." + this.instanceId);
        return true;
    }

//is the last session over
    @Override
    public boolean isDoneWithSessions() throws RemoteException, SQLException, MalformedURLException, NotBoundException {
        // Both must hold: the current session is the last one and it is over.
        if (currentSession.isLastSession() && currentSession.isSessionOver()) {
            return true;
        } else {
            return false;
        }
    }


    public void dbSFECInstance_updateCurrentSessionIndex(int sessionIndex) throws RemoteException, SQLException {
        // Ids are written into the statement as quoted text, while the session index and instance
        // id are written as numbers.
        String query =
                "UPDATE SFECInstance      SET    CurrentSNIndex =  " + sessionIndex + "   " +
                "WHERE (SFE_ID         = '" + this.getExperimentId() + "') " +
                "AND   (SFEC_ID        = '" + this.getConditionId() + "') " +
                "AND   (SFECIns_ID     =  " + instanceId + ")  ";
        SQLQueries.sqlSetQuery(query);
    }

    @Override
    public int db_getSessionIndex() throws RemoteException, SQLException {
        // The stored index is read through the central control module, not directly.
        return this.getCCM().dbSFECInstance_getSessionIndex(this.getExperimentId(), this.getConditionId(), instanceId);
    }

    static boolean dbSFECInstance_existsInDatabase(String experimentId, String conditionId, int instanceId) throws RemoteException, SQLException {
        String query =
                "SELECT CurrentSNIndex FROM SFECInstance     WHERE (SFE_ID     =  '" + experimentId + "') " +
                "AND   (SFEC_ID    =  '" + conditionId + "') " +
                "AND   (SFECIns_ID =   " + instanceId + " ) ";
        SQLResult sql_result = new SQLResult(query);
        ResultSet result_set = sql_result.result_set;
        boolean existsInDatabase = false;
        // Any matching row means the instance exists; the value of CurrentSNIndex is not used
        // here.
        if (result_set.next()) existsInDatabase = true;
        sql_result.cleanup();
        return existsInDatabase;
    }

    public void dbSFECInstance_INSERT_createRowIfNeeded() throws RemoteException, MalformedURLException, SQLException, NotBoundException {
        // An existing row is kept, so a rebuilt instance resumes from its stored session index.
        if (existsInDatabase()) {
            return;
        }
        // A new row starts at the condition's first session index, with the last two columns left
        // NULL.
        int firstSessionIndex = this.getCondition().db_getFirstSessionIndex();
        String query =
                "INSERT INTO SFECInstance " +
                "VALUES ('" + this.getExperimentId() + "', " +
                "'" + this.getConditionId() + "', " + " " + instanceId + " , " + " " + firstSessionIndex + " , " + " " + "NULL" + " , NULL)";
        SQLQueries.sqlSetQuery(query);
    }
}
