/*
 * Forwards Cancel clicks to the condition-stop frame given at construction, which disposes itself.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopSFECFrame_jBtn_Cancel_actionAdapter implements ActionListener{
    StopConditionFrame adaptee;
    StopSFECFrame_jBtn_Cancel_actionAdapter(StopConditionFrame adaptee)
    {
        this.adaptee=adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jBtn_Cancel_actionPerformed(e);  
    }
}
