/*
 * Shows an undecorated, always-on-top login window centered on PlayerViewer's WIDTH and HEIGHT.
 * Each result is handed back the same way: inside a block synchronized on the shared BooleanLock,
 * the code sets one flag on PlayerViewer, sets lock.value to true and calls notifyAll. Closing the
 * window or pressing Cancel sets quitlogin. SignUp sets signup. A successful login sets canlogin.
 * A thread waiting on the lock can therefore wake, check value, and read which flag was set. A
 * failed login shows a warning and clears the fields, leaving the lock untouched.
 */
package pvm;

import java.awt.Color;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import utilities.GUIExceptionHandler;

public class LoginFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	int Width = 420;
	int Height = 300;
	int buttonwid = 90;
	int buttonheight = 40;
	PlayerViewer pv;
	BooleanLock lock;
	
	private void showFrame() 
	{
	    setSize(Width, Height);
	    // Integer centering: if WIDTH were 1024, the x position would be (1024 - 420) / 2 = 302.
	    setLocation((pv.WIDTH - Width)/2, (pv.HEIGHT - Height)/2);		    
	    setVisible(true);	
	}	
	
	/**
	 * The component fields below are instance initializers, so they already exist when jbInit runs
	 * here. jbInit must run before showFrame so the window appears fully built.
	 */
	LoginFrame(PlayerViewer pvm, BooleanLock loginLock) {	    	
		setTitle("Login");
		pv = pvm;
		lock = loginLock;
		
	    // remove frame decoration
	    this.setUndecorated(true);	    
	    this.setAlwaysOnTop(true);
	    
	    this.addWindowListener(new WindowAdapter() {
			  public void windowClosing(WindowEvent e) {				
				  // Setting value and notifying while holding the lock's monitor lets waiters in
				  // lock.wait() see the flag once they wake.
				  synchronized(lock) {					  
					  pv.quitlogin = true;
					  lock.value = true;
					  lock.notifyAll();
				  }				  
				  System.out.println("in LoginFrame:: window closed abnormally");				  
			  }
		  });
	  	jbInit();
		showFrame();	  			
	}
		
	public void jButtonCancel_actionPerformed(ActionEvent e) {
		synchronized(lock) {
			pv.quitlogin = true;
			lock.value = true;
			lock.notifyAll();		
		}
		System.out.println("in LoginFrame::jButtonCancel_actionPerformed");		
	}
	
	/**
	 * Login goes through pv.ccm.joinCCM with the typed ID, the password and PlayerViewer's local
	 * IP address. Remote and SQL failures propagate to the button listener.
	 */
	public void jButtonLogin_actionPerformed(ActionEvent e) throws RemoteException, HeadlessException, SQLException {		
		String strUserID = juserIDField.getText();
		// getPassword returns a char array; it is turned into a String here because joinCCM takes
		// one.
		String password = new String (jpwdField.getPassword());
		String IPAddress = pv.local_ip_address;						
		boolean isLogin;
		// Dropping always-on-top lets the warning dialog, which has no parent, appear above this
		// frame. The flag is not turned back on afterwards.
		setAlwaysOnTop(false);						
		
		isLogin = pv.ccm.joinCCM(strUserID, password, IPAddress);
		
		if (!isLogin) {						
			JOptionPane.showMessageDialog(null, "Invalid UserID or Password!", "Error Message",JOptionPane.WARNING_MESSAGE);
			clearContent();		    
		}						
		else {
			
			// Registers the user object returned for this ID in PlayerViewer's active users before
			// the waiting thread is woken. Anything that runs after the wake-up can therefore see
			// it.
			pv.activeUsers.add(pv.ccm.getUserByID(strUserID));
				
			System.out.println("Login Frame - done login");							
			synchronized(lock) {
				pv.canlogin = true;
				lock.value = true;
				lock.notifyAll();						
			}
		}        
	}
	
	void jButtonSignup_actionPerformed(ActionEvent ev) {		
		synchronized(lock) {
			pv.signup = true;
			lock.value = true;
			lock.notifyAll();
		}			
	}	
	
	/**
	 * Moves focus back to the ID field and empties both fields, so the user retries from the
	 * start.
	 */
	public void clearContent() {
	    if (!juserIDField.hasFocus())
	      juserIDField.requestFocus();		    
	    
	    juserIDField.setText("");
	    jpwdField.setText("");	    
	  }	
	
	void juserIDField_keyPressed(KeyEvent e) {
	  }
	  
	  void jpwdField_keyPressed(KeyEvent e) {
	}
	
	JLabel jtitleLabel = new JLabel();
	JLabel jUserIDLabel = new JLabel();
	JLabel jpwdLabel = new JLabel();
	JButton jButtonLogin = new JButton();
	JButton jButtonSignup = new JButton();
	JButton jButtonCancel = new JButton();	  
	JTextField juserIDField = new JTextField();
	JPasswordField jpwdField = new JPasswordField();
	
	/**
	 * Builds the window with absolute positioning. Every component gets explicit bounds inside the
	 * 420 by 300 frame.
	 */
	private void jbInit()  {		
		
	    // A null layout is needed for the setBounds calls to take effect. Under the content pane's
	    // default layout, the layout manager would reposition the components.
	    getContentPane().setLayout(null);
	    getContentPane().setBackground(Color.gray);
	    juserIDField.requestFocus();
	    juserIDField.setRequestFocusEnabled(true);
	    juserIDField.setBounds(new Rectangle(145, 72, 174, 32));
	    juserIDField.setText("");
	    juserIDField.setForeground(Color.black);
	    juserIDField.setBackground(Color.lightGray);
	    juserIDField.addKeyListener(new KeyAdapter() {
	      public void keyPressed(KeyEvent e) {
	        juserIDField_keyPressed(e);
	      }
	    });
	    jpwdField.setBounds(new Rectangle(145, 126, 176, 32));
	    jpwdField.setRequestFocusEnabled(true);
	    jpwdField.setText("");
	    jpwdField.setForeground(Color.black);
	    jpwdField.setBackground(Color.lightGray);
	    jpwdField.addKeyListener(new KeyAdapter() {
	      public void keyPressed(KeyEvent e) {
	        jpwdField_keyPressed(e);
	      }
	    });
	    jButtonLogin.setFont(new Font("Dialog", Font.BOLD, 12));
	    jButtonLogin.setText("Login");
	    jButtonLogin.setBounds(new Rectangle(70, 207, 75, 32));
	    jButtonLogin.setForeground(Color.black);
	    jButtonLogin.setBackground(Color.getHSBColor(0.5f, 0.5f, 0.5f));
	    jButtonLogin.addActionListener(new ActionListener() {

	      public void actionPerformed(ActionEvent e) {
	        try {
				jButtonLogin_actionPerformed(e);
			} catch (RemoteException e1) {
				// Inside this anonymous listener, this is the ActionListener, not the frame, so
				// the handler receives the listener.
				GUIExceptionHandler.handleRemoteExceptionCCM(this,e1);				 
			} catch (SQLException e1) {				
				GUIExceptionHandler.handleSQLException(this, e1);
			}
	      }
	    });
	    
	    jButtonCancel.setFont(new Font("Dialog", Font.BOLD, 12));
	    jButtonCancel.setText("Cancel");
	    jButtonCancel.setBounds(new Rectangle(288, 207, 75, 32));
	    jButtonCancel.setForeground(Color.black);
	    jButtonCancel.setBackground(Color.lightGray);
	    jButtonCancel.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        jButtonCancel_actionPerformed(e);
	      }
	    });
	      	    
	    jtitleLabel.setFont(new Font("Dialog", Font.BOLD, 18));
	    // Zero is SwingConstants.CENTER, so the title is centered within its 250-pixel-wide
	    // bounds.
	    jtitleLabel.setHorizontalAlignment(0);
	    jtitleLabel.setForeground(Color.black);
	    jtitleLabel.setText("Space Fortress User Login");
	    jtitleLabel.setBounds(new Rectangle(85, 22, 250, 32));
	    jUserIDLabel.setFont(new Font("Dialog", Font.BOLD, 12));
	    jUserIDLabel.setForeground(Color.black);
	    jUserIDLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	    jUserIDLabel.setText("User  ID:");
	    jUserIDLabel.setBounds(new Rectangle(55, 72, 78, 32));
	    jpwdLabel.setFont(new Font("Dialog", Font.BOLD, 12));
	    jpwdLabel.setForeground(Color.black);
	    jpwdLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	    jpwdLabel.setText("Password:");
	    jpwdLabel.setBounds(new Rectangle(55, 126, 78, 32));
	    jButtonSignup.setForeground(Color.black);
	    jButtonSignup.setFont(new Font("Dialog", Font.BOLD, 12));
	    jButtonSignup.setText("SignUp");
	    jButtonSignup.setBounds(new Rectangle(183, 207, 75, 32));
	    jButtonSignup.setBackground(Color.lightGray);
	    
	    jButtonSignup.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        jButtonSignup_actionPerformed(e);
	      }
	    });
	    
	    // Together with the null layout, a fixed size keeps the hard-coded bounds matching the
	    // window.
	    setResizable(false);
	    
	    getContentPane().add(juserIDField, null);
	    getContentPane().add(jpwdField, null);	    	    
	    getContentPane().add(jButtonLogin, null);
	    getContentPane().add(jButtonCancel, null);
	    getContentPane().add(jButtonSignup, null);
	    getContentPane().add(jtitleLabel, null);
	    getContentPane().add(jUserIDLabel, null);
	    getContentPane().add(jpwdLabel, null);
	  }		 	
}
