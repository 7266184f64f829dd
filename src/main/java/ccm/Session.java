/*
 * Tracks one session of one experiment instance: which trial is current, which users and trials
 * are active, and when to move on. The constructor resolves the session specification, makes sure
 * a Session row exists, reads the stored current trial index and assigns abstract agents, and only
 * then binds itself in the RMI registry. Users enter through join, which either creates a trial or
 * reuses the shared team trial. NextTrialAlg advances currentTrialIndex and then either writes it
 * back to the Session table or hands over to the instance's next session once the last trial index
 * is passed. Most queries are keyed by experiment, condition, instance id and session index.
 */
package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

import remoteregistry.RemoteRMIRegistry;

import utilities.Log;
import utilities.SQLQueries;
import utilities.SQLResult;

/*
 * Session is in charge of iterating through all the trials within a
 * session.
 * It handles reading and updating the 'Session' table and reads the 'Score' table.
 * - Maintains lists of all active users and trials in this session.
 */
public class Session extends UnicastRemoteObject implements SessionInterface
{
	private static final long serialVersionUID = 1L;

	private final InstanceInterface               instance;
	private int                   sessionIndex;
	/**
	 * Team size from the condition specification. An individual trial finishes when this many
	 * distinct entries appear in Score, and a trial counts as a team trial only when its own
	 * player count equals this number.
	 */
	private int numPlayersFromConditionSpecificationTable;

	/**
	 * Mirrors the CurrentTrial column of this session's Session row; the constructor loads it and
	 * NextTrialAlg writes it back.
	 */
	private int                   currentTrialIndex;
	/**
	 * join keeps one entry per user by removing the user before adding them again; isFirstJoin
	 * reads the size of this list.
	 */
	private Vector<UserInterface> activeUsers    = new Vector<UserInterface>(1);
	/**
	 * In the team case the single shared trial sits at position 0, which join reads through
	 * getTrialInt(0).
	 */
	private Vector<TrialInterface> activeTrials   = new Vector<TrialInterface>(1);

	private String                sessionSpecificationId             = null;

	public Session(Instance instanceMan, int sessionIndex) throws RemoteException, SQLException, MalformedURLException, NotBoundException, UnknownHostException
	{
		this.instance     = instanceMan;
		this.sessionIndex = sessionIndex;
			
		sessionSpecificationId = getCCM().dbSessionSpecSeq_getSessionSpecificationId(getConditionSpecificationId(), sessionIndex);
		// Must run before db_getCurrentTrialIndex below, so a fresh session reads the first trial
		// index just inserted, while a restarted one keeps its stored index.
		dbSession_createRowIfNeeded(); // Create a row in the Session table for this specific session, if needed.

		numPlayersFromConditionSpecificationTable = db_getNumPlayers(getConditionSpecificationId());

		currentTrialIndex = db_getCurrentTrialIndex();

		if(isNewSession()) {
			System.out.println("Session Manager Init, is New SN");
		} else {
			System.out.println("Session Manager Init, is NOT New SN");
		}

		// If this session is being restarted, the abstract agents are already assigned
		if (dbSessionplayer_isAbstractAgentAssigned() == false) {
			// Rewrites all Sessionplayer rows for this session from the team and the agent
			// sequence.
			dbSessionplayer_UPDATE_assignAbstractAgent();
		}

		System.out.println("Session Manager Init is done!!!!");

		// Bound only after the fields and database rows above are set up, so a lookup through the
		// registry finds a session that is ready.
		RemoteRMIRegistry.rebind(this);
	}
	
	public static String getRegistryName(String experimentId, String conditionId, int instanceId, int sessionIndex)
	{
		// Dot-joined key: for example, experiment "E", condition "C", instance 3 and session 2
		// give "E.C.3.2".
		return experimentId + "." + conditionId + "." + instanceId + "." + sessionIndex;
	}
	
	public String getRegistryName() throws RemoteException
	{
		return getRegistryName(getExperimentId(), getConditionId(), getInstanceId(), sessionIndex);
	}
	
	public void unbind() throws RemoteException, MalformedURLException, UnknownHostException, NotBoundException
	{
		RemoteRMIRegistry.unbind(this);
	}

	public String getSessionSpecificationId() throws RemoteException
	{
		return sessionSpecificationId;
	}
	
