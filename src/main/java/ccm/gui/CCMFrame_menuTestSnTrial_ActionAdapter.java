/*
 * Relays a menu ActionEvent to the frame's menuTestSnTrial handler and reports its remote or
 * database failures through GUIExceptionHandler, passing this adapter as the source.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class CCMFrame_menuTestSnTrial_ActionAdapter implements ActionListener
{
  CCMFrame adaptee;

  CCMFrame_menuTestSnTrial_ActionAdapter(CCMFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The try is needed since actionPerformed may not declare checked exceptions.
    try
    {
      adaptee.menuTestSnTrial_actionPerformed(e);
    }
    catch (RemoteException ex)
    {
      GUIExceptionHandler.handleRemoteExceptionCCM(this,ex);
    }
    catch (SQLException ex)
    {
      GUIExceptionHandler.handleSQLException(this,ex);
    }
  }
}
