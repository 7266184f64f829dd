/*
 * Represents one condition of an experiment as an RMI remote object, registered under the name
 * "experimentId.conditionId" when it is constructed. It tracks the users currently in the
 * condition and one active Instance per team, creating that Instance when the first team member
 * joins and passing each join and quit on to the instances. Specification data comes either
 * through the central control module returned by getCCM() or from SQL queries built here, with
 * string values escaped into quoted literals. The condition specification id, team size and number
 * of teams are read once and then cached in fields, and one team lock is kept per team id.
 */
package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import remoteregistry.RemoteRMIRegistry;

import utilities.SQLQueries;
import utilities.SQLResult;

/**
 * Extending UnicastRemoteObject exports the object for remote calls as soon as it is constructed,
 * so the constructor can register it straight away.
 */
public class Condition extends UnicastRemoteObject implements ConditionInterface{
	private static final long serialVersionUID = 1L;
	
	private final ExperimentInterface experiment;
	private final String conditionId; 
	/**
	 * Null until db_getConditionSpecificationId first reads it; most specification queries go
	 * through that method, so they all share this cached value.
	 */
	private String conditionSpecificationId = null; 
	/**
	 * Holds one entry per team that currently has a joined member; readers iterate over clones, so
	 * adds and removes during a scan do not disturb the loop.
	 */
	private final Vector<InstanceInterface> activeInstances = new Vector<InstanceInterface>(1);
	private final Vector<UserInterface> activeUsers = new Vector<UserInterface>(1);
	/**
	 * Keyed by team id, which is the same number as the instance id from getInstanceIdByUser.
	 */
	private final Hashtable<Integer,TeamLock> teamLockList = new Hashtable<Integer,TeamLock>();
	/**
	 * -1 means not yet loaded; if the database itself returns -1, the cache never fills and every
	 * call queries again.
	 */
	private int teamSize = -1; 
	private int numberOfTeams = -1;
	
	public Condition(Experiment experiment, String conditionId) throws RemoteException, MalformedURLException, NotBoundException, SQLException, UnknownHostException {
		this.experiment = experiment;
		this.conditionId = conditionId;
		// Runs after both fields are set, because the registry name is derived from the experiment
		// id and conditionId.
		RemoteRMIRegistry.rebind(this);
	}
	
	public static String getRegistryName(String experimentId, String conditionId)
	{
		// For example, experiment "E1" and condition "C2" give "E1.C2".
		return experimentId + "." + conditionId;
	}
	
	public String getRegistryName() throws RemoteException{
		return getRegistryName(experiment.getId(), conditionId);
	}	
		
	public void unbind() throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException{
		RemoteRMIRegistry.unbind(this);
	}

	public CentralControlModuleInterface getCCM() throws RemoteException{
		return experiment.getCCM();
	}
	
	public String getId(){
		return conditionId;
	}
	public ExperimentInterface getExperiment()
	{
		return experiment;
	}
	public String getExperimentId() throws RemoteException{
		return experiment.getId();
	}

	public boolean isFirstSession(int sessionindex) throws  RemoteException, SQLException, MalformedURLException, NotBoundException
	{
		// Queries the specification again on every call; the first index is not cached.
		if (sessionindex==db_getFirstSessionIndex())
			return true;
		else
			return false;
	}
	
	public Vector<String> getActiveInstanceIds() throws RemoteException{
		Vector<String> result = new Vector<String>(1);
		// Ids are returned as decimal strings, in the order the instances were added.
		for (InstanceInterface instance: (Vector<InstanceInterface>)activeInstances.clone())
			result.add(""+instance.getInstanceId());
		return result;
	}
	
	public int getInstanceIdByUser(UserInterface user) throws RemoteException, SQLException
	{
		// Returns the team id stored in the team table for this user; join treats -1 as "not
		// assigned to a team".
		return getCCM().dbSFECTeam_getInstanceId(getExperimentId(), conditionId, user.getId());
	}
	
