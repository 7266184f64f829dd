package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Random;
import java.util.Vector;

import remoteregistry.RemoteRMIRegistry;

import sf.engine.SimulationEngine;
import sf.engine.SimulationInterface;
import sf.object.FinalizeException;

import utilities.SQLQueries;
import utilities.SQLResult;

/**
 * 
 * Holds the information about one trial
 * It is able to set the emphasis and assign the
 * RODO (RoleOperationDevice Objects) as well 
 * as keep the Users that involve in this trial.
 * In addition, calculate the random number
 * allocated to this trial if random is used.
 * 
 *
 */
public class Trial extends UnicastRemoteObject implements TrialInterface {

	private static final long serialVersionUID = 1;

	/**
	 * cache variable 
	 */
	private int emphasisOrder;

	/*
	 * is team trial (ITT) = 0
	 * is individual trial (ITT) = individual index 
	 */
	private final int individualIndex;
	private final SessionInterface session;
	private final Vector<UserInterface> activeUsers = new Vector<UserInterface>(1);
	private String trialSpecificationId; // per session trial specification
	private int trialIndex; // for all sessions
	private SimulationInterface simulation = null;
	private String simulationEngine = ""; // used for component
	private boolean simulationEngineReady = false; // used for component
	private int random = 0;

	/**
	 * The dataRecorder within which recording data
	 * are collected.
	 */
	private DataRecorder dataRecorder;

	/**
	 * Indicate whether special protocol-algorithm is used
	 * in the current condition.
	 */
	private boolean hasSpecialProtocolAlgorithm = false;

	/** 
	 * The special protocol algorithm used in the
	 * current condition.
	 */
	private String specialProtocolAlgorithm = "";

	/** 
	 * Object of the protocol algorithm to be used.
	 */
	private ProtocolAlgorithm protocolAlgorithm;

	public SessionInterface getSession()
	{
		return session;
	}

	public Vector<UserInterface> getUserList()
	{
		return activeUsers;
	}

	public SimulationInterface getSimulation()
	{
		return simulation;
	}

	public int getTrialIndex()
	{
		return trialIndex;
	}

	public int getRandom() {
		return random;
	}

	public int getIndividualIndex()
	{
		return individualIndex;
	}

	/**
	 * Get the simulation engine ID.
	 */
	public String getSimEngineId() {
		return simulationEngine;
	}

	/**
	 * Check whether the engineering simulation is ready.
	 */
	public boolean isSimEngReady() {
		return simulationEngineReady;
	}

	/**
	 * check whether individual has got the instruction for next trial 
	 * set to true because every individual needs
	 */
	public boolean hasInstruction() {
		return true;
	}

	/**
	 * Return the Central Control Module interface.
	 */
	public CentralControlModuleInterface getCCM() throws RemoteException {
		return getExperiment().getCCM();
	}

	/**
	 * Return the Simulation Manager interface.
	 */
	public SimulationManagerInterface getSimManager() throws RemoteException {
		return getCCM().getSimServerManagerInt();
	}

	/**
	 * Return the Experiment to which the user is currently in.
	 * @return Experiment
	 * @throws RemoteException
	 */
	public ExperimentInterface getExperiment() throws RemoteException
	{
		return getCondition().getExperiment();
	}

	/**
	 * Return the condition to which the user is currently in.
	 * @return Condition
	 * @throws RemoteException
	 */
	public ConditionInterface getCondition() throws RemoteException
	{
		return getInstance().getCondition();
	}

	/**
	 * Return the Instance to which the user is currently in.
	 * @return Instance
	 * @throws RemoteException
	 */
	public InstanceInterface getInstance() throws RemoteException
	{
		return getSession().getInstance();
	}

	/**
	 * Return the experiment ID to which the user is currently in.
	 * @return Experiment ID
	 * @throws RemoteException
	 */
	public String getExperimentId() throws RemoteException
	{
		return getExperiment().getId();
	}

	/**
	 * Return the condition ID to which the user is currently in.
	 * @return Condition ID
	 * @throws RemoteException
	 */
	public String getConditionId() throws RemoteException
	{
		return getCondition().getId();
	}

	/**
	 * Return the instance ID to which the user is currently in.
	 * @return Instance ID
	 * @throws RemoteException
	 */
	public int getInstanceId() throws RemoteException
	{
		return getInstance().getInstanceId();
	}

	/**
	 * Return the session index to which the user is currently in.
	 * @return Session index
	 * @throws RemoteException
	 */
	public int getSessionIndex() throws RemoteException
	{
		return session.getSessionIndex();
	}

	public int getNumberofTestTrialinSession() throws RemoteException, SQLException {
		return getSession().db_getNumberofTestTrialinSession();
	}

	public int getLastTrialIndex() throws RemoteException, SQLException {
		return getSession().getLastTrialIndex();

	}

	/**
	 * Return the first trial index of the current session.
	 * @return The first trial index of the current session.
	 * @throws RemoteException
	 * @throws SQLException
	 */
	public int getFirstTrialIndex() throws RemoteException, SQLException {
		return getSession().getFirstTrialIndex();
	}

	public int getLastPracticeTrialIndexInSession() throws RemoteException, SQLException {
		return getSession().dbTrialSpecSeq_getMaxTrialIndex_LastPracticeTrialIndexInSession();
	}

	public int getMinPracticeTrialIndexinSession() throws RemoteException, SQLException {
		return getSession().dbTrialSpecSeq_getMinTrialIndex_FirstPracticeTrialIndexinSession();
	}

	public int getNumberofPracticeTrialinSession() throws RemoteException, SQLException {
		return getSession().db_getNumberofPracticeTrialinSession();
	}

