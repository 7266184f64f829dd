/*
 * Remote side of the time exchange: a client first names itself through synchronizationRequest,
 * then sends its send time through called.
 */
package cylerio;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import remoteregistry.Registerable;

public interface TimerServerInt extends Registerable {
	public void synchronizationRequest(String clientName) throws RemoteException,
		MalformedURLException, NotBoundException, UnknownHostException;
	public void called(double calltime) throws RemoteException;
}
