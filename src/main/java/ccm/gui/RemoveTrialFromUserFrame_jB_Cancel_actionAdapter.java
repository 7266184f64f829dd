/*
 * Forwards each Cancel click to jB_Cancel_actionPerformed on the RemoveTrialFromUserFrame passed
 * to the constructor, which disposes the frame without any progress update.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveTrialFromUserFrame_jB_Cancel_actionAdapter implements ActionListener
{

	RemoveTrialFromUserFrame adaptee;

	RemoveTrialFromUserFrame_jB_Cancel_actionAdapter(RemoveTrialFromUserFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.jB_Cancel_actionPerformed(e);
	}
}
