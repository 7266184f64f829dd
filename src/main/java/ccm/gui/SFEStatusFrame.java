/*
 * Lists the active experiments in one combo and shows, for the one selected, the ids of its active
 * users and active conditions, read through the remote control module interface. A SELECTED event
 * on the combo calls displayStatus, which clears both lists and refills them from a fresh
 * experiment lookup. Refresh just reruns setSFEComb, which clears the lists, refills the combo and
 * restores the earlier pick if it is still listed.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;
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

/** Shows the active experiments and, for the selected one, its active users and conditions. */
public class SFEStatusFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * Remote handle used for the experiment id list and for experiment lookups.
	 */
	CentralControlModuleInterface ccmint;

	/**
	 * Fills the experiment combo; selecting its first item loads that experiment's status. The
	 * caller makes the frame visible.
	 */
	public SFEStatusFrame(CentralControlModuleInterface ccmint) throws RemoteException {
		this.ccmint = ccmint;
		jbInit();
	}

	/**
	 * Reloads the active experiment ids and keeps the selected experiment if it is still active.
	 * Both lists are cleared first, so they stay empty when no experiment is active.
	 */
	private void setSFEComb() throws RemoteException {
		// Saved before removeAllItems drops the selection.
		Object selected = jCB_SFE.getSelectedItem();
		jL_Users.setListData(new Vector<String>());
		jL_SFEC.setListData(new Vector<String>());
		jCB_SFE.removeAllItems();
		for (String experimentId : ccmint.getActiveExperimentIds()) {
			// The first id added to the empty combo is selected automatically, which fires
			// SELECTED and loads that experiment's status.
			jCB_SFE.addItem(experimentId);
		}
		if (selected != null) {
			// An unlisted id is ignored and the first experiment stays. A different listed id
			// loads that experiment's status instead. The same id fires nothing, since its status
			// is already loaded.
			jCB_SFE.setSelectedItem(selected);
		}
	}

	/** Lists the active users and active conditions of the selected experiment. */
	public void displayStatus() throws RemoteException {
		// Cleared first, so both early returns leave empty lists.
		jL_Users.setListData(new Vector<String>());
		jL_SFEC.setListData(new Vector<String>());
		// -1 means the combo is empty.
		if (jCB_SFE.getSelectedIndex() == -1) {
			return;
		}
		// Combo items are the id strings added by setSFEComb.
		ExperimentInterface experiment = ccmint.getActiveExperiment(jCB_SFE.getSelectedItem().toString());
		// The experiment may have been stopped since the combo was filled.
		if (experiment == null) {
			return;
		}
		Vector<String> userIds = new Vector<String>();
		for (UserInterface user : experiment.getActiveUsers()) {
			// Only the user ids are listed.
			userIds.add(user.getId());
		}
		jL_Users.setListData(userIds);
		// The condition id collection goes straight into the list.
		jL_SFEC.setListData(experiment.getAllActiveConditionIds());
	}

	void jB_Refresh_actionPerformed(ActionEvent e) throws RemoteException {
		// Reloading the combo is enough, because either the auto-selected first id or the restored
		// pick triggers displayStatus.
		setSFEComb();
	}

	void jB_OK_actionPerformed(ActionEvent e) {
		// OK, like the window's close box, only disposes this frame.
		this.dispose();
	}

	JComboBox jCB_SFE = new JComboBox();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JScrollPane jScrollPane2 = new JScrollPane();
	JList jL_Users = new JList();
	JList jL_SFEC = new JList();
	JButton jB_Refresh = new JButton();
	JButton jB_OK = new JButton();

	private void jbInit() throws RemoteException {
		// With a null layout, components sit at the absolute bounds set below, hence the
		// unresizable frame.
		this.getContentPane().setLayout(null);
		// Style 1 is Font.BOLD.
		jLabel1.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel1.setForeground(Color.red);
		jLabel1.setText("SF Experiment Status");
		jLabel1.setBounds(new Rectangle(140, 25, 200, 24));
		jLabel2.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel2.setForeground(Color.blue);
		jLabel2.setText("Experiment");
		jLabel2.setBounds(new Rectangle(60, 75, 120, 17));
		jCB_SFE.setBackground(SystemColor.info);
		jCB_SFE.setBounds(new Rectangle(220, 73, 160, 21));
		jLabel3.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel3.setForeground(Color.blue);
		jLabel3.setText("Active Users");
		jLabel3.setBounds(new Rectangle(40, 120, 160, 17));
		jScrollPane1.setBounds(new Rectangle(40, 145, 160, 170));
		jL_Users.setBackground(SystemColor.info);
		jLabel4.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel4.setForeground(Color.blue);
		jLabel4.setText("Active Conditions");
		jLabel4.setBounds(new Rectangle(250, 120, 160, 17));
		jScrollPane2.setBounds(new Rectangle(250, 145, 160, 170));
		jL_SFEC.setBackground(SystemColor.info);
		jB_Refresh.setFont(new java.awt.Font("Dialog", 1, 14));
		jB_Refresh.setForeground(Color.red);
		jB_Refresh.setText("Refresh");
		jB_Refresh.setBounds(new Rectangle(80, 335, 97, 27));
		jB_Refresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					jB_Refresh_actionPerformed(e);
				} catch (RemoteException e1) {
					GUIExceptionHandler.handleRemoteExceptionCCM(SFEStatusFrame.this, e1);
				}
			}
		});
		jB_OK.setFont(new java.awt.Font("Dialog", 1, 14));
		jB_OK.setForeground(Color.red);
		jB_OK.setText("OK");
		jB_OK.setBounds(new Rectangle(270, 335, 97, 27));
		jB_OK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jB_OK_actionPerformed(e);
			}
		});
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("SF Experiment Status");
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(jLabel2, null);
		this.getContentPane().add(jCB_SFE, null);
		this.getContentPane().add(jLabel3, null);
		this.getContentPane().add(jScrollPane1, null);
		jScrollPane1.getViewport().add(jL_Users, null);
		this.getContentPane().add(jLabel4, null);
		this.getContentPane().add(jScrollPane2, null);
		// Each list sits in its scroll pane's viewport so that long lists can scroll.
		jScrollPane2.getViewport().add(jL_SFEC, null);
		this.getContentPane().add(jB_Refresh, null);
		this.getContentPane().add(jB_OK, null);
		this.setSize(new Dimension(460, 420));
		// Center the window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// Clamped so the centered location never goes negative; a 460x420 frame on a 1280x1024
		// screen lands at (410, 302).
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		this.setResizable(false);

		// Attached before filling, so selecting the first experiment already loads its status.
		jCB_SFE.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Reacting only to SELECTED, not to the DESELECTED that precedes it, loads once
				// per change.
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}
				// Checked exceptions cannot leave a listener, so they are reported through
				// GUIExceptionHandler. This also keeps a failing first load from aborting
				// construction.
				try {
					displayStatus();
				} catch (RemoteException e1) {
					GUIExceptionHandler.handleRemoteExceptionCCM(SFEStatusFrame.this, e1);
				}
			}
		});
		setSFEComb();
	}
}
