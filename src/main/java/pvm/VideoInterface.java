/*
 * Lets callers start playback and set the video window's visibility; both calls declare
 * RemoteException.
 */
package pvm;

import java.rmi.RemoteException;

public interface VideoInterface 
{
	void start() throws RemoteException, InterruptedException;
	void setVisible(Boolean visible) throws RemoteException;

	
}
