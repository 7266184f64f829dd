/*
 * A remote contract for a running engine: clients read game objects by type, role handlers by
 * user, play-field size, timing and display settings, and send text to the engine's log. Every
 * call can fail with RemoteException. It extends Registerable, and Simulation calls unbind to
 * remove the engine from the registry before dropping it on Reset or Shutdown.
 */
package sf.engine;

import ccm.UserInterface;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Vector;

import remoteregistry.Registerable;

import sf.data.Vector2D;
import sf.handler.RoleHandlerInt;
import sf.object.SF_Object;

public interface SimulationEngineInterface extends Registerable
{
	/**
	 * Returns the game objects whose type matches the given string, as a Vector.
	 */
	public abstract Vector<SF_Object> getGroupByType(String type) throws RemoteException;

	public abstract RoleHandlerInt getRoleHandlerByUserID(UserInterface user) throws RemoteException;

	public abstract Vector2D getSize() throws RemoteException;

	public abstract	int GetDuration() throws RemoteException;

	public abstract double GetTimeScale() throws RemoteException;

	public abstract double GetAbsoluteTimeOfGame() throws RemoteException;

	public abstract int GetCycleDuration() throws RemoteException;

	public abstract long GetFoeMineSecondaryInstructionDisplayTime() throws RemoteException;

	public abstract boolean IsAudioEnabled() throws RemoteException;
	
	public abstract boolean IsShowScoreEnabled() throws RemoteException;

	public abstract String GetInstructionBackgroundColor() throws RemoteException;

	public abstract String GetInstructionTextColor() throws RemoteException;

	public abstract int GetNumberofRepeatGame() throws RemoteException;

	/**
	 * These flags are boxed Boolean, unlike the primitive boolean getters above.
	 */
	public abstract Boolean isStartGameWithApostophy() throws RemoteException;

	public abstract Boolean isFMRIDebugMode() throws RemoteException;

	public abstract Boolean isFMRITrial() throws RemoteException;

	public abstract Boolean IsERPMarker() throws RemoteException;

	public abstract Boolean IsClearAndRefreshTheOutLine() throws RemoteException;

	public abstract void IsClearAndRefreshTheOutLine_Unlock() throws RemoteException;

	/**
	 * Four entry points take ready-made text, one per kind of log entry: info, objects, event and
	 * role operation.
	 */
	public abstract void addToLogger_Info(String info) throws RemoteException;
	
	public abstract void addToLogger_Objects(String objects) throws RemoteException;
	
	public abstract void addToLogger_Event(String event) throws RemoteException;
	
	public abstract void addToLogger_RoleOperation(String roleOperation) throws RemoteException;
	
	/**
	 * Declares the same registry exceptions as Simulation.Shutdown, which calls it.
	 */
	public abstract void unbind() throws RemoteException, MalformedURLException, UnknownHostException,
										 NotBoundException;
}
