/*
 * Runs one participant workstation as an RMI remote object. main unpacks assets and sets RMI
 * properties, and the constructor finds the ccm through the registry and logs users in.
 * ExecuteTrials then picks an experiment and condition and loops over trials. For each trial it
 * looks up the instance, session and trial objects by registry name, waits for the remote
 * simulation engine, and synchronizes myHPCClock with the trial's timer server; RunTrial then
 * shows an optional video, instructions and the game frame. pushVectors and EndGame are the remote
 * entry points that deliver game state and the end-of-game score and instruction flag, which
 * ShowScore and the next RunTrial read. GUI frames hand control back to the waiting main thread
 * through BooleanLock objects that they set to true and notify, and Exit reports a message and
 * ends the process.
 */
package pvm;

import ccm.CCM;
import ccm.CentralControlModuleInterface;
import ccm.ConditionInterface;
import ccm.ExperimentInterface;
import ccm.Instance;
import ccm.InstanceInterface;
import ccm.Session;
import ccm.SessionInterface;
import ccm.Trial;
import ccm.TrialInterface;
import ccm.UserInterface;

import cylerio.TimerClient;
import cylerio.TimerServer;
import cylerio.TimerServerInt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;

import javax.media.CannotRealizeException;
import javax.media.NoPlayerException;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import pvm.agents.SF_Agent;
import pvm.instruction.InstructionFrame;
import pvm.instruction.InstructionFrame_MinesOnly;

import remoteregistry.RemoteRMIRegistry;

import sf.engine.Simulation;
import sf.engine.SimulationEngine;
import sf.engine.SimulationEngineInterface;
import sf.engine.SimulationInterface;
import sf.handler.RoleHandlerInt;
import sf.object.SF_MineInt;
import sf.packet.ScoreVector;
import sf.packet.StateVector;
import sf.packet.StringVector;

import utilities.AssetUnpacker;
import utilities.GUIExceptionHandler;
import utilities.Log;

/**
 * Exported as a remote object on construction because it extends UnicastRemoteObject, so its
 * PlayerViewerInterface methods can be called from other processes while the constructor is still
 * running the session, which normally ends the process through Exit rather than returning.
 */
public class PlayerViewer extends UnicastRemoteObject implements PlayerViewerInterface
{
	private static final long serialVersionUID = 1L;

