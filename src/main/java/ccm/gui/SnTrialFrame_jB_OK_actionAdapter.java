/*
 * Forwards OK clicks to the session and trial frame and routes each checked exception it can throw
 * to the matching GUIExceptionHandler method, passing this adapter as the source.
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

class SnTrialFrame_jB_OK_actionAdapter implements ActionListener {
	SessionTrialFrame adaptee;

	SnTrialFrame_jB_OK_actionAdapter(SessionTrialFrame adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Handling happens here because actionPerformed cannot declare checked exceptions; after
		// any of them the frame has not been disposed.
		try {
			adaptee.jB_OK_actionPerformed(e);
		} catch (MalformedURLException e1) {
			GUIExceptionHandler.handleMalformedURLException(this, e1);
		} catch (NotBoundException e1) {
			GUIExceptionHandler.handleNotBoundException(this, e1);
		} catch (RemoteException e1) {
			GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
		} catch (SQLException e1) {
			GUIExceptionHandler.handleSQLException(this, e1);
		} catch (UnknownHostException e1) {
			GUIExceptionHandler.handleUnknownHostException(this, e1);
		}
	}
}
