package sf.object;

import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

import sf.data.Vector2D;
import sf.engine.SimulationEngine;

public class SF_Collision
{
	private final int AF 	= 1;
	private final int AT	= 2;
	private final int HMS	= 3;
	private final int TMS	= 4;
	private final int HS 	= 5;
	private final int MS 	= 6;
	private final int TRK	= 7;
	private final int HEXTRK = 8;

	/**
	 * Rows and columns use the eleven type indices from getMatrixIndeces, from 0 for hexagon to 10
	 * for target.
	 */
	private final int m_nMethodMatrix[][] = new int[11][11];
	
	/**
	 * Extra distance added to the radius sum for each pair of types. It is kept symmetric by
	 * SetOffsets.
	 */
	private final int m_nCollisionOffsetMatrix[][] = new int[11][11];
	
	private boolean m_nMatrixSet = false;
	
	private boolean m_nShipCrashedFlag = false;
	
	public SF_Collision()
	{
		//Initialize the x-y matrix for pointer method look-up and zero the offsets
		InitializeMatrix();
	}
	
	/**
	 * Symmetric in its two arguments. It may also change state, because track tests damage the
	 * ship and raise the crashed flag.
	 */
	public boolean checkCollision(SF_Object hObj_1,SF_Object hObj_2) throws RemoteException{
		Boolean result;
		// Codes 1 to 8 select a test. Zero is never assigned a method, so an unset cell reaches
		// the default and reports no collision.
		switch (getMethodName(hObj_1,hObj_2))
		{
			case AF:
				result = alwaysFalse();
				break;
			case AT:
				result = alwaysTrue();
				break;
			case HMS:
				result = collideHeadofMissile(hObj_1,hObj_2);
				break;
			case TMS:
				result = collideTailofMissile(hObj_1,hObj_2);
				break;
			case HS:
				result = collideHexandShip(hObj_1,hObj_2);
				break;
			case MS:
				result = collideMineandShip(hObj_1,hObj_2);
				break;
			case TRK:
				result = collideShipandTrack(hObj_1, hObj_2);
				break;
			case HEXTRK:
				result = collideHexTrackandShip(hObj_1,hObj_2);
				break;
			default:
				result = new Boolean(false);
		}
		return result;
	}
	
	private Boolean alwaysTrue()
	{
		return new Boolean(true);
	}
	
	private Boolean alwaysFalse()
	{
		return new Boolean(false);
	}
	
	
	private Boolean collideTailofMissile(SF_Object hPrimary,SF_Object hSecondary)
	{
		double dDistance = 0;
		SF_Object projectile;
		SF_Object obj;
		
		
	
		if ((hPrimary instanceof SF_Missile) || (hPrimary instanceof SF_Shell))
		{
			projectile = hPrimary;
			obj = hSecondary;
		}
		else
		{
			projectile = hSecondary;
			obj = hPrimary;
		}
		
		
		Vector2D headpoint = getTailofProjectile(projectile);
		dDistance = getDistanceToObject(headpoint,obj);
		
		
	
		// The distance is taken from the projectile's tail point, not its centre. The test is
		// inclusive, so touching exactly at the padded radius counts as a hit.
		if (dDistance <= (obj.GetCollisionRadius() + projectile.GetCollisionRadius() + getOffset(hPrimary,hSecondary)))
		{
			return new Boolean(true);
		}
		
		return new Boolean(false);
	}
	
	

