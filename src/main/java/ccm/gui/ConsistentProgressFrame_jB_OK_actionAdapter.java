/*
 * Forwards OK clicks to the frame's handler and turns any exception it throws into a call on the
 * matching GUIExceptionHandler method. As a result, exceptions do not propagate out of
 * actionPerformed.
 */
package ccm.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import utilities.GUIExceptionHandler;

/**
 * Plumbing to route click to ConsistentProgressFrame.jB_OK_actionPerformed.
 *
 */
class ConsistentProgressFrame_jB_OK_actionAdapter  implements ActionListener{
	ConsistentProgressFrame adaptee;
	 
	ConsistentProgressFrame_jB_OK_actionAdapter(ConsistentProgressFrame adaptee){
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		try {
			adaptee.jB_OK_actionPerformed(e);
		}catch (RemoteException rExcep) {
			GUIExceptionHandler.handleRemoteExceptionCCM(this, rExcep);
		}catch (SQLException sqlExcep) {
			  GUIExceptionHandler.handleSQLException(this, sqlExcep);
		}catch (NotBoundException nbExcep) {
			GUIExceptionHandler.handleNotBoundException(this, nbExcep);
		}catch(MalformedURLException mURLExcep) {
			GUIExceptionHandler.handleMalformedURLException(this, mURLExcep);
		}catch(Exception excep){
			GUIExceptionHandler.handleException(this, excep, "");
		}//end catch
	}
}