	public InstanceInterface getInstance()
	{
		return instance;
	}
	
	public CentralControlModuleInterface getCCM() throws RemoteException
	{
		return getInstance().getCCM();
	}
	
	public ExperimentInterface getExperiment() throws RemoteException
	{
		return getInstance().getExperiment();
	}
	
	public ConditionInterface getCondition() throws RemoteException
	{
		return getInstance().getCondition();
	}
	
	public String getExperimentId() throws RemoteException
	{
		return getExperiment().getId();
	}
	
	public String getConditionId() throws RemoteException
	{
		return getCondition().getId();
	}

	public int getInstanceId() throws RemoteException
	{
		return getInstance().getInstanceId();
	}

	public int getSessionIndex()
	{
		return sessionIndex;
	}

	public int getTrialIndex()
	{
		return currentTrialIndex;
	}
	
	public String getConditionSpecificationId() throws RemoteException, SQLException
	{
		return getCondition().db_getConditionSpecificationId();
	}
	
	public int getLastTrialIndex() throws RemoteException, SQLException
	{
		return getCCM().dbTrialSpecSeq_getLastTrialIndex(getSessionSpecificationId());
	}
	
	public int getFirstTrialIndex() throws RemoteException, SQLException
	{
		return getCCM().dbTrialSpecSeq_getFirstTrialIndex(getSessionSpecificationId());
	}
	
	public Vector<UserInterface>getUserList()
	{
		return activeUsers;
	}
	
	public boolean isLastSession() throws RemoteException, MalformedURLException, SQLException, NotBoundException
	{
		if(sessionIndex == getCondition().db_getLastSessionIndex()) return true;
		else return false;
	}

	/**
	 * Returns the individual index of the first active trial that claims the user, or -1 when none
	 * does.
	 */
	public int getIndividualbyUser(UserInterface user) throws RemoteException
	{
		System.out.println("getIndividualbyUser is called by " + user);

		int num = activeTrials.size();
		System.out.println("There are " + num + " active trials.");
		
		for (TrialInterface trial : activeTrials)
		{
			if (trial.belongs(user))
			{
				return trial.getIndividualIndex();
			}
		}

		System.out.println("getIndividualbyUser got -1 as result");

		return -1;
	}
	
	public boolean isSessionOver() throws RemoteException, SQLException
	{
		// The session is over once currentTrialIndex exceeds the last index: with trials 1 to 5,
		// index 6 ends it.
		int last = getCCM().dbTrialSpecSeq_getLastTrialIndex(sessionSpecificationId);
		if (currentTrialIndex > last) return true;
		return false;
	}

	/**
	 * Synchronized on the session, like join and quit, so only one of the three runs at a time for
	 * this session.
	 */
	public synchronized void NextTrialAlg() throws RemoteException, SQLException, MalformedURLException, NotBoundException, UnknownHostException
	{
		System.out.println("NextTrialAlg starting");
		// An individual trial waits until every team member has scored it, so each caller before
		// the last returns with nothing changed; a team trial advances straight away.
		if (isTeamTrial()==false)
		{
			System.out.println("is individual trial");
			if (areIndividualTrialsDone()==false)
			{
				System.out.println("Some team member has not done this trial");
				return; //don't proceed to next trial unless everybody is ready
			}
			System.out.println("All team members have done this trial");
		}
		else //team
		{
			System.out.println("is team trial");
		}	

		// Incremented before the end check. When the session is over, the new index is not written
		// back and the instance moves to its next session instead.
		currentTrialIndex = currentTrialIndex + 1;
		if (isSessionOver())
		{
			System.out.println("Session " + getExperimentId() + "." + getConditionId() + "." +
					           getInstanceId() + "." + sessionIndex +" is done");
			System.out.println("Trying to move to next session");
			instance.nextSession();
		}
		else
		{
			System.out.println("update database to next trial");
			dbSession_UPDATE_CurrentTrialIndex();
		}
	}
	
	public boolean areIndividualTrialsDone() throws RemoteException, SQLException
	{
		// Exact equality: with a three-player condition, two distinct individualteam values in
		// Score keep the trial open and three close it.
		if (dbScore_numberOfDoneTrial() == numPlayersFromConditionSpecificationTable)
		{
			return true;
		}

		return false;
	}
	
