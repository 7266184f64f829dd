/*
 * Implements the player-controlled ship as an SF_Object. Control calls such as Fire, TurnCW,
 * TurnCCW, Thrust and IFF only set pending flags or values. Update then consumes them once per
 * tick, in the order turn, thrust, move, fire, IFF. Missile bookkeeping is split across several
 * counts: stored missiles (limited by capacity), missiles in flight (limited by the active limit)
 * and the cycle of the last shot (limited by the fire interval). Damage, death and reset are
 * reported to the SimulationEngine, which in turn resets mines and IFF state.
 */
package sf.object;

import java.rmi.RemoteException;

import sf.engine.SimulationEngine;

public class SF_Ship extends SF_Object implements SF_ShipInt
{
	private static final long serialVersionUID = 1;

	protected int m_nMissileCapacity;
	protected int m_nMissileCount;
	protected int m_nActiveMissileLimit;
	protected int m_nActiveMissileCount;
	/**
	 * Engine cycle of the last successful shot. Init sets it to -100 so that a fire interval of up
	 * to 100 cycles still allows a shot at cycle 0.
	 */
	protected int m_nLastFired;
	/**
	 * An IFF value from IFF() is stored here and sent to the engine on the next Update while
	 * m_nNotifyMineIFF is true.
	 */
	protected double m_nLastIFFValue;
	protected boolean m_nNotifyMineIFF;
	protected boolean m_nWorldWrapFlag;
	
	/**
	 * Pending actions set by the control methods and cleared when Update consumes them. The turn
	 * flag is -1, 0 or 1.
	 */
	protected boolean m_bThrustFlag;
	protected int m_nTurnFlag;
	protected boolean m_bFireFlag;
	
	protected double m_dAcceleration;
	protected int m_nTurnSpeed;
	protected double m_dVelocityRatio;
	protected int m_nFireInterval;

	/**
	 * Fraction of the maximum speed below which IsShipStopped reports the ship as stopped.
	 */
	protected double m_nThresholdFactor;

	/**
	 * When this flag is true, UpdateTactical runs every tick without a Fire request, and its shots
	 * are not counted by the scorer.
	 */
	protected boolean m_nAutoFire;
	/**
	 * When this flag is true, Reset keeps the current pose of a live ship instead of restoring the
	 * start pose.
	 */
	protected boolean m_nNoChange;
	
	public SF_Ship (SimulationEngine hWorld) throws RemoteException
	{
		super (hWorld);
	}

	protected void Init ()
	{
		super.Init ();
		
		// SET CONFIGURATION DEFAULTS
		m_nActiveMissileCount = 0;
		m_nLastFired = -100;
		m_nLastIFFValue = 0;
		m_nNotifyMineIFF = false;
		m_nWorldWrapFlag = false;
		m_nAutoFire = false;
		m_nNoChange = false;
	
		// SOFT INITIALIZATION
		ReInit ();
	}
	
	/**
	 * Clears pending thrust, fire and turn requests after the base class re-initialises, so no
	 * stale control input acts after a reset.
	 */
	protected void ReInit (double dPosX, double dPosY, int nOrient)
	{
		super.ReInit ();
		
		// RESET PENDING ACTION FLAGS
		m_bThrustFlag = false;
		m_bFireFlag = false;
		m_nTurnFlag = 0;
	}

	public void Reset () throws RemoteException
	{
		// Restores the start pose unless no-change mode is on. A dead ship always gets its start
		// pose back, even in no-change mode.
		if (IsNoChangeOnReset () == false || GetAlive () == false)
		{
			SetPosition (GetStartPosition ().X (), GetStartPosition ().Y ());
			SetVelocity (GetStartVelocity ().X (), GetStartVelocity ().Y ());
			SetOrientation (GetStartOrientation ());
		}
		// Always revives the ship, whichever branch was taken.
		SetAlive (true);
		GetWorld ().broadcastReset (this);
	}
	
	public void Fire ()
	{
		m_bFireFlag = true;
	}

