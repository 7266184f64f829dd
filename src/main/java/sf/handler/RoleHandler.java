package sf.handler;

import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import pvm.PlayerViewerInterface;

import sf.data.SimulationLogger;
import sf.engine.SimulationEngine;
import sf.object.SF_Bonus;
import sf.object.SF_BonusInt;
import sf.object.SF_Fortress;
import sf.object.SF_FortressInt;
import sf.object.SF_Mine;
import sf.object.SF_MineInt;
import sf.object.SF_Object;
import sf.object.SF_ObjectInt;
import sf.object.SF_Ship;
import sf.object.SF_ShipInt;
import sf.packet.ScoreVector;
import sf.packet.StateVector;
import sf.packet.StringVector;
import sf.team.Role;
import sf.team.RoleOperation;

/**
 * This is the basic handler of a role (or team) in the simulation. An intermediate handler is
 * instantiated between the simulation engine and the user player. This allows distributivity
 * as multiple roles can access the same single simulation. It is also easier to keep some
 * information such as which role is finalized/reset etc.
 *
 * This doubles as an interface to a particular red/blue role
 */
public class RoleHandler extends UnicastRemoteObject implements RoleHandlerInt{

	// version ids for serializeable class
	private static final long serialVersionUID = 1L;
	
	private SimulationEngine m_hWorld;
	private SimulationLogger m_hLogger;
	
	// Player-viewer manager for this roleHandler to refresh
	private PlayerViewerInterface playerViewer;
	private String m_strPlayerIP ;
		
	// information on particular role for this handler.
	private Role m_hRole;
	
	// simulation handler information pertaining to this role/team (red/blue)
	private int m_nLastRefreshCycle;
	private double m_dLastRefreshTime;
	/**
	 * Each entry is a full operation string ending in <cycle>, for example "Fire[1,2]<40>".
	 * Duplicate entries are kept.
	 */
	private Vector<String> m_vScheduledOperations;

	// used to indicate whether a simulation is ended for this player or not.
	private boolean m_bFinalized;
	
	// lock
	private boolean m_bLocked;

	/**
	 * Constructor
	 * @param hWorld The simulation engine.
	 */

	public RoleHandler(SimulationEngine hWorld) throws RemoteException {
		// super() exports this object for RMI, which is why every constructor can throw
		// RemoteException. Init then sets each field to its default, so the constructors only
		// override what they receive.
		super();
		
		Init();
		
		// hWorld must be non-null, because the logger is read from it on the next call.
		SetWorld(hWorld);
		
		// set logging system for handler
		SetLogger(GetWorld().GetLogger());
	}
	
	/**
	 * Constructor
	 * @param hWorld The simulation engine.
	 * @param hRole The role handled.
	 */
	public RoleHandler(SimulationEngine hWorld, Role hRole) throws RemoteException {
		super();
		
		Init();
		
		SetWorld(hWorld);
		
		// set logging system for handler
		SetLogger(GetWorld().GetLogger());
		
		// Replaces the empty Role that Init created. The one-argument constructor keeps that empty
		// Role.
		SetRole(hRole);
		
		DEBUG();
	}

	/**
	 * Initialization method.
	 */
	protected void Init() {
		m_hWorld = null;
		m_hLogger = null;
		playerViewer = null;
		// ip address is empty until a player viewer registers
		m_strPlayerIP = new String();
		
		m_hRole = new Role();
		
		m_nLastRefreshCycle = 0;
		m_dLastRefreshTime = 0;
		
		m_vScheduledOperations = new Vector<String>();
		
		m_bFinalized = false;
		
		// Once true, Input, Refresh, FFinalize and Reset all do nothing. EndSimulation is what
		// sets it.
		m_bLocked = false;
	}
	
	/**
	 * Set the scn cycle in which the last refresh was done.
	 * @param nTime
	 */
	private void SetLastRefreshCycle(int nTime)
	{
		m_nLastRefreshCycle = nTime;
	}
	
	/**
	 * Set the scn time in which the last refresh was done.
	 * @param dTime
	 */
	private void SetLastRefreshTime(double dTime)
	{
		m_dLastRefreshTime = dTime;
	}
	
	/**
	 * Set for this role handler the simulation engine
	 * @param hWorld
	 */
	private void SetWorld(SimulationEngine hWorld)
	{
		m_hWorld = hWorld;
	}
	