	public InstanceInterface getInstanceByUser(UserInterface user) throws RemoteException
	{
		// Returns the first active instance that accepts the user, or null when none does.
		for (InstanceInterface instance: (Vector<InstanceInterface>)activeInstances.clone())
			if (instance.belongs(user))
				return instance;
		return null;
	}
	
	public InstanceInterface getInstanceFromId(int instanceId) throws RemoteException
	{
		for (InstanceInterface instance: (Vector<InstanceInterface>)activeInstances.clone())
			if (instance.getInstanceId()==instanceId)
				return instance;
		return null;
	}
	
	public Vector<UserInterface> getTeamMembers(int teamid) throws RemoteException, SQLException, MalformedURLException, NotBoundException{
		return getCCM().dbSFECTeam_getUserIds_TeamMembers(experiment.getId(), conditionId, teamid);
	}
	
	public boolean isNoActiveInstances(){
		return activeInstances.isEmpty();
	}
	
	public synchronized boolean join(UserInterface user) throws Exception{
		boolean result = true;
		InstanceInterface instance;

		// When the id is -1, neither list is touched and the method returns false.
		int instanceId = getInstanceIdByUser(user);
		if (instanceId!=-1){
			// Removing and then adding keeps exactly one entry for the user and moves it to the
			// end of the list.
			activeUsers.remove(user);							//first remove from active (because user may already exist in active)
			activeUsers.add(user);
			//for the first player who joins the condition, initialize the instance for that condition to start
			if (isFirstTeamMember(user)){
				instance = new Instance(this,instanceId);
				activeInstances.add(instance);
			}
			else{
				instance = getInstanceFromId(instanceId);
			}
			// If the instance refuses the user, quit undoes the add to activeUsers and tells the
			// active instances about the quit.
			result = instance.join(user);
			if (!result){				//failed to join a team, return false 
				quit(user);
			}
		}
		else{
			result = false;
		}
		System.out.println("joinSFEC is called by "+user+"...Done");
		
		return result;
	}
	
	public boolean isDone_basedOnUser (UserInterface user) throws RemoteException, SQLException, MalformedURLException, NotBoundException {
		int instanceId = getInstanceIdByUser(user);
		// A condition is done for a user once the team's session index has moved past the
		// specification's last session; for example, last 3 and current 4 gives true, and current
		// 3 gives false.
		int last_session_index = db_getLastSessionIndex();
		int cur_session_index =  getCCM().dbSFECInstance_getSessionIndex(experiment.getId(), conditionId, instanceId);
		if(cur_session_index>last_session_index)
			return true;
		else
			return false;
	}	
	
	public boolean isDone_basedOnInstance (InstanceInterface instance) throws RemoteException, SQLException, MalformedURLException, NotBoundException {
		// Same test as isDone_basedOnUser, but the session index is read from the given instance
		// instead of being looked up by user.
		int cur_session_index =  instance.db_getSessionIndex();
		int last_session_index = db_getLastSessionIndex();
		if(cur_session_index>last_session_index)
			return true;
		else
			return false;
	}		
	
	public synchronized boolean quit(UserInterface user) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException{
		// Instances are told only if the user was in activeUsers; either way the method returns
		// true, so the result does not show whether the user was active.
		if (activeUsers.remove(user)){ 
			//iterate over a copy, so that instances can be removed from activeInstances meanwhile
			Vector<InstanceInterface> instances = (Vector<InstanceInterface>)activeInstances.clone();
				for (InstanceInterface instance: instances) {
					// Every active instance receives the quit, including teams the user is not in;
					// each instance decides what the call means for it.
					instance.quit(user);
				}
			return true;
		}
		else
			return true;
	}
	
