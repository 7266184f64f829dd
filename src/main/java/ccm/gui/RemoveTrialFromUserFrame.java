/*
 * Shows a centred window where one picks an experiment, one of its active conditions and a player,
 * then presses OK to bring that player's team progress in step. The combo boxes cascade: filling
 * the experiment combo fires its item listener, which refills the condition combo, whose listener
 * refills the user combo. Each filler therefore runs with whatever the combo above currently
 * selects. OK runs consistentProgress, which reads the team's current session and trial from
 * ccmInterface. When the team has finished that trial, it asks ccmInterface to advance to the next
 * one, and the frame then disposes.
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

public class RemoveTrialFromUserFrame extends JFrame
{
	private static final long serialVersionUID = 1L;
	//================================================================================
	//
	//	instance data
	//
	//================================================================================

	CentralControlModuleInterface ccmInterface;

	//================================================================================
	//
	//	constructors
	//
	//================================================================================

	public RemoveTrialFromUserFrame(CentralControlModuleInterface ccmint) throws RemoteException, SQLException
	{
		super();
		this.ccmInterface = ccmint;
		// jbInit already talks to ccmInterface when it fills the experiment combo, so its
		// RemoteException or SQLException escapes from this constructor.
		jbInit();
	}

	//================================================================================
	//
	//	instance methods
	//
	//================================================================================

	private void consistentProgress() throws Exception
	{
		//1. get selected Experiment
		if (jComb_SFE.getSelectedIndex() == -1 || jComb_SFEC.getSelectedIndex() == -1 || jComb_User.getSelectedIndex() == -1)
		{
			// Nothing to do unless all three combos have a selection; otherwise getSelectedItem
			// would return null and toString would throw.
			return;
		}
		String experimentId = jComb_SFE.getSelectedItem().toString();
		String conditionId = jComb_SFEC.getSelectedItem().toString();
		String userID = jComb_User.getSelectedItem().toString();

		if (experimentId.length() == 0 || conditionId.length() == 0 || userID.length() == 0)
		{
			return;
		}

		// Each lookup feeds the next: the user's team gives the instance id, the instance gives
		// its current session index, and instance plus session give the current trial index.
		int instanceId = ccmInterface.dbSFECTeam_getInstanceId(experimentId, conditionId, userID);
		int sessionIndex = ccmInterface.dbSFECInstance_getSessionIndex(experimentId, conditionId, instanceId);
		int trialIndex = ccmInterface.dbSession_getCurrentTrialIndex(experimentId, conditionId, instanceId, sessionIndex);
		String conditionSpecificationId = ccmInterface.dbSFEC_getConditionSpecificationId(experimentId, conditionId);
		String sessionSpecificationId = ccmInterface.dbSessionSpecSeq_getSessionSpecificationId(conditionSpecificationId, sessionIndex);
		Boolean done = ccmInterface.isTrialDonebyTeam(experimentId, conditionId, conditionSpecificationId, instanceId, sessionIndex,
				trialIndex);

		// done is a Boolean unboxed here, so a null answer would throw NullPointerException up to
		// the OK adapter's general handler.
		if (done)
		{
			// Only a finished trial triggers an update: a team at session 1 that has completed its
			// current trial 3 is moved on, otherwise nothing changes.
			ccmInterface.updateToNextSessionTrial(experimentId, conditionId, conditionSpecificationId, instanceId, sessionIndex,
					sessionSpecificationId, trialIndex);
		}

	}

	private void setSFEComb() throws RemoteException, SQLException
	{
		// Clearing fires a deselection item event, so the listener calls setSFECComb while this
		// combo is empty; that method then clears the condition combo and returns.
		jComb_SFE.removeAllItems();
		Vector<String> activeExperimentIds = new Vector<String>(1);
		activeExperimentIds = ccmInterface.getActiveExperimentIds();
		for (String experimentId : activeExperimentIds)
		{
			jComb_SFE.addItem(new String(experimentId));
		}
		// Ensures the first experiment is selected, which through the item listener fills the
		// condition combo and in turn the user combo.
		if (!activeExperimentIds.isEmpty())
		{
			jComb_SFE.setSelectedIndex(0);
		}
	}

	public void setSFECComb() throws RemoteException, SQLException
	{
		jComb_SFEC.removeAllItems();
		// No experiment is selected while the experiment combo is being cleared or refilled, so
		// the condition combo is left empty then.
		if (jComb_SFE.getSelectedIndex() == -1)
		{
			return;
		}
		String strExperimentId = jComb_SFE.getSelectedItem().toString();
		ExperimentInterface experiment = ccmInterface.getActiveExperiment(strExperimentId);
		Vector<String> activeConditions = new Vector<String>(1);
		activeConditions = experiment.getAllActiveConditionIds();
		for (String condition : activeConditions)
		{
			jComb_SFEC.addItem(new String(condition));
		}
		if (!activeConditions.isEmpty())
		{
			jComb_SFEC.setSelectedIndex(0);
		}
	}

	public void setUserComb() throws RemoteException, SQLException
	{
		jComb_User.removeAllItems();
		if (jComb_SFEC.getSelectedIndex() == -1)
		{
			return;
		}
		Vector<String> Users = new Vector<String>(1);
		// A selected condition implies a selected experiment, because setSFECComb empties the
		// condition combo whenever the experiment combo has no selection.
		String experimentId = jComb_SFE.getSelectedItem().toString();
		String conditionId = jComb_SFEC.getSelectedItem().toString();
		// Lists the player user ids recorded for teams under this experiment and condition; an
		// empty list leaves the user combo without a selection, which makes OK do nothing.
		Users = ccmInterface.dbSFECTeam_getUserId_Players(experimentId, conditionId);
		for (String user : Users)
		{
			jComb_User.addItem(new String(user));
		}
		if (!Users.isEmpty())
		{
			jComb_User.setSelectedIndex(0);
		}
	}

	public void setSessionComb() throws RemoteException, SQLException
	{
		if (jComb_Session.getSelectedIndex() == -1)
		{
			return;
		}
		Vector<String> sessions = new Vector<String>(1);
		String experimentId = jComb_SFE.getSelectedItem().toString();
		String conditionId = jComb_SFEC.getSelectedItem().toString();
		sessions = ccmInterface.dbSFECTeam_getUserId_Players(experimentId, conditionId);
		for (String user : sessions)
		{
			jComb_Session.addItem(new String(user));
		}
		if (!sessions.isEmpty())
		{
			jComb_Session.setSelectedIndex(0);
		}
	}

	void jB_OK_actionPerformed(ActionEvent e) throws Exception
	{
		// If consistentProgress throws, dispose is skipped and the window stays open after the
		// adapter reports the error.
		consistentProgress();
		this.dispose();
	}

	void jB_Cancel_actionPerformed(ActionEvent e)
	{
		this.dispose();
	}

	JLabel jLabel8 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JButton jB_OK = new JButton();
	JButton jB_Cancel = new JButton();
	JComboBox jComb_SFE = new JComboBox();
	JComboBox jComb_SFEC = new JComboBox();
	JComboBox jComb_User = new JComboBox();
	JComboBox jComb_Session = new JComboBox();

	private void jbInit() throws RemoteException, SQLException
	{
		getContentPane().setLayout(null);
		// Listeners are attached before setSFEComb runs at the end of jbInit, so the first fill
		// already cascades into the condition and user combos.
		jComb_SFE.addItemListener(new RemoveTrialFromUserFrame_jComb_SFE_ItemListener(this));
		jComb_SFEC.addItemListener(new RemoveTrialFromUserFrame_jComb_SFEC_ItemListener(this));
		jComb_SFE.setBackground(SystemColor.info);
		jComb_SFEC.setBackground(SystemColor.info);
		jComb_User.setBackground(SystemColor.info);
		jComb_SFE.setBounds(new Rectangle(205, 71, 131, 22));
		jComb_SFEC.setBounds(new Rectangle(205, 119, 131, 22));
		jComb_User.setBounds(new Rectangle(205, 168, 131, 22));
		jComb_Session.setBounds(new Rectangle(205, 218, 131, 22));
		jLabel3.setBounds(new Rectangle(54, 34, 280, 17));
		jLabel3.setFont(new Font("Dialog", 1, 14));
		jLabel3.setForeground(Color.red);
		jLabel3.setText("Make Experiment Progress Consistent");
		jLabel1.setBounds(new Rectangle(69, 74, 84, 20));
		jLabel1.setText("Experiment");
		jLabel1.setFont(new Font("SansSerif", 1, 13));
		jLabel2.setBounds(new Rectangle(31, 121, 141, 20));
		jLabel2.setText("Experiment Condition");
		jLabel2.setFont(new Font("Dialog", 1, 13));
		jLabel7.setText("User ID");
		jLabel7.setFont(new Font("Dialog", 1, 13));
		jLabel7.setBounds(new Rectangle(75, 171, 53, 20));
		jComb_Session.setBackground(SystemColor.info);
		jLabel8.setText("Session ID");
		jLabel8.setFont(new Font("Dialog", 1, 13));
		jLabel8.setBounds(new Rectangle(69, 221, 100, 20));
		jB_OK.setFont(new Font("Dialog", 1, 13));
		jB_OK.setForeground(Color.red);
		jB_OK.setText("OK");
		jB_OK.setBounds(new Rectangle(78, 435, 79, 27));
		jB_OK.addActionListener(new RemoveTrialFromUserFrame_jB_OK_actionAdapter(this));
		jB_Cancel.setFont(new Font("Dialog", 1, 13));
		jB_Cancel.setForeground(Color.red);
		jB_Cancel.setText("Cancel");
		jB_Cancel.setBounds(new Rectangle(228, 435, 79, 27));
		jB_Cancel.addActionListener(new RemoveTrialFromUserFrame_jB_Cancel_actionAdapter(this));
		this.setTitle("Consistent Progress Frame");
		this.getContentPane().add(jComb_SFE, null);
		this.getContentPane().add(jComb_SFEC, null);
		this.getContentPane().add(jComb_User, null);
		this.getContentPane().add(jComb_Session, null);
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(jLabel2, null);
		this.getContentPane().add(jLabel7, null);
		this.getContentPane().add(jLabel8, null);
		this.getContentPane().add(jLabel3, null);
		this.getContentPane().add(jB_OK, null);
		this.getContentPane().add(jB_Cancel, null);
		// Centring clamps the size to the screen, then uses half the spare space as the offset; on
		// a 1280 by 800 screen the 390 by 505 frame lands at (445, 147).
		setSize(new Dimension(390, 505));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
		{
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width)
		{
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		// The frame is shown before the combos are filled, so the remote calls in setSFEComb run
		// with the window already on screen.
		this.setVisible(true);
		this.setResizable(false);
		this.setSFEComb();
	}

}
