/*
 * Reloads the condition combo on every item event of the experiment combo; filling that combo
 * fires the condition listener in turn, which reloads users and team size. Remote and SQL errors
 * go to GUIExceptionHandler.
 */
package ccm.gui;

import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class UserConditionFrame_jComb_SFE_ItemListener
    implements java.awt.event.ItemListener {
    UserConditionFrame adaptee;

    UserConditionFrame_jComb_SFE_ItemListener(UserConditionFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        try {
            adaptee.setSFECComb();
        } catch (RemoteException e1) {
            GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
        } catch (SQLException e1) {
            GUIExceptionHandler.handleSQLException(this, e1);
        }
    }
}
