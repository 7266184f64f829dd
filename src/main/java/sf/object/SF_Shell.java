/*
 * Implements a projectile launched from a source object. It takes its start position, orientation
 * and the shell attributes from the engine's SimulationConfigurer. Init places the shell at the
 * edge of the source's collision circle, and ReInit turns the configured speed into a velocity
 * along that orientation. Each Update moves the shell and kills it once CheckWorldWrap reports it
 * out of the world. Die and Reset both report to the engine with the source object, so the engine
 * can tell which launcher lost a projectile.
 */
package sf.object;

import java.rmi.RemoteException;

import sf.data.SimulationConfigurer;
import sf.engine.SimulationEngine;

public class SF_Shell extends SF_Object implements SF_ShellInt
{
	private static final long serialVersionUID = 1;
	
	protected SF_Object m_hSource;
	/**
	 * Cycle or time the shell was regenerated at; it is zero after Init, is set by Regenerate, and
	 * is written out in Synchronize.
	 */
	public double m_dStartTime;
	protected double m_dSpeed;
	
	public SF_Shell (SimulationEngine hWorld, SF_Object hSource) throws RemoteException
	{
		super (hWorld);
		Init (hSource);
	}

	protected void Init (SF_Object hSource)
	{
		// Casts to the concrete engine because the configurer and the per-type object count are
		// reached through SimulationEngine only.
		SimulationEngine hWorld = ( (SimulationEngine) (GetWorld ()) );
		SimulationConfigurer hConfig = hWorld.getSimulationConfigurer();
		double dPosX = 0;
		double dPosY = 0;
		int nOrient = 0;
		int nRadius = 0;
		
		m_hSource = hSource;
		m_dStartTime = 0;
		
		// SET INITIAL POSITION
		dPosX = m_hSource.GetPosition().X ();
		dPosY = m_hSource.GetPosition().Y ();
		nOrient = m_hSource.GetOrientation ();
		nRadius = m_hSource.GetCollisionRadius ();
		// Offsets the start point from the source's centre by its collision radius along the
		// source's heading. X uses FSin and Y uses minus FCos, the same convention ReInit uses for
		// velocity.
		dPosX = dPosX + (nRadius * FSin (nOrient));
		dPosY = dPosY - (nRadius * FCos (nOrient));
		SetPosition (dPosX, dPosY);
		SetOrientation (nOrient);
		
		// SET OBJECT ATTRIBUTES
		SetID (GetType () + (hWorld.getObjectCountByType (GetType ()) + 1));
		SetHealth (hConfig.GetShellHealth ());
		SetSpeed (hConfig.GetShellSpeed ());
		SetHostiles (hConfig.GetShellHostiles ());
		SetNeutrals (hConfig.GetShellNeutrals ());
		SetCollisionRadius (hConfig.GetShellCollisionRadius ());
		SetHalfSize (hConfig.GetShellHalfSize());
		// Runs after SetSpeed and SetOrientation, because the velocity it derives needs both.
		ReInit ();
	}

	protected void ReInit ()
	{
		// SET STATUS FLAGS
		SetInvulnerable (false);
		SetAlive (true);
		SetDamage (0);

		// SET VELOCITY
		double dTempX = (double) GetSpeed () * FSin (m_nOrientation);
		// Y is negated, so orientation 0 gives motion toward negative Y.
		double dTempY = (double) -GetSpeed () * FCos (m_nOrientation);
		SetVelocity (dTempX, dTempY);		
	}

	protected void SetSpeed (double dSpeed)
	{
		m_dSpeed = dSpeed;
	}

	public double GetSpeed ()
	{
		return m_dSpeed;
	}
	
	public SF_Object GetSource ()
	{
		return m_hSource;
	}

	public double RemoteGetSpeed () throws RemoteException
	{
		return GetSpeed ();
	}
	
	public void Update (double dTime) throws RemoteException
	{
		// A dead shell neither moves nor triggers a second death notice.
		if (GetAlive () == false)
			return;

		super.Update (dTime);
		// Leaving the world edge kills the shell instead of wrapping it.
		if (CheckWorldWrap () == true)
			Die ();
	}
	
	/**
	 * Reuses an existing shell for a new launch. The start time is set after Init because Init
	 * resets it to zero.
	 */
	public void Regenerate (SF_Object hSource, double ftime)
	{
		Init (hSource);
		m_dStartTime = ftime;
	}

	public void Damage () throws RemoteException
	{
		SetDamage (GetDamage () + 1);
		// With the configured health of 1, a single hit kills the shell.
		if (GetDamage () >= GetHealth ())
			Die ();
	}

	protected void Die () throws RemoteException
	{
		super.Die ();
		((SimulationEngine) GetWorld ()).notifyProjectileDead (this, m_hSource);
	}

	public void Synchronize () throws RemoteException
	{
		String strBase = super.Synchronize_GetStandardOutput ("StartTime: " + m_dStartTime);
		super.Synchronize (strBase);
	}

	public void Reset () throws RemoteException
	{
		// Marks the shell dead without calling super.Die, then sends the same projectile-dead
		// notice that Die sends, plus a reset broadcast.
		SetAlive (false);
		((SimulationEngine) GetWorld ()).notifyProjectileDead (this, m_hSource);
		((SimulationEngine) GetWorld ()).broadcastReset (this);
	}
	
}