	public Trial(SessionInterface session, int individualIndex, int emphasis)
			throws RemoteException, SQLException, MalformedURLException, NotBoundException, UnknownHostException
			{

		System.out.println("Start TrialManager " + individualIndex);

		this.session = session;
		this.emphasisOrder = emphasis;
		this.individualIndex = individualIndex;	
		this.trialIndex = session.db_getCurrentTrialIndex(); // cache trial index
		RemoteRMIRegistry.rebind(this);

		trialSpecificationId = dbTrialSpec_getTrialSpecificationId();
		dbTrialSpec_getType(trialSpecificationId);
		dbTrialSpec_getDescription(trialSpecificationId);

		// check if the condition has a special protocol-algorithm
		checkSpecialProtocolAlgorithm();
		if (isSpecialProtocolAlgorithm())
			loadSpecialProtocolAlgorithm();

		// create data-recording
		dataRecorder = new DataRecorder(this);

		setEmphasis(); // determine emphasis 
		setRandom(); // determine random number
		createTrialRow(); // add trial information into database

		if (isTeamTrial()) assignRODO(); // for the team trials only
			}

	/**
	 * Returns the the string identifier for a Trial registered with the RMI registry.
	 * @param experimentId ID
	 * @param conditionId ID
	 * @param instanceIndex
	 * @param sessionIndex
	 * @param trialIndex
	 * @param individualIndex
	 * @return String identifier
	 */
	public static String getRegistryName(String experimentId, String conditionId, int instanceIndex, int sessionIndex, int trialIndex, int individualIndex)
	{
		return 	experimentId+"."+	conditionId+"."+	instanceIndex+"."+	sessionIndex+"."+	trialIndex+"."+	individualIndex;

	}

	@Override
	public String getRegistryName() throws RemoteException
	{
		return getRegistryName(getExperimentId(), getConditionId(), getInstanceId(), getSessionIndex(), getTrialIndex(), individualIndex);
	}

	public String getFullID() throws RemoteException
	{
		return getRegistryName();
	}
	/**
	 * Unbind the Trial.
	 * @throws MalformedURLException
	 * @throws NotBoundException
	 * @throws UnknownHostException
	 * @throws RemoteException
	 */
	public void unbind() throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException
	{
		RemoteRMIRegistry.unbind(this);
		dataRecorder.unbind();
	}

	/**
	 * Check whether the special algorithm is effective.
	 * @return Whether the special algorithm is effective.
	 * @throws RemoteException
	 */
	public boolean isSpecialProtocolAlgorithmEffective() throws RemoteException
	{
		return protocolAlgorithm.effective();
	}

	public boolean isSpecialProtocolAlgorithm(){
		return hasSpecialProtocolAlgorithm;
	}

	public String getSpecialProtocolAlgorithm(){
		return specialProtocolAlgorithm;
	}

	public void checkSpecialProtocolAlgorithm() throws RemoteException, SQLException
	{
		hasSpecialProtocolAlgorithm = getCondition().hasSpecialProtocolAlgorithm();
		if (hasSpecialProtocolAlgorithm)
			specialProtocolAlgorithm = getCondition().dbSFECSpec_getProtocolAlgorithm();

	}

