/*
 * Declares the remote contract of one condition of an experiment. Every method is meant to be
 * called through an RMI stub, so each declares RemoteException. Callers use it to reach the parent
 * experiment, to track team locks and game instances by user or by numeric id, to let users join
 * and quit, and to read condition and session settings. Methods that also declare SQLException
 * read stored data. Those that add MalformedURLException and NotBoundException can fail the way an
 * RMI registry lookup fails.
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

public interface ConditionInterface extends Registerable, Identifiable {

	/**
	 * Declares RemoteException, so even reading the id is a remote call that can fail.
	 */
	public String getId() throws RemoteException;

	/*
	 * Parent info (Experiment)
	 */

	public ExperimentInterface getExperiment() throws RemoteException;

	/**
	 * Gives the parent's id directly, without first fetching the remote experiment object.
	 */
	public String getExperimentId() throws RemoteException;

	/**
	 * Removes this condition from the registry; NotBoundException is declared for the case where
	 * no binding exists.
	 */
	public void unbind() throws RemoteException, MalformedURLException,
			NotBoundException, UnknownHostException;

	/*
	 * Database functions
	 */

	public Vector<String> getTeamLockNameList() throws RemoteException;

	/**
	 * The int team id is the same kind of key that getTeamLockbyTeamID and removeTeamLockbyTeamID
	 * take.
	 */
	public Vector<UserInterface> getTeamMembers(int nteamId)
			throws RemoteException, SQLException, MalformedURLException,
			NotBoundException;

	public Vector<UserInterface> getActiveUsers() throws RemoteException;

	/**
	 * Finds a team lock from a user; only this form declares SQLException, while the team-id form
	 * does not.
	 */
	public TeamLockInt getTeamLock(UserInterface user) throws RemoteException,
			SQLException;

	public TeamLockInt getTeamLockbyTeamID(int nteamID) throws RemoteException;

	public void removeTeamLockbyTeamID(int nteamID) throws RemoteException;

	int db_getFirstSessionIndex() throws RemoteException, SQLException,
			MalformedURLException, NotBoundException;

	public boolean isNoActiveInstances() throws RemoteException;

	/**
	 * One of two forms of the done test, keyed by user; the other is keyed by instance. Both may
	 * touch the database and the registry.
	 */
	public boolean isDone_basedOnUser(UserInterface user)
			throws RemoteException, SQLException, MalformedURLException,
			NotBoundException;

	public boolean isDone_basedOnInstance(InstanceInterface instance)
			throws RemoteException, SQLException, MalformedURLException,
			NotBoundException;

	/**
	 * Returns the remote instance object, while getInstanceIdByUser returns only its int id and
	 * may read the database.
	 */
	public InstanceInterface getInstanceByUser(UserInterface user)
			throws RemoteException;

	public InstanceInterface getInstanceFromId(int instanceId)
			throws RemoteException;

	public int getInstanceIdByUser(UserInterface user) throws RemoteException,
			SQLException;

	/**
	 * Ids come back as strings, while getInstanceFromId takes an int, so callers convert between
	 * the two.
	 */
	public Vector<String> getActiveInstanceIds() throws RemoteException;

	/**
	 * Declares plain Exception, so callers must handle any checked exception; the boolean reports
	 * the outcome.
	 */
	public boolean join(UserInterface user) throws RemoteException,
			SQLException, Exception;

	/**
	 * Declares the same registry exceptions as unbind, including UnknownHostException.
	 */
	public boolean quit(UserInterface user) throws RemoteException,
			MalformedURLException, NotBoundException, UnknownHostException;

	public boolean isTeamTrial(UserInterface user) throws RemoteException,
			SQLException, MalformedURLException, NotBoundException, Exception;

	/**
	 * Every agent query takes a user, so agent settings are looked up per user within this
	 * condition.
	 */
	public boolean isAgent(UserInterface user) throws RemoteException,
			SQLException;

	public String getAgentAlg(UserInterface user) throws RemoteException,
			SQLException;

	public String getAgentClassName(UserInterface user) throws RemoteException,
			SQLException;

	public String getAgentParameter(UserInterface user) throws RemoteException,
			SQLException;

	public Vector<Integer> db_getAssignedTeam() throws RemoteException,
			SQLException;

	public String db_getConditionSpecificationId() throws RemoteException,
			SQLException;

	public int db_getTeamSize() throws RemoteException, SQLException;

	public int getTeamNum() throws RemoteException;

	/**
	 * Takes the session spec id as a String, as dbSessionSpec_getMaxRandom does, unlike the int
	 * keys used elsewhere.
	 */
	public boolean dbSessionSpec_getScoreAverage(String nSessionSpecId)
			throws RemoteException, SQLException;

	public int dbSessionSpec_getMaxRandom(String nSessionSpecId)
			throws RemoteException, SQLException;

	public int db_getNonAgentTeamSize() throws RemoteException, SQLException;

	public Vector<String> db_getAbstractPlayerAgentList()
			throws RemoteException, SQLException;

	public Vector<String> db_getAbstractPlayerSubjectList()
			throws RemoteException, SQLException;

	boolean hasSpecialProtocolAlgorithm() throws RemoteException, SQLException;

	String dbSFECSpec_getProtocolAlgorithm() throws RemoteException,
			SQLException;

	public boolean dbSFECSpec_isAdaptive() throws RemoteException, SQLException;

	public int dbSessionSpecSeq_getMaxEmphasisOrder(int nTrialIndex)
			throws RemoteException, SQLException;

	public int dbEmphasis_getMaxEmphasisOrder(String nEmphasisId)
			throws RemoteException, SQLException;

	String dbEmphasis_getPInstruction_ByOrder(int nEmphasisId)
			throws RemoteException, SQLException;

	String dbEmphasis_getTInstruction_ByOrder(int nEmphasisId)
			throws RemoteException, SQLException;

	String dbEmphasis_getEmphasis_ByOrder(int nEmphasisId) throws RemoteException,
			SQLException;

	int db_getNumberofPlayers() throws RemoteException, SQLException;

	int db_getLastSessionIndex() throws RemoteException, SQLException,
			MalformedURLException, NotBoundException;

	int dbSFECTeam_getMinInstanceId_NextAssignedTestTeamID()
			throws RemoteException, SQLException;

	Vector<String> createAgentNameList(Vector<String> tempList, int nabstractPlayerAgentType)
			throws RemoteException;

	boolean dbSFEC_getNumTeams_infiniteplayer() throws RemoteException,
			SQLException;

	int dbSFECTeam_getMaxInstanceId_MaxTeamID() throws RemoteException,
			SQLException;

	/**
	 * Takes the concrete Instance class rather than InstanceInterface.
	 */
	boolean removeActiveInstance(Instance instance) throws RemoteException;

	int db_getNumberOfTeams() throws RemoteException, SQLException;

	boolean isFirstSession(int nSessionIndex) throws RemoteException,
			SQLException, MalformedURLException, NotBoundException;

}