	private Boolean collideMineandShip(SF_Object hPrimary,SF_Object hSecondary)
	{
		double dDistance = 0;
		
		
		dDistance = getDistanceToObject(hPrimary,hSecondary);

		
		// A circle-against-circle test between centres. For example, radii 10 and 6 with offset 2
		// hit at any distance up to 18.
		if (dDistance <= (hPrimary.GetCollisionRadius() + hSecondary.GetCollisionRadius() + getOffset(hPrimary,hSecondary)))
		{
			return new Boolean(true);
		}
		
		return new Boolean(false);
	}

	
	private Boolean collideHexandShip(SF_Object hPrimary,SF_Object hSecondary)
	{
		boolean bReturn = true;
		double dDistance = 0;
		
		
		
		
		SF_Hexagon hex;
		SF_Object collider;
		
		if (hPrimary instanceof SF_Hexagon)
		{
			hex = (SF_Hexagon) hPrimary;
			collider = hSecondary;
		}
		else
		{
			hex = (SF_Hexagon) hSecondary;
			collider = hPrimary;
		}
		double dDistanceX = collider.GetPosition().X() - hex.GetPosition().X();
		double dDistanceY = collider.GetPosition().Y() - hex.GetPosition().Y(); 
		
		// This writes into vectors owned by the hexagon and reused as scratch space on every
		// check. Calls that share one hexagon must not overlap.
		hex.GetToObjectVector().SetVector(dDistanceX,dDistanceY);
		
				// Radii and offset are ints, so the threshold is a whole number even though the
				// projections are doubles.
				int nRadius = hex.GetCollisionRadius() + collider.GetCollisionRadius() + getOffset(hPrimary,hSecondary);
		
		double[] sinarray = hex.GetSinArray();
		double[] cosarray = hex.GetCosArray();
		
		// The point counts as inside only if its offset from the hexagon centre, projected on
		// every face normal, is strictly below the padded radius. One face at or beyond that
		// distance makes the result false. With empty angle arrays the result stays true.
		for (int count = 0;count < sinarray.length;count++)
		{
			hex.GetNormalVector().SetVector(cosarray[count],sinarray[count]);
			dDistance = hex.GetToObjectVector().DotProduct(hex.GetNormalVector());
			
			bReturn = bReturn && (dDistance < nRadius);
		}
		


		return new Boolean(bReturn);
		
	}
	
	private Boolean collideHeadofMissile(SF_Object hPrimary,SF_Object hSecondary)
	{
		double dDistance = 0;
		SF_Object projectile;
		SF_Object obj;
		
		if ((hPrimary instanceof SF_Missile) || (hPrimary instanceof SF_Shell))
		{
			projectile = hPrimary;
			obj = hSecondary;
		}
		else
		{
			projectile = hSecondary;
			obj = hPrimary;
		}
		
		
		Vector2D headpoint = getHeadofProjectile(projectile);
		dDistance = getDistanceToObject(headpoint,obj);
		
		
		
		// Same test as the tail version, but measured from the nose point.
		if (dDistance <= (obj.GetCollisionRadius() + projectile.GetCollisionRadius() + getOffset(hPrimary,hSecondary)))
		{
			return new Boolean(true);
		}
		
		return new Boolean(false);
	}
	
	/**
	 * One of the two objects must be an SF_Track and the other an SF_Ship, or the casts throw
	 * ClassCastException.
	 */
	private Boolean collideShipandTrack(SF_Object hPrimary,SF_Object hSecondary) throws RemoteException
	{
		double t = 0;
		double distance = 0;
		boolean shipcrash = false;// ship in this shot will not crash
		SF_Track track;
		SF_Ship ship;
		
		if (hPrimary instanceof SF_Track)
		{
			track = (SF_Track) hPrimary;
			ship = (SF_Ship) hSecondary;
		}
		else
		{
			track = (SF_Track) hSecondary;
			ship = (SF_Ship) hPrimary;
		}
		
		Vector<Vector2D> trackborders = track.GetAllTrackBorders();
		// Borders are read as consecutive point pairs, each pair one segment. An odd count makes
		// the second remove throw. The loop empties the returned Vector.
		while(trackborders.size() > 0){
			
			Vector2D pt1 = trackborders.remove(0);
			Vector2D pt2 = trackborders.remove(0);
			t = track.getParametricValue(pt1,pt2,ship.GetPosition());
			// Only a perpendicular foot strictly inside the segment counts, so a ship level with
			// or beyond an end point is never tested against that segment. The test uses the
			// ship's radius alone, with no pair offset.
			if(t > 0 && t < 1){
				Vector2D tracklinept = track.getPointOnParametric(pt1, pt2, t);
				distance = getDistanceToObject(tracklinept,ship);
				if (distance < ship.GetCollisionRadius()){
					shipcrash = true;
					if(track.GetEndTrialUponShipDestruction())
					{
						setShipCrashedFlag(true);
					}
					else
					{
						track.ShipInTurningArea(true);
						ship.EnableVelocityChange(true);
						ship.EnableOrientationChange(true);
					}
					// Damage equal to current health is applied on every segment the ship touches,
					// so several segments in one call apply it several times.
					ship.Damage(ship.GetHealth());
				}
			}
		}
		// Reaching the end target is reported as a collision too. It ends the trial through the
		// crashed flag and marks the finish as a success.
		SF_Target endpoint = track.GetEndTarget();
		Boolean checkvalue = collideMineandShip(ship,endpoint);
		if(checkvalue)
		{
			shipcrash = true;
			track.SetFinishSuccess(true);
			setShipCrashedFlag(true);
		}
		return new Boolean(shipcrash);
	}
	
