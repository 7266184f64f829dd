/*
 * Builds a fixed-layout form for adding a condition to an existing experiment. Two combo boxes
 * list experiment ids and condition specification ids read through the remote control-module
 * interface. Text fields take the new condition id, team size, team count and description. Both
 * boxes are filled at the end of jbInit, after the frame is shown. Create passes the collected
 * values to a single insert call and closes the window, while Cancel only closes it.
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
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * This class creates a new condition under an existing experiment.
 * 
 *
 */
public class CreateConditionFrame extends JFrame{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Remote interface for both the id lookups and the insert; it is assigned before jbInit, which
	 * queries it at its end.
	 */
	CentralControlModuleInterface ccmInterface;
	
	public CreateConditionFrame(CentralControlModuleInterface ccmint) throws RemoteException, SQLException {
		ccmInterface = ccmint;
		jbInit();
	}
	
	/**
	 * This method sets the Experiment Ids that the dropdown box
	 * on this JFrame displays.
	 * Pull experiment IDs from database.
	 */
	private void setExperimentIdCombo() throws RemoteException, SQLException{
		
		jComb_ExperimentIds.removeAllItems();
		
		Vector<String> allExperimentIds = new Vector<String> (1);
		allExperimentIds = ccmInterface.dbSFE_getExperimentIds();
		for(String experimentId: allExperimentIds){
			jComb_ExperimentIds.addItem(new String (experimentId));
		}
		// Index 0 is chosen only when ids came back; with none, the box stays unselected and
		// Create returns without inserting.
		if(!allExperimentIds.isEmpty()) jComb_ExperimentIds.setSelectedIndex(0);
		}
	
	/**
	 * This method sets the Condition Specification Ids that the dropdown box
	 * on this JFrame can display.
	 * Pull condition specification IDs from database.
	 */
	private void setConditionSpecificationIdCombo() throws RemoteException, SQLException{
	
		// Items are appended without clearing the box, so this relies on being run once, on the
		// empty box, as jbInit does.
		Vector<String> conditionSpecifications = ccmInterface.dbSFECSpec_getConditionSpecificationId();
		
		for(String conditionSpecification : conditionSpecifications){
			// The first item added to an empty box becomes selected automatically, so a
			// specification is chosen whenever the list is non-empty.
			jComb_ConditionSpecificationIds.addItem(conditionSpecification);
			}
	}
	
	/**
	 * This method will create a new condition under a chosen experiment, with a selected
	 * specification id, condition id, condition description, team size and team number input from the GUI component
	 */
	void jBtn_Create_actionPerformed(ActionEvent e) throws RemoteException, SQLException {
		// Both boxes must have a selection; the text fields are not checked, so an empty condition
		// id or description is passed on as an empty string.
		if (jComb_ExperimentIds.getSelectedIndex() == -1) return;
		if (jComb_ConditionSpecificationIds.getSelectedIndex() == -1) return;
		String sfe = jComb_ExperimentIds.getSelectedItem().toString();
		String sfec = jTF_SFECID.getText();
		String sfecspec = jComb_ConditionSpecificationIds.getSelectedItem().toString();
		String sfecdesc = jTA_Desc.getText();
		// Team size and team number are parsed as integers: text such as 3 gives 3, while empty or
		// non-numeric text throws NumberFormatException before anything is inserted.
		int teamsize = new Integer(jTF_TeamSize.getText());
		int teamnum = new Integer(jTF_TeamNum.getText());
		// One call creates the condition from all six values; the frame is disposed only if it
		// returns normally, so a failed insert leaves the form open with its input.
		ccmInterface.dbSFEC_INSERT_createCondition(sfe, sfec, sfecspec, sfecdesc, teamsize, teamnum);
		
		this.dispose();
		}

	void jBtn_Cancel_actionPerformed(ActionEvent e) {
		this.dispose();
		}

	void jComb_SFEID_actionPerformed(ActionEvent e) {
		}

	void jComb_SFECSpec_actionPerformed(ActionEvent e) {
		}

	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel(); 
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JButton jBtn_Create = new JButton();
	JButton jBtn_Cancel = new JButton();
	JComboBox jComb_ConditionSpecificationIds = new JComboBox();
	JComboBox jComb_ExperimentIds = new JComboBox();
	JTextArea jTA_Desc = new JTextArea();
	JTextField jTF_SFECID = new JTextField();
	JTextField jTF_TeamSize = new JTextField();
	JTextField jTF_TeamNum = new JTextField();
	JScrollPane jScrollPane1 = new JScrollPane();
	
