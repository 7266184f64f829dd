/*
 * Shows a fixed-size window listing the ids of the users that the central control module reports
 * as active, and lets an operator force the selected one to quit. The constructor stores the
 * module handle, builds and shows the window, then fills the list. OK looks up the selected id,
 * asks the module to quit that user if the lookup finds one, and rebuilds the list from a fresh
 * query. Cancel only closes the window.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;
import ccm.UserInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class ForceUserOutFrame extends JFrame {
  private static final long serialVersionUID = 1L;

  JButton jB_OK = new JButton();
  JButton jB_Cancel = new JButton();
  JLabel jL_Title = new JLabel();
  JScrollPane jSclPan_Users = new JScrollPane();
  /**
   * Holds user id strings only; the user objects are looked up again by id when OK is pressed.
   */
  JList jL_Users = new JList();


  /**
   * Remote handle used for every user query and for the quit call; it must be set before
   * setUserList runs.
   */
  CentralControlModuleInterface ccmint;

  //////////////////////////////ForceUserOutFrame Constructor///////////////////////////
  public ForceUserOutFrame(CentralControlModuleInterface ccmint) throws
      RemoteException {
    this.ccmint = ccmint;
    jbInit();
    // jbInit already makes the window visible, so the list is briefly empty until this query
    // returns.
    setUserList();
  }

  /**
   * Rebuilds the list from a fresh getActiveUserList call, keeping the order in which the module
   * returns users.
   */
  void setUserList() throws RemoteException {
    jL_Users.removeAll();
    Vector<String> userIds = new Vector<String>();
    for (UserInterface user : ccmint.getActiveUserList()) {
      userIds.add(user.getId());
    }
    // Set even when empty, so a user just forced out does not stay shown. removeAll clears child
    // components, not list data.
    jL_Users.setListData(userIds);
  }

  void jB_OK_actionPerformed(ActionEvent e) throws RemoteException,
      MalformedURLException, UnknownHostException, NotBoundException {
    // When no row is selected this is null, and that null is passed to getUserByID.
    String userid = (String) jL_Users.getSelectedValue();
    UserInterface user = ccmint.getUserByID(userid);
    // quit is called only when the lookup returns a user; the list is refreshed either way.
    if (user != null) {
      ccmint.quit(user);
    }
    jL_Users.removeAll();
    setUserList();
  }

  void jB_Cancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  private void jbInit() {
    this.setTitle("Force User Out");
    // With a null layout, each component is placed only by its setBounds rectangle; the size hints
    // set below do not decide placement.
    getContentPane().setLayout(null);
    jB_OK.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jB_OK.setForeground(Color.blue);
    jB_OK.setMaximumSize(new Dimension(80, 30));
    jB_OK.setMinimumSize(new Dimension(80, 30));
    jB_OK.setPreferredSize(new Dimension(80, 30));
    jB_OK.setText("OK");
    jB_OK.setBounds(new Rectangle(32, 292, 78, 33));
    jB_OK.addActionListener(new ForceUserOutFrame_jB_OK_actionAdapter(this));
    jB_Cancel.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jB_Cancel.setForeground(Color.red);
    jB_Cancel.setMaximumSize(new Dimension(80, 30));
    jB_Cancel.setMinimumSize(new Dimension(80, 30));
    jB_Cancel.setPreferredSize(new Dimension(80, 30));
    jB_Cancel.setText("Cancel");
    jB_Cancel.setBounds(new Rectangle(186, 292, 84, 35));
    jB_Cancel.addActionListener(new ForceUserOutFrame_jB_Cancel_actionAdapter(
        this));
    jL_Title.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jL_Title.setForeground(Color.magenta);
    jL_Title.setText("Force User Out");
    jL_Title.setBounds(new Rectangle(90, 28, 113, 25));
    jSclPan_Users.setBounds(new Rectangle(32, 62, 238, 211));
    jL_Users.setBackground(SystemColor.info);
    jL_Users.setForeground(SystemColor.windowText);
    this.getContentPane().add(jB_Cancel, null);
    this.getContentPane().add(jB_OK, null);
    this.getContentPane().add(jSclPan_Users, null);
    // Placing the list in the scroll pane's viewport is what lets it scroll past the 211-pixel
    // height.
    jSclPan_Users.getViewport().add(jL_Users, null);
    this.getContentPane().add(jL_Title, null);

    setSize(305, 380);
    setResizable(false);
    // Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    // Clamping to the screen keeps the centred location from going negative; for a 1280 by 1024
    // screen the location is ((1280-305)/2, (1024-380)/2) = (487, 322).
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    this.setLocation( (screenSize.width - frameSize.width) / 2,
                     (screenSize.height - frameSize.height) / 2);
    this.setVisible(true);

  }

}