	/**
	 * Returns false only while the collider sits between the inner and outer padded hexagons,
	 * which is the track lane.
	 */
	private Boolean collideHexTrackandShip(SF_Object hPrimary,SF_Object hSecondary) throws RemoteException
	{
		boolean checkInner = true;
		boolean checkOuter = true;
		
		double dDistance = 0;
		
		SF_HexTrack hextrk;
		SF_Object collider;
		
		if (hPrimary instanceof SF_HexTrack)
		{
			hextrk = (SF_HexTrack) hPrimary;
			collider = hSecondary;
		}
		else
		{
			hextrk = (SF_HexTrack) hSecondary;
			collider = hPrimary;
		}
		double dDistanceX = collider.GetPosition().X() - hextrk.GetPosition().X();
		double dDistanceY = collider.GetPosition().Y() - hextrk.GetPosition().Y(); 
		
		hextrk.GetToObjectVector().SetVector(dDistanceX,dDistanceY);
		
		int nInnerRadius = hextrk.GetInnerCollisionRadius() + collider.GetCollisionRadius() + getOffset(hPrimary,hSecondary);
		int nOuterRadius = hextrk.GetOuterCollisionRadius() + collider.GetCollisionRadius() + getOffset(hPrimary,hSecondary);
		
		double[] sinarray = hextrk.GetSinArray();
		double[] cosarray = hextrk.GetCosArray();
		
		// Each normal is tested against both padded radii in the same pass. Inner and outer
		// results are kept apart so the band between them can be told apart.
		for (int count = 0;count < sinarray.length;count++)
		{
			hextrk.GetNormalVector().SetVector(cosarray[count],sinarray[count]);
			dDistance = hextrk.GetToObjectVector().DotProduct(hextrk.GetNormalVector());
			
			checkInner = checkInner && (dDistance < nInnerRadius);
			checkOuter = checkOuter && (dDistance < nOuterRadius);
		}
		
		// Inside the outer hexagon but outside the inner one means the ship is on the track
		if(checkOuter && !checkInner)
		{
			return new Boolean(false);
		}
		setShipCrashedFlag(true);
		collider.Damage(collider.GetHealth());
		
					
		return new Boolean(true);
	}
	

	
	
	
	
	
	
	private int getMethodName(SF_Object obj1,SF_Object obj2)
	{
		Vector<Integer> hIndeces = new Vector<Integer>();
		int primary = 0;
		int secondary = 0;
		
		hIndeces = getMatrixIndeces(obj1,obj2);
		
		primary = ((Integer) hIndeces.elementAt(0)).intValue();
		secondary = ((Integer) hIndeces.elementAt(1)).intValue();
		
		hIndeces = null;
		
		// The method table is filled symmetrically, so swapping the two objects selects the same
		// test. A zero cell falls to the default branch and gives false.
		return m_nMethodMatrix[primary][secondary];
	}
	
