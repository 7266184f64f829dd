/*
 * Forwards Cancel clicks to the experiment-stop frame given at construction, which disposes
 * itself.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopSFEFrame_jBtn_Cancel_actionAdapter implements ActionListener{
    StopExperimentFrame adaptee;
    StopSFEFrame_jBtn_Cancel_actionAdapter(StopExperimentFrame adaptee)
    {
        this.adaptee=adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jBtn_Cancel_actionPerformed(e);  
    }
}
