/*
 * Passes each menu ActionEvent straight to the frame's SystemCheckDatabaseConsistancy handler;
 * nothing is caught, so any unchecked exception propagates to the caller.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCMFrame_menuSystemCheckDatabaseConsistancy_ActionAdapter implements ActionListener
{
  CCMFrame adaptee;

  CCMFrame_menuSystemCheckDatabaseConsistancy_ActionAdapter(CCMFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.SystemCheckDatabaseConsistancy_actionPerformed(e);
  }
}
