/*
 * Shows a fixed-size sign-up form that collects a new user's details and registers them through a
 * remote user manager looked up in the RMI registry. The constructor adds a window-close listener,
 * lays out the components with absolute bounds in jbInit, then makes the frame visible, centered
 * within the PlayerViewer's dimensions. The shared BooleanLock is the only link back to the
 * caller. A successful sign-up, a Cancel click or closing the window each set its value to true
 * and call notifyAll while holding its monitor, which wakes any thread waiting on it. A user ID
 * that already exists produces a warning dialog and leaves the lock unset, so the form stays open
 * for another try.
 */
package pvm;

import ccm.UserManager;
import ccm.UserManagerInt;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import remoteregistry.RemoteRMIRegistry;

import utilities.GUIExceptionHandler;

/** 
 * SignUpFrame lets a new user create an account before he can use the program
 * 
 */
public class SignUpFrame extends JFrame
{
   private static final long serialVersionUID = 1L;
   
   /** Width of the frame */
   int Width = 400;
   /** Height of the frame */
   int Height = 470;
   
   /** PlayerViewer instance which created this frame */
   private final PlayerViewer pv;
   
   /** Lock that is set and notified when the user signs up successfully,
    * cancels or closes the frame */
   BooleanLock lock;
   
   /**
    *  Show this frame window on the screen, centered within PlayerViewer's size
    *
    */
   private void showFrame()
   {
   		System.out.println("in showframe");
      // The size is set before setVisible, so the frame first appears at its final 400x470 size.
      this.setSize(Width,Height);
      // Centers within the viewer's area, not the screen; for example, if WIDTH were 800 and
      // HEIGHT 600, the top-left would land at (200, 65). A viewer dimension smaller than the
      // frame gives a negative coordinate.
      this.setLocation((pv.WIDTH-Width)/2,(pv.HEIGHT-Height)/2);
      this.setVisible( true );
   }
   
