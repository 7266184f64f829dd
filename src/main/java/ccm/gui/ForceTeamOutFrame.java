/*
 * Drives a cascading selection for removing a team from an active experiment condition through the
 * central control module. jbInit lays out and centres the frame, registers listeners on both
 * combos and on the team list, and fills the experiment combo, but does not make the frame
 * visible. Each level reads the selection above it: conditions need an experiment, teams need an
 * experiment and a condition, and members and removal also need a team. Each method returns early
 * when a selection is missing. Remove stops the team's instance if one exists, clears its lock,
 * refreshes the team list and closes the frame.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;
import ccm.ConditionInterface;
import ccm.ExperimentInterface;
import ccm.InstanceInterface;
import ccm.UserInterface;

import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.JList;
import javax.swing.JScrollPane;

/**Creates a gui that allows one to select an active team to be force out */
public class ForceTeamOutFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * Remote module, queried afresh at every step, so each list shows the module's state at the
	 * time of the call.
	 */
	CentralControlModuleInterface ccmint;

	public ForceTeamOutFrame(CentralControlModuleInterface ccmint)
			throws RemoteException {
		this.ccmint = ccmint;
		jbInit();
	}

	/**
	 * Populates ability to select active experiments for force out.
	 * @throws RemoteException
	 */
	private void setSFEComb() throws RemoteException {
		// Clearing first lets the method be called again without duplicating experiments.
		this.jCB_SFE.removeAllItems();
		Vector<String> activeExperimentIds = ccmint.getActiveExperimentIds();

		for (String experimentId : activeExperimentIds) {
			// The first item added to the empty combo becomes its selection, and the item listener
			// registered in jbInit receives the resulting events.
			this.jCB_SFE.addItem(new String(experimentId));
		}
	}

	/**
	 * Populates ability to select active conditions for chosen experiment.
	 * @throws RemoteException
	 */
	public void setConditionComb() throws RemoteException {
		this.jCB_SFEC.removeAllItems();
		// -1 means the experiment combo has no selection, so the condition combo is left empty.
		if (jCB_SFE.getSelectedIndex() == -1) {
			return;
		}
		String experimentIdSelected = this.jCB_SFE.getSelectedItem().toString();
		ExperimentInterface experiment = ccmint
				.getActiveExperiment(experimentIdSelected);
		Vector<String> activeExperiments = experiment
				.getAllActiveConditionIds();

		for (String experimentId : activeExperiments) {
			this.jCB_SFEC.addItem(new String(experimentId));
		}
	}

	/**
	 * Collects the ids of the active instances and the locked teams of the condition.
	 * @param condition - ConditionInterface
	 * @throws RemoteException
	 */
	private Vector<String> setActiveTeams(ConditionInterface condition)
			throws RemoteException {
		// The result is the union of active instance ids and team lock names, instance ids first;
		// for [3, 5] and [5, 7] it is [3, 5, 7].
		Vector<String> result = new Vector<String>(1);
		result = mergeVector(condition.getActiveInstanceIds(), condition
				.getTeamLockNameList());
		return result;
	}

	/**
	 * Helper method which adds to base every element of extra it does not
	 * already contain.
	 * @param base - vector that receives the elements
	 * @param extra - elements to add
	 * @return base
	 */
	private Vector<String> mergeVector(Vector<String> base,
			Vector<String> extra) {
		// Both vectors must be non-null. Each element of extra is added only if absent, so a
		// repeat inside extra is added once, while duplicates already in base stay. base is
		// changed in place and returned.
		for (String element : extra) {
			// contains scans base on every check, so the cost grows with the product of the two
			// sizes.
			if (base.contains(element) == false)
				base.add(element);
		}
		return base;
	}

	/**
	 * Ensures an experiment and a condition are selected and, if so, lists
	 * the team ids that are working on the experiment condition.
	 */
	public void displayTeam() throws RemoteException {
		// Cleared first, so a missing selection leaves an empty list instead of the teams of the
		// previous condition.
		jL_Team.setListData(new Vector<String>());
		if (jCB_SFE.getSelectedIndex() == -1) {
			return;
		}
		if (jCB_SFEC.getSelectedIndex() == -1) {
			return;
		}
		String experimentId = this.jCB_SFE.getSelectedItem().toString();
		String conditionId = this.jCB_SFEC.getSelectedItem().toString();
		ExperimentInterface experiment = ccmint
				.getActiveExperiment(experimentId);
		ConditionInterface condition = experiment
				.getActiveCondition(conditionId);
		// Entries are strings; displayMembers and removeTeam later parse the selected one as an
		// int team id.
		Vector<String> ActiveTeams = setActiveTeams(condition);
		this.jL_Team.setListData(ActiveTeams);

	}

	/**
	 * Displays members of the team that was just selected. 
	 * @throws RemoteException
	 * @throws MalformedURLException
	 * @throws SQLException
	 * @throws NotBoundException
	 */
	public void displayMembers() throws RemoteException, MalformedURLException,
			SQLException, NotBoundException {
		// Cleared first, so the members of the previous team do not remain when a check below
		// fails.
		jL_Members.setListData(new Vector<String>());
		// All three selections are required; if any is missing, the call ends with the members
		// list empty.
		if (jL_Team.isSelectionEmpty()) {
			return;
		}
		if (jCB_SFE.getSelectedIndex() == -1) {
			return;
		}
		if (jCB_SFEC.getSelectedIndex() == -1) {
			return;
		}
		String experimentId = this.jCB_SFE.getSelectedItem().toString();
		String conditionId = this.jCB_SFEC.getSelectedItem().toString();
		String teamIdSelected = this.jL_Team.getSelectedValue().toString();
		ExperimentInterface experiment = this.ccmint
				.getActiveExperiment(experimentId);
		ConditionInterface condition = experiment
				.getActiveCondition(conditionId);
		// The selected entry must parse as an int, e.g. "12" gives 12. A non-numeric entry makes
		// new Integer throw NumberFormatException, which is unchecked and not declared.
		int teamId = new Integer(teamIdSelected).intValue();
		// Members are shown by user id, in the order the condition returns them.
		Vector<UserInterface> users = condition.getTeamMembers(teamId);
		Vector<String> userIDs = new Vector<String>();
		for (UserInterface user : users) {
			userIDs.add(user.getId());
		}
		this.jL_Members.setListData(userIDs);

	}

	/**
	 * Stops the selected team's instance, if there is one, and removes its
	 * team lock, then refreshes the active teams list.
	 * @throws RemoteException
	 * @throws MalformedURLException
	 * @throws NotBoundException
	 * @throws UnknownHostException
	 */
	public void removeTeam() throws RemoteException, MalformedURLException,
			NotBoundException, UnknownHostException {
		// If any selection is missing the call does nothing: no instance is stopped and no lock is
		// removed.
		if (jL_Team.isSelectionEmpty()) {
			return;
		}
		if (jCB_SFE.getSelectedIndex() == -1) {
			return;
		}
		if (jCB_SFEC.getSelectedIndex() == -1) {
			return;
		}
		String experimentId = this.jCB_SFE.getSelectedItem().toString();
		String conditionId = this.jCB_SFEC.getSelectedItem().toString();
		String teamIdSelected = this.jL_Team.getSelectedValue().toString();
		ExperimentInterface experiment = ccmint
				.getActiveExperiment(experimentId);
		ConditionInterface condition = experiment
				.getActiveCondition(conditionId);
		int teamId = new Integer(teamIdSelected).intValue();
		// A null instance skips the stop step; the lock is still removed below.
		InstanceInterface instance = condition.getInstanceFromId(teamId);
		if (instance != null) {
			instance.stopInstance();	
		}
		// Runs after stopping the instance; if stopInstance throws, the lock stays and the lists
		// are not refreshed.
		condition.removeTeamLockbyTeamID(teamId);
		jL_Members.removeAll();

		// Rebuilds the team list from the module so the removed team no longer appears.
		displayTeam();
	}

	/**
	 * Method to remove team and dispose of gui.
	 * @param e - ActionEvent
	 * @throws RemoteException
	 * @throws MalformedURLException
	 * @throws NotBoundException
	 * @throws UnknownHostException
	 */
	void jB_Remove_actionPerformed(ActionEvent e) throws RemoteException,
			MalformedURLException, NotBoundException, UnknownHostException {
		// The frame is disposed even when removeTeam returns early because nothing is selected. If
		// removeTeam throws, dispose is skipped and the frame stays open.
		this.removeTeam();
		this.dispose();
	}

	void jB_Cancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Selection chain: experiment combo, condition combo, team list, members list; each lower
	 * widget is filled from the selection of the one above it.
	 */
	JComboBox jCB_SFE = new JComboBox();
	JComboBox jCB_SFEC = new JComboBox();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JButton jB_Remove = new JButton();
	JButton jB_Cancel = new JButton();
	JLabel jLabel4 = new JLabel();
	JList jL_Team = new JList();
	JScrollPane jScrollPane2 = new JScrollPane();
	JList jL_Members = new JList();
	JLabel jLabel5 = new JLabel();

	private void jbInit() throws RemoteException {
		this.getContentPane().setLayout(null);
		jCB_SFE.setBackground(SystemColor.info);
		jCB_SFE.setBounds(new Rectangle(237, 99, 125, 21));
		// Registered before setSFEComb fills the combo, so this listener also receives the
		// selection events caused by the initial fill.
		jCB_SFE
				.addItemListener(new ForceTeamOutFrame_jCB_SFE_ItemListener(this));
		jCB_SFEC.setBounds(new Rectangle(235, 143, 125, 21));
		jCB_SFEC
				.addItemListener(new ForceTeamOutFrame_jCB_SFEC_ItemListener(this));
		jLabel1.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel1.setForeground(Color.red);
		jLabel1.setText("Force Team Out of Experiment Condition");
		jLabel1.setBounds(new Rectangle(52, 34, 317, 24));
		jLabel2.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel2.setForeground(Color.blue);
		jLabel2.setText("Experiment");
		jLabel2.setBounds(new Rectangle(77, 102, 85, 17));
		jLabel3.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel3.setForeground(Color.blue);
		jLabel3.setText("Experiment Condition");
		jLabel3.setBounds(new Rectangle(49, 143, 152, 17));
		jScrollPane1.setBounds(new Rectangle(39, 224, 161, 132));
		jB_Remove.setFont(new java.awt.Font("Dialog", 1, 14));
		jB_Remove.setForeground(Color.red);
		jB_Remove.setText("Remove");
		jB_Remove.setBounds(new Rectangle(80, 378, 94, 27));
		jB_Remove
				.addActionListener(new ForceTeamOutFrame_jB_Remove_actionAdapter(
						this));
		jB_Cancel.setFont(new java.awt.Font("Dialog", 1, 14));
		jB_Cancel.setForeground(Color.red);
		jB_Cancel.setText("Cancel");
		jB_Cancel.setBounds(new Rectangle(239, 377, 97, 27));
		jB_Cancel.addActionListener(new ForceTeamOutFrame_jB_Cancel_actionAdapter(
				this));
		jLabel4.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel4.setForeground(Color.blue);
		jLabel4.setText("Team ");
		jLabel4.setBounds(new Rectangle(40, 189, 52, 17));
		jL_Team.setBackground(SystemColor.info);
		jL_Team
				.addListSelectionListener(new ForceTeamOutFrame_jL_Team_ListSelectionListener(
						this));
		jScrollPane2.setBounds(new Rectangle(246, 224, 152, 131));
		jL_Members.setBackground(SystemColor.info);
		jLabel5.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel5.setForeground(Color.blue);
		jLabel5.setText("Members");
		jLabel5.setBounds(new Rectangle(250, 190, 71, 17));
		this.setCursor(null);
		this.setTitle("Froce Team Out Frame");
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(jB_Cancel, null);
		this.getContentPane().add(jB_Remove, null);
		this.getContentPane().add(jLabel4, null);
		this.getContentPane().add(jScrollPane1, null);
		jScrollPane1.getViewport().add(jL_Team, null);
		this.getContentPane().add(jCB_SFEC, null);
		this.getContentPane().add(jCB_SFE, null);
		this.getContentPane().add(jLabel3, null);
		this.getContentPane().add(jLabel2, null);
		this.getContentPane().add(jScrollPane2, null);
		this.getContentPane().add(jLabel5, null);
		jScrollPane2.getViewport().add(jL_Members, null);
		// setSize comes before getSize, so the centring uses 450x460; on a 1280x1024 screen the
		// origin is (415, 282).
		this.setSize(new Dimension(450, 460));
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

		// Fills the experiment combo last, once layout and listeners are in place; the frame is
		// still hidden at this point.
		setSFEComb();

	}

}
