package pvm;

import ccm.UserInterface;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import pvm.agents.SF_Agent;

import sf.data.Vector2D;
import sf.engine.SimulationEngineInterface;
import sf.handler.RoleHandlerInt;
import sf.object.SF_HexTrackInt;
import sf.object.SF_MineInt;
import sf.object.SF_Object;
import sf.object.SF_ObjectInt;
import sf.object.SF_ShipInt;
import sf.object.SF_TrackInt;
import sf.packet.ObjectVector;
import sf.packet.ScoreVector;
import sf.packet.StateVector;
import sf.packet.StringVector;

import utilities.GUIExceptionHandler;

public class GameFrame extends JFrame {
  private static final long serialVersionUID = 1L;
  
  static final int STANDARD = 0;
  static final int AIMING = 1;
  static final int EXTRINSIC = 2;
  static final int EXTRINSIC_STD = 3;
  static final int EXTRINSIC_1 = 4;
  static final int MINI_DISPLAY = 5;
  static final int VELOCITY_DISPLAY = 6;
  static final int VULNERBILITY_DISPLAY = 7;
  static final int IFF_INTERVAL_DISPLAY = 8;

  /**
   * Bit masks OR-ed into EventState[LocalCounter] once per cycle. EndGame writes
   * flagbit1..flagbit20 in order as the CSV columns Ship, Shell, Fortress, Mine, Bonus, Missile,
   * Track, HexTrack, Hexagons, jitter, joystick thrust, right, left, fire press, fire release,
   * mouse 1, 2, 3, key press and WhiteSquareOn. Reordering these masks reorders the log.
   */
  static final int flagAllOff = 0x00000000;
  static final int flagbit1 = 0x00000001;
  static final int flagbit2 = 0x00000002;
  static final int flagbit3 = 0x00000004;
  static final int flagbit4 = 0x00000008;
  static final int flagbit5 = 0x00000010;
  static final int flagbit6 = 0x00000020;
  static final int flagbit7 = 0x00000040;
  static final int flagbit8 = 0x00000080;
  static final int flagbit9 = 0x00000100;
  static final int flagbit10 = 0x00000200;
  static final int flagbit11 = 0x00000400;
  static final int flagbit12 = 0x00000800;
  static final int flagbit13 = 0x00001000;
  static final int flagbit14 = 0x00002000;
  static final int flagbit15 = 0x00004000;
  static final int flagbit16 = 0x00008000;
  static final int flagbit17 = 0x00010000;
  static final int flagbit18 = 0x00020000;
  static final int flagbit19 = 0x00040000;
  static final int flagbit20 = 0x00080000;
  int Width,Height,innerwidth,innerheight;
  public static double widthRatio =0.689873417721519;
  public static double heightRatio = 0.8125;
  public static double sideheightRatio = 0.08035714285714286;
  int sidewidth=0;
  int sideheight=0;
  int startX=0,startY=0,startScore=0,tablecellwidth;
  public static double _SCALEX_, _SCALEY_;
  boolean isPractice;
  int SessionIndex = 0;
  int currentTrialNo;
  int numPracticeTrials,numTestTrials;
  String currentemphasis = new String();
  int gameType = STANDARD;
  PlayerViewer pv;
  SoundPlayer sndplayer;
  /**
   * Shared with the player viewer. Set together with pv.gamefinish when the game ends.
   */
  BooleanLock pvLock;  // notify main thread of game ending

  /**
   * Guards the cycle queue. value is true when a push or an end request is pending, and it is read
   * and written only while holding its monitor.
   */
  BooleanLock newpush = new BooleanLock(false); // new data in pusharray or check for overflow
  SimulationEngineInterface hSimEng;
  RoleHandlerInt hRoleHandler;

  Hashtable<String,String> hashKeyOntoRoleOp = new Hashtable<String, String>();
  Hashtable<String,RoleObj> hashKeyOntoRoleObj = new Hashtable<String, RoleObj>();
  Hashtable<String,SF_Agent> hashAgentName = new Hashtable<String, SF_Agent>();
  Vector<RoleObj> roleObjList = new Vector<RoleObj>();
  Vector<StateVector> hState = new Vector<StateVector>();
  Vector<ScoreVector> hScore = new Vector<ScoreVector>();
  Vector<StringVector> hEvent = new Vector<StringVector>();
  boolean drawjitter = false;
  public String JitterStatus = new String("");
  int jittertimes=0;
  ObjectVector hJitterShip = new ObjectVector();
  int JITTERDURATION = 9;
  boolean jitterright = true;
  boolean showjitter = false;
  boolean missilewrapped = false;
  double missileX = 0.0;
  double missileY = 0.0;
  private boolean reportIFFtoAgent = false;		// flag helps pass information to the appropriate agent
  private boolean resetAgentIFF = false;
  private boolean reportFortDestructiontoAgent = false;
  int iFortDamage = 0;
  String mineID = new String(" ");
  int missileAvail = 0;
  protected boolean shellDrawn = true;
  protected boolean fortDamaged = false;
  protected boolean bIsJoystick = false;
  Joystick hJoystick;
  protected static int _TAPPING_LEFT_BUTTON = 4;
  protected static int _TAPPING_RIGHT_BUTTON = 8;
  /**
   * Capacity of every per-cycle log array below. The log covers the first 4999 cycles; the last
   * entry takes the cycles after them.
   */
  protected static int _GAME_CYCLES = 5000;
  protected static double _JOYSTICK_THRUST_THRESHOLD = -0.22;
  protected static double _JOYSTICK_TURN_RIGHT_THRESHOLD = 0.22;
  protected static double _JOYSTICK_TURN_LEFT_THRESHOLD = -0.22;
  protected static int _JOYSTICK_FIRE_BUTTON = 0x02;

  public int Counter=0;
  public int LocalCounter=0;
  public int nCycleCounter = 0;
  public int nCycleDelay = 40;
  public boolean bEndGame = false;
  public int firstDrawCountDown = 10;
  public boolean firstInGame = true;
  private double dPrevClick = 0.0;
  private double dTimeIntvl_for_display = 0.0;
  private boolean bCheckFire = false;
  private boolean bAgentCheckFire = false;
  private boolean bStartGameWithApostophy = false;
  public  boolean bStartGame = true;
  public double lastTapTime=0.0;
  public int lastTapSide=0;
  public int TBval=0;
  ShipDrawingHandler ShipHandler;
  FortressDrawingHandler FortHandler;
  MineDrawingHandler MineHandler;
  MissileDrawingHandler MissileHandler;
  ShellDrawingHandler ShellHandler;
  BonusDrawingHandler BonusHandler;
  ScoreDrawingHandler ScoreHandler;
  TrackDrawingHandler TrackHandler;
  HexTrackDrawingHandler HexTrackHandler;
  HexagonsDrawingHandler HexHandler;


  int numOfMissiles =0;
  String constStr = new String();
  RoleObj constRoleObj = new RoleObj();
  RoleObj roleobject; 
  String roleop ;				// role Tokens for role operations

  ObjectVector hShipJitterVector = new ObjectVector();
  Vector2D jitterPos2DVector = new Vector2D();		// for ship jittering

  Graphics g ;
  Graphics2D g2;
  Color backcolor;

  /**
   * Per-cycle timing and input logs indexed by Counter or LocalCounter, written out as CSV by
   * EndGame.
   */
  double[] loophead = new double[_GAME_CYCLES];
  double[] looptail = new double[_GAME_CYCLES];
  double[] repainthead = new double[_GAME_CYCLES];
  double[] repainttail = new double[_GAME_CYCLES];
  double[] inputhead = new double[_GAME_CYCLES];
  double[] inputtail = new double[_GAME_CYCLES];
  double[] waitpush = new double[_GAME_CYCLES];
  double[] undrawtail = new double[_GAME_CYCLES];
  long[] memoryLeft = new long[_GAME_CYCLES];
  int[] StateSize = new int[_GAME_CYCLES];
  int[] JoyStickButton = new int[_GAME_CYCLES];
  double[] JoyStickX = new double[_GAME_CYCLES];
  double[] JoyStickY = new double[_GAME_CYCLES];
  int[] EventState = new int[_GAME_CYCLES];
  double beforedrawlines,afterdrawlines;
  boolean bDrawERPMarker = false;

  private static String _OBJ_TYPE_SF_SHIP = "sf.object.SF_Ship" ;
  private static String _OBJ_TYPE_SF_FORTRESS = "sf.object.SF_Fortress";
  private static String _OBJ_TYPE_SF_MINE = "sf.object.SF_Mine";
  private static String _OBJ_TYPE_SF_BONUS = "sf.object.SF_Bonus";
  private static String _OBJ_TYPE_SF_MISSILE = "sf.object.SF_Missile" ;
  private static String _OBJ_TYPE_SF_SHELL = "sf.object.SF_Shell";
  private static String _OBJ_TYPE_SF_HEXAGON = "sf.object.SF_Hexagon";
  private static String _OBJ_TYPE_SF_HEXTRACK = "sf.object.SF_HexTrack";
  private static String _OBJ_TYPE_SF_TRACK = "sf.object.SF_Track";



  GameFrame(PlayerViewer playerViewer, BooleanLock lock) throws SQLException,
  NotBoundException, IOException 
  {
  	pv = playerViewer;
	sndplayer = playerViewer.soundPlayer; 		// gain access to the sound player

	// Undecorated means there's no title bar - for screen res purposes
	// to make it full screen
	setUndecorated(true); 
	// Agents must be created before jbInit runs parseRoleDev, which looks them up in
	// hashAgentName.
	for (UserInterface user : pv.users_Players) 
	{
         if ( pv.condition.isAgent(user)) 
		{
		InitAgent(user);
        	}
      	}
  // Initialize the board's coordinates using the player viewer's setup	
  	Width = pv.WIDTH;
  	Height = pv.HEIGHT;
  	
  	hSimEng = pv.simulationEngine;
  	bDrawERPMarker = hSimEng.IsERPMarker();

  	System.out.println(" Initializing GameFrame for trial ");
  	// pull the gameType (one of the constants initialized at the top of
	// the class) from the instruction type of the playerviewer
  	if (pv.instrucType.equals("aiming")) gameType = AIMING;
  	// An unrecognised instrucType leaves gameType at STANDARD.
  	if (pv.instrucType.equals("extrinsic")) gameType = EXTRINSIC;
  	if (pv.instrucType.equals("extrinsic_1")) gameType = EXTRINSIC_1;
  	if (pv.instrucType.equals("extrinsic_std")) gameType = EXTRINSIC_STD;
  	if (pv.instrucType.equals("mini_display")) gameType = MINI_DISPLAY;
  	if (pv.instrucType.equals("velocity_display")) gameType = VELOCITY_DISPLAY;
  	if (pv.instrucType.equals("vulnerbility_display")) gameType = VULNERBILITY_DISPLAY;
  	if (pv.instrucType.equals("iff_interval_display")) gameType = IFF_INTERVAL_DISPLAY;

  // lock shared with the player viewer
	pvLock = lock; 
	SessionIndex = pv.sessionIndex;
  	currentTrialNo = pv.trialIndex;
  	currentemphasis = pv.currentEmphasis;
	numPracticeTrials = pv.numPracticeTrials; 
	numTestTrials = pv.numTestTrials;
	isPractice = pv.trial.isPractice();

  // set up gameUI sized appropriately, etc. based on the screen res and
	// coordinate info passed from the sim engine instance

	jbInit();
  } //end constructor

