package sf.object;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote view of a ship for clients: the missile limit sizes the ammunition display.
 */
public interface SF_ShipInt extends Remote
{
	public int RemoteGetActiveMissileLimit () throws RemoteException;
}
