/*
 * On any item event from the user combo, reloads the session and trial text fields from the
 * module's current indexes for that user, or sets both to 0 when a combo lacks a selection.
 * Failures go to GUIExceptionHandler.
 */
package ccm.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class SnTrialFrame_jComb_User_ItemListener implements ItemListener {
	SessionTrialFrame adaptee;

	SnTrialFrame_jComb_User_ItemListener(
			SessionTrialFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		try {
			adaptee.setDefaultSessionTrial();
		} catch (RemoteException e1) {
			GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
		} catch (SQLException e1) {
			GUIExceptionHandler.handleSQLException(this, e1);
		}
	}
}