	public Vector<UserInterface> getActiveUsers() {
		// Returns the live vector rather than a copy, so changes a caller makes alter this
		// condition's state.
		return activeUsers;
	}
	public int getTeamNum(){
		// Stays -1 until db_getNumberOfTeams has been called once.
		return numberOfTeams;
	}
	public int db_getNumberofPlayers() throws RemoteException, SQLException{
		return getCCM().dbSFECSpec_getNumPlayers(db_getConditionSpecificationId());
	}
	
	public boolean isAgent(UserInterface user) throws RemoteException, SQLException{
		String ap = dbSFECTeam_getAbstractplayer(user);
		// An abstract player value beginning with "@" marks an agent rather than a human subject.
		if (ap.startsWith("@"))
			return true; 
		return false;
	}
	
	public String getAgentAlg(UserInterface user) throws RemoteException, SQLException{
		String ap = dbSFECTeam_getAbstractplayer(user);
		// Takes the text between the leading "@" and the last "@"; for example "@Greedy[3]@1"
		// gives "Greedy[3]". The value must contain a second "@" after position 0.
		int i = ap.lastIndexOf("@");	//get the last @
		return ap.substring(1,i);
	}
	
	//given agent name, get the algorithm name (exclude [parameter], if any)
	public String getAgentClassName(UserInterface user) throws RemoteException, SQLException{
		String alg = getAgentAlg(user);
		// For example, "Greedy[3]" gives "Greedy", and "Greedy" with no bracket is returned whole.
		int i = alg.indexOf("[");
		if (i== -1)
			return alg;
		return alg.substring(0,i);
	}
	
	//given agent name, get the class parameter (exclude algorithm name, can be none)
	public String getAgentParameter(UserInterface user) throws RemoteException, SQLException{
		String alg = getAgentAlg(user);
		int i = alg.indexOf("[");
		// For example, "Greedy[3]" gives "3"; with no "[" the result is an empty string.
		int j = alg.indexOf("]");
		if (i== -1)
			return "";
		return alg.substring(i+1,j);
	}
	
	public boolean isFirstTeamMember(UserInterface user) throws RemoteException, SQLException{
		int TeamID=getInstanceIdByUser(user);
		// This depends only on activeInstances, so a team whose instance was removed is treated as
		// new again.
		if (getInstanceFromId(TeamID)==null)
			return true;
		else
			return false;
	}
	
	public int db_getFirstTrialIndexOfSessionIndex(int sessionIndex) throws RemoteException, SQLException, MalformedURLException, NotBoundException{
		// Goes from the condition specification to the session specification at sessionIndex, then
		// to that session's first trial index.
		return getCCM().dbTrialSpecSeq_getFirstTrialIndex(getCCM().dbSessionSpecSeq_getSessionSpecificationId(db_getConditionSpecificationId(), sessionIndex));
	}
	
	public int db_getFirstSessionIndex() throws RemoteException, SQLException, MalformedURLException, NotBoundException{
		return getCCM().dbSessionSpecSeq_getFirstSessionIndex(db_getConditionSpecificationId());
	}
	
	public int db_getLastSessionIndex() throws RemoteException, SQLException, MalformedURLException, NotBoundException{
		return getCCM().dbSessionSpecSeq_getLastSessionIndex(db_getConditionSpecificationId());
	}
	
	public int db_getCurrentTrialIndex(int instanceId, int sessionIndex) throws RemoteException, SQLException{
	return getCCM().dbSession_getCurrentTrialIndex(experiment.getId(), conditionId,instanceId, sessionIndex);
	}
	
	public boolean isTeamTrial(UserInterface user) throws Exception{
		int TrialIndex, SessionIndex;
	    int Teamid = getInstanceIdByUser(user);
	    // For a team already stored, a temporary Instance is built only to read its current
	    // session and trial; it is not added to activeInstances. A team not yet stored starts at
	    // the first session and its first trial.
	    if (Instance.dbSFECInstance_existsInDatabase(getExperimentId(), conditionId, Teamid)){
	        //retrieve the current trial from the database
	        InstanceInterface instance = new Instance(this,Teamid);
	        TrialIndex=instance.getSession().db_getCurrentTrialIndex();
	        SessionIndex=instance.getSession().getSessionIndex();
	    }
	    else{
	        SessionIndex=db_getFirstSessionIndex();
	        TrialIndex=db_getFirstTrialIndexOfSessionIndex(SessionIndex);
	    }
	    return isTeamTrial(SessionIndex,TrialIndex);
	}

