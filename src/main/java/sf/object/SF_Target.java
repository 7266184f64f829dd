/*
 * Describes a target area as an SF_Object with an ID, separate X and Y radii and a collision
 * radius, plus a flag recording whether the target has been passed. The copy constructor
 * duplicates the position, the radii and the ID from another target. It does not copy the passed
 * flag, so the copy always starts as not passed. Reset clears only that flag.
 */
package sf.object;

import java.rmi.RemoteException;

import sf.data.Vector2D;
import sf.engine.SimulationEngine;

public class SF_Target extends SF_Object
{
	private static final long serialVersionUID = 1;
	
	protected int m_nTargetID;
	protected int m_nXRadius;
	protected int m_nYRadius;
	protected int m_nCollisionRadius;
	protected Vector2D m_nPosition;
	protected boolean m_nTargetPassed = false;
	
	public SF_Target (SimulationEngine hWorld) throws RemoteException
	{
		super (hWorld);
	}

	public SF_Target (SimulationEngine hWorld, SF_Target copy) throws RemoteException
	{
		super (hWorld);

		// A null source leaves the new target with the base object's defaults.
		if (copy != null)
		{
			SetPosition (copy.GetPosition ().X (), copy.GetPosition ().Y ());
			SetXRadius (copy.GetXRadius ());
			SetYRadius (copy.GetYRadius ());
			SetCollisionRadius (copy.GetCollisionRadius ());
			SetTargetID (copy.GetTargetID ());
		}
	}
	
	public void Reset ()
	{
		// Clears only the passed flag. The position, radii and ID stay unchanged.
		SetTargetPassed (false);
	}

	public void SetTargetPassed (boolean nValue)
	{
		m_nTargetPassed = nValue;
	}
	
	public void SetTargetID (int nValue)
	{
		m_nTargetID = nValue;
	}

	public void SetXRadius (int nValue)
	{
		m_nXRadius = nValue;
	}

	public void SetYRadius (int nValue)
	{
		m_nYRadius = nValue;
	}

	public boolean IsTargetPassed ()
	{
		return m_nTargetPassed;
	}

	public int GetTargetID ()
	{
		return m_nTargetID;
	}
	
	public int GetXRadius ()
	{
		return m_nXRadius;
	}
	
	public int GetYRadius ()
	{
		return m_nYRadius;
	}


}
