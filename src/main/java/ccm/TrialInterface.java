/*
 * Declares the remote operations a client performs on one trial: starting the simulation engine,
 * assigning roles and emphasis, and reading the trial's indexes, texts and identifiers. It also
 * covers checking readiness and practice status and quitting or ending the trial. Every method
 * declares RemoteException, so each call can fail in transport and callers must handle that.
 * Methods that also declare SQLException may run database queries on every call, so their values
 * can change between calls.
 */
package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

import remoteregistry.Registerable;

import sf.engine.SimulationInterface;
import sf.object.FinalizeException;

public interface TrialInterface extends Registerable {
	UserInterface getUserFromRole(String role)  throws RemoteException;
	/**
	 * This declares the widest set of checked exceptions in the interface, including the RMI
	 * lookup failures NotBoundException and MalformedURLException, so a caller must handle or
	 * rethrow each one.
	 */
	void startSimEng() throws RemoteException, UnknownHostException, MalformedURLException, NotBoundException, SQLException, FinalizeException;
	void assignRODO() throws RemoteException, SQLException;
	void setEmphasis() throws RemoteException, SQLException, MalformedURLException, NotBoundException;
	
	/**
	 * Among the int accessors, those that also declare SQLException can hit the database, while
	 * getTrialIndex, getIndividualIndex and getRandom declare only RemoteException.
	 */
	int getTrialIndex() throws RemoteException;
	int getIndividualIndex() throws RemoteException;
	int getNumberofPracticeTrialinSession() throws RemoteException, SQLException;
	int getRandom() throws RemoteException;
	int getMaxRandom() throws RemoteException, SQLException;
	int getLastTrialIndex() throws RemoteException, SQLException;
	int getFirstTrialIndex() throws RemoteException, SQLException;
	
	String getSimEngineId() throws RemoteException;
	String getEmphasis() throws RemoteException, SQLException;
	String getInstruction() throws RemoteException, SQLException;
	String getTitle() throws RemoteException, SQLException;
	String getSubTitle() throws RemoteException, SQLException;
	String dbTrialRole_getRole(UserInterface userIntf) throws RemoteException, SQLException;
	String getObject(String obj, String id) throws RemoteException;
	String getConfiguration() throws RemoteException, SQLException;
	String getNonTextInstructionAlg() throws RemoteException, SQLException;
	String getDevDesc(String id) throws RemoteException, SQLException;
	String getOpDesc(String id) throws RemoteException, SQLException;
	String dbTrialSpec_getTrialSpecificationId()throws RemoteException, SQLException ;
	String getFullID() throws RemoteException; 
	String getDisplayId() throws RemoteException, SQLException;
	String getOverviewID() throws RemoteException;
	String getEmphasisMessageID() throws RemoteException;
	String getInstructionID() throws RemoteException, SQLException;
	/**
	 * Along with hasSummary and endTrial, this declares InterruptedException, so the calling
	 * thread must be ready for the call to end by interruption.
	 */
	String getSummaryId() throws RemoteException, SQLException, MalformedURLException, NotBoundException, InterruptedException;
	String getTitlebyID(String id) throws RemoteException, SQLException;
	String getSubTitlebyID(String id) throws RemoteException, SQLException;
	String getInstructionbyID(String id) throws RemoteException, SQLException;
	String dbTrialSpec_getVideoBefore()throws RemoteException, SQLException ;
	String dbTrialSpec_getVideoAfter()throws RemoteException, SQLException ;
	
	boolean isPractice() throws RemoteException, SQLException;
	boolean isSimEngReady() throws RemoteException ;
	boolean SimEngDelegated() throws RemoteException, SQLException;
	boolean allReady() throws RemoteException, SQLException;
	boolean isFirstTrial() throws RemoteException, SQLException ;
	boolean hasEmphasisMessage()throws RemoteException ;
	boolean hasInstruction()throws RemoteException ;
	boolean hasOverview() throws RemoteException, SQLException;
	boolean hasSummary() throws RemoteException, SQLException, MalformedURLException, NotBoundException, InterruptedException;

	Vector<String> getOps(String role) throws RemoteException;
	Vector<String> getRoles() throws RemoteException;
	Vector<Integer> getScoresinPreviousTrials(String nextTrialID) throws RemoteException, SQLException;
	SimulationInterface getSimulation()throws RemoteException;
	CentralControlModuleInterface getCCM()throws RemoteException;
	
	boolean quit(UserInterface user)throws RemoteException ;
	boolean belongs(UserInterface user) throws RemoteException;
	boolean endTrial(String trialId)throws RemoteException, SQLException, MalformedURLException, NotBoundException, InterruptedException, UnknownHostException ;
}