	/**
	 * False only when the session specification's practice instruction id is the empty string;
	 * SpecialTInstruction does the same with the trial instruction id.
	 */
	public boolean SpecialPInstruction()  throws RemoteException, SQLException
	{
		String instruction = dbSessionSpec_getPracticeInstructionID();
		if (instruction.compareTo("") == 0)
		{
			return false;
		}
		return true;
	}

	public boolean SpecialTInstruction()  throws RemoteException, SQLException
	{
		String instruction = dbSessionSpec_getTrialInstructionID();
		if (instruction.compareTo("") == 0)
		{
			return false;
		}
		return true;
	}

	public int getMaxRandom() throws RemoteException, SQLException
	{
		return getCondition().dbSessionSpec_getMaxRandom(sessionSpecificationId);
		
	}

	/**
	 * Every trial created here is added to activeTrials, which getIndividualbyUser, quit and
	 * getTrialInt search.
	 */
	public Trial newTrial(Session SNman, int individualIndex, int emphasis) throws RemoteException, MalformedURLException, UnknownHostException, SQLException, NotBoundException
	{
		Trial TrialMan = new Trial(this, individualIndex, emphasis);
		activeTrials.add(TrialMan);
		return TrialMan;
	}

	public String delegateSimEng()
	{
		return "";
	}

	public String getSimEng()
	{
		return "";
	}

	public String getTrialSpec(String snspec, int trialindex) throws RemoteException, SQLException
	{  // get trial spec based on sn spec and trial sequence/index
		return getCCM().dbTrialSpecSeq_getTrialSpecificationId(snspec, trialindex);
		
	}

	public int getNumPlayersofTrial(String trialspec) throws RemoteException, SQLException
	{
		return getCCM().dbTrialSpec_getNumPlayers(trialspec);
	}

	public boolean isTeamTrial() throws RemoteException, SQLException
	{
		// The trial specification is looked up from the session specification and the current
		// index on each call, so the answer follows NextTrialAlg. With a three-player condition, a
		// trial specified for 3 players is a team trial, while one for 1 or 2 players is
		// individual.
		int trialplayersnum = getNumPlayersofTrial(getTrialSpec(sessionSpecificationId, currentTrialIndex));

		// The team size is taken from the SFECSpec (condition) rather than from the instance's team
		if (trialplayersnum > 1 && trialplayersnum == numPlayersFromConditionSpecificationTable)
		{
			return true;
		}

		return false;
	}

	public synchronized boolean join(UserInterface user) throws Exception
	{
		Trial trial;

		// Removing first moves a rejoining user to the end without making a duplicate, so
		// isFirstJoin is true only when this user is the only one active.
		activeUsers.remove(user);
		activeUsers.add(user);
		
		// The abstract agent this user plays in this session
		user.setAbstractAgent(dbSessionplayer_getAbstractAgent(user));

		Log.info("JoinSN " + user);
		if (isTeamTrial()==true)
		{			
			// The first user of a team trial creates it with individual index 0 and emphasis 0;
			// later users join that same trial at position 0 of activeTrials.
			if (isFirstJoin()==true)		//first time player join
			{
				int individualIndex = 0;
				int emphasis = 0;
				System.out.println("Start TrialManager");
				trial = newTrial(this, individualIndex, emphasis);
			}
			else
			{
				System.out.println("is Not First join");
				trial = (Trial) getTrialInt(0); //only one trial in team
			}
		}
		else
		{
			System.out.println("is NOT team trial");
			// In an individual trial each user gets a trial of their own, numbered by their
			// position in the team.
			int individualIndex = dbSFECTeam_getIndividualIndex(user);
			int emphasis = 0;
			trial = newTrial(this, individualIndex, emphasis);
		}
		trial.join (user);

		return true;
	}

	/**
	 * Only a user found in activeUsers is removed from each active trial.
	 */
	public synchronized boolean quit(UserInterface user) throws RemoteException
	{
		if (activeUsers.remove(user))
		{
			for (TrialInterface trial : activeTrials)
			{
				trial.quit(user);
			}

			return true;
		}

		return true;
	}
	
	public void removeTrial(Trial trial) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException
	{
		activeTrials.remove(trial);
		trial.unbind();
	}

	public TrialInterface getTrialInt(int individualindex)
	{
		return activeTrials.elementAt(individualindex);
	}