	/**
	 * Load a class of special protocol-algorithm.
	 */
	private void loadSpecialProtocolAlgorithm()
	{
		System.out.println("loading " + getSpecialProtocolAlgorithm());
		try 
		{
			Class result = Class.forName("ccm." + getSpecialProtocolAlgorithm());
			protocolAlgorithm=(ProtocolAlgorithm) result.newInstance();
			
			protocolAlgorithm.setTrialManager(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Determine the emphasis to be used in the current trial.
	 * @throws MalformedURLException
	 * @throws NotBoundException
	 * @throws SQLException
	 * @throws RemoteException
	 */
	public void setEmphasis() throws RemoteException, SQLException, MalformedURLException, NotBoundException
	{
		if (isSpecialProtocolAlgorithm())
		{

			protocolAlgorithm.setEmphasis();
			// get emphasis
			emphasisOrder=getCondition().dbEmphasis_getMaxEmphasisOrder(protocolAlgorithm.getEmphasis());
		}
		else if (isPractice())
		{
			if (getCondition().dbSFECSpec_isAdaptive())
			{
				if (isFirstTrial())
				{
					if (session.isFirstSession()) // is the first session
					{
						// Emphasis of the first practice trial is determined by SessionEmphasis
						emphasisOrder=session.db_getEmphasisOrder();
					}
					else
					{
						int Last_P_Emphasis = getLastPracticeEmphasis();
						emphasisOrder=session.db_getEmphasisOrder();
						// if the first practice trial emphasis of the current session
						// is lower or equal the last practice emphasis in the previous sessions
						if (emphasisOrder <=Last_P_Emphasis)
						{
							//Emphasis of the first practice trial is determined by
							//the last practice emphasis of the previous session
							emphasisOrder=Last_P_Emphasis;

							int lastPracticeSession =getSessionIndexofLastPracticeTrial(getSessionIndex(),getTrialIndex());
							String sessionSpecificationId=getCCM().dbSessionSpecSeq_getSessionSpecificationId(getInstance().getConditionSpecificationId(), lastPracticeSession);
							int maxTrial=dbTrialSpecSeq_getMaxTrialIndex(sessionSpecificationId);
							int lastPracticeTrial=dbTrial_getLastPracticeTrialInSession(lastPracticeSession, maxTrial +1);

							if (dbScore_passthreshold(emphasisOrder, lastPracticeSession, lastPracticeTrial,individualIndex))
								emphasisOrder=getNextEmphasis(emphasisOrder);  
						}
					}    
				}
				else
				{
					System.out.println(" is NOT FirstTrial");
					// Emphasis of the trial is determined by the Last Practice Emphasis
					int Last_P_Emphasis = getLastPracticeEmphasis();
					emphasisOrder=session.db_getEmphasisOrder();
					if (emphasisOrder <= Last_P_Emphasis)
					{
						emphasisOrder=Last_P_Emphasis;
						// if the last practice trial passed the threshold
						// the emphasis = last Practice Emphasis + 1
						int lastPracticeSession =getSessionIndexofLastPracticeTrial(getSessionIndex(),getTrialIndex());
						String sessionSpecificationId=getCCM().dbSessionSpecSeq_getSessionSpecificationId(getInstance().getConditionSpecificationId(), lastPracticeSession);
						int maxTrial=dbTrialSpecSeq_getMaxTrialIndex(sessionSpecificationId);
						int lastPracticeTrial=dbTrial_getLastPracticeTrialInSession(lastPracticeSession, maxTrial +1);
						if (dbScore_passthreshold(emphasisOrder, lastPracticeSession, lastPracticeTrial,individualIndex))
							emphasisOrder=getNextEmphasis(emphasisOrder);         
					}
				}
			}
			else // not adaptive
			{
				System.out.println("  NOT Adaptive" );
				emphasisOrder=session.db_getEmphasisOrder();
			}
		}
		else // is test trial
		{
			setEmphasisForTest();
		}
		System.out.println("Emphasis = "+ emphasisOrder +"\n End setEmphasis\n\n");
	}

	public void setEmphasisForTest()
	{
		emphasisOrder=0;
	}
	/**
	 * Check whether the current trial is the first trial.
	 * (i.e. whether it has the minimum trial index)
	 */
	public boolean isFirstTrial() throws RemoteException, SQLException
	{
		if (getFirstTrialIndex() == getTrialIndex()){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Check whether passing the threshold
	 * @param emphasis
	 * @param sn
	 * @param trial
	 * @return Pass or not
	 * @throws SQLException 
	 * @throws RemoteException 
	 */
	public boolean passthreshold(String emphasis, int sn, int trial, int individual) throws RemoteException, SQLException
	{
		int emphasisorder = getCondition().dbEmphasis_getMaxEmphasisOrder(emphasis);
		return dbScore_passthreshold(emphasisorder,sn,trial, individual);
	}

	public boolean passthreshold(String emphasis, int sn, int trial) throws RemoteException, SQLException
	{
		int emphasisorder = getCondition().dbEmphasis_getMaxEmphasisOrder(emphasis);
		return dbScore_passthreshold(emphasisorder,sn,trial);
	}

	/**
	 * Get the next emphasis order.
	 * If the current emphasis order is the highest one,
	 * the method will return the highest emphasis order.
	 * @return The next emphasis order.
	 * @throws RemoteException
	 * @throws SQLException
	 */
	public int getNextEmphasis(int emph) throws RemoteException, SQLException
	{
		int emphasis = emph +1;
		String conditionSpecification = getCondition().db_getConditionSpecificationId();
		if (emphasis > dbEmphasis_getMaxEmphasis(conditionSpecification))
		{
			emphasis=dbEmphasis_getMaxEmphasis(conditionSpecification);
		}
		return emphasis;
	}

	/**
	 * Remove a user outside the Trial
	 * @param user
	 * @return Whether the operation is successful or not
	 */
	public synchronized boolean quit(UserInterface user)
	{
		activeUsers.remove(user);
		return true;
	}

	/**
	 * Operation for joining trial.
	 * For the team trial, all the team members must be ready for the trial
	 * to start the trial.
	 * For the individual trial, a single user can start the trial directly
	 * @param user
	 * @return Whether the initialization is successful or not
	 * @throws FinalizeException 
	 */
	public synchronized boolean join(UserInterface user)
			throws RemoteException, SQLException, UnknownHostException, MalformedURLException, NotBoundException, FinalizeException
			{
		quit(user);
		activeUsers.add(user);

		if (!isTeamTrial()) assignRODO(); // for the individual trials only

		// allocate the RODO for the user
		user.setRoleOpDevObject(new RoleOpDevObj(this, dbTrialSpec_getTrialSpecificationId(), dbTrialRole_getRole(user)));
		// If all users are ready, then start simulation engine
		if(allReady())
		{
			delegateSimEng();
			startSimEng();

			dataRecorder.setUsers();
		}

		return true;
			}

	/**
	 * Configure the simulation from this trial and start it.
	 * @throws RemoteException
	 * @throws UnknownHostException
	 * @throws MalformedURLException
	 * @throws NotBoundException
	 * @throws FinalizeException 
	 */
	public void startSimEng()
			throws RemoteException, UnknownHostException, MalformedURLException, NotBoundException,
			SQLException, FinalizeException
			{
		simulation.configureFromTrial(this);
		simulation.Start();
		simulationEngineReady = true;
			}

	/**
	 * Check whether the simulation engine is delegated or not.
	 */
	public boolean SimEngDelegated() throws RemoteException, SQLException
	{
		if (simulationEngine.compareTo("")!=0 && allReady())
			return true;
		else
			return false;
	}

	public int getLastPracticeEmphasis() throws RemoteException, SQLException, MalformedURLException, NotBoundException
	{
		System.out.println("*** getLastPracticeEmphasis ***");
		int result=0; 

		int trial = trialIndex; 
		int sessionIndex = getSessionIndex();
		String conditionSpecificationId=getInstance().getConditionSpecificationId();
		String sessionSpecificationId=getCCM().dbSessionSpecSeq_getSessionSpecificationId(conditionSpecificationId, sessionIndex);
		boolean found = false;
		boolean over  = false;
		while  (!found && !over)
		{
			if (dbTrialSpecSeq_hasLastPracticeTrialInSession(sessionSpecificationId, trial)) {
				result=dbTrial_getLastPracticeEmphasisInSession(sessionIndex, trial, individualIndex); 
				found=true; 
			} else
			{
				sessionIndex--;
				if (sessionIndex >= getCondition().db_getFirstSessionIndex()) 
				{
					sessionSpecificationId=getCCM().dbSessionSpecSeq_getSessionSpecificationId(conditionSpecificationId, sessionIndex);
					trial=dbTrialSpecSeq_getMaxTrialIndex(sessionSpecificationId)+1;
				}
				else over=true; 
			}
		}
		return result; 
	}

	public int getMaxTrialIndex() throws RemoteException, SQLException
	{
		String snspec = getSession().getSessionSpecificationId();
		return dbTrialSpecSeq_getMaxTrialIndex(snspec);
	}

	/**
	 * Get session Index of the last practice trial.
	 * @param sessionIndex Session Index
	 * @param trialIndex Trial Index
	 * @return The session index of the last practice trial, or 0 if none is found
	 * @throws RemoteException
	 * @throws SQLException
	 * @throws MalformedURLException 
	 * @throws NotBoundException 
	 */
	public int getSessionIndexofLastPracticeTrial(int sessionIndex, int trialIndex) throws RemoteException, SQLException, MalformedURLException, NotBoundException
	{
		int result=0;
		boolean found = false;
		boolean over  = false;
		int firstSessionIndex = getCondition().db_getFirstSessionIndex();
		String conditionSpecificationId=getInstance().getConditionSpecificationId(); //cache
		String sessionSpecificationId=getCCM().dbSessionSpecSeq_getSessionSpecificationId(conditionSpecificationId, sessionIndex);

		while  (!found && !over)
		{

			if (dbTrialSpecSeq_hasLastPracticeTrialInSession(sessionSpecificationId, trialIndex)) 
			{
				found=true; 
				result=sessionIndex;
			} else
			{
				sessionIndex--;
				if (sessionIndex >= firstSessionIndex)
				{
					sessionSpecificationId=getCCM().dbSessionSpecSeq_getSessionSpecificationId(conditionSpecificationId, sessionIndex);
					trialIndex=dbTrialSpecSeq_getMaxTrialIndex(sessionSpecificationId)+1;
				}
				else over=true; 
			}
		}
		return result; 
	}

	/**
	 * Delegate the simulation engine.
	 */
	public void delegateSimEng() throws RemoteException, SQLException
	{
		SimulationManagerInterface simulationManager = getSimManager();
		String simrole=dbTrialSpec_getSimEngRole(trialSpecificationId);
		UserInterface user=getUserFromRole(simrole);
		String userIpAddress=user.getIpAddress();
		simulation = simulationManager.getSimulationByIpAddress( userIpAddress);
		simulationEngine = SimulationEngine.getRegistryName(getRegistryName());
	}

	/**
	 * Calls the appropriate RODO assignment algorithm according to the trial type
	 * @throws RemoteException
	 * @throws SQLException
	 */
	public void assignRODO() throws RemoteException, SQLException
	{
		if (isTeamTrial()) 
			assignTeamRODO();
		else assignIndividualRODO();
	}

	/**
	 * Get instruction ID for the current trial
	 */
	public String getInstructionID() throws RemoteException, SQLException {
		String InstructionID="";
		if (isSpecialProtocolAlgorithm())
		{
			InstructionID=protocolAlgorithm.getInstructionID();
		}
		else
			if (isPractice())
				if (session.SpecialPInstruction())
				{
					InstructionID = session.dbSessionSpec_getPracticeInstructionID(); 
				}
				else
				{
					InstructionID=getCondition().dbEmphasis_getPInstruction_ByOrder(emphasisOrder);
				}
			else if (session.SpecialTInstruction())
			{
				InstructionID = session.dbSessionSpec_getTrialInstructionID(); 
			}
			else
			{
				InstructionID=getCondition().dbEmphasis_getTInstruction_ByOrder(emphasisOrder);
			}
		return InstructionID;
	}

	/**
	 * Get the instruction of the next trial.
	 * @return The instruction of the next trial.
	 * @throws RemoteException
	 * @throws SQLException
	 */
	public String getInstruction() throws RemoteException, SQLException {
		return getInstructionbyID(getInstructionID());
	}

	public String getTitle() throws RemoteException, SQLException
	{
		return getTitlebyID(getInstructionID());
	}

	public String getSubTitle() throws RemoteException, SQLException
	{
		return getSubTitlebyID(getInstructionID());
	}

	/**
	 * Get the non-text instruction of the next trial.
	 * @return The non-text instruction of the next trial.
	 * @throws RemoteException
	 * @throws SQLException
	 */
	public String getNonTextInstructionAlg() throws RemoteException, SQLException {
		String InstructionID=getInstructionID();
		String NonTextInstructionAlg=getNonTextInstructionAlgbyID(InstructionID);
		System.out.println("Non-text Instruction of " + InstructionID + " = " + NonTextInstructionAlg);	
		return NonTextInstructionAlg;
	}

	public String getInstructionbyID(String id) throws RemoteException, SQLException
	{
		return dbInstructions_getColumnValue(id,"Instruction");
	}

	public String getNonTextInstructionAlgbyID(String id) throws RemoteException, SQLException
	{
		return dbInstructions_getColumnValue(id,"NonTextInstructionAlg");
	}

	public String getTitlebyID(String id) throws RemoteException, SQLException
	{
		return dbInstructions_getColumnValue(id,"Title");
	}


	public String getSubTitlebyID(String id) throws RemoteException, SQLException
	{
		return dbInstructions_getColumnValue(id,"SubTitle");
	}

	public String getEmphasis() throws RemoteException, SQLException
	{
		String result="";
		if (!isSpecialProtocolAlgorithm())
		{
			result=getCondition().dbEmphasis_getEmphasis_ByOrder(emphasisOrder);
		}
		else
		{
			result=protocolAlgorithm.getEmphasis();
		}
		System.out.println("got emphasis = "+ result);
		return result;
	}

	public boolean allReady() throws RemoteException, SQLException
	{
		if (isTeamTrial())
		{
			if (getCondition().db_getNumberofPlayers() == activeUsers.size()) 
				return true;
			return false;
		}
		else
		{
			if (activeUsers.size() == 1)
				return true;
			return false;
		}
	}

	public synchronized boolean endTrial(String IpAddress) throws RemoteException, SQLException, MalformedURLException, NotBoundException, InterruptedException, UnknownHostException
	{
		while (!simulation.isSimulationFinished())
		{
			Thread.sleep(1000);
		}

		synchronized(activeUsers){
			Vector<UserInterface> users=(Vector<UserInterface>) activeUsers.clone();
			for(UserInterface user: users)
				if (IpAddress.equals(user.getIpAddress()))
				{
					getCondition().quit(user);
				}

			if (activeUsers.size() == 0) //The trial ends.
			{
				session.NextTrialAlg(); //move to next trial
				simulation.Reset(); 
				session.removeTrial(this); //remove the trial from Session list
			}
		}
		return true;
	}



	public Vector<String> getOps(String role) throws RemoteException
	{
		return getRolebyName(role).getOplist();
	}

	/**
	 * Get a Vector of the roles in this trial.
	 */
	public Vector<String> getRoles() throws RemoteException {
		Vector<String> roles = new Vector<String>(1);
		for (UserInterface user: activeUsers) {
			roles.add(user.getRoleOpDevObject().getRole());
		}
		return roles;
	}

	public UserInterface getUserFromRole(String role) throws RemoteException {
		for(UserInterface user:activeUsers)
			if(role.equals(user.getRoleOpDevObject().getRole())) 
				return user;
		return activeUsers.lastElement();
	}

	public RoleOpDevObjInterface getRolebyName(String role) throws RemoteException
	{
		return getUserFromRole(role).getRoleOpDevObject();
	}

	public String getObject(String role, String roleOperation) throws RemoteException
	{
		RoleOpDevObjInterface rodo = getRolebyName(role);
		return rodo.getObjbyOp(roleOperation);
	}

	public String getConfiguration() throws RemoteException, SQLException
	{
		String trialSpecificationId = dbTrialSpec_getTrialSpecificationId();
		return dbTrialSpec_getConfiguration(trialSpecificationId);
	}

	/**
	 * Check whether the trial is a team trial or not.
	 * @return whether the trial is a team trial or not.
	 */
	public boolean isTeamTrial(){
		if (individualIndex==0)
			return true;
		else
			return false;
	}

	/**
	 * Check whether a user is in a trial or not.
	 */
	public boolean belongs(UserInterface user) throws RemoteException {
		return activeUsers.contains(user);
	}

	/**
	 * Get the display ID.
	 */
	public String getDisplayId() throws RemoteException, SQLException {
		return dbTrialSpec_getDisplayId(trialSpecificationId);
	}

	/**
	 * Get the maximal random number allowed in this session.
	 */
	public int getMaxRandom() throws RemoteException, SQLException {
		return session.getMaxRandom();
	}

	/**
	 * Set the random number for the current trial.
	 * A random number is a integer greater than zero but equal or smaller than the Max Random of the session.
	 */
	public void setRandom() throws RemoteException, SQLException {
		int max = session.getMaxRandom();
		if (max == 0) return;

		// Check whether the random number in the current session is assigned
		Vector<Integer> assigned = dbTrial_getRandom__AssignedRandom();
		Vector<Integer> unassigned = new Vector<Integer>(1);

		int assignedsize = assigned.size();
		int j = 0;
		for (int i=1; i <= max; i++)
		{
			if (j < assignedsize) 
			{
				int currentassignedrandom = (assigned.elementAt(j)).intValue();
				if( currentassignedrandom != i) {
					unassigned.addElement(new Integer(i));
				}
				else j = j+1;
			}
			else unassigned.addElement(new Integer(i));
		}

		if (unassigned.isEmpty())
			for (int i=1; i <= max; i++) unassigned.addElement(new Integer(i));

		Random rd=new Random(System.currentTimeMillis());
		int index=rd.nextInt(unassigned.size());
		random = unassigned.elementAt(index).intValue();
	}

	/**
	 * Get the value of a certain column for the specific trial.
	 * @param scorename
	 * @return The value of a certain column for the specific trial.
	 * @throws RemoteException
	 * @throws SQLException
	 */
	public int dbScore_getValueByColumnName(String scorename) throws RemoteException, SQLException {
		return dbScore_getColumnValueForSpecificTrial(scorename,getSessionIndex(),trialIndex);
	}

	/**
	 * Get Device Description.
	 */
	public String getDevDesc(String dev) throws RemoteException, SQLException {
		return getCCM().dbDevice_getDeviceDescription(dev);
	}

	/**
	 * Get Operation Description
	 */
	public String getOpDesc(String op) throws RemoteException, SQLException {
		return getCCM().dbValidRoleOperations_getDecription(op);
	}

	/**
	 * Get the overview instruction ID.
	 */
	public String getOverviewID()
	{
		return protocolAlgorithm.getOverviewID();
	}

	/**
	 * Check whether overview instruction exists.
	 */
	public boolean hasOverview() throws RemoteException, SQLException {
		boolean result;
		if (!isSpecialProtocolAlgorithm())
			result = false;
		else 
			result = protocolAlgorithm.hasOverview();
		return result;
	}

	/**
	 * Get the emphasis message ID.
	 */
	public String getEmphasisMessageID()
	{
		return protocolAlgorithm.getEmphasisMessageID();
	}

	/**
	 * Check whether emphasis message exists.
	 */
	public boolean hasEmphasisMessage()
	{
		boolean result;
		if (!isSpecialProtocolAlgorithm())
			result = false;
		else 
			result = protocolAlgorithm.hasEmphasisMessage();
		return result;
	}

	/**
	 * Get the summary of the last trial.
	 * Waits until the simulation engine is finished, then
	 * executes getSummaryID()
	 */
	public String getSummaryId( ) throws RemoteException, SQLException, MalformedURLException, NotBoundException, InterruptedException
	{
		while (!simulation.isSimulationFinished())
		{
			Thread.sleep(1000);
		}
		return protocolAlgorithm.getSummaryID();
	}

	/**
	 * Check whether there is a summary of the last trial.
	 * Waits until the simulation engine is finished, then
	 * executes hasSummary()
	 */
	public boolean hasSummary() throws RemoteException, SQLException, MalformedURLException, NotBoundException, InterruptedException
	{
		boolean result;
		if (!isSpecialProtocolAlgorithm())
			result = false;
		else 
		{
			while (!simulation.isSimulationFinished())
			{
				Thread.sleep(1000);
			}
			result = protocolAlgorithm.hasSummary();
		}
		return result;
	}

	public String dbTrialSpec_getConfiguration(String trialSpecificationId) throws RemoteException, SQLException{
		String sql= "SELECT Configuration   "+
				"FROM   TrialSpec       "+
				"WHERE (TrialSpec_ID = '"+trialSpecificationId+"')" ;

		return SQLQueries.sqlGetString(sql);
	}

	public String dbEmphasis_getEmphasisType(String SFECSpecID, int order) throws RemoteException, SQLException {
		String sql=		 "SELECT Emphasis "+
				"FROM   Emphasis "+
				"WHERE (SFECSpec_ID   = '"+SFECSpecID+"') "+
				"  AND (EmphasisOrder = "  +  order    +")  ";
		return SQLQueries.sqlGetString(sql);		
	}

	public int dbEmphasis_getThreshold_byEmphasisOrder(String conditionSpecificationId, int order) throws RemoteException, SQLException {
		String query = "SELECT Threshold "+
				"FROM   Emphasis "+
				"WHERE (SFECSpec_ID   = '"+conditionSpecificationId+"') "+
				"AND   (EmphasisOrder = "+order+")";
		return SQLQueries.sqlGetInt(query, 0);
	}

	public int dbEmphasis_getThreshold(String conditionSpecificationId, String emphasis) throws RemoteException, SQLException{
		String query = "SELECT Threshold      "+
				"FROM   Emphasis       "+
				"WHERE (SFECSpec_ID = '"+conditionSpecificationId+"') "+
				"AND   (Emphasis    = '"+emphasis     +"')";

		return SQLQueries.sqlGetInt(query, 0);
	}

	public int dbEmphasis_getMaxEmphasis(String conditionSpecificationId) throws RemoteException, SQLException
	{
		String query = "SELECT Max(EmphasisOrder) "+
				"FROM   Emphasis "+
				"WHERE (SFECSpec_ID = '"+conditionSpecificationId+"')";
		return SQLQueries.sqlGetInt(query, 0);
	}

	private void createTrialRow() throws RemoteException, SQLException {
		//prepare several statements
		Vector<String> queries = new Vector<String>();

		String query= "DELETE FROM Trial "+
				"WHERE (SFE_ID         = '"+getExperimentId()+"') "+
				"AND   (SFEC_ID        = '"+getConditionId() +"') "+
				"AND   (SFECIns_ID     =  "+getInstanceId()   +" ) "+
				"AND   (SessionIndex   =  "+getSessionIndex()   +" ) "+
				"AND   (TrialIndex     =  "+getTrialIndex()     +" ) "+
				"AND   (individualteam =  "+individualIndex   +")"  ;
		queries.add(query);

		query= "INSERT INTO Trial "+
				"VALUES ('"+ getExperimentId()+"', "+
				"'"+ getConditionId()+"', "+
				""+	getInstanceId()          + ", "+ 
				""     + getSessionIndex()        + ", "+ 
				""     + getTrialIndex()            + ", "+ 
				""     + individualIndex            + ", "+ 
				"'"+ trialSpecificationId + "', "  +
				"'"+ dbTrialSpecSeq_getSpecifiedType() + "', "  +
				"'"+ dataRecorder.getLogFileName()+ "'," +
				""     + emphasisOrder         + ", "+ 
				""     + random                + ")"; 

		queries.add(query);

		SQLQueries.transact(queries); 
	}

	public boolean isPractice()throws RemoteException, SQLException {
		return dbTrialSpecSeq_getSpecifiedType().equals("P");
	}

	public String dbTrialSpecSeq_getSpecifiedType() throws RemoteException, SQLException {
		String query = "SELECT Type              "+
				"FROM   TrialSpecSeq      "+
				"WHERE (SessionSpec_ID = '"+session.getSessionSpecificationId()+"') "+
				"AND   (TrialIndex     =  " + getTrialIndex() +")"; 
		return SQLQueries.sqlGetString(query);
	}

	public int dbTrialSpecSeq_getMaxTrialIndex(String sessionSpecificationId) throws RemoteException, SQLException
	{
		String query = "SELECT MAX(TrialIndex)       "+
				"FROM       TrialSpecSeq      "+
				"WHERE     (SessionSpec_ID = '"+sessionSpecificationId+"')";

		return SQLQueries.sqlGetInt(query, 0);

	}  

	private boolean dbTrialSpecSeq_hasLastPracticeTrialInSession(String sessionSpecificationId, int trialIndex) throws RemoteException, SQLException {
		String query = "SELECT TrialIndex "+
				"FROM   TrialSpecSeq "+
				"WHERE (SessionSpec_ID = '"+sessionSpecificationId+"') "+
				"AND   (TrialIndex     <  "+trialIndex+" ) "+
				"AND   (Type           = 'P')";

		return SQLQueries.sqlGetBoolean(query);

	}

	public int dbTrial_getLastPracticeEmphasisInSession(int sessionIndex, int trialIndex, int individualTeam) throws RemoteException, SQLException {
		String query="SELECT Max(EmphasisOrder) "+
				"FROM   Trial "+
				"WHERE (SFE_ID         = '"+getExperimentId()+"') "+
				"AND   (SFEC_ID        = '" +getConditionId()+"') "+
				"AND   (SFECIns_ID     =  "  +getInstanceId()   +" ) "+
				"AND   (SessionIndex   =  "+sessionIndex   +" ) "+
				"AND   (TrialIndex     <  "+trialIndex     +" ) "+
				"AND   (individualteam =  "+individualTeam +" ) "+
				"AND   (Type           = 'P')";

		return SQLQueries.sqlGetInt(query, 0);
	}

	public int dbTrial_getLastPracticeTrialInSession(int sessionIndex, int trialIndex) throws RemoteException, SQLException {
		String query = "SELECT Max(TrialIndex)   "+
				"FROM   Trial "+
				"WHERE (SFE_ID       = '"+getExperimentId()+"') "+
				"AND   (SFEC_ID      = '" +getConditionId()+"') "+
				"AND   (SFECIns_ID   =  "  +getInstanceId()   +" ) "+
				"AND   (SessionIndex =  "+sessionIndex   +" ) "+
				"AND   (TrialIndex   <  "+trialIndex     +" ) "+
				"AND   (Type         = 'P')";

		return SQLQueries.sqlGetInt(query, 0);
	}

	private void assignTeamRODO() throws RemoteException, SQLException {
		//Assign team RODO
		String query="SELECT player.User_ID, spec.Role "+
				"FROM Sessionplayer player, TrialRoleSeqSpec spec "+
				"WHERE (player.SFE_ID        = '"+getExperimentId()+"') "+
				"AND   (player.SFEC_ID       = '"+ getConditionId() +"') "+
				"AND   (player.SFECIns_ID    =  "+ getInstanceId()  +" ) "+
				"AND   (player.SessionIndex  =  "+ getSessionIndex()+" ) "+
				"AND   (spec.SessionSpec_ID  = '"+session.getSessionSpecificationId()+"') "+
				"AND   (spec.TrialIndex      =  "+ trialIndex +") "+
				"AND   (player.AbstractAgent = spec.AbstractAgent)";
		SQLResult sqlResult = new SQLResult(query);
		ResultSet resultSet=sqlResult.result_set;

		//deleting  record for TrialRole
		query = "DELETE FROM TrialRole "+
				"WHERE (SFE_ID       = '"+getExperimentId()+"') "+
				"AND   (SFEC_ID      = '" +getConditionId()+"') "+
				"AND   (SFECIns_ID   =  "  +getInstanceId()   +")  "+
				"AND   (SessionIndex =  "+getSessionIndex() +")  "+
				"AND   (TrialIndex   =  "+trialIndex     +")";

		SQLQueries.sqlSetQuery(query);

		while (resultSet.next())
		{
			String id   = resultSet.getString(1);
			String role = resultSet.getString(2);
			query = "INSERT INTO TrialRole "+
					"VALUES ('"+getExperimentId()+"', "+
					"'"+ getConditionId()+"', "+
					" "+	getInstanceId()          + ",  "+ 
					" "+    getSessionIndex()        + ",  "+ 
					" "+    trialIndex               + ",  "+ 
					"0, "      +
					"'"+	role                 + "', "+ 
					"'"+	id                   + "') ";
			SQLQueries.sqlSetQuery(query);
		}
		sqlResult.cleanup();
	}	

	private void assignIndividualRODO() throws RemoteException, SQLException{
		//assign RODO for individual trials
		UserInterface user=activeUsers.elementAt(0);
		String abstractagent=session.dbSessionplayer_getAbstractAgent(user);
		String query="SELECT Role "+
				"FROM   TrialRoleSeqSpec  "+
				"WHERE (SessionSpec_ID = '"+session.getSessionSpecificationId()+"') "+
				"AND   (TrialIndex     =  "+trialIndex                    +" ) "+
				"AND   (AbstractAgent  = '"+abstractagent+"')";
		String role = SQLQueries.sqlGetString(query);

		Vector<String> queries = new Vector<String>();

		query =	 "DELETE FROM TrialRole  "+
				"WHERE (SFE_ID       = ?) "+
				"AND   (SFEC_ID      = ?) "+
				"AND   (SFECIns_ID   =  "  +getInstanceId()   +") "+
				"AND   (SessionIndex =  "+getSessionIndex() +") "+
				"AND   (TrialIndex   =  "+trialIndex      +") "+
				"AND   (User_ID      = ?)";
		queries.add(query);
		query = "INSERT INTO TrialRole "+
				"VALUES (?, "+
				"?, "+
				" "+	getInstanceId()          + ", "+ 
				" "+    getSessionIndex()        + ", "+ 
				" "+    trialIndex               + ", "+ 
				" "+    individualIndex          + ", "+ 
				"?, "+ 
				"?) ";
		queries.add(query);
		SQLQueries.transact(queries, new String[] { getExperimentId(), getConditionId(), user.getId() },
				new String[] { getExperimentId(), getConditionId(), role, user.getId() });   
	}

	private String dbInstructions_getColumnValue(String id,String columnName)  throws RemoteException, SQLException{
		String query= "SELECT "+ columnName+" "+
				"FROM   Instructions "+
				"WHERE (InstructionID = '"+id+"')";
		return SQLQueries.sqlGetString(query);
	}

	public String dbTrialSpec_getVideoBefore() throws RemoteException, SQLException
	{
		String query = "SELECT VideoBefore "+
				"FROM   TrialSpec     "+
				"WHERE (TrialSpec_ID = '"+trialSpecificationId+"')";
		return SQLQueries.sqlGetString(query);
	}

	public String dbTrialSpec_getVideoAfter() throws RemoteException, SQLException
	{
		String query = "SELECT VideoAfter "+
				"FROM   TrialSpec     "+
				"WHERE (TrialSpec_ID = '"+trialSpecificationId+"')";
		return SQLQueries.sqlGetString(query);
	}

	public String dbTrialSpec_getSimEngRole(String trialspec) throws RemoteException, SQLException {
		String query = "SELECT SimEngineRole "+
				"FROM   TrialSpec     "+
				"WHERE (TrialSpec_ID = '"+trialspec+"')";
		return SQLQueries.sqlGetString(query);
	}

	public String dbTrialSpec_getDisplayId(String trialspec) throws RemoteException, SQLException {
		String query = "SELECT DisplayId       "+
				"FROM   TrialSpec       "+
				"WHERE (TrialSpec_ID = '"+trialspec+"')";
		return SQLQueries.sqlGetString(query);
	} 

	public Vector<Integer> dbTrial_getRandom__AssignedRandom() throws RemoteException, SQLException {
		String query="SELECT Random            "+
				"FROM   Trial             "+
				"WHERE (SFE_ID         = '"+getExperimentId()+"') "+
				"AND   (SFEC_ID        = '"+getConditionId()+"') "+
				"AND   (SFECIns_ID     =  "+  getInstanceId()+" ) "+
				"AND   (SessionIndex   =  "+getSessionIndex()+" ) "+
				"AND   (TrialIndex     <  "+getTrialIndex()+" ) "+
				"AND   (individualteam =  "+getIndividualIndex()+" ) "+
				"Order by Random";

		SQLResult sql_result =new SQLResult(query);
		ResultSet result_set=sql_result.result_set;
		Vector<Integer> result = new Vector<Integer>(1);

		while (result_set.next())
		{
			int r = (result_set).getInt(1);
			if (r >0) 
			{
				result.addElement(new Integer(r));
			}
		} 	  
		sql_result.cleanup();
		return result;
	}

	public Vector<Integer> getScoresinPreviousTrials(String scorename) throws RemoteException, SQLException{
		String query = "SELECT "+scorename+"   "+
				"FROM   Score             "+
				"WHERE (SFE_ID         = '"+getExperimentId()+"') "+
				"AND   (SFEC_ID        = '"+getConditionId()+"') "+
				"AND   (SFECIns_ID     =  "+   getInstanceId()+" ) "+
				"AND   (SessionIndex   =  "+ getSessionIndex()+" ) "+
				"AND   (TrialIndex     <  "+getTrialIndex()+" ) "+
				"AND   (individualteam =  "+getIndividualIndex()+" ) "; 

		SQLResult sql_result =new SQLResult(query);
		ResultSet result_set=sql_result.result_set;

		Vector<Integer> result = new Vector<Integer>(1);
		while (result_set.next())
		{
			int r = (result_set).getInt(1);
			if (r >0) result.addElement(new Integer(r));
		} 	  
		sql_result.cleanup();
		return result;
	}

	public int dbScore_getColumnValueForSpecificTrial(String scorename, int sn, int trial) throws RemoteException, SQLException
	{
		String query="SELECT                   "+ scorename   +"   "+
				"FROM   Score             "+
				"WHERE (SFE_ID         = '"+getExperimentId()+"') "+
				"AND   (SFEC_ID        = '" +getConditionId()   +"') "+
				"AND   (SFECIns_ID     =  "  +getInstanceId()+" ) "+
				"AND   (SessionIndex   =  "+ sn+" ) "+
				"AND   (TrialIndex     =  "+   trial+" ) "+
				"AND   (individualteam =  "+getIndividualIndex()   +" ) ";

		return SQLQueries.sqlGetInt(query, 0);
	}

	public String dbTrialRole_getRole(UserInterface user) throws RemoteException, SQLException {

		String query= "SELECT Role "+
				"FROM TrialRole "+
				"WHERE (SFE_ID         = ?) "+
				"AND (SFEC_ID        = ?) "+
				"AND (SFECIns_ID     = "+ getInstanceId()+") "+
				"AND (SessionIndex   = "+  getSessionIndex()+") "+
				"AND (individualteam = "+ individualIndex+") "+
				"AND (TrialIndex     = "+  trialIndex+") "+
				"AND (User_ID = ?)";

		return SQLQueries.sqlGetString(query, getExperimentId(), getConditionId(), user.getId());
	}

	@Override
	public String dbTrialSpec_getTrialSpecificationId() throws RemoteException, SQLException {
		String query = "SELECT TrialSpec_ID      "+
				"FROM   TrialSpecSeq      "+
				"WHERE (SessionSpec_ID = '"+session.getSessionSpecificationId()+"') "+
				"AND   (TrialIndex     =  "+trialIndex        +" ) ";
		return SQLQueries.sqlGetString(query);

	}

	public String dbTrialSpec_getType(String trialspec) throws RemoteException, SQLException{
		String query= "SELECT Type            "+
				"FROM   TrialSpec       "+
				"WHERE (TrialSpec_ID = '"+trialspec+"')";
		return SQLQueries.sqlGetString(query);		
	}

	public String dbTrialSpec_getDescription(String trialspec) throws RemoteException, SQLException{
		String query= "SELECT TrialSpec_Desc  "+
				"FROM   TrialSpec       "+
				"WHERE (TrialSpec_ID = '"+trialspec+"')";
		return SQLQueries.sqlGetString(query);			
	}

	public boolean dbScore_passthreshold(int emph, int sn, int trial, int individual) throws RemoteException, SQLException {
		String conditionSpecification  = getCondition().db_getConditionSpecificationId();
		String emphasisType            = dbEmphasis_getEmphasisType(conditionSpecification, emph);
		int threshold          = dbEmphasis_getThreshold_byEmphasisOrder(conditionSpecification, emph);

		String query= "SELECT * "+
				"FROM   Score "+
				"WHERE   (SFE_ID         = '"+getExperimentId()+"') "+
				"AND     (SFEC_ID        = '"+getConditionId()+"') "+
				"AND     (SFECIns_ID     =  "+getInstanceId()  +") "+
				"AND     (SessionIndex   =  "+sn      +") "+
				"AND     (individualteam =  "+individual      +") "+
				"AND     (TrialIndex     =  "+trial        +") "+
				"AND     ("+  emphasisType +" >= "+ threshold+")";
		return SQLQueries.sqlGetBoolean(query);
	}

	private boolean dbScore_passthreshold(int emph, int sn, int trial) throws RemoteException, SQLException{
		String conditionSpecification  = getCondition().db_getConditionSpecificationId();
		String emphasisType            = dbEmphasis_getEmphasisType(conditionSpecification, emph);
		int threshold                  = dbEmphasis_getThreshold_byEmphasisOrder(conditionSpecification, emph);

		String query= "SELECT * "+
				"FROM   Score "+
				"WHERE (SFE_ID       = '"+getExperimentId()+"') "+
				"AND   (SFEC_ID      = '"+getConditionId()+"') "+
				"AND   (SFECIns_ID   =  "+getInstanceId()  +") "+
				"AND   (SessionIndex =  "+sn    +") "+
				"AND   (TrialIndex   =  "+trial +") "+
				"AND   ("+   emphasisType + " >= " +threshold+ ")";
		return SQLQueries.sqlGetBoolean(query);
	}

}
