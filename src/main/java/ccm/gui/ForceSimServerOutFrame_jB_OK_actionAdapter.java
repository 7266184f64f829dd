/*
 * Routes OK clicks to the frame's handler and passes any RemoteException or UnknownHostException
 * to GUIExceptionHandler, because actionPerformed cannot throw checked exceptions.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.net.UnknownHostException;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

/** Forwards OK button clicks to the ForceSimServerOutFrame and handles its errors. */
class ForceSimServerOutFrame_jB_OK_actionAdapter implements
		java.awt.event.ActionListener {
	ForceSimServerOutFrame adaptee;

	ForceSimServerOutFrame_jB_OK_actionAdapter(ForceSimServerOutFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			adaptee.jB_OK_actionPerformed(e);
		} catch (RemoteException ex) {
			// The adapter, not the frame, is passed as the source.
			GUIExceptionHandler.handleRemoteExceptionCCM(this, ex);
		} catch (UnknownHostException ex) {
			GUIExceptionHandler.handleUnknownHostException(this, ex);
		}
	}
}
