/*
 * Forwards every action event to jBtn_Cancel_actionPerformed on the CreateExperimentFrame it was
 * built with.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewSFEFrame_jBtn_Cancel_actionAdapter implements ActionListener {
  CreateExperimentFrame adaptee;

  NewSFEFrame_jBtn_Cancel_actionAdapter(CreateExperimentFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtn_Cancel_actionPerformed(e);
  }
}
