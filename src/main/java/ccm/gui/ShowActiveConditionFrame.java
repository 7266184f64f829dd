/*
 * Shows the active condition ids of one active experiment: a combo lists the active experiment ids
 * from the central control module, and refresh looks up the selected experiment and puts its
 * active condition ids into the scrolled list. The combo's item listener is attached after the
 * frame is shown but before the combo is filled. The Refresh button calls refresh on demand, and
 * OK or closing the window disposes the frame.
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
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * 
 * <p>
 * Title: List the IDs of the active SF Experiment Condition
 * </p>
 */

public class ShowActiveConditionFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	CentralControlModuleInterface ccmInterface;

	public ShowActiveConditionFrame(CentralControlModuleInterface ccm1)
			throws RemoteException {
		ccmInterface = ccm1;
		jbInit();
	}

	/**
	 * Clears and refills the combo from the module's current active experiment ids; nothing is
	 * selected explicitly, but adding the first item to an empty model selects it.
	 */
	private void setSFEComb() throws RemoteException {
		jComb_ExperimentIds.removeAllItems();
		Vector<String> ActiveSFEs = ccmInterface.getActiveExperimentIds();
		for (String ExperimentId : ActiveSFEs) {
			jComb_ExperimentIds.addItem(new String(ExperimentId));
		}
	}

	/**
	 * Returns early, leaving the list as it was, when no experiment is selected. Otherwise the
	 * experiment is fetched anew on each call, so the list reflects the module's state at that
	 * moment rather than at construction.
	 */
	public void refresh() throws RemoteException {	
		if (jComb_ExperimentIds.getSelectedIndex() == -1)
			return;
		String experimentId = jComb_ExperimentIds.getSelectedItem().toString(); 
		
		ExperimentInterface experiment = ccmInterface.getActiveExperiment(experimentId);
		Vector<String> activeExperimentIds = experiment.getAllActiveConditionIds();
		
		jL_SFEC.removeAll();
		// Replaces the list's whole model with the condition ids just returned.
		jL_SFEC.setListData(activeExperimentIds);
	}

	void jComb_SFEID_actionPerformed(ActionEvent e) {
	}

	void jBtn_OK_actionPerformed(ActionEvent e) {
		dispose();
	}

	void jBtn_Refresh_actionPerformed(ActionEvent e) throws RemoteException {
		refresh();
	}

	JList jL_SFEC = new JList();

	JLabel jLabel1 = new JLabel();

	JLabel jLabel3 = new JLabel();

	JButton jBtn_OK = new JButton();

	JButton jBtn_Refresh = new JButton();

	JComboBox jComb_ExperimentIds = new JComboBox();

	JScrollPane jScrollPane1 = new JScrollPane();

	private void jbInit() throws RemoteException {

		jLabel1.setFont(new java.awt.Font("SansSerif", Font.BOLD, 14));
		jLabel1.setForeground(Color.blue);
		jLabel1.setText("List SF Experiment Condition");
		jLabel1.setBounds(new Rectangle(83, 28, 215, 17));
		this.getContentPane().setLayout(null);
		jComb_ExperimentIds.setBackground(SystemColor.info);
		jComb_ExperimentIds.setBounds(new Rectangle(178, 75, 125, 21));
		jComb_ExperimentIds
				.addActionListener(new ListSFECFrame_jComb_SFEID_actionAdapter(
						this));

		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("List SF Experiment Condition");
		jLabel3.setBounds(new Rectangle(35, 76, 129, 17));
		jLabel3.setText("SF Experiment ID");
		jLabel3.setForeground(Color.blue);
		jLabel3.setFont(new java.awt.Font("SansSerif", Font.BOLD, 14));
		jBtn_OK.setFont(new java.awt.Font("SansSerif", Font.BOLD, 14));
		jBtn_OK.setForeground(Color.red);
		jBtn_OK.setText("OK");
		jBtn_OK.setBounds(new Rectangle(220, 299, 85, 27));
		jBtn_OK.addActionListener(new ListSFECFrame_jBtn_OK_actionAdapter(
				this));

		jBtn_Refresh
				.addActionListener(new ListSFECFrame_jBtn_Refresh_actionAdapter(
						this));
		jBtn_Refresh.setBounds(new Rectangle(57, 298, 90, 27));
		jBtn_Refresh
				.addActionListener(new ListSFECFrame_jBtn_Refresh_actionAdapter(
						this));
		jBtn_Refresh.setText("Refresh");
		jBtn_Refresh.setForeground(Color.red);
		jBtn_Refresh.setFont(new java.awt.Font("SansSerif", Font.BOLD, 14));
		jScrollPane1.setBounds(new Rectangle(61, 122, 241, 158));
		jL_SFEC.setBackground(SystemColor.info);

		this.getContentPane().add(jComb_ExperimentIds, null);
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(jLabel3, null);
		this.getContentPane().add(jBtn_OK, null);
		this.getContentPane().add(jBtn_Refresh, null);
		this.getContentPane().add(jScrollPane1, null);
		// The list sits in the scroll pane's viewport, so a long id list scrolls within the
		// 241x158 pixel area.
		jScrollPane1.getViewport().add(jL_SFEC, null);
		this.setSize(new Dimension(380, 364));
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
		// Attached before setSFEComb, so the item events raised while filling the combo already
		// reach this listener.
		jComb_ExperimentIds
				.addItemListener(new ListSFECFrame_jComb_SFEID_ItemListener(
						this));
		// The first query to the module; a RemoteException here propagates out of the constructor.
		setSFEComb();
	}
}
