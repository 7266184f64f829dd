/*
 * Forwards every action event to jComb_SFEID_actionPerformed on the CreateConditionFrame it was
 * built with.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewSFECFrame_jComb_SFEID_actionAdapter implements ActionListener {
  CreateConditionFrame adaptee;

  NewSFECFrame_jComb_SFEID_actionAdapter(CreateConditionFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jComb_SFEID_actionPerformed(e);
  }
}
