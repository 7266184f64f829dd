/*
 * Keeps the condition list in step with the experiment box by calling setConditionComb on the
 * frame for each item event.
 */
package ccm.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

class StopSFECFrame_jComb_SFEID_ItemListener implements ItemListener
{
    StopConditionFrame adaptee;
    StopSFECFrame_jComb_SFEID_ItemListener(StopConditionFrame adaptee)
    {
        this.adaptee=adaptee;
    }

    /**
     * Runs for selection and deselection events alike, since the state change is not inspected. A
     * RemoteException goes to GUIExceptionHandler.
     */
    public void itemStateChanged(ItemEvent e)
    {
		try
		{
			adaptee.setConditionComb();
		}
		catch (RemoteException ex)
		{
			GUIExceptionHandler.handleRemoteExceptionCCM(this,ex);
		}
    } 
}
