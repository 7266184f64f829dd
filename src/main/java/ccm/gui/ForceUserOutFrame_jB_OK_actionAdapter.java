/*
 * Forwards each action event to the OK handler of the ForceUserOutFrame it was built with, so
 * pressing OK runs the lookup-and-quit step.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

class ForceUserOutFrame_jB_OK_actionAdapter implements ActionListener {
  ForceUserOutFrame adaptee;

  ForceUserOutFrame_jB_OK_actionAdapter(ForceUserOutFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      // Four checked exceptions from the handler are caught, each passed with this adapter to its
      // own GUIExceptionHandler method; unchecked exceptions are not caught here.
      adaptee.jB_OK_actionPerformed(e);
    } catch (RemoteException e1) {        GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
} catch (MalformedURLException e1) {        GUIExceptionHandler.handleMalformedURLException(this, e1);
} catch (UnknownHostException e1) {        GUIExceptionHandler.handleUnknownHostException(this, e1);
} catch (NotBoundException e1) {        GUIExceptionHandler.handleNotBoundException(this, e1);
}
  }
}