	/**
	 * Set the logger assigned to this particular role handler.
	 * @param hLogger
	 */
	private void SetLogger(SimulationLogger hLogger)
	{
		m_hLogger = hLogger;
	}
	
	public void SetRole(Role hRole)
	{
		m_hRole = hRole;
	}
	
	/**
	 * Sets the locking information of this
	 * role handler
	 * @param bValue
	 */
	public void SetLock (boolean bValue)
	{
		m_bLocked = bValue;
	}
	
	/**
	 * Returns the role of this role handler
	 * @return The role
	 */
	public Role GetRole()
	{
		return m_hRole;		
	}

	/**
	 * Returns the user ID of the role
	 * associated with this role handler.
	 * @return A user ID (a string)
	 */
	public String GetUserID()
	{
		return GetRole().GetUserID();
	}
	
	/**
	 * Returns in which SCN cycle the last refresh was done.
	 * This is of the specific role/team associated with this role handler
	 * @return An SCN Cycle
	 */
	public int GetLastRefreshCycle()
	{
		return m_nLastRefreshCycle;
	}
	
	/**
	 * Returns in which SCN time the last refresh was done.
	 * This is of the specific role/team associated with this role handler
	 * @return An SCN Time
	 */
	public double GetLastRefreshTime()
	{
		return m_dLastRefreshTime;
	}
	
	/** 
	 * Returns the simulation engine of the simulation for which this role is participating.
	 * @return
	 */
	public SimulationEngine GetWorld()
	{
		return m_hWorld;
	}
	
	/** 
	 * Returns the simulation logger for all roles participating in this simulation.
	 * @return
	 */
	public SimulationLogger GetLogger()
	{
		return m_hLogger;
	}
	
	/**
	 * Returns the IP address of the player coming from.
	 * @return
	 */
	public String GetPlayerIPAddress()
	{
		return m_strPlayerIP;
	}	
	
	/**
	 * Returns true if the role is finalized.
	 * @return The finalization status.
	 */
	public boolean IsFinalized()
	{
		return m_bFinalized;
	}

	/**
	 * Returns true if the simulation associated to
	 * this role is finished for this particular role handler.
	 * @return
	 */
	public boolean IsLocked()
	{
		return m_bLocked;
	}
	
	/**
	 * Performs the scheduled operations due at nTime and removes them.
	 * @param nTime
	 */
	private void ProcessScheduledOperations(int nTime) throws RemoteException {
		String strScheduled = null;
		String strOperation = null;

		// get the scheduled operations at "nTime"
		Vector<String> vOperations =  GetScheduledOperations(nTime);
		
		// Loops over the separate list built by GetScheduledOperations, so removing from
		// m_vScheduledOperations does not shift this index. The stripped string has no <time>
		// suffix, so Input runs it now instead of queueing it again. Each entry is removed even if
		// Input returns false.
		for(int count = 0; count < vOperations.size(); count++) {
			// get the scheduled command
			strScheduled = vOperations.elementAt(count);

			// remove the end time stamp
			strOperation = RemoveScheduledOperationTimeStamp(strScheduled);

			// perform the command now
			Input(strOperation);
			
			// done processing command so remove it
			RemoveScheduledOperation(strScheduled);
		}
	}

	/**
	 * Returns list of scheduled operations that should be performed now at nTime
	 * @param nTime
	 * @return
	 */
	private Vector<String> GetScheduledOperations(int nTime)
	{
		Vector<String> vReturn = new Vector<String>();
		String strTemp = null;
		int nTimeStamp = -1;
		
		for(int count = 0; count < m_vScheduledOperations.size(); count++) 
		{
			// get the scheduled command
			strTemp = m_vScheduledOperations.elementAt(count);
			
			nTimeStamp = GetScheduledOperationTimeStamp(strTemp);
			
			// -1 marks an entry without a valid <time> suffix. Only entries stamped exactly nTime
			// are returned, and all others stay queued.
			if(nTimeStamp == -1) {
				// this scheduled command does not have a proper time stamp, remove it
				RemoveScheduledOperation(count--);
			} else if(nTimeStamp == nTime) {

				// add this command
				vReturn.addElement(strTemp);
			}
		}

		return vReturn;
	}
	
	/**
	 * Method to add in a scheduled operation
	 * @param strOperation
	 */
	private void AddScheduledOperation(String strOperation)
	{
		// Strings without a <time> suffix are ignored, so every queued entry carries one.
		if(!IsScheduledOperation(strOperation)) {
			return;
		}
		
		m_vScheduledOperations.addElement(strOperation);
	}