	private boolean isTeamTrial(int sessionIndex, int TrialIndex) throws RemoteException, SQLException{

		String conditionSpecificationId=db_getConditionSpecificationId();
		String sessionSpecificationId= getCCM().dbSessionSpecSeq_getSessionSpecificationId(conditionSpecificationId,sessionIndex);
		String trialSpecificationId= getCCM().dbTrialSpecSeq_getTrialSpecificationId(sessionSpecificationId,TrialIndex);
		int numoftrialplayers = getCCM().dbTrialSpec_getNumPlayers(trialSpecificationId);
		int numofteamplayers = db_getTeamSize();
		System.out.println("numoftrialplayers = "+numoftrialplayers +"numofteamplayers = "+ numofteamplayers);
		// True only when the trial needs more than one player and exactly the team size; with a
		// team of 2, a 2-player trial gives true, while 1- or 3-player trials give false.
		if ((numoftrialplayers>1)&&(numoftrialplayers== numofteamplayers))//number of players > 1 and match number of team players
			return true;
		else
			return false;
	}

	
	//-------------------------------
	
	public synchronized TeamLockInt getTeamLock(UserInterface user) throws RemoteException, SQLException{
		// Locks are created lazily, one per team id; synchronization keeps two callers from
		// creating two locks for the same team.
		Integer teamid= new Integer(getInstanceIdByUser(user));
		if (!teamLockList.containsKey(teamid))	{
			try{
				teamLockList.put(teamid, new TeamLock(teamid,this));}
			catch(Exception e)
			{
				// On a construction failure nothing is stored, so the get below returns null and
				// the next call tries again.
				System.out.println("failed to create team lock");
				e.printStackTrace();
			}
		}
		return teamLockList.get(teamid);		
	}	
	
	/**
	 * Not synchronized with join and quit; it relies on Vector's own locking.
	 */
	public boolean removeActiveInstance(Instance instance){
		return activeInstances.remove(instance);
	}
	
	public Vector<String> getTeamLockNameList()
	{	
		Vector<String> result = new Vector<String>(1);		
		// The order follows the Hashtable enumeration and is not sorted by team id.
		Enumeration<Integer> keys = teamLockList.keys();
		String strTeamID = "";
		while(keys.hasMoreElements()){
			strTeamID = keys.nextElement().toString();
			result.add(new String(strTeamID));
		}
		return result;
		
	}
	
	
	public TeamLockInt getTeamLockbyTeamID(int teamid){
		return (TeamLockInt)teamLockList.get(new Integer(teamid));
	}
	
	public void removeTeamLockbyTeamID(int teamid){
		teamLockList.remove(new Integer(teamid));
	}
	
	public String getPreviousEmphasis(String cemphasis) throws RemoteException, SQLException{
		int preorder;
		// Finds the order of the given emphasis and returns the emphasis one step earlier; order 3
		// gives the emphasis at order 2, while order 0, or the default 0 for an unknown emphasis,
		// gives an empty string.
		int corder=dbEmphasis_getMaxEmphasisOrder(cemphasis);
		String pemphasis="";
		preorder=corder-1;
		if (preorder>=0)
			{
				pemphasis=dbEmphasis_getEmphasis_ByOrder(preorder);
			}
		return pemphasis;
	}
	
	public boolean hasSpecialProtocolAlgorithm() throws RemoteException, SQLException {
		// Any non-empty protocol algorithm string counts as a special protocol.
		if(dbSFECSpec_getProtocolAlgorithm().length()>0)
			return true;
		else
			return false;
	}
	
