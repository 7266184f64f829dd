/*
 * Forwards every action event to jB_Cancel_actionPerformed on the RandomUserAssignFrame it was
 * built with.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RandomUserAssignFrame_jB_Cancel_actionAdapter implements ActionListener {
  RandomUserAssignFrame adaptee;

  RandomUserAssignFrame_jB_Cancel_actionAdapter(RandomUserAssignFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jB_Cancel_actionPerformed(e);
  }
}