   /**
    *  Construct a frame window , show the window , monitor it
    *
    */
   SignUpFrame(PlayerViewer viewer , BooleanLock signupLock)
   {
   	   pv = viewer;
   	   lock = signupLock;
   	   String temp = pv.toString()+" "+lock.toString();
   	   System.out.println(temp );
   		// Closing the window counts as finishing, just like Cancel: the lock is set and every
   		// waiter is woken, so a thread blocked until sign-up ends is released either way.
   		this.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e)
		  	{
		  		// value is written and notifyAll is called inside synchronized(lock) because
		  		// Object.notifyAll requires holding that monitor. A waiter that rechecks value
		  		// under the same monitor then sees the update.
		  		synchronized(lock)
		  		{
		  			lock.value=true;
		  			lock.notifyAll();
		  		}		  			
		  	}});
   		
         // Components are created and placed before showFrame makes the frame visible, so it
         // appears complete.
         jbInit();
      showFrame();
   }
   
   /**
    * When user cliks on the signup button this method is called
    * Action - after creating a new user , signup 
    * @param e ActionEvent
    * @throws SQLException 
    * @throws RemoteException 
    * @throws NotBoundException 
    * @throws MalformedURLException 
    * @throws UnknownHostException 
    */
   void jButtonSignup_actionPerformed(ActionEvent e) throws RemoteException, SQLException, MalformedURLException, NotBoundException, UnknownHostException 
   {
	   String ssn = new String( jSSNField.getText() );	   
	   String Agent = new String( jAgentField.getText() );		   
	   // The gender combo is built from the non-empty F/M array, so it always has a selection and
	   // toString yields "F" or "M".
	   String Gender = new String( jGenderComboBox.getSelectedItem().toString() );
	   String username = new String( jUIDField.getText() );		   
	   String LastName = new String( jLNameField.getText() );
	   // getPassword returns a char array, which the String constructor turns into text.
	   String Password = new String( jpwdField.getPassword());
	   String FirstName = new String( jFNameField.getText() );
	   String Ethnicity = new String( jEthnicityField.getText() );	   	   
	   String Permission = new String("");
	   boolean prevexist = false;
	   
	   boolean signupsuccess=false ;
	   // The user manager is looked up again on every click. Any declared exception from the
	   // lookup, exists or signup propagates out of this method to the SignUp button listener,
	   // which reports it.
	   UserManagerInt userManagar = (UserManagerInt)RemoteRMIRegistry.lookup(UserManager.getPath());
	   prevexist = userManagar.exists(username);			   
	   
	   // Only an ID the manager does not already know goes on to signup; a duplicate takes the
	   // warning branch.
	   if(!prevexist)
	   {
		   // If signup throws, signupsuccess stays false and the lock is not released, so the form
		   // stays open.
		   userManagar.signup(username, FirstName, LastName, Gender, Ethnicity, Agent, Permission, Password, ssn);
		   signupsuccess=true; 
	   }
	   else
	   {
		   // A null parent centers the dialog on the screen rather than over this frame. The lock
		   // is left unset, so the user can change the ID and click again.
		   JOptionPane.showMessageDialog(null, 
       			   "Invalid UserID: already exists!", 
       			   "Error Message", JOptionPane.WARNING_MESSAGE);
			   
	   }
	   //signup successful , now release the waiting thread
	   if(signupsuccess)
	   {
		   // This is the same release as Cancel and window close, so value alone does not tell the
		   // caller which of the three ended the form.
		   synchronized(lock)
		   {
			   lock.value=true;
			   lock.notifyAll();
		   }
	   }
	   
	   
   }
   
   /**
    * When user cliks on the cancel button this method is called
    * Action - the lock is set and waiting threads are notified
    * @param e ActionEvent
    */
   void jButtonCancel_actionPerformed(ActionEvent e)
   {
	   // Cancel makes no remote call; it only releases the waiting thread.
	   synchronized(lock)
	   {
		   lock.value=true;
		   lock.notifyAll();
	   }

   }   
      
   /** List of fixed combo box elements */
   String[] gender = { "F", "M" };
   /** List of fixed combo box elements */
   String[] months = { "Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec" };
   /** List of fixed combo box elements */
   String[] dates = {  "01", "02", "03", "04", "05", "06", "07", "08", "09", "10","11", "12", 
		   				"13", "14", "15", "16", "17", "18", "19", "20", "21", "22","23", "24", 
		   				"25", "26", "27", "28", "29", "30", "31"};
   
   
   
   // Declare all the buttons , text fields , labels , combo boxes
   /** Push button */
   JButton jButtonSignup = new JButton();
   /** Push button */
   JButton jButtonCancel = new JButton();
   /** Label */
   JLabel jBirthDateLabel = new JLabel();
   /** Label */
   JLabel jEthnicityLabel = new JLabel();
   /** Label */
   JLabel jGenderLabel = new JLabel();
   /** Label */
   JLabel jAgentLabel = new JLabel();
   /** Label */
   JLabel jUIDLabel = new JLabel();
   /** Label */
   JLabel jSSNLabel = new JLabel();
   /** Label */
   JLabel jFNameLabel = new JLabel();
   /** Label */
   JLabel jLNameLabel = new JLabel();
   /** Label */
   JLabel jPermLabel = new JLabel();
   /** Label */
   JLabel jpwdLabel = new JLabel();
   /** Text Box */
   JTextField jEthnicityField = new JTextField();
   /** Text Box */
   JTextField jAgentField = new JTextField();
   /** Text Box */
   JTextField jUIDField = new JTextField();
   /** Text Box */
   JTextField jSSNField = new JTextField();
   /** Text Box */
   JTextField jFNameField = new JTextField();
   /** Text Box */
   JTextField jLNameField = new JTextField();
   /** Text Box */
   JTextField jPermField = new JTextField();
   /** Combo Box */
   JComboBox jGenderComboBox = new JComboBox(gender);
   /** Combo Box */
   JComboBox jMonthComboBox = new JComboBox(months);
   /** Combo Box */
   JComboBox jDateComboBox = new JComboBox(dates);
   /** Combo Box */
   JComboBox jYearComboBox = new JComboBox();
   /** Password Field */
   JPasswordField jpwdField = new JPasswordField();
   
   /**
    *  This method lays out all the components of the frame on the frame surface
    */
   private void jbInit()  
   {
	   // With a null layout, each component is placed only by its setBounds call. Rows are 37
	   // pixels apart starting at y=20 (20, 57, 94, … 316), with labels at x=20 and fields at
	   // x=158, so inserting a row means shifting every row below it.
	   this.getContentPane().setLayout(null);
       // Resizing is disabled, so the fixed size set in showFrame stays matched to the absolute
       // positions.
       this.setResizable(false);
       this.setTitle("Sign Up");    
       System.out.println("in signup 1");
       	    
       
       
         
         jSSNField.setBounds(new Rectangle(158, 20, 200, 27));
         jSSNLabel.setBounds(new Rectangle(20, 20, 120, 27));
         jSSNLabel.setText("Social Security No.:");
         jSSNLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
         // Right alignment ends each label's text at the right edge of its 120-wide box, at x=140,
         // 18 pixels before the field column.
         jSSNLabel.setHorizontalAlignment(SwingConstants.RIGHT);
         jSSNLabel.setDisplayedMnemonic('0');
         // Font style 1 is Font.BOLD; every label and both buttons use bold 12-point Dialog.
         jSSNLabel.setFont(new java.awt.Font("Dialog", 1, 12));
         jUIDField.setBounds(new Rectangle(158, 57, 200, 27));
         jUIDLabel.setBounds(new Rectangle(20, 57, 120, 27));
         jUIDLabel.setText("User ID:");
         jUIDLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
         jUIDLabel.setHorizontalAlignment(SwingConstants.RIGHT);
         jUIDLabel.setDisplayedMnemonic('0');
         jUIDLabel.setFont(new java.awt.Font("Dialog", 1, 12));         
         jFNameField.setBounds(new Rectangle(158, 94, 200, 27));
         jFNameLabel.setBounds(new Rectangle(20, 94, 120, 27));
         jFNameLabel.setText("First Name:");
         jFNameLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
         jFNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
         jFNameLabel.setDisplayedMnemonic('0');
         jFNameLabel.setFont(new java.awt.Font("Dialog", 1, 12));         
         jLNameField.setBounds(new Rectangle(158, 131, 200, 27));
         jLNameLabel.setBounds(new Rectangle(20, 131, 120, 27));
         jLNameLabel.setText("Last Name:");
         jLNameLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
         jLNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
         jLNameLabel.setDisplayedMnemonic('0');
         jLNameLabel.setFont(new java.awt.Font("Dialog", 1, 12));
         
         
         jGenderComboBox.setBounds(new Rectangle(158, 168, 56, 27));
         jGenderLabel.setBounds(new Rectangle(20, 168, 120, 27));
         jGenderLabel.setFont(new java.awt.Font("Dialog", 1, 12));
         jGenderLabel.setDisplayedMnemonic('0');
         jGenderLabel.setHorizontalAlignment(SwingConstants.RIGHT);
         jGenderLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
         jGenderLabel.setText("Gender:");
         
         
         // Month, day and year sit side by side on one row at x=158, 217 and 280, each 56 pixels
         // wide.
         jMonthComboBox.setBounds(new Rectangle(158,205,56,27));
         jDateComboBox.setBounds(new Rectangle(217,205,56,27));
         jYearComboBox.setToolTipText("");
         jYearComboBox.setBounds(new Rectangle(280,205,56,27));
         
         // Adds the years 1900 through 2009 inclusive, 110 items in all, boxed as Integer; 1900 is
         // the initial selection.
         for( int i=1900; i<2010; i++ )
        	 jYearComboBox.addItem(new Integer(i));
         
         jBirthDateLabel.setBounds(new Rectangle(20, 205, 120, 27));
         jBirthDateLabel.setText("Birth Date:");
         jBirthDateLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
         jBirthDateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
         jBirthDateLabel.setDisplayedMnemonic('0');
         jBirthDateLabel.setFont(new java.awt.Font("Dialog", 1, 12));

         
         jAgentField.setBounds(new Rectangle(158,242,180,27));
         jAgentLabel.setBounds(new Rectangle(20, 242, 120, 27));
         jAgentLabel.setText("Temporary Agency:");
         jAgentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
         jAgentLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
         jAgentLabel.setDisplayedMnemonic('0');
         jAgentLabel.setFont(new java.awt.Font("Dialog", 1, 12));
         
         
         jEthnicityField.setBounds(new Rectangle(158,279,109,27));
         jEthnicityLabel.setBounds(new Rectangle(20, 279, 120, 27));
         jEthnicityLabel.setText("Ethnicity:");
         jEthnicityLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
         jEthnicityLabel.setHorizontalAlignment(SwingConstants.RIGHT);
         jEthnicityLabel.setDisplayedMnemonic('0');
         jEthnicityLabel.setFont(new java.awt.Font("Dialog", 1, 12));
         
         jpwdField.setBounds(new Rectangle(158,316,109,27));
         jpwdLabel.setBounds(new Rectangle(20, 316, 120, 27));
         jpwdLabel.setText("Password:");
         jpwdLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
         jpwdLabel.setHorizontalAlignment(SwingConstants.RIGHT);
         jpwdLabel.setDisplayedMnemonic('0');
         jpwdLabel.setFont(new java.awt.Font("Dialog", 1, 12));
                
          
         jButtonSignup.setFont(new java.awt.Font("Dialog", 1, 12));
         jButtonSignup.setText("SignUp");
         jButtonSignup.setBounds(new Rectangle(74, 370, 80, 30));
         // Each checked exception from the sign-up handler is caught by type and passed to
         // GUIExceptionHandler. Inside this anonymous class, this refers to the ActionListener,
         // not the frame.
         jButtonSignup.addActionListener(new java.awt.event.ActionListener() 
         { public void actionPerformed(ActionEvent e) 
        	 { try {
				jButtonSignup_actionPerformed(e);
			} catch (RemoteException e1) {
				GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
			} catch (SQLException e1) {
				GUIExceptionHandler.handleSQLException(this,e1);
			} catch (MalformedURLException e1) {				
				GUIExceptionHandler.handleMalformedURLException(this, e1);
			} catch (NotBoundException e1) {				
				GUIExceptionHandler.handleNotBoundException(this, e1);
			} catch (UnknownHostException e1) {				
				GUIExceptionHandler.handleUnknownHostException(this, e1);
			}
          } 
         });
         jButtonCancel.setFont(new java.awt.Font("Dialog", 1, 12));
         jButtonCancel.setText("Cancel");
         jButtonCancel.setBounds(new Rectangle(233, 370, 80, 30));
         jButtonCancel.addActionListener(new java.awt.event.ActionListener() 
         { public void actionPerformed(ActionEvent e) 
           { jButtonCancel_actionPerformed(e);
          } 
         });
         
                  
         // Components appear only once added to the content pane. None of the rectangles overlap,
         // so the order of the add calls does not change what is shown.
         this.getContentPane().add(jSSNLabel, null);
         this.getContentPane().add(jSSNField, null);
         this.getContentPane().add(jUIDLabel, null);
         this.getContentPane().add(jUIDField, null);
         this.getContentPane().add(jFNameLabel, null);
         this.getContentPane().add(jFNameField, null);
         this.getContentPane().add(jLNameLabel, null);
         this.getContentPane().add(jLNameField, null);
         
         this.getContentPane().add(jGenderLabel, null);
         this.getContentPane().add(jGenderComboBox, null);
         
         this.getContentPane().add(jBirthDateLabel, null);
         this.getContentPane().add(jMonthComboBox, null);
         this.getContentPane().add(jDateComboBox, null);
         this.getContentPane().add(jYearComboBox, null);
         
         this.getContentPane().add(jEthnicityField, null);
         this.getContentPane().add(jEthnicityLabel, null);
         
         this.getContentPane().add(jAgentField, null);
         this.getContentPane().add(jAgentLabel, null);
         
         this.getContentPane().add(jpwdLabel, null);
         this.getContentPane().add(jpwdField, null);
         
         this.getContentPane().add(jButtonCancel, null);
         this.getContentPane().add(jButtonSignup, null);
         System.out.println("in signup 6");
         
    }
}
