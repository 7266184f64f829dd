/*
 * Forwards action events from StartExperimentFrame's experiment combo to the handler that enables
 * the Start button.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartSFEFrame_jComb_SFEID_actionAdapter
	implements ActionListener
{
	StartExperimentFrame adaptee;

	StartSFEFrame_jComb_SFEID_actionAdapter(StartExperimentFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.jComb_SFEID_actionPerformed(e);
	}
}
