/*
 * Rebuilds the condition combo on any item event from the experiment combo, selection or
 * deselection alike, and routes remote and SQL failures to GUIExceptionHandler.
 */
package ccm.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class SnTrialFrame_jComb_SFE_ItemListener implements ItemListener{
	SessionTrialFrame adaptee;
	SnTrialFrame_jComb_SFE_ItemListener
			(SessionTrialFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		try {
			adaptee.setConditionIdsComb();
		} catch (RemoteException e1) {
			GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
		} catch (SQLException e1) {
			GUIExceptionHandler.handleSQLException(this, e1);
		}
	}
}
