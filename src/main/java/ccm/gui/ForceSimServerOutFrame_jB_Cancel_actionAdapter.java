/*
 * Routes each Cancel click on a ForceSimServerOutFrame to that frame's cancel handler, which
 * disposes the frame.
 */
package ccm.gui;

import java.awt.event.ActionEvent;

/** Forwards Cancel button clicks to the ForceSimServerOutFrame. */
class ForceSimServerOutFrame_jB_Cancel_actionAdapter implements
		java.awt.event.ActionListener {
	ForceSimServerOutFrame adaptee;

	ForceSimServerOutFrame_jB_Cancel_actionAdapter(
			ForceSimServerOutFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jB_Cancel_actionPerformed(e);
	}
}
