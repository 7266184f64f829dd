/*
 * Relays a menu ActionEvent to the frame's ForceSimServerOut handler; remote and unknown-host
 * failures are reported through GUIExceptionHandler with this adapter as the source.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.UnknownHostException;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

class CCMFrame_menuForceSimServerOut_ActionAdapter implements ActionListener
{
  CCMFrame adaptee;

  CCMFrame_menuForceSimServerOut_ActionAdapter(CCMFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The try is needed since actionPerformed may not declare checked exceptions.
    try
    {
      adaptee.ForceSimServerOut_actionPerformed(e);
    }
    catch (RemoteException ex)
    {
      GUIExceptionHandler.handleRemoteExceptionCCM(this,ex);
    }
    catch(UnknownHostException ex)
    {
        GUIExceptionHandler.handleUnknownHostException(this, ex);
    }
  }
}
