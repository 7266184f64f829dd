/*
 * Forwards StatScoreFrame's Cancel button to its handler, which disposes the frame without writing
 * any scores.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatScoreFrame_jBtn_Cancel_actionAdapter
	implements ActionListener
{
	StatScoreFrame adaptee;

	StatScoreFrame_jBtn_Cancel_actionAdapter(StatScoreFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.jBtn_Cancel_actionPerformed(e);
	}
}
