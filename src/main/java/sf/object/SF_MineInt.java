package sf.object;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sf.packet.StringVector;

/**
 * Remote view of a mine for clients: the IFF bounds and the foe IDs drive the IFF display and instructions.
 */
public interface SF_MineInt extends Remote
{
	public double RemoteGetIFFLowerBound () throws RemoteException;
	public double RemoteGetIFFUpperBound () throws RemoteException;
	public StringVector RemoteGetFoeIDs () throws RemoteException;
}
