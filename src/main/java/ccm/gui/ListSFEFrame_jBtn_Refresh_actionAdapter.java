/*
 * Forwards each action event to the refresh handler of the ShowActiveExperimentFrame it was built
 * with, passing any RemoteException with this adapter to GUIExceptionHandler.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

class ListSFEFrame_jBtn_Refresh_actionAdapter
    implements ActionListener {
  ShowActiveExperimentFrame adaptee;

  ListSFEFrame_jBtn_Refresh_actionAdapter(ShowActiveExperimentFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      adaptee.jBtn_Refresh_actionPerformed(e);
    } catch (RemoteException e1) {        GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
}
  }
}
