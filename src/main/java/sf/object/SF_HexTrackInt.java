/*
 * Declares the remote view of the track: target positions, IDs and radii as lists in target order,
 * the number and border display flags, and the inner and outer half sizes, each call able to fail
 * with RemoteException.
 */
package sf.object;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

import sf.data.Vector2D;

public abstract interface SF_HexTrackInt extends Remote {

	public abstract Vector<Vector2D> RemoteGetAllTargetPositions()
			throws RemoteException;

	public abstract Vector<Integer> RemoteGetAllTargetIDS()
			throws RemoteException;

	public abstract Vector<Integer> RemoteGetAllXRadii()
			throws RemoteException;

	public abstract Vector<Integer> RemoteGetAllYRadii()
			throws RemoteException;

	public abstract boolean RemoteIsNumberDisplayed() throws RemoteException;

	public abstract boolean RemoteIsBorderDisplayed() throws RemoteException;

	public abstract int RemoteGetInnerHalfSize() throws RemoteException;

	public abstract int RemoteGetOuterHalfSize() throws RemoteException;
}
