/*
 * Relays a menu ActionEvent to the frame's menuSFECNew handler; remote and SQL failures go to
 * GUIExceptionHandler with this adapter as the source.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class CCMFrame_menuSFECNew_ActionAdapter implements ActionListener
{
  CCMFrame adaptee;

  CCMFrame_menuSFECNew_ActionAdapter(CCMFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The try is needed since actionPerformed may not declare checked exceptions.
    try
    {
      adaptee.menuSFECNew_actionPerformed(e);
    }
    catch (RemoteException ex)
    {
      GUIExceptionHandler.handleRemoteExceptionCCM(this,ex);
    }
    catch(SQLException ex)
    {
        GUIExceptionHandler.handleSQLException(this, ex);
    }
  }
}
