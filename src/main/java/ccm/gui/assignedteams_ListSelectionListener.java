/*
 * On each selection event of the list it is attached to, asks the RandomUserAssignFrame to rebuild
 * its player list through setplayerlist, and passes remote and SQL errors to GUIExceptionHandler.
 * The event's adjusting flag is not checked, so one change may trigger several rebuilds.
 */
package ccm.gui;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import utilities.GUIExceptionHandler;

class assignedteams_ListSelectionListener
    implements ListSelectionListener {
    RandomUserAssignFrame adaptee;

    assignedteams_ListSelectionListener(RandomUserAssignFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void valueChanged(ListSelectionEvent e) {
        try {
            adaptee.setplayerlist();
        } catch (RemoteException e1) {
            GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
        } catch (SQLException e1) {
            GUIExceptionHandler.handleSQLException(this, e1);
        }
    }
}
