/*
 * Listener that passes each action event unchanged to the frame's empty jButton3_actionPerformed
 * handler.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCMFrame_jButton3_actionAdapter implements ActionListener {
    CCMFrame adaptee;
    CCMFrame_jButton3_actionAdapter(CCMFrame adaptee) {
	this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
	adaptee.jButton3_actionPerformed(e);
    }
}