  public void clearAndRefreshTheOutLine() throws InterruptedException, IOException {

		// Hides the frame while fMRI_BeforeGame runs and the engine lock is released, then brings
		// it back on top. It redraws the outlines and restarts the ten-frame outline countdown.
		if (hSimEng.IsClearAndRefreshTheOutLine()) {
			setAlwaysOnTop(false);

			setVisible(false);
			pv.fMRI_BeforeGame();
			hSimEng.IsClearAndRefreshTheOutLine_Unlock();
			Thread.sleep(5);
			setVisible(true);
			toFront();
			setAlwaysOnTop(true);
			toFront();
			setAlwaysOnTop(true);
			g2.clearRect(0, 0, Width, Height);
			DrawOutlines(g2);
			firstDrawCountDown = 10;

		}
  }
  
  // +++++++++++++++++++++++++++++++++++++++++++++++
  public void startGame() throws InterruptedException, IOException {
	showFrame();
    	System.out.println("Game Begun.");
  //
  // get Graphics object for GameFrame
  //
      	g = getGraphics();
      	g2 = (Graphics2D)g;    	// converts to more powerful 2D version of the g object

  // set background color to black
      	backcolor = Color.black;

  //
  // Allow keypress events to be handled by GameFrame object
  //
	requestFocus();
	g2.setFont(new Font("Arial", Font.PLAIN, 14));
	g2.clearRect(0,0,Width,Height);

	firstDrawCountDown = 10;
      	for (int i = 0; i < roleObjList.size(); i++) {
      		RoleObj roleobject = roleObjList.elementAt(i);
      		System.out.println(" calling remotefinalize in startgame for "+ pv.users_Players.firstElement().toString());
      		// Only the last role handler is called with true.
      		if (i < roleObjList.size()-1)
      			roleobject.getRoleHandler().RemoteFinalize(false);
      		else
      			roleobject.getRoleHandler().RemoteFinalize(true);
      	}

      	// A duration of zero or less runs the loop without drawing.
      	int durationTime = hSimEng.GetDuration();
      	if (durationTime > 0) 
		{ 
      		RefreshWorld(true); // starts global Game loop
		} else {
      		RefreshWorld(false);
      	}
      	System.out.println("At end of StartGame");
  } //end startGame()

