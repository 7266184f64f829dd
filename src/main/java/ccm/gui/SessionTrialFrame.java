/*
 * Lets the operator pick an experiment, a condition and a test user from three chained combo
 * boxes, enter session and trial numbers, and on OK write them through the central control module
 * and delete the scores stored for that session and trial. Filling the experiment combo at the end
 * of construction raises item events that cascade: the experiment listener reloads conditions, the
 * condition listener reloads users, and the user listener preloads the current session and trial
 * indexes into the text fields. Each reload reads the selection of the combo above it, so the
 * combos must be filled in that order.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;
import ccm.UserInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * allows the experimenter to specify Session and Trial of a Team's test.
 */

public class SessionTrialFrame extends JFrame {
 
	private static final long serialVersionUID = 1L;

	/**
	 * Remote module used for every database read and write in this frame; it is assigned before
	 * jbInit runs because jbInit already queries it.
	 */
	CentralControlModuleInterface ccmInterface;

	public SessionTrialFrame(CentralControlModuleInterface ccmint)
			throws RemoteException, SQLException {
		ccmInterface = ccmint;
		// Builds, shows and populates the window; a failure of the first experiment query
		// propagates out of the constructor.
		jbInit();
	}
	
	/**
	 * Disposal comes only after the selection was written without an exception, so a thrown
	 * exception leaves the frame open for another try.
	 */
	void jB_OK_actionPerformed(ActionEvent e) throws RemoteException,
			SQLException, MalformedURLException, NotBoundException,
			UnknownHostException {
		setSessionTrial();
		dispose();
	}

	void jB_Cancel_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Clearing the combo deselects its item, and adding the first item to the empty model selects
	 * it; both raise item events that make the listener rebuild the condition combo. The explicit
	 * selection of index 0 changes nothing when the first item is already selected.
	 */
	private void setExperimentIdsComb() throws RemoteException, SQLException {
		jComb_ExperimentIds.removeAllItems();
		Vector<String> experimentIds = new Vector<String>();
		experimentIds = ccmInterface.dbSFE_getExperimentIds();
		for (String experimentId : experimentIds) {
			jComb_ExperimentIds.addItem(new String(experimentId));
		}
		if (!experimentIds.isEmpty()) {
			jComb_ExperimentIds.setSelectedIndex(0);
		}
	}

	public void setConditionIdsComb() throws RemoteException, SQLException {

		jComb_ConditionIds.removeAllItems();
		// With no experiment selected the condition combo stays empty; if a condition was selected
		// before, clearing it also empties the user combo through its listener.
		if (jComb_ExperimentIds.getSelectedIndex() == -1)
			return;

		String experimentId = jComb_ExperimentIds.getSelectedItem()
				.toString();
		Vector<String> conditionsIds = new Vector<String>();
		conditionsIds = ccmInterface
				.dbSFEC_getConditionIds(experimentId);
		for (String conditionId : conditionsIds) {
			jComb_ConditionIds.addItem(new String(conditionId));
		}
		if (!conditionsIds.isEmpty()) {
			jComb_ConditionIds.setSelectedIndex(0);
		}
	}

	public void setTestUserComb() throws RemoteException, SQLException {
		jComb_User.removeAllItems();
		// Users can only be queried with both an experiment and a condition selected; otherwise
		// the combo stays empty.
		if (jComb_ExperimentIds.getSelectedIndex() == -1)
			return;
		if (jComb_ConditionIds.getSelectedIndex() == -1)
			return;

		String experimentId = jComb_ExperimentIds.getSelectedItem()
				.toString();
		String conditionId = jComb_ConditionIds.getSelectedItem()
				.toString();
		Vector<UserInterface> users = new Vector<UserInterface>();
		users = ccmInterface.dbSFECTeam_getUserId_getAssignedTestUsers(experimentId,
				conditionId);
		for (UserInterface user : users) {
			// Only the user's id string is kept in the combo; setSessionTrial later passes that id
			// to the instance lookup.
			jComb_User.addItem(new String(user.getId()));
		}
		if (!users.isEmpty()) {
			jComb_User.setSelectedIndex(0);
		}
	}
	
