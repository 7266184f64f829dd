/*
 * Forwards each action event to the refresh handler of the RandomUserAssignFrame it was built
 * with, so the frame itself need not implement ActionListener.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class RandomUserAssignFrame_jB_Refresh_actionAdapter implements ActionListener {
  RandomUserAssignFrame adaptee;

  RandomUserAssignFrame_jB_Refresh_actionAdapter(RandomUserAssignFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      // SQLException, RemoteException, NotBoundException and MalformedURLException are each caught
      // and passed with this adapter to their own GUIExceptionHandler method; unchecked exceptions
      // are not caught here.
      adaptee.jB_Refresh_actionPerformed(e);
    } catch (SQLException e1) {        GUIExceptionHandler.handleSQLException(this, e1);
} catch (RemoteException e1) {        GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
} catch (NotBoundException e1) {        GUIExceptionHandler.handleNotBoundException(this, e1);
} catch (MalformedURLException e1) {        GUIExceptionHandler.handleMalformedURLException(this, e1);
}
  }
}
