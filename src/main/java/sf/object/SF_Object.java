package sf.object;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import sf.data.Vector2D;
import sf.engine.SimulationEngine;
import sf.engine.SimulationEngineInterface;
import sf.packet.ObjectVector;

/**
The SF_Object class is the base class for the simulation objects and is exported
as a remote object.
<P>
Each object in the world has a position vector, a velocity vector, a <B>max velocity</B> vector, an <B>orientation</B>,
a <B>collision radius</B>, a <B>type</B>, <B>primary</B> and <B>secondary IDs</B>,
an alive flag and an invulnerable flag.
<P>
The type of an object is its class name (see <I>GetType</I>).
*/
@SuppressWarnings({ "deprecation", "serial" })
public class SF_Object extends UnicastRemoteObject implements SF_ObjectInt
{
	private static final long serialVersionUID = 1L;

 	/////////////////////////////////////
 	//// These vectors help describe the object
    protected  SimulationEngine      m_hWorld;          // the world used to create this object
    protected  Vector2D              m_StartPosition;   // the starting position of the object
    protected  Vector2D              m_Position;        // the world position of the object
    protected  Vector2D              m_LastPosition;    // the last position the object occupied
    protected  Vector2D              m_StartVelocity;   // the starting velocity of the object
    protected  Vector2D              m_Velocity;        // the velocity of the object
    protected  Vector2D              m_MaxVelocity;     // the max velocity of the object
	protected  int					 m_nStartOrientation;// the starting orientation (0 to 359)
	protected  int				 	 m_nOrientation;     // the orientation (0 to 359) where 0 is pointing up.
	protected double m_dVelocityRatio;// velocity magnitude ratio applied to selected velocities

 	/////////////////////////////////////
	//// Decription Data
	protected  int                   m_nHalfSize;       // need a half-size measurement for the object
    protected  int                   m_nCollisionRadius;// need a collision radius for the object
   	protected  int                   m_nHealth;         // the health of the object
   	protected  int                   m_nDamage;         // the amount of damage sustained
	protected  String                m_strPrimaryID;
	protected  String                m_strSecondaryID;
	protected  String                m_strHostiles;
	protected  String			 	 m_strNeutrals;


	/////////////////////////////////////
	//// The object keeps track of what it collides with
	protected  Vector<SF_Object>            m_vPreviousCollisions;
	protected  Vector<SF_Object>            m_vCurrentCollisions;

	/////////////////////////////////////
	//// Status flags
	protected  boolean               m_bInvulnerable;
	protected  boolean               m_bAlive;

	/////////////////////////////////////
	//// Miscellaneous flags
	protected  int                   m_nLastBorn;       // what cycle the object was born
	protected  int                   m_nLastDamaged;    // what cycle the object was last damaged
	protected  int                   m_nLastDied;       // what cycle the object died

	/////////////////////////////////////
	//// Flags controlling whether the object's attributes may be changed
	protected  boolean               m_bEnablePositionChange;
	protected  boolean               m_bEnableVelocityChange;
	protected  boolean               m_bEnableOrientationChange;
	protected  boolean		     	 m_bEnableTacticalChange;
	protected  boolean       	     m_bEnableInvulnerabilityChange;

