/*
 * Relays a menu ActionEvent to the frame's menuSFECStart handler and routes each of its four
 * checked exception types to the matching GUIExceptionHandler method, with this adapter as the
 * source.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class CCMFrame_menuSFECStart_ActionAdapter implements ActionListener
{
  CCMFrame adaptee;

  CCMFrame_menuSFECStart_ActionAdapter(CCMFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // None of the four caught types is a subclass of another, so reordering these catch blocks
    // would not change which handler runs.
    try
    {
      adaptee.menuSFECStart_actionPerformed(e);
    }
    catch (SQLException ex)
    {
        GUIExceptionHandler.handleSQLException(this, ex);
    }
    catch (RemoteException ex)
    {
      GUIExceptionHandler.handleRemoteExceptionCCM(this,ex);
    }
    catch (NotBoundException ex)
    {
        GUIExceptionHandler.handleNotBoundException(this, ex);
    }
    catch (MalformedURLException ex)
    {
      GUIExceptionHandler.handleMalformedURLException(this,ex);
    }
  }
}
