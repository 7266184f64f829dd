/*
 * Forwards the Cancel button of StartExperimentFrame to that frame's cancel handler, which
 * disposes the frame.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartSFEFrame_jBtn_Cancel_actionAdapter
	implements ActionListener
{
	StartExperimentFrame adaptee;

	StartSFEFrame_jBtn_Cancel_actionAdapter(StartExperimentFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.jBtn_Cancel_actionPerformed(e);
	}
}
