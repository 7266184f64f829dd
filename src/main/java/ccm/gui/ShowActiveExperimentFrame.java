/*
 * Lists the ids of the currently active experiments in a scrolled list: the constructor builds and
 * shows the window and then loads the ids, and Refresh reloads them from the central control
 * module on demand. OK disposes the frame.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;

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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * prints list of Experiments that are currently active
 */

public class ShowActiveExperimentFrame extends JFrame {
	 
	private static final long serialVersionUID = 1L;

	CentralControlModuleInterface ccmInterface;

	public ShowActiveExperimentFrame(CentralControlModuleInterface ccm1) throws RemoteException{
		ccmInterface = ccm1;
		jbInit();
	}

	void jBtn_OK_actionPerformed(ActionEvent e) {
		dispose();
	}

	void jBtn_Refresh_actionPerformed(ActionEvent e) throws RemoteException {
		setlist();
	}

	/**
	 * Each call fetches the ids anew and replaces the whole list model, so ids that are no longer
	 * active disappear on refresh.
	 */
	private void setlist() throws RemoteException {
		jL_SFEs.removeAll();
		Vector<String> SFEs = ccmInterface.getActiveExperimentIds();
		jL_SFEs.setListData(SFEs);
	}

	JLabel jLabel1 = new JLabel();

	JButton jBtn_OK = new JButton();

	JButton jBtn_Refresh = new JButton();

	JList jL_SFEs = new JList();

	JScrollPane jScrollPane1 = new JScrollPane();

	private void jbInit() throws RemoteException {

		// Null layout: components are positioned by the absolute pixel bounds given below.
		this.getContentPane().setLayout(null);
		jLabel1.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
		jLabel1.setForeground(Color.blue);
		jLabel1.setText("SF Experiment List");
		jLabel1.setBounds(new Rectangle(100, 29, 143, 25));
		jBtn_OK.setFont(new java.awt.Font("SansSerif", Font.BOLD, 14));
		jBtn_OK.setForeground(Color.red);
		jBtn_OK.setText("OK");
		jBtn_OK.setBounds(new Rectangle(189, 252, 86, 27));
		jBtn_OK.addActionListener(new ListSFEFrame_jBtn_OK_actionAdapter(this));
		this.setResizable(false);
		this.setTitle("List SF Experiments");
		jBtn_Refresh
				.addActionListener(new ListSFEFrame_jBtn_Refresh_actionAdapter(
						this));
		jBtn_Refresh.setBounds(new Rectangle(54, 253, 91, 27));
		jBtn_Refresh
				.addActionListener(new ListSFEFrame_jBtn_Refresh_actionAdapter(
						this));
		jBtn_Refresh.setText("Refresh");
		jBtn_Refresh.setForeground(Color.red);
		jBtn_Refresh.setFont(new java.awt.Font("SansSerif", Font.BOLD, 14));
		jScrollPane1.setBounds(new Rectangle(61, 80, 207, 152));
		jL_SFEs.setBackground(SystemColor.info);
		
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(jBtn_OK, null);
		this.getContentPane().add(jBtn_Refresh, null);
		this.getContentPane().add(jScrollPane1, null);
		jScrollPane1.getViewport().add(jL_SFEs, null);
		this.setSize(320, 350);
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
		// Loaded after the frame is visible; a RemoteException here propagates out of the
		// constructor.
		setlist();
	}
}
