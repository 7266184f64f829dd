/*
 * Forwards every action event to jBtn_Cancel_actionPerformed on the CreateConditionFrame it was
 * built with.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewSFECFrame_jBtn_Cancel_actionAdapter implements ActionListener {
  CreateConditionFrame adaptee;

  NewSFECFrame_jBtn_Cancel_actionAdapter(CreateConditionFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtn_Cancel_actionPerformed(e);
  }
}
