/*
 * Forwards every action event to the cancel handler of the ForceUserOutFrame it was built with.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForceUserOutFrame_jB_Cancel_actionAdapter implements ActionListener {
  ForceUserOutFrame adaptee;

  ForceUserOutFrame_jB_Cancel_actionAdapter(ForceUserOutFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jB_Cancel_actionPerformed(e);
  }
}