	/**
	 * The first matching instanceof wins, and an object of no listed type gets index 0, the same
	 * row and column as SF_Hexagon. The numbering must match the String overload and the rows in
	 * InitializeMatrix.
	 */
	private Vector<Integer> getMatrixIndeces(SF_Object obj1,SF_Object obj2)
	{
		Vector<Integer> hIndeces = new Vector<Integer>();
		int primary = 0;
		int secondary = 0;
		
		if (obj1 instanceof SF_Hexagon)
		{
			primary = 0;
		}
		else if (obj1 instanceof SF_Missile)
		{
			primary = 1;
		}
		else if (obj1 instanceof SF_Shell)
		{
			primary = 2;
		}
		else if (obj1 instanceof SF_Mine)
		{
			primary = 3;
		}
		else if (obj1 instanceof SF_Ship)
		{
			primary = 4;
		}
		else if (obj1 instanceof SF_Fortress)
		{
			primary = 5;
		}
		else if (obj1 instanceof SF_Bonus)
		{
			primary = 6;
		}
		else if (obj1 instanceof SF_Tapper)
		{
			primary = 7;
		}
		else if (obj1 instanceof SF_Track)
		{
			primary = 8;
		}
		else if (obj1 instanceof SF_HexTrack)
		{
			primary = 9;
		}
		else if (obj1 instanceof SF_Target)
		{
			primary = 10;
		}
		
		if (obj2 instanceof SF_Hexagon)
		{
			secondary = 0;
		}
		else if (obj2 instanceof SF_Missile)
		{
			secondary = 1;
		}
		else if (obj2 instanceof SF_Shell)
		{
			secondary = 2;
		}
		else if (obj2 instanceof SF_Mine)
		{
			secondary = 3;
		}
		else if (obj2 instanceof SF_Ship)
		{
			secondary = 4;
		}
		else if (obj2 instanceof SF_Fortress)
		{
			secondary = 5;
		}
		else if (obj2 instanceof SF_Bonus)
		{
			secondary = 6;
		}
		else if (obj2 instanceof SF_Tapper)
		{
			secondary = 7;
		}
		else if (obj2 instanceof SF_Track)
		{
			secondary = 8;
		}
		else if (obj2 instanceof SF_HexTrack)
		{
			secondary = 9;
		}
		else if (obj2 instanceof SF_Target)
		{
			secondary = 10;
		}
		

		hIndeces.addElement(new Integer(primary));
		hIndeces.addElement(new Integer(secondary));
		
		return hIndeces;
	}
	
	/**
	 * Maps type names to the same indices as the object overload. Unmatched names fall to index 0.
	 */
	private Vector<Integer> getMatrixIndeces(String type1,String type2)
	{
		Vector<Integer> hIndeces = new Vector<Integer>();
		int primary = 0;
		int secondary = 0;
		
		
		if (type1.equals(SimulationEngine._TYPE_HEXAGON))
		{
			primary = 0;
		}
		else if (type1.equals(SimulationEngine._TYPE_MISSILE))
		{
			primary = 1;
		}
		else if (type1.equals(SimulationEngine._TYPE_SHELL))
		{
			primary = 2;
		}
		else if (type1.equals(SimulationEngine._TYPE_MINE))
		{
			primary = 3;
		}
		else if (type1.equals(SimulationEngine._TYPE_SHIP))
		{
			primary = 4;
		}
		else if (type1.equals(SimulationEngine._TYPE_FORTRESS))
		{
			primary = 5;
		}
		else if (type1.equals(SimulationEngine._TYPE_BONUS))
		{
			primary = 6;
		}
		else if (type1.equals(SimulationEngine._TYPE_TAPPER))
		{
			primary = 7;
		}
		else if (type1.equals(SimulationEngine._TYPE_TRACK))
		{
			primary = 8;
		}
		else if (type1.equals(SimulationEngine._TYPE_HEXTRACK))
		{
			primary = 9;
		}
		else if (type1.equals(SimulationEngine._TYPE_TARGET))
		{
			primary = 10;
		}
		
		if (type2.equals(SimulationEngine._TYPE_HEXAGON))
		{
			secondary = 0;
		}
		else if (type2.equals(SimulationEngine._TYPE_MISSILE))
		{
			secondary = 1;
		}
		else if (type2.equals(SimulationEngine._TYPE_SHELL))
		{
			secondary = 2;
		}
		else if (type2.equals(SimulationEngine._TYPE_MINE))
		{
			secondary = 3;
		}
		else if (type2.equals(SimulationEngine._TYPE_SHIP))
		{
			secondary = 4;
		}
		else if (type2.equals(SimulationEngine._TYPE_FORTRESS))
		{
			secondary = 5;
		}
		else if (type2.equals(SimulationEngine._TYPE_BONUS))
		{
			secondary = 6;
		}
		else if (type2.equals(SimulationEngine._TYPE_TAPPER))
		{
			secondary = 7;
		}
		else if (type2.equals(SimulationEngine._TYPE_TRACK))
		{
			secondary = 8;
		}
		else if (type2.equals(SimulationEngine._TYPE_HEXTRACK))
		{
			secondary = 9;
		}
		else if (type2.equals(SimulationEngine._TYPE_TARGET))
		{
			secondary = 10;
		}

		hIndeces.addElement(new Integer(primary));
		hIndeces.addElement(new Integer(secondary));
		
		return hIndeces;
	}
	
