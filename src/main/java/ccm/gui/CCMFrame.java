/*
 * Builds the Swing main window of the central control module, backed by a
 * CentralControlModuleInterface stored in ccmint. The constructor that takes a local CCM centers
 * and shows the window. The interface constructor marks the frame remote and leaves showing it to
 * the caller. jbInit builds the menu bar and reads the remote flag to leave out the experiment,
 * condition and statistics menus. Each menu item gets an adapter that forwards to an
 * *_actionPerformed method, and most of those open a new child frame built on ccmint. Closing the
 * window goes through SystemExit_actionPerformed, which for a local module asks for confirmation
 * and stops the module before exiting the JVM.
 */
package ccm.gui;

import ccm.CCM;
import ccm.CCMFrame_AboutBox;
import ccm.CentralControlModuleInterface;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class CCMFrame extends JFrame {
	private static final long serialVersionUID = 1L;

    /**
     * Shared by every handler; each child frame opened from the menus receives this same
     * reference.
     */
    CentralControlModuleInterface ccmint = null;
    /**
     * False for a frame built from a local CCM and true for one built from the interface; it
     * controls both the menus shown and the exit path.
     */
    boolean remote = false;

    //Construct the frame
    public CCMFrame(CCM ccm) {
	// A CCM is passed in as the interface type, so the handlers treat local and remote modules the
	// same way.
	ccmint = ccm;
	// Enabling window events makes processWindowEvent receive the closing event even though no
	// WindowListener is registered.
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	// jbInit must run before getSize, because it sets the 800x500 size that the centering below
	// reads.
	jbInit();
	//Center the window
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension frameSize = this.getSize();
	// Clamp the frame to the screen so the offsets computed below are never negative.
	if (frameSize.height > screenSize.height) {
	    frameSize.height = screenSize.height;
	}
	if (frameSize.width > screenSize.width) {
	    frameSize.width = screenSize.width;
	}
	// Example: a 1280x1024 screen and an 800x500 frame give a location of (240, 262).
	this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
	this.setVisible(true);
    }

    public CCMFrame(CentralControlModuleInterface ccmint) throws RemoteException, SQLException {
	this.ccmint = ccmint;
	// Set before jbInit, which reads the flag to decide which menus to build.
	remote = true;
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	// Unlike the local constructor, this one neither centers nor shows the frame.
	jbInit();
    }

    private boolean isRemoteCCM(){
	return remote;
    }

    //Overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e) {
	// The closing event is not passed to the superclass, so the default close handling never runs.
	// If the user declines the exit confirmation, the window stays open.
	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	    SystemExit_actionPerformed(null);
	} else {
	    super.processWindowEvent(e);
	}
    }

    //----------------------------SYSTEM MENU------------------------------------
    public void SystemCheckDatabaseConsistancy_actionPerformed(ActionEvent e) {}
    
    public void SystemAddAllExpAndCond_actionPerformed(ActionEvent e) throws RemoteException, SQLException {
    	// Any RemoteException or SQLException is declared, not caught, so it propagates to
    	// whatever adapter calls this.
    	ccmint.startAllExperimentsAndAllConditions();
    }

    /**
     * This and the next two handlers are empty; they are reached only through the jButton action
     * adapters.
     */
    public void jButton1_actionPerformed(ActionEvent e) {}

    public void jButton2_actionPerformed(ActionEvent e) {}

    public void jButton3_actionPerformed(ActionEvent e) {}

    //----------------------------USER MENU----------------------------------
    public void menuUserRegister_actionPerformed(ActionEvent e) {}

    //----------------------------USER MENU----------------------------------
    public void menuUserLogin_actionPerformed(ActionEvent e) {}

    public void menuSFECStatus_actionPerformed(ActionEvent e) throws RemoteException {
	// Each click builds a fresh status frame, so repeated clicks open separate windows rather than
	// reusing one.
	SFECStatusFrame SFECStatusFrm = new SFECStatusFrame(ccmint);
	SFECStatusFrm.setVisible(true);
    }

    public void menuSFECInsStatus_actionPerformed(ActionEvent e) throws RemoteException {
	SFECInsStatusFrame SFECInsStatusFrm = new SFECInsStatusFrame(ccmint);
	SFECInsStatusFrm.setVisible(true);
    }

    public void ForceTeamOut_actionPerformed(ActionEvent e) throws RemoteException {
	ForceTeamOutFrame ForceTeamOutFrm = new ForceTeamOutFrame(ccmint);
	ForceTeamOutFrm.setVisible(true);
    }

    public void ForceSimServerOut_actionPerformed(ActionEvent e) throws RemoteException, UnknownHostException {
	// The child frame's constructor can also throw UnknownHostException, which is declared here
	// and propagates to the caller.
	ForceSimServerOutFrame ForceSimServerOutFrm = new ForceSimServerOutFrame(ccmint);
	ForceSimServerOutFrm.setVisible(true);
    }

    public void ForceUserOut_actionPerformed(ActionEvent e) throws RemoteException {
	ForceUserOutFrame ForceUserOutFrm = new ForceUserOutFrame(ccmint);
	ForceUserOutFrm.setVisible(true);
    }

    //Stop SFE action performed
    public void menuSFEStop_actionPerformed(ActionEvent e) throws RemoteException {
	// Like the other menu handlers, it passes the shared ccmint so the child frame works against
	// the same module.
	StopExperimentFrame StopSFEFrm = new StopExperimentFrame(ccmint);
	StopSFEFrm.setVisible(true);
    }

    //List SFE action performed
    public void menuSFEList_actionPerformed(ActionEvent e) throws RemoteException {
	ShowActiveExperimentFrame ListSFEFrm = new ShowActiveExperimentFrame(ccmint);
	ListSFEFrm.setVisible(true);
    }

    public void menuSFEStatus_actionPerformed(ActionEvent e) throws RemoteException {
	SFEStatusFrame SFEStatusFrm = new SFEStatusFrame(ccmint);
	SFEStatusFrm.setVisible(true);
    }
    
    //Stop SFEC action performed
    public void menuSFECStop_actionPerformed(ActionEvent e) throws RemoteException {
	StopConditionFrame StopSFECFrm = new StopConditionFrame(ccmint);
	StopSFECFrm.setVisible(true);
    }

    //List SFEC action performed
    public void menuSFECList_actionPerformed(ActionEvent e) throws RemoteException {
	ShowActiveConditionFrame ListSFECFrm = new ShowActiveConditionFrame(ccmint);
	ListSFECFrm.setVisible(true);
    }

    public void ConsistentProgress_actionPerformed(ActionEvent e) throws RemoteException, SQLException {
    	// This and the following handlers declare SQLException because building these frames can
    	// throw it.
    	ConsistentProgressFrame ConsistentProgressFrm = new ConsistentProgressFrame(ccmint);
    	ConsistentProgressFrm.setVisible(true);
    }
    
    public void RemoveTrialFromUser_actionPerformed(ActionEvent e) throws RemoteException, SQLException {
    	RemoveTrialFromUserFrame RemoveTrialFromUserFrm = new RemoveTrialFromUserFrame(ccmint);
    	RemoveTrialFromUserFrm.setVisible(true);
    }
    
    public void menuTestSnTrial_actionPerformed(ActionEvent e) throws RemoteException, SQLException {
    	SessionTrialFrame STFrm = new SessionTrialFrame(ccmint);
    	STFrm.setVisible(true);
    }
    
    public void menuTestUser_actionPerformed(ActionEvent e) throws RemoteException, SQLException {
    	UserConditionFrame UCFrm = new UserConditionFrame(ccmint);
    	UCFrm.setVisible(true);
    }

    //Start SFE action performed
    public void menuSFEStart_actionPerformed(ActionEvent e)
    throws RemoteException, SQLException {
	StartExperimentFrame StartSFEFrm = new StartExperimentFrame(ccmint);
	StartSFEFrm.setVisible(true);
    }

    //New SFEC action performed
    public void menuSFECNew_actionPerformed(ActionEvent e) throws RemoteException, SQLException {
	CreateConditionFrame NewSFECFrm = new CreateConditionFrame(ccmint);
	NewSFECFrm.setVisible(true);
    }

    //Start SFEC action performed
    public void menuSFECStart_actionPerformed(ActionEvent e) throws RemoteException, SQLException, MalformedURLException, NotBoundException {
	// This frame's constructor can also throw the RMI lookup exceptions, so they are declared here
	// as well.
	StartConditionFrame StartSFECFrm = new StartConditionFrame(ccmint);
	StartSFECFrm.setVisible(true);
    }

    //Score Stat action performed
    public void StatScore_actionPerformed(ActionEvent e) throws RemoteException, SQLException{
	StatScoreFrame statscoreFrame = new StatScoreFrame(ccmint);
	statscoreFrame.setVisible(true);
    }

    //New SFE action performed
    public void menuSFENew_actionPerformed(ActionEvent e)
    throws RemoteException, SQLException {
	CreateExperimentFrame NewSFEFrm = new CreateExperimentFrame(ccmint);
	NewSFEFrm.setVisible(true);
    }

    //Random User Assign action performed
    public void menuUserRandomAssign_actionPerformed(ActionEvent e) throws RemoteException, SQLException {
	RandomUserAssignFrame RandomUserAssignFrm = new RandomUserAssignFrame(ccmint);
	RandomUserAssignFrm.setVisible(true);
    }

    //Help | About action performed
    public void helpAbout_actionPerformed(ActionEvent e) {
	// The dialog is centered over this frame instead of the screen. Example: an 800x500 frame at
	// (240, 262) with a 300x200 dialog gives (250 + 240, 150 + 262) = (490, 412).
	CCMFrame_AboutBox dlg = new CCMFrame_AboutBox(this);
	Dimension dlgSize = dlg.getPreferredSize();
	Dimension frmSize = this.getSize();
	Point loc = this.getLocation();
	dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
	// Modal, so setVisible blocks input to the frame until the dialog is closed.
	dlg.setModal(true);
	dlg.setVisible(true);
    }

    // ------------------------------options | exit---------------------------------------------
    //Exit menu, check Before Exit
    private boolean SystemExit_Confirmation() {
	// A null parent centers the dialog on the screen rather than over this frame.
	int result = javax.swing.JOptionPane.showConfirmDialog(
		(Component) null,
		"  Closing CCM  ",
		"Confirmation window",
		javax.swing.JOptionPane.YES_NO_OPTION);
	// Closing the dialog without choosing counts as no, because only YES_OPTION lets the exit
	// continue.
	if (result != javax.swing.JOptionPane.YES_OPTION)
	    return false;
	return true;
    }

    //System | Exit action performed
    public void SystemExit_actionPerformed(ActionEvent e) {
	// A remote frame skips both the confirmation and the stop call, and exits straight away.
	if(!isRemoteCCM()){
    	if (!SystemExit_Confirmation())
    	    return;

    	try {
    	    // Stops the local module before the JVM ends.
    	    ccmint.stop();
    	} catch (RemoteException e1) {
    		// Each failure is only reported through the GUI handler; execution then falls through,
    		// so the program still exits.
    		utilities.GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
    	} catch (NotBoundException e1) {
    		utilities.GUIExceptionHandler.handleNotBoundException(this, e1);
    	} catch (MalformedURLException e1) {
    		utilities.GUIExceptionHandler.handleMalformedURLException(this, e1);
    	} catch (UnknownHostException e1) {
    		utilities.GUIExceptionHandler.handleUnknownHostException(this, e1);
    	} catch (Exception e1) {
    		utilities.GUIExceptionHandler.handleException(this, e1, "");
    	}
	}
	utilities.Log.info("Exiting program from CCMFrame.");
	// Terminates the whole JVM, not just this window, whichever path led here.
	System.exit(0);
    }

    //------------------Menu Constuction
    JMenuBar menuBar1 = new JMenuBar();
    //----------------------------------SYSTEM MENU+-----------------------------------------------------------
    JMenu menuSystem = new JMenu();
    /**
     * Field initializers run before any constructor body, so every menu component exists when the
     * constructors call jbInit.
     */
    JMenuItem menuSystemExit = new JMenuItem();
    JMenuItem menuSystemCheckDatabaseConsistancy = new JMenuItem();
    JMenuItem menuSystemAddAllExpAndCond = new JMenuItem();
    
    //----------------------------------SFE MENU+-----------------------------------------------------------
    JMenu menuSFE = new JMenu();
    JMenuItem menuSFEStart = new JMenuItem();
    JMenuItem menuSFEStop = new JMenuItem();
    JMenuItem menuSFENew = new JMenuItem();
    JMenuItem menuSFEList = new JMenuItem();
    JMenuItem menuSFEStatus = new JMenuItem();
    //---------------------------------SFEC MENU+-----------------------------------------------------------
    JMenu menuSFEC = new JMenu();
    JMenuItem menuSFECStart = new JMenuItem();
    JMenuItem menuSFECStop = new JMenuItem();
    JMenuItem menuSFECNew = new JMenuItem();
    JMenuItem menuSFECList = new JMenuItem();
    JMenuItem menuSFECStatus = new JMenuItem();
    //---------------------------------SFECIns MENU+-----------------------------------------------------------
    JMenuItem menuSFECAddSFECIns = new JMenuItem();
    JMenuItem menuSFECInsList = new JMenuItem();
    JMenuItem menuSFECInsStatus = new JMenuItem();
    JMenuItem menuSFECInsTeam = new JMenuItem();

    //-------------------------------USER MENU+---------------------------------------------------------------
    JMenu menuUser = new JMenu();
    JMenuItem menuUserLogin = new JMenuItem();
    JMenuItem menuUserRegister = new JMenuItem();
    JMenuItem menuUserUnregister = new JMenuItem();
    JMenuItem menuUserAll = new JMenuItem();
    JMenuItem menuUserAllQualified = new JMenuItem();
    JMenuItem menuUserAllOnline = new JMenuItem();
    JMenuItem menuUserRandomAssign = new JMenuItem();
    JMenuItem menuUserHistory = new JMenuItem();
    JMenuItem menuUserInformation = new JMenuItem();

    JMenu menuTest = new JMenu();
    JMenuItem menuTestUser = new JMenuItem();
    JMenuItem menuTestSnTrial = new JMenuItem();
    
    //------------------------------HELP MENU-----------------------------------------------------------------
    JMenu menuHelp = new JMenu();
    JMenuItem menuHelpAbout = new JMenuItem();
    //-------------------------------STAT MENU---------------------------------------------------------------
    JMenu menuStat = new JMenu();
    JMenuItem menuStatScore = new JMenuItem();
    JMenuItem menuStatTapping = new JMenuItem();
    //-------------------------------Manage MENU---------------------------------------------------------------
    JMenu menuManage = new JMenu();
    JMenuItem menuForceUserOut = new JMenuItem();
    JMenuItem menuForceSimServerOut = new JMenuItem();
    JMenuItem menuForceTeamOut = new JMenuItem();
    JMenuItem menuConsistentProgress = new JMenuItem();
    JMenuItem menuRemoveTrialFromUser = new JMenuItem();
    
    /**
     * Set to a single space in jbInit so the label keeps a text-line height at the bottom of the
     * window.
     */
    JLabel statusBar = new JLabel();
    //---------------------------------------------------------------------------------------------
    BorderLayout borderLayout1 = new BorderLayout();

    //Component initialization
    private void jbInit() {
	this.getContentPane().setLayout(borderLayout1);
	// This size is also the frame size that the local constructor centers on the screen.
	this.setSize(800, 500);

	this.setTitle("Central Control Module");
	statusBar.setText(" ");
	//--------------------------SYSTEM Menu--------------------------------------
	menuSystem.setText("System");
	// Mnemonics let a menu open by keyboard; a JMenu mnemonic is triggered together with the
	// platform's menu modifier key.
	menuSystem.setMnemonic('S');
	menuSystemExit.setText("Exit");
	menuSystemExit.setMnemonic('x');
	// Each adapter holds this frame and forwards the event to the matching *_actionPerformed
	// method.
	menuSystemExit.addActionListener(new CCMFrame_menuSystemExit_ActionAdapter(this));
	menuSystemCheckDatabaseConsistancy.setText("Check database consistancy");
	menuSystemCheckDatabaseConsistancy.addActionListener(new CCMFrame_menuSystemCheckDatabaseConsistancy_ActionAdapter(this));
	menuSystemAddAllExpAndCond.setText("Add All Experiment & Condition to be active");
	menuSystemAddAllExpAndCond.addActionListener(new CCMFrame_menuSystemAddAllExpAndCond_ActionAdapter(this));

	//--------------------------SFE Menu-----------------------------------------
	menuSFE.setText("Experiment (SFE)");
	menuSFE.setMnemonic('E');
	menuSFENew.setText("New Experiment");
	menuSFENew.addActionListener(new CCMFrame_menuSFENew_ActionAdapter(this));
	menuSFEStart.setText("Start Experiment");
	menuSFEStart.addActionListener(new CCMFrame_menuSFEStart_ActionAdapter(this));
	menuSFEStop.setText("Stop Experiment");
	menuSFEStop.addActionListener(new CCMFrame_menuSFEStop_ActionAdapter(this));
	menuSFEList.setText("List Experiments");
	menuSFEList.addActionListener(new CCMFrame_menuSFEList_ActionAdapter(this));
	menuSFEStatus.setText("Experiment Status");
	menuSFEStatus.addActionListener(new CCMFrame_menuSFEStatus_ActionAdapter(this));

	
	//-------------------------SFEC Menu------------------------------------------
	menuSFEC.setText("Experiment Condition (SFEC)");
	menuSFEC.setMnemonic('C');
	menuSFECNew.setText("New Experiment Condition");
	menuSFECNew.addActionListener(new CCMFrame_menuSFECNew_ActionAdapter(this));
	menuSFECStart.setText("Start Experiment Condition");
	menuSFECStart.addActionListener(new CCMFrame_menuSFECStart_ActionAdapter(this));
	menuSFECStop.setText("Stop Experiment Condition");
	menuSFECStop.addActionListener(new CCMFrame_menuSFECStop_ActionAdapter(this));
	menuSFECList.setText("List Experiment Conditions");
	menuSFECList.addActionListener(new CCMFrame_menuSFECList_ActionAdapter(this));
	menuSFECStatus.setText("Experiment Condition Status");
	menuSFECStatus.addActionListener(new CCMFrame_menuSFECStatus_ActionAdapter(this));

	
	//-------------------------------SFECIns Menu--------------------------------------------------
	menuSFECAddSFECIns.setText("New Experiment Condition Instance");
	menuSFECInsStatus.setText("Experiment Condition Instance Status");
	// Among the instance items, only the status item gets a listener here.
	menuSFECInsStatus.addActionListener(new CCMFrame_menuSFECInsStatus_ActionAdapter(this));
	menuSFECInsTeam.setText("Experiment Condition Instance Team");

	//-----------------------USER Menu------------------------------------------------------------
	menuUser.setText("Users");
	menuUser.setMnemonic('U');
	menuUserLogin.setText("Login");
	menuUserLogin.addActionListener(new CCMFrame_menuUserLogin_ActionAdapter(this));

	menuUserLogin.setMnemonic('L');
	menuUserRegister.setText("Register");

	menuUserUnregister.setText("Unregister");
	menuUserAll.setText("List All Users");
	menuUserAllQualified.setText("List All Qualified Users");
	menuUserAllOnline.setText("List All Online Users");
	menuUserRandomAssign.setText("Random User Assignment");
	menuUserHistory.setText("User History");
	menuUserInformation.setText("User Information");
	// Listeners are attached whether or not the item is later placed in a menu.
	menuUserRegister.addActionListener(new CCMFrame_menuUserRegister_ActionAdapter(this));
	menuUserRandomAssign.addActionListener(new CCMFrame_menuUserRandomAssign_ActionAdapter(this));


	//-------------------------HELP Menu--------------------------------------------------------
	menuHelp.setText("Help");
	menuHelp.setMnemonic('H');
	menuHelpAbout.setText("About");
	menuHelpAbout.addActionListener(new CCMFrame_menuHelpAbout_ActionAdapter(this));

	//-------------------------Statistical Test Menu--------------------------------------------------------
	menuStat.setText("Statistics");

	menuStatScore.setText("Score");
	menuStatTapping.setText("Tapping");

	menuStatScore.addActionListener(new CCMFrame_menuStatScore_ActionAdapter(this));
	//-------------------------Test Menu--------------------------------------------------------	
	menuTest.setText("Test Setting");
	menuTestUser.setText("Put test user into experiment condition");
	menuTestSnTrial.setText("Set test user to specific session and trial");
	menuTestUser.addActionListener(new CCMFrame_menuTestUser_ActionAdapter(this));
	menuTestSnTrial.addActionListener(new CCMFrame_menuTestSnTrial_ActionAdapter(this));
	
	
	//-------------------------Management Menu--------------------------------------------------------
	menuManage.setText("Manage");
	menuForceSimServerOut.setText("Force SimServer Out");
	menuForceUserOut.setText("Force User Out");
	menuForceTeamOut.setText("Force Team Out");
	menuConsistentProgress.setText("Make Experiment Progress Consistent");
	menuRemoveTrialFromUser.setText("Remove trial from user");
	
	//Add Listeners
	menuForceSimServerOut.addActionListener(new CCMFrame_menuForceSimServerOut_ActionAdapter(this));
	menuForceUserOut.addActionListener(new CCMFrame_menuForceUserOut_ActionAdapter(this));
	menuForceTeamOut.addActionListener(new CCMFrame_menuForceTeamOut_ActionAdapter(this));
	menuConsistentProgress.addActionListener(new CCMFrame_menuConsistentProgress_ActionAdapter(this));
	menuRemoveTrialFromUser.addActionListener(new CCMFrame_menuRemoveTrialFromUser_ActionAdapter(this));

	//--------------------------------Composing Menu----------------------------------------------
	//System
	menuSystem.add(menuSystemAddAllExpAndCond);
	menuSystem.add(menuSystemExit);


	// A remote frame never fills the experiment menu, and the menu-bar checks below also leave it
	// off the bar.
	if(!isRemoteCCM()){	
		//Experiment
		menuSFE.add(menuSFENew);
		menuSFE.add(menuSFEStart);
		menuSFE.add(menuSFEStop);
		menuSFE.add(menuSFEList);
		menuSFE.add(menuSFEStatus);
	}
	
	// The condition and condition-instance items are likewise shown only for a local module; the
	// separator splits the two groups.
	if(!isRemoteCCM()){
		
		//Experiment Condition
		menuSFEC.add(menuSFECNew);
		menuSFEC.add(menuSFECStart);
		menuSFEC.add(menuSFECStop);
		menuSFEC.add(menuSFECList);
		menuSFEC.add(menuSFECStatus);
		
		//Experiment Condition Instance
		menuSFEC.addSeparator();
		menuSFEC.add(menuSFECInsStatus);
	}
	
	//User
	menuUser.add(menuUserRandomAssign);

	//Testing
	menuTest.add(menuTestUser);
	menuTest.add(menuTestSnTrial);
	
	//About
	menuHelp.add(menuHelpAbout);

	//Statistical Test
	if(!isRemoteCCM()){
		// Only the score item is added; the statistics menu itself also appears only for a local
		// module.
		menuStat.add(menuStatScore);
	}
	
	//Management
	menuManage.add(menuForceUserOut);
	menuManage.add(menuForceSimServerOut);
	menuManage.add(menuForceTeamOut);
	menuManage.add(menuConsistentProgress);
	menuManage.add(menuRemoveTrialFromUser);

	//Menubar
	menuBar1.add(menuSystem);

	// Menus are added to the bar in display order, so the remote checks decide which gaps close
	// up.
	if(!isRemoteCCM()){	
		menuBar1.add(menuSFE);
	}
	
	if(!isRemoteCCM()){	
		menuBar1.add(menuSFEC);
	}
	
	menuBar1.add(menuUser);

	if(!isRemoteCCM()){
		menuBar1.add(menuStat);
	}
	
	// The manage, test and help menus appear for local and remote frames alike.
	menuBar1.add(menuManage);
	menuBar1.add(menuTest);
	menuBar1.add(menuHelp);
	//menubar
	this.setJMenuBar(menuBar1);
	//statusbar
	this.getContentPane().add(statusBar, BorderLayout.SOUTH);
    }
}
