package sf.object;

import java.rmi.RemoteException;

import sf.engine.SimulationEngine;

/**
 * Fortress gun with two modes. In automated mode it turns toward m_hTarget and fires shells on a
 * lock counter. In manual mode Fire, TurnCW, TurnCCW and Thrust set flags, and ManualUpdate
 * consumes and clears each flag once.
 */
public class SF_Fortress extends SF_Object implements SF_FortressInt
{
	private static final long serialVersionUID = 1L;
	
	//---------------------------------------------------------------------
	// Member Variables
	//---------------------------------------------------------------------
	
	// Boolean fields
	protected boolean m_bShellAlive; // Used to ensure only one shell from active gun
	protected boolean m_bAutomated; // If the gun is controlled by the game or the user
	protected int m_nFireLock; // The current value of the missile lock counter
	
	// Used only in manual mode:
	protected boolean m_bThrustFlag; // Used to record when the gun should be thrusted
	protected int m_nTurnFlag; // Used to record when the gun should be rotated (-1 -> 1) 
	protected boolean m_bFireFlag; // Used if the gun should be fired on this update
	
	// Only relevant in auto mode:
	protected SF_Object m_hTarget; // Object used to target the gun
	protected String m_strTarget; // Substitute variable so loading doesn't require pre-instantiation
	
	// Automated parameters
	protected int m_nTurnThreshold; // Minimum angular difference before turning
	protected int m_nDoubleShotInterval; // Lock difference between two shots at once
	protected int m_nLockInterval; // Lock difference between shots
	protected int m_nExtraDamageLimit; // Upper limit of extra damage

	// Manual parameters
	protected double m_dThrustSpeed; // Used to set the speed at which the fortress accelerates
	protected int m_nTurnSpeed; // Used to set the speed at which the fortress rotates
	protected double m_dVelocityRatio; // The ratio of fortress velocity to shell velocity
	
	//---------------------------------------------------------------------
	// Constructor
	//---------------------------------------------------------------------
	public SF_Fortress(SimulationEngine hWorld) throws RemoteException
	{
		super(hWorld);
	}
	
	//---------------------------------------------------------------------
	// Init - Hook method for one-time initialisation behaviours
	//---------------------------------------------------------------------
	protected void Init()
	{
		super.Init();
		// With the default lock interval of 1, this value is already past the interval. If ReInit
		// later sets the lock to 0, the first shell waits two updates instead.
		m_nFireLock = 22;
		m_bAutomated = true;
		m_bShellAlive = false;
		
		m_nTurnThreshold = 1;
		m_nDoubleShotInterval = 1;
		m_nLockInterval = 1;
		m_nExtraDamageLimit = 1000;
		
		m_hTarget = null;
	}
	
	//---------------------------------------------------------------------
	// ReInit - Hook method for re-initialization behaviours
	//---------------------------------------------------------------------
	protected void ReInit()
	{
		super.ReInit();
		// ReInit clears the shell and damage first, then restarts the lock count from zero.
		Reload(); // Ensure no shell already active
		Repair(); // Repair damage accumulated
		SetFireLock(0); // Reset for automatic mode
	}
	
	//--------------------------------------------------------------------------
	// Finalize
	//--------------------------------------------------------------------------
	public void Finalize()
	{
		// Resolves the stored target ID into an object. If no object has that ID, m_hTarget stays
		// null and Update does nothing.
		Target(m_strTarget); // Sort out pointers to objects
	}
	
	//---------------------------------------------------------------------
	// Fire - Launch missile
	//---------------------------------------------------------------------
	public void Fire()
	{
		if(IsTacticalChangeEnabled() == true)
		{
			// Fire requests are dropped while tactical change is disabled.
			m_bFireFlag = true;
		}
	}
	
	//---------------------------------------------------------------------
	// TurnCCW - Turn counter clockwise
	//---------------------------------------------------------------------
	public void TurnCCW()
	{
		// The turn flags are +1 for counter clockwise and -1 for clockwise. UpdateOrientation uses
		// the flag and then clears it.
		m_nTurnFlag = 1;
	}

