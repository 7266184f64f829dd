/*
 * Forwards the ">" button to the frame's select handler, which moves the highlighted candidate
 * into the team; a RemoteException raised on the way goes to GUIExceptionHandler.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

class UserConditionFrame_jB_Select_actionAdapter
    implements java.awt.event.ActionListener {
    UserConditionFrame adaptee;

    UserConditionFrame_jB_Select_actionAdapter(UserConditionFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            adaptee.jB_Select_actionPerformed(e);
        } catch (RemoteException e1) {
            GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
        }
    }
}
