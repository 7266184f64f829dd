/*
 * Routes the OK button to the frame's OK handler and sends each checked exception it may throw to
 * the matching GUIExceptionHandler method, with this adapter as the source. Because a thrown
 * exception skips dispose, a failed assignment leaves the frame open.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

class UserConditionFrame_jB_OK_actionAdapter
    implements ActionListener {
    UserConditionFrame adaptee;

    UserConditionFrame_jB_OK_actionAdapter(UserConditionFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            adaptee.jB_OK_actionPerformed(e);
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
