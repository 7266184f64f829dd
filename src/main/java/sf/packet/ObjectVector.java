/*
 * Takes a serializable snapshot of one simulation object by copying its getter values into public
 * fields. Init first gives every field a zero, false or empty default. Update then copies the
 * common state and, depending on the object's type string, either the ship's missile capacity and
 * count or the track's geometry and thrust area points. Update never clears the type-specific
 * fields, so an instance reused for another object keeps ship or track values from earlier calls
 * whose branch does not run this time.
 */
package sf.packet;

import java.io.Serializable;
import java.util.Vector;

import sf.data.Vector2D;
import sf.object.SF_Object;
import sf.object.SF_Ship;
import sf.object.SF_Track;

public class ObjectVector implements Serializable
{
	private static final long serialVersionUID = 1L;
	public Vector2D m_Position;
	public Vector2D m_Velocity;	
	public int m_nOrientation;
	public String m_strObjType;
	public String m_strObjID;	
	public String m_strSecondaryID;
	public boolean m_bAlive;
	public int m_nHalfSize;
	public int m_nCollisionRadius;
	public int m_nHealth;
	public int m_nDamage;
	public int m_nAmmoCapacity;
	public int m_nAmmoLevel;
	public int m_nTrackWidth;
	public int m_nStartTrackLength;
	public int m_nEndTrackLength;
	public int m_nBendAngle;
	public Vector<Vector2D> m_nThrustAreaPoints;	
	
	protected Vector2D m_nCenterPoint;



	/**
	 * Update compares GetType() against these exact strings, so an object whose type string
	 * differs gets only the common fields.
	 */
	public static String _TYPE_SHIP = "sf.object.SF_Ship";
	public static String _TYPE_TRACK = "sf.object.SF_Track";

	public ObjectVector()
	{
		Init();
	}

	public ObjectVector(SF_Object hObj)
	{
		Init();
		Update(hObj);
	}

	/**
	 * Used to initialize this class.
	 * 
	 */
	protected void Init() {
		m_Position = new Vector2D();
		m_Velocity = new Vector2D();
		m_strObjType = new String();
		m_strObjID = new String();
		m_strSecondaryID = new String();
		m_bAlive = false;
		m_nHealth = 0;
		m_nDamage = 0;
		m_nOrientation = 0;
		m_nHalfSize = 0;
		m_nCollisionRadius = 0;
		m_nAmmoCapacity = 0;
		m_nAmmoLevel = 0;
		
		m_nTrackWidth = 0;
		m_nStartTrackLength = 0;
		m_nEndTrackLength = 0;
		m_nBendAngle = 0;
		
		m_nThrustAreaPoints = new Vector<Vector2D>();
		
	}

	public void Update(SF_Object hObj)
	{
		m_Position = hObj.GetPosition();
		m_Velocity = hObj.GetVelocity();
		m_nOrientation = hObj.GetOrientation();
		m_strObjType = hObj.GetType();
		m_strObjID = hObj.GetID();		
		m_strSecondaryID = hObj.GetSecondaryID();
		m_bAlive = hObj.GetAlive();
		m_nHealth = hObj.GetHealth();
		m_nDamage = hObj.GetDamage();
		m_nHalfSize = hObj.GetHalfSize();
		m_nCollisionRadius = hObj.GetCollisionRadius();

		
		// The two checks are independent; a type matching neither leaves the ammo and track fields
		// as they were.
		if (hObj.GetType().equals(ObjectVector._TYPE_SHIP))
		{
			m_nAmmoCapacity = ((SF_Ship) hObj).GetMissileCapacity();
			m_nAmmoLevel = ((SF_Ship) hObj).GetMissileCount();
		}
		
		if (hObj.GetType().equals(ObjectVector._TYPE_TRACK))
		{
			m_nTrackWidth = ((SF_Track) hObj).GetTrackWidth();
			m_nStartTrackLength = ((SF_Track) hObj).GetStartTrackLength();
			m_nEndTrackLength = ((SF_Track) hObj).GetEndTrackLength();
			m_nBendAngle = ((SF_Track) hObj).GetBendAngle();
			
			m_nThrustAreaPoints = ((SF_Track) hObj).GetThrustAreaPoints();
		}
		

	}

}
