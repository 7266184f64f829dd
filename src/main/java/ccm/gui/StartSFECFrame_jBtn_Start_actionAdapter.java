/*
 * Listens on the Start button of StartConditionFrame and calls the frame's start handler. Because
 * actionPerformed cannot throw checked exceptions, any RemoteException or SQLException goes to
 * GUIExceptionHandler, with this adapter as the source.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class StartSFECFrame_jBtn_Start_actionAdapter
	implements ActionListener
{
	StartConditionFrame adaptee;

	StartSFECFrame_jBtn_Start_actionAdapter(StartConditionFrame adaptee)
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
	}
}