	/**
	 * Method to remove a scheduled operation
	 * @param strOperation
	 */
	private void RemoveScheduledOperation(String strOperation)
	{
		// indexOf finds only the first equal entry. If "Fire<40>" is queued twice, both copies run
		// and each removal takes one.
		if(!IsScheduledOperation(strOperation)) {
			return;
		}
		
		// remove this command
		RemoveScheduledOperation(m_vScheduledOperations.indexOf(strOperation));
	}

	/**
	 * Method to remove the scheduled operation at the given index
	 * @param nIndex
	 */
	private void RemoveScheduledOperation(int nIndex)
	{
		// indexOf gives -1 for an absent entry, and this check turns that into a no-op.
		if(nIndex < 0 || nIndex >= m_vScheduledOperations.size())
			return;
		
		m_vScheduledOperations.removeElementAt(nIndex);
	}
	
	/**
	 * Here, we have to check if strOp operation has this format:
	 * A_RoleOperation[parameters]<time>
	 * 
	 * @param strOperation
	 * @return
	 */
	public boolean IsScheduledOperation(String strOperation)
	{
		// check if the proper time stamp is there
		int nParamStart = strOperation.indexOf('[');
		int nParamEnd = strOperation.lastIndexOf(']');

		int nTimeStart = strOperation.lastIndexOf('<');
		int nTimeEnd = strOperation.lastIndexOf('>');

		// Only the last '<' and '>' count, and '<' must come after the last ']'. "Fire[1,2]<40>"
		// passes: ']' is at 8, '<' at 9 and '>' at 12. "Fire<40>" also passes, because with no ']'
		// lastIndexOf gives -1. A null string throws NullPointerException.
		if( nTimeStart > nParamEnd && nTimeEnd > nTimeStart ) {
			// parameter could have been ]>] in the string, which could
			// give a wrong answer. On the other hand, one only has to
			// ensure that the "<" after param end and that ">" after "<"
			return true;
		}
		
		return false;
	}

