/*
 * Passes each menu ActionEvent straight to the frame's SystemExit handler; nothing is caught, so
 * unchecked exceptions propagate to the caller.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCMFrame_menuSystemExit_ActionAdapter implements ActionListener
{
  CCMFrame adaptee;

  CCMFrame_menuSystemExit_ActionAdapter(CCMFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.SystemExit_actionPerformed(e);
  }
}
