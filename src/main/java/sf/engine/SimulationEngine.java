package sf.engine;

import ccm.TrialInterface;
import ccm.UserInterface;

import cylerio.TimerServer;

import pririto.MyHPClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.media.CannotRealizeException;
import javax.media.NoPlayerException;

import pvm.BooleanLock;

import remoteregistry.RemoteRMIRegistry;

import sf.data.EventFilter;
import sf.data.SimulationConfigurer;
import sf.data.SimulationLogger;
import sf.data.SimulationScorer;
import sf.data.Vector2D;
import sf.handler.RoleHandler;
import sf.object.FinalizeException;
import sf.object.SF_Bonus;
import sf.object.SF_Collision;
import sf.object.SF_EndCondition;
import sf.object.SF_Fortress;
import sf.object.SF_HexTrack;
import sf.object.SF_Hexagon;
import sf.object.SF_Mine;
import sf.object.SF_Missile;
import sf.object.SF_Object;
import sf.object.SF_Shell;
import sf.object.SF_Ship;
import sf.packet.ObjectVector;
import sf.packet.ScoreVector;
import sf.packet.StateVector;
import sf.packet.StringVector;
import sf.team.Role;
import sf.team.RoleOperation;
import sf.team.Team;

/**
 * This class encapsulates a running Simulation.
 */