	//escape single quotes for use inside a quoted SQL literal
	private static String sqlEscape(Object value) {
		// Doubling quotes keeps a value such as O'Neil inside its quoted literal as O''Neil; a
		// null value becomes the text "null".
		return String.valueOf(value).replace("'", "''");
	}
	
	public String dbSFECSpec_getProtocolAlgorithm() throws RemoteException, SQLException {
      String query = "SELECT ProtocolAlgorithm FROM   "
         + "SFECSpec          WHERE (SFECSpec_ID    = '"
         + sqlEscape(db_getConditionSpecificationId()) + "')";
	         
	      return SQLQueries.sqlGetString(query);
	}	
	
	public boolean dbSFECSpec_isAdaptive() throws SQLException, RemoteException {
	      String query = "SELECT Adaptive FROM   "
	         + "SFECSpec WHERE (SFECSpec_ID = '"
	         + sqlEscape(db_getConditionSpecificationId()) + "')";
		      SQLResult sql_result = new SQLResult(query);
		      // The finally block releases the query resources even when reading the row throws.
		      try {
		      ResultSet result_set = sql_result.result_set;

		      // get the first element of the list
		      boolean result =false;
		      if (result_set.next()) {
		    	  String val=result_set.getString(1);
		    	  // Only the exact value "Y" means adaptive; any other value, or no row, gives
		    	  // false.
		    	  if (val.compareTo("Y")==0)
		    		  result=true;
		    	  else
		    		  result=false;
		      }
		      return result;
		      } finally {
		    	  sql_result.cleanup();
		      }
	}	
	
	public boolean dbSessionSpec_getScoreAverage(String snspec) throws RemoteException, SQLException {
	      String query = "SELECT ScoreAverage FROM   "
	         + "SessionSpec  WHERE (SessionSpec_ID = '"
	         + sqlEscape(snspec) + "')";
		      SQLResult sql_result = new SQLResult(query);
		      ResultSet result_set = sql_result.result_set;

		      boolean result =false;
		      // A missing session specification row gives false.
		      if (result_set.next())
		    	  result=result_set.getBoolean(1);
		      
		      sql_result.cleanup();
		      return result;
	}	
	
	public String dbEmphasis_getEmphasis_ByOrder(int order) throws RemoteException, SQLException {
	      String query = "SELECT Emphasis         FROM   "
	         + "Emphasis         WHERE (SFECSpec_ID   = '"
	         + sqlEscape(db_getConditionSpecificationId()) + "') "
	         + "AND   (EmphasisOrder =  " + order + " ) ";
		      return SQLQueries.sqlGetString(query);
	}	

	public String dbEmphasis_getPInstruction_ByOrder(int order) throws RemoteException, SQLException {
	      String query = "SELECT PInstruction     FROM   "
	         + "Emphasis         WHERE (SFECSpec_ID   = '"
	         + sqlEscape(db_getConditionSpecificationId()) + "') "
	         + "AND   (EmphasisOrder =  " + order + " ) ";
	      return SQLQueries.sqlGetString(query);
	}	
	
	public String dbEmphasis_getTInstruction_ByOrder(int order) throws RemoteException, SQLException {
	      String query = "SELECT TInstruction     FROM   "
	         + "Emphasis         WHERE (SFECSpec_ID   = '"
	         + sqlEscape(db_getConditionSpecificationId()) + "') "
	         + "AND   (EmphasisOrder =  " + order + " ) ";
				      return SQLQueries.sqlGetString(query);
	}	
	
	public int dbSessionSpecSeq_getMaxEmphasisOrder(int snindex) throws RemoteException, SQLException {
	      String query = "SELECT Max(EmphasisOrder)  FROM       "
	         + "SessionSpecSeq  WHERE     (SFECSpec_ID  = '"
	         + sqlEscape(db_getConditionSpecificationId()) + "') "
	         + "AND       (SessionIndex =  " + snindex   + " ) ";
	         
				      return SQLQueries.sqlGetInt(query, -1);// -1 when no emphasis order exists yet
	}	
	
