/*
 * Forwards the "<" button to the frame's unselect handler, which moves the highlighted team member
 * back to the candidates; a RemoteException raised on the way goes to GUIExceptionHandler.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

class UserConditionFrame_jB_UnSelect_actionAdapter
    implements java.awt.event.ActionListener {
    UserConditionFrame adaptee;

    UserConditionFrame_jB_UnSelect_actionAdapter(UserConditionFrame
                                                 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            adaptee.jB_UnSelect_actionPerformed(e);
        } catch (RemoteException e1) {
            GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
        }
    }
}
