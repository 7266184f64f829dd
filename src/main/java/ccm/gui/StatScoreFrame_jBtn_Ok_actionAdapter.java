/*
 * Listens on StatScoreFrame's Ok button, calls the frame's Ok handler and reports failures through
 * GUIExceptionHandler, with this adapter as the source. RemoteException is a subclass of
 * IOException, so its catch must stay before the IOException one or the code will not compile. As
 * a result, remote failures get their own handler.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class StatScoreFrame_jBtn_Ok_actionAdapter
	implements ActionListener
{
	StatScoreFrame adaptee;

	StatScoreFrame_jBtn_Ok_actionAdapter(StatScoreFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		try
		{
			adaptee.jBtn_Ok_actionPerformed(e);
		}
		catch (RemoteException ex)
		{
			GUIExceptionHandler.handleRemoteExceptionCCM(this, ex);
		}
		catch (SQLException ex)
		{
			GUIExceptionHandler.handleSQLException(this, ex);
		}
		catch (IOException ex)
		{
			GUIExceptionHandler.handleIOException(this, ex);
		}

	}
}
