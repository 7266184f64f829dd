/*
 * Relays a menu ActionEvent to the frame's menuSFEList handler and hands any RemoteException to
 * GUIExceptionHandler, since actionPerformed cannot throw checked exceptions.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

class CCMFrame_menuSFEList_ActionAdapter implements ActionListener
{
  /**
   * Frame that receives each forwarded event.
   */
  CCMFrame adaptee;

  CCMFrame_menuSFEList_ActionAdapter(CCMFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    try
    {
      adaptee.menuSFEList_actionPerformed(e);
    }
    catch (RemoteException ex)
    {
      GUIExceptionHandler.handleRemoteExceptionCCM(this,ex);
    }
  }
}