	public void TurnCCW ()
	{
		m_nTurnFlag = -1;
	}

	public void TurnCW ()
	{
		m_nTurnFlag = 1;
	}

	public void Thrust ()
	{
		m_bThrustFlag = true;		
	}
	
	/**
	 * Only queues the value. UpdateIFF forwards it during the next live Update.
	 */
	public void IFF (double dSpeed) throws RemoteException
	{
		SetLastIFF (dSpeed);
		SetNotifyMineIFF (true);
	}

	public void BonusSelect (String strBonus) throws RemoteException
	{
		((SimulationEngine) (GetWorld ())).notifyBonusSelect (strBonus);
	}

	public void SetAcceleration (double dValue)
	{
		m_dAcceleration = dValue;
	}
	
	public void SetTurnSpeed (int nValue)
	{
		m_nTurnSpeed = nValue;
	}

	public void SetMissileCapacity (int nValue)
	{
		m_nMissileCapacity = nValue;
	}

	public void SetMissileCount (int nValue)
	{
		// Clamps only at set time. With capacity 10, passing 12 stores 10, but lowering the
		// capacity later does not reduce a count that is already stored.
		m_nMissileCount = Math.min (nValue, GetMissileCapacity ());
	}

	public void SetActiveMissileCount (int nValue)
	{
		m_nActiveMissileCount = nValue;
	}
	
	public void SetActiveMissileLimit (int nValue)
	{
		m_nActiveMissileLimit = nValue;
	}
	
	public void SetFireInterval (int nValue)
	{
		m_nFireInterval = nValue;
	}

	public void SetLastFired (int nValue)
	{
		m_nLastFired = nValue;
	}

	public void SetLastIFF (double nValue)
	{
		m_nLastIFFValue = nValue;
	}

	public void SetNotifyMineIFF (boolean nValue)
	{
		m_nNotifyMineIFF = nValue;
	}

	private void SetWorldWrapFlag (boolean nValue)
	{
		m_nWorldWrapFlag = nValue;
	}

	public void SetThresholdFactor (double nValue)
	{
		m_nThresholdFactor = nValue;
	}
	
	public void NoChangeOnReset (boolean nValue)
	{
		m_nNoChange = nValue;
	}
	
	public void EnableAutoFire (boolean nValue)
	{
		m_nAutoFire = nValue;
	}

	public double GetAcceleration ()
	{
		return m_dAcceleration;
	}
	
	public int GetTurnSpeed ()
	{
		return m_nTurnSpeed;
	}

	public int GetFireInterval ()
	{
		return m_nFireInterval;
	}

	public int GetMissileCapacity ()
	{
		return m_nMissileCapacity;
	}
	
	public int GetMissileCount ()
	{
		return m_nMissileCount;
	}
	
	public int GetActiveMissileCount ()
	{
		return m_nActiveMissileCount;
	}
	
	public int GetActiveMissileLimit ()
	{
		return m_nActiveMissileLimit;
	}

	public int GetLastFired ()
	{
		return m_nLastFired;
	}

	public double GetLastIFF ()
	{
		return m_nLastIFFValue;
	}
	
	public boolean GetNotifyMineIFF ()
	{
		return m_nNotifyMineIFF;
	}

	public boolean GetWorldWrapFlag ()
	{
		return m_nWorldWrapFlag;
	}

	public double GetThresholdFactor ()
	{
		return m_nThresholdFactor;
	}
	
	public boolean IsAutoFireEnabled ()
	{
		return m_nAutoFire;
	}
	
	public boolean IsNoChangeOnReset ()
	{
		return m_nNoChange;
	}
	
	public boolean IsShipStopped ()
	{
		// With a factor of 0.1 and a maximum magnitude of 10, the ship counts as stopped when its
		// speed is below 1.
		if (((double) GetVelocityMagnitude ()) < ((GetThresholdFactor ()) * ((double) GetMaxVelocityMagnitude ())))
			return true;
		else
			return false;
	}

	// REMOTE METHODS

