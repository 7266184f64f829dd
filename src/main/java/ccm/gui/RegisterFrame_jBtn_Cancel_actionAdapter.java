/*
 * Forwards each Cancel click to jBtn_Cancel_actionPerformed on the RegisterFrame given at
 * construction, which disposes that frame.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegisterFrame_jBtn_Cancel_actionAdapter implements ActionListener
{

	RegisterFrame adaptee;

	RegisterFrame_jBtn_Cancel_actionAdapter(RegisterFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.jBtn_Cancel_actionPerformed(e);
	}
}