	private void jbInit() throws RemoteException, SQLException{
	jLabel1.setFont(new Font("Dialog", 1, 14));
		jLabel1.setForeground(Color.blue);
		jLabel1.setText("SF Experiment ID");
		jLabel1.setBounds(new Rectangle(91, 39, 124, 19));
		// A null layout places each component only by the pixel bounds given here.
		this.getContentPane().setLayout( null );
		jComb_ConditionSpecificationIds.setBackground(UIManager.getColor("info"));
		jComb_ConditionSpecificationIds.setBounds(new Rectangle(285, 132, 125, 21));
		jComb_ConditionSpecificationIds.addActionListener(new NewSFECFrame_jComb_SFECSpec_actionAdapter(this));
		jComb_ExperimentIds.setBackground(UIManager.getColor("info"));
		jComb_ExperimentIds.setBounds(new Rectangle(284, 38, 125, 21));
		jComb_ExperimentIds.addActionListener(new NewSFECFrame_jComb_SFEID_actionAdapter(this));
		jTF_SFECID.setBackground(new Color(255, 255, 225));
		jTF_SFECID.setBounds(new Rectangle(284, 84, 122, 21));
		jTF_TeamSize.setBackground(new Color(255, 255, 225));
		jTF_TeamSize.setBounds(new Rectangle(167, 179, 47, 21));
		jTF_TeamNum.setBackground(new Color(255, 255, 225));
		jTF_TeamNum.setBounds(new Rectangle(355, 182, 49, 21));
		jTA_Desc.setBackground(SystemColor.info);
		jBtn_Create.setFont(new Font("SansSerif", Font.BOLD, 14));
		jBtn_Create.setForeground(Color.red);
		jBtn_Create.setText("Create");
		jBtn_Create.setBounds(new Rectangle(105, 391, 85, 27));
		jBtn_Create.addActionListener(new NewSFECFrame_jBtn_Create_actionAdapter(this));
		jBtn_Cancel.setFont(new Font("SansSerif", Font.BOLD, 14));
		jBtn_Cancel.setText("Cancel");
		jBtn_Cancel.setBounds(new Rectangle(303, 391, 87, 27));
		jBtn_Cancel.addActionListener(new NewSFECFrame_jBtn_Cancel_actionAdapter(this));
		jLabel2.setBounds(new Rectangle(78, 85, 180, 19));
		jLabel2.setText("SF Experiment Condition");
		jLabel2.setForeground(Color.blue);
		jLabel2.setFont(new Font("Dialog", 1, 14));
		jLabel3.setBounds(new Rectangle(67, 134, 204, 19));
		jLabel3.setText("SF Experiment Specification");
		jLabel3.setForeground(Color.blue);
		jLabel3.setFont(new Font("Dialog", 1, 14));
		jLabel4.setBounds(new Rectangle(86, 182, 71, 19));
		jLabel4.setText("Team Size");
		jLabel4.setForeground(Color.blue);
		jLabel4.setFont(new Font("Dialog", 1, 14));
		jLabel5.setBounds(new Rectangle(249, 183, 100, 19));
		jLabel5.setText("Team Number");
		jLabel5.setForeground(Color.blue);
		jLabel5.setFont(new Font("Dialog", 1, 14));
		jLabel6.setBounds(new Rectangle(82, 218, 87, 25));
		jLabel6.setText("Description");
		jLabel6.setForeground(Color.blue);
		jLabel6.setFont(new Font("Dialog", 1, 14));
		this.setTitle( "Create SF Experiment Condition" );
		jScrollPane1.setBounds(new Rectangle(115, 250, 318, 116));
		this.getContentPane().add( jTF_SFECID, null);
		this.getContentPane().add(jComb_ConditionSpecificationIds, null);
		this.getContentPane().add(jLabel3, null);
		this.getContentPane().add(jLabel2, null);
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(jComb_ExperimentIds, null);
		this.getContentPane().add(jLabel4, null);
		this.getContentPane().add(jTF_TeamSize, null);
		this.getContentPane().add(jLabel5, null);
		this.getContentPane().add(jTF_TeamNum, null);
		this.getContentPane().add(jBtn_Create, null);
		this.getContentPane().add(jLabel6, null);
		this.getContentPane().add(jBtn_Cancel, null);
		this.getContentPane().add(jScrollPane1, null);
		// The description area sits inside the scroll pane's viewport, so long text scrolls within
		// the 318 by 116 area instead of growing the form.
		jScrollPane1.getViewport().add( jTA_Desc, null);
		this.setSize( 520, 460 );
		//Center the window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// The size is capped at the screen so the centring offsets stay non-negative; a 520 by 460
		// frame on a 1280 by 1024 screen is placed at (380, 282).
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
			}
		 if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
			}
		 this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		
		//display frame
		
		this.setVisible(true);
		this.setResizable(false);
		
		// The lookups run after the frame is visible, so an exception here leaves the constructor
		// after the window is already on screen.
		setExperimentIdCombo();
		setConditionSpecificationIdCombo();
		}
	
	
	
}