	public double RemoteGetAcceleration () throws RemoteException
	{
		return GetAcceleration ();
	}
	
	public int RemoteGetTurnSpeed () throws RemoteException
	{
		return GetTurnSpeed ();
	}
    
	public double RemoteGetVelocityRatio () throws RemoteException
	{
		return GetVelocityRatio();
	}
	
	public int RemoteGetFireInterval () throws RemoteException
	{
		return GetFireInterval ();
	}

	public int RemoteGetMissileCapacity () throws RemoteException
	{
		return GetMissileCapacity ();
	}
	
	public int RemoteGetMissileCount () throws RemoteException
	{
		return GetMissileCount ();
	}
	
	public int RemoteGetActiveMissileCount () throws RemoteException
	{
		return GetActiveMissileCount ();
	}

	public int RemoteGetActiveMissileLimit () throws RemoteException
	{
		return GetActiveMissileLimit ();
	}

	public int RemoteGetLastFired () throws RemoteException
	{
		return GetLastFired ();
	}
	
	public void Update (double dTime) throws RemoteException
	{
		// Only logs a missing engine. Later steps still cast GetWorld() without checking it.
		if (GetWorld () == null)
			System.out.println ("SF_Ship::Update::No SimulationEngine");
		if (GetAlive () == false)
			return;

		// Cleared every tick so that GetWorldWrapFlag reports only a wrap that happened during
		// this Update.
		SetWorldWrapFlag (false);
		// Turning comes before thrust so that the new velocity uses this tick's orientation.
		if (m_nTurnFlag != 0)
			UpdateOrientation (dTime);
		if (m_bThrustFlag == true)
			UpdateVelocity (dTime);
		UpdatePosition (dTime);
		// Auto-fire attempts a shot every tick. UpdateTactical itself enforces the interval and
		// the active-missile limit.
		if (m_bFireFlag == true || IsAutoFireEnabled ())
			UpdateTactical (dTime);
		UpdateIFF (dTime);
	}

	protected void UpdateIFF (double dTime) throws RemoteException
	{
		if (GetNotifyMineIFF () == true)
		{
			((SimulationEngine) (GetWorld ())).notifyMineIFF (GetLastIFF ());
			SetNotifyMineIFF (false);
		}
	}
	
	protected void UpdatePosition (double dTime) throws RemoteException
	{
		super.Update (dTime);
		// Unlike a shell, the ship is not killed on world wrap. The wrap is only flagged and
		// logged.
		if (CheckWorldWrap () == true)
		{
			SetWorldWrapFlag (true);
			((SimulationEngine) (GetWorld ())).addToLogger_Event ("Ship_WorldWrap");
		}
	}

	protected void UpdateVelocity (double dTime)
	{
		double dTempX = GetVelocity ().X ();
		double dTempY = GetVelocity ().Y ();

		// Thrust adds velocity ratio × acceleration × dTime along the heading, using the same FSin
		// / minus FCos convention as the shell.
		dTempX += ((GetVelocityRatio () * GetAcceleration ()) * FSin (m_nOrientation)) * dTime;
		dTempY -= ((GetVelocityRatio () * GetAcceleration ()) * FCos (m_nOrientation)) * dTime;

		// Each axis is clamped on its own while its sign is kept. With a maximum X of 5, an X of
		// -7 becomes 5 × (7 / -7) = -5.
		if (Math.abs (dTempX) > GetMaxVelocity ().X ())
			dTempX = GetMaxVelocity ().X () * (Math.abs (dTempX) / dTempX);
		if (Math.abs (dTempY) > GetMaxVelocity ().Y ())
			dTempY = GetMaxVelocity ().Y () * (Math.abs (dTempY) / dTempY);

		SetVelocity (dTempX, dTempY);

		m_bThrustFlag = false;
	}

