/*
 * Forwards every action event to jBtn_OK_actionPerformed on the ShowActiveExperimentFrame it was
 * built with.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListSFEFrame_jBtn_OK_actionAdapter implements ActionListener {
  ShowActiveExperimentFrame adaptee;

  ListSFEFrame_jBtn_OK_actionAdapter(ShowActiveExperimentFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtn_OK_actionPerformed(e);
  }
}
