/*
 * Listens on the Start button of StartExperimentFrame, calls the frame's start handler and routes
 * each checked exception that handler declares to the matching GUIExceptionHandler method, with
 * this adapter as the source. RemoteException, MalformedURLException and UnknownHostException all
 * extend IOException but not one another, so their order among these catches does not matter. A
 * broader IOException catch placed before them would make them unreachable.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class StartSFEFrame_jBtn_Start_actionAdapter
	implements ActionListener
{
	StartExperimentFrame adaptee;

	StartSFEFrame_jBtn_Start_actionAdapter(StartExperimentFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		try
		{
			adaptee.jBtn_Start_actionPerformed(e);
		}
		catch (RemoteException ex)
		{
			GUIExceptionHandler.handleRemoteExceptionCCM(this, ex);
		}
		catch (SQLException ex)
		{
			GUIExceptionHandler.handleSQLException(this, ex);
		}
		catch (MalformedURLException ex)
		{
			GUIExceptionHandler.handleMalformedURLException(this, ex);
		}
		catch (UnknownHostException ex)
		{
			GUIExceptionHandler.handleUnknownHostException(this, ex);
		}
		catch (NotBoundException ex)
		{
			GUIExceptionHandler.handleNotBoundException(this, ex);
		}
	}
}