	public int dbSessionSpec_getMaxRandom(String snspec) throws RemoteException, SQLException {
	      String query = "SELECT MaxRandom         FROM   "
	         + "SessionSpec       WHERE (SessionSpec_ID = '"
	         + sqlEscape(snspec) + "')";
					      
				      // Returns 0 when the specification has no row.
				      return SQLQueries.sqlGetInt(query, 0);
	}	
	
	public int dbEmphasis_getMaxEmphasisOrder(String emphasis) throws RemoteException, SQLException {
	      String query = "SELECT Max(EmphasisOrder) FROM   "
	         + "Emphasis           WHERE (SFECSpec_ID     = '"
	         + sqlEscape(db_getConditionSpecificationId()) + "') "
	         + "AND   (Emphasis        = '" + sqlEscape(emphasis)  + "') ";
				      // The default 0 for a missing emphasis makes getPreviousEmphasis return an
				      // empty string.
				      return SQLQueries.sqlGetInt(query, 0);
	}	
	
	//Get Instance ID of the team (including teams being assigned)
	public int dbSFECTeam_getInstanceId_AssignedTeamNum() throws RemoteException, SQLException {
	      String query = "SELECT distinct MAX(SFECIns_ID) FROM            "
	         + "SFECTeam        WHERE          (SFE_ID       = '"
	         + sqlEscape(experiment.getId()) + "') "
	         + "AND            (SFEC_ID      = '"
	         + sqlEscape(conditionId)      + "') ";
	         
	         
				      // Returns 0 when the query yields no value.
				      return SQLQueries.sqlGetInt(query, 0);
	}		
	
	
	
	public String dbSFECTeam_getAbstractplayer(UserInterface user) throws RemoteException, SQLException {
	      String query = "SELECT AbstractPlayer FROM   "
	         + "SFECTeam       WHERE (SFE_ID      = '"
	         + sqlEscape(experiment.getId()) + "') "
	         + "AND   (SFEC_ID     = '" + sqlEscape(conditionId)    + "') "                              
	         + "AND   (User_ID     = '" + sqlEscape(user.getId()) + "') ";
				      return SQLQueries.sqlGetString(query);
	}	

	
	public int db_getTeamSize()  throws RemoteException, SQLException {
		if (teamSize == -1)// if teamSize not yet cached
			teamSize = getCCM().dbSFEC_getTeamSize(experiment.getId(), conditionId);
		return teamSize;
	}
		
	public int db_getNumberOfTeams() throws RemoteException, SQLException {
		if (numberOfTeams == -1) // if number of Team not yet cached
			numberOfTeams = getCCM().dbSFEC_getNumTeam(experiment.getId(), conditionId);
		return numberOfTeams;
	}
	
	public String db_getConditionSpecificationId() throws RemoteException, SQLException {
		if (conditionSpecificationId == null) // if db_getConditionSpecificationId not yet cached
			conditionSpecificationId = getCCM().dbSFEC_getConditionSpecificationId(experiment.getId(), conditionId);
		return conditionSpecificationId;
	}	
	

	
	public Vector<Integer> db_getAssignedTeam() throws RemoteException, SQLException{
		return getCCM().dbSFECTeam_getAssignedTeam(experiment.getId(),conditionId);
	}
	
	public int db_getNonAgentTeamSize() throws RemoteException, SQLException// get the number of nonagent in a team.
	{//get Team size - # of abstractplayers that are ALG only (then it becomes # of abstractplayers that are subjects only)
		// For example, a team size of 4 with one agent abstract player gives 3 human members.
		return db_getTeamSize()-db_getAbstractPlayerAgentList().size();
	}
	
	public Vector<String> db_getAbstractPlayerAgentList() throws RemoteException, SQLException
	{
		return getCCM().dbSessionAgentSeqSpec_getListOf_AbstractPlayer_AGENTS(db_getConditionSpecificationId());
	}	
	