	/**
	 * True when exactly one user is active; join calls this after adding the user.
	 */
	public boolean isFirstJoin()
	{
		if (activeUsers.size() == 1) return true;
		
		return false;
	}

	public int db_getNumPlayers(String sfecspec) throws RemoteException, SQLException
	{
		return getCCM().dbSFECSpec_getNumPlayers(sfecspec);
	}
	
	/**
	 * A session counts as new while its current index still equals the first trial index of its
	 * specification.
	 */
	public boolean isNewSession() throws RemoteException, SQLException
	{
		if(currentTrialIndex == getCCM().dbTrialSpecSeq_getFirstTrialIndex(getSessionSpecificationId())) return true;
		else return false;
		
	}
	
	public boolean isFirstSession()throws RemoteException, SQLException, MalformedURLException, NotBoundException
	{
		return (getCondition().isFirstSession(sessionIndex));
	}
	
	public int db_getEmphasisOrder()throws RemoteException, SQLException
	{
		return(getCondition().dbSessionSpecSeq_getMaxEmphasisOrder(getSessionIndex()));
	}

	public String db_getSessionSpecificationId(String conditionSpecificationId, int sessionIndex)throws RemoteException, SQLException
	{
		return getCCM().dbSessionSpecSeq_getSessionSpecificationId(conditionSpecificationId, sessionIndex);
	}
	
	public String dbSessionSpec_getTrialInstructionID()  throws RemoteException, SQLException
	{
		String query =
                "SELECT TInstruction      " +
                "FROM   SessionSpec       " + 
                "WHERE (SessionSpec_ID = '" + sessionSpecificationId + "')";

		return(
		SQLQueries.sqlGetString(query));
	}
	
	public String dbSessionSpec_getPracticeInstructionID()  throws RemoteException, SQLException
	{
		String query =
                "SELECT PInstruction      " +
                "FROM   SessionSpec       " + 
                "WHERE (SessionSpec_ID = '" + sessionSpecificationId + "')";

		return(
		SQLQueries.sqlGetString(query));
	}

	private void dbSession_UPDATE_CurrentTrialIndex() throws RemoteException, SQLException
	{
		String query =
			"UPDATE Session SET    CurrentTrial   =  " + currentTrialIndex + "   " +
			"WHERE (SFE_ID         = '" + getExperimentId()	+  "') " +
			"AND   (SFEC_ID        = '" + getConditionId()	+  "') " +
			"AND   (SFECIns_ID     =  " + getInstanceId()	+   ")  " +
			"AND   (SessionIndex   =  " + sessionIndex		+   ")";

		SQLQueries.sqlSetQuery(query);
	}
	
	public int dbScore_numberOfDoneTrial()  throws RemoteException, SQLException
	{
		// Counts distinct individualteam values, not rows, so several Score rows from one
		// individual for the current trial count only once.
		String query =
			"SELECT DISTINCT individualteam " +
			"FROM   Score " +
			"WHERE (SFE_ID       = '" + getExperimentId()	+  "') " +
			"AND   (SFEC_ID      = '" + getConditionId() 	+  "') "   +
			"AND   (SFECIns_ID   =  " + getInstanceId()  	+   ")  "   +
			"AND   (SessionIndex =  " + sessionIndex     	+   ")  "   +
			"AND   (TrialIndex   =  " + currentTrialIndex 	+   ")  ";
		
		return(SQLQueries.sqlGetNumberOfReturnQueries(query));
	}

	public boolean dbSessionplayer_isAbstractAgentAssigned()  throws RemoteException, SQLException
	{
		String query =
			"SELECT User_ID " +
			"FROM   Sessionplayer   " +
			"WHERE (SFE_ID       = '" + getExperimentId() 	+  "') " +
			"AND   (SFEC_ID      = '" + getConditionId()	+  "') " +
			"AND   (SFECIns_ID   =  " + getInstanceId() 	+   ")  " +
			"AND   (SessionIndex =  " + sessionIndex    	+   ")  ";
		
		return(SQLQueries.sqlGetBoolean(query));
	}