	/**
	 * Centre-to-centre distance, the same result whichever object is passed first.
	 */
	public double getDistanceToObject(SF_Object hSource, SF_Object hTarget)
	{
		double dDistance = 0;
		
		Vector2D SourcePos = hSource.GetPosition();
		
		Vector2D TargetPos = hTarget.GetPosition();
		
		
		dDistance = Math.pow(TargetPos.X()-SourcePos.X(), 2);
				
		dDistance = dDistance + Math.pow(TargetPos.Y() - SourcePos.Y(), 2);
		
		dDistance = Math.sqrt(dDistance);
		
		return dDistance;
	}

	/**
	 * Straight-line distance between two points. For example, (0,0) and (3,4) give 5.
	 */
	public double getDistanceFromPoints(Vector2D hSource,Vector2D hTarget){
		double dDistance = 0;
				
		dDistance = Math.pow(hTarget.X()-hSource.X(), 2);
				
		dDistance = dDistance + Math.pow(hTarget.Y() - hSource.Y(), 2);
		
		dDistance = Math.sqrt(dDistance);
		
		return dDistance;
	}
	
	private double getDistanceToObject(Vector2D point,SF_Object hTarget)
	{
		double dDistance = 0;
		
		
		hTarget.GetPosition();
		
		dDistance = Math.pow(point.X()-hTarget.GetPosition().X(), 2);
				
		dDistance = dDistance + Math.pow(point.Y() - hTarget.GetPosition().Y(), 2);
		
		dDistance = Math.sqrt(dDistance);
		
		return dDistance;
	}
	
	private Vector2D getHeadofProjectile(SF_Object hObj)
	{
		int phi = 0;
		double size = 0;
		
		double posx = hObj.m_Position.X();
		double posy = hObj.m_Position.Y();
		
		phi = hObj.m_nOrientation;
		
		size = hObj.m_nCollisionRadius * 2;
		
		// The head lies one collision radius from the centre along (FSin, -FCos). With centre
		// (100,100), radius 5, FSin 0 and FCos 1, the head is (100,95).
		double xnose = posx + ((size/2)*hObj.FSin(phi));
		double ynose = posy - ((size/2)*hObj.FCos(phi));
		
		return (new Vector2D(xnose,ynose));
	}
	
	private Vector2D getTailofProjectile(SF_Object hObj)
	{
		int phi = 0;
		double size = 0;
		
		double posx = hObj.m_Position.X();
		double posy = hObj.m_Position.Y();
		
		phi = hObj.m_nOrientation;
		
		size = hObj.m_nCollisionRadius * 2;
		
		// The tail mirrors the head through the centre. In the same example it is (100,105).
		double xnose = posx - ((size/2)*hObj.FSin(phi));
		double ynose = posy + ((size/2)*hObj.FCos(phi));
		
		return (new Vector2D(xnose,ynose));
	}
	