public class SimulationEngine extends UnicastRemoteObject implements
		SimulationEngineInterface {

	private static final long serialVersionUID = 1L;

	/** Software encapsulating access to database and CCM. */
	private TrialInterface trial = null;

	/** Clock used to calculate the time scale of the Simulation. */
	private MyHPClock m_hClock;

	/** The current Simulation Cycle */
	private int m_nSimulationCycle;

	/** A list of all simulation objects during a Simulation. */
	private Vector<SF_Object> m_vAllObjects;

	/** A list of all active simulation objects during a Simulation. */
	private Vector<SF_Object> m_vActiveObjects;

	/** A list of all deactive simulation objects during a Simulation. */
	private Vector<SF_Object> m_vDeadObjects;

	/** A Vector of ObjectVectors used to update the state of the Simulation. */
	private StateVector m_hAllVectors;

	/**
	 * A Vector of ObjectVectors used to update the state of the Simulation,
	 * representing the active objects.
	 */
	private StateVector m_hStateVector;

	/**
	 * A vector of events created during a physics simulation Cycle, including
	 * object generation, collisions, etc.
	 */
	private EventFilter m_hEventFilter;

	/**
	 * A vector of application finalized RoleHandlers used to detect late
	 * connections.
	 */
	private Vector<RoleHandler> m_vFinalizedHandlerVector;

	/**
	 * A vector of connected RoleHandlers used to transmit state information.
	 */
	private Vector<RoleHandler> m_vHandlerVector;

	/**
	 * A Vector of, and accessor to, players and roles.
	 */
	private Team m_hTeam;

	/**
	 * A BooleanLock used to manage synchronization during a Simulation, such as
	 * resets.
	 */
	private BooleanLock m_hResetLock;

	/**
	 * A boolean flag indicating whether the SimulationEngine must reset itself.
	 */
	private boolean m_bResetFlag;

	/**
	 * A boolean flag indicating whether the SimulationEngine must adjust its
	 * simulation time to compensate for time lost during a reset.
	 */
	private boolean m_bResetTimeAdjustmentFlag;

	/** An collision detection object. */
	private SF_Collision m_cCollisionDetection;

	/**
	 * A Configuring object, which determines the initial state of a simulation
	 * according to some rules.
	 */
	private SimulationConfigurer _CONFIG;

	/**
	 * Gathers information from each RoleHandler on the physics engine side,
	 * determines score based on game events, and relays this information to
	 * each handler through the RoleHandler objects.
	 */
	private SimulationScorer _SCORER;

	/**
	 * A log of the Simulation.
	 */
	private SimulationLogger _LOGGER;

	/**
	 * Group lookups compare these strings with GetType() by exact equality. A string that no
	 * object reports selects an empty group, and its UpdateGroup does nothing.
	 */
	public static String _TYPE_FORTRESS = "sf.object.SF_Fortress";

	public static String _TYPE_SHIP = "sf.object.SF_Ship";

	public static String _TYPE_MINE = "sf.object.SF_Mine";

	public static String _TYPE_SHELL = "sf.object.SF_Shell";

	public static String _TYPE_MISSILE = "sf.object.SF_Missile";

	public static String _TYPE_HEXAGON = "sf.object.SF_Hexagon";

	public static String _TYPE_BONUS = "sf.object.SF_Bonus";

	public static String _TYPE_TAPPER = "sf.object.SF_Tapper";

	public static String _TYPE_COLLISION = "sf.object.SF_Collision";

	public static String _TYPE_TRACK = "sf.object.SF_Track";

	public static String _TYPE_HEXTRACK = "sf.object.SF_HexTrack";

	public static String _TYPE_TARGET = "sf.object.SF_Target";

	private TimerServer m_hDebugDSClock;

	/**
	 * Each timing array has room for 5000 entries indexed by loop pass. The loop also writes index
	 * nLoopCount + 1, so passes after 4998 share the last rows; each repeat counts from 1 again.
	 */
	public double[] dStartUpdate = new double[5000];

	public double[] dEndUpdate = new double[5000];

	public double[] dStartUpdateSleep = new double[5000];

	public double[] dEndUpdateSleep = new double[5000];

	public double[] dDesiredSleep = new double[5000];

	public double[] dStartSleep = new double[5000];

	public double[] dEndSleep = new double[5000];

	public double[] dTotal = new double[5000];

	public double[] dStartRefreshRoleHandler = new double[5000];

	public double[] dEndRefreshRoleHandler = new double[5000];

	public double[] dRefreshTime = new double[5000];

	public double[] dStartScorer = new double[5000];

	public double[] dEndScorer = new double[5000];

	public double[] dObjectUpdateStart = new double[5000];

	public double[] dObjectUpdateEnd = new double[5000];

	public double[] dRefreshObjectStart = new double[5000];

	public double[] dRefreshObjectEnd = new double[5000];

	public double[] dRefreshVectorStart = new double[5000];

	public double[] dRefreshVectorEnd = new double[5000];

	public double[] dCollisionStart = new double[5000];

	public double[] dCollisionEnd = new double[5000];

	public long[] dFreeMemory = new long[5000];

	/**
	 * Last loop pass number, shared across repeats; EndSimulation writes rows 0 through this
	 * value.
	 */
	public int nLoopCount = 0;

	/**
	 * Set by a mine destruction or a ship and shell collision during a cycle. Update then pauses
	 * 300 ms after refreshing the handlers and clears it.
	 */
	private boolean bminedestruction = false;

	/**
	 * Raw DS clock reading, not scaled by 1000; SF_EndCondition receives the elapsed time in the
	 * same unit.
	 */
	private double dRunSimulationStartTime = 0;

	private int m_pRandomChoice;

	private int m_pMaxRandomChoice;

	/**
	 * Constructor for the SimulationEngine class, according to the Java RMI
	 * convention.
	 */
	public SimulationEngine(TrialInterface trial) throws RemoteException,
			MalformedURLException, UnknownHostException, NotBoundException,
			SQLException, FinalizeException {
		// Init runs before the registry rebind and Finalize after it, so a remote caller that
		// looks the engine up in between sees the empty lists and default logger from Init.
		super();

		// Declaration.
		this.trial = trial;

		// Initialization.
		Init();

		// Registration.
		RemoteRMIRegistry.rebind(this);

		// Finalization.
		Finalize();
	}

	/**
	 * Accessor to the SimulationEngineInterface RMI registored name, which
	 * depends on the TrialInterface RMI registered name.
	 * 
	 * @param trialRegistryName
	 *            the Java RMI registered name of the TrialInterface associated
	 *            with a particular SimulationEngineInterface object.
	 * @return the Java RMI registered name of a SimulationEngineInterface
	 *         object.
	 */
	public static String getRegistryName(String trialRegistryName) {
		// Example: a trial registered as "trial7" gives "trial7.SimulationEngine".
		return trialRegistryName + ".SimulationEngine";
	}

	/**
	 * Accessor to the SimulationEngineInterface RMI registored name, which
	 * depends on the TrialInterface RMI registered name.
	 * 
	 * @throws RemoteException
	 *             if a Java RMI method failed.
	 * @throws UnknownHostException
	 *             if the host is unknown.
	 * @return the Java RMI registered name of a SimulationEngineInterface
	 *         object.
	 */
	public String getRegistryName() throws RemoteException,
			UnknownHostException {
		return getRegistryName(trial.getRegistryName());
	}

	/**
	 * Cleanup to an existing SimulationEngine object.
	 */
	public void unbind() throws RemoteException, MalformedURLException,
			UnknownHostException, NotBoundException {
		// Un-registration.
		RemoteRMIRegistry.unbind(this);
	}

	/**
	 * Initialize the SimulationEngine object by initializing all instance
	 * variables. This includes initializing space for object data structures,
	 * flags, and the simulation clock.
	 */
	protected void Init() {
		m_vAllObjects = new Vector<SF_Object>();
		m_vActiveObjects = new Vector<SF_Object>();
		m_vDeadObjects = new Vector<SF_Object>();
		m_vFinalizedHandlerVector = new Vector<RoleHandler>();
		m_vHandlerVector = new Vector<RoleHandler>();
		m_hAllVectors = new StateVector();
		m_hStateVector = new StateVector();
		m_hEventFilter = new EventFilter();
		m_hTeam = new Team();
		// The reset lock starts set, so the first RemoteWait blocks until AddFinalizedHandler has
		// seen every handler and cleared it.
		m_hResetLock = new BooleanLock(true);
		m_bResetFlag = false;
		m_bResetTimeAdjustmentFlag = false;

		_SCORER = new SimulationScorer(this);
		_CONFIG = new SimulationConfigurer(this);
		// This logger has no trial; Finalize replaces it with one built from the trial.
		_LOGGER = new SimulationLogger();

		m_hClock = new MyHPClock(1);
		m_nSimulationCycle = 0;
	}

	/**
	 * Assign a value to the current Simulation cycle.
	 * 
	 * @param nCycle
	 *            the new Simulation cycle.
	 */
	private void SetCycle(int nCycle) {
		m_nSimulationCycle = nCycle;
	}

	/**
	 * Assign a value to the current Team.
	 * 
	 * @param hTeam
	 *            the new Team of the current Simulation.
	 */
	private void SetTeam(Team hTeam) {
		m_hTeam = hTeam;
	}

	/**
	 * Set the SimulationEngine's A flag used to enforce a reset at the end of a
	 * simulation cycle. It does not immediately execute a reset.
	 * 
	 * @param bValue
	 *            true if a reset should be forced; false otherwise.
	 */
	private void SetResetFlag(boolean bValue) {
		m_bResetFlag = bValue;
	}

	/**
	 * Assign a value to the Logger object used to log Simulation events.
	 * 
	 * @param hLogger
	 *            the new SimulationLogger which logs Simulation events.
	 */
	private void SetLogger(SimulationLogger hLogger) {
		_LOGGER = hLogger;
	}

	/**
	 * Assign a new collision detection object for use on this Simulation,
	 * overriding the current default collision detection object.
	 * 
	 * @param hObj
	 *            an collision detection object
	 */
	public void SetCollisionCheck(Object hObj) {
		// The argument must be an SF_Collision or null, or the cast throws ClassCastException. A
		// null value is replaced with a default SF_Collision at its next use.
		m_cCollisionDetection = (SF_Collision) hObj;
	}

	/**
	 * Set the boolean flag used to enable time adjustment during resets.
	 * 
	 * @param bValue
	 *            true if the SimulationEngine attempts to compensate for lost
	 *            time during resets; false otherwise.
	 */
	private void SetResetTimeAdjustmentFlag(boolean bValue) {
		m_bResetTimeAdjustmentFlag = bValue;
	}

	/**
	 * Get a group of objects, by class name. Group in this sense means
	 * instances of a the same class.
	 * 
	 * @param strObjType
	 *            the class name used to select the objects. For example,
	 *            "sf.object.SF_Ship".
	 * @return the group of all objects of this class.
	 */
	public Vector<SF_Object> getGroupByType(String strObjType)
			throws RemoteException {
		Vector<SF_Object> vGroup = new Vector<SF_Object>();

		for (SF_Object hObj : m_vAllObjects) {
			if (hObj.GetType().equals(strObjType)) {
				vGroup.addElement(hObj);
			}
		}

		return vGroup;
	}

	/**
	 * Get the current Trial index.
	 * 
	 * @return the current trial index.
	 */
	public int GetTrialIndex() throws RemoteException {
		return trial.getTrialIndex();
	}

	/**
	 * Gets the Simulation clock.
	 * 
	 * @return the Simulation clock.
	 */
	public MyHPClock GetClock() {
		return m_hClock;
	}

	/**
	 * Gets the current Simulation cycle.
	 * 
	 * @return the current Simulation cycle.
	 */
	public int getCycle() {
		return m_nSimulationCycle;
	}

	/**
	 * Gets the current Simulation time
	 * 
	 * @return the Simulation time.
	 */
	public double getTime() {
		// Reads MyHPClock, not the DS clock that drives the loop timing and the log stamps.
		return GetClock().getHPTime() * 1000;
	}

	/**
	 * Gets the current Simulation Start time
	 * 
	 * @return the Simulation Start time.
	 */
	public double GetRunSimulationStartTime() {
		return dRunSimulationStartTime;
	}

	/**
	 * Get the class name of the SimulationEngine
	 * 
	 * @return this class name.
	 */
	public String GetType() {
		return getClass().getName();
	}

	/**
	 * Gets the current player team.
	 * 
	 * @return the player team.
	 */
	public Team GetTeam() {
		return m_hTeam;
	}

	/**
	 * Gets the BooleanLock object used to enforce Simulation cycle
	 * synchronization between the role handlers.
	 * 
	 * @return the BooleanLock used to enforce Simulation cycle synchronization
	 *         between the role handlers.
	 */
	private BooleanLock GetResetLock() {
		return m_hResetLock;
	}

	/**
	 * Gets the flag which indicates whether the SimulationEngine must reset
	 * itself.
	 * 
	 * @return true if the SimulationEngine must reset itself; false otherwise.
	 */
	public boolean GetResetFlag() {
		return m_bResetFlag;
	}

	/**
	 * Gets the flag which indicates whether the SimulationEngine must adjust
	 * its simulation time to compensate for time lost during a reset.
	 * 
	 * @return true if the SimulationEngine must adjust its time during a reset;
	 *         false otherwise.
	 */
	public boolean GetResetTimeAdjustmentFlag() {
		return m_bResetTimeAdjustmentFlag;
	}

	/**
	 * Get the SimulationConfigurer object associated with this SimulationEngine
	 * instance.
	 * 
	 * @return the SimulationConfigurer object associated with this
	 *         SimulationEngine instance.
	 */
	public SimulationConfigurer getSimulationConfigurer() {
		return _CONFIG;
	}

	/**
	 * Get the SimulationScorer object associated with this SimulationEngine
	 * instance.
	 * 
	 * @return the SimulationScorer object associated with this
	 *         SimulationEngine instance.
	 */
	public SimulationScorer GetScorer() {
		return _SCORER;
	}

	/**
	 * Get the SimulationLogger object associated with this SimulationEngine
	 * instance.
	 * 
	 * @return the SimulationLogger object associated with this SimulationEngine
	 *         instance.
	 */
	public SimulationLogger GetLogger() {
		return _LOGGER;
	}

	/**
	 * Accessor to the Event Logger
	 */
	public EventFilter GetEventFilter() {
		return m_hEventFilter;
	}

	/**
	 * Get the collision detection object used in this Simulation.
	 * 
	 * @return the collision detection object used in this Simulation.
	 */
	public SF_Collision GetCollisionCheck() {
		// A default collision object is created on first use if none was set.
		if (m_cCollisionDetection == null) {
			SetCollisionCheck(new SF_Collision());
		}
		return m_cCollisionDetection;
	}

	public int GetRandomChoiceFromCCM() {
		return m_pRandomChoice;
	}

	public int GetMaxRandomChoiceFromCCM() {
		return m_pMaxRandomChoice;
	}

	public int GetDuration() throws RemoteException {
		return getSimulationConfigurer().GetDuration();
	}

	public double GetTimeScale() throws RemoteException {
		return getSimulationConfigurer().GetTimeScale();
	}

	public double GetAbsoluteTimeOfGame() throws RemoteException {
		return getSimulationConfigurer().GetAbsoluteTimeOfGame();
	}

	public int GetCycleDuration() throws RemoteException {
		return getSimulationConfigurer().getCycleDuration();
	}

	public long GetFoeMineSecondaryInstructionDisplayTime()
			throws RemoteException {
		return getSimulationConfigurer()
				.GetFoeMineSecondaryInstructionDisplayTime();
	}

	public Vector2D getSize() throws RemoteException {
		return getSimulationConfigurer().GetWorldSize();
	}

	public boolean IsAudioEnabled() throws RemoteException {
		return getSimulationConfigurer().IsAudioEnabled();
	}

	public boolean IsShowScoreEnabled() throws RemoteException {
		return getSimulationConfigurer().IsShowScoreEnabled();
	}

	public String GetInstructionBackgroundColor() throws RemoteException {
		return getSimulationConfigurer().GetInstructionBackgroundColor();
	}

	public String GetInstructionTextColor() throws RemoteException {
		return getSimulationConfigurer().GetInstructionTextColor();
	}

	public int GetNumberofRepeatGame() throws RemoteException {
		return getSimulationConfigurer().GetNumberofRepeatGame();
	}

	@Override
	public Boolean isFMRITrial() throws RemoteException {
		return getSimulationConfigurer().isFMRITrial();
	}

	@Override
	public Boolean isStartGameWithApostophy() throws RemoteException {
		return getSimulationConfigurer().isStartGameWithApostophy();
	}

	@Override
	public Boolean isFMRIDebugMode() throws RemoteException {
		return getSimulationConfigurer().isFMRIDebugMode();

	}

	@Override
	public Boolean IsERPMarker() throws RemoteException {
		return getSimulationConfigurer().isERPMarker();

	}

	/**
	 * Handshake with the display client for fMRI trials. The engine sets the value to true and
	 * polls, and the client clears it through IsClearAndRefreshTheOutLine_Unlock.
	 */
	BooleanLock ClearAndRefreshTheOutLineLock = new BooleanLock(false);

	@Override
	public Boolean IsClearAndRefreshTheOutLine() throws RemoteException {
		Boolean ret = false;

		synchronized (ClearAndRefreshTheOutLineLock) {
			if (ClearAndRefreshTheOutLineLock.value == true)
				ret = true;
		}
		return ret;
	}

	@Override
	public void IsClearAndRefreshTheOutLine_Unlock() throws RemoteException {
		synchronized (ClearAndRefreshTheOutLineLock) {
			// notifyAll is sent only when the value actually changes.
			if (ClearAndRefreshTheOutLineLock.value == true) {
				ClearAndRefreshTheOutLineLock.value = false;
				ClearAndRefreshTheOutLineLock.notifyAll();
			}
		}
	}

	/**
	 * Get the current IP address.
	 * 
	 * @return the current IP address.
	 */
	public String GetIPAddress() {
		String strReturn = new String();

		try {
			strReturn = InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			System.out.println("SimulationEngine::GetIPAddress::" + e);
			e.printStackTrace();
		}

		return strReturn;
	}

	/**
	 * Get the Vector of active objects, those objects whose alive attribute is
	 * set to true. Removed objects are those whose alive attribute is set to
	 * false.
	 * 
	 * @return the set of active objects
	 */
	public Vector<SF_Object> getActiveObjects() {
		return m_vActiveObjects;
	}
	
	/**
	 * Get the number of objects of a type registered with the Simulation.
	 * 
	 * @param strObjType
	 *            The name of the type of object.
	 * @return the number of objects from a group.
	 */
	public int getObjectCountByType(String strObjType) {
		int nObjCount = 0;

		for (SF_Object obj : m_vAllObjects) {
			if (obj.GetType().equals(strObjType)) {
				nObjCount++;
			}
		}
		return nObjCount;
	}	
	
	/**
	 * Get the a particular object by it object ID
	 * 
	 * @param strID
	 *            the object ID.
	 * @return the object with that ID, or null if none matches.
	 */
	public SF_Object GetObjectByID(String strID) {
		for (SF_Object hObj : m_vAllObjects) {
			// The first object with this ID wins. An unknown ID gives null, which
			// notifyObjectReset(String) passes on without a check.
			if (hObj.GetID().equals(strID)) {
				return hObj;
			}
		}
		return null;
	}

	/**
	 * Get a group of objects, by class name. Group in this sense means
	 * instances of a the same class.
	 * 
	 * @param strObjType
	 *            the class name used to select the objects. For example,
	 *            "sf.object.SF_Ship".
	 * @return the group of all objects of this class.
	 */
	public Vector<SF_Object> getObjectsByType(String strObjType) {
		// Returns a new Vector on each call, so callers may change m_vAllObjects while iterating
		// the result.
		Vector<SF_Object> vGroup = new Vector<SF_Object>();

		for (SF_Object hObj : m_vAllObjects) {
			if (hObj.GetType().equals(strObjType)) {
				vGroup.addElement(hObj);
			}
		}

		return vGroup;
	}

	/**
	 * Get the RoleHandler associated with a role ID.
	 * 
	 * @param strRoleName
	 *            the role ID.
	 * @return the role handler associated with a role ID.
	 */
	public RoleHandler GetRoleHandlerByRoleID(String strRoleName) {
		Role hRole = null;

		for (RoleHandler hHandler : m_vHandlerVector) {
			hRole = hHandler.GetRole();
			if (hRole.GetID().equals(strRoleName)) {
				return hHandler;
			}
		}

		return null;
	}

	/**
	 * Get the RoleHandler associated with a UserInterface object.
	 * 
	 * @param user
	 *            the user account object
	 * @return the role handler associated with the user.
	 */
	public RoleHandler getRoleHandlerByUserID(UserInterface user)
			throws RemoteException {

		for (RoleHandler hHandler : m_vHandlerVector) {
			if (hHandler.GetUserID().equals(user.getId())) {
				return hHandler;
			}
		}

		return null;
	}

	/**
	 * Identify if any objects of a given type are present in the Simulation and
	 * active.
	 * 
	 * @param strObjType
	 *            Object type tag to check
	 * 
	 * @return true if any objects of a given type are present in the
	 *         Simulation; false otherwise.
	 */
	public boolean IsObjectActiveByType(String strObjType) {
		for (SF_Object hObj : m_vActiveObjects) {
			// The active list is rebuilt only by RefreshObjectLists, so an object may have died
			// since; the alive flag is checked again.
			if (hObj.GetType().equals(strObjType) && hObj.GetAlive()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Identify if an object is present in the Simulation and active.
	 * 
	 * @param strObjID
	 *            object ID to check
	 * 
	 * @return true if an object is present in the Simulation; false otherwise.
	 */
	public boolean IsObjectActiveByID(String strObjID) {
		for (SF_Object hObj : m_vActiveObjects) {
			if (hObj.GetID().equals(strObjID) && hObj.GetAlive()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Identify if all remote connections have finalized their state for the
	 * Simulation.
	 * 
	 * @return true if all remote connections have finalized their state for the
	 *         Simulation; false otherwise.
	 */
	public boolean IsRemoteFinalized() {
		// With no handlers the result is true. Every handler's IsFinalized is called, because it
		// is evaluated before the running result.
		boolean bReturn = true;

		if (m_vAllObjects.size() > 0) {
			bReturn = true;
		}

		for (RoleHandler hHandler : m_vHandlerVector) {
			bReturn = hHandler.IsFinalized() && bReturn;
		}

		return bReturn;
	}

	/**
	 * Identify if a SimulationEngine is waiting to synchronize the Simulation
	 * across all remote RoleHandlers. This method is part of the synchronization
	 * software that enforces synchronous interactions between connected players
	 * in a Simulation.
	 * 
	 * @return true if a SimulationEngine is waiting to synchronize the
	 *         Simulation across all remote RoleHandlers; false otherwise.
	 */
	public boolean IsRemoteWaitSynchronized() {
		// True while the engine is held waiting for the remote side.
		return GetResetLock().value;
	}

	/**
	 * Execute a Simulation. The Simulation cycle involves first updating the
	 * state of the Simulation, and then sleeping for the remainder of the
	 * Simulation cycle. At the end of a Simulation, the role handlers are
	 * locked and the timing information is written out.
	 * 
	 * @throws InterruptedException
	 *             passed through from Object.Wait()
	 * @throws SQLException
	 * @throws IOException
	 * @throws CannotRealizeException
	 * @throws NoPlayerException
	 */
	public void StartSimulation() throws InterruptedException, SQLException,
			IOException, NoPlayerException, CannotRealizeException {
		// EndSimulation runs only if RunSimulation returns normally; an exception from the loop
		// skips locking the handlers and writing the timing files.
		RunSimulation();
		EndSimulation();
	}

	/**
	 * Helper method for the main Simulation cycle loop.
	 * 
	 * @throws InterruptedException
	 * @throws SQLException
	 * @throws IOException
	 * @throws CannotRealizeException
	 * @throws NoPlayerException
	 */
	private void RunSimulation() throws InterruptedException, SQLException,
			NoPlayerException, CannotRealizeException, IOException {
		double dUpdateEnd = 0, dUpdateTotal = 0, dLoopStart = 0, dLoopEnd = 0, dLoopTotal = 0, dCycleDuration = 0;
		long lSleep = 0;
		int count = 0;

		// Initialize DB stuff
		String trialSpecId = trial.dbTrialSpec_getTrialSpecificationId();

		// Local variable to get timings
		double cycleDurationFromSimulationConfigurer = GetCycleDuration();

		// Ask the application to clear and refresh the outline
		if (isFMRITrial()) 
		{
			// First signal, before the run starts; each repeat below raises it again and waits for
			// the client to clear it.
			synchronized (ClearAndRefreshTheOutLineLock)
			{
				System.out.println("AAAA ClearAndRefreshTheOutLineLock.value SET IT EQUAL TO true");
				ClearAndRefreshTheOutLineLock.value = true;
				ClearAndRefreshTheOutLineLock.notifyAll();
			}
		}			
		
		int nNumberofRepeatOfGame = GetNumberofRepeatGame();
		// The end condition is static state, reset once per run, not per repeat.
		SF_EndCondition.reset();
		
		// Clear the events and get the local android to finishing destroying
		// the objects
		GetEventFilter().RefreshEventLists();

		// Run Finalization and Garbage collection
		System.runFinalization();
		System.gc();

		System.out.println("DEBUG: Synchronizing and remote waiting.");
		// Arm the reset lock so the RemoteWait below blocks until AddFinalizedHandler clears it.
		SynchronizeRemoteWait(true);

		// Wait for Synchronization from local android
		RemoteWait();
		addToLogger_Info("SimEng - Gfx finished finalizing all objects");

		// Start delay in milliseconds, passed straight to Thread.sleep.
		Thread.sleep(getSimulationConfigurer().GetStartTimeDelay());

		// Initialize the timing arrays before the game starts
		double timeNow = DebugGetDSTime();
		// The loop treats DS time times 1000 as milliseconds, the unit of the cycle duration and
		// of Thread.sleep. The timing arrays keep the unscaled readings.
		dUpdateEnd = timeNow * 1000;
		dLoopStart = timeNow * 1000;
		dStartUpdateSleep[0] = timeNow;
		// nLoopCount is 0 before the first pass, so these fill the row 0 entries that
		// EndSimulation writes first.
		dStartSleep[nLoopCount] = timeNow;
		dEndSleep[nLoopCount] = timeNow;
		dStartRefreshRoleHandler[0] = timeNow;
		// This pre-game refresh runs at cycle 0, which RefreshRoleHandlers turns into cycle 1; its
		// timing is kept in row 0.
		RefreshRoleHandlers();
		timeNow = DebugGetDSTime();
		dEndRefreshRoleHandler[0] = timeNow;
		// Index 1 is the start of the first loop pass; later starts are written at nLoopCount + 1
		// inside the loop.
		dStartUpdateSleep[1] = timeNow;

		// Each repeat reuses the same objects, handlers and cycle counter; the loop counter and
		// object states are reset between games.
		for (int n=0 ; n<nNumberofRepeatOfGame ; n++)
		{
			if (isFMRITrial())
			{
				// Wait until the application has cleared and refreshed the outline
				{
					boolean bFlag = false;
					synchronized (ClearAndRefreshTheOutLineLock)
					{
						System.out.println("ClearAndRefreshTheOutLineLock.value SET IT EQUAL TO true");
						ClearAndRefreshTheOutLineLock.value = true;
						ClearAndRefreshTheOutLineLock.notifyAll();
						bFlag = true;
					}
					// Poll in 10 ms steps, releasing the monitor between checks so the client's
					// unlock call can take it. The loop has no timeout.
					while (bFlag)
					{
						synchronized (ClearAndRefreshTheOutLineLock)
						{
							if (ClearAndRefreshTheOutLineLock.value == false)
							{
								System.out.println("ClearAndRefreshTheOutLineLock.value == FALSE");
								bFlag = false;
							}
						}
						Thread.sleep(10);
					}
				}
			}
			
			
			if (n != 0)
			{
				// With dLoopStart one cycle back, dUpdateEnd - dLoopStart is about one cycle; it
				// only matters if a reset adjustment is pending.
				dUpdateEnd = DebugGetDSTime() * 1000;	
				// Start one cycle back so the first loop runs without sleeping
				dLoopStart = DebugGetDSTime() * 1000 - cycleDurationFromSimulationConfigurer;
		
				// Clean up and reset the objects for new game
				for (SF_Object obj : m_vAllObjects) 
				{ 
					// Every object, dead ones included, is reset for the new game.
					obj.Reset(); 
				}
			}

			// Do The Loop
			count = 0;
			dRunSimulationStartTime = DebugGetDSTime();
			
			addToLogger_Info("RunSimulationStartTime," 
					+ dRunSimulationStartTime); 

			// The end check runs before each pass with the elapsed DS time since this game's
			// start, so a game that ends at once runs no Update.
			while (!SF_EndCondition.endGame(this, trialSpecId,DebugGetDSTime() - dRunSimulationStartTime))
			{
				// get the cycle
				count++;
				// for debug purposes
				nLoopCount = Math.min(count, dStartUpdate.length - 2);
				
				// Debug Factors
				dFreeMemory[nLoopCount] = Runtime.getRuntime().freeMemory(); 
				
				// Get length of the loop 1 time
				dLoopEnd = DebugGetDSTime() * 1000;
				// dLoopStart was taken just before the previous Update, so dLoopTotal covers that
				// Update plus this pass's bookkeeping, and the sleep computed below is the cycle
				// minus it. With a 50 ms cycle and 12 ms used the loop sleeps 38 ms. At 60 ms used
				// the result is negative, no sleep happens, and the overrun is not carried into
				// later cycles.
				dLoopTotal = dLoopEnd - dLoopStart;
				dUpdateTotal = dUpdateEnd - dLoopStart;
				// get the cycle duration
				dCycleDuration = cycleDurationFromSimulationConfigurer;
				if (GetResetTimeAdjustmentFlag())
				{
					// After a reset the previous Update includes the reset wait or delay, so its
					// length is added back for this one cycle. Example: 50 ms cycle, Update took
					// 2000 ms and dLoopTotal is 2005 ms, giving 2050 - 2005 = 45 ms of sleep
					// instead of none.
					dCycleDuration += dUpdateTotal;
					SetResetTimeAdjustmentFlag(false);
				}

				// Get amount of time to sleep from engine timings only
				lSleep = Math.round(dCycleDuration - dLoopTotal);

				// Debug Factors: stored here because the cycle duration may
				// have changed by GetResetTimeAdjustmentFlag
				dTotal[nLoopCount] = dLoopTotal;
				dDesiredSleep[nLoopCount] = lSleep;
				dStartSleep[nLoopCount] = DebugGetDSTime();

				// Sleep
				if (lSleep > 0)
					Thread.sleep(lSleep);

				// Debug Factors
				dEndSleep[nLoopCount] = DebugGetDSTime();
				// These three readings are taken back to back, so they differ only by the clock
				// calls.
				dEndUpdateSleep[nLoopCount] = DebugGetDSTime();
				// StartUpdate (i+1) = Time when loop assembly started
				dStartUpdateSleep[nLoopCount + 1] = DebugGetDSTime();

				// Get Timing now
				dLoopStart = DebugGetDSTime() * 1000;

				// Update Simulation State
				Update();

				// Debug Factors
				dUpdateEnd = DebugGetDSTime() * 1000;
			}
		}

		// Destroy the clock and end the simulation
		DebugDestroyDSClock();
	}

	/**
	 * Helper method for ending the Simulation: locks the role handlers,
	 * finalizes the scorer, notifies the logger and writes the timing debug
	 * information to files.
	 * 
	 * @throws IOException
	 */
	private void EndSimulation() throws IOException {
		System.out.println("SimulationEngine::EndSimulation() - begin ");
		// Locking the handlers first stops remote interaction before the scorer is finalized.
		LockHandlers();
		System.out.println("    - Finalizing scorer");
		GetScorer().Finalize();
		System.out.println("    - Notifying logger");
		GetLogger().NotifyGameOver(GetScorer());
		GetScorer().DEBUG();

		// This is to output all the times for analysis
		System.out.println("  - Writing debug info");
		String strTimeOut = new String(), strDiffOut = new String();
		// Both files are named after the registry name, written in the working directory, and
		// overwritten by a later run with the same trial name.
		FileOutputStream fTimeOut = new FileOutputStream(getRegistryName()
				+ ".Times.Out");
		FileOutputStream fDiffOut = new FileOutputStream(getRegistryName()
				+ ".Intervals.Out");

		System.out.println("Outputting Time Debug Info:");
		strTimeOut = "Loop#,"
				+ "DesiredCycle,"
				+ "CycleStart,"
				+ "CycleEnd,"
				+ "UpdateStart,"
				+ "UpdateEnd,"
				+ "ScorerStart,"
				+ "ScorerEnd,"
				+ "RefreshStart,"
				+ "RefreshEnd,"
				+ "SleepStart,"
				+ "SleepEnd,"
				+ "ObjectUpdateStart,"
				+ "ObjectUpdateEnd,"
				+ "CollisionUpdateStart,"
				+ "CollisionUpdateEnd,"
				+ "ObjectRefreshStart,"
				+ "ObjectRefreshEnd,"
				+ "VectorRefreshStart,"
				+ "VectorRefreshEnd, "
				+ "FreeMemory\n";

		strDiffOut = "Loop#,"
				+ "DesiredCycle,"
				+ "MeasuredSimulationCycle,"
				+ "MeasuredFullCycle,"
				+ "MeasuredHandlerCycle,"
				+ "MeasuredUpdate,"
				+ "MeasuredScorer,"
				+ "MeasuredRefresh,"
				+ "ComputedUpdate,"
				+ "ComputedDesiredSleep,"
				+ "MeasuredSleep,"
				+ "MeasuredObjectUpdate,"
				+ "MeasuredCollisionUpdate,"
				+ "MeasuredObjectRefresh,"
				+ "MeasuredVectorRefresh\n";

		fTimeOut.write(strTimeOut.getBytes());
		fDiffOut.write(strDiffOut.getBytes());
		// (count - 1) < nLoopCount is the same as count <= nLoopCount, so row nLoopCount is
		// included.
		for (int count = 0; (count - 1) < nLoopCount; count++) {
			strTimeOut = count + "," + GetCycleDuration() + ","
					+ dStartUpdateSleep[count] + "," + dEndUpdateSleep[count]
					+ "," + dStartUpdate[count] + "," + dEndUpdate[count] + ","
					+ dStartScorer[count] + "," + dEndScorer[count] + ","
					+ dStartRefreshRoleHandler[count] + ","
					+ dEndRefreshRoleHandler[count] + "," + dStartSleep[count]
					+ "," + dEndSleep[count] + "," + dObjectUpdateStart[count]
					+ "," + dObjectUpdateEnd[count] + ","
					+ dCollisionStart[count] + "," + dCollisionEnd[count] + ","
					+ dRefreshObjectStart[count] + ","
					+ dRefreshObjectEnd[count] + ","
					+ dRefreshVectorStart[count] + ","
					+ dRefreshVectorEnd[count] + "," + dFreeMemory[count]
					+ "\n";
			// MeasuredFullCycle is the gap between successive loop-pass starts. ComputedUpdate and
			// ComputedDesiredSleep come from dTotal and dDesiredSleep, already in milliseconds,
			// while the other columns are differences of raw DS readings.
			strDiffOut = count + "," + GetCycleDuration() + ","
					+ (dEndUpdateSleep[count] - dStartUpdateSleep[count]) + ","
					+ (dStartUpdateSleep[(count + 1)] - dStartUpdateSleep[count])
					+ "," + (dRefreshTime[count + 1] - dRefreshTime[count]) + ","
					+ (dEndUpdate[count] - dStartUpdate[count]) + ","
					+ (dEndScorer[count] - dStartScorer[count]) + ","
					+ ((dEndRefreshRoleHandler[count] - dStartRefreshRoleHandler[count]))
					+ "," + dTotal[count] + "," + dDesiredSleep[count] + ","
					+ (dEndSleep[count] - dStartSleep[count]) + ","
					+ (dObjectUpdateEnd[count] - dObjectUpdateStart[count])
					+ ","
					+ (dCollisionEnd[count] - dCollisionStart[count]) + ","
					+ (dRefreshObjectEnd[count] - dRefreshObjectStart[count])
					+ ","
					+ (dRefreshVectorEnd[count] - dRefreshVectorStart[count])
					+ "\n";
			fTimeOut.write(strTimeOut.getBytes());
			fDiffOut.write(strDiffOut.getBytes());
			System.out.print(".");
		}
		fTimeOut.close();
		fDiffOut.close();
		System.out.println("Done");

		System.out.println("SimulationEngine::EndSimulation() - end ");
	}

	/**
	 * Finalize the Simulation state from the trial: logger, random choices,
	 * configured objects, team, role handlers and the debug clock.
	 * 
	 * @throws RemoteException
	 * @throws UnknownHostException
	 * @throws FinalizeException
	 */
	private void Finalize() throws RemoteException, SQLException,
			UnknownHostException, FinalizeException, MalformedURLException,
			NotBoundException {
		// Order matters here. The logger needs the trial, and m_vAllObjects must be set before
		// FinalizeObjects, whose type lookups read it. FinalizeTeam looks objects up by ID, and
		// handlers are built from the team. The DS clock is created last, so nothing before it may
		// call DebugGetDSTime, including the addToLogger and broadcast methods.
		String configuration = new String();

		// Initialize the logger now that we have a trial
		SetLogger(new SimulationLogger(trial));

		// Get random from the database
		m_pRandomChoice = trial.getRandom();

		// Get max random from the database
		m_pMaxRandomChoice = trial.getMaxRandom();

		// Get configuration from the database
		configuration = trial.getConfiguration();

		// Configure SimulationEngine objects and assign them to the player.
		m_vAllObjects = getSimulationConfigurer().Configure(configuration);

		// Finalize Simulation objects
		FinalizeObjects(m_vAllObjects);

		// Finalize player for simulation
		FinalizeTeam(trial);

		// Construct handler objects for each player role.
		for (Role role : GetTeam().getRoles()) {
			// One handler per role, in team order; handler lookups return the first match.
			m_vHandlerVector.addElement(new RoleHandler(this, role));
		}

		// Create various indices to active objects
		RefreshObjectLists();
		// Vectors are built from the active list, so the object lists must be refreshed first.
		RefreshVectorLists();

		// Debug Tasks
		DebugDumpState();
		// Creates the clock that DebugGetDSTime reads; until then DebugGetDSClock returns null.
		DebugCreateDSClock();

		System.out.println("SimulationEngine Ready: " + getRegistryName());
	}

	/**
	 * Finalize all initialized static and dynamic Simulation objects, and
	 * allocate the missiles for every ship (up to its active missile limit)
	 * and a shell for every fortress. The allocated objects start out dead so
	 * they can be recycled when needed.
	 * 
	 * @param vObjects
	 *            the set of all objects used during a Simulation.
	 * @throws RemoteException
	 * @throws UnknownHostException
	 * @throws FinalizeException
	 */
	private void FinalizeObjects(Vector<SF_Object> vObjects)
			throws RemoteException, UnknownHostException, FinalizeException {

		// Perform single-object initialization
		for (SF_Object hObj : vObjects) {
			hObj.Finalize();
		}

		// Allocate missiles for available ships
		SF_Ship hShip = null;
		// Missiles and shells are pre-allocated dead so CreateMissile and CreateShell can recycle
		// them. Two ships with a limit of 3 give 6 dead missiles. The lookup returns a new Vector,
		// so AllocateMissile can grow m_vAllObjects during this loop.
		for (SF_Object obj : getObjectsByType(_TYPE_SHIP)) {
			hShip = (SF_Ship) obj;
			for (int count = 0; count < hShip.GetActiveMissileLimit(); count++) {
				AllocateMissile(hShip);
			}
		}

		// Allocate shells for fortresses
		for (SF_Object obj : getObjectsByType(_TYPE_FORTRESS)) {
			AllocateShell((SF_Fortress) obj);
		}

		// Ensure player is synchronized with new object list.
		RefreshObjectLists();
	}

	/**
	 * Finalize a textual representation of player for particular role in the
	 * Simulation. Operations map onto object indices to enable software to
	 * associate a operation with a particular object.
	 * 
	 * @param hTrial
	 *            the software interface to the database, collecting
	 *            configuration information therefrom.
	 * @throws RemoteException
	 */
	private void FinalizeTeam(TrialInterface hTrial) throws RemoteException {
		// A fresh Team is built and replaces the current one only after all roles are read.
		UserInterface user = null;
		Vector<String> vRoleNames = null, vRoleOpNames = null;
		RoleOperation hRoleOp = null;
		Role hRole = null;
		SF_Object hObj = null;
		String strObject = null;
		Team hTeam = new Team();

		vRoleNames = hTrial.getRoles();
		for (String strRole : vRoleNames) {
			user = hTrial.getUserFromRole(strRole);

			// Create a role; the role name is used as the role ID.
			hRole = new Role(strRole, user.getId());
			vRoleOpNames = hTrial.getOps(strRole);
			for (String strRoleOp : vRoleOpNames) {
				strObject = hTrial.getObject(strRole, strRoleOp);
				// An ID with no matching object gives a RoleOperation with a null object.
				hObj = GetObjectByID(strObject);
				// The operation name is the part before any "[...]" parameters
				StringTokenizer hTokens = new StringTokenizer(strRoleOp,
						"[,]");
				// "[", "," and "]" are delimiters, so "Fire[1,2]" yields "Fire". An op string with
				// no text outside these characters throws NoSuchElementException.
				String strOpName = hTokens.nextToken();
				hRoleOp = new RoleOperation(strOpName, hObj, strOpName);
				hRole.AddRoleOperation(hRoleOp);
			}

			hTeam.AddRole(hRole);
		}

		SetTeam(hTeam);
	}

	/**
	 * Helper method that updates the state of Simulation. Such updates include
	 * updating of object dynamics, collision detection, scoring, refreshing
	 * the role handlers and the logger.
	 * 
	 * @throws RemoteException
	 * @throws InterruptedException
	 */
	private void Update() throws RemoteException, InterruptedException {
		// Debug start updating
		dStartUpdate[nLoopCount] = DebugGetDSTime();
		dObjectUpdateStart[nLoopCount] = DebugGetDSTime();

		// Update all objects based on type
		if (GetResetFlag()) {
			// A pending reset replaces the normal update for this cycle, so objects do not move
			// while resetting.
			ResetObjects();
		} else {
			// Groups update in this fixed order, so later groups see the earlier groups' new
			// state. Types absent from this list, such as _TYPE_TAPPER, are not updated here.
			UpdateGroup(_TYPE_SHIP);
			UpdateGroup(_TYPE_MISSILE);
			UpdateGroup(_TYPE_MINE);
			UpdateGroup(_TYPE_FORTRESS);
			UpdateGroup(_TYPE_SHELL);
			UpdateGroup(_TYPE_HEXAGON);
			UpdateGroup(_TYPE_BONUS);
			UpdateGroup(_TYPE_TRACK);
			UpdateGroup(_TYPE_HEXTRACK);
		}
		// End Update Time
		dObjectUpdateEnd[nLoopCount] = DebugGetDSTime();

		// Refresh the list of all objects and active objects
		RefreshObjectLists();

		// Begin Collision Time
		dCollisionStart[nLoopCount] = DebugGetDSTime();
		// The lists were refreshed just before, so objects that died while updating take no part
		// in collisions.
		UpdateCollisions();
		// End Collision Time
		dCollisionEnd[nLoopCount] = DebugGetDSTime();

		// Begin Refresh Objects
		dRefreshObjectStart[nLoopCount] = dCollisionEnd[nLoopCount];
		// Refreshed again so objects destroyed by collisions are left out of the vectors sent to
		// clients.
		RefreshObjectLists();
		// End Refresh Objects
		dRefreshObjectEnd[nLoopCount] = DebugGetDSTime();

		// Begin Refresh Vector
		dRefreshVectorStart[nLoopCount] = dRefreshObjectEnd[nLoopCount];
		RefreshVectorLists();
		// End Refresh Vector
		dRefreshVectorEnd[nLoopCount] = DebugGetDSTime();

		// ResetObjects has already cleared the flag, so this sees only a reset requested during
		// this cycle's update or collisions. It arms the lock, and the next Update's ResetObjects
		// then waits for the remote side.
		if (GetResetFlag())
			SynchronizeReset();

		// Increment cycle
		SetCycle(getCycle() + 1);

		// End updating here and score
		dEndUpdate[nLoopCount] = DebugGetDSTime();

		// The cycle was incremented above, so RefreshRoleHandlers labels the score with getCycle()
		// - 1, the cycle just simulated.
		dStartScorer[nLoopCount] = DebugGetDSTime();

		GetScorer().EventEndUpdate();

		dEndScorer[nLoopCount] = DebugGetDSTime();

		// Handlers must be refreshed before RefreshLogger, which clears the event lists the
		// handlers are sent.
		dStartRefreshRoleHandler[nLoopCount] = DebugGetDSTime();

		// Refresh the Role Handlers: Remote
		RefreshRoleHandlers();

		// When a mine is destroyed or the ship is hit by a shell, pause for a
		// while so the clients can sync
		if (bminedestruction) {
			addToLogger_Info("SimulatorEngine::Update() - MineDestroyed_SleepFor300ms");
			// The pause falls inside the handler-refresh timing and counts toward the next pass's
			// dLoopTotal, so with a 50 ms cycle the next pass does not sleep.
			Thread.sleep(300);
			bminedestruction = false;
		}

		dEndRefreshRoleHandler[nLoopCount] = DebugGetDSTime();

		// Refresh the Logger
		RefreshLogger();
	}

	/**
	 * Update the contents of a group of like objects.
	 * 
	 * @param strObjType
	 *            the group of objects to update.
	 * @throws RemoteException
	 */
	private void UpdateGroup(String strObjType) throws RemoteException {
		Vector<SF_Object> vGroup = getObjectsByType(strObjType);
		// The time scale is read once per group, not per object.
		double dScale = GetTimeScale();

		for (SF_Object obj : vGroup) {
			obj.Update(dScale);
		}
	}

	/**
	 * Update destruction events caused by collisions between active objects.
	 * 
	 * @throws RemoteException
	 * 
	 * @see SF_Collision#checkCollision(SF_Object, SF_Object)
	 */
	private void UpdateCollisions() throws RemoteException {
		boolean bCollision = false;

		SF_Collision hCollisionCheck = GetCollisionCheck();

		int count = 0;

		// Each unordered pair is checked once and no object is checked against itself, since count
		// is the index after hPrime. Ten active objects give 45 checks. Both objects handle the
		// collision before it is broadcast.
		for (SF_Object hPrime : m_vActiveObjects) {
			count++;
			for (int count1 = count; count1 < m_vActiveObjects.size(); count1++) {
				SF_Object hSecond = m_vActiveObjects.elementAt(count1);

				bCollision = hCollisionCheck.checkCollision(hPrime, hSecond);
				if (bCollision) {
					hPrime.HandleCollision(hSecond);
					hSecond.HandleCollision(hPrime);
					broadcastCollision(hPrime, hSecond);
				}

			}
		}
	}

	/**
	 * Return true if two objects are colliding in the current configuration.
	 * 
	 * @param hObjA
	 *            object A
	 * @param hObjB
	 *            object B
	 * 
	 * @return true if the two objects are intersecting; false otherwise.
	 * 
	 * @throws RemoteException
	 */
	public boolean IsCollision(SF_Object hObjA, SF_Object hObjB)
			throws RemoteException {
		return GetCollisionCheck().checkCollision(hObjA, hObjB);
	}

	/**
	 * Create a missile launched from an object.
	 * 
	 * @param Source
	 *            the object launching the missile under its own dynamics.
	 * 
	 * @throws RemoteException
	 */
	public boolean CreateMissile(SF_Object Source) throws RemoteException {
		// A recycled missile is moved to the active list at once. A new one is only added to
		// m_vAllObjects and joins the active list at the next RefreshObjectLists if it is alive.
		SF_Object hObj = ReCycleObject(_TYPE_MISSILE);
		if (hObj != null) {
			((SF_Missile) hObj).Regenerate(Source, DebugGetDSTime());
		} else {
			hObj = new SF_Missile(this, Source);
			m_vAllObjects.addElement(hObj);
		}

		broadcastCreation(hObj);

		return true;
	}

	/**
	 * Allocate a missile for use by another object. Allocation requires the
	 * generation of object state to a finite storage capacity of the object for
	 * which it was allocated. After allocation the objects alive marker is set
	 * to false.
	 * 
	 * @param Source
	 *            the object for whom missile state is being allocated.
	 * @throws RemoteException
	 */
	public void AllocateMissile(SF_Object Source) throws RemoteException {
		SF_Object hObj = new SF_Missile(this, Source);

		// Allocated objects start dead and sit in both m_vAllObjects and the dead list until
		// recycled.
		hObj.SetAlive(false);
		m_vAllObjects.addElement(hObj);
		m_vDeadObjects.addElement(hObj);
	}

	/**
	 * Create a shell launched by an object.
	 * 
	 * @param Source
	 *            the object launching a thrown shell.
	 * @throws RemoteException
	 */
	public boolean CreateShell(SF_Object Source) throws RemoteException {
		SF_Object hObj = ReCycleObject(_TYPE_SHELL);
		if (hObj != null) {
			((SF_Shell) hObj).Regenerate(Source, DebugGetDSTime());
		} else {
			hObj = new SF_Shell(this, Source);
			m_vAllObjects.addElement(hObj);
		}

		broadcastCreation(hObj);
		return true;
	}

	/**
	 * Allocate a shell for use by another object. Allocation requires the
	 * generation of object state to a finite storage capacity of the object for
	 * which it was allocated. After allocation the objects alive marker is set
	 * to false.
	 * 
	 * @param Source
	 *            the object for whom shell state is being allocated.
	 * @throws RemoteException
	 */
	public void AllocateShell(SF_Object Source) throws RemoteException {
		SF_Object hObj = new SF_Shell(this, Source);

		hObj.SetAlive(false);
		m_vAllObjects.addElement(hObj);
		m_vDeadObjects.addElement(hObj);
	}

	/**
	 * Activate an allocated (dead) object of a particular type, moving it from
	 * the dead list to the active list.
	 * 
	 * @param strObjType
	 *            the class name of the object to reclaim.
	 * @return the allocated object, or null if none is available.
	 */
	private SF_Object ReCycleObject(String strObjType) {
		SF_Object hReturnObj = null;

		// The first dead object of the type is taken. If its alive flag is still false at the next
		// RefreshObjectLists it goes back to the dead list.
		for (SF_Object hObj : m_vDeadObjects) {
			if (strObjType.equals(hObj.GetType())) {
				hReturnObj = hObj;
				break;
			}
		}

		if (hReturnObj != null) {
			m_vDeadObjects.remove(hReturnObj);
			m_vActiveObjects.addElement(hReturnObj);
		}

		return hReturnObj;
	}

	/**
	 * Reset the state of the Simulation objects.
	 * 
	 * @throws InterruptedException
	 * @throws RemoteException
	 */
	private void ResetObjects() throws InterruptedException, RemoteException {
		if (GetResetFlag() == false) {
			return;
		}

		// Reset all objects.
		for (SF_Object obj : m_vAllObjects) {
			obj.Reset();
		}

		// Mark object reset attribute.
		SetResetFlag(false);
		// Tells RunSimulation to add this Update's length, which includes the wait or delay below,
		// to the next cycle.
		SetResetTimeAdjustmentFlag(true);

		// Wait for player if enabled.
		if (getSimulationConfigurer().IsRemoteWaitOnResetEnabled()) {
			// RemoteWait blocks only while the reset lock is set, which SynchronizeReset does when
			// the reset was requested during the previous Update. Otherwise it returns after
			// resetting the handlers.
			RemoteWait();
		} else {
			Thread.sleep(getSimulationConfigurer().GetResetTimeDelay());
		}
	}

	/**
	 * Reset all state in role handlers.
	 */
	private void ResetHandlers() {
		for (RoleHandler role : m_vHandlerVector) {
			role.Reset();
		}
	}

	/**
	 * Helper method to lock the role handlers, so no more interactions between
	 * remote end devices and the engine.
	 */
	private void LockHandlers() {
		System.out.println("RoleHandler::LockHandlers() - begin ");
		for (RoleHandler roleHandler : m_vHandlerVector) {
			roleHandler.SetLock(true);
			roleHandler.EndSimulation();
		}
		System.out.println("RoleHandler::LockHandlers() - end ");
	}

	/**
	 * Synchronize the Simulation SimulationEngine with all remote ends of the
	 * connection after a reset, by locking the engine until the remote ends
	 * release it, if remote waiting on reset is enabled.
	 */
	private void SynchronizeReset() {
		if (GetResetFlag() == false) {
			return;
		}

		if (getSimulationConfigurer().IsRemoteWaitOnResetEnabled()) {
			SynchronizeRemoteWait(true);
		}
	}

	/**
	 * Lock the simulation engine. The simulation engine is blocked until
	 * notified by the Simulation system client on the android side.
	 * 
	 * @param bValue
	 *            true if the simulation engine should be locked; false
	 *            otherwise.
	 */
	protected void SynchronizeRemoteWait(boolean bValue) {
		// Only sets the value without notifying; setting it true just makes later waits block.
		GetResetLock().value = bValue;
	}

	/**
	 * Synchronize state information of the active objects (except hexagons)
	 * every configured number of cycles.
	 * 
	 * @throws RemoteException
	 */
	protected void SynchronizeLogger() throws RemoteException {
		// Check interval, to limit the number of synchronizations with the log.
		int nInterval = getSimulationConfigurer()
				.GetLoggerSynchronizationInterval();
		// Synchronizes when the next cycle number is a multiple of the interval: with an interval
		// of 10, at cycles 9, 19, 29 and so on. The interval must be nonzero or the modulo throws
		// ArithmeticException.
		int nCycle = getCycle() + 1;
		if ((nCycle % nInterval) != 0) {
			return;
		}

		for (SF_Object hObj : m_vActiveObjects) {
			if (hObj instanceof SF_Hexagon) {
				continue;
			}
			hObj.Synchronize();
		}
	}

	/**
	 * Wait for the player (all RoleHandlers on the android side) to inform the
	 * Simulation SimulationEngine that the Simulation can continue.
	 */
	protected void RemoteWait() {
		BooleanLock hLock = GetResetLock();

		// Handlers are reset before blocking, whether or not the lock is set.
		ResetHandlers();

		synchronized (hLock) {
			try {
				// The loop rechecks the value after each wakeup. An exception, such as an
				// interrupt, ends the wait early and is only printed.
				while (hLock.value) {
					hLock.wait();
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("SimulationEngine::RemoteWait::" + e);
			}
		}
	}

	/**
	 * Update the indices to active and inactive objects.
	 */
	private void RefreshObjectLists() {
		// Rebuilt from scratch each time in m_vAllObjects order, so list order is stable between
		// refreshes.
		m_vActiveObjects.removeAllElements();
		m_vDeadObjects.removeAllElements();
		for (SF_Object hObj : m_vAllObjects) {
			if (hObj.GetAlive()) {
				m_vActiveObjects.addElement(hObj);
			} else {
				m_vDeadObjects.addElement(hObj);
			}
		}
	}

	/**
	 * Refresh the set of object vectors sent to the RoleHandlers. Object
	 * vectors are reused between cycles; new ones are only allocated when
	 * there are more active objects than existing vectors.
	 */
	private void RefreshVectorLists() {
		// m_hAllVectors only grows. With 12 active objects and 10 vectors, 2 are added; with fewer
		// active objects the count is negative and nothing is added.
		int nNewVectors = m_vActiveObjects.size() - m_hAllVectors.size();
		ObjectVector hVector = null;
		SF_Object hObj = null;

		m_hStateVector.removeAllElements();

		// Allocate new vectors
		for (int count = 0; count < nNewVectors; count++) {
			m_hAllVectors.addElement(new ObjectVector());
		}

		// Update and assign vectors
		for (int count = 0; count < m_vActiveObjects.size(); count++) {
			// Vectors are reused by position, so the vector at index i describes the active object
			// at index i for this cycle only.
			hVector = m_hAllVectors.elementAt(count);
			hObj = m_vActiveObjects.elementAt(count);

			hVector.Update(hObj);
			m_hStateVector.addElement(hVector);
		}
	}

	/**
	 * Helper method to refresh the Simulation Logger.
	 * 
	 * @throws RemoteException
	 */
	private void RefreshLogger() throws RemoteException {
		StringVector vEventVector = GetEventFilter().GetLogEvents();
		SimulationLogger simLogger = GetLogger();
		// Event numbers restart at 0 each cycle.
		for (int count = 0; count < vEventVector.size(); count++) {
			simLogger.AddEvent("Cnt: " + count + " "
					+ vEventVector.elementAt(count));
		}
		// make sure to clear the new events
		GetEventFilter().RefreshEventLists();

		// Synchronize simulation logger state with that of all role handlers.
		SynchronizeLogger();
	}

	/**
	 * Send the current state, events and score to all role handlers. The score
	 * of the cycle is logged first. The handler of the local device is
	 * refreshed last, after all remote handlers.
	 */
	private void RefreshRoleHandlers() {
		SimulationScorer simulationScorer = GetScorer();
		// Called after the cycle increment, so cycle - 1 is the cycle just simulated. On the
		// pre-game call the cycle is 0, so it is set to 1 and the score is labelled 0.
		int currentCycle = this.getCycle() - 1;
		// Pre-initialization on the first run
		if (currentCycle < 0) {
			SetCycle(1);
			currentCycle = 0;
		}

		ScoreVector hScoreVector = new ScoreVector(simulationScorer);

		// The same remote event list goes to every handler; it is cleared later in RefreshLogger.
		StringVector vEventVector = GetEventFilter().GetRemoteEvents();

		// Local variables for finding the local IP address
		String strLocalIP = GetIPAddress();
		RoleHandler hLocalHandler = null;

		// Add the Score of a full Cycle
		GetLogger().AddItem(
				"/= " + simulationScorer.GetLoggerInfo() + "<" + (currentCycle)
						+ ":" + DebugGetDSTime() + ">");

		// The local handler gets refreshed after the remote ones
		for (RoleHandler hHandler : m_vHandlerVector) {
			// Handlers are matched to this host by IP string. Only the last matching handler is
			// kept as local, and it is refreshed after all others; an earlier handler with the
			// same address is not refreshed in this call.
			if (hHandler.GetPlayerIPAddress().equals(strLocalIP))
				hLocalHandler = hHandler;
			else
				hHandler.Refresh(m_hStateVector, vEventVector, hScoreVector);
		}
		if (hLocalHandler != null)
			hLocalHandler.Refresh(m_hStateVector, vEventVector, hScoreVector);
	}

	/**
	 * Add an misc event to the simulation log.
	 * 
	 * @param strMsg
	 *            the event to log.
	 */
	public void addToLogger_Info(String strMsg) throws RemoteException {
		GetLogger().AddItem(
				"/! " + strMsg + " <" + getCycle() + ":" + DebugGetDSTime()
						+ ">");
	}

	/**
	 * Add an object event to the simulation log.
	 * 
	 * @param strMsg
	 *            the event to log.
	 */
	public void addToLogger_Objects(String strMsg) throws RemoteException {
		GetLogger().AddItem(
				"/$ " + strMsg + " <" + getCycle() + ":" + DebugGetDSTime()
						+ ">");
	}

	/**
	 * Add an general event to the simulation log.
	 * 
	 * @param strMsg
	 *            the event to log.
	 */
	public void addToLogger_Event(String strMsg) throws RemoteException {
		GetLogger().AddItem(
				"/& " + strMsg + " <" + getCycle() + ":" + DebugGetDSTime()
						+ ">");
	}

	/**
	 * Add an operation event to the simulation log.
	 * 
	 * @param strMsg
	 *            the event to log.
	 */
	public void addToLogger_RoleOperation(String strMsg) throws RemoteException {
		GetLogger().AddItem(
				"/^ " + strMsg + " <" + getCycle() + ":" + DebugGetDSTime()
						+ ">");
	}

	/**
	 * Notify that a mine is active: fortresses become invulnerable and
	 * missiles become hostile to mines.
	 */
	public void notifyMineActive() {
		// Each notify and broadcast method is gated by its own configurer flag and does nothing
		// when that flag is off.
		if (getSimulationConfigurer().IsNotifyMineActiveEnabled() == false) {
			return;
		}

		for (SF_Object obj : getObjectsByType(_TYPE_FORTRESS)) {
			((SF_Fortress) obj).SetInvulnerable(true);
		}

		for (SF_Object obj : getObjectsByType(_TYPE_MISSILE)) {
			((SF_Missile) obj).SetHostiles(_TYPE_MINE);
		}
	}

	public void notifyBonusActive() {
		if (getSimulationConfigurer().IsNotifyBonusActiveEnabled() == false) {
			return;
		}
	}

	/**
	 * Notify that no mine is active: fortresses become vulnerable again.
	 */
	public void notifyMineInActive() {
		if (getSimulationConfigurer().IsNotifyMineInActiveEnabled() == false) {
			return;
		}

		for (SF_Object obj : getObjectsByType(_TYPE_FORTRESS)) {
			((SF_Fortress) obj).SetInvulnerable(false);
		}
	}

	public void notifyBonusInActive() {
		if (getSimulationConfigurer().IsNotifyBonusInActiveEnabled() == false) {
			return;
		}
	}

	/**
	 * Damage all fortresses when a friendly mine has been destroyed.
	 * 
	 * @throws RemoteException
	 */
	public void notifyFriendlyMineDestruction() throws RemoteException {
		if (getSimulationConfigurer().IsNotifyFriendlyMineDestruction() == false) {
			return;
		}

		for (SF_Object obj : getObjectsByType(_TYPE_FORTRESS)) {
			((SF_Fortress) obj).Damage();
		}
	}

	/**
	 * Notify mines that the friend-or-foe mechanism should turn them toward, or
	 * away from a selected object.
	 * 
	 * @param dSpeed
	 *            the new speed at which the mine should move.
	 * @throws RemoteException
	 */
	public void notifyMineIFF(double dSpeed) throws RemoteException {
		if (getSimulationConfigurer().IsNotifyMineIFFEnabled() == false) {
			return;
		}

		for (SF_Object obj : getObjectsByType(_TYPE_MINE)) {
			((SF_Mine) obj).IFF(dSpeed);
		}
	}

	/**
	 * Notify mines that their recorded mouse clicks for the iff test should
	 * be reset.
	 */
	public void notifyIFFReset() {
		if (getSimulationConfigurer().IsNotifyIFFResetEnabled() == false) {
			return;
		}

		for (SF_Object obj : getObjectsByType(_TYPE_MINE)) {
			((SF_Mine) obj).ResetMouseClicks();
		}
	}

	/**
	 * Notify the source of a projectile that the projectile has died, so that
	 * a ship or fortress source reloads.
	 */
	public void notifyProjectileDead(SF_Object hProjectile, SF_Object hSource) {
		if (getSimulationConfigurer().IsNotifyProjectileDeadEnabled() == false) {
			return;
		}

		if (hSource instanceof SF_Ship) {
			((SF_Ship) hSource).Reload();
		}
		if (hSource instanceof SF_Fortress) {
			((SF_Fortress) hSource).Reload();
		}
	}

	/**
	 * Notify the simulation engine to reset itself.
	 */
	public void notifyReset() {
		if (getSimulationConfigurer().IsNotifyResetEnabled() == false) {
			return;
		}
		SetResetFlag(true);
	}

	/**
	 * Notify an object to reset itself.
	 * 
	 * @param hObj
	 *            the object to reset
	 * @throws RemoteException
	 */
	public void notifyObjectReset(SF_Object hObj) throws RemoteException {
		if (getSimulationConfigurer().IsNotifyObjectResetEnabled() == false) {
			return;
		}

		hObj.Reset();
	}

	/**
	 * Notify an object to reset itself.
	 * 
	 * @param strID
	 *            the ID of the object to reset
	 * @throws RemoteException
	 */
	public void notifyObjectReset(String strID) throws RemoteException {
		// The ID must exist. An unknown ID reaches notifyObjectReset(SF_Object) as null, which
		// returns before using it only when object reset notification is disabled.
		notifyObjectReset(GetObjectByID(strID));
	}

	/**
	 * Notify a group of objects of the same type to reset themselves.
	 * 
	 * @param strType
	 *            the class name of an object group.
	 * @throws RemoteException
	 */
	public void notifyTypeReset(String strType) throws RemoteException {
		if (getSimulationConfigurer().IsNotifyTypeResetEnabled() == false) {
			return;
		}

		for (SF_Object obj : getObjectsByType(strType)) {
			notifyObjectReset(obj);
		}
	}

	/**
	 * Notify all bonus objects that a bonus has been selected.
	 */
	public void notifyBonusSelect(String strBonus) throws RemoteException {
		if (getSimulationConfigurer().IsNotifyBonusSelectEnabled() == false) {
			return;
		}

		for (SF_Object obj : getObjectsByType(_TYPE_BONUS)) {
			((SF_Bonus) obj).Select(strBonus);
		}
	}

	/**
	 * Broadcast the birth of a new object. This method provides an initial
	 * state from which the device side can initialize a new object.
	 * 
	 * @param hObj
	 *            the new object.
	 * @throws RemoteException
	 */
	public void broadcastCreation(SF_Object hObj) throws RemoteException {
		if (getSimulationConfigurer().IsBroadcastCreationEnabled() == false) {
			return;
		}

		GetScorer().EventCreation(hObj);

		Vector2D hPos = hObj.GetPosition();
		String strMsg = "CREATION:" + hObj.GetID() + "[" + hObj.GetType()
				+ "]" + "(" + hPos.X() + "," + hPos.Y() + ", "
				+ hObj.GetOrientation() + ")" + "<" + getCycle() + ","
				+ DebugGetDSTime() + ">";

		GetEventFilter().AddEvent(strMsg);
	}

	/**
	 * Broadcast the death of an object.
	 * 
	 * @param hObj
	 *            the dying object.
	 * @throws RemoteException
	 */
	public void broadcastDestruction(SF_Object hObj) throws RemoteException {
		if (getSimulationConfigurer().IsBroadcastDestructionEnabled() == false) {
			return;
		}

		// Pause after this update when a mine is destroyed
		if (hObj instanceof SF_Mine) {
			// Picked up after this cycle's handler refresh to pause 300 ms.
			bminedestruction = true;
		}

		// Fortress died; tell the first HexTrack
		if (hObj instanceof SF_Fortress) {
			Vector<SF_Object> allhextracks = getObjectsByType(_TYPE_HEXTRACK);
			// Only the first HexTrack is told; with none present nothing happens.
			if (allhextracks.size() > 0) {
				((SF_HexTrack) allhextracks.elementAt(0))
						.SetFortressDied(true);
			}
		}

		GetScorer().EventDestruction(hObj);

		Vector2D hPos = hObj.GetPosition();
		String strMsg = "DESTRUCTION:" + hObj.GetID() + "[" + hObj.GetType()
				+ "]" + "(" + hPos.X() + "," + hPos.Y() + ","
				+ hObj.GetOrientation() + ")" + "<" + getCycle() + ","
				+ DebugGetDSTime() + ">";

		GetEventFilter().AddEvent(strMsg);
	}

	/**
	 * Broadcast the reset of an object.
	 * 
	 * @param hObj
	 *            the reset object.
	 * @throws RemoteException
	 */
	public void broadcastReset(SF_Object hObj) throws RemoteException {
		if (getSimulationConfigurer().IsBroadcastResetEnabled() == false) {
			return;
		}

		GetScorer().EventReset(hObj);

		Vector2D hPos = hObj.GetPosition();
		String strMsg = "RESET:" + hObj.GetID() + "[" + hObj.GetType() + "]"
				+ "(" + hPos.X() + "," + hPos.Y() + ","
				+ hObj.GetOrientation() + ")" + "<" + getCycle() + ","
				+ DebugGetDSTime() + ">";

		GetEventFilter().AddEvent(strMsg);
	}

	/**
	 * Broadcast a damage to an object. Use of this depends on the scorer.
	 * 
	 * @param hObj
	 *            the damaged object.
	 * @throws RemoteException
	 */
	public void broadcastDamage(SF_Object hObj) throws RemoteException {
		if (getSimulationConfigurer().IsBroadcastDamageEnabled() == false) {
			return;
		}

		GetScorer().EventDamage(hObj);

		Vector2D hPos = hObj.GetPosition();
		String strMsg = "DAMAGE:" + hObj.GetID() + "[" + hObj.GetType() + "]"
				+ "(" + hPos.X() + "," + hPos.Y() + ","
				+ hObj.GetOrientation() + ")" + "<" + getCycle() + ","
				+ DebugGetDSTime() + ">";

		GetEventFilter().AddEvent(strMsg);
	}

	/**
	 * Broadcast a collision between two objects.
	 * 
	 * @param hObjA
	 *            collision participant A
	 * @param hObjB
	 *            collision participant B
	 * @throws RemoteException
	 */
	public void broadcastCollision(SF_Object hObjA, SF_Object hObjB)
			throws RemoteException {
		if (getSimulationConfigurer().IsBroadcastCollisionEnabled() == false) {
			return;
		}
		// Pause after this update when the ship is hit by a shell
		if (((hObjA instanceof SF_Ship) && (hObjB instanceof SF_Shell))
				|| ((hObjA instanceof SF_Shell) && (hObjB instanceof SF_Ship))) {
			// Either order of ship and shell triggers the same pause as a mine destruction.
			bminedestruction = true;
		}

		// The scorer sees the collision before any event is added. A mine and missile collision
		// adds two events, the specific one and the general one.
		GetScorer().EventCollision(hObjA, hObjB);

		// Print out mine-missile-collisions
		if (((hObjA instanceof SF_Mine) && (hObjB instanceof SF_Missile))
				|| ((hObjB instanceof SF_Mine) && (hObjA instanceof SF_Missile))) {
			SF_Object hObj_Mine, hObj_Missile;
			String strMsg;

			if (hObjA instanceof SF_Mine) {
				hObj_Mine = hObjA;
				hObj_Missile = hObjB;
			} else {
				hObj_Mine = hObjB;
				hObj_Missile = hObjA;
			}

			// Send Mine-Missile-Collisions Message
			strMsg = "MINE-MISSILE-COLLISION:" + hObj_Mine.GetID()
					+ "[" + hObj_Mine.GetType() +"]"
					+ "(" + hObj_Mine.GetPosition().X() + ", "
					+ hObj_Mine.GetPosition().Y() + ", "
					+ hObj_Mine.GetOrientation() + ")" + ":"
					+ hObj_Missile.GetID() + "[" + hObj_Missile.GetType() +"]"
					+ "(" + hObj_Missile.GetPosition().X() + ", "
					+ hObj_Missile.GetPosition().Y() + ", "
					+ hObj_Missile.GetOrientation() + ")" + "<" + getCycle()
					+ "," + DebugGetDSTime() + ">";

			GetEventFilter().AddEvent(strMsg);
		}

		// General Collision Message
		Vector2D hPosA = hObjA.GetPosition();
		Vector2D hPosB = hObjB.GetPosition();
		String strMsg = "COLLISION:" + hObjA.GetID()
				+ "[" + hObjA.GetType() +"]"
				+ "(" + hPosA.X() + ", " + hPosA.Y()
				+ ", " + hObjA.GetOrientation() + ")" + ":"
				+ hObjB.GetID() + "[" + hObjB.GetType() +"]"
				+ "(" + hPosB.X() + ","
				+ hPosB.Y() + ", " + hObjB.GetOrientation() + ")" + "<"
				+ getCycle() + "," + DebugGetDSTime() + ">";

		GetEventFilter().AddEvent(strMsg);
	}

	/**
	 * Broadcast an object wrapping itself around a world boundary. Use of this
	 * feature depends on the scorer.
	 * 
	 * @param hObj
	 *            the object that has wrapped.
	 * @throws RemoteException
	 */
	public void broadcastWorldWrap(SF_Object hObj) throws RemoteException {
		if (getSimulationConfigurer().IsBroadcastWorldWrapEnabled() == false) {
			return;
		}

		GetScorer().EventWorldWrap(hObj);

		Vector2D hPos = hObj.GetPosition();
		String strMsg = "WORLD-WRAP:" + hObj.GetID() + "[" + hObj.GetType()
				+ "]" + "(" + hPos.X() + "," + hPos.Y() + ", "
				+ hObj.GetOrientation() + ")" + "<" + getCycle() + ","
				+ DebugGetDSTime() + ">";

		GetEventFilter().AddEvent(strMsg);
	}

	/**
	 * Broadcast that a mine has been IFFed with a duration time.
	 * 
	 * @param hObj
	 *            the mine that has been IFFed.
	 * @param diffTime
	 *            a duration time that a mine has been IFFed.
	 */
	public void broadcastIFF(SF_Mine hObj, double diffTime) {
		if (getSimulationConfigurer().IsBroadcastIFFEnabled() == false) {
			return;
		}

		String strMsg = "IFF:" + hObj.GetID() + "[" + hObj.GetType() + "]"
				+ "(" + diffTime + ")" + "<" + getCycle() + "," + DebugGetDSTime() + ">";

		GetEventFilter().AddEvent(strMsg);
	}

	/**
	 * Marks a role handler as finalized. This method provides a synchronization
	 * mechanism to ensure that all remote role handlers have completed state
	 * construction for the Simulation by the Android-side software device.
	 * 
	 * @param hHandler
	 *            the role handler whose update has completed.
	 * @param waitForFinalize
	 *            true if the SimulationEngine should wait until all handlers
	 *            have finalized
	 */
	public void AddFinalizedHandler(RoleHandler hHandler,
			boolean waitForFinalize) {
		BooleanLock hLock = GetResetLock();

		// A handler that reports twice is counted once.
		if (m_vFinalizedHandlerVector.contains(hHandler)) {
			return;
		}

		m_vFinalizedHandlerVector.addElement(hHandler);
		// When the last handler arrives, the lock is cleared and every waiter is released,
		// including the engine in RemoteWait and earlier handlers blocked below.
		if (m_vFinalizedHandlerVector.size() == m_vHandlerVector.size()) {
			// Here the count matches but some handler reports not finalized; the lock stays set
			// and nobody is released.
			if (IsRemoteFinalized() == false) {
				System.out
						.println("SimulationEngine::AddFinalizedHandler::Mismatch");
				return;
			}
			synchronized (hLock) {
				hLock.value = false;
				hLock.notifyAll();
			}
		} else if (waitForFinalize) {
			// Earlier handlers may block their caller here until the last one arrives.
			synchronized (hLock) {
				try {
					while (hLock.value) {
						hLock.wait();
					}
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("SimulationEngine::RemoteWait::" + e);
				}
			}
		}
	}

	/**
	 * Remove a finalized role handler from the set of finalized role handlers.
	 * 
	 * @param hHandler
	 *            the finalized role handler to remove.
	 */
	public void RemoveFinalizedHandler(RoleHandler hHandler) {
		m_vFinalizedHandlerVector.removeElement(hHandler);
		// Losing a finalized handler while the lock is clear re-arms it and blocks the caller
		// until AddFinalizedHandler clears it again.
		if (IsRemoteWaitSynchronized() == false) {
			SynchronizeRemoteWait(true);
			RemoteWait();
		}
	}

	/**
	 * Print out the state of all active objects.
	 */
	protected void DebugDumpState() {
		for (SF_Object hObj : m_vActiveObjects) {
			String strOut = hObj.GetType() + ", " + hObj.GetID() + ", " + "("
					+ hObj.GetPosition().X() + ", " + hObj.GetPosition().Y()
					+ ", " + hObj.GetOrientation() + ")" + ", ("
					+ hObj.GetVelocity().X() + ", " + hObj.GetVelocity().Y()
					+ ")" + ", " + "(" + hObj.GetDamage() + "/"
					+ hObj.GetHealth() + ", " + new Boolean(hObj.GetAlive()).toString()
					+ ") " + hObj.GetCollisionRadius();

			System.out.println (strOut);
		}
	}

	protected void DebugPrintVectorOfStrings(String strTitle,
			Vector<String> vStrings) {

		System.out
				.println ("_____________________________________________________");
		System.out.println(strTitle);

		for (String str : vStrings) {
			System.out.println(str);
		}
	}

	protected void DebugCreateDSClock() throws RemoteException,
			MalformedURLException, UnknownHostException, NotBoundException {

		m_hDebugDSClock = new TimerServer(trial);
	}

	protected String DebugGetDSTService() throws RemoteException,
			UnknownHostException {
		return trial.getRegistryName() + ".dsts";
	}

	protected String DebugGetLocalIP() throws UnknownHostException {
		String strReturn = new String();

		strReturn = InetAddress.getLocalHost().getHostAddress();

		return strReturn;
	}

	protected void DebugDestroyDSClock() {
		DebugGetDSClock().unsetPeriod();
	}

	protected TimerServer DebugGetDSClock() {
		return m_hDebugDSClock;
	}

	protected double DebugGetDSTime() {
		return DebugGetDSClock().getTime();
	}

	@Override
	public String toString() {
		return GetType();
	}
}