	// Gets assigned agent to user for this specific session
	public String dbSessionplayer_getAbstractAgent(UserInterface user)  throws RemoteException, SQLException
	{
		String query =
			"SELECT AbstractAgent   " +
			"FROM   Sessionplayer   " +
			"WHERE (SFE_ID       = ?) " +
			"AND   (SFEC_ID      = ?) " +
			"AND   (SFECIns_ID   =  " + getInstanceId() 			+   " ) " +
			"AND   (SessionIndex =  " + sessionIndex 				+   " ) " +
			"AND   (User_ID      = ?) ";
		
		// Experiment, condition and user id are bound to the three placeholders in that order; the
		// instance id and session index are written into the query text.
		return(SQLQueries.sqlGetString(query, getExperimentId(), getConditionId(), user.getId()));
	}

	//get individual index of team
	public int dbSFECTeam_getIndividualIndex(UserInterface user)  throws RemoteException, SQLException
	{
		String query =
			"SELECT User_ID       " +
			"FROM   SFECTeam      " +
			"WHERE (SFE_ID     = '" + getExperimentId() 	+  "') " +
			"AND   (SFEC_ID    = '" + getConditionId()	+  "') " +
			"AND   (SFECIns_ID =  " + getInstanceId() 	+   " ) " +
			"ORDER BY User_ID";

		SQLResult     sql_result = new SQLResult(getCCM(), query);
		ResultSet result_set = sql_result.result_set;
		
		// i counts the rows read up to and including the user's row, which gives a 1-based
		// position in User_ID order: the third user by id gets 3.
		int i = 0;
		boolean found    = false;
		// After a match, next is evaluated before found is tested, but the loop then ends before i
		// is incremented again.
		while (result_set.next() && found==false)
		{
			i++;
			if (user.getId().equals(result_set.getString(1))) found= true;
		}
		sql_result.cleanup();
		
		return (i);
	}

	public int dbSessionSpec_getNumTrials(String SNSpecID) throws RemoteException, SQLException
	{
		String query =
			"SELECT NumTrials         " +
			"FROM   SessionSpec       " + 
			"WHERE (SessionSpec_ID = '" + SNSpecID + "')";
		
		return(SQLQueries.sqlGetInt (query,0));
	}

	public String dbSessionSpec_getDescription(String SNSpecID) throws RemoteException, SQLException
	{
		String query =
			"SELECT SessionSpec_Desc  " +
			"FROM   SessionSpec       " + 
			"WHERE (SessionSpec_ID = '" + SNSpecID + "')";
		
		return(SQLQueries.sqlGetString(query));
	}

	
	/**
	 * Rebuilds this session's Sessionplayer rows. It pairs each team member with the abstract
	 * agent of the same abstract player in the agent sequence for this condition specification and
	 * session. It then deletes the old rows and inserts the new ones in a single transact call.
	 */
	public void dbSessionplayer_UPDATE_assignAbstractAgent()  throws RemoteException, SQLException
	{
		String query =
			"SELECT team.User_ID, agent.AbstractAgent        " +
			"FROM   SFECTeam team, SessionAgentSeqSpec agent " +
			"WHERE (team.SFE_ID         = '" + getExperimentId()		+  "') " +
			"AND   (team.SFEC_ID        = '" + getConditionId()			+  "') " +
			"AND   (team.SFECIns_ID     =  " + getInstanceId() 			+   ")  " +
			"AND   (agent.SFECSpec_ID   = '" + getConditionSpecificationId() +  "') " +
			"AND   (agent.SessionIndex  =  " + sessionIndex      			+   ")  " +
			"AND   (team.AbstractPlayer =  " + "agent.AbstractPlayer"		+   ")  ";

		SQLResult sql_result = new SQLResult(query);
		ResultSet result_set = sql_result.result_set;
		 
		// queries and parameters are parallel, so entry k of parameters holds the values for entry
		// k of queries; that is why the DELETE gets an empty array.
		Vector<String> queries = new Vector<String>();
		Vector<String[]> parameters = new Vector<String[]>();

		query =
			"DELETE FROM   Sessionplayer " +
			"WHERE (SFE_ID       = '" + getExperimentId()	+  "') " +
			"AND   (SFEC_ID      = '" + getConditionId()	+  "') "   +
			"AND   (SFECIns_ID   =  " + getInstanceId()		+   ")  "   +
			"AND   (SessionIndex =  " + sessionIndex		+   ")  ";

		queries.add(query);
		parameters.add(new String[0]);
		 
		while(result_set.next())
		{
			String userId        = result_set.getString(1);
			String abstractAgent = result_set.getString(2);

			// Values go in the order experiment, condition, instance id, session index, abstract
			// agent, user id, which matches the parameter array below.
			query =
				"INSERT INTO Sessionplayer VALUES (?, "  +
							"?, " +
							" " + getInstanceId()	+ " , " +
							" " + sessionIndex		+ " , " +
							"?, " +
							"?) ";

			queries.add(query);
			parameters.add(new String[] { getExperimentId(), getConditionId(), abstractAgent, userId });
		}

		// The result set is released after all rows have been copied into queries and before the
		// transaction runs.
		sql_result.cleanup();

		SQLQueries.transact(queries, parameters.toArray(new String[0][]));
	}
	
