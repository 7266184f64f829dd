/*
 * Forwards each Register click to jBtn_Register_actionPerformed on the RegisterFrame given at
 * construction, which disposes that frame.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegisterFrame_jBtn_Register_actionAdapter implements ActionListener
{

	RegisterFrame adaptee;

	RegisterFrame_jBtn_Register_actionAdapter(RegisterFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.jBtn_Register_actionPerformed(e);
	}
}
