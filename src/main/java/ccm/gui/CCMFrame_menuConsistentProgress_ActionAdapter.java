/*
 * Relays a menu ActionEvent to the frame's ConsistentProgress handler and reports its remote or
 * database failures through GUIExceptionHandler, passing this adapter as the source.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class CCMFrame_menuConsistentProgress_ActionAdapter implements ActionListener
{
  CCMFrame adaptee;

  CCMFrame_menuConsistentProgress_ActionAdapter(CCMFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Catching here is required because actionPerformed cannot declare checked exceptions.
    try
    {
      adaptee.ConsistentProgress_actionPerformed(e);
    }
    catch (RemoteException ex)
    {
      GUIExceptionHandler.handleRemoteExceptionCCM(this,ex);
    }
    catch (SQLException ex)
    {
        GUIExceptionHandler.handleSQLException(this, ex);
    }
  }
}
