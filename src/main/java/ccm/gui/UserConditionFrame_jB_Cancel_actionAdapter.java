/*
 * Forwards the Cancel button's action to the frame, which disposes of itself without writing any
 * assignment.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserConditionFrame_jB_Cancel_actionAdapter
    implements ActionListener {
    UserConditionFrame adaptee;

    UserConditionFrame_jB_Cancel_actionAdapter(UserConditionFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jB_Cancel_actionPerformed(e);
    }
}