	/**
	 * Does nothing unless all three combos have a selection. Session and trial are read from the
	 * text fields as decimal integers, e.g. "2" and "5". The instance id for the experiment,
	 * condition and user is looked up first because the index updates and the score deletion are
	 * all keyed by it.
	 */
	private void setSessionTrial() throws RemoteException, SQLException,
			MalformedURLException, NotBoundException, UnknownHostException {
		if (jComb_ExperimentIds.getSelectedIndex() == -1)
			return;
		if (jComb_ConditionIds.getSelectedIndex() == -1)
			return;
		if (jComb_User.getSelectedIndex() == -1)
			return;

		String experimentId = jComb_ExperimentIds.getSelectedItem()
				.toString();
		String conditionId = jComb_ConditionIds.getSelectedItem()
				.toString();
		String userId = jComb_User.getSelectedItem().toString();
		int sessionIndex = new Integer(jTF_Session.getText())
				.intValue();
		int trialIndex = new Integer(jTF_Trial.getText()).intValue();

		int instanceId = ccmInterface
				.dbSFECTeam_getInstanceId(experimentId,
						conditionId, userId);

		// The session index is stored before the trial index, whose call also takes that session
		// index.
		ccmInterface.setCurrentSessionIndexbyInstanceId(experimentId, conditionId, instanceId, sessionIndex);

		ccmInterface.setCurrentTrialIndexbyTeamIDandSNIndex(
				experimentId, conditionId, instanceId, sessionIndex,
				trialIndex);

		// delete scores of the chosen <session, trial>
		ccmInterface.dbScore_DELETE_fromSessionTrial(experimentId, conditionId, instanceId,
				sessionIndex, trialIndex);
	}

	/**
	 * Fills the two text fields with the instance's current session index and that session's
	 * current trial index, or with 0 and 0 when any combo lacks a selection. The trial lookup
	 * needs the session index just read, so the three queries run in this order.
	 */
	public void setDefaultSessionTrial() throws RemoteException,
			SQLException {
		if (jComb_ExperimentIds.getSelectedIndex() == -1
				|| jComb_ConditionIds.getSelectedIndex() == -1
				|| jComb_User.getSelectedIndex() == -1) {
			jTF_Session.setText((new Integer(0).toString()));
			jTF_Trial.setText((new Integer(0).toString()));

		} else {

			String experimentId = jComb_ExperimentIds
					.getSelectedItem().toString();
			String conditionId = jComb_ConditionIds.getSelectedItem()
					.toString();
			String userId = jComb_User.getSelectedItem().toString();

			int instanceId = ccmInterface
					.dbSFECTeam_getInstanceId(experimentId,
							conditionId, userId);
			int sessionIndex = ccmInterface
					.dbSFECInstance_getSessionIndex(experimentId,
							conditionId, instanceId);
			int trialIndex = ccmInterface
					.dbSession_getCurrentTrialIndex(experimentId,
							conditionId, instanceId, sessionIndex);

			jTF_Session.setText((new Integer(sessionIndex)
					.toString()));
			jTF_Trial.setText((new Integer(trialIndex).toString()));
		}

	}

	JLabel jLabel1 = new JLabel();

	JLabel jLabel2 = new JLabel();

	JLabel jLabel3 = new JLabel();

	JLabel jLabel4 = new JLabel();

	JLabel jLabel5 = new JLabel();

	JLabel jLabel6 = new JLabel();

	JButton jB_OK = new JButton();

	JButton jB_Cancel = new JButton();

	/**
	 * These three combos form the selection chain experiment, condition, user; jbInit attaches
	 * their item listeners.
	 */
	JComboBox jComb_ExperimentIds = new JComboBox();

	JComboBox jComb_ConditionIds = new JComboBox();

	JComboBox jComb_User = new JComboBox();

	/**
	 * Free text that setSessionTrial parses as integers; both start at "0".
	 */
	JTextField jTF_Session = new JTextField();

	JTextField jTF_Trial = new JTextField();