	/**
	 * Blocks the calling thread until another thread sets booleanLock.value to true and notifies
	 * on the same object. The while loop re-checks the flag, so a wake-up without the flag set
	 * keeps waiting, and a lock that is already true returns at once. An interrupt is printed and
	 * the wait resumes.
	 */
	private void waitForUnlock(BooleanLock booleanLock)
	{
		synchronized (booleanLock)
		{
			while (booleanLock.value == false)
			{
				try
				{
					booleanLock.wait();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	//TimerClient is responsible for time synchronization with the server
	public TimerClient myHPCClock;

	//central server: getting experiment, condition, instance, currentSession, currentTrial
	public CentralControlModuleInterface ccm;

	//experiment
	public ExperimentInterface experiment;
	public ConditionInterface condition ;
	public InstanceInterface instance;
	public SessionInterface session ;
	public TrialInterface trial ;

	//simulation
	public SimulationEngineInterface simulationEngine ;
	//local simulation
	public SimulationInterface simulation = null;
	//sound player
	public SoundPlayer soundPlayer = new SoundPlayer();
	//agent
	public SF_Agent agent;

	//singleton current viewer
	static PlayerViewer currentViewer;

	public ExperimentInterface getExperiment() throws RemoteException
	{
		return this.experiment;
	}
	public ConditionInterface getCondition() throws RemoteException
	{
		return this.condition;
	}
	/**
	 * Delegates to the chosen experiment, so GetExperiment must have run first or this throws
	 * NullPointerException.
	 */
	public String getExperimentId() throws RemoteException
	{
		return this.experiment.getId();
	}
	public String getConditionId() throws RemoteException
	{
		return this.condition.getId();
	}

	/**
	 * Created anew by each RunTrial and set to null once the game has ended and the frame is
	 * disposed; pushVectors, EndGame and the background key handler all read it.
	 */
	private GameFrame gameFrame = null;
	//all users who have not completed the current trial
	protected Vector<UserInterface> users_PlayersNotDone = new Vector<UserInterface>();
	//current user
	public Vector<UserInterface> activeUsers = new Vector<UserInterface>();
	/**
	 * Players for the current trial; ExecuteTrials refills it from activeUsers before every
	 * ConfigTrial, and JoinCondition takes the instance id and individual index from its first
	 * element.
	 */
	public Vector<UserInterface> users_Players = new Vector<UserInterface>();
	public Vector<UserInterface> users_Viewers = new Vector<UserInterface>();
	/**
	 * RoleOpList, DevList and RoleList are filled by JoinCondition in the order of users_Players,
	 * so index i of each belongs to the same player; ConfigTrial clears all three first, since
	 * JoinCondition only appends.
	 */
	public Vector<Vector<String>> RoleOpList = new Vector<Vector<String>>();
	public Vector<Vector<String>> DevList = new Vector<Vector<String>>();
	public Vector<String>  RoleList = new Vector<String>();
	public String currentEmphasis = new String();
	//local ip address
	public String local_ip_address = new String();
	//simulation ip address
	public String SimIP = new String();
	//session index/trial index/user index in this session/all trial#/practice trial#/test trial#
	public int sessionIndex ,trialIndex,individualIndex,allTrialNo,numPracticeTrials,numTestTrials;
	/**
	 * Instance id the condition returns for the first player; it is part of every registry name
	 * looked up for the instance, session and trial.
	 */
	private int instanceId;
	/**
	 * Number of half-second sleeps in QuitAfterWait since its last prompt.
	 */
	private int count = 0;
	/**
	 * Window size in pixels, set by GetScreenRes after dividing the screen size by alpha; LEFT and
	 * TOP stay 0.
	 */
	public int WIDTH =0, HEIGHT =0, LEFT =0, TOP = 0;
	static Dimension screensize;
	static double widinch,hetinch,alpha;
	static int scrinch,scrresolution;
	/**
	 * Reference diagonal in inches; GetScreenRes divides the measured diagonal by it with integer
	 * division to get alpha.
	 */
	static int STDSCRSIZE = 17;
	/**
	 * Score table handed over by EndGame and read by ShowScore; it is null until the first
	 * EndGame.
	 */
	public Hashtable<String, Number> hScore = null;

	//instruction text
	public String instrucType = new String("");
	/**
	 * Reused for every instruction frame; callers reset value to false before building a frame and
	 * then wait on it.
	 */
	BooleanLock instructLock = new  BooleanLock(false);

	//member variable of the locks used to trigger the events: 
	BooleanLock gameLock = new  BooleanLock(false);

	/**
	 * Flags read by the login and trial loops: login repeats until canlogin is true, quitlogin
	 * makes it call Exit, signup routes through SignUp first, and quitTrial ends ExecuteTrials and
	 * skips the score step of RunTrial.
	 */
	public boolean canlogin = false;
	public boolean signup = false;
	public boolean gamefinish = false;
	public boolean quitlogin = false;
	public boolean quitsfecins = false;
	public boolean quitsession = false;
	public boolean quitTrial = false;
	public boolean resetTrial = false;
	public boolean quittrialindividual = false;
	public boolean show_next_instructions = true;

	/**
	 * pushVectors records timings only while Counter is below this, so at most 5000 cycles per
	 * trial are kept and later ones are not recorded.
	 */
	protected static int 		_GAME_CYCLES 		=	5000;	// Maximum number of cycles whose loop timings are recorded.

	/**
	 * Global clock time at the start and at the end of each pushVectors call, indexed by Counter.
	 */
	double [] loopheadp = new double[_GAME_CYCLES];
	double [] looptailp = new double[_GAME_CYCLES];
	/**
	 * Index into loopheadp and looptailp; ConfigTrial resets it to 0 for each trial.
	 */
	public int Counter = 0;
	public String CCMServerIpAddress = new String();

	/**
	 * Built on the first RunTrial and reused for every before and after video.
	 */
	Video videoFrame = null;
	BooleanLock videoLock = new BooleanLock(false);
	/**
	 * The background helper methods other than backgroundFrame_PressQuoteKey act only when this is
	 * true.
	 */
	final boolean isFMRI_BACKGROUNDFRAME = false;
	BackgroundFrame backgroundFrame = null;
	/**
	 * Crosshair durations in milliseconds; RunTrial sets all four to 3000 in fMRI debug mode and
	 * back to these values otherwise.
	 */
	long fMRI_CROSSHAIR_TIME_BEFORE_FIRST_GAME = 30000;
	long fMRI_CROSSHAIR_TIME_BEFORE_EACH_GAME = 10000;
	long fMRI_CROSSHAIR_TIME_BEFORE_ENDOFGAME_VIDEO = 10000;
	long fMRI_CROSSHAIR_TIME_AFTER_ENDOFGAME_VIDEO = 30000;

	/**
	 * Extracts the runtime files, then sets the security policy, RMI codebase and distributed
	 * garbage collection intervals as system properties. This happens before any remote object
	 * exists, because the constructor exports this object and looks up remote ones.
	 */
	public static void main(String[] args) throws IOException 
	{
		AssetUnpacker.unpackAsset("policy.txt");
		AssetUnpacker.unpackAsset("FastTimer.dll");
		AssetUnpacker.unpackAsset("joystick.dll");
		AssetUnpacker.unpackAsset("serverconf.txt");
		AssetUnpacker.unpackAsset("Collision.au");
		AssetUnpacker.unpackAsset("ExpFort.au");
		AssetUnpacker.unpackAsset("ExpShip.au");
		AssetUnpacker.unpackAsset("MissileFired.au");
		AssetUnpacker.unpackAsset("ShellFired.au");
		AssetUnpacker.unpackAsset("VulnerZeroed.au");
		// The new Properties takes the current system properties as its defaults, so existing
		// values stay visible after setProperties below installs it.
		Properties properties = new Properties( System.getProperties() );

		properties.setProperty("java.security.policy", new File("policy.txt").getAbsolutePath());

		String rmiStubLocationURL;
		if(new File("pvm.jar").exists())
		{
			rmiStubLocationURL = "file:///"+new File("pvm.jar").getAbsolutePath().replaceAll("\\\\", "/").replaceAll("\\s", "%20");
		}
		else
		{
			rmiStubLocationURL = "file:///"+new File("Class/").getAbsolutePath().replaceAll("\\\\", "/").replaceAll("\\s", "%20");
		}
		Log.info("Class file location: "+rmiStubLocationURL);

		// force the log level to SEVERE
		Log.setLevel(Level.SEVERE);

		Level level = Log.getLevel();
		System.out.println("Level name:"+level.getName());

		Log.info("Setting Logger <" + level.getName() + "> to level: " + level.toString());


		properties.setProperty("java.rmi.server.codebase", rmiStubLocationURL);
		// 36000000000 ms is 10,000 hours between distributed garbage collection runs, on both the
		// client and the server side.
		properties.setProperty("sun.rmi.dgc.client.gcInterval", "36000000000");
		properties.setProperty("sun.rmi.dgc.server.gcInterval", "36000000000");
		System.setProperties( properties );

		// Any failure during construction, including a login error, is shown and ends the process
		// with status 1.
		try 
		{
			//pvm local application
			new PlayerViewer();
		} 
		catch(Exception e) 
		{
			GUIExceptionHandler.handleException(new Object(), e, "");
			System.exit(1);
		}
	}	

	/**
	 * The order matters here. The local address must be known before initializeServer, which
	 * builds the timer client and local simulation with it. The screen size must be known before
	 * the background frame is sized. StartExecution then runs the whole session on this thread.
	 */
	PlayerViewer() throws Exception
	{
		//initialize server: parameter/simulation agent location server
		local_ip_address = getIPAddress();
		initializeServer();
		//initialize screen parameters: height/width (used by gameframe)
		GetScreenRes();
		backgroundFrame = new BackgroundFrame(WIDTH, HEIGHT);
		StartExecution();
	}

	public static String getRegistryName(String firstPlayerId)
	{
		// Returns the player id unchanged as the registry name.
		return firstPlayerId;
	}
	public String getRegistryName() throws RemoteException
	{
		// Uses the first player of the current trial; throws ArrayIndexOutOfBoundsException if
		// users_Players is empty.
		return getRegistryName(users_Players.elementAt(0).getId());
	}

	/**
	 * Login failures propagate to the constructor. Any exception from ExecuteTrials is shown
	 * through the matching GUIExceptionHandler method, and the session then ends in Exit either
	 * way.
	 */
	private void StartExecution() throws RemoteException, SQLException, MalformedURLException, NotBoundException
	{
		login();
		System.out.println("Completed login successfully");
		try
		{
			ExecuteTrials();
		}
		catch (RemoteException e1)
		{
			GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
		}
		catch (SQLException e1)
		{
			GUIExceptionHandler.handleSQLException(this, e1);
		}
		catch (MalformedURLException e1)
		{
			GUIExceptionHandler.handleMalformedURLException(this, e1);
		}
		catch (NotBoundException e1)
		{
			GUIExceptionHandler.handleNotBoundException(this, e1);
		}
		catch (Exception e1)
		{
			GUIExceptionHandler.handleException(this, e1, "...");
		}
		Exit(" -- PVM shutting down");
	}

	/**
	 * The experiment and condition are chosen once. Each pass then rebuilds users_Players from
	 * activeUsers, because JoinCondition reads that list, and runs one trial with gamefinish and
	 * resetTrial cleared. The loop ends when quitTrial is set, or the process stops inside
	 * ConfigTrial once the condition is done.
	 */
	public void ExecuteTrials() throws Exception 
	{
		boolean someoneQuit = false;
		int phase1 = 1;
		int phase2 = 2;
		int phase3 = 3;
		int phase4 = 4;
		int phase5 = 5;

		GetExperiment();
		JoinExperiment();
		GetCondition();
		// Shows the loading panel while the first trial is configured, when the background frame
		// is enabled.
		backgroundFrame_LoadingNextTrial();
		while (!quitTrial)
		{
			users_Players.clear();
			for (UserInterface user:activeUsers)
				users_Players.addElement(user);
			if (ConfigTrial())
			{
				gamefinish = false;
				resetTrial = false;
				RunTrial();
			}
		}
		Exit("Exiting Program.  Please hit OK");
	}

	/**
	 * Shows the login frame and waits until it releases loginLock. If canlogin is still false it
	 * recurses, going through SignUp first when signup is set; the inner call only returns once
	 * canlogin is true, so the outer loop then ends. Choosing quit calls Exit, which does not
	 * return.
	 */
	public void login() throws RemoteException, MalformedURLException, NotBoundException
	{
		BooleanLock loginLock = new  BooleanLock(false);
		LoginFrame loginFrame = new LoginFrame(this, loginLock);
		waitForUnlock(loginLock);
		loginFrame.dispose();
		if (quitlogin)
			Exit("User elected to quit");
		while (!canlogin)
		{
			if (signup)
				SignUp();
			login();
		}
	}

	/**
	 * Blocks on the sign-up frame until it releases signupLock, then disposes it.
	 */
	public void SignUp()
	{
		BooleanLock signupLock = new  BooleanLock(false);
		SignUpFrame signupFrame = new SignUpFrame(this, signupLock);
		waitForUnlock(signupLock);
		signupFrame.dispose();
	}

	/**
	 * The ccm filters experiments by this machine's address. None ends the program, exactly one is
	 * taken without asking, and two or more are offered in a selection frame. A null selection
	 * also ends the program.
	 */
	public void GetExperiment() throws SQLException, RemoteException, MalformedURLException, NotBoundException
	{
		//get a list of all valid experiments
		Vector< ExperimentInterface> validExperiments = ccm.dbSFECTeam_getValidExperimentList(local_ip_address);
		if (validExperiments.size() == 0)
			Exit("ERROR - There are no active Experiments for you to join!");
		else if (validExperiments.size() == 1)
			experiment = validExperiments.elementAt(0);
		else
		{
			// user to select the experiment from list of valid experiments
			BooleanLock experimentFrameLock = new  BooleanLock(false);
			SelectExperimentFrame experimentFrame = new SelectExperimentFrame(this, validExperiments, experimentFrameLock);
			waitForUnlock(experimentFrameLock);
			experiment = experimentFrame.getSelectedExperiment();
			experimentFrame.dispose();
		}
		if (experiment == null)
			Exit("User quit during experiment selection");
	}

	/**
	 * Every active user joins the chosen experiment before its conditions are listed.
	 */
	private void JoinExperiment() throws RemoteException
	{
		// join the experiment
		for (UserInterface user:activeUsers)
		{
			experiment.join(user);
		}
	}

	/**
	 * Follows the same pattern as GetExperiment for conditions tied to the local address: zero
	 * exits, one is taken directly, several go to SelectConditionFrame, and a null choice exits.
	 */
	public void GetCondition() throws RemoteException, SQLException, MalformedURLException, NotBoundException
	{
		//get list of valid condition by IP address
		Vector<ConditionInterface> conditions  = experiment.dbSFECTeam_getConditionIds_BasedOnIPAddress(local_ip_address);
		if (conditions.size() == 0)
			Exit("Error - There are no active Experiment Conditions for you to join!!");
		else if (conditions.size() == 1)
			condition  = conditions.elementAt(0);
		else
		{
			BooleanLock conditionFrameLock = new  BooleanLock(false);
			SelectConditionFrame conditionFrame = new SelectConditionFrame(this, conditions, conditionFrameLock);
			waitForUnlock(conditionFrameLock);
			condition = conditionFrame.getSelectedCondition();
			conditionFrame.dispose();
		}
		if (condition == null)
			Exit("User quit during Experiment Condition selection");
	}

	/**
	 * Rebuilds users_Players with only those active users whose current trial the ccm does not
	 * report as done.
	 */
	private void InitPlayerNotDoneList() throws Exception
	{
		// Initialize the list of users that haven't finished their tasks
		users_Players.clear();
		for (UserInterface user:activeUsers)
		{
			if (!ccm.dbScore_isCurrentTrialDone(getCondition(),user))
				users_Players.addElement(user);
		}
	}

	/**
	 * Sleeps 500 ms per call and, on every eighth call (about four seconds), asks whether to keep
	 * waiting. Answering No gives result 1, JOptionPane.NO_OPTION, and returns true; Yes, closing
	 * the dialog, or an exception returns false. count is reset after each prompt.
	 */
	private boolean QuitAfterWait()
	{
		try
		{
			Thread.sleep(500);
			count++;

			if (count > 7)
			{
				int result = JOptionPane.showConfirmDialog(null, "The other player(s) in your team are not yet ready. Wait longer?", "Waiting for teammate", JOptionPane.YES_NO_OPTION);
				count = 0;
				if (result == 1)
					return true;
				return false;
			}
			return false;
		}
		catch (Exception e)
		{
			System.out.println("ERROR - Call in WaitAndContinueOrQuit : " + e);
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Joins each player to the condition, then walks down the remote hierarchy. It gets the first
	 * player's instance id, the instance's session index, and the session's trial index and
	 * individual index. It then finds the trial object in the registry by a name built from all of
	 * these. Roles, operations and devices are appended for each player, and any failure ends the
	 * program through Exit.
	 */
	private void JoinCondition() throws RemoteException, MalformedURLException, NotBoundException 
	{
		try
		{

			for (UserInterface player:users_Players)
			{
				System.out.println(player.getId()+" joinSFEC");
				condition.join(player);
			}
			//current instance ID
			instanceId = condition.getInstanceIdByUser(users_Players.firstElement());
			instance = (InstanceInterface)	RemoteRMIRegistry.lookup(Instance.getRegistryName(getExperimentId(),  getConditionId(), instanceId));
			sessionIndex = instance.db_getSessionIndex();
			session = (SessionInterface)	RemoteRMIRegistry.lookup(Session.getRegistryName(getExperimentId(),  getConditionId(), instanceId, sessionIndex));

			//current trial
			trialIndex = session.getTrialIndex();
			//player in the current trial
			individualIndex = session.getIndividualbyUser(users_Players.elementAt(0));

			allTrialNo = session.getLastTrialIndex();
			numPracticeTrials = session.db_getNumberofPracticeTrialinSession();
			numTestTrials = session.db_getNumberofTestTrialinSession();

			trial = (TrialInterface)	RemoteRMIRegistry.lookup(Trial.getRegistryName(getExperimentId(),  getConditionId(), instanceId, sessionIndex, trialIndex, individualIndex));

			currentEmphasis = trial.getEmphasis();

			for (UserInterface player:users_Players)
			{
				System.out.println("Getting roles and operations for " + player.getId());
				RoleList.addElement(player.getRoleOpDevObject().getRole());
				RoleOpList.addElement(player.getRoleOpDevObject().getOplist());
				DevList.addElement(player.getRoleOpDevObject().getDevlist());
			}
		}
		catch(Exception e)
		{
			System.out.println("ERROR - Call in JoinSFEC : " + e);
			e.printStackTrace();
			Exit("Error occurred while joining a trial");
		}
	}


	public void getSimulationEngineReady() throws RemoteException, MalformedURLException, NotBoundException 
	{
		// Polls the trial every 3 seconds until its engine is ready, then waits in 500 ms steps
		// for the simulation to be finalized before binding to the engine. The 3 second sleep also
		// runs after success, so binding takes at least 3 seconds. Any exception, including an
		// interrupt, ends the program.
		boolean simengbound = false;
		while(!simengbound)
		{
			try
			{
				if(trial.isSimEngReady())
				{

					// This local variable holds the trial's simulation and hides the simulation
					// field, which keeps the local Simulation created in initializeServer.
					SimulationInterface simulation = trial.getSimulation();
					while(!simulation.IsFinalized())
					{
						Thread.sleep(500);
						System.out.println(" Waiting for server to finalize" );
					}
					// The engine is registered under a name derived from the trial's registry
					// name, and so is the timer server below.
					simulationEngine =(SimulationEngineInterface)RemoteRMIRegistry.lookup(SimulationEngine.getRegistryName(trial.getRegistryName()));
					double timediff;
					// The clock period set here is unset again in EndGame and in Exit. The server
					// is asked to synchronize with this client's timer by its registry name, the
					// client then calls the server, and diff returns the difference that is
					// printed.
					myHPCClock.setPeriod();
					TimerServerInt tserver = (TimerServerInt)RemoteRMIRegistry.lookup(TimerServer.getRegistryName(trial.getRegistryName()));
					tserver.synchronizationRequest(TimerClient.getRegistryName(local_ip_address));
					myHPCClock.call(tserver);

					timediff = myHPCClock.diff();
					System.out.println("Time difference from the time server = "+ timediff);
					simengbound = true;
				}
				Thread.sleep(3000);
			}
			catch(Exception e)
			{
				System.out.println("ERROR Remote Call in GetSimEng: "+ e);
				e.printStackTrace();
				Exit("Error occurred while trying to get Simulation Engine");
			}
		}
	}

	/**
	 * Clears the per-trial role lists and the timing counter. It then either ends the program,
	 * when the condition is done for the last active user, or joins the next trial and waits for
	 * its engine. It returns true whenever it returns, since Exit stops the process.
	 */
	public boolean ConfigTrial() throws RemoteException, MalformedURLException, NotBoundException, SQLException 
	{
		RoleList.clear();
		RoleOpList.clear();
		DevList.clear();
		Counter = 0;

		System.out.println(" starting new trial. ");
		if(condition.isDone_basedOnUser(activeUsers.lastElement()))
		{
			Exit("All Sessions are done!");
		}
		else
		{
			JoinCondition();
			getSimulationEngineReady();
		}
		return true;
	}

	/**
	 * An empty score table ends the trial on the trial object right away. Otherwise ScoreFrame
	 * shows the scores and this waits until it releases scoreLock. hScore must have been set by
	 * EndGame before this runs.
	 */
	public void ShowScore() throws RemoteException, MalformedURLException, SQLException, NotBoundException, InterruptedException, UnknownHostException
	{
		if (hScore.size() == 0)
		{
			trial.endTrial(local_ip_address);
		}
		else
		{
			BooleanLock scoreLock = new  BooleanLock(false);
			ScoreFrame scoreFrame = new ScoreFrame(this, hScore, scoreLock);
			waitForUnlock(scoreLock);
			scoreFrame.dispose();
		}
	}

	/**
	 * Maps a colour name to a java.awt.Color, ignoring case: "RED" gives Color.red, and an unknown
	 * name such as "purple" falls back to Color.orange. A null name throws NullPointerException at
	 * the first comparison.
	 */
	private Color getColorBasedOnString(String strColor)
	{
		if (strColor.equalsIgnoreCase("white"))
			return Color.white;
		if (strColor.equalsIgnoreCase("black"))
			return Color.black;
		if (strColor.equalsIgnoreCase("cyan"))
			return Color.cyan;
		if (strColor.equalsIgnoreCase("darkGray"))
			return Color.darkGray;
		if (strColor.equalsIgnoreCase("gray"))
			return Color.gray;
		if (strColor.equalsIgnoreCase("green"))
			return Color.green;
		if (strColor.equalsIgnoreCase("lightGray"))
			return Color.lightGray;
		if (strColor.equalsIgnoreCase("magenta"))
			return Color.magenta;
		if (strColor.equalsIgnoreCase("orange"))
			return Color.orange;
		if (strColor.equalsIgnoreCase("pink"))
			return Color.pink;
		if (strColor.equalsIgnoreCase("red"))
			return Color.red;
		if (strColor.equalsIgnoreCase("yellow"))
			return Color.yellow;
		// default return
		return Color.orange;
	}

	/**
	 * Shows the crosshair for fMRI_CROSSHAIR_TIME_BEFORE_EACH_GAME ms, then either the foe-mine
	 * instruction frame or a 4 second start-game text, logging the start and end of each phase to
	 * the engine. The frame is used only when the engine gives a display time of 0 or more and
	 * Mine1 of the first player's role has at least one foe id; a time of -1 turns it off.
	 */
	public void fMRI_BeforeGame() throws RemoteException, InterruptedException
	{
		Color colorBackground = getColorBasedOnString (simulationEngine.GetInstructionBackgroundColor());
		Color colorText = getColorBasedOnString (simulationEngine.GetInstructionTextColor());


		simulationEngine.addToLogger_Info("CrossHairPrior:"+fMRI_CROSSHAIR_TIME_BEFORE_EACH_GAME+":ms");
		backgroundFrame_CrossHair();
		Thread.sleep(fMRI_CROSSHAIR_TIME_BEFORE_EACH_GAME);
		backgroundFrame_Blank();
		simulationEngine.addToLogger_Info("CrossHairAfter:");

		//secondary instruction window showing the foe mines, if enabled
		long timeSecondaryDisplayWindow = simulationEngine.GetFoeMineSecondaryInstructionDisplayTime();
		Boolean bSecondaryDisplayMineWindow = (timeSecondaryDisplayWindow > -1L);
		if (bSecondaryDisplayMineWindow)
		{
			StringVector vfoemines = new StringVector();
			RoleHandlerInt hRole = simulationEngine.getRoleHandlerByUserID(users_Players.elementAt(0));
			SF_MineInt hMine = hRole.RemoteGetMineInterface("Mine1");
			// vfoemines stays an empty vector when the mine is missing, so the check below takes
			// the start-game branch.
			if (hMine != null) vfoemines=hMine.RemoteGetFoeIDs();

			if ( hMine == null || vfoemines.size() <= 0 )
			{
				// no foe mines to show, only show the start game text
				simulationEngine.addToLogger_Info("StartGameTextPrior4000:ms");
				backgroundFrame_StartGame();
				Thread.sleep(4000);
				simulationEngine.addToLogger_Info("StartGameTextAfter:");
			}
			else
			{
				simulationEngine.addToLogger_Info("FOE MINE REPRESENTATION:" + vfoemines);
				simulationEngine.addToLogger_Info("InstrucFrame_minesOnlyPrior:"+timeSecondaryDisplayWindow+":ms");
				// The frame is given the display time and instructLock, and this thread waits
				// until the lock is released.
				instructLock.value = false;
				InstructionFrame_MinesOnly instrucFrame_minesOnly = new InstructionFrame_MinesOnly( vfoemines, WIDTH, HEIGHT, timeSecondaryDisplayWindow, colorBackground, colorText, instructLock);
				// only wait for the player to finish with the input
				waitForUnlock(instructLock);
				simulationEngine.addToLogger_Info("InstrucFrame_minesOnlyAfter:");
				instrucFrame_minesOnly.dispose();
			}
		}
		else
		{
			// no secondary display, only show the start game text
			simulationEngine.addToLogger_Info("StartGameTextPrior4000:ms");
			backgroundFrame_StartGame();
			Thread.sleep(4000);
			simulationEngine.addToLogger_Info("StartGameTextAfter:");
		}
		backgroundFrame_Blank();
	}

	/**
	 * Runs one trial on the local screen: an optional before-video, instructions, an optional
	 * experimenter key press, then the game frame, and finally scores or the trial end.
	 */
	public void RunTrial() throws SQLException, NotBoundException, InterruptedException, NoPlayerException, CannotRealizeException, IOException
	{
		simulationEngine.addToLogger_Info("PlayerView.RunTrial()");
		instrucType = trial.getDisplayId();

		Boolean bSecondaryDisplayMineWindow;
		bSecondaryDisplayMineWindow = (simulationEngine.GetFoeMineSecondaryInstructionDisplayTime() > -1L);

		// The durations are set on every trial, so turning debug mode off restores the normal
		// values.
		if ( simulationEngine.isFMRIDebugMode() )
		{
			// for testing screen only
			fMRI_CROSSHAIR_TIME_BEFORE_FIRST_GAME = 3000;
			fMRI_CROSSHAIR_TIME_BEFORE_EACH_GAME = 3000;
			fMRI_CROSSHAIR_TIME_BEFORE_ENDOFGAME_VIDEO = 3000;
			fMRI_CROSSHAIR_TIME_AFTER_ENDOFGAME_VIDEO = 3000;
		}
		else
		{
			fMRI_CROSSHAIR_TIME_BEFORE_FIRST_GAME = 30000;
			fMRI_CROSSHAIR_TIME_BEFORE_EACH_GAME = 10000;
			fMRI_CROSSHAIR_TIME_BEFORE_ENDOFGAME_VIDEO = 10000;
			fMRI_CROSSHAIR_TIME_AFTER_ENDOFGAME_VIDEO = 30000;
		} 

		Color colorBackground = getColorBasedOnString (simulationEngine.GetInstructionBackgroundColor());
		Color colorText = getColorBasedOnString (simulationEngine.GetInstructionTextColor());

		//start the game frame
		gameLock.value = false;
		// gameLock is reset before the frame is built because the same lock object is reused
		// across trials.
		gameFrame = new GameFrame(this, gameLock);

		soundPlayer.muteSound(!simulationEngine.IsAudioEnabled());

		// Create the video frame once
		if (videoFrame == null)
			videoFrame = new Video(WIDTH, HEIGHT);
		// The video frame survives across trials; only its engine reference is refreshed each
		// time.
		videoFrame.setSimulationEngineInterface(simulationEngine);

		String videoBefore = trial.dbTrialSpec_getVideoBefore();

		videoLock.setValue(false);			
		videoLock.setValue( false);

		Runtime runtime = Runtime.getRuntime();
		long maxMemory = runtime.maxMemory();
		long allocatedMemory = runtime.totalMemory();
		long freeMemory = runtime.freeMemory();

		// Memory figures are logged in KB. Total free adds the part of the maximum heap not yet
		// allocated: a max of 512 MB, 128 MB allocated and 32 MB free give 32 + 384 = 416 MB.
		simulationEngine.addToLogger_Info("PlayerViewer - free memory:       " + (freeMemory / 1024));
		simulationEngine.addToLogger_Info("PlayerViewer - allocated memory:  " + (allocatedMemory / 1024));
		simulationEngine.addToLogger_Info("PlayerViewer - max memory:        " + (maxMemory / 1024));
		simulationEngine.addToLogger_Info("PlayerViewer - total free memory: " + ((freeMemory + (maxMemory - allocatedMemory)) / 1024));

		// A null or empty name skips the before-video.
		if (videoBefore!=null && videoBefore.length()>0 )
		{
			// Play before video.
			videoLock.setValue(false);
			videoFrame.openVideo(videoBefore, videoLock);
			videoFrame.start(); // returns when the video has ended
			videoFrame.setVisible(false);
		}

		// Instructions appear on the first trial and whenever the previous EndGame asked for them;
		// show_next_instructions starts out true.
		if ( show_next_instructions || trial.isFirstTrial() )
		{
			//Instructions Prior
			simulationEngine.addToLogger_Info("InstructionPrior:");
			instructLock.value = false;
			InstructionFrame instrucFrame = new InstructionFrame(this, instrucType, colorBackground, colorText, bSecondaryDisplayMineWindow , instructLock);
			waitForUnlock(instructLock);
			simulationEngine.addToLogger_Info("InstructionAfter:");

			instrucFrame.dispose();
		}

		System.runFinalization();
		System.gc();
		Thread.sleep(20);

		// When the engine asks for it, the background frame shows the experimenter prompt, and
		// play waits until Quote, Shift or L releases pressKeyLock. The game frame is then raised
		// above the background, which is hidden.
		if ( simulationEngine.isStartGameWithApostophy() )
		{
			backgroundFrame_PressQuoteKey();

			BooleanLock pressKeyLock = new  BooleanLock(false);
			backgroundFrame.getStartGame(pressKeyLock);

			waitForUnlock(pressKeyLock);

			gameFrame.setVisible(true);
			gameFrame.setAlwaysOnTop(true);
			backgroundFrame.setVisible(false);

		}

		// After startGame the frame is disposed and the field cleared, and sound is unmuted
		// whatever the trial's audio setting was.
		gameFrame.startGame();
		gameFrame.dispose();
		gameFrame = null;

		soundPlayer.muteSound(false);

		// Scores are skipped when the trial was quit or reset, or when score display is disabled;
		// a finished trial still ends then.
		if(!quitTrial
				&& !resetTrial 
				&& simulationEngine.IsShowScoreEnabled()
				)
		{
			System.out.println("game ended : asking user about new game and giving scores.");
			ShowScore();
		}			
		else if (!quitTrial && !resetTrial)
			trial.endTrial(local_ip_address);

		}

		/**
		 * Tells the ccm that every active user quit, shuts down the local simulation, shows the
		 * message, releases the clock period and exits with status 0. Failures in the first part
		 * are reported but do not stop the exit. Callers such as GetExperiment rely on it not
		 * returning after an empty list.
		 */
		public void Exit(String message)
		{
			try
			{
				quitLogin();
				if (activeUsers != null)
					System.out.println("User size: " + activeUsers.size());
				simulation.Shutdown();
			}
			catch (Exception e)
			{
				GUIExceptionHandler.handleException(this, e, " error in pvm::exit() ");
			}
			JOptionPane.showMessageDialog(null, message);
			myHPCClock.unsetPeriod();
			System.exit(0);
		}

		/**
		 * activeUsers is cleared only after every quit call succeeds; if one throws, the list
		 * keeps its users.
		 */
		private void quitLogin() throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException
		{
			for (UserInterface user:activeUsers)
			{
				ccm.quit(user);
			}
			activeUsers.clear();
		}

		@Override
		public void pushVectors(StateVector hStateV, StringVector hEventV, ScoreVector hScoreV) throws RemoteException
		{
			// Timing is recorded only for the first _GAME_CYCLES calls that change the display. A
			// call whose three vectors all equal the frame's current ones returns early without a
			// tail time or a counter increment, so the next call overwrites the same head slot.
			if(Counter < _GAME_CYCLES)
				loopheadp[Counter] = myHPCClock.getGlobeTime();
			// Do nothing if nothing to do.
			if ( gameFrame.hEvent.equals(hEventV) && gameFrame.hScore.equals(hScoreV) && gameFrame.hState.equals(hStateV) )
				return;
			gameFrame.pushVectors(hStateV, hScoreV, hEventV);
			if(Counter < _GAME_CYCLES)
				looptailp[Counter++] = myHPCClock.getGlobeTime();
		}
		/**
		 * The finally block stores the scores and the instruction flag and ends the game frame
		 * even when the after-video part throws. After that, the clock period set in
		 * getSimulationEngineReady is released.
		 */
		@Override
		public void EndGame(Hashtable<String, Number> hscore, boolean shownextinstructions) throws InterruptedException, NoPlayerException, CannotRealizeException, IOException, SQLException 
		{
			System.out.println("PlayerViewer::EndGame() - begin ");

			// The game ends even when the video part fails.
			try {
			String videoAfter = trial.dbTrialSpec_getVideoAfter();

			// With an after-video, the game frame is hidden first. fMRI trials add a crosshair
			// before and after the video plus a 4 second prompt, and the video is waited on
			// through videoLock.
			if (videoAfter!=null && videoAfter.length()>0)
			{
				// Play a video and wait until it is done.

				gameFrame.setAlwaysOnTop(false);

				//Show Background Frame with nothing
				backgroundFrame_Blank();

				gameFrame.setVisible(false);

				if (simulationEngine.isFMRITrial())
				{
					simulationEngine.addToLogger_Info("CrossHairBeforeVideo2Prior:"+fMRI_CROSSHAIR_TIME_BEFORE_ENDOFGAME_VIDEO+":ms");
					backgroundFrame_CrossHair();
					Thread.sleep(fMRI_CROSSHAIR_TIME_BEFORE_ENDOFGAME_VIDEO);
					simulationEngine.addToLogger_Info("CrossHairBeforeVideo2After");

					simulationEngine.addToLogger_Info("WatchTheVideoBeforeVideo2Prior4000:ms");
					backgroundFrame_WatchTheVideo();
					Thread.sleep(4000);
					simulationEngine.addToLogger_Info("WatchTheVideoBeforeVideo2After");
				}

				backgroundFrame_Blank();

				simulationEngine.addToLogger_Info("Video2Loading:"+fMRI_CROSSHAIR_TIME_BEFORE_ENDOFGAME_VIDEO+":ms");

				videoLock.setValue(false);
				videoFrame.openVideo (videoAfter, videoLock);

				simulationEngine.addToLogger_Info("Video2Prior:");
				videoFrame.start();
				waitForUnlock(videoLock);
				videoFrame.setVisible(false);
				videoFrame.setAlwaysOnTop(false);
				simulationEngine.addToLogger_Info("Video2After:");

				if (simulationEngine.isFMRITrial())
				{
					simulationEngine.addToLogger_Info("CrossHairAfterVideo2Prior:"+fMRI_CROSSHAIR_TIME_AFTER_ENDOFGAME_VIDEO+":ms");
					backgroundFrame_CrossHair();
					Thread.sleep(fMRI_CROSSHAIR_TIME_AFTER_ENDOFGAME_VIDEO);

					backgroundFrame_Blank();
					simulationEngine.addToLogger_Info("CrossHairAfterVideo2After:");
				}

				backgroundFrame_Blank();
			}
			} finally {
			hScore = hscore;
			show_next_instructions = shownextinstructions;
			gameFrame.EndGame();
			}

			myHPCClock.unsetPeriod();
			System.out.println("PlayerViewer::EndGame() - end ");
		}
		@Override
		public String getIPAddress() throws UnknownHostException, RemoteException
		{
			// Address of the local host as reported by InetAddress; it is used to filter
			// experiments and conditions and to name this client's timer.
			return InetAddress.getLocalHost().getHostAddress();
		}

		/**
		 * Reads serverconf.txt for lines starting with "CCM Server" and keeps the text after the
		 * first colon of the last such line. The ccm is looked up on a registry at localhost
		 * first, and any failure there switches to the configured host. local_ip_address must
		 * already be set, since the timer client and local simulation are built with it.
		 */
		public void initializeServer() throws IOException, NotBoundException
		{

			String CCMServerName = new String();
			File in = new File("serverconf.txt");
			FileReader fr = new FileReader(in);
			BufferedReader br = new BufferedReader(fr);
			String line = new String();

			while((line = br.readLine())!= null)
			{
				if(line.startsWith("CCM Server"))
					CCMServerName = line.substring(line.indexOf(":")+1);
			}
			br.close();
			try
			{
				System.out.println("trying localhost first");
				System.out.println(local_ip_address);

				RemoteRMIRegistry.setup("localhost");
				ccm = (CentralControlModuleInterface) RemoteRMIRegistry.lookup(CCM.getRegistryNameImpl());
			}
			catch(Exception e)
			{
				System.out.println(e.toString());
				RemoteRMIRegistry.setup(InetAddress.getByName(CCMServerName).getHostAddress());
				ccm = (CentralControlModuleInterface) RemoteRMIRegistry.lookup(CCM.getRegistryNameImpl());
			}
			myHPCClock = new TimerClient(local_ip_address);
			simulation = new Simulation(local_ip_address);
		}

		/**
		 * The screen diagonal in inches is divided by STDSCRSIZE with integer division, so alpha
		 * is a whole number of at least 1. At 96 dpi, a 1920x1080 screen gives a 22 inch diagonal,
		 * 22/17 = 1, and a 1920x1080 window. A 3840x2160 screen gives 45 inches, 45/17 = 2, alpha
		 * 2.0, and again a 1920x1080 window.
		 */
		public void GetScreenRes()
		{
			scrresolution = Toolkit.getDefaultToolkit().getScreenResolution();
			screensize = Toolkit.getDefaultToolkit().getScreenSize();
			WIDTH = (int) screensize.width;
			HEIGHT = (int) screensize.height;

			widinch = (double) WIDTH  / scrresolution;
			hetinch = (double) HEIGHT / scrresolution;
			scrinch = (int) java.lang.Math.sqrt( widinch*widinch + hetinch*hetinch );
			alpha = Math.max(scrinch/STDSCRSIZE, 1.0);

			LEFT = 0;
			TOP  = 0;
			WIDTH  = (int) ((double) WIDTH /alpha);
			HEIGHT = (int) ((double) HEIGHT/alpha);

			System.out.println("Window Dimension : [ "+LEFT+", "+TOP+", "+WIDTH+", "+HEIGHT+" ] ");
			System.out.println("alpha        : " + alpha + " <= Max( scrinch / STDSCRSIZE <or> 1.0 " );
			System.out.println("scrinch      : " + scrinch + " STDSCRSIZE : " + STDSCRSIZE );
			System.out.println("scrinch      :                 <= (int) Math.sqrt(widinch * widinch + hetinch * hetinch)");
			System.out.println("widinch      : " + widinch + " <= (double) WIDTH  / scrresolution");
			System.out.println("hetinch      : " + hetinch + " <= (double) HEIGHT / scrresolution");
			System.out.println("scrresolution: " + scrresolution );
			System.out.println("WIDTH        : "+WIDTH);
			System.out.println("HEIGHT       : "+HEIGHT);
		}

		/**
		 * Inner class to create JPanel of instructions as a JFrame
		 */
		public class BackgroundFrame extends JFrame 
		{
			private static final long serialVersionUID = 1L;

			/**
			 * The lock the key handler releases in press-key mode; getStartGame swaps in the
			 * caller's lock.
			 */
			public BooleanLock bStartGameLock = new  BooleanLock(false);

			private final Color colorBackground = Color.black;
			private final Color colorText = Color.green;
			private int width;
			private int height;

			/**
			 * Builds an undecorated window with a custom cursor and null layout, prepares every
			 * panel once, and shows itself at the top-left corner. Key presses go to
			 * this_keyPressed; a RemoteException there goes to the ccm handler and other IO errors
			 * are printed.
			 */
			public BackgroundFrame(int nWidth, int nHeight) throws RemoteException 
			{
				width = nWidth;
				height = nHeight;
				setTitle("Background Frame");

				this.addKeyListener(new KeyAdapter()	
				{
					@Override
					public void keyPressed(KeyEvent e) 
					{
						try {
							this_keyPressed(e);
						} catch (RemoteException e1) {
							GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					@Override
					public void keyReleased(KeyEvent e) 
					{
						this_keyReleased(e);
					}
					@Override
					public void keyTyped(KeyEvent e) 
					{
						this_keyTyped(e);
					}
				});
				setUndecorated(true);
				Toolkit toolKit = Toolkit.getDefaultToolkit(); 
				setCursor(toolKit.createCustomCursor(toolKit.getImage("cursor.gif"), new Point(1, 1), "cursor")); 
				this.getContentPane().setLayout(null);       
				this.getContentPane().setBackground(colorBackground);

				initQuoteKeyToStart();
				initBlank();
				initLoadingNextTrial();
				initCrossHair();
				initFinishingTrial();
				initWatchTheVideo();
				initStartGame();

				setSize(width, height);
				setLocation(0, 0);
				setVisible(true);
			}


			// Panel Instruction
			JPanel jPressQuoteKey = new JPanel();
			/**
			 * These panel fields are initialized before the constructor body runs, because Java
			 * runs field initializers first, so the init methods can configure them.
			 */
			JPanel jBlank = new JPanel();
			JPanel jLoadNextTrial = new JPanel();
			JPanel jCrossHairTrial = new JPanel();
			JPanel jFinishingTrial = new JPanel();
			JPanel jWatchTheVideo = new JPanel();
			JPanel jStartGame = new JPanel();

			/**
			 * Raises the frame and keeps it on top, then sets the lock true and notifies, so a
			 * waiter such as backgroundFrame_PressQuoteKey resumes only after the panel is in
			 * front. The short sleeps space out the window calls.
			 */
			private void setOnTop (BooleanLock booleanLock) throws InterruptedException
			{
				Thread.sleep(5);
				setVisible(true);
				toFront();
				setAlwaysOnTop(true);
				Thread.sleep(5);
				try
				{
					synchronized (booleanLock)
					{
						booleanLock.value = true;
						booleanLock.notifyAll();
					}
				}catch(Exception et)
				{
					et.printStackTrace();
				}		
			}
			/**
			 * Works like setOnTop but turns always-on-top off, so other windows such as the game
			 * frame can cover the blank panel.
			 */
			public void setBlank(BooleanLock booleanLock) throws InterruptedException
			{
				setContentPane(jBlank);
				keyInfo = 0;
				Thread.sleep(1);

				setTitle("BF-Blank");			
				setVisible(true);
				toFront();
				setAlwaysOnTop(false);	
				

				Thread.sleep(5);
				try
				{
					synchronized (booleanLock)
					{
						booleanLock.value = true;
						booleanLock.notifyAll();
					}
				}catch(Exception et)
				{
					et.printStackTrace();
				}		
			}
			/**
			 * The only panel that sets keyInfo to 1, which switches the key handler to the
			 * start-game keys.
			 */
			public void setPressQuoteKey(BooleanLock booleanLock) throws InterruptedException
			{
				setContentPane(jPressQuoteKey);
				keyInfo = 1;
				
				setTitle("BF-PressQuoteKey");
				setOnTop(booleanLock);
			}
			public void setLoadingNextTrial(BooleanLock booleanLock) throws InterruptedException
			{
				setContentPane(jLoadNextTrial);
				keyInfo = 0;
				
				setTitle("BF-LoadNextTrial");
				setOnTop(booleanLock);
			}
			public void setCrossHair(BooleanLock booleanLock) throws InterruptedException
			{
				setContentPane(jCrossHairTrial);
				keyInfo = 0;

				setTitle("BF-CrossHairTrial");
				setOnTop(booleanLock);
			}
			public void setFinishingTrial(BooleanLock booleanLock) throws InterruptedException
			{
				setContentPane(jFinishingTrial);
				keyInfo = 0;

				setTitle("BF-FinishingTrial");
				setOnTop(booleanLock);
			}
			public void setWatchTheVideo(BooleanLock booleanLock) throws InterruptedException
			{
				setContentPane(jWatchTheVideo);
				keyInfo = 0;

				setTitle("BF-WatchTheVideo");
				setOnTop(booleanLock);
			}
			public void setStartGame(BooleanLock booleanLock) throws InterruptedException
			{
				setContentPane(jStartGame);
				keyInfo = 0;

				setTitle("BF-StartGame");
				setOnTop(booleanLock);
			}
			// start - response on key
			public void getStartGame(BooleanLock startGameLock)
			{
				bStartGameLock = startGameLock;
			}

			/**
			 * In mode 0 only Q is acted on; mode 1 also accepts the start keys.
			 */
			private int keyInfo = 0;

			void this_keyTyped(KeyEvent kev) 
			{
			}

			void this_keyReleased(KeyEvent kev) 
			{
			}

			/**
			 * Every key press is logged to the engine. In either mode Q sets gameFrame.bEndGame.
			 * In mode 1, the Quote key, Shift (key code 16) or L (key code 76) set bStartGameLock
			 * true and wake its waiters.
			 */
			void this_keyPressed(KeyEvent key) throws IOException
			{
				String str = KeyEvent.getKeyText(key.getKeyCode());
				simulationEngine.addToLogger_Event("PlayerViewer::this_keyPressed() : "+str+" KEY:"+key.getKeyChar()+" Code:"+key.getKeyCode());

				if (keyInfo == 0)
				{	
					if (str.equalsIgnoreCase("Q"))
					{
						gameFrame.bEndGame = true;
					}
				}
				
				else if (keyInfo == 1)
				{						
					if (    str.equalsIgnoreCase("Quote")
							|| key.getKeyCode() ==	16 // Shift
							|| key.getKeyCode() ==	76 // 'L'				
							|| str.equalsIgnoreCase("l")
							|| str.equalsIgnoreCase("L")
							)
					{
						try
						{
							synchronized (bStartGameLock)
							{
								bStartGameLock.value = true;
								bStartGameLock.notifyAll();
							}

						}catch(Exception et)
						{
							et.printStackTrace();
						}	

						simulationEngine.addToLogger_Info("PlayerViewer::this_keyPressed() : StartGameFlagWasSetToTrue");
					}
					else if (str.equalsIgnoreCase("Q"))
					{
						gameFrame.bEndGame = true;
					}
				}
			}

			/**
			 * This label is 500 by 50 at x = width/2 - 240. The other text panels use a 300 by 50
			 * label at width/2 - 150, for example x = 810, y = 515 on a 1920 by 1080 frame.
			 */
			private void initQuoteKeyToStart() throws RemoteException 
			{
				String instruc = new String("  Waiting for experimentor key input. ");

				jPressQuoteKey.setLayout(null);
				jPressQuoteKey.setSize(width, height);
				jPressQuoteKey.setBackground(colorBackground);
				JLabel jEmphasisLabel = new JLabel();
				jEmphasisLabel.setBounds((width / 2) - 240 , height / 2 - 25, 500, 50);
				jEmphasisLabel.setForeground(colorText);
				jEmphasisLabel.setFont(new Font("Times New Roman", Font.BOLD, 24));
				jEmphasisLabel.setVerticalAlignment(SwingConstants.CENTER);
				jEmphasisLabel.setHorizontalAlignment(SwingConstants.CENTER);
				jEmphasisLabel.setText("<html><p>" + instruc + "</p></html>");
				jPressQuoteKey.add(jEmphasisLabel);
			}

			private void initLoadingNextTrial() throws RemoteException
			{
				String instruc = new String(" Loading next trial...");

				jLoadNextTrial.setLayout(null);
				jLoadNextTrial.setSize(width, height);
				jLoadNextTrial.setBackground(colorBackground);
				JLabel jLoadNextTrialLabel = new JLabel();
				jLoadNextTrialLabel.setBounds((width / 2) - (300 / 2 ) , height / 2 - 25, 300, 50);
				jLoadNextTrialLabel.setForeground(colorText);
				jLoadNextTrialLabel.setFont(new Font("Times New Roman", Font.BOLD, 24));
				jLoadNextTrialLabel.setVerticalAlignment(SwingConstants.CENTER);
				jLoadNextTrialLabel.setHorizontalAlignment(SwingConstants.CENTER);
				jLoadNextTrialLabel.setText("<html><p>" + instruc + "</p></html>");
				jLoadNextTrial.add(jLoadNextTrialLabel);
			}

			private void initFinishingTrial() throws RemoteException
			{
				String instruc = new String(" Finishing Trial...");

				jFinishingTrial.setLayout(null);
				jFinishingTrial.setSize(width, height);
				jFinishingTrial.setBackground(colorBackground);
				JLabel jLoadNextTrialLabel = new JLabel();
				jLoadNextTrialLabel.setBounds((width / 2) - (300 / 2 ) , height / 2 - 25, 300, 50);
				jLoadNextTrialLabel.setForeground(colorText);
				jLoadNextTrialLabel.setFont(new Font("Times New Roman", Font.BOLD, 24));
				jLoadNextTrialLabel.setVerticalAlignment(SwingConstants.CENTER);
				jLoadNextTrialLabel.setHorizontalAlignment(SwingConstants.CENTER);
				jLoadNextTrialLabel.setText("<html><p>" + instruc + "</p></html>");
				jFinishingTrial.add(jLoadNextTrialLabel);
			}

			private void initWatchTheVideo() throws RemoteException
			{
				String instruc = new String(" Watch the Video");

				jWatchTheVideo.setLayout(null);
				jWatchTheVideo.setSize(width, height);
				jWatchTheVideo.setBackground(colorBackground);
				JLabel jLoadNextTrialLabel = new JLabel();
				jLoadNextTrialLabel.setBounds((width / 2) - (300 / 2 ) , height / 2 - 25, 300, 50);
				jLoadNextTrialLabel.setForeground(colorText);
				jLoadNextTrialLabel.setFont(new Font("Times New Roman", Font.BOLD, 24));
				jLoadNextTrialLabel.setVerticalAlignment(SwingConstants.CENTER);
				jLoadNextTrialLabel.setHorizontalAlignment(SwingConstants.CENTER);
				jLoadNextTrialLabel.setText("<html><p>" + instruc + "</p></html>");
				jWatchTheVideo.add(jLoadNextTrialLabel);
			}

			private void initStartGame() throws RemoteException
			{
				String instruc = new String(" Start game");

				jStartGame.setLayout(null);
				jStartGame.setSize(width, height);
				jStartGame.setBackground(colorBackground);
				JLabel jLoadNextTrialLabel = new JLabel();
				jLoadNextTrialLabel.setBounds((width / 2) - (300 / 2 ) , height / 2 - 25, 300, 50);
				jLoadNextTrialLabel.setForeground(colorText);
				jLoadNextTrialLabel.setFont(new Font("Times New Roman", Font.BOLD, 24));
				jLoadNextTrialLabel.setVerticalAlignment(SwingConstants.CENTER);
				jLoadNextTrialLabel.setHorizontalAlignment(SwingConstants.CENTER);
				jLoadNextTrialLabel.setText("<html><p>" + instruc + "</p></html>");
				jStartGame.add(jLoadNextTrialLabel);
			}			

			/**
			 * The crosshair label is a 100 by 100 box centred on the frame, holding a 90 point
			 * plus sign.
			 */
			private void initCrossHair() throws RemoteException
			{
				String instruc = new String(" + ");

				jCrossHairTrial.setLayout(null);
				jCrossHairTrial.setSize(width, height);
				jCrossHairTrial.setBackground(colorBackground);
				JLabel jLoadNextTrialLabel = new JLabel();
				jLoadNextTrialLabel.setBounds((width / 2) - (100 / 2 ) , height / 2 - 50, 100, 100);
				jLoadNextTrialLabel.setForeground(colorText);
				jLoadNextTrialLabel.setFont(new Font("Times New Roman", Font.BOLD, 90));
				jLoadNextTrialLabel.setVerticalAlignment(SwingConstants.CENTER);
				jLoadNextTrialLabel.setHorizontalAlignment(SwingConstants.CENTER);
				jLoadNextTrialLabel.setText("<html><p>" + instruc + "</p></html>");
				jCrossHairTrial.add(jLoadNextTrialLabel);
			}

			/**
			 * The blank panel has only the black background.
			 */
			private void initBlank() throws RemoteException 
			{
				jBlank.setLayout(null);
				jBlank.setSize(width, height);
				jBlank.setBackground(colorBackground);
			}

		}

		/**
		 * Each of these helpers passes a fresh lock that nobody waits on, so it returns as soon as
		 * the panel is shown; they act only when isFMRI_BACKGROUNDFRAME is true.
		 */
		public void backgroundFrame_Blank() throws InterruptedException
		{
			if (isFMRI_BACKGROUNDFRAME)
				backgroundFrame.setBlank(new BooleanLock(false));
		}
		public void backgroundFrame_CrossHair() throws InterruptedException
		{
			if (isFMRI_BACKGROUNDFRAME)
				backgroundFrame.setCrossHair(new BooleanLock(false));
		}
		/**
		 * Unlike the other helpers, this one always runs. The game frame's always-on-top is
		 * cleared so the background can come forward, and the call waits until setOnTop has
		 * released the lock; gameFrame must already exist.
		 */
		public void backgroundFrame_PressQuoteKey() throws InterruptedException
		{
			BooleanLock lock = new BooleanLock(false);

			gameFrame.setAlwaysOnTop(false);
			backgroundFrame.setPressQuoteKey(lock);
			waitForUnlock(lock);
			Thread.sleep(2);
		}
		public void backgroundFrame_LoadingNextTrial() throws InterruptedException
		{
			if (isFMRI_BACKGROUNDFRAME)
				backgroundFrame.setLoadingNextTrial(new BooleanLock(false));
		}
		public void backgroundFrame_FinishingTrial() throws InterruptedException
		{
			if (isFMRI_BACKGROUNDFRAME)
				backgroundFrame.setFinishingTrial(new BooleanLock(false));
		}
		public void backgroundFrame_WatchTheVideo() throws InterruptedException
		{
			if (isFMRI_BACKGROUNDFRAME)
				backgroundFrame.setWatchTheVideo(new BooleanLock(false));
		}
		public void backgroundFrame_StartGame() throws InterruptedException
		{
			if (isFMRI_BACKGROUNDFRAME)
				backgroundFrame.setStartGame(new BooleanLock(false));
		}
	}