  // ++++++++++++++++++++++++++++++++++++++++++++++++
private void showFrame(){
    // update goes straight to paint. The null layout used below positions any components by
    // absolute bounds.
    Container content = new JPanel() {
      private static final long serialVersionUID = 1L;

      @Override
      public void update(Graphics g) {
      paint(g);
    }
      };
		
		Toolkit toolKit = Toolkit.getDefaultToolkit();
		// The cursor image is loaded from "cursor.gif" relative to the working directory, with its
		// hot spot at (1,1).
		setCursor(toolKit.createCustomCursor(toolKit.getImage("cursor.gif"),
		new Point(1, 1), "cursor"));
    // keep the frame on top where supported
		if (toolKit.isAlwaysOnTopSupported()) 
		{
			setAlwaysOnTop(true);
		}
    // title for the window
		setTitle("Gfx");
    // sets the content for the frame window
		setContentPane(content);
    // this method assigns the set bounds for the frame to be the w/h
    // passed by the player viewer, upper left corner = (0,0)
		setSize(Width,Height);
		setLocation(0,0);
		setBackground(Color.black);
    // important: null manager allows specification of absolute component bounds
		getContentPane().setLayout(null);
		setVisible(true);
		requestFocus();
  }

// +++++++++++++++++++++++++++++++++++++++++++++++   
public void parseRoleDev() throws RemoteException, UnknownHostException {
	String ObjID = constStr;
	String RoleOpKey = constStr;
	RoleObj RoleObjPerUser = constRoleObj;

	for (int j=0; j < pv.users_Players.size(); j++) {

		// DevList, RoleOpList and RoleList are parallel per player index j, and within a player
		// the device at i pairs with the operation at i.
		Vector<String> DevListPerUser = pv.DevList.elementAt(j);
		Vector<String> RoleOpPerUser = pv.RoleOpList.elementAt(j);
		String RolePerUser = pv.RoleList.elementAt(j).toString();
	// get the role handler for the player's ID
		hRoleHandler = hSimEng.getRoleHandlerByUserID(pv.users_Players.elementAt(j));
		RoleObjPerUser = new RoleObj(RolePerUser, hRoleHandler);

		roleObjList.add(RoleObjPerUser);
		System.out.println(" added role number "+ j );
		hRoleHandler.registerPVM(pv);

	// human players map their devices directly; agents get per-agent keys
	  if (!hashAgentName.containsKey(pv.users_Players.elementAt(j).getId())) {
		for (int i = 0; i < DevListPerUser.size(); i++ ) {

		try {
		ObjID = pv.trial.getObject(RolePerUser, RoleOpPerUser.elementAt(i).toString());
		}

		catch (RemoteException e) {
			GUIExceptionHandler.handleRemoteExceptionCCM(this, e);
		}
		// key is primary identifier, value is secondary identifier
		String DevRole = DevListPerUser.elementAt(i).toString();
		String RoleOpString = new String (ObjID + ":" + RoleOpPerUser.elementAt(i).toString());

		// Keyboard devices are keyed by the text after the three-character prefix, for example
		// "KB_Up" becomes "Up". This is what KeyEvent.getKeyText returns, so the key handlers can
		// look the operation up directly. Other devices keep their full name as the key.
		if (DevRole.startsWith("KB"))
			RoleOpKey = new String(DevRole.substring(3));
		else {
			if (DevRole.equals("SF_Tapper")) {
				// The tapper operation is left open after the user id. getJoystickInput appends
				// the tap interval and the closing bracket.
				RoleOpString = new String(ObjID +":" + RoleOpPerUser.elementAt(i).toString()+"["+pv.users_Players.elementAt(j).getId());
				bIsJoystick = true;
			}
			else if (DevRole.startsWith("JS")) {
				bIsJoystick = true;
			}

			RoleOpKey = new String(DevRole);
		}
		// A key already in the table is overwritten, so if two players map the same device, the
		// player processed last wins.
		hashKeyOntoRoleOp.put(RoleOpKey, RoleOpString);
		hashKeyOntoRoleObj.put(RoleOpKey, RoleObjPerUser);
		}
	  }
	   else {
		   parseAgentRole(pv.users_Players.elementAt(j), DevListPerUser, RoleOpPerUser, RolePerUser, RoleObjPerUser);
	   }
	} //end for loop
	System.out.println("World set.");
}

private void parseAgentRole(UserInterface userAgent, Vector<String> DevListPerUser, Vector<String> RoleOpPerUser, String RolePerUser, RoleObj RoleObjPerUser) throws RemoteException {
	SF_Agent agent = hashAgentName.get(userAgent.getId());
	int i;
	String RoleOpKey = constStr;
	String ObjID = constStr;
	boolean agentthrustandsteer = false;
	boolean agentbonus = false;
	boolean agentiff = false;
	boolean agentfire = false;

	// initialize the agent with the mean IFF interval set on the mine object
	RoleHandlerInt hRole = hSimEng.getRoleHandlerByUserID(userAgent);
	System.out.println("role obtained");
	// The agent setup reads the mine named "Mine1" through this role handler.
	SF_MineInt hMine = hRole.RemoteGetMineInterface("Mine1");
	System.out.println("mine list obtained");
	// The mean is truncated to an int. For example, bounds 250 and 400 give 325.
	int iffmean = (int)((hMine.RemoteGetIFFUpperBound() + hMine.RemoteGetIFFLowerBound())/2.0);
	int cycleduration = hSimEng.GetCycleDuration();
	System.out.println(" mean IFF = " + iffmean);
	
	agent.setIntervals(cycleduration,iffmean);

	// report the foe mine IDs to the agent
	StringVector vfoemines = hMine.RemoteGetFoeIDs();
	agent.reportMineIDs(vfoemines);

	for (i = 0; i < DevListPerUser.size(); i++ ) {

		try {
			ObjID = pv.trial.getObject(RolePerUser, RoleOpPerUser.elementAt(i).toString());
		}

		catch (RemoteException e) {
			GUIExceptionHandler.handleRemoteExceptionCCM(this, e);
		}
	// key is primary identifier, value is secondary identifier

		String DevRole = DevListPerUser.elementAt(i).toString();
		String RoleOpString = new String (ObjID + ":" + RoleOpPerUser.elementAt(i).toString());
  
		// the following if statements set the thrust/steer, fire, bonus
		// or iff flags depending on which devices the agent controls
		if (DevRole.equals("JS_Right") || DevRole.equals("KB_Right")) { 
			agentthrustandsteer = true;
			// Agent keys are prefixed with the agent's user id so that they never collide with
			// physical device names. Mouse keys are the id followed directly by the device name
			// with no underscore, which is what GetAgentInput looks up.
			RoleOpKey = new String (userAgent.getId() + "_Right");
		}
		if (DevRole.equals("JS_Left") || DevRole.equals("KB_Left")) {
			agentthrustandsteer = true;
			RoleOpKey = new String (userAgent.getId() + "_Left");
		}
		if (DevRole.equals("JS_Up") || DevRole.equals("KB_Up")) {
			agentthrustandsteer = true;
			RoleOpKey = new String (userAgent.getId() + "_Thrust");
		}
		if (DevRole.equals("JS_Btn1") || DevRole.equals("KB_Down")) {
			agentfire = true;
			RoleOpKey = new String (userAgent.getId() + "_Fire");
		}
		if (DevRole.equals("MS_Center") || DevRole.equals("MS_Left") ) {
			agentbonus = true;
			RoleOpKey = new String (userAgent.getId() + DevRole);
		}
		if (DevRole.equals("MS_Right") ) {
			System.out.println("GameFrame.parseAgentRole()  MS_Right..");
			agentiff = true;
			RoleOpKey =  new String (userAgent.getId() + DevRole);
		}


		hashKeyOntoRoleOp.put(RoleOpKey, RoleOpString);
		hashKeyOntoRoleObj.put(RoleOpKey, RoleObjPerUser);
	}
	// activate/deactivate the agent's actions
	agent.assignRoles(agentbonus, agentiff, agentthrustandsteer, agentfire);
}


private void jbInit() throws RemoteException, UnknownHostException {
// create a joystick object
  hJoystick = new Joystick(0);

// check for correct reference to sim engine
  if (hSimEng == null) System.out.println( "NULL WORLD REFERENCE");

// add listeners for mouse and keyboard events; each is handled in its
// listener method
  addMouseListener (new MouseAdapter() {
  public void mousePressed(MouseEvent e) { 
	this_mousePressed(e);
  }});
  addKeyListener(new KeyAdapter() {
  public void keyPressed(KeyEvent e) {
	try {
		this_keyPressed(e);
	} catch (RemoteException e1) {
		GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
	} catch (IOException e1) {
		e1.printStackTrace();
	}
  }
  public void keyTyped(KeyEvent e) {
	this_keyTyped(e);
  }
  public void keyReleased(KeyEvent e) {
	this_keyReleased(e);
  }});

// compute innerwidth and height of the game play board based on the ratios initialized
// with the class, so that it uses an appropriate amount of the screen
  innerwidth = (int)(Width*widthRatio);
  innerheight = (int)(Height*heightRatio);
  System.out.println("PVM:: innerheight"+innerheight);

// scale the world size reported by the simEngine onto the inner board
  _SCALEX_ = innerwidth / hSimEng.getSize().X();
  // The scale maps world units from hSimEng.getSize() onto board pixels.
  _SCALEY_ = innerheight / hSimEng.getSize().Y();

  // Remaining width split into equal side margins. For example, at 1024×768 the board is 706 wide
  // and 624 high, the margins are (1024-706-2)/2 = 158, the score strip is 61 high, and startScore
  // = 624+5+5 = 634.
  sidewidth = (int)((Width-innerwidth-2)/2);		
  sideheight = (int)((Height)*sideheightRatio);

// startX and startY are the offsets of the board on screen
  startX = sidewidth+1;
  startY = 5;
  startScore = innerheight+5+startY;

  // tablecellwidth is the inner width divided by the number of score columns DrawOutlines draws
  // for each game type. The default is 8 columns and AIMING is 3.
  switch (gameType) {
  case (STANDARD):
	  tablecellwidth = innerwidth/8;
	  break;
  case (AIMING):
	  tablecellwidth = innerwidth/3;
	  break;
  case(EXTRINSIC):
	  tablecellwidth = innerwidth;
	  break;
  case (EXTRINSIC_STD):
	  tablecellwidth = innerwidth/4;
	  break;
  case (EXTRINSIC_1):
	  tablecellwidth = innerwidth;
	  break;
  case (MINI_DISPLAY):
	  tablecellwidth = innerwidth/6;
	  break;
  case (VELOCITY_DISPLAY):
	  tablecellwidth = innerwidth;
	  break;
  case (VULNERBILITY_DISPLAY):
	  tablecellwidth = innerwidth;
	  break;
  case (IFF_INTERVAL_DISPLAY):
	  tablecellwidth = innerwidth/2;
	  break;
	  default:
		  tablecellwidth = innerwidth/8;
	  break;
 }
// set scale controls up in the shared drawing handler class
  GenericDrawingHandler._SCALEX_ = _SCALEX_;
  GenericDrawingHandler._SCALEY_ = _SCALEY_;
  GenericDrawingHandler.startX = startX;
  GenericDrawingHandler.startY = startY;
  GenericDrawingHandler.startScore = startScore;
  GenericDrawingHandler.tablecellwidth = tablecellwidth;
  GenericDrawingHandler.innerheight = innerheight;
  GenericDrawingHandler.innerwidth = innerwidth;
  GenericDrawingHandler.sideheight = sideheight;
  GenericDrawingHandler.sidewidth = sidewidth;
// calls initialization for the drawing handlers
  InitDrawingHandlers();
  parseRoleDev();
  } //end jbInit()


// +++++++++++++++++++++++++++++++++++++++++++++++
public void InitDrawingHandlers() throws RemoteException {
  System.out.println( " starting init of drawing handlers.");

  // get a vector of the Bonus objects in the group initialized
  Vector<SF_Object> groupVector = hSimEng.getGroupByType(_OBJ_TYPE_SF_BONUS);   //get bonus group

  // if vector of bonus objects exists and if it has a valid #elements,
  // then do normally
  if (groupVector != null && groupVector.size() > 0) {
    BonusHandler = new BonusDrawingHandler(Color.yellow,Color.black, this);
  }
  System.out.println(" Bonus Initialized");

  // get vector of game objects of type _OBJ_TYPE_SF_FORTRESS
  groupVector = hSimEng.getGroupByType(_OBJ_TYPE_SF_FORTRESS); //get fort group

  // if vector contains a valid #elems, create a fortress drawing handler
  // with the default colors
  if (groupVector != null && groupVector.size() > 0) {
    FortHandler = new FortressDrawingHandler(Color.yellow,Color.black);
  }
  System.out.println(" Fortress Initialized");

  // get a vector from hSimEng of the _OBJ_TYPE_SF_HEXAGON object
  groupVector = hSimEng.getGroupByType(_OBJ_TYPE_SF_HEXAGON);
  
  // compute the radii of the two hexagonal rings
  if (groupVector != null && groupVector.size() > 0) {
    // The hexagon centre is taken from the second hexagon when there are two, otherwise from the
    // first. With a single hexagon both rings get the same radius.
    SF_ObjectInt hObj = (SF_ObjectInt)groupVector.firstElement();
    double radius1 = hObj.RemoteGetHalfSize();
    if (groupVector.size() > 1) hObj = (SF_ObjectInt)groupVector.elementAt(1);
	    double radius2 = hObj.RemoteGetHalfSize();
	    double radiusSmall, radiusLarge;
	    // The half size is treated as the centre-to-side distance. The drawn side length is 2·h/√3
	    // (1.732), so h = 100 gives about 115.5.
	    if (radius1 < radius2) {
	      radiusSmall = radius1;
	      radiusLarge = radius2;
	    } else {
	      radiusSmall = radius2;
	      radiusLarge = radius1;
	    }
	    // set Hexagons drawing handler
	    HexHandler = new HexagonsDrawingHandler(Color.green,Color.black);
	    // outer and inner side lengths and the center position
	    HexHandler.SetParams(radiusLarge*2/1.732,radiusSmall*2/1.732, hObj.RemoteGetPosition().X(),hObj.RemoteGetPosition().Y());
  }
  System.out.println( " Hexagon Initialized");

  groupVector = hSimEng.getGroupByType(_OBJ_TYPE_SF_MINE);   //get mine group
  if (groupVector != null && groupVector.size() > 0) {
    MineHandler = new MineDrawingHandler(Color.cyan,Color.black, this);
  }
  System.out.println( " Mine Initialized");

  // get a vector of _OBJ_TYPE_SF_MISSILE objects
  groupVector = hSimEng.getGroupByType(_OBJ_TYPE_SF_MISSILE); //get missile group

  // the missile list length is the active missile limit of the first ship
  int missilecount = ((SF_ShipInt)hSimEng.getGroupByType(_OBJ_TYPE_SF_SHIP).firstElement()).RemoteGetActiveMissileLimit();

  // The missile count is read from the first ship, so a ship group must exist. firstElement throws
  // on an empty vector.
  if (groupVector != null && groupVector.size() > 0) {
    MissileHandler = new MissileDrawingHandler(missilecount,Color.red,Color.black, this);
  }
  System.out.println(" Missile Initialized");

  //get the shell group
  groupVector = hSimEng.getGroupByType(_OBJ_TYPE_SF_SHELL);
  if (groupVector != null && groupVector.size() > 0) {
	// set Shell drawing handler - shells have no parameters
    ShellHandler = new ShellDrawingHandler(Color.red,Color.black, this);
  }
  System.out.println( " Shell Initialized");

  //get ship group -- default the ships to yellow
  groupVector = hSimEng.getGroupByType(_OBJ_TYPE_SF_SHIP);
  if (groupVector != null && groupVector.size() > 0) {
    ShipHandler = new ShipDrawingHandler(Color.yellow,Color.black);
  }

  System.out.println(" Ship Initialized");

  //get track group. this is needed for computing track details for painting in the player mode
  groupVector = hSimEng.getGroupByType(_OBJ_TYPE_SF_TRACK);
  if (groupVector != null && groupVector.size() > 0) {

    TrackHandler = new TrackDrawingHandler(Color.green,Color.black);

	// the same object viewed as a track and as a generic object
    SF_TrackInt hTrackObj = (SF_TrackInt)groupVector.firstElement();
    // The same first element is used both as a track and as a generic object.
    SF_ObjectInt hObj = (SF_ObjectInt)groupVector.firstElement();
	// set parameters of track object
    TrackHandler.ComputeTrack(hObj.RemoteGetOrientation(),hTrackObj.RemoteGetTrackWidth(), hObj.RemoteGetPosition().X(), hObj.RemoteGetPosition().Y(), hTrackObj.RemoteGetStartTrackLength(), hTrackObj.RemoteGetEndTrackLength(), hTrackObj.RemoteGetBendAngle(), hTrackObj.RemoteGetThrustAreaPoints());
	// checking status
    System.out.println("track details  x="+ TrackHandler.center_x + "  y="+TrackHandler.center_y);
	// get all the target parameters
    Vector<Integer> TargetIDs = hTrackObj.RemoteGetAllTargetIDS();
    Vector<Vector2D> TargetPos = hTrackObj.RemoteGetAllTargetPositions();
    Vector<Integer> TargetXRadius = hTrackObj.RemoteGetAllXRadii();
    Vector<Integer> TargetYRadius = hTrackObj.RemoteGetAllYRadii();
	// pass them to the track drawing handler to deal with
    TrackHandler.SetTargetParams(TargetIDs, TargetPos, TargetXRadius, TargetYRadius);
  }
  System.out.println(" Track Initialized");


  //	get Hexagonal track group
  groupVector = hSimEng.getGroupByType(_OBJ_TYPE_SF_HEXTRACK);
  if (groupVector != null && groupVector.size() > 0) {
    SF_ObjectInt hObj = (SF_ObjectInt)groupVector.firstElement();

    SF_HexTrackInt hHTObj = (SF_HexTrackInt)groupVector.firstElement();

    // Both half sizes are converted to side lengths with the same 2/1.732 factor as the hexagons.
    double radius1 = hHTObj.RemoteGetOuterHalfSize();
    double radius2 = hHTObj.RemoteGetInnerHalfSize();

//		get target info
    Vector<Integer> TargetIDs = hHTObj.RemoteGetAllTargetIDS();
    Vector<Vector2D> TargetPos = hHTObj.RemoteGetAllTargetPositions();
    Vector<Integer> TargetXRadius = hHTObj.RemoteGetAllXRadii();
    Vector<Integer> TargetYRadius = hHTObj.RemoteGetAllYRadii();

    System.out.println(" track radius1 = "+ radius1);
    System.out.println(" track radius2 = "+ radius2);

	// set hexagonal track drawinghandler with default colors
    HexTrackHandler = new HexTrackDrawingHandler(Color.green,Color.black);

        // set hexagonal track parameters
    HexTrackHandler.SetParams(radius1*2/1.732,radius2*2/1.732, hObj.RemoteGetPosition().X(),hObj.RemoteGetPosition().Y(),TargetIDs, TargetPos,TargetXRadius,TargetYRadius,
        hHTObj.RemoteIsBorderDisplayed(),hHTObj.RemoteIsNumberDisplayed());

  }
  System.out.println(" Hexagonal Track Initialized");

  // Always created, since DrawWorld and the event handlers use ScoreHandler without a null check.
  ScoreHandler = new ScoreDrawingHandler(gameType,Color.yellow,Color.black);
  System.out.println( " Score Handler Initialized");

  } //end InitDrawingHandlers()

// +++++++++++++++++++++++++++++++++++++++++++++++
  public void InitAgent(UserInterface user) throws RemoteException, MalformedURLException, NotBoundException 
  {
	SF_Agent agent = null;

	try 
	{
	String agentName = pv.condition.getAgentClassName(user);
	@SuppressWarnings("rawtypes")
	Class agentClass = Class.forName("pvm.agents." + agentName);
	// The class is loaded as "pvm.agents.<name>" and needs a public no-argument constructor. Any
	// failure ends the program through pv.Exit.
	agent = (SF_Agent) agentClass.newInstance();
	System.out.print(" Agent class : ");
	System.out.println(agent.getClass());
	String agentParam = pv.condition.getAgentParameter(user);
	System.out.println("agentParam = "+ agentParam);
	agent.setParameter(agentParam);
	hashAgentName.put(user.getId(),agent);
	} 
	catch(Exception e) 
	{
	e.printStackTrace();
	pv.Exit("BIG PROBLEM - NO AGENT");
	}
  } // end InitAgent()
//	 ++++++++++++++++++++++++++++++++++++++

