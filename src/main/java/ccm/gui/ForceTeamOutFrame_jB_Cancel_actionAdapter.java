/*
 * Routes each Cancel click on a ForceTeamOutFrame to that frame's cancel handler, which disposes
 * the frame.
 */
package ccm.gui;

import java.awt.event.ActionEvent;

/** Forwards Cancel button clicks to the ForceTeamOutFrame. */
class ForceTeamOutFrame_jB_Cancel_actionAdapter implements
		java.awt.event.ActionListener {
	ForceTeamOutFrame adaptee;

	ForceTeamOutFrame_jB_Cancel_actionAdapter(ForceTeamOutFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jB_Cancel_actionPerformed(e);
	}
}
