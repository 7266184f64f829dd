/*
 * Declares the remote operations of the central control module: creating experiment specifications
 * and conditions, starting and stopping experiments, users joining and quitting, assigning users
 * and agents to teams, and reading or moving the current session and trial position of a team.
 * Experiments are passed as String ids, conditions mostly as String ids within an experiment, and
 * teams or instances as int ids. Every method declares RemoteException, so any call can fail in
 * transport and callers must handle it.
 */
package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

import remoteregistry.Registerable;

/**
 * Because it extends Registerable, any implementation is also a Registerable and can be passed
 * wherever one is expected.
 */
public interface CentralControlModuleInterface extends Registerable {
	/*
	 *  This interface is the interface to CentralControlModule
	 */
	public boolean dbSFE_INSERT_createSFE(String SpecificationID,String SpecificationDescription,String creatorID,
										  String PreSpecId,String ForceAdvanceThreshold, String ForceAdvanceThresholdType) throws RemoteException, SQLException;
	/**
	 * Takes the experiment id as a String, while stopExperiment takes the ExperimentInterface
	 * object itself; the declared UnknownHostException and NotBoundException mean callers must
	 * handle host and registry lookup failures as well as SQL errors.
	 */
	public void startExperiment(String experimentId) throws RemoteException, SQLException, 
										MalformedURLException, UnknownHostException, NotBoundException;
	public boolean stopExperiment(ExperimentInterface expref) throws RemoteException, MalformedURLException, UnknownHostException, NotBoundException;
	/**
	 * Takes no argument, so unlike stopExperiment it has no single experiment as its target, and
	 * it returns no result.
	 */
	public void stop() throws RemoteException, MalformedURLException, 
								NotBoundException, UnknownHostException;
	/**
	 * Declares only RemoteException and SQLException, so unlike startExperiment it cannot pass
	 * registry lookup errors to its caller.
	 */
	public void startAllExperimentsAndAllConditions() throws RemoteException, SQLException; 
	/**
	 * NumTeam and TeamSize are ints; dbSFEC_getNumTeam and dbSFEC_getTeamSize further down return
	 * ints for an experiment and condition pair.
	 */
	public boolean dbSFEC_INSERT_createCondition(String ConditionID,String CSpecID,String Description,
												 String RequiredUserID,int NumTeam,int TeamSize) throws RemoteException, SQLException;
	/**
	 * Credentials and role arrive as plain Strings with a boolean result, whereas quit takes the
	 * UserInterface object of a user already present.
	 */
	public boolean joinCCM(String userID,String password,String role) throws RemoteException, SQLException;
	public boolean quit(UserInterface user) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException;
	/**
	 * Also declares java.lang.Exception, so every caller must catch or rethrow Exception in
	 * general, not only the remote and SQL cases.
	 */
	public boolean dbScore_isCurrentTrialDone(ConditionInterface cref,UserInterface user) throws RemoteException, SQLException, Exception; 
	public int dbPreassignmentAndUsers_getPreassignedGroupofUser(String specificationID,String userID) throws RemoteException, SQLException;
	public Vector <UserInterface> getScheduledUnassignQUList(String eid, String cid, String csid, int iid) throws RemoteException, SQLException;
	/**
	 * Takes both specification ids and the running experiment's ids; the condition here is an int,
	 * unlike the String conditionId used by most other methods.
	 */
	public Vector <UserInterface> getUnquailfiedPreassignedUserList(String EXPERIMENT_SPECIFICATION_ID, String CONDITION_SPECIFICATION_ID, String experimentId,int conditionId) throws RemoteException, SQLException;
	public Vector <String> dbSessionAgentSeqSpec_getAbstractPlayerList(String SessionSpecID) throws RemoteException, SQLException;
	/**
	 * Returns void, unlike the boolean-returning create methods, so the caller has no result value
	 * to check.
	 */
	public void dbSFECTeam_INSERT_assignPlayer(String experimentId, String conditionId,int teamId, String userId,String playerRoleId) throws RemoteException, SQLException;
	public Vector <ExperimentInterface> getActiveExperiments() throws RemoteException;
	/**
	 * Unlike getActiveExperiments, this lookup also declares SQLException, MalformedURLException
	 * and NotBoundException, so callers need a handler for each.
	 */
	public Vector <ExperimentInterface> dbSFECTeam_getValidExperimentList(String userId) throws RemoteException, SQLException, MalformedURLException, NotBoundException;
	public Vector <String> dbSFE_getExperimentIds() throws RemoteException, SQLException;
	public Vector <String> dbSFEC_getConditionIds(String experimentId) throws RemoteException, SQLException;
	public Vector <UserInterface> getActiveUserList() throws RemoteException;
	public UserManagerInt getUserManagerInt() throws RemoteException;
	public SimulationManagerInterface getSimServerManagerInt() throws RemoteException;
	public Vector <String> getActiveExperimentIds() throws RemoteException;
	public String dbSFE_getPreSpec(String experimentId) throws RemoteException, SQLException;
	/**
	 * Returns the threshold as an int although dbSFE_INSERT_createSFE accepts
	 * ForceAdvanceThreshold as a String; the threshold type is read back separately as a String by
	 * dbSFE_getThresholdType.
	 */
	public int dbSFE_getThreshold(String experimentId) throws RemoteException, SQLException;
	public ExperimentInterface getActiveExperiment(String experimentId)  throws RemoteException;
	public String dbSFE_getThresholdType(String experimentId) throws RemoteException, SQLException;
	public Vector <Integer> getUnassignedTeam(ConditionInterface condition) throws RemoteException, SQLException;
	public String dbSFEC_getDescription(String experimentId, String conditionId) throws RemoteException, SQLException;
	public Vector <UserInterface> dbSFECTeam_getUserId_getAssignedTestUsers(String experimentId, String conditionId) throws RemoteException, SQLException;
	public Vector <Integer> dbSFECTeam_getInstanceId_nextAssignedTestTeam(String experimentId, String conditionId) throws RemoteException, SQLException;
	public Vector <String> dbSFECTeam_getUserId_Players(String experimentId, String conditionId) throws RemoteException, SQLException;
	public Vector <UserInterface> dbSFECTeam_getUserIds_AssignedExperimentUser(String experimentId, String conditionId) throws RemoteException, SQLException;
	public Vector <String> dbUsers_getAllUsers() throws RemoteException, SQLException;
	public Vector <UserInterface> dbUsers_getAllNonAgentUsers() throws RemoteException, SQLException;
	public Vector <String> dbSFECSpec_getConditionSpecificationId() throws RemoteException, SQLException;
	public Vector <String> getUnstartedExperimentIds() throws RemoteException, SQLException;
	public Vector <UserInterface> dbPreassignmentAndUsers_getPreassignedUsers(String experimentId) throws RemoteException, SQLException;
	public Vector <UserInterface> dbSFECTeam_getUserIds_TeamMembers(String experimentId, String conditionId, int instanceId) throws RemoteException, SQLException;
	/**
	 * A trial position is only meaningful within a session: setCurrentTrialIndexbyTeamIDandSNIndex
	 * below needs the same experiment, condition, team and session index plus the trial index.
	 */
	public void setCurrentSessionIndexbyInstanceId(String experimentId, String conditionId, int teamId, int sessionIndex) throws RemoteException, SQLException;	
	public void setCurrentTrialIndexbyTeamIDandSNIndex(String experimentId, String conditionId, int teamId, int sessionIndex, int trialIndex) throws RemoteException, SQLException, MalformedURLException, NotBoundException, UnknownHostException;
	/**
	 * Takes the same five keys as the trial setter above, so one experiment, condition, team,
	 * session index and trial index together select the scores it addresses.
	 */
	public void dbScore_DELETE_fromSessionTrial(String experimentId, String conditionId, int teamId, int sessionIndex, int trialIndex) throws RemoteException, SQLException;	
	/**
	 * Here the team is passed as instanceId between trialSeqSpecId and sessionIndex; the three
	 * trailing ints differ in order from the setters above, and a swapped pair still compiles.
	 */
	public boolean isTrialDonebyTeam(String experimentId, String conditionId, String trialSeqSpecId, int instanceId, int sessionIndex, int trialIndex) throws RemoteException,SQLException, MalformedURLException, NotBoundException;
	/**
	 * Takes the session and trial both as String ids and as int indices, so each must be supplied
	 * in both forms together.
	 */
	public void updateToNextSessionTrial(String experimentId, String conditionId, String sessionId, int instanceId, int sessionIndex, String trialId, int trialIndex) throws RemoteException, SQLException, MalformedURLException, NotBoundException, UnknownHostException;	
	/**
	 * Returns an int bound for a sequence id; the last-index getter below and the trial pair
	 * dbTrialSpecSeq_getFirstTrialIndex and dbTrialSpecSeq_getLastTrialIndex have the same shape.
	 */
	public int dbSessionSpecSeq_getFirstSessionIndex(String SessionSequenceId) throws RemoteException, SQLException;
	public int dbSessionSpecSeq_getLastSessionIndex(String SessionSpecSequenceID) throws RemoteException, SQLException;
	public String dbSessionSpecSeq_getSessionSpecificationId(String SessionSequenceId, int SessionIndex) throws RemoteException, SQLException;
	public void createAgentAccount(String accountName) throws RemoteException, SQLException;
	public boolean dbSFE_doesExperimentExist(String eid)throws RemoteException, SQLException;
	public String dbDevice_getDeviceDescription(String deviceName)throws RemoteException, SQLException;
	public String dbValidRoleOperations_getDecription(String roleName)throws RemoteException, SQLException;
	public UserInterface getUserByID(String userName) throws RemoteException;
	public int dbSFECSpec_getNumPlayers(String conditionSpecId) throws RemoteException, SQLException ;
	public String dbTrialSpecSeq_getTrialSpecificationId(String SessionSequenceId, int TrialIndex) throws RemoteException, SQLException ;
	public int dbTrialSpec_getNumPlayers(String trialSpecificationId)throws RemoteException, SQLException ;
	public int dbTrialSpecSeq_getFirstTrialIndex(String trialSpecSeqId) throws RemoteException, SQLException ;
	public int dbTrialSpecSeq_getLastTrialIndex(String TrialSpecSequenceID)throws RemoteException, SQLException ;
	/**
	 * Needs the session index as input, which dbSFECInstance_getSessionIndex returns for an
	 * experiment, condition and instance, so the two can be chained to read a team's current trial
	 * index.
	 */
	public int dbSession_getCurrentTrialIndex(String experiment_id, String condition_id, int instance_id, int currentSessionIndex) throws RemoteException, SQLException;
	public int dbSFECInstance_getSessionIndex(String experimentId, String conditionId, int instanceId) throws RemoteException, SQLException;
	/**
	 * Maps a String user id to the int instance id that the instance-keyed methods in this
	 * interface take.
	 */
	public int dbSFECTeam_getInstanceId(String experimentId, String conditionId,String userId) throws RemoteException, SQLException;
	public String dbSFEC_getConditionSpecificationId(String experimentId, String conditionId) throws RemoteException, SQLException; 
	public int dbTrialSpecSeq_getNumberofTestTrialinSession(String sessionSpecId) throws RemoteException, SQLException;
	public int dbTrialSpecSeq_getNumberofPracticeTrialinSession(String sessionSpecId) throws RemoteException, SQLException;
	public Vector <String> dbSFEC_getAllConditionIdsWithinAnExperiment(String experimentId) throws RemoteException, SQLException;
	public Vector <Integer> dbSFECTeam_getAssignedTeam(String experimeneId, String conditionId) throws RemoteException, SQLException;
	public int dbSFEC_getNumTeam(String experimeneId, String conditionId) throws RemoteException, SQLException;
	public Vector <Integer> getUnassignedTeam_FromNonInstanceableObjects(String experimeneId, String conditionId) throws RemoteException, SQLException; 
	/**
	 * Returns a boolean for the same experiment and condition pair for which dbSFEC_getNumTeam
	 * returns an int count.
	 */
	public boolean dbSFEC_getNumTeam_infiniteplayer(String experimeneId, String conditionId) throws RemoteException, SQLException; 
	public int dbSFEC_getTeamSize(String experimeneId, String conditionId) throws RemoteException, SQLException; 
	public int dbSFECTeam_getMaxTeamID(String experimeneId, String conditionId) throws RemoteException, SQLException; 
	public Vector <String> dbSessionAgentSeqSpec_getListOf_AbstractPlayer_AGENTS(String experiment_id) throws RemoteException, SQLException;
	public Vector <String> dbSessionAgentSeqSpec_getListOf_AbstractPlayer_SUBJECTS(String experiment_id) throws RemoteException, SQLException;
	/**
	 * Takes the agent names and an int count as separate arguments, so the count is not tied to
	 * agentNames.size() by its type; declares only RemoteException, no SQLException.
	 */
	public Vector<String> createAgentNameList(String experiment_id, String condition_id,Vector<String> agentNames,int numAgentsInArray) throws RemoteException;

}
