/*
 * Forwards Stop clicks to the experiment-stop frame. It catches the checked exceptions that
 * handler declares and passes each one, with this adapter, to the matching GUIExceptionHandler
 * method.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

class StopSFEFrame_jBtn_Stop_actionAdapter implements ActionListener
{
    StopExperimentFrame adaptee;
    StopSFEFrame_jBtn_Stop_actionAdapter(StopExperimentFrame adaptee)
    {
        this.adaptee=adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // None of the four caught types is a subclass of another, so the order of the catch blocks
        // does not change which one runs.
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
        catch (UnknownHostException ex)
        {
            GUIExceptionHandler.handleUnknownHostException(this,ex);
        }
        catch (NotBoundException ex)
        {
            GUIExceptionHandler.handleNotBoundException(this,ex);
        }

    }
}
