/*
 * Refills the condition combo via setSFECComb whenever the experiment combo sends an item event,
 * which in turn cascades to the user combo; remote and SQL errors go to GUIExceptionHandler.
 */
package ccm.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class RemoveTrialFromUserFrame_jComb_SFE_ItemListener implements ItemListener
{

	RemoveTrialFromUserFrame adaptee;

	RemoveTrialFromUserFrame_jComb_SFE_ItemListener(RemoveTrialFromUserFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e)
	{
		try
		{
			adaptee.setSFECComb();
		} catch (RemoteException e1)
		{
			GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
		} catch (SQLException e1)
		{
			GUIExceptionHandler.handleSQLException(this, e1);
		}
	}
}