	public Vector<String> db_getAbstractPlayerSubjectList() throws RemoteException, SQLException
	{
		return getCCM().dbSessionAgentSeqSpec_getListOf_AbstractPlayer_SUBJECTS(db_getConditionSpecificationId());
	}	

	public synchronized int dbSFECTeam_getMinInstanceId_NextAssignedTestTeamID() throws RemoteException, SQLException {
		// Test teams use ids below -1, and each new one is one below the current minimum.
		String query = "SELECT Min(SFECIns_ID) FROM   SFECTeam WHERE (SFE_ID     = '"+ sqlEscape(experiment.getId()) + "') "
			         + "AND   (SFEC_ID    = '" + sqlEscape(conditionId) + "') "
			         + "AND   (SFECIns_ID < -1) ";
		SQLResult sql_result = new SQLResult(query);
		ResultSet result_set = sql_result.result_set;

		boolean more = result_set.next();
		int result = -2;
		if (more) {
			// With minimum -5 the result is -6. With no test teams, MIN yields SQL NULL, which
			// getInt reads as 0, giving -1; the clamp below then turns that into -2.
			result = result_set.getInt(1) - 1;
		}
		if (result > -2)
				result = -2;

		sql_result.cleanup();
		return result;
	}
	
	//Get the max Instance ID of the team
	public int dbSFECTeam_getMaxInstanceId_MaxTeamID() throws RemoteException, SQLException {	      
		String query = "SELECT Max(SFECIns_ID) FROM   "
	             + "SFECTeam WHERE (SFE_ID  = '"+ sqlEscape(experiment.getId()) + "') "					         	
	             + "AND   (SFEC_ID = '" + sqlEscape(conditionId) + "') ";
	      SQLResult sql_result = new SQLResult(query);
	      ResultSet result_set = sql_result.result_set;
	
	      // The loop keeps the value of the last row; an aggregate yields a single row, and a NULL
	      // maximum reads as 0, so -1 remains only when no row is returned at all.
	      boolean more = result_set.next();	      
	      int num = -1;
	      while (more) {
	    	  num = result_set.getInt(1);
	    	  more = result_set.next();
	      }
	      sql_result.cleanup();
	      // The method name is taken from the stack trace of a new Exception, so the log line
	      // names this method.
	      System.out.println( new Exception ( ).getStackTrace()[0].getMethodName() 
	    		  + ": result = " + num);	      

	      return num;
	}	
	
	public Vector<String> createAgentNameList(Vector<String> agentList, int sfecins)throws RemoteException {			
		return getCCM().createAgentNameList(experiment.getId(), conditionId, agentList, sfecins);
		}
	
	public boolean dbSFEC_getNumTeams_infiniteplayer() throws RemoteException, SQLException{
		
		String query = "SELECT Num_Teams FROM   SFEC " +
				       "WHERE (SFE_ID  = '"+ sqlEscape(experiment.getId()) + "') "					         	
			           + "AND   (SFEC_ID = '" + sqlEscape(conditionId) + "')";
			
		SQLResult sql_result = new SQLResult(query);
	
		ResultSet result_set = sql_result.result_set;
		boolean more = result_set.next();	      
	    // -1 is kept when the condition has no row, which the check below reports as infinite
	    // teams.
	    int num = -1;
		while (more) {
			  num = result_set.getInt(1);
			  more = result_set.next();
	    } 
		sql_result.cleanup();
		// Any stored value of -1 or lower, or a missing row, means an unlimited number of teams; a
		// NULL Num_Teams reads as 0 and counts as finite.
		if (num <= -1){
		    System.out.println( new Exception ( ).getStackTrace()[0].getMethodName() 
		    		  + ": result = " + "infinite teams");	      
			return true;
		}
			
        System.out.println( new Exception ( ).getStackTrace()[0].getMethodName() 
      		  + ": result = " + "finite teams");	      
  
		return false;
	}

}
