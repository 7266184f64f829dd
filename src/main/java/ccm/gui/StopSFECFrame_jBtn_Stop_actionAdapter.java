/*
 * Forwards Stop clicks to the condition-stop frame's handler. That handler declares checked remote
 * and lookup exceptions that actionPerformed cannot rethrow.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

class StopSFECFrame_jBtn_Stop_actionAdapter implements ActionListener{
    StopConditionFrame adaptee;
    StopSFECFrame_jBtn_Stop_actionAdapter(StopConditionFrame adaptee)
    {
        this.adaptee=adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
		// Each failure is passed, together with this adapter, to the matching GUIExceptionHandler
		// method, so it ends here and the frame stays open.
		try
		{
			adaptee.jBtn_Stop_actionPerformed(e);
		}
		catch (RemoteException ex)
		{
			GUIExceptionHandler.handleRemoteExceptionCCM(this,ex);
		}
		catch (MalformedURLException ex)
		{
			GUIExceptionHandler.handleMalformedURLException(this,ex);
		}
		catch (NotBoundException ex)
		{
			GUIExceptionHandler.handleNotBoundException(this,ex);
		}
		catch (UnknownHostException ex)
		{
			GUIExceptionHandler.handleUnknownHostException(this,ex);
		}
    }
}
