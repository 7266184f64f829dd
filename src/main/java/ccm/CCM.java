/*
 * Runs the central control server for experiments and exports it over RMI, binding it in a
 * registry when it is constructed and then opening its GUI frame and creating the user and
 * simulation managers. In memory it keeps the active experiments and the logged-in users: clients
 * join with a password check and quit, experiments are started by ID, and an experiment is dropped
 * once it has no active conditions and no active users. Most of the class wraps single queries
 * against the experiment (SFE), condition (SFEC), team (SFECTeam), session, trial and score tables
 * through SQLQueries and SQLResult. A few methods combine those queries to move a team instance
 * forward through session and trial indexes, and isTeamDone reads the result. main must set the
 * security policy and codebase properties and initialize the database before it constructs the
 * server.
 */
package ccm;

import ccm.gui.CCMFrame;

import java.io.File;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.ConnectException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.UIManager;

import remoteregistry.RemoteRMIRegistry;

import utilities.AssetUnpacker;
import utilities.GUIExceptionHandler;
import utilities.GarbageCollect;
import utilities.Log;
import utilities.SQLQueries;
import utilities.SQLResult;

/**
 * Extending UnicastRemoteObject exports each instance for remote calls as soon as the superclass
 * constructor runs, so the object can be reached through RMI even before this constructor's body
 * has bound it by name.
 */
public class CCM extends UnicastRemoteObject implements CentralControlModuleInterface {

    ////////////////////////////////////////////////////////////////////////////
    //////////////////// Class Data Members ////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    private static final long serialVersionUID = 1L;

    /**
     * Set near the end of the constructor, after the registry binding and the GUI frame. Until
     * then it is null, and stop() relies on it being set.
     */
    private UserManager UserMan;

    /**
     * Assigned together with UserMan in the same try block, so a failure creating either one
     * aborts construction with a RemoteException.
     */
    private SimulationManager SimServerManager;

    // Active experiments. Could use a linked list for better performance, but there should only be
    // a small number of active experiments...
    private Vector<Experiment> activeExperiments = new Vector<Experiment>(1);

    // Active users. Could use a linked list for better performance, but there should only be
    // a small number of active clients...
    private Vector<UserInterface> activeUsers = new Vector<UserInterface>();

    // Used to lock database when accessing...
    static IntegerLock dataRecordLock = new IntegerLock(4);

    ////////////////////////////////////////////////////////////////////////////
    //////////////////// Constructor ///////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    public static String getRegistryNameImpl() { return "CCM"; }

    /**
     * Instance form of the static name, so code holding an instance and code holding only the
     * class both use the same "CCM" binding name.
     */
    public String getRegistryName() { return getRegistryNameImpl(); }