	public int db_getNumberofPracticeTrialinSession() throws RemoteException, SQLException 
	{
		return getCCM().dbTrialSpecSeq_getNumberofPracticeTrialinSession(sessionSpecificationId);
	}
	
	public int db_getNumberofTestTrialinSession() throws RemoteException, SQLException 
	{
		return getCCM().dbTrialSpecSeq_getNumberofTestTrialinSession(sessionSpecificationId);
	}
	
	public int dbTrialSpecSeq_getMinTrialIndex_FirstPracticeTrialIndexinSession() throws RemoteException, SQLException 
	{
		String query =
			"SELECT Min(TrialIndex) " +
			"FROM   TrialSpecSeq    " +
			"WHERE (SessionSpec_ID = '" + sessionSpecificationId      +  "') "  +
			"AND   (Type = 'P')";
		
		return(SQLQueries.sqlGetInt (query,-1));
	}
	
	public int dbTrialSpecSeq_getMaxTrialIndex_LastPracticeTrialIndexInSession() throws RemoteException, SQLException 
	{
		String query =
			"SELECT MAX(TrialIndex)       " +
			"FROM       TrialSpecSeq      " +
			"WHERE     (SessionSpec_ID = '" + sessionSpecificationId      +  "') "  +
			"AND       (Type = 'P')";
		
		return(SQLQueries.sqlGetInt (query,-1000));
	}

	public boolean dbSession_existsInDatabase() throws RemoteException, SQLException
	{
		String query =
			"SELECT SessionIndex " +
			"FROM   Session      " +
			"WHERE (SFE_ID       =  '" + getExperimentId() + "') " +
			"AND   (SFEC_ID      =  '" + getConditionId()	 + "') " +
			"AND   (SFECIns_ID   =   " + getInstanceId()	 +  ") " +
			"AND   (SessionIndex =   " + sessionIndex		 +  ") ";
			
		SQLResult     sql_result = new SQLResult(query);
		ResultSet result_set = sql_result.result_set;

		boolean existsInDatabase = false;
		// One matching row is enough; its contents are not read.
		if(result_set.next()) existsInDatabase = true;
		sql_result.cleanup();
		
		return existsInDatabase;
	}
	
	private void dbSession_createRowIfNeeded()  throws RemoteException, SQLException
	{
		if (dbSession_existsInDatabase())
		{
			return;
		}

		// Resolved here rather than read from the field. The new row stores this specification id
		// and uses its first trial index as the current trial.
		String sessionSpecificationId     = getCCM().dbSessionSpecSeq_getSessionSpecificationId (getCondition().db_getConditionSpecificationId(), getSessionIndex());
		int  currentTrialIndex = getCCM().dbTrialSpecSeq_getFirstTrialIndex(sessionSpecificationId);

		// Values in order: experiment, condition, instance id, session index, NULL, session
		// specification id, current trial index.
		String query =
			"INSERT INTO Session VALUES (            '" +
							getExperimentId()		+	 "', " +
							"'" + getConditionId()	+    "', " +
							getInstanceId()			+	 ", " +
							sessionIndex			+	 ", " +
							"NULL"					+	 ", " +
							"'" + sessionSpecificationId +  "', " +
							currentTrialIndex		+    ")";

		SQLQueries.sqlSetQuery(query);
	}

	public int db_getCurrentTrialIndex() throws RemoteException, SQLException
	{
		return getCCM().dbSession_getCurrentTrialIndex(getExperimentId(), getConditionId(), getInstanceId(), sessionIndex);
	}
}
