/*
 * Interface for reading a simulation object's state over Java RMI. Every method throws
 * RemoteException so that a remote client can query position, velocity, orientation, health,
 * damage, hostility lists and the owning engine. Each method only reads state; no method here
 * changes the object.
 */
package sf.object;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sf.data.Vector2D;
import sf.engine.SimulationEngineInterface;

public interface SF_ObjectInt extends Remote
{
	public Vector2D RemoteGetStartPosition		() throws RemoteException;
	public Vector2D RemoteGetPosition 			() throws RemoteException;
	public Vector2D RemoteGetStartVelocity 		() throws RemoteException;
	public Vector2D RemoteGetVelocity 			() throws RemoteException;
	public Vector2D RemoteGetMaxVelocity 		() throws RemoteException;
	
	public int RemoteGetStartOrientation 		() throws RemoteException;
	public int RemoteGetOrientation 			() throws RemoteException;
	public int RemoteGetCollisionRadius 		() throws RemoteException;	
	public String RemoteGetType 				() throws RemoteException; 
	public String RemoteGetID 					() throws RemoteException; 
	public int RemoteGetHealth 					() throws RemoteException; 
	public int RemoteGetDamage 					() throws RemoteException;
	public boolean RemoteGetAlive 				() throws RemoteException;
	/**
	 * Returns the engine through its interface type, so remote callers never depend on the
	 * concrete SimulationEngine class.
	 */
	public SimulationEngineInterface RemoteGetWorld 				() throws RemoteException;
	public String RemoteGetHostiles 			() throws RemoteException;
	public String RemoteGetNeutrals 			() throws RemoteException;
	/**
	 * The orientation argument is the same integer orientation returned by RemoteGetOrientation.
	 */
	public double RemoteFSin 					(int nOrient) throws RemoteException;
	public double RemoteFCos 					(int nOrient) throws RemoteException;
	
	public int RemoteGetHalfSize 		() throws RemoteException;
}
