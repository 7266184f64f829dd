package sf.handler;

import java.net.UnknownHostException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import pvm.PlayerViewerInterface;

import sf.object.SF_BonusInt;
import sf.object.SF_FortressInt;
import sf.object.SF_MineInt;
import sf.object.SF_ObjectInt;
import sf.object.SF_ShipInt;
import sf.packet.StringVector;
import sf.team.Role;

/**
 * This is the interface to a particular red/blue handler for communications.
 * However, clients should contact their player viewers manager
 */
public interface RoleHandlerInt extends Remote {
	
	/**
	 * In RoleHandler every input is attempted, and true is returned only if all succeed. The batch
	 * is refused while the role is not finalized or is locked.
	 */
	public boolean RemoteInput(StringVector vInputs) throws RemoteException;

	public boolean RemoteInput(String strInput) throws RemoteException;
	
	// registers the player viewer to be refreshed by this handler
	public void registerPVM(PlayerViewerInterface playerView) throws RemoteException, UnknownHostException;
	
	/**
	 * bInTimeOrder is passed unchanged to the engine's AddFinalizedHandler.
	 */
	public void RemoteFinalize(boolean bInTimeOrder) throws RemoteException;
	
	public void RemoteReset() throws RemoteException;
	
	public Role RemoteGetRole() throws RemoteException;
	
	public SF_ObjectInt RemoteGetObjectInterface(String strID) throws RemoteException;

	/**
	 * The typed getters return null both for an unknown ID and for an object of another type.
	 */
	public SF_ShipInt RemoteGetShipInterface(String strID) throws RemoteException;

	public SF_FortressInt RemoteGetFortressInterface(String strID) throws RemoteException;

	public SF_MineInt RemoteGetMineInterface(String strID) throws RemoteException;

	public SF_BonusInt RemoteGetBonusInterface(String strID) throws RemoteException;
}