	public void SetOffsets(String hCollidingObjects,int hOffset)
	{
		StringTokenizer Tokens = new StringTokenizer(hCollidingObjects,"&");
		Vector<Integer> hIndeces = new Vector<Integer>();
		int primary = 0;
		int secondary = 0;
		
		String hObj1;
		String hObj2;
		
		// Input must be exactly two names joined by "&". Any other shape is reported and leaves
		// the offsets unchanged. An unrecognized name still maps to index 0.
		if (Tokens.countTokens() != 2)
		{
			System.out.println("SF_Collision.SetOffsets() -- could not find two objects in string. No offset chane stored.");
		}
		else
		{
			hObj1 = Tokens.nextToken();
			hObj2 = Tokens.nextToken();
		
		
			hIndeces = getMatrixIndeces(hObj1,hObj2);
		
			primary = ((Integer) hIndeces.elementAt(0)).intValue();
			secondary = ((Integer) hIndeces.elementAt(1)).intValue();
		
			// Both cells are written so the lookup gives the same offset whichever object comes
			// first. A negative offset shrinks the hit distance.
			m_nCollisionOffsetMatrix[primary][secondary] = hOffset;
			m_nCollisionOffsetMatrix[secondary][primary] = hOffset;
			
		}
		
		hIndeces = null;
	}
	
	private int getOffset(SF_Object hObj1,SF_Object hObj2)
	{
		Vector<Integer> hIndeces = new Vector<Integer>();
		

		
		hIndeces = getMatrixIndeces(hObj1, hObj2);
		
		int primary = ((Integer) hIndeces.elementAt(0)).intValue();
		int secondary = ((Integer) hIndeces.elementAt(1)).intValue();
		
		return m_nCollisionOffsetMatrix[primary][secondary];
	}
	
	/**
	 * Within this class the flag is only ever set to true, so once raised it stays raised for the
	 * life of the instance.
	 */
	private void setShipCrashedFlag(boolean nValue)
	{
		m_nShipCrashedFlag = nValue;
	}
	
	public boolean getShipCrashedFlag()
	{
		return m_nShipCrashedFlag;
	}
	
