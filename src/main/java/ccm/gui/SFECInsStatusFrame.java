/*
 * Lets an operator drill down from an active experiment to one of its active conditions, then to
 * one of that condition's active instances, and shows the instance's team members and its current
 * session and trial indexes. The three combos form a cascade. A SELECTED event on the experiment
 * combo refills the condition combo, one on the condition combo refills the instance combo, and
 * one on the instance combo reads the status through the remote control module interface. Each
 * refill first clears every combo and view below it, so nothing from an earlier pick survives an
 * empty list. Refresh rebuilds the cascade from the top and restores the earlier picks that are
 * still listed.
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
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.MalformedURLException;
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
import javax.swing.WindowConstants;

import utilities.GUIExceptionHandler;

/**
 * Shows, for the selected active instance (team) of an experiment condition, its members and its
 * current session and trial indexes.
 */
public class SFECInsStatusFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * Remote handle to the control module; the experiment lookups and the trial index read go
	 * through it.
	 */
	CentralControlModuleInterface ccmint;

	/**
	 * Fills the experiment combo, which cascades into the condition and instance combos. Failures
	 * while loading the first instance are reported by the listeners, not thrown. The caller makes
	 * the frame visible.
	 */
	public SFECInsStatusFrame(CentralControlModuleInterface ccmint) throws RemoteException {
		this.ccmint = ccmint;
		jbInit();
	}

	/** Reloads the active experiment ids and keeps the selected experiment if still active. */
	private void setSFEComb() throws RemoteException {
		// Read before clearing, since removeAllItems drops the selection.
		Object selected = jCB_SFE.getSelectedItem();
		// The lower combos and the status are cleared by hand because emptying a combo fires only
		// DESELECTED, which the listeners ignore. Without this, an empty experiment list would
		// leave the old conditions, instances and status on screen.
		jCB_SFEC.removeAllItems();
		jCB_Ins.removeAllItems();
		clearStatus();
		jCB_SFE.removeAllItems();
		// The first id added to the empty combo is selected automatically, which fires SELECTED
		// and starts the cascade.
		for (String experimentId : ccmint.getActiveExperimentIds()) {
			jCB_SFE.addItem(experimentId);
		}
		if (selected != null) {
			// The uneditable combo ignores an id that is no longer listed, so the first experiment
			// stays selected. A different listed id fires the cascade again.
			jCB_SFE.setSelectedItem(selected);
		}
	}

	/** Reloads the active condition ids of the selected experiment. */
	public void setSFECComb() throws RemoteException {
		jCB_SFEC.removeAllItems();
		// Emptying this combo never reaches displayStatus, so the instances and the status are
		// cleared here as well.
		jCB_Ins.removeAllItems();
		clearStatus();
		ExperimentInterface experiment = getExperiment();
		// With no experiment selected, or a stopped one, the lower combos stay empty.
		if (experiment == null) {
			return;
		}
		// The first condition added becomes selected and calls setInsComb through the listener.
		for (String conditionId : experiment.getAllActiveConditionIds()) {
			jCB_SFEC.addItem(conditionId);
		}
	}

	/** Reloads the active instance ids of the selected condition. */
	public void setInsComb() throws RemoteException {
		jCB_Ins.removeAllItems();
		clearStatus();
		ConditionInterface condition = getCondition();
		if (condition == null) {
			return;
		}
		// The first instance added becomes selected and calls displayStatus through the listener.
		for (String instanceId : condition.getActiveInstanceIds()) {
			jCB_Ins.addItem(instanceId);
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

	/** Returns the selected condition, or null if none is selected or it has been stopped. */
	private ConditionInterface getCondition() throws RemoteException {
		ExperimentInterface experiment = getExperiment();
		// Both levels must be selected; the experiment is looked up again on each call rather than
		// held.
		if (experiment == null || jCB_SFEC.getSelectedIndex() == -1) {
			return null;
		}
		return experiment.getActiveCondition(jCB_SFEC.getSelectedItem().toString());
	}

	/**
	 * Called before every refill and at the start of displayStatus, so an empty or failed lookup
	 * never leaves another instance's data showing.
	 */
	private void clearStatus() {
		jL_Members.setListData(new Vector<String>());
		jL_Session.setText("");
		jL_Trial.setText("");
	}

	/**
	 * Lists the members of the selected instance's team and shows its current session and trial
	 * indexes. Both are read from the database, as Instance.getSession returns the concrete
	 * Session class.
	 */
	public void displayStatus() throws RemoteException, SQLException,
			MalformedURLException, NotBoundException {
		// Cleared first, so each early return below leaves an empty status.
		clearStatus();
		ConditionInterface condition = getCondition();
		if (condition == null || jCB_Ins.getSelectedIndex() == -1) {
			return;
		}
		// The instance combo holds the ids as decimal strings; "3" is parsed back to 3, the int
		// form the condition and database lookups take.
		int instanceId = Integer.parseInt(jCB_Ins.getSelectedItem().toString());
		InstanceInterface instance = condition.getInstanceFromId(instanceId);
		// The instance may have stopped since the combo was filled.
		if (instance == null) {
			return;
		}
		Vector<String> userIds = new Vector<String>();
		// Members are looked up on the condition by instance id, and only their ids are listed.
		for (UserInterface user : condition.getTeamMembers(instanceId)) {
			userIds.add(user.getId());
		}
		jL_Members.setListData(userIds);
		// The session index is read first because the trial lookup is keyed by experiment id,
		// condition id, instance id and that session index.
		int sessionIndex = instance.db_getSessionIndex();
		int trialIndex = ccmint.dbSession_getCurrentTrialIndex(condition.getExperimentId(),
				condition.getId(), instanceId, sessionIndex);
		jL_Session.setText("" + sessionIndex);
		jL_Trial.setText("" + trialIndex);
	}

	/** Reloads all combos, then reselects the condition and instance if they are still active. */
	void jB_Refresh_actionPerformed(ActionEvent e) throws RemoteException {
		// Both picks are saved first because setSFEComb empties the condition and instance combos.
		Object selectedSFEC = jCB_SFEC.getSelectedItem();
		Object selectedIns = jCB_Ins.getSelectedItem();
		setSFEComb();
		if (selectedSFEC != null) {
			// A listed condition that differs from the auto-selected one fires setInsComb, so the
			// instances are refilled before the saved instance is reselected. An id that is no
			// longer listed is ignored and the first item stays.
			jCB_SFEC.setSelectedItem(selectedSFEC);
		}
		if (selectedIns != null) {
			// A changed instance selection fires displayStatus for that instance.
			jCB_Ins.setSelectedItem(selectedIns);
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
	JComboBox jCB_Ins = new JComboBox();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jL_Session = new JLabel();
	JLabel jL_Trial = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JList jL_Members = new JList();
	JButton jB_Refresh = new JButton();
	JButton jB_OK = new JButton();

	private void jbInit() throws RemoteException {
		// With a null layout, every component sits at the absolute bounds set below, which is why
		// the frame is unresizable.
		this.getContentPane().setLayout(null);
		// Style 1 is Font.BOLD.
		jLabel1.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel1.setForeground(Color.red);
		jLabel1.setText("SF Experiment Condition Instance Status");
		jLabel1.setBounds(new Rectangle(60, 25, 340, 24));
		jLabel2.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel2.setForeground(Color.blue);
		jLabel2.setText("Experiment");
		jLabel2.setBounds(new Rectangle(40, 72, 170, 17));
		jCB_SFE.setBackground(SystemColor.info);
		jCB_SFE.setBounds(new Rectangle(240, 70, 160, 21));
		jLabel3.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel3.setForeground(Color.blue);
		jLabel3.setText("Experiment Condition");
		jLabel3.setBounds(new Rectangle(40, 107, 170, 17));
		jCB_SFEC.setBackground(SystemColor.info);
		jCB_SFEC.setBounds(new Rectangle(240, 105, 160, 21));
		jLabel4.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel4.setForeground(Color.blue);
		jLabel4.setText("Instance (Team)");
		jLabel4.setBounds(new Rectangle(40, 142, 170, 17));
		jCB_Ins.setBackground(SystemColor.info);
		jCB_Ins.setBounds(new Rectangle(240, 140, 160, 21));
		jLabel5.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel5.setForeground(Color.blue);
		jLabel5.setText("Members");
		jLabel5.setBounds(new Rectangle(40, 185, 160, 17));
		jScrollPane1.setBounds(new Rectangle(40, 210, 160, 150));
		jL_Members.setBackground(SystemColor.info);
		jLabel6.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel6.setForeground(Color.blue);
		jLabel6.setText("Current Session");
		jLabel6.setBounds(new Rectangle(230, 212, 130, 17));
		jL_Session.setFont(new java.awt.Font("Dialog", 1, 14));
		jL_Session.setBounds(new Rectangle(370, 212, 50, 17));
		jLabel7.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel7.setForeground(Color.blue);
		jLabel7.setText("Current Trial");
		jLabel7.setBounds(new Rectangle(230, 247, 130, 17));
		jL_Trial.setFont(new java.awt.Font("Dialog", 1, 14));
		jL_Trial.setBounds(new Rectangle(370, 247, 50, 17));
		jB_Refresh.setFont(new java.awt.Font("Dialog", 1, 14));
		jB_Refresh.setForeground(Color.red);
		jB_Refresh.setText("Refresh");
		jB_Refresh.setBounds(new Rectangle(80, 380, 97, 27));
		jB_Refresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					jB_Refresh_actionPerformed(e);
				} catch (RemoteException e1) {
					GUIExceptionHandler.handleRemoteExceptionCCM(SFECInsStatusFrame.this, e1);
				}
			}
		});
		jB_OK.setFont(new java.awt.Font("Dialog", 1, 14));
		jB_OK.setForeground(Color.red);
		jB_OK.setText("OK");
		jB_OK.setBounds(new Rectangle(270, 380, 97, 27));
		jB_OK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jB_OK_actionPerformed(e);
			}
		});
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("SF Experiment Condition Instance Status");
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(jLabel2, null);
		this.getContentPane().add(jCB_SFE, null);
		this.getContentPane().add(jLabel3, null);
		this.getContentPane().add(jCB_SFEC, null);
		this.getContentPane().add(jLabel4, null);
		this.getContentPane().add(jCB_Ins, null);
		this.getContentPane().add(jLabel5, null);
		this.getContentPane().add(jScrollPane1, null);
		// The member list sits in the scroll pane's viewport so that a long team can scroll.
		jScrollPane1.getViewport().add(jL_Members, null);
		this.getContentPane().add(jLabel6, null);
		this.getContentPane().add(jL_Session, null);
		this.getContentPane().add(jLabel7, null);
		this.getContentPane().add(jL_Trial, null);
		this.getContentPane().add(jB_Refresh, null);
		this.getContentPane().add(jB_OK, null);
		this.setSize(new Dimension(460, 460));
		// Center the window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// The size is clamped to the screen so the centered location never goes negative; a
		// 460x460 frame on a 1280x1024 screen lands at (410, 282).
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		this.setResizable(false);

		// Attached before filling, so selecting the first item of a combo fills the next one and
		// the first instance's status is loaded during construction.
		jCB_SFE.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// A selection change fires DESELECTED for the old item and SELECTED for the new
				// one. Reacting only to SELECTED reloads once per change.
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}
				// A listener cannot throw checked exceptions, so they go to GUIExceptionHandler.
				// This is also why a failing first load does not abort construction.
				try {
					setSFECComb();
				} catch (RemoteException e1) {
					GUIExceptionHandler.handleRemoteExceptionCCM(SFECInsStatusFrame.this, e1);
				}
			}
		});
		jCB_SFEC.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}
				try {
					setInsComb();
				} catch (RemoteException e1) {
					GUIExceptionHandler.handleRemoteExceptionCCM(SFECInsStatusFrame.this, e1);
				}
			}
		});
		jCB_Ins.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}
				try {
					displayStatus();
				} catch (RemoteException e1) {
					GUIExceptionHandler.handleRemoteExceptionCCM(SFECInsStatusFrame.this, e1);
				} catch (SQLException e1) {
					GUIExceptionHandler.handleSQLException(SFECInsStatusFrame.this, e1);
				} catch (MalformedURLException e1) {
					GUIExceptionHandler.handleMalformedURLException(SFECInsStatusFrame.this, e1);
				} catch (NotBoundException e1) {
					GUIExceptionHandler.handleNotBoundException(SFECInsStatusFrame.this, e1);
				}
			}
		});
		setSFEComb();
	}
}