  public void UpdateAgent(String agentID, StateVector state) throws IOException 
  {
     System.out.println("GameFrame.UpdateAgent()");
  	SF_Agent agent = hashAgentName.get(agentID);
  	// tell the player's agent to calculate IFF time parameter
	if (reportIFFtoAgent) {
  	    agent.reportIFF();
  	    reportIFFtoAgent = false;
  	}
  	if (resetAgentIFF) {
  	    agent.resetIFF();
  	    resetAgentIFF = false;
  	}
  	if (reportFortDestructiontoAgent) {
  	    agent.notifyFortressDestruction();
  	    reportFortDestructiontoAgent = false;
  	}

  	agent.executeAgent(state);
  	GetAgentInput(agentID,agent);
  } //end UpdateAgent()
//	 ++++++++++++++++++++++++++++++++++++++
  public void GetAgentInput(String agentID, SF_Agent agent) throws IOException 
  {
 	  String roleop;
 	  RoleObj roleobject;
 	  if (agent.thrust) 
	  {
  		roleop = hashKeyOntoRoleOp.get(new String(agentID+"_Thrust"));
  		if (roleop != null && roleop.length() > 0) 
		{
  		    roleobject = hashKeyOntoRoleObj.get(new String(agentID+"_Thrust"));
  		    roleobject.addRoleOpInput(roleop);
  		}
  	}
	// Right rotation takes precedence over left.
	if(agent.rotate_right) 
	{
  		roleop = hashKeyOntoRoleOp.get(new String(agentID+"_Right"));
  		if (roleop != null && roleop.length() > 0) 
		{
  			roleobject = hashKeyOntoRoleObj.get(new String(agentID+"_Right"));
  			roleobject.addRoleOpInput(roleop);
  		}
	} 
	else if (agent.rotate_left) 
	{
		roleop = hashKeyOntoRoleOp.get(new String(agentID+"_Left"));
		if (roleop != null && roleop.length() > 0) 
		{
	  	    roleobject = hashKeyOntoRoleObj.get(new String(agentID+"_Left"));
	  	    roleobject.addRoleOpInput(roleop);
		}
  	}
	if (agent.fire) 
	{
  	    // The agent gets one Fire per run of fire=true, tracked with its own bAgentCheckFire
  	    // separate from the human fire state.
  	    if (!bAgentCheckFire) 
		{
  		roleop = hashKeyOntoRoleOp.get(new String(agentID+"_Fire"));
  		if (roleop != null && roleop.length() > 0) {
  		    roleobject = hashKeyOntoRoleObj.get(new String(agentID+"_Fire"));
  		    roleobject.addRoleOpInput(roleop);
  		}
  		bAgentCheckFire = true;
  		}
  	} 
	else 
	{
  		bAgentCheckFire = false;
  	}
  	if (agent.mouse_left) 
	{	
  	    roleop = hashKeyOntoRoleOp.get(new String(agentID+"MS_Left"));
  	    if (roleop != null && roleop.length() > 0) 
		{ 
  	    	roleobject = hashKeyOntoRoleObj.get(new String(agentID+"MS_Left"));
  	    	roleobject.addRoleOpInput(roleop);
  	    }

  	    ResetIFF();
  	} 
	else if (agent.mouse_center) 
	{
  	    roleop = hashKeyOntoRoleOp.get(new String(agentID+"MS_Center"));
  	    if (roleop != null && roleop.length() > 0) 
		{
  		roleobject = hashKeyOntoRoleObj.get(new String(agentID+"MS_Center"));
  		roleobject.addRoleOpInput(roleop);
  	    }
  	    ResetIFF();
  	} 
	else if (agent.mouse_right) 
	{
  	System.out.println(" mouse right. ");
  	    
  	double dThisClick = pv.myHPCClock.getGlobeTime();
		// Same 10 ms rounding as the human right click. For example, 0.876 s gives 880.
		int iTimeIntvl_in_ms = ((int)Math.round((dThisClick-dPrevClick) * 100) ) *10 ;
		int iTimeIntvl_in_ms_NoRounding = ((int)Math.round((dThisClick-dPrevClick) * 1000) ) * 1;
	    dPrevClick = dThisClick;
		roleop = hashKeyOntoRoleOp.get(new String(agentID+"MS_Right"));
		if (roleop != null && roleop.length() > 0) {
		    roleobject = hashKeyOntoRoleObj.get(new String(agentID+"MS_Right"));
		    roleobject.addRoleOpInput(roleop+"["+Integer.toString(iTimeIntvl_in_ms)+"]");
		}
  } 
} //end GetAgentInput()
// +++++++++++++++++++++++++++++++++++++++++++++++
public void getJoystickInput() throws IOException 
{
	double dJoyX = 0.0;
	double dJoyY = 0.0;
	int nButton1 = 0;
	int isRTap = 0;
	int isLTap = 0;
	double newTapTime =0.0;
	String roleop;
	RoleObj roleobject;

	dJoyX = hJoystick.getXPos();
	dJoyY = hJoystick.getYPos();
	nButton1 = hJoystick.getButtons();
	// Tap buttons are masks 4 (left) and 8 (right) in the same button word as fire (0x02).
	isLTap = nButton1 & _TAPPING_LEFT_BUTTON;
	isRTap = nButton1 & _TAPPING_RIGHT_BUTTON;

	// recorded for the debug log
	JoyStickButton[LocalCounter] = nButton1;
	JoyStickY[LocalCounter] = dJoyY;
	JoyStickX[LocalCounter] = dJoyX;

	// nothing more to do unless a joystick device is mapped
	if (!bIsJoystick) {
		return;
	}

	// Pushing the stick forward gives negative Y, so thrust fires below -0.22. X values between
	// -0.22 and 0.22 are a dead zone, and right takes precedence over left.
	if (dJoyY < _JOYSTICK_THRUST_THRESHOLD) 
	{
		roleop = hashKeyOntoRoleOp.get("JS_Up");
		if (roleop != null && roleop.length() > 0) 
		{
		roleobject = hashKeyOntoRoleObj.get("JS_Up");
		roleobject.addRoleOpInput(roleop);
		EventState[LocalCounter]|=flagbit11;
		}
  	}
	if (dJoyX > _JOYSTICK_TURN_RIGHT_THRESHOLD) 
	{
		roleop = hashKeyOntoRoleOp.get("JS_Right");
		if (roleop != null && roleop.length() > 0) 
		{
		roleobject = hashKeyOntoRoleObj.get("JS_Right");
		roleobject.addRoleOpInput(roleop);
		EventState[LocalCounter]|=flagbit12;
		}
  	} 
	else if (dJoyX < _JOYSTICK_TURN_LEFT_THRESHOLD) 
	{
		roleop = hashKeyOntoRoleOp.get("JS_Left");
		if (roleop != null && roleop.length() > 0) 
		{
		roleobject = hashKeyOntoRoleObj.get("JS_Left");
		roleobject.addRoleOpInput(roleop);
		EventState[LocalCounter]|=flagbit13;
		}
	}
	// Fire is edge-triggered in the same way as the keyboard and shares bCheckFire with it. The
	// button must be released before it can fire again.
	if ( (nButton1 & _JOYSTICK_FIRE_BUTTON) != 0) 
	{
		if (!bCheckFire) 
		{
		roleop = hashKeyOntoRoleOp.get("JS_Btn1");
		if (roleop != null && roleop.length() > 0) 
		{
		    roleobject = hashKeyOntoRoleObj.get("JS_Btn1");
		    roleobject.addRoleOpInput(roleop);
		    EventState[LocalCounter]|=flagbit14;
		}
		bCheckFire = true;
		}
	} 
	else 
	{
		// flagbit15 is set on every cycle the fire button is up, not only on the release edge.
		bCheckFire = false;
		EventState[LocalCounter]|=flagbit15;
	}

	// A tap counts only when exactly one of the two tap buttons is down. It is accepted only if
	// that side differs from the last accepted side, so taps must alternate. Repeating the same
	// side, or pressing both buttons, sends nothing.
	if( (((isLTap>0)?1:0)^((isRTap>0)?1:0)) != 0)  //one is true, but not both
	{
	  if (isLTap>0 && lastTapSide != _TAPPING_LEFT_BUTTON) {
		 lastTapSide = _TAPPING_LEFT_BUTTON;
		 TBval=1;
	  } else
	  if (isRTap>0 && lastTapSide != _TAPPING_RIGHT_BUTTON) {
		  lastTapSide = _TAPPING_RIGHT_BUTTON;
		  TBval=1;
	  }
	  
	  if (TBval==1){
			newTapTime = pv.myHPCClock.getGlobeTime();
			roleop = hashKeyOntoRoleOp.get("SF_Tapper");
			if (roleop != null && roleop.length() > 0) {
			// The stored operation already ends with "[<user id>" from parseRoleDev. This append
			// closes it, for example "...[<id>,0.54]" for a gap of 0.537 s.
			roleobject = hashKeyOntoRoleObj.get("SF_Tapper");
			// tap interval in seconds, rounded to hundredths
			roleobject.addRoleOpInput(roleop+","+Double.toString(Math.round((newTapTime-lastTapTime)*100)/100.0)+"]");
			TBval=0;
			lastTapTime=newTapTime;
			}
		}
	} //end if
	
}  //end getJoystickInput()

public void SendInput() throws RemoteException {

	// Each role's queued operations are sent once per cycle. A rejected batch is logged and still
	// cleared, so it is not resent.
	for (int i = 0; i < roleObjList.size(); i++) {

		RoleObj roleobject = roleObjList.elementAt(i);
		StringVector roleoplist = roleobject.getRoleInputList();

		if (roleoplist.size() > 0) {
		boolean result = roleobject.getRoleHandler().RemoteInput(roleoplist);
		if (!result) {
		System.out.println(" input was not received correctly by simengine ");
		System.out.println(" roleoplist = " + roleoplist);
		}
		roleobject.resetRoleInputList();
      		}
	}
  } //end SendInput()
// +++++++++++++++++++++++++++++++++++++++++++++++

@Override
public void paint(Graphics g) {

} //end paint()
public void DrawWorld(Graphics2D g2, StateVector hDrawState, ScoreVector hDrawScore, StringVector hDrawEvent) throws IOException {
  // This local is the single cycle's state passed in, not the queue field of the same name.
  StateVector hState = hDrawState;
  StringVector hEvent = hDrawEvent;


  g2.setPaint(Color.green);

  // MissileHandler is used here without a null check, so a missile group must exist.
  MissileHandler.saveParams();

  // A ship or fortress destruction ends event parsing for this cycle. All object drawings and the
  // score are then removed, and nothing is redrawn.
  boolean worldreset = ParseEvent(g2,hEvent);
  if (worldreset)
	{
	  DrawObjects(g2, false);
	  return;
  }

  ScoreHandler.RefreshScore(g2,hDrawScore);


  // Outlines are redrawn on ten consecutive frames after the start or a refresh. The screen is
  // cleared only on the first of those frames.
  if (firstDrawCountDown != 0) {
    if (firstDrawCountDown == 10) {
      g2.clearRect(0,0,Width,Height);
    }
    DrawOutlines(g2);
    firstDrawCountDown--;
  }

  for (int count = 0; count < hState.size(); count++) {
    ObjectVector hObjectHandle;


    hObjectHandle = hState.elementAt(count);
    String strType = hObjectHandle.m_strObjType;
    if (strType.equals(_OBJ_TYPE_SF_SHIP)) {

	// draw the jittered ship while the jitter animation runs
      if (showjitter) {
        // The collision sets jittertimes to JITTERDURATION (9). The first frame takes the else
        // branch, draws the plain ship and drops the counter to 8. The next 8 frames draw the
        // jittered ship at offsets of 16, 14, ... 2 degrees, alternating sides and starting to the
        // left. The jitter ends when the counter reaches 0.
        if (jittertimes < JITTERDURATION) {
          EventState[LocalCounter]|=flagbit10;
          ComputeJitterShip(g2,hObjectHandle);
          jitterright = !jitterright;
          jittertimes--;
          if (jittertimes <= 0) {
            showjitter = false;
            jitterright = false;
          }
        } else {
          jittertimes--;
          ComputeShip(g2,hObjectHandle);
        }
      } else {
        ComputeShip(g2,hObjectHandle);
      }
	// compute parameters for displaying the Fortress
    } else if (strType.equals(_OBJ_TYPE_SF_FORTRESS)) {
      ComputeFortress(g2,hObjectHandle);
    } else if (strType.equals(_OBJ_TYPE_SF_MINE)) {
      ComputeMine(g2,hObjectHandle);// draw the mine identifier if there exists on with an associated ID
    } else if (strType.equals(_OBJ_TYPE_SF_MISSILE)) {
      ComputeMissile(g2, hObjectHandle);
    } else if (strType.equals(_OBJ_TYPE_SF_SHELL)) {
      ComputeShell(g2, hObjectHandle);
    } else if (strType.equals(_OBJ_TYPE_SF_BONUS)) {
      ComputeBonus(g2,hObjectHandle);
    }
  }
  DrawObjects(g2,true);
} //end DrawWorld(...)

public void DrawObjects(Graphics2D g2, boolean redraw) throws IOException {

  // With redraw false, every present handler erases its current drawing instead of refreshing.
  // Null handlers belong to object groups absent from the world.
  if (!redraw) {
    ScoreHandler.RemoveScore(g2);
    if (MissileHandler != null ) MissileHandler.RemoveMissileDrawing(g2);
    if (ShellHandler != null) ShellHandler.RemoveShellDrawing(g2);
    if (MineHandler != null ) MineHandler.RemoveMineDrawing(g2);
    if (ShipHandler != null) ShipHandler.RemoveShipDrawing(g2);
    if (FortHandler != null ) FortHandler.RemoveFortressDrawing(g2);
    if (BonusHandler != null) BonusHandler.RemoveBonusDrawing(g2);
    return;
  } else {
	  if(ShipHandler != null && ShipHandler.RefreshShipDrawing(g2)) {
	    EventState[LocalCounter]|=flagbit1;
	  }
	  if(ShellHandler != null && ShellHandler.RefreshShellDrawing(g2)) {
	    EventState[LocalCounter]|=flagbit2;
	  }
	  if(FortHandler != null && FortHandler.RefreshFortressDrawing(g2)) {
	    EventState[LocalCounter]|=flagbit3;
	  }
	  if(MineHandler != null && MineHandler.RefreshMineDrawing(g2)) {
	    EventState[LocalCounter]|=flagbit4;
	  }
	  if(BonusHandler != null && BonusHandler.RefreshBonusDrawing(g2)) {
	    EventState[LocalCounter]|=flagbit5;
	  }
	  if(MissileHandler != null && MissileHandler.RefreshMissileDrawing(g2)) {
	    EventState[LocalCounter]|=flagbit6;
	  }
	  if(TrackHandler != null && TrackHandler.RefreshTrackDrawing(g2)) {
	    EventState[LocalCounter]|=flagbit7;
	  }
	  if(HexTrackHandler != null && HexTrackHandler.RefreshHexTrackDrawing(g2)) {
	    EventState[LocalCounter]|=flagbit8;
	  }
	  if(HexHandler != null && HexHandler.RefreshHexagonsDrawing(g2)) {
	    EventState[LocalCounter]|=flagbit9;
	  }
  }

// ***************************************************************************
// *****  CODE THAT DRAWS THE ERP MARKER
// ***************************************************************************

		// draw the marker
		if( bDrawERPMarker) {
			// White for five cycles, then black for five, making a ten-cycle on/off square in the
			// bottom-left corner. The white half is logged as flagbit20.
			if( (LocalCounter % 10) < 5) {
				DrawFillOval(g2, Color.white);
				EventState[LocalCounter]|=flagbit20;
			} else {
				DrawFillOval(g2, Color.black);
			}
		}
	} // end DrawObjects



