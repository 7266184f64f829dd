/*
 * Forwards Cancel clicks to the session and trial frame, which closes without writing any
 * selection.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SnTrialFrame_jB_Cancel_actionAdapter implements ActionListener {
	SessionTrialFrame adaptee;

	SnTrialFrame_jB_Cancel_actionAdapter(SessionTrialFrame adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jB_Cancel_actionPerformed(e);
	}
}
