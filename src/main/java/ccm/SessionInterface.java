/*
 * Declares the remote contract for an experiment session, as seen from its signatures: creating,
 * removing and moving between trials, looking up session specification ids, trial indices and
 * counts, instruction ids, and per-user agent and individual indices. It extends Registerable, so
 * an implementation can be bound in the RMI registry by name, the way SimulationManager and Team
 * bind themselves through RemoteRMIRegistry. Most methods also declare SQLException, so callers
 * must handle database failures as well as remote-call failures.
 */
package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import remoteregistry.Registerable;

public interface SessionInterface extends Registerable
{
	/**
	 * Declares naming and host-lookup exceptions besides SQLException, so an implementation may
	 * reach the RMI registry as well as the database.
	 */
	public void NextTrialAlg() throws RemoteException, SQLException, MalformedURLException, NotBoundException,UnknownHostException;
    
    /**
     * Takes the owning Session together with two integer ids and returns the created Trial;
     * registry and database failures both reach the caller.
     */
    public Trial newTrial(Session session, int eid, int teid) throws RemoteException, MalformedURLException, UnknownHostException, SQLException, NotBoundException;

    public String getSessionSpecificationId() throws RemoteException;
    
    /**
     * Unlike getSessionSpecificationId, this one takes the condition specification id and a
     * session index explicitly and may fail with SQLException.
     */
    public String db_getSessionSpecificationId(String ConditionSpecificationId, int sessionSpecIndex) throws RemoteException, SQLException;
    
    public void dbSessionplayer_UPDATE_assignAbstractAgent() throws RemoteException,  SQLException;
    
    public String delegateSimEng() throws RemoteException;
   
    public String getSimEng() throws RemoteException;
    
    public boolean isTeamTrial() throws RemoteException, SQLException;
    
    /**
     * Both lookups take the remote UserInterface itself rather than a user id string.
     */
    public int  dbSFECTeam_getIndividualIndex(UserInterface User) throws RemoteException, SQLException;
    
    public int getTrialIndex() throws RemoteException;
    
    public int getIndividualbyUser(UserInterface User) throws RemoteException;
	
    public int db_getNumberofTestTrialinSession() throws RemoteException, SQLException;
	
    public int db_getNumberofPracticeTrialinSession() throws RemoteException, SQLException;
 
    public int getMaxRandom() throws RemoteException, SQLException;
    
    public int dbTrialSpecSeq_getMinTrialIndex_FirstPracticeTrialIndexinSession() throws RemoteException, SQLException;
    
    public int dbTrialSpecSeq_getMaxTrialIndex_LastPracticeTrialIndexInSession() throws RemoteException, SQLException;
    
    public InstanceInterface getInstance() throws RemoteException;
	
    public int getLastTrialIndex() throws RemoteException, SQLException;
	
    public int getFirstTrialIndex() throws RemoteException, SQLException;

    public boolean SpecialPInstruction() throws RemoteException, SQLException;
   
    public String dbSessionSpec_getPracticeInstructionID() throws RemoteException, SQLException;
    
    public boolean SpecialTInstruction() throws RemoteException, SQLException;
   
    public String dbSessionSpec_getTrialInstructionID() throws RemoteException, SQLException;
	
    public boolean isSessionOver() throws RemoteException, SQLException;
	
    public int db_getCurrentTrialIndex() throws RemoteException, SQLException;
   
    public int getSessionIndex() throws RemoteException;
    
    public boolean isFirstSession() throws RemoteException, SQLException, MalformedURLException, NotBoundException;
    
    public int db_getEmphasisOrder() throws RemoteException, SQLException;
   
    /**
     * Declares registry exceptions, so removing a trial may involve unbinding it from the RMI
     * registry.
     */
    public void removeTrial(Trial trial) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException;
    
    public String dbSessionplayer_getAbstractAgent(UserInterface user) throws RemoteException, SQLException;
    
}
