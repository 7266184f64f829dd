/*
 * Builds a small fixed-layout window whose three combo boxes are filled in a chain: experiments
 * first, then the chosen experiment's active conditions, then that condition's players. Each box
 * is refilled by an item listener on the box above it. All lookups and updates go through the
 * remote control-module interface passed to the constructor. Pressing OK reads the three
 * selections and walks from the player's team instance to its current session and trial. It moves
 * the team on only if that trial is reported done, and the window then closes.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;
import ccm.ExperimentInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Lets the experimenter pick an active experiment, one of its conditions and
 * a player, and move that player's team on to the next session trial once
 * the team has finished its current trial.
 */
public class ConsistentProgressFrame extends JFrame{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Remote interface used for every lookup and update; it is set before jbInit because jbInit
	 * ends by querying it to fill the experiment box.
	 */
	CentralControlModuleInterface ccmInterface;

	
	public ConsistentProgressFrame (CentralControlModuleInterface ccmint) 
	throws RemoteException, SQLException {
		ccmInterface = ccmint;
		jbInit();
	}
	
	/**
	 * Looks up the team instance of the selected user and, if the team has
	 * completed its current trial, advances it to the next session trial.
	 * Does nothing while any of the selections is missing or empty.
	 */
	private void consistentProgress() throws Exception{
		
		// A box with no selection means an earlier query returned nothing, so there is nothing to
		// act on.
		if(jComb_SFE.getSelectedIndex() == -1) return;
		if(jComb_SFEC.getSelectedIndex() == -1) return;
		if(jComb_User.getSelectedIndex() == -1) return;
		
		String experimentId = jComb_SFE.getSelectedItem().toString();
		String conditionId = jComb_SFEC.getSelectedItem().toString();
		String userID = jComb_User.getSelectedItem().toString();
		
		if(experimentId.length() == 0 
		|| conditionId.length() == 0
		|| userID.length() == 0) return;
		
		// The lookups are chained: the player's team instance gives the session index, and both
		// give the trial index the team is on, so each call needs the result of the one before.
		int instanceId = ccmInterface.dbSFECTeam_getInstanceId(experimentId, conditionId, userID);
		int sessionIndex = ccmInterface.dbSFECInstance_getSessionIndex(experimentId, conditionId, instanceId);
		int trialIndex = ccmInterface.dbSession_getCurrentTrialIndex(experimentId, conditionId, instanceId, sessionIndex);
		
		String conditionSpecificationId = ccmInterface.dbSFEC_getConditionSpecificationId(experimentId, conditionId);
		String sessionSpecificationId = ccmInterface.dbSessionSpecSeq_getSessionSpecificationId(conditionSpecificationId, sessionIndex);
		
		// Only a trial the team has finished is advanced; otherwise nothing changes, yet the frame
		// still closes afterwards.
		Boolean done = ccmInterface.isTrialDonebyTeam(experimentId, conditionId, conditionSpecificationId, instanceId, sessionIndex, trialIndex);
		if(done) ccmInterface.updateToNextSessionTrial(experimentId, conditionId, conditionSpecificationId, instanceId, sessionIndex, sessionSpecificationId, trialIndex);
	}
	

	private void setSFEComb() throws RemoteException, SQLException{
		
		// If an item was selected, clearing fires a deselection event, and the listener then
		// empties the condition box and, through it, the user box.
		jComb_SFE.removeAllItems();
		
		Vector<String> activeExperimentIds = new Vector<String> (1);
		
		activeExperimentIds = ccmInterface.getActiveExperimentIds();
		
		// On an empty box the first addItem already selects that item and fires the item listener,
		// so conditions are loaded as soon as the first experiment is added.
		for(String experimentId : activeExperimentIds){
			jComb_SFE.addItem(new String (experimentId));
		}
		
		if(!activeExperimentIds.isEmpty()) jComb_SFE.setSelectedIndex(0);
		
	}
	
	public void setSFECComb() throws RemoteException, SQLException{
		
		jComb_SFEC.removeAllItems();
		
		// While the experiment box is being cleared, the listener runs with no selection, and
		// returning here leaves the condition box empty.
		if(jComb_SFE.getSelectedIndex() == -1) return;
		
		String strExperimentId = jComb_SFE.getSelectedItem().toString();
		ExperimentInterface experiment = ccmInterface.getActiveExperiment(strExperimentId);
		
		Vector<String> activeConditions = new Vector<String> (1);
		activeConditions = experiment.getAllActiveConditionIds();
		
		for(String condition : activeConditions){
			jComb_SFEC.addItem(new String (condition));
		}
		
		if(!activeConditions.isEmpty()) jComb_SFEC.setSelectedIndex(0);		
	}
	
/**
 * Only the condition box is checked, because a condition can be listed only after it was loaded
 * from a selected experiment.
 */
public void setUserComb() throws RemoteException, SQLException{
		
		jComb_User.removeAllItems();
		
		if(jComb_SFEC.getSelectedIndex() == -1) return;
		
		Vector<String> Users = new Vector<String> (1);
		String experimentId = jComb_SFE.getSelectedItem().toString();
		String conditionId = jComb_SFEC.getSelectedItem().toString();
		
		Users = ccmInterface.dbSFECTeam_getUserId_Players(experimentId, conditionId);
		for(String user: Users) {
			jComb_User.addItem(new String (user));			
		}
		
		if(!Users.isEmpty()) jComb_User.setSelectedIndex(0);		
	}
	