    /**
     * The order matters: the registry is started and this object is bound first, then the GUI
     * frame receives this object, and only after that are the managers created. Until construction
     * finishes, getUserManagerInt and getSimServerManagerInt return null.
     */
    public CCM() throws java.net.MalformedURLException, java.rmi.RemoteException, java.sql.SQLException, java.net.UnknownHostException, java.rmi.NotBoundException {

        // Start the RMI registry...
        new RemoteRMIRegistry();

        // Bind ourself upon instantiation...
        try {
            // rebind replaces whatever is already bound under the same name, so a second server
            // started on the same registry takes over the name instead of failing.
            RemoteRMIRegistry.rebind(this);
        } catch( ConnectException e ) {
            // ConnectException is a subclass of RemoteException, so this handler must stay ahead
            // of the general one or it would never be reached.
            Log.severe("Failed to connect to RMI. Is rmiregistry running?");
            // A bind failure ends the process with status 1 instead of throwing, so main's
            // handlers never see binding errors.
            System.exit(1);
        } catch( RemoteException e ) {
            // Any other remote failure while binding is logged with its stack trace and also ends
            // the process with status 1.
            Log.severe("CCM err: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }

        // Construct our GUI...
        new CCMFrame(this);

        // Create the user and simulation managers...
        try {
            // Any exception from either manager is wrapped in a RemoteException, which main's
            // generic handler then reports.
            UserMan = new UserManager();
            SimServerManager = new SimulationManager();
        } catch( Exception e ) {
            e.printStackTrace();
            // The cause is kept on the wrapping exception, so the original failure stays visible
            // in the trace that main reports.
            throw new RemoteException("Failed to create the user or simulation manager", e);
        }
    }

    /**
     * Removes only this object's binding. stop() calls it after unbinding the two managers.
     */
    public void unbind() throws java.rmi.RemoteException, java.net.MalformedURLException, java.net.UnknownHostException, java.rmi.NotBoundException {
        RemoteRMIRegistry.unbind(this);
    }

    /**
     * Builds a new vector typed as the interface. Adding or removing elements in the returned
     * vector does not change activeExperiments.
     */
    public Vector<ExperimentInterface> getActiveExperiments() {
        // Starting capacity is 1 because only a few experiments are expected to be active, as the
        // field comment says.
        Vector<ExperimentInterface> experimentInterfaces = new Vector<ExperimentInterface>(1);

        // Iterates the live Vector, so a concurrent startExperiment or stopExperiment during the
        // copy can make the iterator fail fast.
        for (ExperimentInterface experiment : activeExperiments) {
            experimentInterfaces.add(experiment);
        }

        return experimentInterfaces;
    }

    /**
     * Returns null if called before the constructor has created the manager.
     */
    public UserManagerInt getUserManagerInt() {
        return UserMan;
    }

    /**
     * Like getUserManagerInt, this returns null until construction completes.
     */
    public SimulationManagerInterface getSimServerManagerInt() {
        return this.SimServerManager;
    }

    /**
     * Returns the live vector itself, not a copy, so callers share it with joinCCM and quit, and
     * their changes affect the server's state directly.
     */
    public Vector<UserInterface> getActiveUserList() {
        return this.activeUsers;
    }

    /**
     * getUnstartedExperimentIds and dbSFECTeam_getValidExperimentList compare these IDs against
     * database IDs by String equality.
     */
    public Vector<String> getActiveExperimentIds() throws java.rmi.RemoteException {
        Vector<String> activeExperimentIds = new Vector<String>(1);
        for( ExperimentInterface experiment : activeExperiments ) {
            // Each ID is copied with new String, so the vector holds separate String objects with
            // equal content.
            activeExperimentIds.add(new String(experiment.getId()));
        }
        return activeExperimentIds;
    }


        /*
********************************************************************************
********************************************************************************
********************************************************************************
********************************************************************************
********************************************************************************
*****                                                                      *****
*****                 S Y S T E M  /  S T A R T U P                        *****
*****                                                                      *****
********************************************************************************
********************************************************************************
********************************************************************************
********************************************************************************
********************************************************************************
*/

    ///////////////////////////////////////////////////////////////////////////
    //////////////// Main of the CCM program  /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public static void main(String[] args) throws java.io.IOException {

        // The steps below run in a fixed order: unpack the policy file, set the system properties,
        // initialize the database, and only then construct the server, which binds itself in RMI.
        Log.info("Starting CCM.");

        // Unpack the assets
        AssetUnpacker.unpackAsset("policy.txt");

        // Set our exection parameters to allow dynamic downloading of classes from a registry...
        Properties sysprop = new Properties (System.getProperties());
        // The policy path is made absolute, so it stays valid however the working directory is
        // later used.
        sysprop.setProperty("java.security.policy", new File("policy.txt").getAbsolutePath());
        // The codebase tells RMI where remote peers can download this program's classes, and it
        // points either at the jar or at the class directory.
        String codebase;
        // When ccm.jar exists in the working directory it wins. Otherwise the Class/ directory is
        // used.
        if (new File("ccm.jar").exists()) {
            codebase = "file:///" + new File("ccm.jar").getAbsolutePath().replaceAll("\\\\", "/").replaceAll("\\s", "%20");
        } else {
            // The trailing slash is required: URL class loading treats a codebase URL ending in
            // "/" as a directory and any other URL as a jar.
            codebase = "file:///" + new File("Class/").getAbsolutePath().replaceAll("\\\\", "/").replaceAll("\\s", "%20") + "/";
        }
        // Logging the resolved location helps when remote class loading cannot find the classes.
        Log.info("Class file location: " + codebase);
        // Must be set before the server object is exported in the constructor, because RMI reads
        // the codebase when it marshals references to peers.
        sysprop.setProperty("java.rmi.server.codebase", codebase);
        // The new Properties object was built with the existing system properties as defaults, so
        // replacing it keeps every earlier property readable while adding the two new ones.
        System.setProperties(sysprop);

        // Make sure the database is initialized for use
        SQLResult.initializeDatabase();

        // Start up the registry, this MUST be done ASAP so that other
        // apps which might startup can find the registry...
        try {
            // The look and feel is set before construction, so the CCMFrame built inside the
            // constructor picks it up.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            // The instance is not stored anywhere. It stays reachable through its RMI export and
            // through the GUI frame that received it.
            new CCM();
        } catch (SQLException sqle) {
            // SQLException is caught before the general Exception handler so that database
            // failures get the dedicated SQL report.
            Log.severe("\n*** Failed to start CCM - SQL Exception error... ***\n");
            GUIExceptionHandler.handleSQLException(new Object(), sqle);
            System.exit(1);
        } catch (Exception e) {
            // Failures from the look and feel, the RMI setup or manager creation all reach this
            // handler, are reported through the GUI handler, and end the process.
            Log.severe("\n*** Failed to start CCM ***\n");
            GUIExceptionHandler.handleException(new Object(), e, "CCM failure");
            System.exit(1);
        }
    }

    /**
     * Linear search over active experiments by exact, case-sensitive ID. Returns null when the ID
     * is not active, and a null ID throws NullPointerException on the equals call.
     */
    public ExperimentInterface getActiveExperiment(String experimentId) throws java.rmi.RemoteException {
        for (Iterator i = activeExperiments.iterator(); i.hasNext();) {
            // Cast needed because the iterator is raw. Each element is an Experiment, which
            // implements ExperimentInterface.
            ExperimentInterface e = (ExperimentInterface) i.next();
            if (experimentId.equals(e.getId())) {
                return e;
            }
        }
        return null;
    }

    /**
     * Run a specific experiment
     *
     * @param experimentId
     * @throws RemoteException
     * @throws SQLException
     * @throws MalformedURLException
     * @throws UnknownHostException
     * @throws NotBoundException
     */
    public void startExperiment(String experimentId) throws java.rmi.RemoteException, java.sql.SQLException, java.net.MalformedURLException, java.net.UnknownHostException, java.rmi.NotBoundException {
        // No check for an existing entry: starting an ID that is already active adds a second
        // Experiment with that ID, and getActiveExperiment then finds only the first. A
        // constructor failure adds nothing.
        activeExperiments.addElement(new Experiment(this, experimentId));
    }

    /**
     * Run all experiments and all conditions within each of the experiments
     *
     * @throws RemoteException
     * @throws SQLException
     */
    public void startAllExperimentsAndAllConditions() throws java.rmi.RemoteException, java.sql.SQLException {
        /* Identify all of the unstarted experiments and start them with all their unstarted conditions. */
        Vector<String> experimentIds = getUnstartedExperimentIds();
        // Only experiments whose IDs are in the database but not active are visited.
        // RemoteException and SQLException escape and stop the whole loop, while the URL, host and
        // binding errors are reported and the loop goes on.
        for (String experimentId : experimentIds) {
            try {
                // If this fails with one of the caught errors, nothing is added, so the lookup
                // below returns null and the experiment is skipped.
                startExperiment(experimentId);
            } catch (java.net.MalformedURLException murle) {
                GUIExceptionHandler.handleMalformedURLException(this, murle);
            } catch (java.net.UnknownHostException unhe) {
                GUIExceptionHandler.handleUnknownHostException(this, unhe);
            } catch (java.rmi.NotBoundException nbe) {
                GUIExceptionHandler.handleNotBoundException(this, nbe);
            }
            // The experiment is fetched again by ID because startExperiment does not return the
            // new object.
            ExperimentInterface experiment = getActiveExperiment(experimentId);
            if (experiment == null) {
                continue;
            }
            try {
                // A binding or URL failure on one condition stops the remaining conditions of this
                // experiment, but the outer loop still moves on to the next experiment.
                Vector<String> conditionIds = experiment.getUnstartedConditionIds();
                for (String conditionId : conditionIds) {
                    experiment.startCondition(conditionId);
                }
            } catch (java.rmi.NotBoundException nbe) {
                GUIExceptionHandler.handleNotBoundException(this, nbe);
            } catch (java.net.MalformedURLException murle) {
                GUIExceptionHandler.handleMalformedURLException(this, murle);
            }
        }
    }

    /**
     * Stop the running of a specific experiment
     *
     * @param experiment
     * @return true when the experiment has been successfully stopped
     * @throws RemoteException
     * @throws MalformedURLException
     * @throws UnknownHostException
     * @throws NotBoundException
     */
    public boolean stopExperiment(ExperimentInterface experiment) throws java.rmi.RemoteException, java.net.MalformedURLException, java.net.UnknownHostException, java.rmi.NotBoundException {
        /* Clean up experiment */
        if (experiment.isNoActiveConditions() && experiment.isNoActiveUsers()) {
            // Unbinding comes before removal. If unbind throws, the experiment stays in the active
            // list and the method exits with the exception, not with false.
            experiment.unbind();
            // Removal uses the object passed in. It must be one of the active instances for the
            // list to shrink.
            activeExperiments.remove(experiment);

            // Runs only on a successful stop. When conditions or users remain, the method returns
            // false and changes nothing.
            GarbageCollect.collectGarbage();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Join the CCM
     *
     * @param userID
     * @param passwd
     * @param ipAddress
     * @return true if the user has joined the CCM
     * @throws RemoteException
     * @throws SQLException
     */
    public synchronized boolean joinCCM(String userID, String passwd, String ipAddress) throws java.rmi.RemoteException, java.sql.SQLException {
        // Synchronized so that two joins for the same ID cannot both pass the membership test
        // before either is added. A fresh User is built only to compare and check the password.
        UserInterface user = new User(userID, ipAddress);
        Log.info("User " + userID + " is trying to join CCM from " + ipAddress);

        // The membership test comes before the password check, so an ID that is already logged in
        // is refused even with a correct password. The result depends on how User objects compare
        // as equal.
        if (activeUsers.contains(user)) {
            Log.info("User " + userID + " was refused to join CCM because it is an active user.");
            return false;
        } else if (user.isCorrectPassword(passwd)) {
            // Only a successfully authenticated user is stored. Refusals leave activeUsers
            // unchanged and return false.
            activeUsers.add(user);
            Log.info("User " + userID + " has successfully joined CCM.");
            return true;
        } else {
            Log.info("User " + userID + " was refused to join CCM because of wrong password.");
            return false;
        }
    }

    /**
     * Remove a user from the CCM
     *
     * @param user
     * @return true if the user has quit all the experiments and CCM
     * @throws RemoteException
     * @throws MalformedURLException
     * @throws NotBoundException
     * @throws UnknownHostException
     */
    public synchronized boolean quit(UserInterface user) throws java.rmi.RemoteException, java.net.MalformedURLException, java.rmi.NotBoundException, java.net.UnknownHostException {
        // Matching is case-insensitive here, unlike getUserByID, which uses exact equals. The
        // stored object, not the caller's argument, is what gets removed and passed to the
        // experiments.
        UserInterface localUser_Tmp = null;
        for (UserInterface localUser : activeUsers) {
            if (localUser.getId().equalsIgnoreCase(user.getId())) {
                localUser_Tmp = localUser;
                break;
            }
        }
        if (localUser_Tmp != null) {
            // Each active experiment's quit is called only when the removal actually happened. An
            // unknown user touches no experiment.
            if (activeUsers.remove(localUser_Tmp)) {
                for (ExperimentInterface experiment : activeExperiments) {
                    experiment.quit(localUser_Tmp);
                }
            }
        }
        // The method reports success and returns true even when no matching user was logged in.
        System.out.println("User " + user + " has successfully quit CCM.");
        return true;
    }

    /**
     * Return the IDs of the experiments in the database that are not active yet
     *
     * @throws RemoteException
     * @throws SQLException
     */
    public Vector<String> getUnstartedExperimentIds() throws java.rmi.RemoteException, java.sql.SQLException {
        // Example: database IDs {A, B, C} with B active gives {A, C}. The result is the vector
        // returned by the query wrapper, trimmed in place.
        Vector<String> allExperimentIds = dbSFE_getExperimentIds();
        Vector<String> activeExperimentIds = getActiveExperimentIds();
        // removeAll drops every occurrence of each active ID and compares by String equality,
        // which is case-sensitive.
        allExperimentIds.removeAll(activeExperimentIds);
        return allExperimentIds;
    }

/*
********************************************************************************
********************************************************************************
********************************************************************************
********************************************************************************
********************************************************************************
*****                                                                      *****
*****          D A T A B A S E      C A P A B I L I T I E S                *****
*****                                                                      *****
********************************************************************************
********************************************************************************
********************************************************************************
********************************************************************************
********************************************************************************
*/

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////// D A T A B A S E  //////////////////////////////
    /////// Wrappers around sensitive database queries.  //////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public Vector<Integer> getUnassignedTeam_FromNonInstanceableObjects(String experimentId, String conditionId) throws java.rmi.RemoteException, java.sql.SQLException {
        // Teams are numbered 0 to numteam-1. Example: numteam 4 with assigned {0, 2} returns {1,
        // 3}. Assigned IDs at or above numteam are ignored, and numteam 0 or below gives an empty
        // result.
        Vector<Integer> result = new Vector<Integer>(1);
        // The query keeps only instance IDs of 0 or more, so negative test-team IDs never count as
        // assigned.
        Vector<Integer> assignedTeam = dbSFECTeam_getAssignedTeam(experimentId, conditionId);
        boolean found = false;

        // Obtain the maxmum number of teams for this condition...
        int numteam = dbSFEC_getNumTeam(experimentId, conditionId);

        // Number of assigned team...
        int numassigned = assignedTeam.size();

        // Compare each team in list 0..numteam-1 with samples in assignedTeam...
        for (int i = 0; i < numteam; i++) {
            found = false;
            // The inner loop stops at the first match, so each candidate team is added at most
            // once even if an ID repeats in the assigned list.
            for (int j = 0; !found && j < numassigned; j++) {
                int assigned = assignedTeam.elementAt(j).intValue();
                if (i == assigned) {
                    found = true;
                }
            }
            if (!found) {
                result.add(new Integer(i));
            }
        }

        // Return the result...
        return result;
    }

    /**
     * Same numbering as the method above, but the assigned list and the team count come from the
     * condition object instead of direct queries.
     */
    public Vector<Integer> getUnassignedTeam(ConditionInterface condition) throws java.rmi.RemoteException, java.sql.SQLException {
        Vector<Integer> result = new Vector<Integer>(1);
        // Example: four teams with assigned {1} gives {0, 2, 3}.
        Vector<Integer> assignedTeam = condition.db_getAssignedTeam();
        boolean found = false;

        // Obtain the maxmum number of teams for this condition...
        int numteam = condition.db_getNumberOfTeams();

        // Number of assigned team...
        int numassigned = assignedTeam.size();

        // Compare each team in list 0..numteam-1 with samples in assignedTeam...
        for (int i = 0; i < numteam; i++) {
            found = false;
            // Exits early once the candidate is found among the assigned IDs.
            for (int j = 0; !found && j < numassigned; j++) {
                int assigned = assignedTeam.elementAt(j).intValue();
                if (i == assigned) {
                    found = true;
                }
            }
            if (!found) {
                result.add(new Integer(i));
            }
        }

        // Return the result...
        return result;
    }

    /**
     * A team is done once its current session index has passed the highest session index of its
     * condition specification. Example: last session 3 and current 4 gives true, while current 3
     * gives false.
     */
    public boolean isTeamDone(String experimentId, String conditionId, int instanceId) throws java.rmi.RemoteException, java.sql.SQLException, java.net.MalformedURLException, java.rmi.NotBoundException {
        String conditionSpecification = new String();

        // getting the information from the database
        conditionSpecification = dbSFEC_getConditionSpecificationId(experimentId, conditionId);

        int lastSessionIndex = dbSessionSpecSeq_getLastSessionIndex(conditionSpecification);
        // updateToNextSessionTrial stores the session after the last one in this row, and that is
        // what makes this comparison turn true.
        int currentSessionIndex = dbSFECInstance_getSessionIndex(experimentId, conditionId, instanceId);

        if (currentSessionIndex > lastSessionIndex) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Call the various unbind() in the order of dependencies
     *
     * @throws RemoteException
     * @throws MalformedURLException
     * @throws NotBoundException
     */
    public void stop() throws java.rmi.RemoteException, java.net.MalformedURLException, java.rmi.NotBoundException, java.net.UnknownHostException {
        // The managers are unbound before the server itself, in the order of dependencies stated
        // above. An exception from an earlier step skips the later ones.
        UserMan.unbind();
        SimServerManager.unbind();
        unbind();
    }

    /**
     * True only when the number of distinct users with a score row for this trial equals the
     * NumPlayers value of the condition specification. A count above or below that value gives
     * false.
     */
    public boolean isTrialDonebyTeam(String experimentId, String conditionId, String conditionSpecificationId, int instanceId, int sessionIndex, int trialIndex) throws java.rmi.RemoteException, java.sql.SQLException, java.net.MalformedURLException, java.rmi.NotBoundException {
        if (dbSFECSpec_getNumPlayers(conditionSpecificationId) == dbScore_getNumofPlayersInTeamDoneTrial(experimentId, conditionId, instanceId, sessionIndex, trialIndex)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Advances one team instance. Example: trials end at 5. With trialIndex 3, the session row is
     * rebuilt with trial 4. With trialIndex 5, the session index becomes sessionIndex+1, and if
     * that session exists it starts at its first trial.
     */
    public void updateToNextSessionTrial(String experimentId, String conditionId, String conditionSpecificationId, int instanceId, int sessionIndex, String sessionSpecificationId, int trialIndex) throws java.rmi.RemoteException, java.sql.SQLException, java.net.MalformedURLException, java.rmi.NotBoundException, java.net.UnknownHostException {
        // The trial limit comes from the session specification, so every session can have its own
        // trial count.
        int maxtrial = dbTrialSpecSeq_getLastTrialIndex(sessionSpecificationId);

        if (trialIndex < maxtrial) {
            // not last trial, go to next trial within this session
            setCurrentTrialIndexbyTeamIDandSNIndex(experimentId, conditionId, instanceId, sessionIndex, (trialIndex + 1));
        } else {
            // Runs even past the last session: the instance row then holds an index above the
            // maximum, which isTeamDone reads as finished.
            setCurrentSessionIndexbyInstanceId(experimentId, conditionId, instanceId, (sessionIndex + 1));

            int maximumSessionIndex = dbSessionSpecSeq_getLastSessionIndex(conditionSpecificationId);
            int nextSessionIndex = sessionIndex + 1;

            // No new session row is created after the last session, so the instance has no current
            // trial once it is done.
            if (nextSessionIndex <= maximumSessionIndex) { // not yet be the last session in condition instance
                String nextSessionSpecificationId = dbSessionSpecSeq_getSessionSpecificationId(conditionSpecificationId, nextSessionIndex);
                // The next session starts at the lowest trial index in its own sequence, which
                // need not be 0 or 1.
                int firstTrialForNextSession = dbTrialSpecSeq_getFirstTrialIndex(nextSessionSpecificationId);

                setCurrentTrialIndexbyTeamIDandSNIndex(experimentId, conditionId, instanceId, nextSessionIndex, firstTrialForNextSession);
            }
        }
    }

    // Inserts into the database
    public void createAgentAccount(String agent) throws java.rmi.RemoteException, java.sql.SQLException {
        // Creates a user account for the agent name. Every other sign-up field is an empty string
        // except one fixed literal.
        UserMan.signup(agent, "", "", "", "", "", "", "123", "");
    }

    public UserInterface getUserByID(String userID) throws java.rmi.RemoteException {
        // Iterates a copy of the active users, so a concurrent joinCCM or quit cannot break the
        // loop with a concurrent modification. Matching is exact and case-sensitive, and null is
        // returned when no user matches.
        for (Iterator i = new Vector<UserInterface>(activeUsers).iterator(); i.hasNext();) {
            UserInterface u = (UserInterface) i.next();
            if (u.getId().equals(userID)) {
                return u;
            }
        }
        return null;
    }

    public Vector<UserInterface> getUnassignedQUList(String SFEID, String preSpec, String thresholdtype, int minscore) throws java.rmi.RemoteException, java.sql.SQLException {
        // Qualified users minus those already placed on any team of the experiment. Removal
        // depends on how User objects compare as equal.
        Vector<UserInterface> QU = dbUserAndScore_getQualifiedUserList(preSpec, thresholdtype, minscore);
        Vector<UserInterface> assigned = dbSFECTeam_getUserIdList(SFEID);
        QU.removeAll(assigned);
        return QU;
    }

    public Vector<UserInterface> getScheduledUnassignQUList(String SFEID, String preSpec, String thresholdtype, int minscore) throws java.rmi.RemoteException, java.sql.SQLException {
        // Keeps only users who are unassigned, qualified and on the experiment's preassignment
        // schedule.
        Vector<UserInterface> SQU = getUnassignedQUList(SFEID, preSpec, thresholdtype, minscore);
        int num = SQU.size();
        // Walks indexes from the end. Example: with 3 users, j takes 2, 1, 0, so removing an
        // element never shifts one that has not been checked yet.
        for (int i = 1; i <= num; i++) {
            int j = num - i;
            UserInterface user = (UserInterface) SQU.elementAt(j);
            // Each check is a separate database query that looks the user up by SSN.
            if (dbPreassignment_isUserOnSchedule(SFEID, user) == false) {
                SQU.removeElementAt(j);
            }
        }
        return SQU;
    }

    public Vector<UserInterface> getUnquailfiedPreassignedUserList(String SFEID, String preSpec, String thresholdtype, int minscore) throws java.rmi.RemoteException, java.sql.SQLException {
        // Returns preassigned users who do not meet the qualification threshold, by removing every
        // qualified user from the preassigned list.
        Vector<UserInterface> QU = dbUserAndScore_getQualifiedUserList(preSpec, thresholdtype, minscore);
        Vector<UserInterface> PreassignedUserList = dbPreassignmentAndUsers_getPreassignedUsers(SFEID);
        PreassignedUserList.removeAll(QU);
        return PreassignedUserList;
    }

    // Doubles single quotes so the value can be placed inside an SQL string literal.
    private static String escapeSql(String value) {
        // Example: it's becomes it''s, which SQL reads back as a single quote inside a quoted
        // literal.
        return value.replace("'", "''");
    }

    // Wraps each user ID in a User object.
    private static Vector<UserInterface> createUsersFromIds(Vector<String> ids) throws java.rmi.RemoteException {
        // The users are built from IDs alone. Fields such as the IP address are left to the User
        // constructor.
        Vector<UserInterface> userInterface = new Vector<UserInterface>();
        for (String id : ids) {
            userInterface.add(new User(id));
        }
        return userInterface;
    }

    /**
     * Every experiment ID in the database, active or not. getUnstartedExperimentIds uses it as the
     * full set.
     */
    public Vector<String> dbSFE_getExperimentIds() throws java.rmi.RemoteException, java.sql.SQLException {
        String query = new String("SELECT SFE_ID " + "FROM SFE");
        return SQLQueries.sqlGetVectorString(query);
    }

    public Vector<String> dbSFEC_getConditionIds(String experimentId) throws java.rmi.RemoteException, java.sql.SQLException {
        // The experiment ID is placed between single quotes inside the SQL text.
        String query = new String("SELECT SFEC_ID " + "FROM SFEC " + "WHERE  (SFE_ID = '" + experimentId + "')");
        return SQLQueries.sqlGetVectorString(query);
    }

    /**
     * return true if the queried SFE id exist
     */
    public boolean dbSFE_doesExperimentExist(String SFEID) throws java.rmi.RemoteException, java.sql.SQLException {
        // The ID goes through escapeSql, so a quote inside it stays part of the literal. The
        // result is whatever SQLQueries.sqlGetBoolean reports for this query.
        String query = new String("SELECT SFE_ID " + "FROM SFE " + "WHERE (SFE_ID = '" + escapeSql(SFEID) + "')");
        return SQLQueries.sqlGetBoolean(query);
    }

    //	Return the users assigned to a regular (non-test) team of the given condition.
    public Vector<UserInterface> dbSFECTeam_getUserIds_AssignedExperimentUser(String SFEID, String SFECID) throws java.rmi.RemoteException, java.sql.SQLException {
        // SFECIns_ID >= 0 keeps regular teams and leaves out the negative IDs used for test teams.
        // DISTINCT and GROUP BY each make every user appear once.
        String query = new String("SELECT DISTINCT User_ID " +
                "FROM            SFECTeam " +
                "WHERE          (SFE_ID      = '" + SFEID + "') " +
                "AND            (SFEC_ID     = '" + SFECID + "') " +
                "AND            (SFECIns_ID >= 0)" +
                "GROUP BY        User_ID");
        return createUsersFromIds(SQLQueries.sqlGetVectorString(query));

    }

    //	return the active members of the given team (given the SFEID, SFECID and SFECIns)
    public Vector<UserInterface> dbSFECTeam_getUserIds_TeamMembers(String SFEID, String SFECID, int SFECIns) throws java.rmi.RemoteException, java.sql.SQLException {
        // Only team members who are currently logged in are returned, because each ID is resolved
        // through getUserByID. Members who are offline are left out silently.
        String query = new String("SELECT User_ID " +
                "FROM   SFECTeam " +
                "WHERE (SFE_ID     = '" + SFEID + "') " +
                "AND   (SFEC_ID    = '" + SFECID + "') " +
                "AND   (SFECIns_ID = " + SFECIns + ") " +
                "GROUP BY User_ID");
        Vector<UserInterface> users = new Vector<UserInterface>();
        for (String userID : SQLQueries.sqlGetVectorString(query)) {
            UserInterface user = getUserByID(userID);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Gathers, for every logged-in user at this IP address, the active experiments listed for that
     * user in SFECTeam, drops those whose team is already done, and returns each remaining
     * experiment once.
     */
    public Vector<ExperimentInterface> dbSFECTeam_getValidExperimentList(String IP) throws java.rmi.RemoteException, java.sql.SQLException, java.net.MalformedURLException, java.rmi.NotBoundException {

        // For each logged-in user with the given IP address, collect the active
        // experiments this user is associated with in SFECTeam
        Vector<String> exp = getActiveExperimentIds();

        // experiments and expUsers are parallel lists: the entry at index i of each belongs
        // together, so they must always be added to and removed from at the same index.
        Vector<String> experiments = new Vector<String>(1);
        Vector<UserInterface> expUsers = new Vector<UserInterface>(1);
        UserInterface tempuser = null;

        // Iterates a copy of the active users, so a join or quit during the database calls does
        // not disturb the loop.
        Iterator iterateActiveUserList = new Vector<UserInterface>(activeUsers).iterator();

        while (iterateActiveUserList.hasNext()) {
            UserInterface currentActiveUser = (UserInterface) iterateActiveUserList.next();

            // The IP must match exactly. Several users can share one address, and each of them
            // contributes experiments.
            if (IP.compareTo(currentActiveUser.getIpAddress()) == 0) {
                tempuser = currentActiveUser;

                String strQueryStatement =
                        "SELECT DISTINCT SFE_ID " +
                                "FROM            SFECTeam " +
                                "WHERE (User_ID = ?)";

                // The user ID is passed as a separate argument to SQLResult, not joined into the
                // statement text.
                SQLResult mySQLResult = new SQLResult(this, strQueryStatement, tempuser.getId());
                ResultSet rs = mySQLResult.result_set;

                while (rs.next()) {
                    String e_id = rs.getString(1);
                    // keep only active experiments, with the user they were found for
                    if (exp.contains(e_id)) {
                        experiments.add(e_id);
                        expUsers.add(currentActiveUser);
                    }
                }

                // Cleanup runs after every row of this user's result has been read, before the
                // next user's query is opened.
                mySQLResult.cleanup();

            } // IP matching
        } //while loop for iterateActiveUserList

        // tempuser stays null only when no active user has this IP, and then the result is empty.
        if (tempuser == null) {
            return new Vector<ExperimentInterface>();
        }

        // Drop the experiments in which the user's team is already done
        int i = 0;
        // i moves forward only when nothing was removed. After a removal, the next pair has
        // shifted down into index i.
        while (i < experiments.size()) {
            String experimentId = experiments.elementAt(i);

            UserInterface expUser = expUsers.elementAt(i);

            // Both lookups are keyed by the paired user, so each experiment is judged by the team
            // of the user who brought it in.
            String conditionid = dbSFECTeam_getConditionId(experimentId, expUser);

            // Returns -1 when the user has no team row. isTeamDone then reads the instance row for
            // ID -1.
            int teamid = dbSFECTeam_getInstanceId(experimentId, conditionid, expUser.getId());

            if (isTeamDone(experimentId, conditionid, teamid)) {
             	System.out.println(experimentId + ":" + conditionid + "is done");
                experiments.remove(i);
                expUsers.remove(i);
            } else {
                i++;
            }
        }

        Vector<ExperimentInterface> vh = new Vector<ExperimentInterface>(1);

        // Several users at one IP can bring the same experiment, so duplicates are skipped. An
        // experiment stopped in the meantime comes back from the lookup as null and is added once
        // as null.
        for (String experimentId : experiments) {
            ExperimentInterface experiment = getActiveExperiment(experimentId);
            if (!vh.contains(experiment)) {
                vh.add(experiment);
            }
        }

        return vh;
    }

    //	Given a experimentID and User obj, we query the database and
    //	return the condition id which is associated with the user obj.
    public String dbSFECTeam_getConditionId(String sfe, UserInterface user) throws java.rmi.RemoteException, java.sql.SQLException {
        // Both values go in as parameters. The experiment and user together select the condition
        // row.
        String query = new String("SELECT SFEC_ID " + "FROM   SFECTeam " + "WHERE  (SFE_ID  = ?) " + "AND    (User_ID = ?) ");
        return SQLQueries.sqlGetString(query, sfe, user.getId());
    }

    /**
     * Return a particular condition's description
     */
    public String dbSFEC_getDescription(String sfe, String sfec) throws java.rmi.RemoteException, java.sql.SQLException {
        // Experiment and condition IDs are placed between quotes in the SQL text without escaping.
        String query = new String("SELECT SFEC_Desc  " + "FROM   SFEC       " + "WHERE (SFE_ID  = '" + sfe + "') " + "AND   (SFEC_ID = '" + sfec + "') ");
        return SQLQueries.sqlGetString(query);
    }

    /**
     * Insert a new experiment (SFE) unless one with the same ID already exists.
     * The start time is set to the current date.
     *
     * @param SFE_ID
     * @param sponsor
     * @param prerequisite
     * @param thresholdtype
     * @param minscore
     * @param SFE_Desc
     * @return false if the experiment already exists
     */
    public boolean dbSFE_INSERT_createSFE(String SFE_ID, String sponsor, String prerequisite, String thresholdtype, String minscore, String SFE_Desc) throws java.rmi.RemoteException, java.sql.SQLException {
        // Looks for an existing experiment with this ID first. If there is one, nothing is
        // inserted and false is returned.
        String query = new String("SELECT SFE_ID    " + "FROM   SFE       " + "WHERE (SFE_ID = '" + escapeSql(SFE_ID) + "')");

        SQLResult mySQLResult = new SQLResult(query);
        ResultSet rs = mySQLResult.result_set;
        // One row is enough to decide. The result is released before any other query runs.
        boolean more = rs.next();
        mySQLResult.cleanup();

        if (more) {
            return false;
        }

        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(new Date());

        // months are zero-based, hence the +1
        String starttime = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);

        // Values go in this column order: ID, sponsor, description, prerequisite, threshold type,
        // minimum score, start time, and a final NULL.
        query = new String("insert into SFE values('" + escapeSql(SFE_ID) + "'");

        // An empty string is stored as SQL NULL, not as an empty text value. The same rule holds
        // for the description, prerequisite and threshold type.
        if (sponsor.compareTo("") == 0) {
            query += ", NULL";
        } else {
            query += ", '" + escapeSql(sponsor) + "'";
        }

        if (SFE_Desc.compareTo("") == 0) {
            query += ", NULL";
        } else {
            query += ", '" + escapeSql(SFE_Desc) + "'";
        }

        if (prerequisite.compareTo("") == 0) {
            query += ", NULL";
        } else {
            query += ", '" + escapeSql(prerequisite) + "'";
        }

        if (thresholdtype.compareTo("") == 0) {
            // The threshold-type branch writes the trailing comma itself, so the minimum-score
            // branch appends its value without a leading one.
            query += ", NULL,";
        } else {
            query += ", '" + escapeSql(thresholdtype) + "',";
        }

        if (minscore.compareTo("") == 0) {
            // An empty minimum score becomes the number 0, not NULL. A non-empty one is written as
            // a quoted literal.
            query += "0";
        } else {
            query += "'" + escapeSql(minscore) + "'";
        }

        query += ", '" + starttime + "', NULL)";
        // Runs only after the existence check found no row, and then the method returns true.
        SQLQueries.sqlSetQuery(query);

        return true;
    }

    // query db to obtain the session specification for the given session index of a condition specification
    public String dbSessionSpecSeq_getSessionSpecificationId(String conditionSpecification, int sessionIndex) throws java.rmi.RemoteException, java.sql.SQLException {
        // Selects the session specification at one index of a condition specification's sequence.
        // updateToNextSessionTrial and setCurrentTrialIndexbyTeamIDandSNIndex rely on it.
        String query = new String(
                "SELECT SessionSpec_ID " +
                        "FROM   SessionSpecSeq " +
                        "WHERE  (SFECSpec_ID = '" + conditionSpecification + "') " +
                        "AND    (SessionIndex = " + sessionIndex + " ) ");
        return SQLQueries.sqlGetString(query);
    }

    public String dbTrialSpecSeq_getTrialSpecificationId(String sessionSpecificationId, int trialIndex) throws java.rmi.RemoteException, java.sql.SQLException {
        // Same lookup one level down: it finds the trial specification at one index of a session
        // specification's sequence.
        String query = new String(
                "SELECT TrialSpec_ID      " +
                        "FROM   TrialSpecSeq      " +
                        "WHERE (SessionSpec_ID = '" + sessionSpecificationId + "') " +
                        "AND   (TrialIndex     =  " + trialIndex + " ) ");
        return SQLQueries.sqlGetString(query);
    }

    /**
     * Obtain the total number of *players* for a specific condition
     *
     * @param conditionSpecification
     * @return
     * @throws RemoteException
     * @throws SQLException
     */
    public int dbSFECSpec_getNumPlayers(String conditionSpecification) throws java.rmi.RemoteException, java.sql.SQLException {
        // Gives 0 when SQLQueries.sqlGetInt falls back to its default. isTrialDonebyTeam compares
        // this value with the count of players who have scored.
        String query = new String("SELECT NumPlayers " + "FROM   SFECSpec " + "WHERE (SFECSpec_ID = '" + conditionSpecification + "')");
        return SQLQueries.sqlGetInt(query, 0);
    }

    /**
     * Obtain the total number of *players* for a specific trial
     *
     * @param TrialSpecID
     * @return
     * @throws RemoteException
     * @throws SQLException
     */
    public int dbTrialSpec_getNumPlayers(String TrialSpecID) throws java.rmi.RemoteException, java.sql.SQLException {
        // Same read as the condition-level player count, but for a single trial specification,
        // with a default of 0.
        String query = new String("SELECT NumPlayers " + "FROM   TrialSpec " + "WHERE (TrialSpec_ID = '" + TrialSpecID + "')");
        return SQLQueries.sqlGetInt(query, 0);

    }

    /**
     * Obtain the first session index for a condition
     *
     * @param conditionSpecificationId
     * @return
     * @throws RemoteException
     * @throws SQLException
     */
    public int dbSessionSpecSeq_getFirstSessionIndex(String conditionSpecificationId) throws java.rmi.RemoteException, java.sql.SQLException {
        // The lowest session index in the condition specification's sequence. Indexes need not
        // start at 0 or 1.
        String query = new String("SELECT MIN(SessionIndex) " + "FROM       SessionSpecSeq " + "WHERE     (SFECSpec_ID = '" + conditionSpecificationId + "')");
        return SQLQueries.sqlGetInt(query, 0);
    }

    /**
     * Obtain the last session index for a condition
     *
     * @param conditionSpecificationId
     * @return
     * @throws RemoteException
     * @throws SQLException
     */
    public int dbSessionSpecSeq_getLastSessionIndex(String conditionSpecificationId) throws java.rmi.RemoteException, java.sql.SQLException {
        // isTeamDone and updateToNextSessionTrial both treat this maximum as the last session of
        // an instance.
        String query = new String("SELECT MAX(SessionIndex) " + "FROM       SessionSpecSeq " + "WHERE     (SFECSpec_ID = '" + conditionSpecificationId + "')");
        return SQLQueries.sqlGetInt(query, 0);
    }

    /**
     * Obtain abstract player list for a condition
     *
     * @param sfecspec
     * @return
     * @throws RemoteException
     * @throws SQLException
     */
    public Vector<String> dbSessionAgentSeqSpec_getAbstractPlayerList(String sfecspec) throws java.rmi.RemoteException, java.sql.SQLException {
        // DISTINCT returns each abstract player once, however many sessions list it. Agents and
        // human subjects are both included.
        String query = new String(
                "SELECT DISTINCT AbstractPlayer " +
                        "FROM            SessionAgentSeqSpec " +
                        "WHERE          (SFECSpec_ID = '" + sfecspec + "')");
        return SQLQueries.sqlGetVectorString(query);
    }

    public Vector<String> dbSFECSpec_getConditionSpecificationId() throws java.rmi.RemoteException, java.sql.SQLException {
        // Lists every condition specification in the table, with no filter.
        String query = new String("SELECT SFECSpec_ID  " + "FROM   SFECSpec     " + "");
        return SQLQueries.sqlGetVectorString(query);

    }

    /**
     * Insert a condition
     *
     * @param SFE_ID
     * @param SFEC_ID
     * @param SFECSpec_ID
     * @param SFEC_Desc
     * @param Size_Team
     * @param Num_Teams
     * @exception RemoteException
     */
    public boolean dbSFEC_INSERT_createCondition(String SFE_ID, String SFEC_ID, String SFECSpec_ID, String SFEC_Desc, int Size_Team, int Num_Teams) throws java.rmi.RemoteException, java.sql.SQLException {
        // Refuses a duplicate experiment and condition ID pair by returning false before anything
        // is inserted.
        String query = new String("SELECT SFEC_ID " + "FROM   SFEC    " + "WHERE (SFE_ID  = '" + escapeSql(SFE_ID) + "') " + "AND   (SFEC_ID = '" + escapeSql(SFEC_ID) + "')");
        boolean result = SQLQueries.sqlGetBoolean(query);

        if (result == true) {
            return false;
        }

        String SFEC_Desc_QStr;

        // An empty description is stored as SQL NULL. Any other description is escaped and quoted.
        if (SFEC_Desc.compareTo("") == 0) {
            SFEC_Desc_QStr = "NULL";
        } else {
            SFEC_Desc_QStr = "'" + escapeSql(SFEC_Desc) + "'";
        }
        // Team size and team count are written as unquoted integers in the last two columns.
        query = new String(
                "insert into SFEC values( " +
                        "'" + escapeSql(SFE_ID) + "'," +
                        " '" + escapeSql(SFEC_ID) + "'," +
                        " '" + escapeSql(SFECSpec_ID) + "'," +
                        "  " + SFEC_Desc_QStr + " ," +
                        "  " + Size_Team + "," +
                        "  " + Num_Teams + ")");
        SQLQueries.sqlSetQuery(query);
        return true;
    }

    /**
     * Return preassignment specification.
     *
     * @param SFEID
     */
    public String dbSFE_getPreSpec(String SFEID) throws java.rmi.RemoteException, java.sql.SQLException {
        // Reads the preassignment specification that getUnassignedQUList and related methods pass
        // on as preSpec.
        String query = new String("SELECT preSpec " + "FROM   SFE " + "WHERE (SFE_ID = '" + SFEID + "')");
        return SQLQueries.sqlGetString(query);
    }

    /**
     * Return threshold type criteria (score)
     *
     * @param SFEID
     * @return
     */
    public String dbSFE_getThresholdType(String SFEID) throws java.rmi.RemoteException, java.sql.SQLException {
        // The threshold type names the Score column that dbUserAndScore_getQualifiedUserList
        // compares against the minimum.
        String query = new String("SELECT ThresholdType " + "FROM   SFE " + "WHERE (SFE_ID = '" + SFEID + "')");
        return SQLQueries.sqlGetString(query);
    }

    public int dbSFE_getThreshold(String SFEID) throws java.rmi.RemoteException, java.sql.SQLException {
        String query = new String("SELECT Threshold " + "FROM   SFE " + "WHERE (SFE_ID = '" + SFEID + "')");
        // Reads the minimum score for the experiment, defaulting to 0 when the query yields
        // nothing.
        return SQLQueries.sqlGetInt(query, 0);
    }

    public Vector<UserInterface> dbUserAndScore_getQualifiedUserList(String preSpec, String thresholdtype, int minscore) throws java.rmi.RemoteException, java.sql.SQLException {
        String query;

        // The score filter applies only when preSpec and thresholdtype are both non-null and
        // non-empty. Otherwise every user in Users qualifies.
        if ((preSpec != null) && (preSpec.compareTo("") != 0) && (thresholdtype != null) && (thresholdtype.compareTo("") != 0)) {
            // thresholdtype is written into the query as a column name, so only word characters
            // are accepted, and anything else throws SQLException before a query runs. Example:
            // Score1 gives a.Score1 >= 50 when minscore is 50.
            if (!thresholdtype.matches("\\w+")) {
                throw new java.sql.SQLException("Invalid threshold type: " + thresholdtype);
            }
            // Qualifies users who have any score row in a condition built from the preSpec
            // specification at or above the minimum.
            query = new String(
                    "SELECT DISTINCT a.User_ID " +
                            "FROM            Score a, SFEC b " +
                            "WHERE (a.SFE_ID      = b.SFE_ID )" +
                            "AND   (a.SFEC_ID     = b.SFEC_ID)" +
                            "AND   (b.SFECSpec_ID = '" + escapeSql(preSpec) + "')" +
                            "AND   (a." + thresholdtype + " >= " + minscore + ")" +
                            "GROUP BY a.User_ID");
        } else {
            query = new String(
                    "SELECT DISTINCT User_ID " +
                            "FROM            Users " +
                            "GROUP BY User_ID");
        }
        return createUsersFromIds(SQLQueries.sqlGetVectorString(query));
    }

    public Vector<UserInterface> dbSFECTeam_getUserIdList(String SFEID) throws java.rmi.RemoteException, java.sql.SQLException {
        // Every user on any team of the experiment, including test teams with negative instance
        // IDs.
        String query = new String(
                "SELECT DISTINCT User_ID " +
                        "FROM            SFECTeam " +
                        "WHERE          (SFE_ID = '" + SFEID + "')" +
                        "GROUP BY        User_ID");
        return createUsersFromIds(SQLQueries.sqlGetVectorString(query));
    }

    public boolean dbPreassignment_isUserOnSchedule(String SFEID, UserInterface user) throws java.rmi.RemoteException, java.sql.SQLException {
        //get users social security number given his id
        String ssn = user.getSSN();

        // The user counts as on the schedule when this query reports a row for the experiment and
        // SSN.
        String query = new String(
                "SELECT * " +
                        "FROM   Preassignment " +
                        "WHERE (SFE_ID = '" + SFEID + "') " +
                        "AND   (SSN    = '" + ssn + "')");
        return SQLQueries.sqlGetBoolean(query);
    }

    /**
     * Obtain a list of user ID's that play in the experiment named SFEID
     * under the condition named SFECID
     * @param SFEID
     * @param SFECID
     * @return
     * @throws RemoteException
     * @throws SQLException
     */
    public Vector<String> dbSFECTeam_getUserId_Players(String SFEID, String SFECID) throws java.rmi.RemoteException, java.sql.SQLException {
        // Unlike the assigned-user query above, this one keeps no instance-ID filter, so test-team
        // players are included.
        String query = new String(
                "SELECT DISTINCT User_ID " +
                        "FROM            SFECTeam " +
                        "WHERE          (SFE_ID  = '" + SFEID + "') " +
                        "AND            (SFEC_ID = '" + SFECID + "') " +
                        "GROUP BY        User_ID");
        return SQLQueries.sqlGetVectorString(query);
    }

    ////////////////////////////////////////////////////////////////////////////
    ///////// These functions provide a wrapper for the SG //////////////////////
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Return the users of the assigned test teams (instance ID below -1)...
     *
     * @param experimentId
     * @param conditionId
     * @return
     * @throws java.rmi.RemoteException
     * @throws java.sql.SQLException
     */
    public Vector<UserInterface> dbSFECTeam_getUserId_getAssignedTestUsers(String experimentId, String conditionId) throws java.rmi.RemoteException, java.sql.SQLException {
        // Test teams use instance IDs below -1. Both -1 and regular teams at 0 or above are left
        // out.
        String query = new String(
                "SELECT DISTINCT User_ID " +
                        "FROM            SFECTeam " +
                        "WHERE          (SFE_ID     = '" + experimentId + "') " +
                        "AND            (SFEC_ID    = '" + conditionId + "') " +
                        "AND            (SFECIns_ID < -1) " +
                        "GROUP BY        User_ID");
        return createUsersFromIds(SQLQueries.sqlGetVectorString(query));
    }

    /**
     * The instance ID comes from the database, while the session and trial indexes come from the
     * live instance object. If no instance object exists yet, the answer is false.
     */
    public boolean dbScore_isCurrentTrialDone(ConditionInterface condition, UserInterface user) throws Exception {
        int instanceId = dbSFECTeam_getInstanceId(condition.getExperimentId(), condition.getId(), user.getId());
        InstanceInterface instance = condition.getInstanceByUser(user);
        if (instance == null) {
        	return false; /* Instance has not been created. */
        }
        SessionInterface session = instance.getSession();
        int sessionIndex = instance.db_getSessionIndex();
        int trialIndex = session.getTrialIndex();

        // The IDs go in as parameters, while the three integer indexes are written into the query
        // text.
        String query = new String(
                "SELECT *     " +
                        "FROM   Score " +
                        "WHERE (SFE_ID       = ?) " +
                        "AND   (SFEC_ID      = ?) " +
                        "AND   (SFECIns_ID   =  " + instanceId + ") " +
                        "AND   (SessionIndex =  " + sessionIndex + ") " +
                        "AND   (TrialIndex   =  " + trialIndex + ") " +
                        "AND   (User_ID      = ?)");
        return SQLQueries.sqlGetBoolean(query, condition.getExperimentId(), condition.getId(), user.getId());
    }

    public Vector<UserInterface> dbPreassignmentAndUsers_getPreassignedUsers(String experimentId) throws java.rmi.RemoteException, java.sql.SQLException {
        // Joins preassignments to users through SSN to turn scheduled people into user IDs.
        String query = new String(
                "SELECT    b.User_ID " +
                        "FROM      Preassignment a, Users b    " +
                        "WHERE    (a.SFE_ID = '" + experimentId + "') " +
                        "AND      (a.SSN = b.SSN) " +
                        "GROUP BY  b.User_ID");
        return createUsersFromIds(SQLQueries.sqlGetVectorString(query));
    }

    public int dbPreassignmentAndUsers_getPreassignedGroupofUser(String experimentId, String user) throws java.rmi.RemoteException, java.sql.SQLException {
        // Returns the preassigned group of one user, or -1 when there is no such row.
        String query = new String(
                "SELECT    a.GroupID " +
                        "FROM      Preassignment a, Users b " +
                        "WHERE    (a.SFE_ID  = ?) " +
                        "AND      (a.SSN     = b.SSN) " +
                        "AND      (b.User_ID = ?) " +
                        "GROUP BY  a.GroupID");
        return SQLQueries.sqlGetInt(query, -1, experimentId, user);
    }

    public String dbValidRoleOperations_getDecription(String roleOperation) throws java.rmi.RemoteException, java.sql.SQLException {
        // Reads the description text stored for one role operation.
        String query = new String("SELECT  description " + "FROM    ValidRoleOperations " + "WHERE  (roleoperation = '" + roleOperation + "')");
        return SQLQueries.sqlGetString(query);
    }

    public String dbDevice_getDeviceDescription(String device) throws java.rmi.RemoteException, java.sql.SQLException {
        // Reads the description text stored for one device.
        String query = new String("SELECT  description " + "FROM    Device " + "WHERE  (Device = '" + device + "')");
        return SQLQueries.sqlGetString(query);
    }

    /**
     * Rewrites the instance row with a new current session index and deletes every session,
     * session-player, trial and trial-role row of this instance with a higher index. Example:
     * index 3 removes data for sessions 4 and above and keeps session 3.
     */
    public void setCurrentSessionIndexbyInstanceId(String experimentId, String conditionId, int instanceId, int sessionIndex) throws java.rmi.RemoteException, java.sql.SQLException {
        String strDeleteStatement =
                "DELETE FROM SFECInstance " +
                        "WHERE      (SFE_ID     = '" + experimentId + "') " +
                        "AND        (SFEC_ID    = '" + conditionId + "') " +
                        "AND        (SFECIns_ID =  " + instanceId + ")";
        // Deleting the row and inserting a new one, instead of updating it, also resets the two
        // trailing columns to NULL.
        SQLQueries.sqlSetQuery(strDeleteStatement);

        String strQueryCommon =
                "WHERE      (SFE_ID       = '" + experimentId + "') " +
                        "AND        (SFEC_ID      = '" + conditionId + "') " +
                        "AND        (SFECIns_ID   =  " + instanceId + ") " +
                        "AND        (SessionIndex >  " + sessionIndex + ") ";

        /* delete everything in Session, Sessionplayer, Trial, TrialRole tables under the Condition Instance ID with a higher session index */
        strDeleteStatement = "DELETE FROM Session " + strQueryCommon;
        // The four deletes below use the same filter, which keeps rows at the new index itself.
        SQLQueries.sqlSetQuery(strDeleteStatement);

        strDeleteStatement = "DELETE FROM Sessionplayer " + strQueryCommon;
        SQLQueries.sqlSetQuery(strDeleteStatement);

        strDeleteStatement = "DELETE FROM Trial " + strQueryCommon;
        SQLQueries.sqlSetQuery(strDeleteStatement);

        strDeleteStatement = "DELETE FROM TrialRole " + strQueryCommon;
        SQLQueries.sqlSetQuery(strDeleteStatement);

        strDeleteStatement =
                "INSERT INTO SFECInstance VALUES     ('" + experimentId + "', '" + conditionId + "', " + instanceId + ", " + sessionIndex + ", " +
                        "NULL, " +
                        "NULL)";

        // The instance row comes back with the new index. isTeamDone reads this column as the
        // current session.
        SQLQueries.sqlSetQuery(strDeleteStatement);
    }

    /**
     * Resets one session of an instance to a given trial. Trial and trial-role rows at or after
     * trialIndex are deleted, and the session row is rebuilt with CurrentTrial set to trialIndex.
     * Example: trialIndex 4 clears trials 4, 5 and so on.
     */
    public void setCurrentTrialIndexbyTeamIDandSNIndex(String experimentId, String conditionId, int instanceId, int sessionIndex, int trialIndex) throws java.rmi.RemoteException, java.sql.SQLException, java.net.MalformedURLException, java.rmi.NotBoundException, java.net.UnknownHostException {
        String strQueryCommon =
                "WHERE      (SFE_ID       = '" + experimentId + "') " +
                        "AND        (SFEC_ID      = '" + conditionId + "') " +
                        "AND        (SFECIns_ID   =  " + instanceId + ") " +
                        "AND        (SessionIndex =  " + sessionIndex + ") " +
                        "AND        (TrialIndex  >=  " + trialIndex + ")";

        String strDeleteStatement = "DELETE FROM Trial " + strQueryCommon;
        SQLQueries.sqlSetQuery(strDeleteStatement);

        strDeleteStatement = "DELETE FROM TrialRole " + strQueryCommon;
        SQLQueries.sqlSetQuery(strDeleteStatement);

        strDeleteStatement =
                "DELETE FROM Session " +
                        "WHERE      (SFE_ID       = '" + experimentId + "') " +
                        "AND        (SFEC_ID      = '" + conditionId + "') " +
                        "AND        (SFECIns_ID   =  " + instanceId + ") " +
                        "AND        (SessionIndex =  " + sessionIndex + ") ";

        // The session row is deleted and inserted again, so its unnamed fifth column is reset to
        // NULL.
        SQLQueries.sqlSetQuery(strDeleteStatement);

        /* Re-create the session row with the new current trial */
        String conditionSpecificationId = dbSFEC_getConditionSpecificationId(experimentId, conditionId);

        // The session specification is looked up again from the condition, so the rebuilt row
        // matches the configured sequence for this session index.
        String sessionSpecification = dbSessionSpecSeq_getSessionSpecificationId(conditionSpecificationId, sessionIndex);

        // Values in order: experiment, condition, instance, session index, NULL, session
        // specification and current trial.
        strDeleteStatement =
                "INSERT INTO Session VALUES " +
                        "('" + experimentId + "', " +
                        "'" + conditionId + "', " +
                        "" + instanceId + ", " +
                        "" + sessionIndex + ", " +
                        "NULL, " +
                        "'" + sessionSpecification + "', " +
                        "" + trialIndex + ") ";

        SQLQueries.sqlSetQuery(strDeleteStatement);
    }

    public Vector<UserInterface> dbUsers_getAllNonAgentUsers() throws java.rmi.RemoteException, java.sql.SQLException {
        // IDs containing "@" are excluded. Agent abstract players begin with "@", and
        // createAgentNameList builds agent names that contain it.
        String query = new String(
                "SELECT DISTINCT User_ID " +
                        "FROM            Users " +
                        "WHERE          (NOT (User_ID LIKE '%@%')) " +
                        "GROUP BY        User_ID");
        return createUsersFromIds(SQLQueries.sqlGetVectorString(query));
    }

    public Vector<String> dbUsers_getAllUsers() throws java.rmi.RemoteException, java.sql.SQLException {
        // Every user ID, agents included.
        String query = new String(
                "SELECT DISTINCT User_ID " +
                        "FROM            Users   " +
                        "GROUP BY        User_ID ");
        return SQLQueries.sqlGetVectorString(query);
    }

    public void dbSFECTeam_INSERT_assignPlayer(String sfe, String sfec, int sfecins, String abstractplayer, String userid) throws java.rmi.RemoteException, java.sql.SQLException {
        // The experiment, condition, abstract player and user go in as parameters in that order.
        // The instance ID is written into the text as the third value.
        String query = new String("INSERT INTO SFECTeam VALUES (" +
                "?, " +
                "?,  " +
                sfecins + " , " +
                "?, " +
                "?)");
        SQLQueries.sqlSetQuery(query, sfe, sfec, abstractplayer, userid);
    }

    public void dbScore_DELETE_fromSessionTrial(String experimentId, String conditionId, int instanceId, int sessionIndex, int trialIndex) throws java.rmi.RemoteException, java.sql.SQLException {

        // Deletes scores from a given point onward. Example: session 2, trial 3 removes trials 3
        // and up in session 2 and every trial of sessions above 2.
        String query = new String(
                "DELETE FROM Score " +
                        "WHERE      (SFE_ID       = '" + experimentId + "') " +
                        "AND        (SFEC_ID      = '" + conditionId + "') " +
                        "AND        (SFECIns_ID   =  " + instanceId + ") " +
                        "AND       ((SessionIndex >  " + sessionIndex + ") " +
                        "OR        ((SessionIndex =  " + sessionIndex + ") " +
                        "AND        (TrialIndex   >= " + trialIndex + ")))");
        SQLQueries.sqlSetQuery(query);
    }

    public int dbScore_getNumofPlayersInTeamDoneTrial(String experimentId, String conditionId, int instanceId, int sessionIndex, int trialIndex) throws java.rmi.RemoteException, java.sql.SQLException
    {
        // Counts the distinct users who have a score for exactly this trial of the instance.
        String query = new String(
                "SELECT DISTINCT User_ID " +
                        "FROM            Score   " +
                        "WHERE          (SFE_ID       = '" + experimentId + "') " +
                        "AND            (SFEC_ID      = '" + conditionId + "') " +
                        "AND            (SFECIns_ID   =  " + instanceId + ") " +
                        "AND            (SessionIndex =  " + sessionIndex + ") " +
                        "AND            (TrialIndex   =  " + trialIndex + ") ");
        SQLResult mySQLResult = new SQLResult(query);
        ResultSet resultSet = mySQLResult.result_set;
        boolean more = resultSet.next();
        int result = 0;

        // The count comes from stepping through the result, one row per distinct user.
        while (more) {
            result++;
            more = resultSet.next();
        }
        mySQLResult.cleanup();

        return result;
    }

    public int dbTrialSpecSeq_getFirstTrialIndex(String sessionSpecificationId) throws java.rmi.RemoteException, java.sql.SQLException {
        // The first trial of a session is the lowest index in its trial sequence.
        String query = new String(
                "SELECT MIN(TrialIndex)       " +
                        "FROM       TrialSpecSeq      " +
                        "WHERE     (SessionSpec_ID = '" + sessionSpecificationId + "')");
        return SQLQueries.sqlGetInt(query, 0);
    }

    public int dbTrialSpecSeq_getLastTrialIndex(String sessionSpecificationId) throws java.rmi.RemoteException, java.sql.SQLException {
        // updateToNextSessionTrial treats this maximum as the last trial before moving to the next
        // session.
        String query = new String(
                "SELECT MAX(TrialIndex)       " +
                        "FROM       TrialSpecSeq      " +
                        "WHERE     (SessionSpec_ID = '" + sessionSpecificationId + "')");
        return SQLQueries.sqlGetInt(query, 0);
    }

    public int dbSession_getCurrentTrialIndex(String experimentId, String conditionId, int instanceId, int sessionIndex) throws java.rmi.RemoteException, java.sql.SQLException {
        // Reads the current trial stored in the session row, with a default of 0 when no row is
        // found.
        String query =
                new String("SELECT CurrentTrial " +
                        "FROM   Session " +
                        "WHERE (SFE_ID       = '" + experimentId + "') " +
                        "AND   (SFEC_ID      = '" + conditionId + "') " +
                        "AND   (SFECIns_ID   = " + instanceId + ") " +
                        "AND   (SessionIndex = " + sessionIndex + ")");
        return SQLQueries.sqlGetInt(query, 0);
    }

    public int dbSFECInstance_getSessionIndex(String experimentId, String conditionId, int instanceId) throws java.rmi.RemoteException, java.sql.SQLException {
        // Reads the current session index of an instance. isTeamDone compares it with the last
        // session index.
        String strQueryStatement = new String(
                "SELECT CurrentSNIndex " +
                        "FROM   SFECInstance " +
                        "WHERE (SFE_ID     = '" + experimentId + "') " +
                        "AND   (SFEC_ID    = '" + conditionId + "') " +
                        "AND   (SFECIns_ID =  " + instanceId + " ) ");
        return SQLQueries.sqlGetInt(strQueryStatement, 0);
    }

    public int dbSFECTeam_getInstanceId(String experimentId, String conditionId, String userId) throws java.rmi.RemoteException, java.sql.SQLException {
        // All three values go in as parameters. The fallback is -1, so a user without a team row
        // is not mistaken for team 0.
        String query = new String(
                "SELECT SFECIns_ID " +
                        "FROM   SFECTeam " +
                        "WHERE (SFE_ID  = ?) AND " +
                        "      (SFEC_ID = ?) AND " +
                        "      (User_ID = ?)");
        return SQLQueries.sqlGetInt(query, -1, experimentId, conditionId, userId);
    }

    /**
     * Return a list of Teams that were assigned to the SG for testing.
     *
     * @param SFEID
     * @param SFECID
     * @return
     * @throws RemoteException
     * @throws SQLException
     */
    public Vector<Integer> dbSFECTeam_getInstanceId_nextAssignedTestTeam(String SFEID, String SFECID) throws java.rmi.RemoteException, java.sql.SQLException {
        // Distinct test-team instance IDs, which are always below -1.
        String query = new String(
                "SELECT DISTINCT SFECIns_ID " +
                        "FROM            SFECTeam " +
                        "WHERE          (SFE_ID     = '" + SFEID + "') " +
                        "AND            (SFEC_ID    = '" + SFECID + "') " +
                        "AND            (SFECIns_ID < -1) " +
                        "GROUP BY        SFECIns_ID");
        return SQLQueries.sqlGetVectorIntegers(query);
    }

    public String dbSFEC_getConditionSpecificationId(String experimentId, String conditionId) throws java.rmi.RemoteException, java.sql.SQLException {
        // Maps a condition to its specification, which the session-sequence queries need.
        String query = new String(
                "SELECT  SFECSpec_ID " +
                        "FROM    SFEC        " +
                        "WHERE  (SFE_ID  = '" + experimentId + "')" +
                        "AND    (SFEC_ID = '" + conditionId + "')");
        return SQLQueries.sqlGetString(query);
    }

    public int dbTrialSpecSeq_getNumberofTestTrialinSession(String sessionSpecificationId) throws java.rmi.RemoteException, java.sql.SQLException {
        // Counts the trial rows of type 'T' in the session specification by stepping through the
        // result.
        String query = new String(
                "SELECT TrialIndex   " +
                        "FROM   TrialSpecSeq " +
                        "WHERE (SessionSpec_ID = '" + sessionSpecificationId + "') " +
                        "AND   (Type = 'T')");
        SQLResult mySQLResult = new SQLResult(query);
        ResultSet resultSet = mySQLResult.result_set;
        boolean more = resultSet.next();
        int result = 0;

        while (more) {
            result++;
            more = resultSet.next();
        }
        mySQLResult.cleanup();

        return result;
    }

    public int dbTrialSpecSeq_getNumberofPracticeTrialinSession(String sessionSpecificationId) throws java.rmi.RemoteException, java.sql.SQLException {
        // Same counting as the method above, for trials of type 'P'.
        String query = new String(
                "SELECT TrialIndex   " +
                        "FROM   TrialSpecSeq " +
                        "WHERE (SessionSpec_ID = '" + sessionSpecificationId + "') " +
                        "AND   (Type = 'P')");
        SQLResult mySQLResult = new SQLResult(query);
        ResultSet resultSet = mySQLResult.result_set;
        boolean more = resultSet.next();
        int result = 0;

        while (more) {
            result++;
            more = resultSet.next();
        }
        mySQLResult.cleanup();

        return result;
    }

    public Vector<String> dbSFEC_getAllConditionIdsWithinAnExperiment(String experimentId) throws java.rmi.RemoteException, java.sql.SQLException {
        // Returns the condition IDs of one experiment.
        String query = new String(
                "SELECT  SFEC_ID   " +
                        "FROM    SFEC      " +
                        "WHERE  (SFE_ID = '" + experimentId + "')");
        return SQLQueries.sqlGetVectorString(query);
    }

    public Vector<Integer> dbSFECTeam_getAssignedTeam(String experimentId, String conditionId) throws java.rmi.RemoteException, java.sql.SQLException {
        // Regular teams only, because of the >= 0 filter. Both
        // getUnassignedTeam_FromNonInstanceableObjects methods compare against this list.
        String query = new String(
                "SELECT DISTINCT SFECIns_ID      " +
                        "FROM            SFECTeam        " +
                        "WHERE          (SFE_ID      =  '" + experimentId + "') " +
                        "AND            (SFEC_ID     =  '" + conditionId + "') " +
                        "AND            (SFECIns_ID >= 0)" +
                        "GROUP BY        SFECIns_ID");
        return SQLQueries.sqlGetVectorIntegers(query);
    }

    /**
     * dbSFEC_getNumTeam
     * returns 'conditionID.NumTeam' from the database.
     *
     * @param experimentId
     * @param conditionId
     * @return the number of teams for the condition
     * @throws RemoteException
     * @throws SQLException
     */
    public int dbSFEC_getNumTeam(String experimentId, String conditionId) throws java.rmi.RemoteException, java.sql.SQLException {
        // Defaults to 0 when the query yields nothing.
        // getUnassignedTeam_FromNonInstanceableObjects then returns no free teams.
        String query = new String("SELECT Num_Teams  " + "FROM   SFEC       " + "WHERE (SFE_ID  = '" + experimentId + "') " + "AND   (SFEC_ID = '" + conditionId + "')");
        return SQLQueries.sqlGetInt(query, 0);
    }

    /**
     * Reports infinite teams when the stored count is -1 or lower, and also when no condition row
     * exists, since the start value -1 then stays. A NULL count reads as 0 and counts as finite.
     */
    public boolean dbSFEC_getNumTeam_infiniteplayer(String experimentId, String conditionId) throws java.rmi.RemoteException, java.sql.SQLException {
        String query = new String("SELECT Num_Teams  " + "FROM   SFEC       " + "WHERE (SFE_ID  = '" + experimentId + "') " + "AND   (SFEC_ID = '" + conditionId + "')");

        SQLResult mySQLResult = new SQLResult(query);
        ResultSet resultSet = mySQLResult.result_set;
        boolean more = resultSet.next();
        int result = -1;

        while (more) {
            // If several rows matched, the last one read decides.
            result = resultSet.getInt(1);
            more = resultSet.next();
        }
        mySQLResult.cleanup();

        if (result <= -1) {
            // The method name is taken from a fresh exception's stack trace and printed to
            // standard output.
            System.out.println(new Exception().getStackTrace()[0].getMethodName() + ": " + "result = infinite teams");

            return true;
        } else {
            System.out.println(new Exception().getStackTrace()[0].getMethodName() + ": " + "result = finite teams");

            return false;
        }
    }

    public int dbSFEC_getTeamSize(String experimentId, String conditionId) throws java.rmi.RemoteException, java.sql.SQLException {
        String query = new String("SELECT Size_Team " + "FROM   SFEC " + "WHERE (SFE_ID  = '" + experimentId + "') " + "AND   (SFEC_ID = '" + conditionId + "')");
        return SQLQueries.sqlGetInt(query, 0);
    }

    /**
     * Returns the highest team (instance) ID of the condition in the database.
     */
    public int dbSFECTeam_getMaxTeamID(String experimentId, String conditionId) throws java.rmi.RemoteException, java.sql.SQLException {
        // An aggregate over no rows still returns one row whose NULL reads as 0 through getInt.
        // The start value -1 survives only when no row comes back at all.
        String query = new String("SELECT Max(SFECIns_ID) " + "FROM   SFECTeam " + "WHERE (SFE_ID  = '" + experimentId + "') " + "AND   (SFEC_ID = '" + conditionId + "') ");

        SQLResult mySQLResult = new SQLResult(query);
        ResultSet resultSet = mySQLResult.result_set;
        boolean more = resultSet.next();
        int result = -1;

        while (more) {
            result = resultSet.getInt(1);
            more = resultSet.next();
        }
        mySQLResult.cleanup();

        // Prints the method name and the result to standard output, like the infinite-team check.
        System.out.println(new Exception().getStackTrace()[0].getMethodName() + ": " + "result = " + result);

        return result;
    }

    /**
     * Return a list of agent names associated with a condition specification
     *
     * @param conditionSpecificationId
     */
    public Vector<String> dbSessionAgentSeqSpec_getListOf_AbstractPlayer_AGENTS(String conditionSpecificationId) throws java.rmi.RemoteException, java.sql.SQLException {
        // Agents are the abstract players whose names begin with "@".
        String query =
                new String(
                        "SELECT DISTINCT AbstractPlayer " +
                                "FROM            SessionAgentSeqSpec " +
                                "WHERE          (SFECSpec_ID = '" + conditionSpecificationId + "') " +
                                "AND            (AbstractPlayer LIKE '@%')");
        return SQLQueries.sqlGetVectorString(query);
    }

    /**
     * dbSessionAgentSeqSpec_getListOf_AbstractPlayer_SUBJECTS
     *
     * @param conditionSpecificationId
     */
    public Vector<String> dbSessionAgentSeqSpec_getListOf_AbstractPlayer_SUBJECTS(String conditionSpecificationId) throws java.rmi.RemoteException, java.sql.SQLException {
        // The complement of the agent query: abstract players not starting with "@".
        String query =
                new String(
                        "SELECT DISTINCT AbstractPlayer " +
                                "FROM            SessionAgentSeqSpec " +
                                "WHERE          (SFECSpec_ID = '" + conditionSpecificationId + "') " +
                                "AND            (NOT (AbstractPlayer LIKE '@%'))");
        return SQLQueries.sqlGetVectorString(query);
    }

    /**
     * createAgentNameList generates the full name of an agent.
     *
     * @param experimentId
     * @param conditionId
     * @param agentList
     * @param sfecins
     * @return The complete agent name.
     * @exception RemoteException
     */
    public Vector<String> createAgentNameList(String experimentId, String conditionId, Vector<String> agentList, int sfecins) throws java.rmi.RemoteException {
        // Builds one name per agent as experiment.condition.instance followed directly by the
        // agent entry, with no separator. Example: E1, C2, 3 and @bot give E1.C2.3@bot.
        Vector<String> result = new Vector<String>(1);

        for (String agent : agentList) {
            String query = new String(experimentId + "." + conditionId + "." + sfecins + agent);
            result.add(query);
        }
        return result;
    }
}
