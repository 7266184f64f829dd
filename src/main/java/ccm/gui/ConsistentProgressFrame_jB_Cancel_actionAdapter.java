/*
 * Passes Cancel clicks from the frame's button straight to its handler, which closes the window,
 * and holds only the frame reference given at construction.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Plumbing to route click to ConsistentProgressFrame.jB_Cancel_actionPerformed.
 *
 */
class ConsistentProgressFrame_jB_Cancel_actionAdapter  implements ActionListener{
	ConsistentProgressFrame adaptee;
	 
	ConsistentProgressFrame_jB_Cancel_actionAdapter(ConsistentProgressFrame adaptee){
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.jB_Cancel_actionPerformed(e);
	}
}
