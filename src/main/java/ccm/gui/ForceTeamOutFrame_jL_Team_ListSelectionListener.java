/*
 * Calls displayMembers on the ForceTeamOutFrame whenever the list selection it listens to changes.
 */
package ccm.gui;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import utilities.GUIExceptionHandler;

class ForceTeamOutFrame_jL_Team_ListSelectionListener implements
    ListSelectionListener {
  ForceTeamOutFrame adaptee;

  ForceTeamOutFrame_jL_Team_ListSelectionListener(ForceTeamOutFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    try {
      // getValueIsAdjusting is not checked, so each event in a series, such as during a mouse
      // drag, triggers a separate call; RemoteException, MalformedURLException, NotBoundException
      // and SQLException each go to their own GUIExceptionHandler method.
      adaptee.displayMembers();
    } catch (RemoteException e1) {            GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
} catch (MalformedURLException e1) {        GUIExceptionHandler.handleMalformedURLException(this, e1);
} catch (NotBoundException e1) {        GUIExceptionHandler.handleNotBoundException(this, e1);
} catch (SQLException e1) {        GUIExceptionHandler.handleSQLException(this, e1);
}
  }
}
