/*
 * Builds a fixed-layout Swing window for registering a user, with fields for user ID, password and
 * its reconfirmation, first and last name, gender, birthday as separate month, day and year boxes,
 * ethnicity and agent. The constructor keeps the CCM reference and runs jbInit, which gives every
 * component absolute pixel bounds on a content pane with no layout manager. jbInit also hooks the
 * Register and Cancel buttons to adapter classes that call back into this frame. Both handlers
 * close the window with dispose.
 */
package ccm.gui;

import ccm.CCM;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class RegisterFrame extends JFrame
{
	/**
	 * JFrame is Serializable, so a fixed version id keeps serialized forms of this frame
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	//================================================================================
	//
	//	instance data
	//
	//================================================================================

	CCM ccm;

	//================================================================================
	//
	//	constructors
	//
	//================================================================================

	public RegisterFrame(CCM ccm)
	{
		super();
		this.ccm = ccm;
		// The component fields further down are initialised after super() returns and before this
		// body runs, so they all exist by the time jbInit configures them.
		jbInit();
	}

	//================================================================================
	//
	//	instance methods
	//
	//================================================================================

	private void jbInit()
	{
		// Font style 1 is Font.BOLD; the user ID label is the only label drawn bold and red.
		jL_UserID.setFont(new java.awt.Font("Dialog", 1, 12));
		jL_UserID.setForeground(Color.red);
		jL_UserID.setText("User ID");
		jL_UserID.setBounds(new Rectangle(47, 34, 55, 17));
		// With a null layout the container never sizes or moves its children, so each component
		// stays wherever its setBounds rectangle puts it, and one without bounds would be
		// zero-sized.
		this.getContentPane().setLayout(null);
		jTextField1.setBackground(SystemColor.info);
		jTextField1.setText("jTextField1");
		jTextField1.setBounds(new Rectangle(130, 32, 98, 21));
		jLabel2.setForeground(Color.blue);
		jLabel2.setText("Frist Name");
		jLabel2.setBounds(new Rectangle(47, 132, 74, 17));
		jTF_firstname.setBackground(SystemColor.info);
		jTF_firstname.setBounds(new Rectangle(47, 161, 123, 21));
		jLabel3.setForeground(Color.blue);
		jLabel3.setText("Last Name");
		jLabel3.setBounds(new Rectangle(205, 132, 92, 17));
		jTF_lastname.setBackground(SystemColor.info);
		jTF_lastname.setBounds(new Rectangle(197, 161, 123, 21));
		jLabel4.setForeground(Color.blue);
		jLabel4.setText("Gender");
		jLabel4.setBounds(new Rectangle(49, 200, 41, 17));
		jLabel5.setForeground(Color.blue);
		jLabel5.setText("Birthday");
		jLabel5.setBounds(new Rectangle(183, 200, 68, 17));
		// The birthday row is three narrow fields split by two slash labels: month at x 182, day
		// at 230 and year at 279, all 21 pixels high at y 227.
		jTF_month.setBackground(SystemColor.info);
		jTF_month.setBounds(new Rectangle(182, 227, 36, 21));
		jLabel6.setText("/");
		jLabel6.setBounds(new Rectangle(222, 232, 3, 17));
		jTF_day.setBackground(SystemColor.info);
		jTF_day.setBounds(new Rectangle(230, 227, 37, 21));
		jLabel7.setBounds(new Rectangle(272, 231, 3, 17));
		jLabel7.setText("/");
		jTF_year.setBackground(SystemColor.info);
		jTF_year.setBounds(new Rectangle(279, 227, 54, 21));
		jLabel8.setForeground(Color.blue);
		jLabel8.setText("Ethnicity");
		jLabel8.setBounds(new Rectangle(50, 263, 69, 17));
		jTF_ethnicity.setBackground(SystemColor.info);
		jTF_ethnicity.setBounds(new Rectangle(49, 290, 290, 21));
		jLabel9.setForeground(Color.blue);
		jLabel9.setText("Agent");
		jLabel9.setBounds(new Rectangle(50, 322, 145, 17));
		jTF_agent.setBackground(SystemColor.info);
		jTF_agent.setBounds(new Rectangle(49, 350, 290, 21));
		jL_passwd.setForeground(Color.blue);
		jL_passwd.setText("Password");
		jL_passwd.setBounds(new Rectangle(51, 67, 61, 17));
		jTF_passwd.setBackground(SystemColor.info);
		jTF_passwd.setToolTipText("");
		jTF_passwd.setBounds(new Rectangle(48, 95, 121, 21));
		jLabel11.setForeground(Color.blue);
		jLabel11.setText("Reconfirm Password");
		jLabel11.setBounds(new Rectangle(199, 68, 118, 17));
		jTF_repasswd.setBackground(SystemColor.info);
		jTF_repasswd.setBounds(new Rectangle(199, 96, 120, 21));
		jButton1.setForeground(Color.red);
		jButton1.setText("Test");
		jButton1.setBounds(new Rectangle(263, 30, 60, 24));
		jBtn_Register.setFont(new java.awt.Font("SansSerif", 1, 12));
		jBtn_Register.setForeground(Color.red);
		jBtn_Register.setText("Register");
		jBtn_Register.setBounds(new Rectangle(66, 392, 83, 27));
		// Register clicks arrive through RegisterFrame_jBtn_Register_actionAdapter, which calls
		// jBtn_Register_actionPerformed on this frame.
		jBtn_Register.addActionListener(new RegisterFrame_jBtn_Register_actionAdapter(this));
		jBtn_Cancel.setFont(new java.awt.Font("SansSerif", 1, 12));
		jBtn_Cancel.setText("Cancel");
		jBtn_Cancel.setBounds(new Rectangle(226, 392, 86, 27));
		jBtn_Cancel.addActionListener(new RegisterFrame_jBtn_Cancel_actionAdapter(this));
		jComb_gender.setBackground(SystemColor.info);
		jComb_gender.setBounds(new Rectangle(50, 227, 95, 21));
		// jbInit sets no frame size and never calls setVisible, so the code that creates the frame
		// must do both before anything shows.
		this.setTitle("Register a new user");
		// Components are added with null constraints, which the null layout ignores; the order of
		// these calls only decides painting order where bounds overlap.
		getContentPane().add(jLabel3, null);
		getContentPane().add(jLabel2, null);
		getContentPane().add(jTF_lastname, null);
		getContentPane().add(jTF_month, null);
		getContentPane().add(jLabel6, null);
		getContentPane().add(jLabel7, null);
		getContentPane().add(jTF_passwd, null);
		getContentPane().add(jTF_repasswd, null);
		getContentPane().add(jTF_firstname, null);
		getContentPane().add(jL_passwd, null);
		getContentPane().add(jLabel11, null);
		getContentPane().add(jButton1, null);
		getContentPane().add(jL_UserID, null);
		getContentPane().add(jTextField1, null);
		getContentPane().add(jLabel4, null);
		getContentPane().add(jLabel5, null);
		getContentPane().add(jTF_day, null);
		getContentPane().add(jTF_year, null);
		getContentPane().add(jComb_gender, null);
		getContentPane().add(jLabel8, null);
		getContentPane().add(jTF_ethnicity, null);
		getContentPane().add(jLabel9, null);
		getContentPane().add(jTF_agent, null);
		getContentPane().add(jBtn_Cancel, null);
		getContentPane().add(jBtn_Register, null);
	}

	/**
	 * Reached through the Register adapter; like the Cancel handler it disposes the window,
	 * releasing its native resources.
	 */
	void jBtn_Register_actionPerformed(ActionEvent e)
	{
		this.dispose();
	}

	void jBtn_Cancel_actionPerformed(ActionEvent e)
	{
		this.dispose();
	}

	/**
	 * Each widget is created once here and reused; jbInit only configures and places these
	 * instances.
	 */
	JLabel jL_UserID = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jL_passwd = new JLabel();
	JLabel jLabel11 = new JLabel();
	JTextField jTF_lastname = new JTextField();
	JTextField jTF_month = new JTextField();
	JTextField jTF_day = new JTextField();
	JTextField jTF_year = new JTextField();
	JTextField jTF_ethnicity = new JTextField();
	JTextField jTF_agent = new JTextField();
	JTextField jTF_passwd = new JTextField();
	JTextField jTF_repasswd = new JTextField();
	JTextField jTF_firstname = new JTextField();
	JTextField jTextField1 = new JTextField();
	JButton jButton1 = new JButton();
	JButton jBtn_Register = new JButton();
	JButton jBtn_Cancel = new JButton();
	JComboBox jComb_gender = new JComboBox();
}
