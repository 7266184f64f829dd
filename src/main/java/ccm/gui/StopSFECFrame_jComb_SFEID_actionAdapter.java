/*
 * Forwards action events from the experiment combo box to a frame handler that does nothing.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopSFECFrame_jComb_SFEID_actionAdapter implements ActionListener{
    StopConditionFrame adaptee;
    StopSFECFrame_jComb_SFEID_actionAdapter(StopConditionFrame adaptee)
    {
        this.adaptee=adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jComb_SFEID_actionPerformed(e);  
    }
}