	//---------------------------------------------------------------------
	// TurnCW - Turn clockwise
	//---------------------------------------------------------------------
	public void TurnCW()
	{
		m_nTurnFlag = -1;
	}
	
	//---------------------------------------------------------------------
	// Thrust - Increase velocity
	//---------------------------------------------------------------------
	public void Thrust()
	{
		m_bThrustFlag = true;
	}

	//---------------------------------------------------------------------
	// SetTarget - Setup m_hTarget when loading WorldBase
	//---------------------------------------------------------------------
	public void SetTarget(String strID)
	{
		if(IsTacticalChangeEnabled() == true)
		{
			// Target() resolves strID even when this assignment is skipped, so m_hTarget can
			// differ from m_strTarget.
			m_strTarget = strID;
		}
	}
	
	//---------------------------------------------------------------------
	// SetAutomated - Setup method controlling operation mode
	//---------------------------------------------------------------------
	public void SetAutomated(boolean bValue)
	{
		m_bAutomated = bValue;
	}
	
	//---------------------------------------------------------------------
	// SetShellAlive
	//---------------------------------------------------------------------
	protected void SetShellAlive(boolean bValue)
	{
		m_bShellAlive = bValue;
	}
	
	//---------------------------------------------------------------------
	// SetFireLock
	//---------------------------------------------------------------------
	protected void SetFireLock(int nValue)
	{
		m_nFireLock = nValue;
	}
	
	//---------------------------------------------------------------------
	// SetTurnThreshold
	//---------------------------------------------------------------------
	public void SetTurnThreshold(int nThreshold)
	{
		m_nTurnThreshold = nThreshold;
	}
	
	//---------------------------------------------------------------------
	// SetLockInterval
	//---------------------------------------------------------------------
	public void SetLockInterval(int nValue)
	{
		m_nLockInterval = nValue;
	}
	
	//---------------------------------------------------------------------
	// SetDoubleShotInterval
	//---------------------------------------------------------------------
	public void SetDoubleShotInterval(int nValue)
	{
		m_nDoubleShotInterval = nValue;
	}
	
	//---------------------------------------------------------------------
	// SetThrustSpeed
	//---------------------------------------------------------------------
	public void SetThrustSpeed(double dValue)
	{
		m_dThrustSpeed = dValue;
	}
	
	//---------------------------------------------------------------------
	// SetTurnSpeed
	//---------------------------------------------------------------------
	public void SetTurnSpeed(int nValue)
	{
		m_nTurnSpeed = nValue;
	}
	
	//---------------------------------------------------------------------
	// SetVelocityRatio - ratio of fortress velocity to shell velocity
	//---------------------------------------------------------------------
	public void SetVelocityRatio(double dValue)
	{
		m_dVelocityRatio = dValue;
	}
	
	//---------------------------------------------------------------------
	// SetExtraDamageLimit
	//---------------------------------------------------------------------
	public void SetExtraDamageLimit(int nValue)
	{
		m_nExtraDamageLimit = nValue;
	}
	
	//---------------------------------------------------------------------
	// IsAutomated
	//---------------------------------------------------------------------
	public boolean IsAutomated()
	{
		return m_bAutomated;
	}
	
	//---------------------------------------------------------------------
	// IsShellAlive
	//---------------------------------------------------------------------
	public boolean IsShellAlive()
	{
		return m_bShellAlive;
	}
	
	//---------------------------------------------------------------------
	// GetTarget - Return m_hTarget
	//---------------------------------------------------------------------
	public SF_Object GetTarget()
	{
		return m_hTarget;
	}
	
	//---------------------------------------------------------------------
	// GetFireLock
	//---------------------------------------------------------------------
	public int GetFireLock()
	{
		return m_nFireLock;
	}
	
