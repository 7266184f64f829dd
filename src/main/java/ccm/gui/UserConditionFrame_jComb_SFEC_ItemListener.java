/*
 * On each item event of the condition combo, reloads the candidate users and then the
 * required-member label, and sends each checked exception to its GUIExceptionHandler method.
 */
package ccm.gui;

import java.awt.event.ItemEvent;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class UserConditionFrame_jComb_SFEC_ItemListener
    implements java.awt.event.ItemListener {
    UserConditionFrame adaptee;

    UserConditionFrame_jComb_SFEC_ItemListener(UserConditionFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        try {
            // JComboBox sends one event for the deselected item and one for the selected item, so
            // a change runs both refreshes twice; when the box has just been emptied,
            // setTestUserList returns at its -1 guard and the label drops to 0.
            adaptee.setTestUserList();
            adaptee.setTeamSize();
        } catch (RemoteException e1) {
            GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
        } catch (SQLException e1) {
            GUIExceptionHandler.handleSQLException(this, e1);
        } catch (NotBoundException e1) {
			GUIExceptionHandler.handleNotBoundException(this, e1);
		} catch (MalformedURLException e1) {
			GUIExceptionHandler.handleMalformedURLException(this, e1);
        }
    }
}
