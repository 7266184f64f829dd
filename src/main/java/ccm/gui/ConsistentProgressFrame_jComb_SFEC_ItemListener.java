/*
 * Refills the user box each time the condition box fires an item event, reporting remote and
 * database failures through GUIExceptionHandler.
 */
package ccm.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class ConsistentProgressFrame_jComb_SFEC_ItemListener implements ItemListener {
	ConsistentProgressFrame adaptee;
	 
	ConsistentProgressFrame_jComb_SFEC_ItemListener(ConsistentProgressFrame adaptee){
		this.adaptee = adaptee;
	}
	
	public void itemStateChanged(ItemEvent e) {
		try {
			// This runs for both selection and deselection events, so one change of condition can
			// refill the user box twice.
			adaptee.setUserComb();
		}catch (RemoteException rExcep) {
			  GUIExceptionHandler.handleRemoteExceptionCCM(this, rExcep);			
		}catch (SQLException sqlExcep) {
			  GUIExceptionHandler.handleSQLException(this, sqlExcep);
		}//end catch
	}//end itemStateChanged
}
