/*
 * Remote contract of SimulationManager: registering and dropping simulation engines, by object or
 * by registry name, listing them, and finding one by client IP address.
 */
package ccm;

import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Vector;

import remoteregistry.Registerable;

import sf.engine.SimulationInterface;

public interface SimulationManagerInterface extends Registerable {
	
	
	public void addSimServer(SimulationInterface simulation) throws RemoteException;
	
	public void removeSimulation(SimulationInterface simulation) throws RemoteException;
	
	public void removeSimServer(String simulationId) throws RemoteException, UnknownHostException;
	
	public Vector<SimulationInterface> getSimulations() throws RemoteException;
	
	/**
	 * The implementation returns null when no engine reports that address.
	 */
	public SimulationInterface getSimulationByIpAddress(String ipAddress) throws RemoteException;
}