  public void DrawFillOval(Graphics2D g2, Color col) {
    Paint oldpaint = g2.getPaint();
    g2.setPaint(col);
    // A 30×30 square flush with the bottom-left corner.
    g2.fillRect( 0, Height-30, 30, 30);
    g2.setPaint(oldpaint);
  }

public void DrawOutlines(Graphics2D g2) throws IOException
{
  Paint oldpaint = g2.getPaint();
  boolean bShowTrialIndexInfo = false;
  bShowTrialIndexInfo = false;

  g2.setPaint(Color.green);

  // One-pixel border around the play board and around the score strip below it.
  g2.drawRect(startX-1,startY-1,innerwidth+2,innerheight+2);
  g2.drawRect(startX-1,startScore-1,innerwidth+2,sideheight+2);

  int y1 = startScore+sideheight/2;
  g2.drawLine(sidewidth,y1,Width-sidewidth,y1);

  int y2 = startScore+sideheight;

  switch (gameType) {
  case (AIMING):
    for (int i = 0; i < 3; i++) {
      int x1 = sidewidth+i*tablecellwidth;
      g2.drawLine(x1,startScore,x1,y2);
    }

    // Column labels are centred in the top half of the score strip. The values go in the lower
    // half.
    paintCenteredText(g2,"PNTS",sidewidth+0*tablecellwidth,tablecellwidth,startScore,sideheight/2);
    paintCenteredText(g2,"SPEED",sidewidth+1*tablecellwidth,tablecellwidth,startScore,sideheight/2);
    paintCenteredText(g2,"TOTAL",sidewidth+2*tablecellwidth,tablecellwidth,startScore,sideheight/2);

    paintCenteredText(g2,"Aiming",0,sidewidth,100,50);
    paintCenteredText(g2,"Aiming",Width-sidewidth,sidewidth,100,50);

    break;
  case (EXTRINSIC):

    break;
  case (EXTRINSIC_STD):
    for (int i = 0; i < 4; i++) {
      int x1 = sidewidth+i*tablecellwidth;
      g2.drawLine(x1,startScore,x1,y2);
    }

    paintCenteredText(g2,"PNTS",sidewidth+0*tablecellwidth,tablecellwidth,startScore,sideheight/2);
    paintCenteredText(g2,"CNTRL",sidewidth+1*tablecellwidth,tablecellwidth,startScore,sideheight/2);
    paintCenteredText(g2,"VLCTY",sidewidth+2*tablecellwidth,tablecellwidth,startScore,sideheight/2);
    paintCenteredText(g2,"VLNER",sidewidth+3*tablecellwidth,tablecellwidth,startScore,sideheight/2);

    break;
  case (EXTRINSIC_1):
    case (VULNERBILITY_DISPLAY):
      paintCenteredText(g2,"VLNER",sidewidth,tablecellwidth,startScore,sideheight/2);

      break;
  case (MINI_DISPLAY):
      for (int i = 0; i < 6; i++) {
        int x1 = sidewidth+i*tablecellwidth;
        g2.drawLine(x1,startScore,x1,y2);
      }

      paintCenteredText(g2,"PNTS",sidewidth+0*tablecellwidth,tablecellwidth,startScore,sideheight/2);
      paintCenteredText(g2,"VLNER",sidewidth+1*tablecellwidth,tablecellwidth,startScore,sideheight/2);
      paintCenteredText(g2,"IFF",sidewidth+2*tablecellwidth,tablecellwidth,startScore,sideheight/2);
      paintCenteredText(g2,"INTRVL",sidewidth+3*tablecellwidth,tablecellwidth,startScore,sideheight/2);
      paintCenteredText(g2,"SPEED",sidewidth+4*tablecellwidth,tablecellwidth,startScore,sideheight/2);
      paintCenteredText(g2,"SHOTS",sidewidth+5*tablecellwidth,tablecellwidth,startScore,sideheight/2);

      paintCenteredText(g2,"Session: "+ Integer.toString(SessionIndex), 0, sidewidth, 50, 50);
      paintCenteredText(g2,"Session: "+ Integer.toString(SessionIndex), Width-sidewidth, sidewidth, 50, 50);

      if (isPractice) {
        String trialOf = new String(currentTrialNo + " of " + numPracticeTrials);
        paintCenteredText(g2,"Pract. Trial",0,sidewidth,100,50);
        paintCenteredText(g2,"Pract. Trial",Width-sidewidth,sidewidth,100,50);
        paintCenteredText(g2,trialOf,0,sidewidth,150,50);
        paintCenteredText(g2,trialOf,Width-sidewidth,sidewidth,150,50);
      } else
      {
        int currenttesttrial = currentTrialNo - numPracticeTrials;
        String trialOf = new String(currenttesttrial + " of " + numTestTrials);
        paintCenteredText(g2,"Test Trial",0,sidewidth,100,50);
        paintCenteredText(g2,"Test Trial",Width-sidewidth,sidewidth,100,50);
        paintCenteredText(g2,trialOf,0,sidewidth,150,50);
        paintCenteredText(g2,trialOf,Width-sidewidth,sidewidth,150,50);
      }
      if (currentemphasis != null && currentemphasis.length() > 0) {
        paintCenteredText(g2,"Emphasize",0,sidewidth,startScore,sideheight/2);
        paintCenteredText(g2,"Emphasize",Width-sidewidth,sidewidth,startScore,sideheight/2);
        paintCenteredText(g2,currentemphasis,0,sidewidth,y1,sideheight/2);
        paintCenteredText(g2,currentemphasis,Width-sidewidth,sidewidth,y1,sideheight/2);
      }
      if (currentemphasis != null && currentemphasis.length() > 0) {
        paintCenteredText(g2,"Emphasize",0,sidewidth,startScore,sideheight/2);
        paintCenteredText(g2,"Emphasize",Width-sidewidth,sidewidth,startScore,sideheight/2);
        paintCenteredText(g2,currentemphasis,0,sidewidth,y1,sideheight/2);
        paintCenteredText(g2,currentemphasis,Width-sidewidth,sidewidth,y1,sideheight/2);
      }
      bShowTrialIndexInfo = true;

      break;
      case (VELOCITY_DISPLAY):
        paintCenteredText(g2,"Velocity",sidewidth,tablecellwidth,startScore,sideheight/2);

        break;
      case (IFF_INTERVAL_DISPLAY):
          paintCenteredText(g2,"IFF",sidewidth+0*tablecellwidth,tablecellwidth,startScore,sideheight/2);
          paintCenteredText(g2,"INTRVL",sidewidth+1*tablecellwidth,tablecellwidth,startScore,sideheight/2);

          break;
  default:
    for (int i = 0; i < 8; i++) {
      int x1 = sidewidth+i*tablecellwidth;
      g2.drawLine(x1,startScore,x1,y2);
    }

    paintCenteredText(g2,"PNTS",sidewidth+0*tablecellwidth,tablecellwidth,startScore,sideheight/2);
    paintCenteredText(g2,"CNTRL",sidewidth+1*tablecellwidth,tablecellwidth,startScore,sideheight/2);
    paintCenteredText(g2,"VLCTY",sidewidth+2*tablecellwidth,tablecellwidth,startScore,sideheight/2);
    paintCenteredText(g2,"VLNER",sidewidth+3*tablecellwidth,tablecellwidth,startScore,sideheight/2);
    paintCenteredText(g2,"IFF",sidewidth+4*tablecellwidth,tablecellwidth,startScore,sideheight/2);
    paintCenteredText(g2,"INTRVL",sidewidth+5*tablecellwidth,tablecellwidth,startScore,sideheight/2);
    paintCenteredText(g2,"SPEED",sidewidth+6*tablecellwidth,tablecellwidth,startScore,sideheight/2);
    paintCenteredText(g2,"SHOTS",sidewidth+7*tablecellwidth,tablecellwidth,startScore,sideheight/2);

    paintCenteredText(g2,"Session: "+ Integer.toString(SessionIndex), 0, sidewidth, 50, 50);
    paintCenteredText(g2,"Session: "+ Integer.toString(SessionIndex), Width-sidewidth, sidewidth, 50, 50);

    if (currentemphasis != null && currentemphasis.length() > 0) {
      paintCenteredText(g2,"Emphasize",0,sidewidth,startScore,sideheight/2);
      paintCenteredText(g2,"Emphasize",Width-sidewidth,sidewidth,startScore,sideheight/2);
      paintCenteredText(g2,currentemphasis,0,sidewidth,y1,sideheight/2);
      paintCenteredText(g2,currentemphasis,Width-sidewidth,sidewidth,y1,sideheight/2);
    }
    bShowTrialIndexInfo = true;

    break;
  }

  if (bShowTrialIndexInfo) {
    if (isPractice) {
      String trialOf = new String(currentTrialNo + " of " + numPracticeTrials);
      paintCenteredText(g2,"Pract. Trial",0,sidewidth,100,50);
      paintCenteredText(g2,"Pract. Trial",Width-sidewidth,sidewidth,100,50);
      paintCenteredText(g2,trialOf,0,sidewidth,150,50);
      paintCenteredText(g2,trialOf,Width-sidewidth,sidewidth,150,50);
    } else
    {
      // Test trials are numbered after the practice trials. For example, with 3 practice trials,
      // trial 5 shows "2 of N".
      int currenttesttrial = currentTrialNo - numPracticeTrials;
      String trialOf = new String(currenttesttrial + " of " + numTestTrials);
      paintCenteredText(g2,"Test Trial",0,sidewidth,100,50);
      paintCenteredText(g2,"Test Trial",Width-sidewidth,sidewidth,100,50);
      paintCenteredText(g2,trialOf,0,sidewidth,150,50);
      paintCenteredText(g2,trialOf,Width-sidewidth,sidewidth,150,50);
    }
  }
	g2.setPaint(oldpaint);
} // end DrawOutlines

public void paintCenteredText(Graphics2D g2, String s, int startx, int WidthBounds, int starty, int HeightBounds) {
	FontRenderContext frc = g2.getFontRenderContext();

	Rectangle2D bounds = g2.getFont().getStringBounds(s, frc);
	float width = (float) bounds.getWidth();
	float height = (float) bounds.getHeight();

	LineMetrics metrics = g2.getFont().getLineMetrics(s, frc);
	float ascent = metrics.getAscent();

	// Centres horizontally and vertically within the box, with the baseline at the top of the text
	// plus the ascent. For example, a box 100 wide holding text 40 wide starts at startx+30. A box
	// 50 high with text 16 high and ascent 12 puts the baseline at starty+29.
	g2.drawString(s, ((WidthBounds - width) / 2)+startx, ((HeightBounds - height) / 2)+starty+ ascent);
}

