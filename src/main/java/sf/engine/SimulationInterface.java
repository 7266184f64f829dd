/*
 * The remote lifecycle contract that Simulation implements: configureFromTrial builds the engine,
 * Start runs it on its own thread, Reset clears it once finished, and Shutdown detaches from the
 * manager and registry. IsFinalized and isSimulationFinished expose the two state flags, so
 * callers can check them before each step.
 */
package sf.engine;

import ccm.TrialInterface;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import remoteregistry.Registerable;

import sf.object.FinalizeException;

public interface SimulationInterface extends Registerable
{

	public abstract void configureFromTrial(TrialInterface trial) throws RemoteException,
										MalformedURLException, NotBoundException,
										UnknownHostException, SQLException, FinalizeException;
	
	public abstract boolean Reset() throws RemoteException, MalformedURLException,
										   NotBoundException, UnknownHostException;

	public abstract void Start() throws RemoteException;
	
	public abstract void Shutdown() throws RemoteException, MalformedURLException,
										   UnknownHostException, NotBoundException;
	
	public abstract boolean IsFinalized() throws RemoteException;

	public abstract boolean isSimulationFinished() throws RemoteException;

	public abstract String GetClientIpAddress() throws RemoteException;
	
}
