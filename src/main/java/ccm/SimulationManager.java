/*
 * Keeps the shared list of simulation engines and exports it over RMI under the fixed name
 * "SimManager". The constructor binds the object in the registry, so remote callers can reach it
 * as soon as it is built; unbind removes it again. Engines are added and removed through
 * synchronized methods. They can be found by the registry name each engine reports or by its
 * client IP address.
 */
package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Iterator;
import java.util.Vector;

import remoteregistry.RemoteRMIRegistry;

import sf.engine.SimulationInterface;

public class SimulationManager extends UnicastRemoteObject implements SimulationManagerInterface{
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * One Vector shared by all remote callers; add and remove also lock on this object, while
	 * getSimulationByIpAddress works from a snapshot.
	 */
	private final Vector<SimulationInterface> simulations;
	
	
	public SimulationManager() throws RemoteException, MalformedURLException, UnknownHostException, NotBoundException
	{
		super();

		simulations = new Vector<SimulationInterface>(1);
		

		RemoteRMIRegistry.rebind(this);
		
	}
	
	/**
	 * Static so the registry name is known without an instance; getRegistryName returns the same
	 * value.
	 */
	public static String getPath() {
		return "SimManager";
	}
	
	@Override
	public String getRegistryName()
	{
		return getPath();
	}
	
	/**
	 * Local callers get the live Vector itself; remote callers receive a serialized copy, so their
	 * changes do not reach this list.
	 */
	public Vector<SimulationInterface> getSimulations()
	{
		return(simulations);
	}

	public synchronized void addSimServer(SimulationInterface simulation)
	{
		simulations.add(simulation);
	}
	
	public synchronized void removeSimulation(SimulationInterface simulation)
	{
		simulations.remove(simulation);
	}
	/**
	 * Asks every engine for its registry name, which is one remote call per engine. It keeps the
	 * last match and removes only that one entry. An unknown id changes nothing.
	 */
	public synchronized void removeSimServer(String simulationId) throws RemoteException, UnknownHostException
	{
		SimulationInterface simulationFound = null;
		
		Iterator<SimulationInterface> iterator = simulations.iterator();
		while (iterator.hasNext()) {
			final SimulationInterface simulation = iterator.next();

			if(simulationId.equals(simulation.getRegistryName())) {
				simulationFound = simulation;
				
			}
		}

		if(simulationFound != null)
			removeSimulation(simulationFound);
	}
	
	public SimulationInterface getSimulationByIpAddress(String ipAddress) throws RemoteException {
		// Iterates over a copy, so concurrent adds or removes cannot cause
		// ConcurrentModificationException. Returns the first engine whose client address equals
		// ipAddress, or null if none does.
		for (final SimulationInterface simulation: new Vector<SimulationInterface>(this.simulations)) {
			if (ipAddress.equals(simulation.GetClientIpAddress())) {					
				return simulation;
			}
		}
		return null;
	}

	public void unbind() throws RemoteException, MalformedURLException, UnknownHostException, NotBoundException
	{
		RemoteRMIRegistry.unbind(this);
	}
	
}