	private void jbInit() throws RemoteException, SQLException {

		// Null layout: every component is placed by the absolute pixel bounds set below.
		getContentPane().setLayout(null);
		jComb_ExperimentIds.setBackground(SystemColor.info);
		jComb_ExperimentIds.setBounds(new Rectangle(202, 81, 117, 24));
		jComb_ExperimentIds
				.addItemListener(new SnTrialFrame_jComb_SFE_ItemListener(
						this));
		jLabel1.setFont(new Font("SansSerif", Font.BOLD, 13));
		jLabel1.setText("Experiment");
		jLabel1.setBounds(new Rectangle(75, 81, 84, 20));
		jLabel2.setFont(new Font("Dialog", Font.BOLD, 13));
		jLabel2.setText("Experiment Condition");
		jLabel2.setBounds(new Rectangle(44, 133, 141, 17));
		jComb_ConditionIds.setBackground(SystemColor.info);
		jComb_ConditionIds.setBounds(new Rectangle(202, 131, 117, 24));
		jComb_ConditionIds
				.addItemListener(new SnTrialFrame_jComb_SFEC_ItemListener(
						this));
		jComb_User.setBackground(SystemColor.info);
		jComb_User.setBounds(new Rectangle(202, 181, 117, 24));
		jComb_User.addItemListener(new SnTrialFrame_jComb_User_ItemListener(
				this));
		jLabel3.setBounds(new Rectangle(68, 183, 81, 17));
		jLabel3.setFont(new Font("Dialog", Font.BOLD, 13));
		jLabel3.setText("Test User ID");
		jB_OK.setFont(new Font("Dialog", Font.BOLD, 13));
		jB_OK.setText("OK");
		jB_OK.setBounds(new Rectangle(77, 321, 79, 27));
		jB_OK.addActionListener(new SnTrialFrame_jB_OK_actionAdapter(this));
		jB_Cancel.setBounds(new Rectangle(254, 319, 79, 27));
		jB_Cancel
				.addActionListener(new SnTrialFrame_jB_Cancel_actionAdapter(
						this));
		jB_Cancel.setFont(new Font("Dialog", Font.BOLD, 13));
		jB_Cancel.setText("Cancel");
		jLabel4.setFont(new Font("Dialog", Font.BOLD, 13));
		jLabel4.setText("Session");
		jLabel4.setBounds(new Rectangle(83, 232, 58, 17));
		jTF_Session.setBackground(SystemColor.info);
		jTF_Session.setText("0");
		jTF_Session.setBounds(new Rectangle(202, 230, 117, 21));
		jTF_Trial.setBounds(new Rectangle(201, 277, 120, 21));
		jTF_Trial.setBackground(SystemColor.info);
		jTF_Trial.setText("0");
		jLabel5.setBounds(new Rectangle(92, 281, 32, 17));
		jLabel5.setFont(new Font("Dialog", Font.BOLD, 13));
		jLabel5.setText("Trial");
		jLabel6.setFont(new Font("Dialog", Font.BOLD, 15));
		jLabel6.setForeground(Color.red);
		jLabel6.setText("Specify Session and Trial for Test");
		jLabel6.setBounds(new Rectangle(77, 30, 250, 23));
		
		this.setTitle("Set Specific Session and Trial");
		this.getContentPane().add(jB_Cancel, null);
		this.getContentPane().add(jB_OK, null);
		this.getContentPane().add(jLabel6, null);
		this.getContentPane().add(jComb_ExperimentIds, null);
		this.getContentPane().add(jComb_ConditionIds, null);
		this.getContentPane().add(jComb_User, null);
		this.getContentPane().add(jTF_Session, null);
		this.getContentPane().add(jTF_Trial, null);
		this.getContentPane().add(jLabel4, null);
		this.getContentPane().add(jLabel5, null);
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(jLabel2, null);
		this.getContentPane().add(jLabel3, null);

		this.setSize(390, 410);
		// Center the window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);

		this.setVisible(true);
		this.setResizable(false);
		// Runs last, after the listeners are attached and the frame is visible, so filling the
		// experiment combo drives the whole cascade down to the session and trial fields.
		setExperimentIdsComb();
	}
}