	protected void UpdateOrientation (double dTime)
	{
		// The turn is flag × turn speed × dTime, and the cast truncates it. Orientation 10 with
		// speed 3, dTime 0.5 and flag 1 gives 11.5, which is stored as 11.
		SetOrientation ((int) (GetOrientation () + (m_nTurnFlag * (GetTurnSpeed () * dTime))));
		m_nTurnFlag = 0;
	}

	protected void UpdateTactical (double dTime) throws RemoteException
	{
		// The fire request is used up even when no missile is created.
		m_bFireFlag = false;
		boolean bActive = (GetActiveMissileCount () < GetActiveMissileLimit ());
		// Example: at cycle 30 with the last shot at cycle 20 and an interval of 15, 30 - 20 = 10
		// < 15, so the ship must wait.
		boolean bWait = (((SimulationEngine) (GetWorld ())).getCycle () - GetLastFired () >= GetFireInterval ());
		// The checks short-circuit, so the engine is asked to create a missile only after every
		// other check passes. Only a successful creation updates the counts.
		if (IsTacticalChangeEnabled () && bActive && bWait && ((SimulationEngine) (GetWorld ())).CreateMissile (this))
		{
			SetMissileCount (GetMissileCount () - 1);
			SetActiveMissileCount (GetActiveMissileCount () + 1);
			SetLastFired (((SimulationEngine) (GetWorld ())).getCycle ());
			// Only shots made while auto-fire is off are reported to the scorer.
			if (IsAutoFireEnabled () == false)
				((SimulationEngine) (GetWorld ())).GetScorer ().UpdateMissilesFired ();
			return;
		}
		((SimulationEngine) (GetWorld ())).addToLogger_Event ("Ship_FireMissile_UnSuccessfull");		
	}

	public void Damage () throws RemoteException
	{
		((SimulationEngine) (GetWorld ())).addToLogger_Event ("Ship_DamageIncremented");
		SetDamage (GetDamage () + 1);
		((SimulationEngine) (GetWorld ())).notifyTypeReset (((SimulationEngine) GetWorld ())._TYPE_MINE);
		((SimulationEngine) (GetWorld ())).broadcastDamage (this);
		// Die runs before notifyIFFReset, so the engine's reset notice comes first and the IFF
		// reset still follows.
		if (GetDamage () >= GetHealth ())
			Die ();
		((SimulationEngine) (GetWorld ())).notifyIFFReset ();
	}

	public void Damage (int nValue) throws RemoteException
	{
		((SimulationEngine) (GetWorld ())).addToLogger_Event ("Ship_DamageByValue_" + nValue);
		// A value of zero or less adds no damage, but the mine reset, damage broadcast, death
		// check and IFF reset still happen.
		if (nValue > 0)
			SetDamage (GetDamage () + nValue);
		((SimulationEngine) (GetWorld ())).notifyTypeReset (((SimulationEngine) GetWorld ())._TYPE_MINE);
		((SimulationEngine) (GetWorld ())).broadcastDamage (this);
		if (GetDamage () >= GetHealth ())
			Die ();
		((SimulationEngine) (GetWorld ())).notifyIFFReset ();
	}

	protected void Die () throws RemoteException
	{
		((SimulationEngine) (GetWorld ())).addToLogger_Event ("Ship_Die");
		super.Die ();
		// Records the engine cycle of the death after the base Die has run.
		SetLastDied (((SimulationEngine) (GetWorld ())).getCycle ());
		((SimulationEngine) (GetWorld ())).notifyReset ();
	}

	public void Reload ()
	{
		// Called when one of the ship's missiles leaves play. The count in flight never drops
		// below 0.
		SetActiveMissileCount (Math.max (0,GetActiveMissileCount () - 1));
	}
	
	public void Supply (int nCount)
	{
		// Adds the supply to the stored missiles and caps the result at capacity. SetMissileCount
		// applies the same cap.
		SetMissileCount (Math.min (GetMissileCapacity (), GetMissileCount () + nCount));
	}
	
	public void UpdateMissileBonusCount ()
	{		
		((SimulationEngine) (GetWorld ())).GetScorer ().UpdateMissileBonus ();
	}

}
