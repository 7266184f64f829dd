/*
 * Shows a fixed-layout form for creating an experiment and writes it through the central control
 * module. The constructor stores the remote interface and calls jbInit, which places every
 * component at absolute bounds, centres and shows the frame, then fills both combo boxes:
 * threshold types from a fixed list and prerequisites from the condition specification ids the
 * module returns. Clicking Create asks the module whether the entered id exists, inserts the
 * record only when it does not, and then closes the form. Clicking Cancel just closes it. Remote
 * and SQL failures are not caught here and propagate to the callers.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**Creates a form for the creation of a new experiment */

public class CreateExperimentFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	CentralControlModuleInterface ccminterface;

	public CreateExperimentFrame( CentralControlModuleInterface ccminterface)
			throws RemoteException, SQLException {
		// Assigned before jbInit because setPrerequisite, which runs at the end of jbInit,
		// dereferences it; swapping these two lines would fail on the first query.
		this.ccminterface = ccminterface;
		jbInit();

	}

	/**
	 * Populates ability to set prerequisite for experiment that will be created.
	 * @throws RemoteException
	 * @throws SQLException
	 */
	private void setPrerequisite() throws RemoteException, SQLException {
		// The returned vector is changed in place below, and its entries become combo items in the
		// order the module returns them.
		Vector<String> conditionSpecificationIds = ccminterface
				.dbSFECSpec_getConditionSpecificationId();
		// A blank entry at index 0 is the first item added, so it becomes the selection and the
		// combo starts with nothing chosen. For ids [S1, S2] the items are ["", S1, S2], and
		// leaving the combo untouched sends "" as the prerequisite.
		conditionSpecificationIds.insertElementAt("", 0);
		for (String conditionSpecificationId : conditionSpecificationIds) {
			this.jComb_PrerequisiteSpec.addItem(conditionSpecificationId);
		}

	}

	/**
	 * Method that is called when the create button is clicked.
	 * Checks that the experiment id is not taken yet and, if so, adds the
	 * experiment data to the database; otherwise shows a warning.
	 * @param e - ActionEvent
	 * @throws RemoteException
	 * @throws SQLException
	 */
	void jBtn_Create_actionPerformed(ActionEvent e) throws RemoteException,
			SQLException {
		// The id is passed on exactly as typed; nothing here trims it or rejects an empty one.
		String experimentId = this.jTF_ExperimentId.getText();
		// The existence check and the insert are two separate remote calls, and the insert runs
		// only after a negative answer.
		if (ccminterface.dbSFE_doesExperimentExist(experimentId) == false) {
			String sponsor = this.jTF_Sponsor.getText();
			// Both combos get a blank first item in jbInit, which becomes their selection, so an
			// untouched combo yields the empty string.
			String prereq = this.jComb_PrerequisiteSpec.getSelectedItem()
					.toString();
			String thresholdtype = this.jComb_ThresholdType.getSelectedItem()
					.toString();
			// The minimal score goes out as raw text; no number parsing or range check happens
			// before the insert.
			String minscore = this.jTF_Threshold.getText();
			String desc = this.jTA_Desc.getText();

			// Arguments are positional, so their order must stay id, sponsor, prerequisite,
			// threshold type, minimal score, description.
			ccminterface.dbSFE_INSERT_createSFE(experimentId, sponsor, prereq,
					thresholdtype, minscore, desc);

			// The form closes only after the insert returns; if the insert throws, the exception
			// propagates and the form stays open with its input.
			this.dispose();
		} else {
			// On a duplicate id nothing is written and the form stays open, so the user can change
			// the id and click Create again.
			JOptionPane
					.showMessageDialog(
							new java.awt.Container(),
							"(SFE) Experiment ID already exist\nTry entering in another experiment ID",
							"Warning for NewSFECFrame",
							JOptionPane.WARNING_MESSAGE);
		}

	}

	/**
	 * Closes the form without writing anything to the module.
	 */
	void jBtn_Cancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Components are created with the frame and positioned in jbInit with absolute bounds, because
	 * the content pane uses a null layout.
	 */
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JTextField jTF_ExperimentId = new JTextField();
	JTextField jTF_Sponsor = new JTextField();
	JTextField jTF_Threshold = new JTextField();
	JTextArea jTA_Desc = new JTextArea();
	JButton jBtn_Create = new JButton();
	JButton jBtn_Cancel = new JButton();
	JComboBox jComb_PrerequisiteSpec = new JComboBox();
	JComboBox jComb_ThresholdType = new JComboBox();
	JScrollPane jScrollPane1 = new JScrollPane();

	/**
	 * Meant to run once per frame, from the constructor; it adds components, listeners and combo
	 * items without clearing earlier ones.
	 */
	private void jbInit() throws RemoteException, SQLException {
		jLabel1.setFont(new java.awt.Font("SansSerif", 1, 14));
		jLabel1.setForeground(Color.blue);
		jLabel1.setText("New SF Experiment ID");
		jLabel1.setBounds(new Rectangle(36, 42, 158, 17));
		this.setTitle("Create SF Experiment");
		// With a null layout each component appears only where its setBounds puts it; a directly
		// added component without bounds would have zero size.
		this.getContentPane().setLayout(null);
		jTF_ExperimentId.setBackground(UIManager.getColor("info"));
		jTF_ExperimentId.setBounds(new Rectangle(257, 38, 152, 21));
		jLabel2.setBounds(new Rectangle(82, 82, 66, 17));
		jLabel2.setText("Sponsor");
		jLabel2.setForeground(Color.blue);
		jLabel2.setFont(new java.awt.Font("SansSerif", 1, 14));
		jLabel3.setBounds(new Rectangle(71, 122, 89, 17));
		jLabel3.setText("Prerequisite");
		jLabel3.setForeground(Color.blue);
		jLabel3.setFont(new java.awt.Font("SansSerif", 1, 14));
		jLabel4.setBounds(new Rectangle(62, 201, 103, 17));
		jLabel4.setText("Minimal Score");
		jLabel4.setForeground(Color.blue);
		jLabel4.setFont(new java.awt.Font("SansSerif", 1, 14));
		jLabel5.setBounds(new Rectangle(71, 242, 85, 17));
		jLabel5.setText("Description");
		jLabel5.setForeground(Color.blue);
		jLabel5.setFont(new java.awt.Font("SansSerif", 1, 14));
		jTF_Sponsor.setBackground(UIManager.getColor("info"));
		jTF_Sponsor.setBounds(new Rectangle(257, 79, 152, 21));
		jTF_Threshold.setBackground(UIManager.getColor("info"));
		jTF_Threshold.setBounds(new Rectangle(255, 201, 152, 21));
		jTA_Desc.setBackground(new Color(255, 255, 225));
		jBtn_Create.setFont(new java.awt.Font("SansSerif", 1, 14));
		jBtn_Create.setForeground(Color.red);
		jBtn_Create.setText("Create");
		jBtn_Create.setBounds(new Rectangle(104, 385, 85, 27));
		jBtn_Create.addActionListener(new NewSFEFrame_jBtn_Create_actionAdapter(
				this));
		jBtn_Cancel.setFont(new java.awt.Font("Dialog", 1, 14));
		jBtn_Cancel.setText("Cancel");
		jBtn_Cancel.setBounds(new Rectangle(322, 385, 85, 27));
		jBtn_Cancel.addActionListener(new NewSFEFrame_jBtn_Cancel_actionAdapter(
				this));
		jComb_PrerequisiteSpec.setBackground(new Color(255, 255, 225));
		jComb_PrerequisiteSpec.setBounds(new Rectangle(257, 120, 152, 21));
		jComb_ThresholdType.setBounds(new Rectangle(256, 160, 152, 21));
		jComb_ThresholdType.setBackground(new Color(255, 255, 225));
		jLabel6.setFont(new java.awt.Font("SansSerif", 1, 14));
		jLabel6.setForeground(Color.blue);
		jLabel6.setText("Threshold Type");
		jLabel6.setBounds(new Rectangle(60, 161, 119, 17));
		jScrollPane1.setBounds(new Rectangle(168, 244, 276, 117));
		this.getContentPane().add(jTF_ExperimentId, null);
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(jLabel2, null);
		this.getContentPane().add(jLabel3, null);
		this.getContentPane().add(jTF_Sponsor, null);
		this.getContentPane().add(jComb_PrerequisiteSpec, null);
		this.getContentPane().add(jLabel4, null);
		this.getContentPane().add(jTF_Threshold, null);
		this.getContentPane().add(jLabel5, null);
		this.getContentPane().add(jBtn_Create, null);
		this.getContentPane().add(jBtn_Cancel, null);
		this.getContentPane().add(jComb_ThresholdType, null);
		this.getContentPane().add(jLabel6, null);
		this.getContentPane().add(jScrollPane1, null);
		// The description area has no bounds of its own; the scroll pane's viewport sizes it.
		jScrollPane1.getViewport().add(jTA_Desc, null);
		this.setSize(520, 450);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// getSize returns a copy, so clamping affects only the centring arithmetic and the frame
		// keeps 520x450. On a 1280x400 screen the height becomes 400, which gives y = 0.
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		// Centres the frame; on a 1920x1080 screen the origin is ((1920-520)/2, (1080-450)/2) =
		// (700, 315).
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		// The frame is shown before the combos are filled, so it is already visible if the
		// prerequisite query below throws.
		this.setVisible(true);
		this.setResizable(false);
		// The blank first threshold type lets the form be submitted with no type chosen, which
		// sends the empty string.
		this.jComb_ThresholdType.addItem("");
		this.jComb_ThresholdType.addItem("Total");
		this.jComb_ThresholdType.addItem("Points");
		this.jComb_ThresholdType.addItem("Control");
		this.jComb_ThresholdType.addItem("Velocity");
		// Runs last and is the only step of jbInit that contacts the module.
		this.setPrerequisite();
	}

}