 void ComputeShip(Graphics2D g2, ObjectVector hShip)
{
	// The handler takes the full size, twice the half size.
	double _SIZE_ = hShip.m_nHalfSize * 2.0;
	ShipHandler.ComputeShip(hShip.m_nOrientation,hShip.m_Position.X(),hShip.m_Position.Y(),_SIZE_);
	ScoreHandler.drawShotsScore(g2,hShip.m_nAmmoLevel);
} //end ComputeShip()


public void ComputeFortress(Graphics2D g2,ObjectVector hFort) {
  // The fortress is drawn one unit smaller than its half size.
  FortHandler.ComputeFortress(hFort.m_nOrientation, hFort.m_Position.X(),hFort.m_Position.Y(),hFort.m_nHalfSize-1);
  ScoreHandler.drawVlnrScore(g2,hFort.m_nDamage);
  // play a sound when the fortress vulnerability drops back to zero
  if (hFort.m_nDamage > 0) {
    // The "VulnerZeroed" sound plays once, on the cycle where damage goes from positive back to
    // zero.
    fortDamaged = true;
  } else if (fortDamaged) {
    fortDamaged = false;
    sndplayer.playSound("VulnerZeroed");
  }
} //end ComputeFortress()

public void ComputeMine(Graphics2D g2,ObjectVector hMine)
{
  double _SIZE_X = hMine.m_nHalfSize;
  // Mines are drawn 18% taller than wide. For example, half size 20 gives 20 by 23.6.
  double _SIZE_Y = hMine.m_nHalfSize*1.18;
  MineHandler.ComputeMine(hMine.m_Position.X(),hMine.m_Position.Y(),_SIZE_X, _SIZE_Y);

  if (hMine.m_bAlive == true) {	// provides the ID of the mine for drawing
    ScoreHandler.drawMineID(g2,hMine.m_strSecondaryID);
  }
} //end ComputeMine() 

public void ComputeMissile(Graphics2D g2, ObjectVector hMissile)
{
  MissileHandler.ComputeMissile(hMissile.m_nOrientation, hMissile.m_Position.X(),hMissile.m_Position.Y(),hMissile.m_nHalfSize*2);
} //end ComputeMissile()

public void ComputeShell(Graphics2D g2, ObjectVector hShell)
{
  ShellHandler.ComputeShell(hShell.m_nOrientation,hShell.m_Position.X(),hShell.m_Position.Y(), hShell.m_nHalfSize);
} //end ComputeShell()

public void ComputeBonus(Graphics2D g2, ObjectVector hBonus) throws IOException
{
	  BonusHandler.ComputeBonus((int)hBonus.m_Position.X(),(int)hBonus.m_Position.Y(),hBonus.m_strObjID, hBonus.m_strSecondaryID);
} //end ComputeBonus()

public void ComputeJitterShip(Graphics2D g2,ObjectVector hShip)
{
	 int jitter_orientation = 0;
	 int phi = 0;
	 // 2 degree jitter amount per remaining jitter step
	 ObjectVector hShipJitter = hShipJitterVector;

	 phi = hShip.m_nOrientation;
	 // The offset is two degrees per remaining step. With jittertimes 8 and orientation 90, this
	 // gives 106 to the right or 74 to the left.
	 if (jitterright) {
	   jitter_orientation = (phi + jittertimes*2);
	 }else {
	   jitter_orientation = (phi - jittertimes*2);
	 }

	// The shared scratch vector hShipJitterVector is overwritten on every call. Only the
	// orientation differs from the real ship.
	hShipJitter.m_Position = hShip.m_Position;
	hShipJitter.m_nDamage = hShip.m_nDamage;
	hShipJitter.m_nHalfSize = hShip.m_nHalfSize;
	hShipJitter.m_nAmmoLevel = hShip.m_nAmmoLevel;
	hShipJitter.m_nOrientation = jitter_orientation;
	hShipJitter.m_strObjID = hShip.m_strObjID;

	 ComputeShip(g2,hShipJitter);
} //end ComputeJitterShip()

  private void CheckShipCollisions(Graphics2D g2, String strEvent) {
// the next two lines of code find the start of the two object types
// in the collision event description
    int firstObjTypeStartPosition = strEvent.indexOf("[") + 1;
    // The second object type starts just after the second '['. Only a shell or mine as the second
    // object triggers the collision sound and jitter.
    int secondObjTypeStartPosition = strEvent.indexOf("[", firstObjTypeStartPosition) + 1;
    boolean isFirstObjShip, isSecondObjShell, isSecondObjMine; 
    isFirstObjShip = true;

 // check to see whether the second object to collide with the ship is a shell or mine
    isSecondObjShell = strEvent.regionMatches(secondObjTypeStartPosition, _OBJ_TYPE_SF_SHELL, 0,_OBJ_TYPE_SF_SHELL.length());
    isSecondObjMine = false; 
    if(!isSecondObjShell) isSecondObjMine = strEvent.regionMatches(secondObjTypeStartPosition, _OBJ_TYPE_SF_MINE, 0,_OBJ_TYPE_SF_MINE.length());

    if (isSecondObjMine || isSecondObjShell)
    {
      sndplayer.playSound("Collision");
      // start the ship jitter animation
      showjitter = true;
      jitterright = false;
      jittertimes = JITTERDURATION;
      ScoreHandler.drawMineID(g2,  " ");
    }
  } //end CheckShipCollisions()

  // mine missile collision
  private void HandleMineMissileCollision(Graphics2D g2, String strEvent)
  {
	  // Expects two parenthesised groups, mine position first and missile position second, each
	  // written as "(x,y,...".
	  strEvent = strEvent.substring(strEvent.indexOf("(")+1);	// start of the mine position descriptor
	  double MinePosX = Double.parseDouble(strEvent.substring(0,strEvent.indexOf(",")));	// the minePosX determined
	  strEvent = strEvent.substring(strEvent.indexOf(",")+1);	// move past the ","
	  double MinePosY = Double.parseDouble(strEvent.substring(0, strEvent.indexOf(",")));	// minePosY determined

	  MineHandler.ComputeMine(MinePosX, MinePosY);

	  strEvent = strEvent.substring(strEvent.indexOf("(")+1);	// strip strEvent zone for missile position determination
	  double MissilePosX = Double.parseDouble(strEvent.substring(0, strEvent.indexOf(",")));	// determine missilePosX
	  strEvent = strEvent.substring(strEvent.indexOf(",")+1);	// skip the comma
	  double MissilePosY = Double.parseDouble(strEvent.substring(0,strEvent.indexOf(",")));	// determine missilePosY

	  MissileHandler.ComputeMissile(MissilePosX, MissilePosY);
  }//end HandleMineMissileCollision

  // this function handles collisions involving the player ship and another
  // object in the system
  private void HandleCollisions(Graphics2D g2, String strEvent) {
    // Only collisions whose first object is the ship are acted on.
    String ObjType = strEvent.substring(strEvent.indexOf("[")+1, strEvent.indexOf("]"));

  // check for collision between player ship and certain objects only
    if (ObjType.equals(_OBJ_TYPE_SF_SHIP)) CheckShipCollisions(g2,strEvent);

    return;
  }//end HandleCollisions

  // plays the sound for missile and shell creations
  private void HandleCreations(Graphics2D g2, String strEvent) {
    // The object type is the text between the first '[' and the next ']'.
    strEvent = strEvent.substring(strEvent.indexOf("[")+1);
    String ObjID = strEvent.substring(0,strEvent.indexOf("]"));

    if (ObjID.equals(_OBJ_TYPE_SF_MISSILE)) {
      sndplayer.playSound("MissileFired");
    }

    if (ObjID.equals(_OBJ_TYPE_SF_SHELL)) {
      sndplayer.playSound("ShellFired");
    }
  }//end HandleCreations()

  // handles events that are reported back as mines being reset
  private void HandleReset(Graphics2D g2, String strEvent) {

    strEvent = strEvent.substring(strEvent.indexOf("[")+1);
    String ObjID = strEvent.substring(0,strEvent.indexOf("]"));


    if (ObjID.equals(_OBJ_TYPE_SF_MINE)) {
      ScoreHandler.drawMineID(g2,  " ");
    }

    return;
  }//end HandleReset()

