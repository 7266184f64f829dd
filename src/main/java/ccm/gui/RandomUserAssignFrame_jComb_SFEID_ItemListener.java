/*
 * Resets the assignment frame's lists whenever the combo box this listener is attached to sends an
 * item event. It reloads prerequisites and the unassigned qualified and unqualified users, empties
 * the team member list and the assigned team list, then calls setteam. SQL, remote, lookup and URL
 * failures each go to their own GUIExceptionHandler method.
 */
package ccm.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

import utilities.GUIExceptionHandler;

class RandomUserAssignFrame_jComb_SFEID_ItemListener implements ItemListener
{

	RandomUserAssignFrame adaptee;

	RandomUserAssignFrame_jComb_SFEID_ItemListener(RandomUserAssignFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e)
	{
		try
		{
			adaptee.refreshPreReq();
			adaptee.setUnassignedQualifiedUserlist();
			adaptee.setUnqualifiedUserlist();
			adaptee.jL_PlayersInaTeam.setListData(new Vector());
			adaptee.jL_AssignedTeams.removeAll();
			adaptee.jL_PlayersInaTeam.setListData(new Vector());
			adaptee.setteam();
		} catch (SQLException e1)
		{
			GUIExceptionHandler.handleSQLException(this, e1);
		} catch (RemoteException e1)
		{
			GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
		} catch (NotBoundException e1)
		{
			GUIExceptionHandler.handleNotBoundException(this, e1);
		} catch (MalformedURLException e1)
		{
			GUIExceptionHandler.handleMalformedURLException(this, e1);
		}
	}
}