	private void InitializeMatrix()
	{
		// Only the constructor calls this, so the flag is false on the first call. An early return
		// would also skip zeroing the offsets.
		if (m_nMatrixSet == true)
		{
			return;
		}
		else
		{
			//Hexagon == 0
			m_nMethodMatrix[0][0] = AT; //Hex vs hex
			m_nMethodMatrix[0][1] = HMS; //Hex vs Missile
			m_nMethodMatrix[0][2] = HMS; //Hex vs Shell
			m_nMethodMatrix[0][3] = HS; //Hex vs Mine
			m_nMethodMatrix[0][4] = HS; //Hex vs Ship
			m_nMethodMatrix[0][5] = AT; //Hex vs Fortress
			m_nMethodMatrix[0][6] = AF; //Hex vs Bonus
			m_nMethodMatrix[0][7] = AF; //Hex vs Tapper
			m_nMethodMatrix[0][8] = AF;//Hex vs Track 
			m_nMethodMatrix[0][9] = AF;//Hex vs Hex Track
			m_nMethodMatrix[0][10] = AF;//Hex vs Target
			//Missile == 1
			m_nMethodMatrix[1][0] = HMS; //Missile vs hex
			m_nMethodMatrix[1][1] = AF; //Missile vs Missile
			m_nMethodMatrix[1][2] = AF; //Missile vs Shell
			m_nMethodMatrix[1][3] = TMS; //Missile vs Mine
			m_nMethodMatrix[1][4] = AF; //Missile vs Ship
			m_nMethodMatrix[1][5] = TMS; //Missile vs Fortress
			m_nMethodMatrix[1][6] = AF; //Missile vs Bonus
			m_nMethodMatrix[1][7] = AF; //Missile vs Tapper
			m_nMethodMatrix[1][8] = AF;//Missile vs Track 
			m_nMethodMatrix[1][9] = AF;//Missile vs Hex Track
			m_nMethodMatrix[1][10] = AF;//Missile vs Target
			//Shell == 2
			m_nMethodMatrix[2][0] = HMS; //Shell vs hex
			m_nMethodMatrix[2][1] = AF; //Shell vs Missile
			m_nMethodMatrix[2][2] = AF; //Shell vs Shell
			m_nMethodMatrix[2][3] = AF; //Shell vs Mine
			m_nMethodMatrix[2][4] = TMS; //Shell vs Ship
			m_nMethodMatrix[2][5] = AF; //Shell vs Fortress
			m_nMethodMatrix[2][6] = AF; //Shell vs Bonus
			m_nMethodMatrix[2][7] = AF; //Shell vs Tapper
			m_nMethodMatrix[2][8] = AF;//Shell vs Track 
			m_nMethodMatrix[2][9] = AF;//Shell vs Hex Track
			m_nMethodMatrix[2][10] = AF;//Shell vs Target
			//Mine == 3
			m_nMethodMatrix[3][0] = HS; //Mine vs hex
			m_nMethodMatrix[3][1] = TMS; //Mine vs Missile
			m_nMethodMatrix[3][2] = AF; //Mine vs Shell
			m_nMethodMatrix[3][3] = AF; //Mine vs Mine
			m_nMethodMatrix[3][4] = MS; //Mine vs Ship
			m_nMethodMatrix[3][5] = AF; //Mine vs Fortress
			m_nMethodMatrix[3][6] = AF; //Mine vs Bonus
			m_nMethodMatrix[3][7] = AF; //Mine vs Tapper
			m_nMethodMatrix[3][8] = AF;//Mine vs Track 
			m_nMethodMatrix[3][9] = AF;//Mine vs Hex Track
			m_nMethodMatrix[3][10] = AF;//Mine vs Target
			//Ship == 4
			m_nMethodMatrix[4][0] = HS; //Ship vs hex
			m_nMethodMatrix[4][1] = AF; //Ship vs Missile
			m_nMethodMatrix[4][2] = TMS; //Ship vs Shell
			m_nMethodMatrix[4][3] = MS; //Ship vs Mine
			m_nMethodMatrix[4][4] = MS; //Ship vs Ship
			m_nMethodMatrix[4][5] = MS;//Ship vs Fortress
			m_nMethodMatrix[4][6] = AF; //Ship vs Bonus
			m_nMethodMatrix[4][7] = AF;//Ship vs Tapper
			m_nMethodMatrix[4][8] = TRK;//Ship vs Track
			m_nMethodMatrix[4][9] = HEXTRK;//Ship vs Hex Track
			m_nMethodMatrix[4][10] = MS;//Ship vs Target
			//Fortress == 5
			m_nMethodMatrix[5][0] = AT; //Fortress vs hex
			m_nMethodMatrix[5][1] = TMS; //Fortress vs Missile
			m_nMethodMatrix[5][2] = AF; //Fortress vs Shell
			m_nMethodMatrix[5][3] = AF; //Fortress vs Mine
			m_nMethodMatrix[5][4] = MS; //Fortress vs Ship
			m_nMethodMatrix[5][5] = AF; //Fortress vs Fortress
			m_nMethodMatrix[5][6] = AF; //Fortress vs Bonus
			m_nMethodMatrix[5][7] = AF; //Fortress vs Tapper
			m_nMethodMatrix[5][8] = AF;//Fortress vs Track 
			m_nMethodMatrix[5][9] = AF;//Fortress vs Hex Track
			m_nMethodMatrix[5][10] = AF;//Fortress vs Target
			//Bonus == 6
			m_nMethodMatrix[6][0] = AF;	//Bonus vs hex
			m_nMethodMatrix[6][1] = AF; //Bonus vs Missile
			m_nMethodMatrix[6][2] = AF; //Bonus vs Shell
			m_nMethodMatrix[6][3] = AF; //Bonus vs Mine
			m_nMethodMatrix[6][4] = AF; //Bonus vs Ship
			m_nMethodMatrix[6][5] = AF; //Bonus vs Fortress
			m_nMethodMatrix[6][6] = AF; //Bonus vs Bonus
			m_nMethodMatrix[6][7] = AF; //Bonus vs Tapper
			m_nMethodMatrix[6][8] = AF;//Bonus vs Track 
			m_nMethodMatrix[6][9] = AF;//Bonus vs Hex Track
			m_nMethodMatrix[6][10] = AF;//Bonus vs Target
			//Tapper == 7
			m_nMethodMatrix[7][0] = AF;	//Tapper vs hex
			m_nMethodMatrix[7][1] = AF; //Tapper vs Missile
			m_nMethodMatrix[7][2] = AF; //Tapper vs Shell
			m_nMethodMatrix[7][3] = AF; //Tapper vs Mine
			m_nMethodMatrix[7][4] = AF; //Tapper vs Ship
			m_nMethodMatrix[7][5] = AF; //Tapper vs Fortress
			m_nMethodMatrix[7][6] = AF; //Tapper vs Bonus
			m_nMethodMatrix[7][7] = AF; //Tapper vs Tapper
			m_nMethodMatrix[7][8] = AF;//Tapper vs Track 
			m_nMethodMatrix[7][9] = AF;//Tapper vs Hex Track
			m_nMethodMatrix[7][10] = AF;//Tapper vs Target
			//Track == 8
			m_nMethodMatrix[8][0] = AF;	//Track vs hex
			m_nMethodMatrix[8][1] = AF; //Track vs Missile
			m_nMethodMatrix[8][2] = AF; //Track vs Shell
			m_nMethodMatrix[8][3] = AF; //Track vs Mine
			m_nMethodMatrix[8][4] = TRK; //Track vs Ship   
			m_nMethodMatrix[8][5] = AF; //Track vs Fortress
			m_nMethodMatrix[8][6] = AF; //Track vs Bonus
			m_nMethodMatrix[8][7] = AF; //Track vs Tapper
			m_nMethodMatrix[8][8] = AF;//Track vs Track 
			m_nMethodMatrix[8][9] = AF;//Track vs Hex Track
			m_nMethodMatrix[8][10] = AF;//Track vs Target
			//HexTrack == 9
			m_nMethodMatrix[9][0] = AF;	//HexTrack vs hex
			m_nMethodMatrix[9][1] = AF; //HexTrack vs Missile
			m_nMethodMatrix[9][2] = AF; //HexTrack vs Shell
			m_nMethodMatrix[9][3] = AF; //HexTrack vs Mine
			m_nMethodMatrix[9][4] = HEXTRK; //HexTrack vs Ship   
			m_nMethodMatrix[9][5] = AF; //HexTrack vs Fortress
			m_nMethodMatrix[9][6] = AF; //HexTrack vs Bonus
			m_nMethodMatrix[9][7] = AF; //HexTrack vs Tapper
			m_nMethodMatrix[9][8] = AF;//HexTrack vs Track 
			m_nMethodMatrix[9][9] = AF;//HexTrack vs Hex Track
			m_nMethodMatrix[9][10] = AF;//HexTrack vs Target
			//Target = 10
			m_nMethodMatrix[10][0] = AF;//Target vs hex
			m_nMethodMatrix[10][1] = AF;//Target vs missile
			m_nMethodMatrix[10][2] = AF;//Target vs shell 
			m_nMethodMatrix[10][3] = AF;//Target vs mine
			m_nMethodMatrix[10][4] = MS;//Target vs Ship
			m_nMethodMatrix[10][5] = AF;//Target vs Fortress
			m_nMethodMatrix[10][6] = AF;//Target vs Bonus
			m_nMethodMatrix[10][7] = AF;//Target vs Tapper
			m_nMethodMatrix[10][8] = AF;//Target vs Track 
			m_nMethodMatrix[10][9] = AF;//Target vs Hex Track
			m_nMethodMatrix[10][10] = AF;//Target vs Target
			
		}
		
		//Initialize all of the offsets to be zero
		for (int i = 0 ; i < 11 ; i++)
		{
			for (int j = 0 ; j < 11 ; j++)
			{
				m_nCollisionOffsetMatrix[i][j] = 0;
			}
		}
		
		m_nMatrixSet = true;
	}
}