	/////////////////////////////////////
	//// Hashtable vector to enable object to make choices
	protected  Hashtable<String, Vector<Serializable>> m_pAllSelections;


/////////////////////////////////////////////////////////////////////////////////
//// Finalize hook; does nothing by default
public void Finalize()
throws FinalizeException, RemoteException, UnknownHostException {}

// The SF_Object constructor.
public SF_Object(SimulationEngine hWorld)
throws RemoteException
{
	// Init must run before SetWorld because Init sets m_hWorld to null. Init is overridable and
	// runs inside this constructor, before any subclass field initializers.
	Init();
	this.SetWorld(hWorld);
}

// m_nHalfSize and the cycle counters are left at 0. The selection table is built here, so the Add
// methods work right after construction.
protected void Init()
{
	this.m_StartPosition = new Vector2D(); //stores the object's starting position
	this.m_StartVelocity = new Vector2D(); //stores the object's starting velocity
	this.m_Position = new Vector2D(); //initialize to default
	this.m_Velocity = new Vector2D(); //initialize to default
	this.m_MaxVelocity = new Vector2D(); //initialize to default
	this.m_LastPosition = new Vector2D();
	this.m_vPreviousCollisions = new Vector<SF_Object>();
	this.m_vCurrentCollisions = new Vector<SF_Object>();
	this.m_strPrimaryID = new String();
	this.m_strSecondaryID = new String();
	this.m_strHostiles = new String();
	this.m_strNeutrals = new String();
	this.m_bEnablePositionChange = true;
	this.m_bEnableVelocityChange = true;
	this.m_bEnableOrientationChange = true;
	this.m_bEnableTacticalChange = true;
	this.m_bEnableInvulnerabilityChange = true;
	this.m_bInvulnerable = false;
	this.m_bAlive = true;
	this.m_nStartOrientation = 0;
	this.m_nOrientation = 0;
	this.m_nCollisionRadius = 1;
	this.m_nHealth = 1;
	this.m_nDamage = 0;
	this.m_dVelocityRatio = 1.0d;

	//Initialize the table
	this.m_pAllSelections = new Hashtable<String, Vector<Serializable>>();
	// Every Add method assumes its key exists. Without this call, get returns null and addElement
	// throws NullPointerException.
	BuildSelectionTable();

	this.m_hWorld = null;
}
// These calls go through the gated setters, so a disabled position, velocity, orientation or
// invulnerability flag keeps the current value instead of the start value. Health, the hostile and
// neutral lists and the collision lists are not reset.
protected void ReInit()
{
	// Reset the settings to default
	this.SetPosition(this.GetStartPosition().X(),this.GetStartPosition().Y());
	this.SetVelocity(this.GetStartVelocity().X(),this.GetStartVelocity().Y());
	this.SetOrientation(this.GetStartOrientation());
	this.SetInvulnerable(false);
	this.SetAlive(true);
	this.SetDamage(0);
}

//Stores the selectable values for each settable attribute, keyed by setter name
private void BuildSelectionTable()
{
	this.m_pAllSelections.put("SetVelocity", new Vector<Serializable>());
	this.m_pAllSelections.put("SetStartVelocity", new Vector<Serializable>());
	this.m_pAllSelections.put("SetOrientation", new Vector<Serializable>());
	this.m_pAllSelections.put("SetStartOrientation", new Vector<Serializable>());
	this.m_pAllSelections.put("SetPosition", new Vector<Serializable>());
	this.m_pAllSelections.put("SetStartPosition", new Vector<Serializable>());
}
// Hashtable.put replaces any list already stored under the key, which throws away values added
// earlier.
protected void AddToSelectionTable(String hKey)
{
	//To be called by subclasses
	this.m_pAllSelections.put(hKey, new Vector<Serializable>());
}
/////////////////////////////////////////////////////////////////////////////////
//// remote object data-access methods
public Vector2D RemoteGetStartPosition() throws RemoteException{return this.GetStartPosition();}
public Vector2D RemoteGetPosition() throws RemoteException{return this.GetPosition();}
public Vector2D RemoteGetStartVelocity() throws RemoteException{return this.GetStartVelocity();}
public Vector2D RemoteGetVelocity() throws RemoteException{return this.GetVelocity();}
public Vector2D RemoteGetMaxVelocity() throws RemoteException{return this.GetMaxVelocity();}
public int RemoteGetStartOrientation() throws RemoteException{return this.GetStartOrientation();}
public int RemoteGetOrientation() throws RemoteException{return this.GetOrientation();}
public int RemoteGetCollisionRadius() throws RemoteException{return this.GetCollisionRadius();}
public String RemoteGetType() throws RemoteException{return this.GetType();}
public String RemoteGetID() throws RemoteException{return this.GetID();}
public String RemoteGetSecondaryID() throws RemoteException{return this.GetSecondaryID();}
public int RemoteGetHealth() throws RemoteException{return this.GetHealth();}
public int RemoteGetDamage() throws RemoteException{return this.GetDamage();}
public boolean RemoteGetAlive() throws RemoteException{return this.GetAlive();}
public String RemoteGetHostiles() throws RemoteException{return this.GetHostiles();}
public String RemoteGetNeutrals() throws RemoteException{return this.GetNeutrals();}
public double RemoteFSin(int nValue) throws RemoteException{return this.FSin(nValue);}
public double RemoteFCos(int nValue) throws RemoteException{return this.FCos(nValue);}
public int RemoteGetHalfSize() throws RemoteException{return this.GetHalfSize();}
public SimulationEngineInterface RemoteGetWorld() throws RemoteException{return this.GetWorld();}
/////////////////////////////////////////////////////////////////////////////////
//// Set object functions
public void SetStartPosition(double dPosX, double dPosY){this.m_StartPosition.X(dPosX); this.m_StartPosition.Y(dPosY);}
public void SetLastPosition(double dPosX, double dPosY){this.m_LastPosition.X(dPosX); this.m_LastPosition.Y(dPosY);}
public void SetStartVelocity(double dVelX, double dVelY){this.m_StartVelocity.X(dVelX); this.m_StartVelocity.Y(dVelY);}
public void SetMaxVelocity(double dVelX, double dVelY){this.m_MaxVelocity.X(dVelX); this.m_MaxVelocity.Y(dVelY);}
// SetVelocity, SetPosition and SetInvulnerable silently do nothing while their enable flag is
// false. The start, max and last setters are never gated.
public void SetVelocity(double dVelX, double dVelY){if(this.IsVelocityChangeEnabled()){this.m_Velocity.X(dVelX); this.m_Velocity.Y(dVelY);}}
public void SetPosition(double dPosX, double dPosY){if(this.IsPositionChangeEnabled()){this.m_Position.X(dPosX); this.m_Position.Y(dPosY);}}
public void SetInvulnerable(boolean bValue){if(this.IsInvulnerabilityChangeEnabled()){this.m_bInvulnerable = bValue;}}
public void SetVelocityRatio(double dValue){this.m_dVelocityRatio = dValue;}

public void SetCollisionRadius(int nRadius){this.m_nCollisionRadius = nRadius;}
public void SetHalfSize(int size){this.m_nHalfSize = size;}
public void SetID(String strID){this.m_strPrimaryID = strID;}
public void SetSecondaryID(String strID){this.m_strSecondaryID = strID;}
public void SetHealth(int nHitPoints){this.m_nHealth = nHitPoints;}
public void SetDamage(int nNewDamage){this.m_nDamage = nNewDamage;}
public void SetAlive(boolean bState){this.m_bAlive = bState;}
public void SetWorld(SimulationEngine MyWorld){this.m_hWorld = MyWorld;}
protected void SetLastBorn(int nValue){this.m_nLastBorn = nValue;}
protected void SetLastDamaged(int nValue){this.m_nLastDamaged = nValue;}
protected void SetLastDied(int nValue){this.m_nLastDied = nValue;}

// A single add or subtract folds only inputs from -360 to 719 into 0..359. For example, -30
// becomes 330 and 400 becomes 40, but 800 stays 440.
public void SetStartOrientation(int nOrient)
{
	//Orientations are converted to a number between 0 and 360
	if(nOrient < 0){nOrient += 360;}
	if(nOrient >= 360){nOrient -= 360;}
	this.m_nStartOrientation = nOrient;
}
public void SetOrientation(int nOrient)
{
	if(this.IsOrientationChangeEnabled())
	{
		//Orientations are converted to a number between 0 and 360
		if(nOrient < 0){nOrient += 360;}
		if(nOrient >= 360){nOrient -= 360;}
		this.m_nOrientation = nOrient;
	}
}

//Use this method to store all possible values to set object's actual orientation
public void AddOrientations(int nValue)
{
	// Stored orientations are not folded here; SetOrientation folds them when they are applied.
	Vector<Serializable> v = m_pAllSelections.get("SetOrientation");
	v.addElement(new Integer(nValue));
	m_pAllSelections.put("SetOrientation", v);
}

public void AddStartOrientations(int nValue)
{
	Vector<Serializable> v = m_pAllSelections.get("SetStartOrientation");
	v.addElement(new Integer(nValue));
	m_pAllSelections.put("SetStartOrientation", v);
}

public void AddVelocities(double nValue)
{
	Vector<Serializable> v = m_pAllSelections.get("SetVelocity");
	v.addElement(new Double(nValue));
	m_pAllSelections.put("SetVelocity", v);
}

public void AddStartVelocities(double nValue)
{
	Vector<Serializable> v = m_pAllSelections.get("SetStartVelocity");
	v.addElement(new Double(nValue));
	m_pAllSelections.put("SetStartVelocity", v);
}

public void AddPositions(double xValue, double yValue)
{
	Vector<Serializable> v = m_pAllSelections.get("SetPosition");
	v.addElement(new Vector2D(xValue, yValue));
	m_pAllSelections.put("SetPosition", v);
}

public void AddStartPositions(double xValue, double yValue)
{
	Vector<Serializable> v = m_pAllSelections.get("SetStartPosition");
	v.addElement(new Vector2D(xValue, yValue));
	m_pAllSelections.put("SetStartPosition", v);
}

public void RandomSelect(String m_nInitMethod, int m_nWhichSelection) throws RemoteException
{
	//Picks one of the stored values for the given setter using the world's random choice

	System.out.println("Making selection for " + m_nInitMethod);

	// This check only logs. The selection still goes ahead, and it needs the world to be set.
	if(m_nWhichSelection > this.m_hWorld.GetMaxRandomChoiceFromCCM())
		System.out.println("ERROR: Bit selection in RandomSelect method call in TrialSpec larger than max. possible choice.");
	System.out.println("Bit selection = " + m_nWhichSelection);
	Vector<Serializable> m_nSelection = this.m_pAllSelections.get(m_nInitMethod);
	System.out.println("Choices: " + m_nSelection);

	//See if the vector is missing or has a size of 0, in which case nothing got added to it.
	if(m_nSelection == null || m_nSelection.size()==0)
		System.out.println("ERROR:  Check if method exists in SF_Object code or make sure you've added selections properly.");
	else
		this.CallMethod(m_nInitMethod, m_nWhichSelection, m_nSelection);
}

public void IncrementalSelect(String m_nInitMethod) throws RemoteException
{
	//Picks the stored value for the given setter that matches the current trial index

	Vector<Serializable> m_nSelection = this.m_pAllSelections.get(m_nInitMethod);

	//See if the vector is missing or has a size of 0, in which case nothing got added to it.
	if(m_nSelection == null || m_nSelection.size()==0)
		System.out.println("ERROR:  Check if method exists in SF_Object code or make sure you've added selections properly.");
	else
		this.CallMethod(m_nInitMethod, m_nSelection);
}

//Special method meant to work with the RandomSelect method
protected void CallMethod(String m_nMethodName, int m_nWhichSelection, Vector<Serializable> m_nSelection) throws RemoteException
{
	int select = 0;
	// When m_nWhichSelection is above 1, the random choice is divided by (size - 1) *
	// m_nWhichSelection before the modulo, so several consecutive choices land on the same value.
	// With 3 values, selection 2 and choice 9 this gives (8 / 4) % 3 = 2. Otherwise choice 5 with
	// 3 values gives 4 % 3 = 1. A single stored value takes the second branch, which gives 0.
	if(m_nWhichSelection > 1 && m_nSelection.size() > 1)
		select = ((m_hWorld.GetRandomChoiceFromCCM() - 1) / ((m_nSelection.size()-1) * m_nWhichSelection)) % m_nSelection.size();
	else
		select = (m_hWorld.GetRandomChoiceFromCCM() - 1) % m_nSelection.size();
	this.CallMethodBody(m_nMethodName, select, m_nSelection);
}

//Special method meant to work with the IncrementalSelect method
protected void CallMethod(String m_nMethodName, Vector<Serializable> m_nSelection) throws RemoteException
{
	// Trial 1 uses element 0. A trial index larger than the number of stored values throws from
	// elementAt.
	this.CallMethodBody(m_nMethodName, m_hWorld.GetTrialIndex() - 1, m_nSelection);
}


private void CallMethodBody(String m_nMethodName, int select,
		Vector<Serializable> m_nSelection) throws RemoteException {
	
	// Builds the argument list for the named setter and invokes it by reflection
	Class[] cTypes = null;
	Object[] oArgs = null;

	// A stored value of the wrong type for its key throws ClassCastException here. An index
	// outside the list throws from elementAt. Both happen before the try block, so they reach the
	// caller.

	System.out.println("Select value = " + select);

	// Only the six setter names listed in these blocks fill cTypes and oArgs. Any other key, such
	// as one added through AddToSelectionTable, leaves both null, so getMethod looks up a public
	// method of that name with no parameters and invoke calls it with no arguments.
	if (
			m_nMethodName.equals("SetVelocity")
			|| m_nMethodName.equals("SetStartVelocity")
			) {
		// The stored value is a factor of the ship velocity limit along the current orientation
		Double factor = (Double) m_nSelection.elementAt(select);
		// The velocity comes from the current orientation, even for SetStartVelocity, so an
		// orientation selection must be applied before a velocity selection. With orientation 90,
		// factor 0.5, limit 10 and ratio 1 the result is about (5, 0). Orientation 0 gives (0,
		// -5), so up is negative y.
		double xValue = factor.doubleValue() * m_hWorld.GetScorer()._SCORER_VELOCITY_LIMIT_SHIP * this.FSin(this.GetOrientation()) * this.GetVelocityRatio();
		double yValue = factor.doubleValue() * (-1.0d) * m_hWorld.GetScorer()._SCORER_VELOCITY_LIMIT_SHIP * this.FCos(this.GetOrientation()) * this.GetVelocityRatio();
		cTypes = new Class[2];
		oArgs = new Object[2];
		cTypes[0] = Double.TYPE;
		cTypes[1] = Double.TYPE;
		oArgs[0] = new Double(xValue);
		oArgs[1] = new Double(yValue);
	}
	if (
		m_nMethodName.equals("SetOrientation")
		|| m_nMethodName.equals("SetStartOrientation")
		) {
		Integer temp = (Integer) m_nSelection.elementAt(select);
		cTypes = new Class[1];
		oArgs = new Object[1];
		cTypes[0] = Integer.TYPE;
		oArgs[0] = temp;
	}
	if (
			m_nMethodName.equals("SetPosition")
			|| m_nMethodName.equals("SetStartPosition")
			) {
			Vector2D m_nPosition = (Vector2D) m_nSelection.elementAt(select);
			cTypes = new Class[2];
			oArgs = new Object[2];
			cTypes[0] = Double.TYPE;
			cTypes[1] = Double.TYPE;
			oArgs[0] = new Double(m_nPosition.X());
			oArgs[1] = new Double(m_nPosition.Y());
		}
		
		// getMethod finds only public methods, but it does find inherited methods and subclass
		// overrides. Lookup and invocation failures, including exceptions thrown inside the
		// setter, are printed and not rethrown.
		try {
			Class<? extends SF_Object> hcDefine = this.getClass();
			Method mMethod = hcDefine.getMethod(m_nMethodName, cTypes);
			mMethod.invoke(this, oArgs);
		}
		catch (Exception e) {
			e.printStackTrace();
	}
}

/////////////////////////////////////////////////////////////////////////////
//// Object data-access methods
public Vector2D GetStartPosition(){return this.m_StartPosition;}
public Vector2D GetPosition(){return this.m_Position;}
public Vector2D GetLastPosition(){return this.m_LastPosition;}
public Vector2D GetStartVelocity(){return this.m_StartVelocity;}
public Vector2D GetVelocity(){return this.m_Velocity;}
public Vector2D GetMaxVelocity(){return this.m_MaxVelocity;}
public double GetVelocityRatio(){return this.m_dVelocityRatio;}
public int GetStartOrientation(){return this.m_nStartOrientation;}
public int GetOrientation(){return this.m_nOrientation;}
public int GetCollisionRadius(){return this.m_nCollisionRadius;}
public int GetHalfSize(){return this.m_nHalfSize;}
public String GetType(){return this.getClass().getName();} // <----- this should always return the same as your class name
public String GetID(){return this.m_strPrimaryID;}
public String GetSecondaryID(){return this.m_strSecondaryID;}
public int GetHealth(){return this.m_nHealth;}
public int GetDamage(){return this.m_nDamage;}
public boolean GetAlive(){return this.m_bAlive;}
public boolean GetInvulnerable(){return this.m_bInvulnerable;}
public int GetLastBorn(){return this.m_nLastBorn;}
public int GetLastDamaged(){return this.m_nLastDamaged;}
public int GetLastDied(){return this.m_nLastDied;}
// For example, a velocity of (3, -4) gives 5.
public double GetVelocityMagnitude(){return Math.sqrt( Math.pow(this.m_Velocity.X(),2) + Math.pow(this.m_Velocity.Y(),2) );}
public double GetMaxVelocityMagnitude(){return Math.sqrt( Math.pow(this.m_MaxVelocity.X(),2) + Math.pow(this.m_MaxVelocity.Y(),2) );}
public SimulationEngine GetWorld(){return this.m_hWorld;}

public void EnablePositionChange(boolean bValue){this.m_bEnablePositionChange = bValue;}
public void EnableVelocityChange(boolean bValue){this.m_bEnableVelocityChange = bValue;}
public void EnableOrientationChange(boolean bValue){this.m_bEnableOrientationChange = bValue;}
public void EnableTacticalChange(boolean bValue){this.m_bEnableTacticalChange = bValue;}
public void EnableInvulnerabilityChange(boolean bValue){this.m_bEnableInvulnerabilityChange = bValue;}

public boolean IsPositionChangeEnabled(){return this.m_bEnablePositionChange;}
public boolean IsVelocityChangeEnabled(){return this.m_bEnableVelocityChange;}
public boolean IsOrientationChangeEnabled(){return this.m_bEnableOrientationChange;}
public boolean IsTacticalChangeEnabled(){return this.m_bEnableTacticalChange;}
public boolean IsInvulnerabilityChangeEnabled(){return this.m_bEnableInvulnerabilityChange;}

public String GetHostiles(){return this.m_strHostiles;}
public String GetNeutrals(){return this.m_strNeutrals;}
public void SetHostiles(String strEnemies){this.m_strHostiles = strEnemies;}
public void SetNeutrals(String strNeutrals){this.m_strNeutrals = strNeutrals;}
// Entries are joined with '&'. The leading '&' on the first add makes an empty token that
// StringTokenizer skips. A name that contains '&' can never be matched.
public void AddHostile(String strEnemy){this.m_strHostiles += "&" + strEnemy;}
public void AddNeutral(String strNeutral){this.m_strNeutrals += "&" + strNeutral;}
// Every matching entry is dropped, including duplicates. The rebuilt list ends with '&', which
// tokenizing also ignores.
public void RemoveHostile(String strObj)
{
	StringTokenizer Tokens = new StringTokenizer(this.m_strHostiles, "&");
	String strNewHostiles = "";
	String strTemp = null;
	while(Tokens.hasMoreElements())
	{
		strTemp = Tokens.nextToken();
		if(strTemp.equals(strObj)){continue;}
		else{strNewHostiles += strTemp + "&";}
	}
	this.SetHostiles(strNewHostiles);
}
public void RemoveNeutral(String strObj)
{
	StringTokenizer Tokens = new StringTokenizer(this.m_strNeutrals, "&");
	String strNewNeutrals = "";
	String strTemp = null;
	while(Tokens.hasMoreElements())
	{
		strTemp = Tokens.nextToken();
		if(strTemp.equals(strObj)){continue;}
		else{strNewNeutrals += strTemp + "&";}
	}
	this.SetNeutrals(strNewNeutrals);
}
public boolean IsHostile(String strObj){StringTokenizer Tokens = new StringTokenizer(this.m_strHostiles, "&"); while(Tokens.hasMoreElements()){if(Tokens.nextToken().equals(strObj)){return true;}}return false;}
public boolean IsNeutral(String strObj){StringTokenizer Tokens = new StringTokenizer(this.m_strNeutrals, "&"); while(Tokens.hasMoreElements()){if(Tokens.nextToken().equals(strObj)){return true;}}return false;}
// Anything in neither list counts as friendly, which is every name when both lists are empty.
public boolean IsFriendly(String strObj){if(this.IsHostile(strObj)){return false;}if(this.IsNeutral(strObj)){return false;}return true;}

/////////////////////////////////////////////////////////////////////////////////
//// Basic update action of the object
public void Update(double dTime) throws RemoteException
{
	// Dead objects do not move
	if(this.GetAlive()==false){return;}

	// Mark the current position as last position for keeping
	// track of collisions and stuff
	double dTempX = this.GetPosition().X() + (this.GetVelocity().X() * dTime);
	double dTempY = this.GetPosition().Y() + (this.GetVelocity().Y() * dTime);
	// The new position is computed before the old one is saved, so Collide can step back exactly
	// one move. If position change is disabled, the last position still becomes the current one.
	this.SetLastPosition(this.GetPosition().X(), this.GetPosition().Y());
	this.SetPosition(dTempX, dTempY);
	// On every live update the previous list takes the collisions recorded since the last Update
	// and the current list is cleared. Dead objects return earlier and keep their lists.
	this.m_vPreviousCollisions.removeAllElements();
	this.m_vPreviousCollisions.addAll(this.m_vCurrentCollisions);
	this.m_vCurrentCollisions.removeAllElements();
}

/////////////////////////////////////////////////////////////////////////////////
//// Basic collision response
public void Collide()
{
	// Collide puts the object back at its pre-move position and reverses its velocity. Both steps
	// use gated setters, so a disabled flag skips that step only.
	this.SetPosition(this.GetLastPosition().X(), this.GetLastPosition().Y());
	this.SetVelocity(-1.0d * this.GetVelocity().X(), -1.0d * this.GetVelocity().Y());
}

/////////////////////////////////////////////////////////////////////////////////
//// Basic damage action of the object
public void Damage() throws RemoteException
{
	// Invulnerable objects take no damage
	if(this.GetInvulnerable()==true)
	{
		return;
	}

	// The object dies once its damage reaches its health.
	this.m_nDamage += 1;
	// The damage broadcast comes before a possible Die, so listeners see the raised damage first.
	// This overload does not return early for dead objects; Die does nothing for them.
	this.GetWorld().broadcastDamage(this);
	if(this.m_nDamage >= this.m_nHealth)
	{
		this.Die();
	}
}

/////////////////////////////////////////////////////////////////////////////////
//// Deals the given amount of damage.
//// The damage action will not do anything if the object is already dead
public void Damage(int nValue) throws RemoteException
{
	// Dead or invulnerable objects take no damage
	if(this.GetAlive()==false){return;}
	if(this.GetInvulnerable()==true){return;}
	// A zero or negative value adds nothing but still broadcasts. It still kills the object if
	// damage already meets health, for example when health is 0.
	if(nValue > 0){this.m_nDamage += nValue;}
	this.GetWorld().broadcastDamage(this);
	if(this.m_nDamage >= this.m_nHealth)
	{
		this.Die();
	}
}

/////////////////////////////////////////////////////////////////////////////////
//// The Die method destroys the object.
//// It will not do anything if the object is already dead
protected void Die() throws RemoteException
{
	// Dead or invulnerable objects cannot die
	if(this.GetAlive()==false){return;}
	if(this.GetInvulnerable()==true){return;}
	// The object is marked dead before the broadcast and damage is then zeroed, so listeners see
	// alive false and damage 0.
	this.m_bAlive = false;

	// Reset the damage to 0 because it shouldn't be used
	// anymore
	this.SetDamage(0);

	// Tell the world to broadcast the death
	this.GetWorld().broadcastDestruction(this);
}

//Restores the starting state and notifies the world
public void Reset() throws RemoteException
{
	this.ReInit();
	this.GetWorld().broadcastReset(this);
}

/////////////////////////////////////////////////////////////////////////////////
//// The Synchronize method writes the object's current state to the
//// world's object log.
public void Synchronize(String strTextOut) throws RemoteException
{
	this.GetWorld().addToLogger_Objects(strTextOut);
}
public void Synchronize() throws RemoteException
{
	String strSynchronize = this.Synchronize_GetStandardOutput("");
	this.Synchronize(strSynchronize);
}
public String Synchronize_GetStandardOutput(String strAddInfo)
{
	// Example with empty extra info: "sf.object.SF_Object, A, (10.0, 20.0, 90), (1.0, 0.0), [0/1,
	// true],  <42>". The cycle comes from the world, so the world must be set.
	return this.GetType() + ", " + this.GetID() + ", " +
		   		   "(" + this.GetPosition().X() + ", " + this.GetPosition().Y() + ", " +
		   		   	     this.GetOrientation() + ")" + ", " +
		   		   "(" + this.GetVelocity().X() + ", " + this.GetVelocity().Y() + ")" + ", " +
		   		   "[" + this.GetDamage() + "/" + this.GetHealth() + ", " +
		   		   	   	 this.GetAlive() + "]" + ", " +
		   		     strAddInfo + " " +
		   		   "<" + this.GetWorld().getCycle() + ">";
}

/////////////////////////////////////////////////////////////////////////////////
//// Basic CheckCollision method
public boolean CheckCollision(SF_Object hObj) throws RemoteException
{
	// When the type equals the mine constant, this object must be an SF_Mine or the cast throws
	// ClassCastException. GetType is the runtime class name, so a subclass reports its own name.
	if(this.TestCollision(hObj)==true)
	{
		// Handle Collision is overridden in the MINE SUBCLASS.
		if(this.GetType().equals(SimulationEngine._TYPE_MINE))
			((SF_Mine)this).HandleCollision(hObj);
		else
			this.HandleCollision(hObj);
		return true;
	}
	return false;
}

/////////////////////////////////////////////////////////////////////////////////
//// Objects can measure their own motions
public boolean TestCollision(SF_Object hObj)
{
	double dDistance = this.GetDistanceToObject(this, hObj);
	// Touching counts as a collision. Two objects of radius 1 collide at a distance of 2 or less.
	if(dDistance <= this.GetCollisionRadius() + hObj.GetCollisionRadius()){return true;}
	return false;
}

/////////////////////////////////////////////////////////////////////////////////
//// Basic collision response
public void HandleCollision(SF_Object hObj) throws RemoteException
{
	// Either the type or the ID may be listed, and a hostile match wins over a neutral one. The
	// other object is recorded as a current collision in every case, even when it is in neither
	// list.
	String strObj_Type = hObj.GetType();
	String strObj_ID   = hObj.GetID();

	// If the object collides with a Hostile/Hostile
	// Then the object takes damage
	if(this.IsHostile(strObj_Type) || this.IsHostile(strObj_ID))
	{
		this.Damage();
	}
	// If the object collides with a Neutral,
	// then the object stops unless it has been hit
	else if(this.IsNeutral(strObj_Type) || this.IsNeutral(strObj_ID))
	{
		if(this.m_vPreviousCollisions.contains(hObj)==false)
		{
			this.Collide();
		}
	}

	// Update your collision list (this is used
	// for keeping track of whether something
	// collided with the object in this cycle
	this.m_vCurrentCollisions.addElement(hObj);
}

// The asin of |dx| / distance is 0 to 90 degrees, and the branches turn it into a bearing with 0
// up, growing clockwise, which matches the velocity setup. Adding 0.5 before the int cast rounds
// to the nearest degree. A target directly right gives 90, left 270 and below 180. A target
// directly above gives 360.5, which truncates to 360, not 0, so the result should go through
// SetOrientation to fold it. Coincident positions divide 0 by 0, and the NaN casts to 0.
public int ToTargetOrientation(SF_Object Source, SF_Object Target)
{
	double dSourceX = Source.GetPosition().X();
	double dSourceY = Source.GetPosition().Y();
    double dTargetX = Target.GetPosition().X();
	double dTargetY = Target.GetPosition().Y();

    // Based on whether the target is up or down, this has to be
    // handled differently
    double dAngle = 0;
    double dDistance = this.GetDistanceToObject(Source, Target);
    double dAbsX = Math.abs(Source.GetPosition().X() - Target.GetPosition().X());
    double dArcSin = Math.asin(dAbsX / dDistance);

    // In this case, the absolute value of the arcsin
    // is the angle, so we need to know which quadrant
    // the target is in (57.3 converts radians to degrees)
    if(dSourceX < dTargetX)
    {
    	// Quadrant II
    	if(dSourceY > dTargetY)
    	{
    		dAngle = dArcSin * 57.3;
    		dAngle = dAngle + 0.5;
   			return (int)dAngle;
    	}
    	// Quadrant III
    	else
    	{
    		dAngle = 180 - (dArcSin * 57.3);
    		dAngle = dAngle + 0.5;
    		return (int)dAngle;
    	}
    }
    else
    {
    	// Quadrant I
    	if(dSourceY > dTargetY)
    	{
    		dAngle = 360 - (dArcSin * 57.3);
    		dAngle = dAngle + 0.5;
   			return (int)dAngle;
    	}
    	// Quadrant IV
    	else
    	{
    		dAngle = 180 + (dArcSin * 57.3);
    		dAngle = dAngle + 0.5;
    		return (int)dAngle;
    	}
    }
}

/////////////////////////////////////////////////////////////////////////////////
//// GetDistanceToObject uses the x and y positions of the objects to find
//// the shortest line between the object's current position and the target
public double GetDistanceToObject(SF_Object hSource, SF_Object hTarget)
{
	Vector2D SourcePos = hSource.GetPosition();
	Vector2D TargetPos = hTarget.GetPosition();

	// Euclidean distance on the 2D grid
	double dDistance = 0;
	dDistance  = Math.pow((TargetPos.X() - SourcePos.X()),2);
	dDistance += Math.pow((TargetPos.Y() - SourcePos.Y()),2);
	return Math.sqrt(dDistance);
}
/////////////////////////////////////////////////////////////////////////////////
//// Check if the object has wrapped around the world
protected boolean CheckWorldWrap() throws RemoteException
{
	// First check to see whether or not the ship has wrapped around the world
	double WorldX = this.GetWorld().getSize().X();
	// This writes into the vector that GetPosition returns, so wrapping happens even when position
	// change is disabled. Only one world length is added or subtracted, so a position more than
	// one length outside stays outside. A position of exactly 0 or exactly the world size is not
	// wrapped.
	double WorldY = this.GetWorld().getSize().Y();
	double MyX = this.GetPosition().X();
	double MyY = this.GetPosition().Y();
	boolean bWrap = false;
	if(MyX > WorldX)
	{
		bWrap = true;
		this.GetPosition().X(MyX - WorldX);
	}
	else if(MyX < 0)
	{
		bWrap = true;
		this.GetPosition().X(MyX + WorldX);
	}
	if(MyY > WorldY)
	{
		bWrap = true;
		this.GetPosition().Y(MyY - WorldY);
	}
	else if(MyY < 0)
	{
		bWrap = true;
		this.GetPosition().Y(MyY + WorldY);
	}
	// If the object wrapped, notify the world
	if(bWrap){this.GetWorld().broadcastWorldWrap(this);}
	return bWrap;
}

/////////////////////////////////////////////////////////////////////////////////
//// Sine and cosine helpers for angles given in degrees.
public double FSin(int nValue)
{
	// Compute the sine of the value given in degrees
	return Math.sin(((double)nValue) * 0.017452700);
}

// Both helpers take whole degrees. 0.0174527 is close to pi/180, so FSin(90) is almost exactly 1.
public double FCos(int nValue)
{
	// Compute the cosine of the value given in degrees
	return Math.cos(((double)nValue) * 0.017452700);
}

public String toString(){
	return this.GetID();
}

public ObjectVector toObjectVector() {
	return new ObjectVector(this);
}
}
