/*
 * Relays a menu ActionEvent to the frame's ForceUserOut handler and hands any RemoteException to
 * GUIExceptionHandler, since actionPerformed cannot throw checked exceptions.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

class CCMFrame_menuForceUserOut_ActionAdapter implements ActionListener
{
  /**
   * Frame that receives each forwarded event.
   */
  CCMFrame adaptee;

  CCMFrame_menuForceUserOut_ActionAdapter(CCMFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    try
    {
      adaptee.ForceUserOut_actionPerformed(e);
    }
    catch (RemoteException ex)
    {
      GUIExceptionHandler.handleRemoteExceptionCCM(this, ex);
    }
  }
}
