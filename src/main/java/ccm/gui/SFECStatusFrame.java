/*
 * Shows, for an active experiment condition picked through two cascading combos, the ids of its
 * active users, its active instances and its team-lock names, all read through the remote control
 * module interface. A SELECTED event on the experiment combo refills the condition combo, and one
 * on the condition combo calls displayStatus. displayStatus also serves to clear the three lists:
 * with no condition selected, it empties them and returns before any remote call. Refresh rebuilds
 * both combos and restores the earlier picks that are still listed.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;
import ccm.ConditionInterface;
import ccm.ExperimentInterface;
import ccm.UserInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import utilities.GUIExceptionHandler;

/**
 * Shows, for the selected active experiment condition, its active users, its active instances
 * and the teams holding a team lock.
 */
public class SFECStatusFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * Remote handle used for the experiment id list and for experiment lookups.
	 */
	CentralControlModuleInterface ccmint;

	/**
	 * Fills the experiment combo, which in turn fills the condition combo and loads the status of
	 * the first condition. The caller makes the frame visible.
	 */
	public SFECStatusFrame(CentralControlModuleInterface ccmint) throws RemoteException {
		this.ccmint = ccmint;
		jbInit();
	}

	/** Reloads the active experiment ids and keeps the selected experiment if still active. */
	private void setSFEComb() throws RemoteException {
		// Saved before removeAllItems drops the selection.
		Object selected = jCB_SFE.getSelectedItem();
		jCB_SFEC.removeAllItems();
		// With the condition combo just emptied, this call only clears the lists. It is needed
		// because emptying combos fires only DESELECTED events, which the listeners skip, so an
		// empty experiment list would otherwise leave the old status showing.
		displayStatus();
		jCB_SFE.removeAllItems();
		for (String experimentId : ccmint.getActiveExperimentIds()) {
			// The first id added to the empty combo is selected automatically, which fires
			// SELECTED and fills the condition combo.
			jCB_SFE.addItem(experimentId);
		}
		if (selected != null) {
			// An id that is no longer listed is ignored by the uneditable combo and the first
			// experiment stays. A different listed id fires the cascade again.
			jCB_SFE.setSelectedItem(selected);
		}
	}

	/** Reloads the active condition ids of the selected experiment. */
	public void setSFECComb() throws RemoteException {
		jCB_SFEC.removeAllItems();
		// Clears the lists, since emptying the condition combo does not reach displayStatus.
		displayStatus();
		ExperimentInterface experiment = getExperiment();
		// With no experiment selected, or a stopped one, the conditions and lists stay empty.
		if (experiment == null) {
			return;
		}
		// The first condition added becomes selected, which loads its status through the listener.
		for (String conditionId : experiment.getAllActiveConditionIds()) {
			jCB_SFEC.addItem(conditionId);
		}
	}

	/** Returns the selected experiment, or null if none is selected or it has been stopped. */
	private ExperimentInterface getExperiment() throws RemoteException {
		// -1 means the combo is empty.
		if (jCB_SFE.getSelectedIndex() == -1) {
			return null;
		}
		return ccmint.getActiveExperiment(jCB_SFE.getSelectedItem().toString());
	}

	/** Lists the active users, active instance ids and team lock ids of the selected condition. */
	public void displayStatus() throws RemoteException {
		// Cleared first, so each early return leaves all three lists empty rather than showing
		// another condition's data.
		jL_Users.setListData(new Vector<String>());
		jL_Instances.setListData(new Vector<String>());
		jL_TeamLocks.setListData(new Vector<String>());
		// Checked before getExperiment, so with no condition there is no remote call at all.
		if (jCB_SFEC.getSelectedIndex() == -1) {
			return;
		}
		ExperimentInterface experiment = getExperiment();
		if (experiment == null) {
			return;
		}
		ConditionInterface condition = experiment.getActiveCondition(jCB_SFEC.getSelectedItem().toString());
		// The condition may have been stopped since the combo was filled.
		if (condition == null) {
			return;
		}
		Vector<String> userIds = new Vector<String>();
		// Only the user ids are listed.
		for (UserInterface user : condition.getActiveUsers()) {
			userIds.add(user.getId());
		}
		jL_Users.setListData(userIds);
		// The id and lock-name collections from the condition go straight into the lists.
		jL_Instances.setListData(condition.getActiveInstanceIds());
		jL_TeamLocks.setListData(condition.getTeamLockNameList());
	}

	/** Reloads both combos, then reselects the condition if it is still active. */
	void jB_Refresh_actionPerformed(ActionEvent e) throws RemoteException {
		// Saved first because setSFEComb empties the condition combo.
		Object selected = jCB_SFEC.getSelectedItem();
		setSFEComb();
		if (selected != null) {
			// A listed id that differs from the auto-selected first condition fires displayStatus
			// for it. An unlisted id is ignored and the first condition stays.
			jCB_SFEC.setSelectedItem(selected);
		}
	}

	/**
	 * OK, like the window's close box, only disposes this frame.
	 */
	void jB_OK_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	JComboBox jCB_SFE = new JComboBox();
	JComboBox jCB_SFEC = new JComboBox();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JScrollPane jScrollPane2 = new JScrollPane();
	JScrollPane jScrollPane3 = new JScrollPane();
	JList jL_Users = new JList();
	JList jL_Instances = new JList();
	JList jL_TeamLocks = new JList();
	JButton jB_Refresh = new JButton();
	JButton jB_OK = new JButton();

	private void jbInit() throws RemoteException {
		// With a null layout, components sit at the absolute bounds set below, hence the
		// unresizable frame.
		this.getContentPane().setLayout(null);
		// Style 1 is Font.BOLD.
		jLabel1.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel1.setForeground(Color.red);
		jLabel1.setText("SF Experiment Condition Status");
		jLabel1.setBounds(new Rectangle(150, 25, 260, 24));
		jLabel2.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel2.setForeground(Color.blue);
		jLabel2.setText("Experiment");
		jLabel2.setBounds(new Rectangle(90, 72, 160, 17));
		jCB_SFE.setBackground(SystemColor.info);
		jCB_SFE.setBounds(new Rectangle(280, 70, 160, 21));
		jLabel3.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel3.setForeground(Color.blue);
		jLabel3.setText("Experiment Condition");
		jLabel3.setBounds(new Rectangle(90, 107, 170, 17));
		jCB_SFEC.setBackground(SystemColor.info);
		jCB_SFEC.setBounds(new Rectangle(280, 105, 160, 21));
		jLabel4.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel4.setForeground(Color.blue);
		jLabel4.setText("Active Users");
		jLabel4.setBounds(new Rectangle(30, 150, 150, 17));
		jScrollPane1.setBounds(new Rectangle(30, 175, 150, 160));
		jL_Users.setBackground(SystemColor.info);
		jLabel5.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel5.setForeground(Color.blue);
		jLabel5.setText("Instances");
		jLabel5.setBounds(new Rectangle(200, 150, 150, 17));
		jScrollPane2.setBounds(new Rectangle(200, 175, 150, 160));
		jL_Instances.setBackground(SystemColor.info);
		jLabel6.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel6.setForeground(Color.blue);
		jLabel6.setText("Team Locks");
		jLabel6.setBounds(new Rectangle(370, 150, 150, 17));
		jScrollPane3.setBounds(new Rectangle(370, 175, 150, 160));
		jL_TeamLocks.setBackground(SystemColor.info);
		jB_Refresh.setFont(new java.awt.Font("Dialog", 1, 14));
		jB_Refresh.setForeground(Color.red);
		jB_Refresh.setText("Refresh");
		jB_Refresh.setBounds(new Rectangle(130, 355, 97, 27));
		jB_Refresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					jB_Refresh_actionPerformed(e);
				} catch (RemoteException e1) {
					GUIExceptionHandler.handleRemoteExceptionCCM(SFECStatusFrame.this, e1);
				}
			}
		});
		jB_OK.setFont(new java.awt.Font("Dialog", 1, 14));
		jB_OK.setForeground(Color.red);
		jB_OK.setText("OK");
		jB_OK.setBounds(new Rectangle(320, 355, 97, 27));
		jB_OK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jB_OK_actionPerformed(e);
			}
		});
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("SF Experiment Condition Status");
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(jLabel2, null);
		this.getContentPane().add(jCB_SFE, null);
		this.getContentPane().add(jLabel3, null);
		this.getContentPane().add(jCB_SFEC, null);
		this.getContentPane().add(jLabel4, null);
		this.getContentPane().add(jScrollPane1, null);
		// Each list sits in its scroll pane's viewport so that long lists can scroll.
		jScrollPane1.getViewport().add(jL_Users, null);
		this.getContentPane().add(jLabel5, null);
		this.getContentPane().add(jScrollPane2, null);
		jScrollPane2.getViewport().add(jL_Instances, null);
		this.getContentPane().add(jLabel6, null);
		this.getContentPane().add(jScrollPane3, null);
		jScrollPane3.getViewport().add(jL_TeamLocks, null);
		this.getContentPane().add(jB_Refresh, null);
		this.getContentPane().add(jB_OK, null);
		this.setSize(new Dimension(560, 440));
		// Center the window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// Clamped so the centered location never goes negative; a 560x440 frame on a 1280x1024
		// screen lands at (360, 292).
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		this.setResizable(false);

		// Attached before filling, so selecting the first experiment already fills the condition
		// combo, and selecting the first condition already loads its status.
		jCB_SFE.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// A change fires DESELECTED and then SELECTED; reacting only to SELECTED loads
				// once per change.
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}
				// Checked exceptions cannot leave a listener, so they are reported through
				// GUIExceptionHandler. This also keeps a failing first load from aborting
				// construction.
				try {
					setSFECComb();
				} catch (RemoteException e1) {
					GUIExceptionHandler.handleRemoteExceptionCCM(SFECStatusFrame.this, e1);
				}
			}
		});
		jCB_SFEC.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}
				try {
					displayStatus();
				} catch (RemoteException e1) {
					GUIExceptionHandler.handleRemoteExceptionCCM(SFECStatusFrame.this, e1);
				}
			}
		});
		setSFEComb();
	}
}
