/*
 * Forwards each action event to the create handler of the CreateConditionFrame it was built with.
 * A RemoteException or SQLException from that handler is caught and passed with this adapter to
 * its own GUIExceptionHandler method.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class NewSFECFrame_jBtn_Create_actionAdapter implements ActionListener {
  CreateConditionFrame adaptee;

  NewSFECFrame_jBtn_Create_actionAdapter(CreateConditionFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      adaptee.jBtn_Create_actionPerformed(e);
    } catch (RemoteException e1) {        GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
} catch (SQLException e1) {        GUIExceptionHandler.handleSQLException(this, e1);
}
  }
}