  private boolean HandleDestructions(Graphics2D g2,String strEvent)
  {
// strip out the object type from the event description
    String ObjType = strEvent.substring(strEvent.indexOf("[")+1, strEvent.indexOf("]"));

	// Ship and fortress destructions return true, which resets the world for this cycle. A mine
	// destruction returns false and only clears the IFF and the mine ID.
	if(ObjType.equals(_OBJ_TYPE_SF_SHIP))
	{
		ResetIFF();
		HandleExplosion(g2,strEvent,"ExpShip");
		return true;
	}
	// Consumed by the next UpdateAgent call.
	if(ObjType.equals(_OBJ_TYPE_SF_FORTRESS))
	{
		// notify the agent that the fortress is destroyed so that it might react
		reportFortDestructiontoAgent = true;
		ResetIFF();
		HandleExplosion(g2,strEvent,"ExpFort");
		return true;
	}

	if (ObjType.equals(_OBJ_TYPE_SF_MINE))
	{
		// clear the IFF and mine identifier once a mine is destroyed
		ResetIFF();
		sndplayer.playSound("Collision");
		ScoreHandler.drawMineID(g2,  " ");
		return false;
	}

	return false;
  }//end HandleDestructions()

  private void HandleExplosion(Graphics2D g2,String strEvent,String soundType) {
 	// The position is parsed as "(x,y,...". Y must be followed by another comma. It is scaled to
 	// pixels and offset by the board origin.
 	strEvent = strEvent.substring(strEvent.indexOf("(")+1);		// to set strEvent to the position report
	// scale the position and offset it by the board origin
 	int PosX = (int)(_SCALEX_*Double.parseDouble(strEvent.substring(0,strEvent.indexOf(",")))) + startX;
	strEvent = strEvent.substring(strEvent.indexOf(",")+1);// x is set, now y needs to be set -- first remove the comma
	int PosY = (int)(_SCALEY_*Double.parseDouble(strEvent.substring(0,strEvent.indexOf(",")))) + startY;

// only explode while the game is still running
  if (!pv.gamefinish) {
  	// The explosion and the 500 ms pause run on the game-loop thread, so drawing and input polling
  	// stop until it finishes.
  	ResetIFF();
	    sndplayer.playSound(soundType);
 	   Gen_Explosion(PosX,PosY,100,g2);			// draws an explosion growing in steps of 10
	   try {
		   Thread.sleep(500);
	   }
	   catch (Exception e) {
		   System.out.println("Error "+e);
		   e.printStackTrace();
	   }


	   eraseExplosion(PosX,PosY,100,g2);			// restore the screen to normal

		int i = 0;
		RoleObj roleobject;
		try {
		// Only the last role handler is called with true, as in startGame.
		for (i =0; i < roleObjList.size(); i++) {
			roleobject = roleObjList.elementAt(i);
			if (i < roleObjList.size()-1)
				roleobject.getRoleHandler().RemoteFinalize(false);
			else
				roleobject.getRoleHandler().RemoteFinalize(true);
			}
		} catch (RemoteException e) {
			GUIExceptionHandler.handleRemoteExceptionCCM(this, e);
		}
  	} //end if
  }//end HandleExplosion()

// decomposes the event strings by event type
  public boolean ParseEvent(Graphics2D g2, StringVector hEvent) 
{
    String EventType, strEvent;
    boolean worldreset = false;

    missilewrapped = false;

    for (int count = 0; count < hEvent.size(); count++) 
	{
      strEvent = (String)hEvent.elementAt(count);
      // Events have the form "TYPE:details". Each handler receives only the part after the first
      // colon.
      EventType = strEvent.substring(0, strEvent.indexOf(":"));
      if (EventType.equals("DESTRUCTION")) {
        worldreset = HandleDestructions(g2,strEvent.substring(strEvent.indexOf(":")+1));
        if (worldreset) {
          return worldreset;
        }
      } else if (EventType.equals("COLLISION")) {
        HandleCollisions(g2,strEvent.substring(strEvent.indexOf(":")+1));
      } else if (EventType.equals("CREATION")) {
        HandleCreations(g2,strEvent.substring(strEvent.indexOf(":")+1));
      } else if (EventType.equals("IFF")) {
        ReportIFF(strEvent.substring(strEvent.indexOf(":")+1));
      } else if (EventType.equals("RESET"))  {
		  HandleReset(g2,strEvent.substring(strEvent.indexOf(":")+1));

      } else if (EventType.equals("MINE-MISSILE-COLLISION")) {
          HandleMineMissileCollision(g2,strEvent.substring(strEvent.indexOf(":")+1));
      }
    }
    return worldreset;
  }//end ParseEvent()


  //Generate an explosion graphic
  //Arguments: Center (X,Y), maximum Radius
  //Rings grow by 10 pixels per step; the previous ring is redrawn in yellow
	public void Gen_Explosion(int X_Pos, int Y_Pos, int Radius, Graphics2D g2){
		int j = 0;

		Paint oldpaint = g2.getPaint();

		// Rings grow from radius 10 to 90 in steps of 10. Each ring has 18 two-degree dashes
		// spaced 20 degrees apart, and its start angle shifts by radius/5, so successive rings are
		// rotated.
		for (int i=10; i<Radius; i+=10) {
			g2.setPaint(Color.red);
			Toolkit.getDefaultToolkit().beep();
			for (int iarc=i/5; iarc<360+i/5; iarc+=20) {
				//Drawing geometry: bounding box X, Y, Width, Height, Starting Angle, Arc Angle
				g2.drawArc(X_Pos-i, Y_Pos-i, 2*i, 2*i, iarc, 2);
			}

			try {
				Thread.sleep(2);
			}catch(Exception e) {e.printStackTrace();}
			Toolkit.getDefaultToolkit().beep();
			g2.setPaint(Color.yellow);

			// The previous ring is redrawn in yellow once the next red ring is out.
			if(j > 0) {
				for (int iarc=j/5; iarc<360+j/5; iarc+=20) {
					g2.drawArc(X_Pos-j, Y_Pos-j, 2*j, 2*j, iarc, 2);
				}
			}
			j = i;
		}

		g2.setPaint(oldpaint);
	}

  //Erase generated explosion
	public void eraseExplosion(int PosX, int PosY, int Radius, Graphics2D g2) {
		Paint oldpaint = g2.getPaint();
		g2.setPaint(Color.black);

		// Must repeat Gen_Explosion's geometry exactly, because erasing works by painting the same
		// arcs in black.
		for (int i=10; i<Radius; i+=10) {
			for (int iarc=i/5; iarc<360+i/5; iarc+=20) {
				g2.drawArc(PosX-i, PosY-i, 2*i, 2*i, iarc, 2);
			}
		}

		g2.setPaint(oldpaint);
	}

 /**
  * dPrevClick is cleared so the next IFF interval is measured from clock zero. The displayed
  * interval is reset to 0.0.
  */
 void ResetIFF() {
// reporting iff time of 0.0 until the player selects the object ID
    resetAgentIFF = true;
    dPrevClick = 0.0;
    dTimeIntvl_for_display = 0.0;
    ScoreHandler.drawIFFTimeIntvlScore(g2,dTimeIntvl_for_display);
  } //end ResetIFF()

/* Parses out the IFF interval from the event, displays it and flags
 * it for reporting to the agent.
 */
 void ReportIFF(String strEvent) {
	double dTimeIntvl_for_display = 0.0;
	// set flag to tell the agent to do an IFF report
	reportIFFtoAgent = true;
	// extract the interval between the parentheses
  	String strIFFTime = strEvent.substring(strEvent.indexOf("(")+1,strEvent.indexOf(")"));
  	// The IFF event carries the interval in seconds between parentheses, for example "(1.25)".
  	dTimeIntvl_for_display = Double.parseDouble(strIFFTime);

  	ScoreHandler.drawIFFTimeIntvlScore(g2,dTimeIntvl_for_display);
  } //end ReportIFF()

  public double FSin (double nValue)
  {
    // 0.0174527 is approximately π/180, so the input is in degrees. For example, FSin(90) is about
    // 1.0.
    return Math.sin(nValue * 0.0174527);
  }

  public double FCos (double nValue)
  {
    return Math.cos(nValue * 0.0174527);
  }

  void this_keyTyped(KeyEvent kev) {
  }//end this_keyTyped()

  void this_keyReleased(KeyEvent kev) {
    String str = KeyEvent.getKeyText(kev.getKeyCode());

  	// releasing the fire key re-arms firing
  	try {
  		roleop = hashKeyOntoRoleOp.get(str);
  		// Releasing any key whose operation ends in "Fire" re-arms keyboard firing.
  		if (roleop != null && roleop.length() > 0 && roleop.endsWith("Fire")) {
  			bCheckFire = false;
  		}
    } catch (Exception et) {
    	et.printStackTrace();
    }
  	kev.consume();
  }//end this_keyReleased()

  /********************************************************
   * While enabled, key input is ignored until the game is
   * started with the apostrophe key.
   ********************************************************/
  void EnableStartGameWithApostophy() throws RemoteException {
  	// Turns the apostrophe gate on and marks the game as not started until Quote is pressed.
  	bStartGameWithApostophy = true;
  	bStartGame = false;
  }//end EnableStartGameWithApostophy()

  void DisableStartGameWithApostophy() throws RemoteException {
  	bStartGameWithApostophy = false;
  }//end DisableStartGameWithApostophy()

  //********************************************************
  //                  this_keyPressed()
/*	Q quits and R resets the trial, the apostrophe key starts the game;
 *	other keys are mapped to role operations and queued as input.
 */
  //********************************************************
  void this_keyPressed(KeyEvent key) throws IOException {
  	String str = KeyEvent.getKeyText(key.getKeyCode()); 
  	System.out.println("GAME_keyPressed: " + str + " KEY:" + key.getKeyChar() + " Code:" + key.getKeyCode());
  	EventState[LocalCounter]|=flagbit19;

  	try {
  		// Q and R are handled before the apostrophe gate, so they work even while other keys are
  		// being ignored.
  		if ( str.equalsIgnoreCase("Q") || str.equalsIgnoreCase("R")) {
  			System.out.println("Trying to quit trial");
  			if (str.equalsIgnoreCase("Q")) {
  				pv.quitTrial = true;
  			}
  			else {
				pv.resetTrial = true;
  			}

  			// gamefinish must always be set here, or else we risk an indefinite wait
  			synchronized(newpush){
  				// bEndGame is set under the newpush monitor so a RefreshWorld pass blocked in
  				// newpush.wait() wakes and leaves its loop.
  				bEndGame = true;
  				newpush.value=true;
  				newpush.notifyAll();
  	  		}
  			synchronized(pvLock){
  				pv.gamefinish = true;
  				pvLock.value = true;

  				pvLock.notifyAll();
  			}
  			return;
  		}
  		// "Quote" is the text KeyEvent.getKeyText gives for the apostrophe key.
  		if (str.equalsIgnoreCase("Quote")) {
  			bStartGame = true;
  			key.consume();
  			return;
  		}
  		// While the gate is on, every key except Q, R and Quote is consumed and dropped. Pressing
  		// Quote only sets bStartGame. The gate stays on until DisableStartGameWithApostophy clears
  		// it.
  		if (bStartGameWithApostophy) {
  			key.consume();
  			return;
  		}

  	roleop = hashKeyOntoRoleOp.get(str);
  	if (roleop != null && roleop.length() > 0) {
  		if (roleop.endsWith("Fire")) {
  			// One Fire operation per key press. bCheckFire stays set until this_keyReleased sees
  			// the Fire key released, so holding the key does not auto-fire.
  			if (bCheckFire) return;
		    roleobject = hashKeyOntoRoleObj.get(str);
		    roleobject.addRoleOpInput(roleop);
		    bCheckFire = true;
  		}
		else if (roleop.endsWith("IFF")) {
			try {		// IFF interval since the previous IFF press
				double dThisClick = pv.myHPCClock.getGlobeTime();
				// Interval in milliseconds, rounded to the nearest 10 ms. For example, 1.2345 s
				// gives round(123.45) = 123, and 123 × 10 = 1230, sent as "[1230.0]". Right after
				// ResetIFF, dPrevClick is 0, so the first interval runs from clock zero.
				int iTimeIntvl_in_ms = ((int)Math.round((dThisClick-dPrevClick)*100))*10;
				dPrevClick = dThisClick;
			    roleobject = hashKeyOntoRoleObj.get(str);
			    roleobject.addRoleOpInput(roleop+"["+Integer.toString(iTimeIntvl_in_ms)+".0]");
			} catch (Exception e) {
				System.out.println("GameFrame::this_keyTyped - "+ e);
				e.printStackTrace();
			}
		}
		else {
			// adds the roleop to the input list being kept by the object
	  	    roleobject = hashKeyOntoRoleObj.get(str);
	  	    roleobject.addRoleOpInput(roleop);
	    }
	} //end if
  } catch (Exception et) {
	  et.printStackTrace();
  }
  key.consume();
  }//end this_keyPressed()

