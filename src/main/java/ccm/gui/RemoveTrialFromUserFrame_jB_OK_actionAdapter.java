/*
 * Forwards each OK click to RemoveTrialFromUserFrame.jB_OK_actionPerformed and sends any failure
 * to the GUIExceptionHandler method for its type.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class RemoveTrialFromUserFrame_jB_OK_actionAdapter implements ActionListener
{

	RemoveTrialFromUserFrame adaptee;

	RemoveTrialFromUserFrame_jB_OK_actionAdapter(RemoveTrialFromUserFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		try
		{
			adaptee.jB_OK_actionPerformed(e);
		} catch (RemoteException e1)
		{
			GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
		} catch (SQLException e1)
		{
			GUIExceptionHandler.handleSQLException(this, e1);
		} catch (NotBoundException e1)
		{
			GUIExceptionHandler.handleNotBoundException(this, e1);
		} catch (MalformedURLException e1)
		{
			GUIExceptionHandler.handleMalformedURLException(this, e1);
		} catch (Exception e1)
		{
			GUIExceptionHandler.handleException(this, e1, "");
		}
	}
}
