/*
 * Forwards every action event to jBtn_OK_actionPerformed on the ShowActiveConditionFrame it was
 * built with.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListSFECFrame_jBtn_OK_actionAdapter implements ActionListener {
  ShowActiveConditionFrame adaptee;

  ListSFECFrame_jBtn_OK_actionAdapter(ShowActiveConditionFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtn_OK_actionPerformed(e);
  }
}
