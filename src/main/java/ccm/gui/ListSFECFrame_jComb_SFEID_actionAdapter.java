/*
 * Forwards every action event to jComb_SFEID_actionPerformed on the ShowActiveConditionFrame it
 * was built with.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListSFECFrame_jComb_SFEID_actionAdapter
    implements ActionListener {
  ShowActiveConditionFrame adaptee;

  ListSFECFrame_jComb_SFEID_actionAdapter(ShowActiveConditionFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jComb_SFEID_actionPerformed(e);
  }
}