  //********************************************************
  //                  this_mousePressed()
/*	Left and center buttons queue their role operation and reset the IFF
 *	interval; the right button queues its role operation with the time
 *	since the previous right click.
 */
  //********************************************************
  void this_mousePressed(MouseEvent mev) {
  	// Only one button is handled per event, checked in the order left, center, right.
  	int mods = mev.getModifiers();

  	try {
  		if ((mods & InputEvent.BUTTON1_MASK) != 0) {
  			// gets the role operation for the button object
  			roleop = hashKeyOntoRoleOp.get("MS_Left");
  			if (roleop != null && roleop.length() > 0) {
  				EventState[LocalCounter]|=flagbit16;
  				roleobject = hashKeyOntoRoleObj.get("MS_Left");
				roleobject.addRoleOpInput(roleop);
  			} //end if
  			ResetIFF();
  		} else if ((mods & InputEvent.BUTTON2_MASK) != 0) {
  			roleop = hashKeyOntoRoleOp.get("MS_Center");
  			if (roleop != null && roleop.length() > 0) {
  				EventState[LocalCounter]|=flagbit17;
  				roleobject = hashKeyOntoRoleObj.get("MS_Center");
				roleobject.addRoleOpInput(roleop);
  			}
  			ResetIFF();
  		} else if ((mods & InputEvent.BUTTON3_MASK) != 0) {
  			double dThisClick = pv.myHPCClock.getGlobeTime();

  			// Same 10 ms rounding as the keyboard IFF path, but the suffix is "[1230]" with no
  			// ".0".
  			int iTimeIntvl_in_ms = ((int)Math.round((dThisClick-dPrevClick)*100)) * 10;
  			int iTimeIntvl_in_ms_NotRounded = ((int)Math.round((dThisClick-dPrevClick)*1000)) * 1;
  			dPrevClick = dThisClick; // store for future use

 			roleop = hashKeyOntoRoleOp.get("MS_Right");
  			if (roleop != null && roleop.length() > 0) {
  				EventState[LocalCounter]|=flagbit18;
  		 		roleobject = hashKeyOntoRoleObj.get("MS_Right");
			 	roleobject.addRoleOpInput(roleop + "[" + Integer.toString(iTimeIntvl_in_ms) + "]" );
 			}
     	}
   	} catch(Exception e) { System.out.println(e); e.printStackTrace(); }

  	mev.consume();
  }//end this_mousePressed()

/**
 * Producer side of the cycle queue. The three vectors always grow together, so index 0 of each
 * belongs to the same simulation cycle. Counter indexes the fixed-size timing arrays and only
 * advances while below _GAME_CYCLES; every push wakes the refresh loop.
 */
public void pushVectors(StateVector hStateV, ScoreVector hScoreV, StringVector hEventV)
{
  if (Counter<_GAME_CYCLES) loophead[Counter] = pv.myHPCClock.getGlobeTime();

  // The state is added last because the consumer checks only hState before reading all three.
  hScore.addElement(hScoreV);
  hEvent.addElement(hEventV);
  hState.addElement(hStateV);

  if (Counter<_GAME_CYCLES)
    looptail[Counter++] = pv.myHPCClock.getGlobeTime();
  synchronized(newpush){
    newpush.value=true;
    newpush.notifyAll();
  }
}//end pushVectors()

/****************************************************************
                     RefreshWorld()
 Repeatedly repaint during a game and handle network data.
****************************************************************/
public void RefreshWorld(boolean bShowFrame) throws InterruptedException, IOException {
  boolean isFMRITrial = hSimEng.isFMRITrial();
  hSimEng.addToLogger_Info("gameFrame::RefreshWorld()");

	System.out.println("ClearAndRefreshTheOutLineLock.value SET IT EQUAL TO true");
  setAlwaysOnTop(true);


  // Consumer side of the cycle queue filled by pushVectors. Each pass with queued data draws the
  // oldest cycle, gathers joystick, agent and queued key or mouse input, sends it, then drops that
  // cycle. When the queue is empty it blocks on newpush. The loop ends only when bEndGame is set,
  // by EndGame or by the Q and R keys, and both of those also set newpush.value so a waiting pass
  // wakes up.
  while (!bEndGame) {
  	memoryLeft[LocalCounter] = Runtime.getRuntime().freeMemory();
  	if (isFMRITrial) {
  		clearAndRefreshTheOutLine();
  	}

  		if (hState.size()>0) {
      			if (LocalCounter<_GAME_CYCLES) {
        			repainthead[LocalCounter] = pv.myHPCClock.getGlobeTime();
        			StateSize[LocalCounter] = hState.size();
      			}//end if
      			if (LocalCounter<_GAME_CYCLES) {
        			undrawtail[LocalCounter] = pv.myHPCClock.getGlobeTime();
      			}
				// With bShowFrame false nothing is drawn. Input is still polled and sent, and the
				// cycle is still dequeued.
				if (bShowFrame) // needed for game replay purposes, lack of screen
	DrawWorld(g2, (StateVector) hState.firstElement(), (ScoreVector) hScore.firstElement(), (StringVector) hEvent.firstElement());
				if (LocalCounter<_GAME_CYCLES) {
        			repainttail[LocalCounter] = pv.myHPCClock.getGlobeTime();
      			} // end if

      			inputhead[LocalCounter] = pv.myHPCClock.getGlobeTime();
				getJoystickInput(); // poll the joystick for this cycle
	// allow agents to do keyboard,mouse inputs
				for (int i = 0; i < pv.users_Players.size(); i ++)
					if (hashAgentName.get(pv.users_Players.elementAt(i).getId()) != null)
						UpdateAgent(pv.users_Players.elementAt(i).getId(),(StateVector) hState.firstElement());
				SendInput(); // send the queued inputs to the sim engine instance
				// All three queues are trimmed together after input is sent. Removing only some of
				// them would pair the state of one cycle with the score and events of another.
				hState.removeElementAt(0);
				hScore.removeElementAt(0);
				hEvent.removeElementAt(0); // drop the processed cycle

			inputtail[LocalCounter] = pv.myHPCClock.getGlobeTime();
			// The last slot of the per-cycle logs takes every cycle past _GAME_CYCLES.
			if (LocalCounter < _GAME_CYCLES - 1) LocalCounter++;

		}//end if (hState.size()>0)
		else {	// no pending state: wait for the next push
			if (firstInGame) {
		System.out.println("first in game");
				getJoystickInput(); // just like a normal cycle execution
				SendInput();
			}
			synchronized(newpush) {
				// No cycle has run before the first wait, so there is no waitpush slot yet.
				// Skipping the record here keeps the index LocalCounter-1 from being -1.
				if(firstInGame)
					firstInGame = false;
				else
					waitpush[LocalCounter-1] = pv.myHPCClock.getGlobeTime();
				// The value flag is checked in a loop and cleared under the same monitor. A push
				// that arrives before the wait is therefore not lost, and a wakeup without a push
				// puts the thread back to sleep.
				while (!newpush.value)
					newpush.wait(); // waits for the next pushed state
				newpush.value = false;
			} // end syncronized
		}//end else
	} // end while
	System.out.println("Out of loop of RefreshWorld");
} //end RefreshWorld()

public void EndGame(){
	  System.out.println("GameFrame::EndGame() ");
	 try{
	    // The file is named "<trial full ID>.pvm.txt". Because only getName() is passed to
	    // FileWriter, it is written into the working directory.
	    File out = new File(pv.trial.getFullID() + ".pvm.txt");
	    FileWriter fw = new FileWriter(out.getName());
	    PrintWriter pw = new PrintWriter(fw);

	    pw.println("CycleNo, PlayerViewerPVStart, PlayerViewerPVEnd, PlayerViewerPVNextStart, GameFramePVStart, GameFramePVEnd, GameFramePVNextStart, RepaintStart, RepaintEnd, NextRepaintEnd, InputHead, InputTail, WaitPushStart, SizeOfState, MemoryLeft, JoyStickButton,JoyStickX,JoyStickY,Ship,Shell,Fortress,Mine,Bonus,Missile,Track,HexTrack,Hexagons,jitter,JOYSTICK_THRUST,JOYSTICK_TURN_RIGHT,JOYSTICK_TURN_LEFT,Press the fire button,Released the fire button,Mouse button 1,Mouse button 2,Mouse button 3,Key press,WhiteSquareOn");

	    System.out.println("Performing "+ pv.Counter +" Debug Print Loops");

	    // Each "Next" column reads entry i+1, so a row pairs a cycle's start with the start of the
	    // following cycle.
	    for(int i=0; i<Math.min(Counter, _GAME_CYCLES-1); i++){
	      pw.print(i+","+pv.loopheadp[i]);
	      pw.print(","+pv.looptailp[i]);
	      pw.print(","+pv.loopheadp[i+1]);
	      pw.print(","+loophead[i]);
	      pw.print(","+looptail[i]);
	      pw.print(","+loophead[i+1]);
	      pw.print(","+repainthead[i]);
	      pw.print(","+repainttail[i]);
	      pw.print(","+repainttail[i+1]);
	      pw.print(","+inputhead[i]);
	      pw.print(","+inputtail[i]);
	      pw.print(","+waitpush[i]);
	      pw.print(","+StateSize[i]);
	      pw.print(","+memoryLeft[i]);
	      pw.print(","+JoyStickButton[i]);
	      pw.print(","+JoyStickX[i]);
	      pw.print(","+JoyStickY[i]);

	      if((EventState[i]&flagbit1) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit2) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit3) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit4) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit5) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit6) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit7) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit8) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit9) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit10) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit11) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit12) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit13) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit14) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit15) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit16) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit17) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit18) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit19) == 0) pw.print(",0"); else pw.print(",1");
	        if((EventState[i]&flagbit20) == 0) pw.print(",0"); else pw.print(",1");
	        pw.println("");
	      System.out.print(".");
	      }
	    System.out.println("Done");
	    
	    fw.close();
	  } catch(java.io.IOException e){ e.printStackTrace(); }

   	// Wakes RefreshWorld out of its wait so the loop can see bEndGame, then releases the player
   	// viewer waiting on pvLock. This is the same sequence the Q and R keys use.
   	synchronized(newpush){
	      bEndGame = true;
	      newpush.value=true;
	      newpush.notifyAll();
	  	}
		// release the player viewer waiting for the game to end
	synchronized(pvLock){
		  	pv.gamefinish = true;
		  	pvLock.value = true;
		  	pvLock.notifyAll();
		}
	System.out.println("At end of endgame in gameframe"); 
  } //end EndGame()

} //end GameFrame class
