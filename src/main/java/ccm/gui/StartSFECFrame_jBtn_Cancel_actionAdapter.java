/*
 * Forwards the Cancel button of StartConditionFrame to that frame's cancel handler, which disposes
 * the frame.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartSFECFrame_jBtn_Cancel_actionAdapter
	implements ActionListener
{
	StartConditionFrame adaptee;

	StartSFECFrame_jBtn_Cancel_actionAdapter(StartConditionFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.jBtn_Cancel_actionPerformed(e);
	}
}