	/**
	 * Returns the time stamp of a scheduled operation, -1 if error.
	 * @param strOperation
	 * @return
	 */
	private int GetScheduledOperationTimeStamp(String strOperation)
	{
		// will not return valid value if not a scheduled operation
		if(!IsScheduledOperation(strOperation)) {
			return -1;
		}
		
		// For "Fire[1,2]< 40 >" the text between the marks is " 40 ", which trims to 40.
		int nTimeStart = strOperation.lastIndexOf('<');
		int nTimeEnd = strOperation.lastIndexOf('>');
		
		// get the time string
		String strTime = strOperation.substring(nTimeStart+1, nTimeEnd).trim();
		
		// Returns -1 if that text is not an integer, as in "<abc>".
		try {
			return Integer.parseInt(strTime);
		} catch(NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Returns the operation string without the time stamp.
	 * Returns null if not a valid operation.
	 * @param strOperation
	 * @return
	 */
	private String RemoveScheduledOperationTimeStamp(String strOperation)
	{
		// will not return valid value if not a scheduled operation
		if(!IsScheduledOperation(strOperation)) {
			return null;
		}
		
		// "Fire[1,2]<40>" becomes "Fire[1,2]".
		int nTimeStart = strOperation.lastIndexOf('<');
		
		// return the substring
		return strOperation.substring(0,nTimeStart);
	}
	
	/**
	 * Refreshes the handler with a new state, event and score set
	 * @param hState
	 * @param hEvent
	 * @param hScore
	 * @return
	 */
	public boolean Refresh(StateVector hState, StringVector hEvent, ScoreVector hScore)
	{
		try{
		// Only a finalized, unlocked handler is refreshed. Otherwise nothing is recorded and false
		// is returned.
		if( !IsFinalized() || IsLocked() )
			return false;

		// set the last time the handler was refreshed
		SetLastRefreshCycle(GetWorld().getCycle() - 1);
		SetLastRefreshTime(GetWorld().getTime());
		
		// The refresh cycle and time are recorded before the push, so they change even if the push
		// fails. Until registerPVM runs, playerViewer is null; the resulting exception is caught
		// below and false is returned. Scheduled operations run after the push, using the engine's
		// current cycle rather than the recorded one.
		playerViewer.pushVectors(hState, hEvent, hScore);
		
		// process scheduled operations
		ProcessScheduledOperations(GetWorld().getCycle());
		
		return true;
		}catch(RemoteException re){
		    re.printStackTrace();
		    System.out.println("RoleHandler::Refresh::" + re);
		    
		    return false;
		}catch(Exception e){
		    e.printStackTrace();
		    System.out.println("RoleHandler::Refresh::" + e);
		    
		    return false;
		}
	}

	// Part of RoleHandlerInt interface
	public void registerPVM(PlayerViewerInterface pvm) throws RemoteException, UnknownHostException{
		// Replaces any earlier viewer. The IP address comes from the viewer through a remote call,
		// which may throw.
		playerViewer = pvm;
		
		// for RMI mode
		m_strPlayerIP = playerViewer.getIPAddress();
	}
	
	/**
	 * Finalizes the role by calling FFinalize with true,
	 * adding this handler to the simulation engine's vector of
	 * roles that are ready.
	 */
	public void Finalize()
	{
		FFinalize(true);
	}
	
	/**
	 * Method that user/remote people directly access.
	 * This indicates that their role is finalized. The handler
	 * adds itself to the simulation engine's vector indicating
	 * who is finished.
	 * @param bInTimeOrder
	 */
	public void FFinalize(boolean bInTimeOrder)
	{	if( IsLocked() == false ) {
			m_bFinalized = true;
			// The lock check above keeps an ended role from being added to the engine's finalized
			// list again.
			GetWorld().AddFinalizedHandler(this, bInTimeOrder);
		}
	}

	/**
	 * Resets the handler. By this, its internal status changes.
	 * Also, the handler is removed from the simulation engine's
	 * finalized handlers list to not be engaged in processing.
	 * If this handler is locked, the method does nothing.
	 */
	public void Reset()
	{
		if( IsLocked() == false ) {
			m_bFinalized = false;
			// Skipped while locked, so an ended role stays as it was.
			GetWorld().RemoveFinalizedHandler(this);
		}
	}
	
	public void StartSimulation()
	{}
	
	/**
	 * Coordinates what happens at the end of the simulation: the end game
	 * scores are sent to the player viewer and this handler is locked.
	 */
	public void EndSimulation()
	{
		System.out.println("RoleHandler::EndSimulation() - begin ");

		try{
			 
			// first give the local players the final scores
		    Hashtable<String, Number> scores = GetWorld().GetScorer().GetEndGameScores();
			// If EndGame or anything before it throws, the catch below skips SetLock and the
			// handler stays unlocked.
			playerViewer.EndGame(scores, GetWorld().getSimulationConfigurer().AreInstructionsAlwaysShown());
		    
			// set local mode players as locked, so it does not
			// do something if simulation engine boots them
			SetLock(true);
	
		} catch(Exception e) {
		    e.printStackTrace();
		    System.out.println("RoleHandler::EndSimulation::" + e);
		}
		
		System.out.println("RoleHandler::EndSimulation() - end ");
	}
	
	/**
	 * This is the public method the player uses to update the actions of this
	 * role/team.  As soon as an input is parsed and found to match interfaces, 
	 * the logger is notified
	 *
	 * @param vInputs The input.
	 */
	public boolean Input(StringVector vInputs) throws RemoteException
	{
		String strInput = null;
		boolean bReturn = true;
		// The whole batch is refused before any input runs when the role is not finalized or is
		// locked.
		if( IsFinalized() == false || IsLocked() == true )
			return false;
		
		for (int count = 0; count < vInputs.size(); count++) {
			strInput = vInputs.elementAt(count);

			// every input is performed; the result is true only if all succeed
			bReturn = Input(strInput) && bReturn;
		}

		return bReturn;
	}

	/**
	 * This is the public method the player uses to update the actions of a role.
	 * 
	 * This will check to see if we are dealing with a scheduled command by seeing if it ends with
	 * <time>.  If so, store it in a vector, and then later process scheduled commands on refresh.
	 *  
	 * @param strInput
	 * 
	 */
	public boolean Input(String strInput) throws RemoteException
	{
		String strRoleOp = null;
		RoleOperation hRoleOp = null;

		if( IsFinalized() == false || IsLocked() == true )
			return false;

		// Timestamped inputs are queued and reported as successful. They are not checked against
		// the role's operations until their cycle comes.
		if(IsScheduledOperation(strInput)) {
			AddScheduledOperation(strInput);
			return true;
		}
		
		StringTokenizer hTokens = new StringTokenizer(strInput, "[]");
		
		// "Fire[1,2]" splits into "Fire" and "1,2". "Fire[]" yields only "Fire", because adjacent
		// delimiters give no empty token. An empty string makes nextToken throw
		// NoSuchElementException.
		strRoleOp = hTokens.nextToken();

		// obtain the role operation as defined in this role
		hRoleOp = m_hRole.GetRoleOperation(strRoleOp);
		
		// check if role operation exists
		if(hRoleOp == null)
		{
			System.out.println("RoleHandler::Input::Role operation not found.");
			return false;
		}

		// if parameters defined...
		if( hTokens.hasMoreTokens() ) {
			// unpack the parameters
			StringVector hParams = StringVector.parseString(hTokens.nextToken(), ",");

			// give argument to operation!
			if(!hRoleOp.ConstructParameterValues(hParams.toVector())) {
				// On a mismatch the operation is neither logged nor actioned. A successful
				// operation is logged with its full input string before Action runs.
				System.out.println("RoleHandler::Input::Parameters do not match.");
				return false;
			}
		}
	
		// log the operation
		LogOperation(strInput);
		
		// action the operation
		hRoleOp.Action();
		
		return true;
	}

	/** 
	 * Logs a role operation. The logger must run in timely order,
	 * so the operation is assumed to be done in the same SCN physics
	 * cycle time.
	 * @param strRoleOp The role operation.
	 */
	private void LogOperation(String strRoleOp) throws RemoteException
	{
		GetWorld().addToLogger_RoleOperation(strRoleOp);
	}
	
	/**
	 * Remote methods to use this handler.
	 */
	public boolean RemoteInput(StringVector vInputs) throws RemoteException {
		return Input(vInputs);
	}
	
	public boolean RemoteInput(String strInput) throws RemoteException {
		return Input(strInput);
	}
	
	public void RemoteFinalize(boolean bInTimeOrder) throws RemoteException
	{
    	 FFinalize(bInTimeOrder);
	}
	
	public void RemoteReset() throws RemoteException
	{
		Reset();
	}
	
	public Role RemoteGetRole() throws RemoteException
	{
		return GetRole();
	}
	
	public SF_ObjectInt RemoteGetObjectInterface(String strID) throws RemoteException
	{
		return m_hWorld.GetObjectByID(strID);
	}

	public SF_ShipInt RemoteGetShipInterface(String strID) throws RemoteException
	{
		SF_Object hObj = m_hWorld.GetObjectByID(strID);
		
		// An unknown ID gives null, and casting null returns null. An object of another type
		// prints a message and also returns null.
		if( hObj != null )
			if( !(hObj instanceof SF_Ship) ) {
				System.out.println("RoleHandler::RemoteGetShipInterface::Incorrect ID");
				return null;
			}
			
		return (SF_ShipInt)hObj;
	}

	public SF_FortressInt RemoteGetFortressInterface(String strID) throws RemoteException
	{
		SF_Object hObj = m_hWorld.GetObjectByID(strID);
		
		// Same rule as the ship getter: null for an unknown ID or for an object that is not an
		// SF_Fortress.
		if( hObj != null )
			if( !(hObj instanceof SF_Fortress) ) {
				System.out.println("RoleHandler::RemoteGetFortressInterface::Incorrect ID");
				return null;
			}
			
		return (SF_FortressInt)hObj;
	}

	public SF_MineInt RemoteGetMineInterface(String strID) throws RemoteException
	{
		
		SF_Object hObj = m_hWorld.GetObjectByID(strID);
		
		// Same rule as the ship getter, applied to SF_Mine.
		if( hObj != null )
			if( !(hObj instanceof SF_Mine) ) {
				System.out.println("RoleHandler::RemoteGetMineInterface::Incorrect ID");
				return null;
			}
			
		return (SF_MineInt)hObj;
	}

	public SF_BonusInt RemoteGetBonusInterface(String strID) throws RemoteException
	{
		SF_Object hObj = m_hWorld.GetObjectByID(strID);
		
		// Same rule as the ship getter, applied to SF_Bonus.
		if( hObj != null )
			if( !(hObj instanceof SF_Bonus) ) {
				System.out.println("RoleHandler::RemoteGetBonusInterface::Incorrect ID");
				return null;
			}
			
		return (SF_BonusInt)hObj;
	}
	
	public void DEBUG()
	{
		System.out.println("Handler has ops : "+GetRole().GetRoleOperationList());
	}
}
