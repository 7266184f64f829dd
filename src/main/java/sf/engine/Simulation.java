/*
 * A remote simulation server that builds a SimulationEngine from a trial and runs it on its own
 * thread. On construction it looks up the simulation manager, adds itself as a server, then binds
 * itself in the remote registry. Two flags drive the lifecycle: finalized means an engine exists,
 * and simulationFinished is false while run executes or after Shutdown. Callers are expected to
 * call configureFromTrial, then Start, then Reset before configuring again; Shutdown leaves the
 * manager and unbinds both objects.
 */
package sf.engine;

import ccm.SimulationManager;
import ccm.SimulationManagerInterface;
import ccm.TrialInterface;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;

import javax.media.CannotRealizeException;
import javax.media.NoPlayerException;

import remoteregistry.RemoteRMIRegistry;

import sf.object.FinalizeException;

import utilities.GUIExceptionHandler;

public class Simulation extends UnicastRemoteObject implements Runnable, SimulationInterface
{
	private static final long	serialVersionUID	= 1L;
	
	private String clientIpAddress = "";

	private boolean m_bFinalized = false;
	/**
	 * Starts true so the first configureFromTrial call is accepted.
	 */
	private boolean simulationFinished = true;

	private SimulationEngine 			simulationEngine;
	private SimulationManagerInterface 	simulationManager = null;

	public Simulation(String localIpAddress) throws RemoteException, MalformedURLException,
												UnknownHostException, NotBoundException
	{
		// Only GetClientIpAddress returns this value; registry naming uses the local host address
		// instead.
		this.clientIpAddress = localIpAddress;
			
		// the Simulation Manager must be registered
		// before this object is created
		ConfigureForManagement();
	}

	private boolean ConfigureForManagement() throws MalformedURLException, RemoteException,
												   NotBoundException, UnknownHostException
	{
		this.simulationManager = (SimulationManagerInterface) RemoteRMIRegistry.lookup(
																SimulationManager.getPath());
		// The manager learns of this server before it is bound; any failure here propagates out of
		// the constructor.
		this.simulationManager.addSimServer( this );
		
		RemoteRMIRegistry.rebind(this);
		
		return true;
	}
	
	public static String getRegistryName( String ipAddress )
	{
		 // For an address "host" this yields "host.Simulation".
		 return new StringBuilder().append(ipAddress).append(".").append("Simulation").toString();
	}

	/**
	 * 
	 * @throws UnknownHostException 
	 */
	public String getRegistryName() throws UnknownHostException 
	{
		return getRegistryName( GetIPAddress() );
	}

	public String GetIPAddress() throws UnknownHostException
	{
		return InetAddress.getLocalHost().getHostAddress();
	}
	
	public void Start()
	{
		// Returns at once; the new thread does nothing unless configureFromTrial has succeeded.
		new Thread(this).start();
	}
	
	public void run()
	{
		// An unconfigured server returns without touching simulationFinished.
		if( ! IsFinalized() )
			return;
			
		setSimulationFinished(false);
	    
		try {
			// Checked failures go to GUIExceptionHandler and fall through to the reset below; an
			// unchecked exception ends the thread first, leaving simulationFinished false.
			this.simulationEngine.StartSimulation();
			
		} catch (NoPlayerException e) {
			GUIExceptionHandler.handleNoPlayerException(this, e);
		} catch (CannotRealizeException e) {
			GUIExceptionHandler.handleCannotRealizeException(this, e);
		} catch (RemoteException e) {
			GUIExceptionHandler.handleRemoteExceptionCCM(this, e);
		} catch (InterruptedException e) {
			GUIExceptionHandler.handleException(this, e, "Simulation Engine interrupted.");
		} catch (SQLException e) {
			GUIExceptionHandler.handleSQLException(this, e);
		} catch (IOException e) {
			GUIExceptionHandler.handleIOException(this, e);
		}
		
		setSimulationFinished(true);
	}

	public boolean Reset() throws RemoteException, MalformedURLException,
								  NotBoundException, UnknownHostException
	{
		// A running simulation cannot be reset; false tells the caller nothing changed.
		if( ! isSimulationFinished() )
			return false;
		
		
		// The engine leaves the registry before the reference is dropped, and clearing finalized
		// makes a later run a no-op until the server is reconfigured.
		this.simulationEngine.unbind();
		this.simulationEngine = null;
		
		SetFinalized(false);
		
		setSimulationFinished(true);
		
		return true;
	}

	public void Shutdown() throws RemoteException, MalformedURLException, UnknownHostException,
								  NotBoundException
	{
		// prevent the simulation from rerunning
		setSimulationFinished(false);
		
		//remove self from simulation queue
		this.simulationManager.removeSimulation(this);		
		
		// An engine exists only when finalized, so it is unbound only in that case.
		if( IsFinalized() )
		{
			this.simulationEngine.unbind();
		}
		
		RemoteRMIRegistry.unbind(this);
	}

	public void configureFromTrial(TrialInterface trial) throws MalformedURLException,
																RemoteException,
																NotBoundException,
																UnknownHostException, SQLException, FinalizeException
	{
		// Ignored while a run is in progress or after Shutdown.
		if( ! isSimulationFinished() )
			return;
		
		// Create the model from the trial
		this.simulationEngine = new SimulationEngine( trial );
		
		// Reached only if the engine constructor returned, so a throwing trial leaves the flag as
		// it was.
		SetFinalized( true );
	}

	private void SetFinalized( boolean bValue )
	{
		this.m_bFinalized = bValue;
	}
	
	private void setSimulationFinished( boolean bValue )
	{
		this.simulationFinished = bValue;
	}

	public boolean IsFinalized()
	{
		return this.m_bFinalized;
	}

	public boolean isSimulationFinished()
	{
		return this.simulationFinished;
	}
	
	public String GetClientIpAddress()
	{
		return this.clientIpAddress;
	}
	
}
