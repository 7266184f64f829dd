/*
 * Passes every property change of the experiment-stop frame's combo box to that frame's handler,
 * which ignores it.
 */
package ccm.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class StopSFEFrame_jComb_SFEID_propertyChangeAdapter implements PropertyChangeListener{
    StopExperimentFrame adaptee;
    StopSFEFrame_jComb_SFEID_propertyChangeAdapter(StopExperimentFrame adaptee)
    {
        this.adaptee=adaptee; 
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        adaptee.jComb_SFEID_propertyChange(e);  
    }
}
