/*
 * Connects a button-style action event to the remove handler of a ForceTeamOutFrame, so the frame
 * itself need not implement ActionListener. The adapter holds the frame it was built with and
 * forwards each event to it unchanged.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

class ForceTeamOutFrame_jB_Remove_actionAdapter implements ActionListener {
  ForceTeamOutFrame adaptee;

  ForceTeamOutFrame_jB_Remove_actionAdapter(ForceTeamOutFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      // Four checked exceptions from the remove handler are caught here, each passed with this
      // adapter to its own GUIExceptionHandler method; unchecked exceptions are not caught here.
      adaptee.jB_Remove_actionPerformed(e);
    } catch (RemoteException e1) {        GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
} catch (MalformedURLException e1) {        GUIExceptionHandler.handleMalformedURLException(this, e1);
} catch (NotBoundException e1) {        GUIExceptionHandler.handleNotBoundException(this, e1);
} catch (UnknownHostException e1) {        GUIExceptionHandler.handleUnknownHostException(this, e1);
}
  }
}
