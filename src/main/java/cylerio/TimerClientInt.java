/*
 * Remote callback through which a time server returns its clock reading.
 */
package cylerio;

import java.rmi.RemoteException;

import remoteregistry.Registerable;

public interface TimerClientInt extends Registerable{
	public void called(double serverTime) throws RemoteException;
}