	/**
	 * Determines if experimenters have provided all the information for this step and if so executes.
	 */
	void jB_OK_actionPerformed(ActionEvent e) throws Exception {
		// If consistentProgress throws, dispose is skipped and the exception goes to the OK
		// adapter's handlers, so the frame stays open.
		consistentProgress();
		this.dispose();
	}

	void jB_Cancel_actionPerformed(ActionEvent e) {
	this.dispose();
	}

	JLabel jLabel7 = new JLabel();//drawn
	JLabel jLabel2 = new JLabel();//drawn
	JLabel jLabel1 = new JLabel();//drawn
	JLabel jLabel3 = new JLabel();//drawn
	
	JButton jB_OK = new JButton();//drawn
	JButton jB_Cancel = new JButton();//drawn
	
	JComboBox jComb_SFE = new JComboBox();//drawn 
	JComboBox jComb_SFEC = new JComboBox();
	JComboBox jComb_User = new JComboBox();
	
	
	private void jbInit() throws RemoteException, SQLException {
		// A null layout places every component only by the pixel bounds set below.
		this.getContentPane().setLayout( null );
		
		jComb_SFE.setBackground(SystemColor.info);
		jComb_SFE.setBounds(new Rectangle(205, 71, 131, 22));
		// Listeners are attached before any box is filled, so filling the experiment box at the
		// end of jbInit cascades into the other two boxes.
		jComb_SFE.addItemListener(new ConsistentProgressFrame_jComb_SFE_ItemListener(this));
		
		jComb_SFEC.setBackground(SystemColor.info);
		jComb_SFEC.setBounds(new Rectangle(205, 119, 131, 22));
		jComb_SFEC.addItemListener(new ConsistentProgressFrame_jComb_SFEC_ItemListener(this));
		
		jComb_User.setBackground(SystemColor.info);
		jComb_User.setBounds(new Rectangle(205, 168, 131, 22));		

		jLabel7.setText("User ID");
		jLabel7.setFont(new Font("Dialog", 1, 13));
		jLabel7.setBounds(new Rectangle(75, 172, 53, 17));
		
		jLabel2.setBounds(new Rectangle(31, 121, 141, 17));
		jLabel2.setText("Experiment Condition");
		jLabel2.setFont(new Font("Dialog", 1, 13));
		jLabel1.setBounds(new Rectangle(69, 74, 84, 20));
		jLabel1.setText("Experiment");
		jLabel1.setFont(new Font("SansSerif", Font.BOLD, 13));
		jLabel3.setBounds(new Rectangle(54, 34, 280, 17));
		jLabel3.setFont(new Font("Dialog", Font.BOLD, 14));
		jLabel3.setForeground(Color.red);
		jLabel3.setText("Make Experiment Progress Consistent");
		
		jB_OK.setFont(new Font("Dialog", Font.BOLD, 13));
		jB_OK.setForeground(Color.red);
		jB_OK.setText("OK");
		jB_OK.setBounds(new Rectangle(78, 235, 79, 27));
		jB_OK.addActionListener(new ConsistentProgressFrame_jB_OK_actionAdapter(this));
		
		jB_Cancel.setFont(new Font("Dialog", Font.BOLD, 13));
		jB_Cancel.setForeground(Color.red);
		jB_Cancel.setText("Cancel");
		jB_Cancel.setBounds(new Rectangle(228, 233, 79, 27));
		jB_Cancel.addActionListener(new ConsistentProgressFrame_jB_Cancel_actionAdapter(this));

		this.setTitle( "Consistent Progress Frame" );

		this.getContentPane().add( jComb_SFE, null);
		this.getContentPane().add( jComb_SFEC, null);
		this.getContentPane().add( jComb_User, null);
		
		this.getContentPane().add( jLabel1, null);
		this.getContentPane().add( jLabel2, null);
		this.getContentPane().add( jLabel7, null);
		
		this.getContentPane().add( jLabel3, null);
		
		this.getContentPane().add( jB_OK, null);
		this.getContentPane().add( jB_Cancel, null);
		
		this.setSize( new Dimension( 390, 305 ) );
		
		//Center the window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// The size is capped at the screen size so the centring offsets never go negative; a 390
		// by 305 frame on a 1920 by 1080 screen is placed at (765, 387).
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
			}
		 if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
			}
		 this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		
		//display frame.
		this.setVisible(true);
		this.setResizable(false);
		
		setSFEComb();
		
	}

}
