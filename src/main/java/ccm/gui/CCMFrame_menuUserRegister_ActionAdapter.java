/*
 * Passes each menu ActionEvent straight to the frame's menuUserRegister handler; nothing is
 * caught, so any unchecked exception propagates to the caller.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCMFrame_menuUserRegister_ActionAdapter implements ActionListener
{
  CCMFrame adaptee;

  CCMFrame_menuUserRegister_ActionAdapter(CCMFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.menuUserRegister_actionPerformed(e);
  }
}
