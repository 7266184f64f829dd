/*
 * Lists the registry names of the simulations held by the sim server manager and lets the user
 * remove one of them. The constructor stores the remote module and runs jbInit, which lays out,
 * centres and shows the frame before filling the list. OK removes the selected name through the
 * manager and rebuilds the list from a fresh query; Cancel closes the frame. Remote and host
 * lookup failures propagate out of these methods.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import sf.engine.SimulationInterface;

/** The gui that allows a Sim Server to be forced out. */

public class ForceSimServerOutFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Remote module; every refresh and every removal goes through its sim server manager.
	 */
	CentralControlModuleInterface ccmint;

	public ForceSimServerOutFrame(CentralControlModuleInterface ccmint)
			throws RemoteException, UnknownHostException {
		this.ccmint = ccmint;
		jbInit();
	}

	/**
	 * Populates ability to select Sim Server to be forced out.
	 * @throws RemoteException
	 * @throws UnknownHostException
	 */
	void setSimServerList() throws RemoteException, UnknownHostException {
		// Built fresh on each call and handed to setListData, which replaces the whole list model,
		// so repeated refreshes do not pile up entries.
		Vector<String> SimServerList = new Vector<String>(1);

		// Fetches the manager on every call, so the names reflect its current simulations; an
		// empty result leaves the list empty.
		for (SimulationInterface simulation : ccmint.getSimServerManagerInt().getSimulations()) {
			SimServerList.add(simulation.getRegistryName());
		}

		this.jL_SimServer.setListData(SimServerList);
	}

	/**
	 * Gets the selected sim server and forces it out then repopulates options.
	 * @param e - ActionEvent
	 * @throws RemoteException
	 * @throws UnknownHostException
	 */
	void jB_OK_actionPerformed(ActionEvent e) throws RemoteException,
			UnknownHostException {
		// With nothing selected the click does nothing, which also keeps the toString call below
		// from running on null.
		if (this.jL_SimServer.getSelectedValue() == null) {
			return;
		}
		// The list holds registry names, so the displayed name itself is the id sent for removal.
		String simulationId = this.jL_SimServer.getSelectedValue().toString();

		this.ccmint.getSimServerManagerInt().removeSimServer(simulationId);
		this.jL_SimServer.removeAll();
		// Re-queries the manager so the removed entry disappears; the frame stays open for further
		// removals.
		setSimServerList();
	}

	void jB_Cancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Holds registry name strings; single selection lets getSelectedValue identify exactly one
	 * server.
	 */
	JList jL_SimServer = new JList();
	JLabel jLabel1 = new JLabel();
	JButton jB_OK = new JButton();
	JButton jB_Cancel = new JButton();
	JScrollPane jScrollPane1 = new JScrollPane();

	private void jbInit() throws RemoteException, UnknownHostException {
		this.getContentPane().setLayout(null);
		jScrollPane1.setBounds(new Rectangle(37, 70, 235, 200));
		jLabel1.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel1.setForeground(Color.magenta);
		jLabel1.setToolTipText("");
		jLabel1.setText("Force SimServer Out");
		jLabel1.setBounds(new Rectangle(77, 27, 165, 24));
		jB_OK.setFont(new java.awt.Font("Dialog", 1, 14));
		jB_OK.setForeground(Color.blue);
		jB_OK.setMaximumSize(new Dimension(80, 30));
		jB_OK.setMinimumSize(new Dimension(80, 30));
		jB_OK.setPreferredSize(new Dimension(80, 30));
		jB_OK.setText("OK");
		jB_OK.setBounds(new Rectangle(47, 292, 78, 33));
		jB_OK.addActionListener(new ForceSimServerOutFrame_jB_OK_actionAdapter(
				this));
		jB_Cancel.setFont(new java.awt.Font("Dialog", 1, 14));
		jB_Cancel.setForeground(Color.red);
		jB_Cancel.setMaximumSize(new Dimension(80, 30));
		jB_Cancel.setMinimumSize(new Dimension(80, 30));
		jB_Cancel.setPreferredSize(new Dimension(80, 30));
		jB_Cancel.setText("Cancel");
		jB_Cancel.setBounds(new Rectangle(178, 290, 84, 35));
		jB_Cancel
				.addActionListener(new ForceSimServerOutFrame_jB_Cancel_actionAdapter(
						this));
		jL_SimServer.setBackground(SystemColor.info);
		jL_SimServer.setForeground(SystemColor.windowText);
		// 0 is ListSelectionModel.SINGLE_SELECTION.
		jL_SimServer.setSelectionMode(0);
		this.setTitle("Force SimServer Out");
		this.getContentPane().add(jScrollPane1, null);
		jScrollPane1.getViewport().add(jL_SimServer, null);
		this.getContentPane().add(jB_OK, null);
		this.getContentPane().add(jB_Cancel, null);
		this.getContentPane().add(jLabel1, null);
		this.setSize(305, 380);
		// Centres the frame; on a 1280x1024 screen the origin is ((1280-305)/2, (1024-380)/2) =
		// (487, 322).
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
		// Shown before the list is filled, so a failure in setSimServerList leaves a visible,
		// empty frame.
		this.setVisible(true);
		this.setResizable(false);
		setSimServerList();
	}

}