	//---------------------------------------------------------------------
	// GetTurnSpeed
	//---------------------------------------------------------------------
	public int GetTurnSpeed()
	{
		return m_nTurnSpeed;
	}
	
	//---------------------------------------------------------------------
	// GetTurnThreshold
	//---------------------------------------------------------------------
	public int GetTurnThreshold()
	{
		return m_nTurnThreshold;
	}
	
	//---------------------------------------------------------------------
	// GetLockInterval
	//---------------------------------------------------------------------
	public int GetLockInterval()
	{
		return m_nLockInterval;
	}
	
	//---------------------------------------------------------------------
	// GetDoubleShotInterval
	//---------------------------------------------------------------------
	public int GetDoubleShotInterval()
	{
		return m_nDoubleShotInterval;
	}
	
	//---------------------------------------------------------------------
	// GetThrustSpeed
	//---------------------------------------------------------------------
	public double GetThrustSpeed()
	{
		return m_dThrustSpeed;
	}
	
	//---------------------------------------------------------------------
	// GetVelocityRatio - ratio of fortress velocity to shell velocity
	//---------------------------------------------------------------------
	public double GetVelocityRatio()
	{
		return m_dVelocityRatio;
	}
	
	//---------------------------------------------------------------------
	// GetExtraDamageLimit
	//---------------------------------------------------------------------
	public int GetExtraDamageLimit()
	{
		return m_nExtraDamageLimit;
	}
	
	//---------------------------------------------------------------------
	// RemoteIsAutomated
	//---------------------------------------------------------------------
	public boolean RemoteIsAutomated() throws RemoteException
	{
		return IsAutomated();
	}
	
	//---------------------------------------------------------------------
	// RemoteIsShellAlive
	//---------------------------------------------------------------------
	public boolean RemoteIsShellAlive() throws RemoteException
	{
		return IsShellAlive();
	}
	
	//---------------------------------------------------------------------
	// RemoteGetTarget
	//---------------------------------------------------------------------
	public SF_Object RemoteGetTarget() throws RemoteException
	{
		return GetTarget();
	}
	
	//---------------------------------------------------------------------
	// RemoteGetFireLock
	//---------------------------------------------------------------------
	public int RemoteGetFireLock() throws RemoteException
	{
		return GetFireLock();
	}
	
	//---------------------------------------------------------------------
	// RemoteGetTurnSpeed
	//---------------------------------------------------------------------
	public int RemoteGetTurnSpeed() throws RemoteException
	{
		return GetTurnSpeed();
	}
	
	//---------------------------------------------------------------------
	// RemoteGetTurnThreshold
	//---------------------------------------------------------------------
	public int RemoteGetTurnThreshold() throws RemoteException
	{
		return GetTurnThreshold();
	}
	
	//---------------------------------------------------------------------
	// RemoteGetLockInterval
	//---------------------------------------------------------------------
	public int RemoteGetLockInterval() throws RemoteException
	{
		return GetLockInterval();
	}
	
	//---------------------------------------------------------------------
	// RemoteGetDoubleShotInterval
	//---------------------------------------------------------------------
	public int RemoteGetDoubleShotInterval() throws RemoteException
	{
		return GetDoubleShotInterval();
	}
	
	//---------------------------------------------------------------------
	// RemoteGetThrustSpeed
	//---------------------------------------------------------------------
	public double RemoteGetThrustSpeed() throws RemoteException
	{
		return GetThrustSpeed();
	}
	
	//---------------------------------------------------------------------
	// RemoteGetVelocityRatio - ratio of fortress velocity to shell velocity - RMI Method
	//---------------------------------------------------------------------
	public double RemoteGetVelocityRatio() throws RemoteException
	{
		return GetVelocityRatio();
	}

