/*
 * Declares the remotely callable read side of a track: target positions, IDs and radii, display
 * flags, bend angle, width, arm lengths and thrust-area corners, each able to throw
 * RemoteException.
 */
package sf.object;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

import sf.data.Vector2D;

public interface SF_TrackInt extends Remote
{
    /**
     * SF_Track builds all four target lists in one order, so index i refers to one target
     * throughout.
     */
    public abstract Vector<Vector2D> RemoteGetAllTargetPositions() throws java.rmi.RemoteException;
    public abstract Vector<Integer> RemoteGetAllTargetIDS() throws java.rmi.RemoteException;
    public abstract Vector<Integer> RemoteGetAllXRadii() throws java.rmi.RemoteException;
    public abstract Vector<Integer> RemoteGetAllYRadii() throws java.rmi.RemoteException;
    public abstract boolean RemoteIsNumberDisplayed() throws java.rmi.RemoteException;
    public abstract boolean RemoteIsBorderDisplayed() throws java.rmi.RemoteException;
    public abstract int RemoteGetBendAngle() throws java.rmi.RemoteException;
    public abstract Vector<Vector2D> RemoteGetThrustAreaPoints() throws java.rmi.RemoteException;
    public abstract int RemoteGetTrackWidth() throws java.rmi.RemoteException;
    public abstract int RemoteGetStartTrackLength() throws java.rmi.RemoteException;
    public abstract int RemoteGetEndTrackLength() throws java.rmi.RemoteException;
}
