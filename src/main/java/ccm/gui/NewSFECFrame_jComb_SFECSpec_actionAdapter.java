/*
 * Forwards every action event to jComb_SFECSpec_actionPerformed on the CreateConditionFrame it was
 * built with.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewSFECFrame_jComb_SFECSpec_actionAdapter
    implements ActionListener {
  CreateConditionFrame adaptee;

  NewSFECFrame_jComb_SFECSpec_actionAdapter(CreateConditionFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jComb_SFECSpec_actionPerformed(e);
  }
}