	//---------------------------------------------------------------------
	// Update - update current behaviour
	//---------------------------------------------------------------------
	public void Update(double dTime) throws RemoteException
	{
		// If target doesn't exist ignore update
		if(GetTarget() == null)
		{
			// Without a target or while dead, the fortress neither moves nor fires.
			return;
		}
		
		// If dead ignore update
		if(GetAlive() == false)
		{
			return;
		}

		if(IsAutomated() == true)
		{
			UpdateAutomated(dTime);
		}
		else
		{
			// In manual mode the flags set by the user commands are consumed here.
			ManualUpdate(dTime);
		}
	}
	
	//---------------------------------------------------------------------
	// UpdateAutomated - Perform automated behaviour
	//---------------------------------------------------------------------
	protected void UpdateAutomated(double dTime) throws RemoteException
	{
		int nNewHeading = 0;
		// The lock counts automated updates since the last shot or turn.
		SetFireLock(GetFireLock() + 1); // Increment lock counter

		if( (GetFireLock() > GetLockInterval() && IsShellAlive() == false) &&
			IsTacticalChangeEnabled() == true)
		{
			// The result of CreateShell becomes the shell-alive flag, so a shell that was not
			// created allows another try. The lock is reset either way.
			SetShellAlive(GetWorld().CreateShell(this));
			SetFireLock(0);
		}
		
		nNewHeading = ToTargetOrientation(this, m_hTarget);
		
		// Change in orientation less than threshold, ignore turn command
		if(Math.abs(GetOrientation() - nNewHeading) > GetTurnThreshold())
		{
			SetOrientation(nNewHeading);
			SetFireLock(0); // Reset lock counter
		}
	}
	
	//---------------------------------------------------------------------
	// ManualUpdate - Perform manual behaviour update
	//---------------------------------------------------------------------
	protected void ManualUpdate(double dTime) throws RemoteException
	{
		if(m_nTurnFlag != 0)
		{
			UpdateOrientation(dTime);
		}
		
		if(m_bThrustFlag == true)
		{
			UpdateVelocity(dTime);
		}
		
		UpdatePosition(dTime);
		
		if(m_bFireFlag == true)
		{
			UpdateTactical(dTime);
		}
	}
	
	//---------------------------------------------------------------------
	// UpdatePosition - handle position change on screen
	//---------------------------------------------------------------------
	protected void UpdatePosition(double dTime) throws RemoteException
	{
		super.Update(dTime);
		CheckWorldWrap();
	}
	
	//---------------------------------------------------------------------
	// UpdateVelocity - handle change in velocity when thrusted
	//---------------------------------------------------------------------
	protected void UpdateVelocity(double dTime)
	{
		double dXTemp = GetVelocity().X();
		double dYTemp = GetVelocity().Y();

		// Thrust acts along the orientation. Orientation 0 pushes toward negative Y, because the
		// cosine term is subtracted.
		dXTemp += (GetVelocityRatio() * GetThrustSpeed()) * FSin(m_nOrientation);
		dYTemp -= (GetVelocityRatio() * GetThrustSpeed()) * FCos(m_nOrientation);

		// Update based on sampling frequency
		dXTemp *= dTime;
		dYTemp *= dTime;

		// Check for max velocities
		if(Math.abs(dXTemp) > GetMaxVelocity().X())
		{
			// abs(x)/x is +1 or -1, so the clamp keeps the sign. This branch is reached only when
			// x is non-zero.
			dXTemp =  GetMaxVelocity().X() * (Math.abs(dXTemp) / dXTemp);
		}

		if(Math.abs(dYTemp) > GetMaxVelocity().Y())
		{
			dYTemp =  GetMaxVelocity().Y() * (Math.abs(dYTemp) / dYTemp);
		}
		
		// Store values
		SetVelocity(dXTemp, dYTemp);
		
		m_bThrustFlag = false;	
	}
	
	//---------------------------------------------------------------------
	// UpdateOrientation - handle change of orientation
	//--------------------------------------------------------------------
	protected void UpdateOrientation(double dTime)
	{
		// The cast truncates. Orientation 10, turn speed 3, dTime 0.5 and a counter clockwise turn
		// give 11.5, which becomes 11.
		int nOrient = (int)(GetOrientation() + (m_nTurnFlag * GetTurnSpeed()) * dTime);
		
		SetOrientation(nOrient);
		
		m_nTurnFlag = 0;
	}
	
