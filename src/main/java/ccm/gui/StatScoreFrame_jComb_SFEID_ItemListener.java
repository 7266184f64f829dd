/*
 * Listens on StatScoreFrame's experiment combo. Each item event, whether a selection or a
 * deselection, rebuilds the condition combo from the current experiment, and remote or SQL
 * failures go to GUIExceptionHandler with this listener as the source.
 */
package ccm.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class StatScoreFrame_jComb_SFEID_ItemListener
  	implements ItemListener
{
	StatScoreFrame adaptee;

	StatScoreFrame_jComb_SFEID_ItemListener(StatScoreFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e)
 	{
		try {
			adaptee.setSFECComb();
		} catch (RemoteException ex) {
			GUIExceptionHandler.handleRemoteExceptionCCM(this, ex);
		} catch (SQLException ex) {
			GUIExceptionHandler.handleSQLException(this, ex);
		}
	}
}
