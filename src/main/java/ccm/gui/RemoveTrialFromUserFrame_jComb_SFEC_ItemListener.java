/*
 * Refills the user combo via setUserComb whenever the condition combo sends an item event,
 * including the deselection sent while it is cleared; remote and SQL errors go to
 * GUIExceptionHandler.
 */
package ccm.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class RemoveTrialFromUserFrame_jComb_SFEC_ItemListener implements ItemListener
{

	RemoveTrialFromUserFrame adaptee;

	RemoveTrialFromUserFrame_jComb_SFEC_ItemListener(RemoveTrialFromUserFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e)
	{
		try
		{
			adaptee.setUserComb();
		} catch (RemoteException e1)
		{
			GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
		} catch (SQLException e1)
		{
			GUIExceptionHandler.handleSQLException(this, e1);
		}
	}
}
