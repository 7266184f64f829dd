/*
 * Listens on the experiment combo of StartConditionFrame. The event's state is not checked, so
 * every item event, whether a selection or a deselection, rebuilds the condition combo from the
 * current experiment selection. The four checked exceptions that the rebuild can throw go to
 * matching GUIExceptionHandler methods, with this listener as the source.
 */
package ccm.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class StartSFECFrame_jComb_SFEID_ItemListener
  	implements ItemListener
{
	StartConditionFrame adaptee;

	StartSFECFrame_jComb_SFEID_ItemListener(StartConditionFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e)
 	{
		try {
			adaptee.setConditionIdComb();
		} catch (RemoteException ex) {
			GUIExceptionHandler.handleRemoteExceptionCCM(this, ex);
		} catch (SQLException ex) {
			GUIExceptionHandler.handleSQLException(this, ex);
		} catch (MalformedURLException ex) {
			GUIExceptionHandler.handleMalformedURLException(this, ex);
		} catch (NotBoundException ex) {
			GUIExceptionHandler.handleNotBoundException(this, ex);
		}
	}
}