	//---------------------------------------------------------------------
	// UpdateTactical - perform tactic
	//---------------------------------------------------------------------
	protected void UpdateTactical(double dTime) throws RemoteException
	{
		if(IsShellAlive() == false && IsTacticalChangeEnabled() == true)
		{
			// A manual shot is made only while no shell is alive.
			SetShellAlive(GetWorld().CreateShell(this));
		}
		
		// The fire flag is cleared even when no shell was made, so a blocked shot is not
		// retried.
		m_bFireFlag = false;
	}
	
	//---------------------------------------------------------------------
	// Target - Setup m_hTarget pointer on loading
	//---------------------------------------------------------------------
	protected void Target(String strID)
	{
		SetTarget(strID);
		m_hTarget = GetWorld().GetObjectByID(strID);
	}
	
	//---------------------------------------------------------------------
	// Damage - update fortress health
	//---------------------------------------------------------------------
	public void Damage() throws RemoteException
	{
		int nTime = 0;
		
		if(GetInvulnerable() == true)
			return;
		
		// Cycles since the last hit. A hit within DoubleShotInterval cycles counts as a double
		// shot. With the default of 1, only hits in the same cycle (nTime 0) count.
		nTime = GetWorld().getCycle() - GetLastDamaged();
		
		if(nTime < GetDoubleShotInterval())
		{
			// Double missile
			UpdateDoubleShots();
			
			// A double shot destroys the fortress only when damage is within health+1 to
			// health+ExtraDamageLimit. With health 10 and limit 1000, damage from 11 to 1010
			// destroys it. Damage 5 clears the damage and broadcasts a reset instead.
			if(GetDamage() < GetHealth() + 1 ||
			   GetDamage() > GetHealth() + GetExtraDamageLimit())
			{
				SetDamage(0);
				VulnerResetCount();
				GetWorld().broadcastReset(this);
				// This return skips updating the last-damaged cycle, so the next hit is timed from
				// the earlier hit.
				return;
			}
			else
			{
				// After Die, the code goes on to record this cycle and broadcast the damage.
				Die();
			}
		}
		else
		{
			// A single hit only adds damage and scores a hit. It never destroys the fortress.
			UpdateMissileHits(); // One more missile has hit the fortress
			
			// Single missile
			SetDamage(GetDamage() + 1);
		}
		
		SetLastDamaged(GetWorld().getCycle()); // Track last damaged
		GetWorld().broadcastDamage(this);
	}
	
	private void VulnerResetCount()
	{
		GetWorld().GetScorer().UpdateVulnerResetCount();
	}
	
	private void UpdateMissileHits()
	{
		GetWorld().GetScorer().UpdateFortressHit();
	}
	
	private void UpdateDoubleShots()
	{
		GetWorld().GetScorer().UpdateDoubleShots();
	}
	
	//---------------------------------------------------------------------
	// Die - fortress has been destroyed
	//---------------------------------------------------------------------
	protected void Die() throws RemoteException
	{
		super.Die();
		
		// The death cycle is recorded before the global target and IFF resets are sent.
		SetLastDied(GetWorld().getCycle());	//Record when the fortress has been destroyed
		GetWorld().notifyReset(); // Reset any global targetting
		GetWorld().notifyIFFReset(); // Reset IFF
	}
	
	//---------------------------------------------------------------------
	// Reload - reload main gun
	//---------------------------------------------------------------------
	public void Reload()
	{
		SetShellAlive(false);
	}
	
	//---------------------------------------------------------------------
	// Repair - repair any damage
	//---------------------------------------------------------------------
	public void Repair()
	{
		// Revives the fortress and clears damage. The last-damaged and last-died cycles are left
		// as they are.
		SetAlive(true);
		SetDamage(0);
	}
}
