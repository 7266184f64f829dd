/*
 * Holds the settings a simulation run reads: world size, timing values, missile and shell
 * parameters, instruction colours, and on/off flags for observer notifications, network
 * broadcasts, audio, score display and trial modes. The constructor stores the engine first and
 * then calls Init, which gives the world size, timing, projectile, display and flag fields their
 * defaults, so their getters return defined values before any setter runs. Configure passes a
 * configuration string and the stored engine to a new SimulationLoader and returns that loader's
 * object list. Apart from SetWorldSize, each public setter stores its argument as given with no
 * range or null check. GetID, GetType and toString all yield the runtime class name.
 */
package sf.data;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Vector;

import sf.engine.SimulationEngine;
import sf.loader.SimulationLoader;
import sf.object.SF_Object;

/**
* Class Writen for grouping all the Simulation Configuration Data.
* 
* By doing so the Data which is being used Constantly and frequently is stored, packed and located in one place.
* some of the Data here are using in the SimulationLoader Class.
*/
public class SimulationConfigurer implements Serializable
{
	/**
	 * Fixed stream identifier for Java serialization; it stays 1 whatever fields are added or
	 * removed, so the stored value, not a computed one, is what deserialization compares.
	 */
	private static final long serialVersionUID = 1L;

	//
	// Member Data:
	//

	private SimulationEngine			m_hWorld;
	
	private SimulationScorer				m_hScorer;
	//reset item		
	private Vector2D				m_hWorldSize; //size of the World
	/**
	 * Starts at -1 from Init and changes only through SetAbsoluteTimeOfGame.
	 */
	private double					m_dAbsoluteTimeOfGame;
	/**
	 * Default 1 from Init; SetTimeScale accepts any double, including zero or negative, unchanged.
	 */
	private double					m_dTimeScale;
	/**
	 * Reset delay defaults to 0 and start delay to 2000; both are longs and are set only through
	 * their own setters.
	 */
	private long 					m_lResetTimeDelay;
	private long 					m_lStartTimeDelay;
	//simulation item
	private int 					m_nCycleDuration; //The Cycle Duration inside each Phase
	/**
	 * Read through GetLoggerSynchronizationInterval; Init sets it to 125.
	 */
	private int 					m_nLoggerSynchInterval;
	/**
	 * Exposed as GetDuration/SetDuration rather than under its field name; Init sets it to 4500.
	 */
	private int 					m_nSimulationDuration;
	/**
	 * Declared long despite the n prefix, matching the long accessor pair; Init sets it to -1.
	 */
	private long 					m_nFoeMineSecondaryInstructionDisplayTime;
	//Display item
	private String 					m_strInstructionBackgroundColor;
	/**
	 * Colours are kept as plain strings, not colour objects, so whatever text a setter stores is
	 * returned unchanged.
	 */
	private String 					m_strInstructionTextColor;
	/**
	 * Init sets this to 1; SetNumberofRepeatGame stores any int, including zero or negative.
	 */
	private int 					m_nNumberofRepeatGame;
	
	//Object item
	private double					m_dMissileSpeed;
	/**
	 * Missile and shell each have the same six settings: speed, health, collision radius, half
	 * size, and hostile and neutral type strings.
	 */
	private int 					m_nMissileHealth;
	private int 					m_nMissileCollisionRadius;
	private int 					m_nMissileHalfSize;
	/**
	 * Hostile and neutral lists are single strings; the missile default joins two type names with
	 * an ampersand rather than holding a collection.
	 */
	private String					m_strMissileHostiles;
	private String					m_strMissileNeutrals;
	private double					m_dShellSpeed;
	private int 					m_nShellHealth;
	private int 					m_nShellCollisionRadius;
	private int 					m_nShellHalfSize;
	private String					m_strShellHostiles;
	private String					m_strShellNeutrals;
	
	//SF_Observer Notification item
	private boolean 				m_bEnableNotifyBonusActive;
	/**
	 * Each notify flag has an Enable setter and an Is getter; Init turns all twelve on.
	 */
	private boolean 				m_bEnableNotifyBonusInActive;
	private boolean 				m_bEnableNotifyBonusSelect;
	private boolean 				m_bEnableNotifyFriendlyMineDestruction;
	private boolean 				m_bEnableNotifyMineActive;
	private boolean 				m_bEnableNotifyMineInActive;
	private boolean 				m_bEnableNotifyMineIFF;
	private boolean 				m_bEnableNotifyIFFReset;
	private boolean 				m_bEnableNotifyReset;
	private boolean 				m_bEnableNotifyTypeReset;
	private boolean 				m_bEnableNotifyObjectReset;
	private boolean 				m_bEnableNotifyProjectileDead;
	
	//SF_Network Broadcast item
	private boolean 				m_bEnableBroadcastCreation;
	/**
	 * Each broadcast flag has an Enable setter and an Is getter; Init turns all seven on.
	 */
	private boolean 				m_bEnableBroadcastDamage;
	private boolean 				m_bEnableBroadcastDestruction;
	private boolean 				m_bEnableBroadcastCollision;
	private boolean 				m_bEnableBroadcastIFF;
	private boolean 				m_bEnableBroadcastReset;
	private boolean 				m_bEnableBroadcastWorldWrap;
			
	/**
	 * Read through IsRemoteWaitOnResetEnabled; Init sets it to true.
	 */
	private boolean 				m_bEnableRemoteWaitOnReset;

	//Enable/Disable item / Flag
	private boolean 				m_bEnableAudio;
	/**
	 * Audio and score display default to true; the apostrophe-start, FMRI trial, FMRI debug and
	 * ERP marker flags default to false.
	 */
	private boolean 				m_bShowScoreEnabled;
	private boolean m_bStartGameWithApostophy;
	private boolean m_bFMRITrial;
	private boolean m_bFMRIDebugMode;
	private boolean m_bDrawERPMarker;
	
	/**
	 * Read by AreInstructionsAlwaysShown and written by AlwaysDisplayInstructions; the names
	 * differ from the field's.
	 */
	private boolean				m_bDisplayForAllTrials;


	//
	// Member Functions:
	//	
	//-----------------------------------------------------------------------------
	// Name: SimulationConfigurer ( )
	// Desc: Constructor.
	//-----------------------------------------------------------------------------
	public SimulationConfigurer( SimulationEngine hWorld )
	{
		// The engine is stored before anything else so that GetWorld, which Configure hands to the
		// loader, returns the engine this configurer was built with.
		SetWorld( hWorld );
		// Init is private and called only here, so defaults are applied once; values changed later
		// through setters are never restored to defaults.
		Init();
	}

	
	//-----------------------------------------------------------------------------
	// Name: Init ( )
	// Desc: Initializes the members with default values.
	//-----------------------------------------------------------------------------
	private void Init( )
	{
		// Set Up the default values for the Item Here

		// Rest item
		SimulationEngine hWorld	= GetWorld();
		// A new vector is made for each configurer, so SetWorldSize on one instance leaves another
		// instance's size alone.
		m_hWorldSize				= new Vector2D( 640.0, 480.0 );
		// The four reset-group values: absolute time -1, time scale 1, reset delay 0 and start
		// delay 2000.
		m_dAbsoluteTimeOfGame		= -1;
		m_dTimeScale				= 1;
		m_lResetTimeDelay			= 0;
		m_lStartTimeDelay			= 2000;
		
		//simulation item
		m_nLoggerSynchInterval		= 125;
		// The logger interval is set to 125 just above; the cycle duration and simulation duration
		// follow.
		m_nCycleDuration			= 46;
		m_nSimulationDuration		= 4500;
				
		//Object item
		//Shell
		m_dShellSpeed				= 7.0;
		// Shell defaults: speed 7.0, health 1, collision radius 11, half size 5.
		m_nShellHealth				= 1;
		m_nShellCollisionRadius		= 11;
		m_nShellHalfSize			= 5;
		//Missile
		m_dMissileSpeed				= 30.0;
		// Missiles share health, radius and half size with shells; only the speed differs, 30.0
		// against 7.0.
		m_nMissileHealth			= 1;
		m_nMissileCollisionRadius	= 11;
		m_nMissileHalfSize			= 5;
				
		

		//Display item
		m_nNumberofRepeatGame		= 1;
		// Shells list one hostile type, the ship type constant from SimulationEngine.
		m_strShellHostiles			= SimulationEngine._TYPE_SHIP;
		// Builds the mine type, then "&", then the fortress type, with no spaces, so the result is
		// the two constants joined by one ampersand.
		m_strMissileHostiles		= ( new StringBuilder( )).append( SimulationEngine._TYPE_MINE )
													 .append( "&" )
													 .append( SimulationEngine._TYPE_FORTRESS ).toString( );
		// Neutral lists start as non-null empty strings, so GetShellNeutrals and
		// GetMissileNeutrals do not return null unless a setter stores null.
		m_strShellNeutrals			= new String( );
		m_strMissileNeutrals		= new String( );

		// new String makes distinct instances, so callers must compare these colours with equals;
		// == against a literal such as "black" is false.
		m_strInstructionBackgroundColor	= new String( "lightGray" );
		m_strInstructionTextColor		= new String( "black" );

		// Same -1 start as the absolute game time; only SetFoeMineSecondaryInstructionDisplayTime
		// changes it.
		m_nFoeMineSecondaryInstructionDisplayTime	= -1;
		
		// Enable/Disable item / Flag
		m_bEnableAudio				=	true;
		m_bShowScoreEnabled			=	true;
		m_bEnableRemoteWaitOnReset	=	true;

		
		//SF_Observer Notification item
		m_bEnableNotifyBonusActive			= true;
		m_bEnableNotifyBonusInActive		= true;
		m_bEnableNotifyBonusSelect			= true;
		m_bEnableNotifyFriendlyMineDestruction		= true;
		m_bEnableNotifyMineActive			= true;
		m_bEnableNotifyMineInActive			= true;
		m_bEnableNotifyMineIFF				= true;
		m_bEnableNotifyIFFReset				= true;
		m_bEnableNotifyReset				= true;
		m_bEnableNotifyTypeReset			= true;
		m_bEnableNotifyObjectReset			= true;
		m_bEnableNotifyProjectileDead		= true;
		

		//SF_Network Broadcast item
		m_bEnableBroadcastCreation			= true;
		m_bEnableBroadcastDamage			= true;
		m_bEnableBroadcastDestruction		= true;
		m_bEnableBroadcastCollision			= true;
		m_bEnableBroadcastReset				= true;
		m_bEnableBroadcastWorldWrap			= true;
		m_bEnableBroadcastIFF				= true;
		m_bDisplayForAllTrials = true; //enable the game always show the instruction on start of all trials.
		
		// The four trial-mode flags start false and are turned on only through their Enable
		// setters.
		m_bStartGameWithApostophy = false;
		m_bFMRITrial = false;
		m_bFMRIDebugMode = false;
		m_bDrawERPMarker = false;
	}
	
	
	/**
	 * Each call builds a new SimulationLoader from the stored engine and the given string and
	 * returns that loader's object list; no loader or list is kept in this configurer. Declared to
	 * throw SQLException, which the empty check below also uses.
	 */
	public Vector<SF_Object> Configure( String strConfiguration )
		throws SQLException
	{
		// Only a zero-length string is rejected here; a null argument raises NullPointerException
		// from isEmpty, and a string of spaces passes on to the loader.
		if( strConfiguration.isEmpty( ))
			throw new SQLException( "Configuration is empty!" );
	    
	    // load the simulation configuration
	    SimulationLoader hLoader = new SimulationLoader( GetWorld( ), strConfiguration );
	    
	    // The list comes straight from the loader; this method does not copy or filter it.
	    return hLoader.GetObjectList( );
	}
	
	//-----------------------------------------------------------------------------
	// Name: GetWorld ( )
	// Desc: Accessor method. Returns the game world to which this configurer is
	//		 connected.
	//-----------------------------------------------------------------------------
	public SimulationEngine GetWorld( )
	{
		// SetWorld is private and called only from the constructor, so this returns the same
		// engine for the configurer's whole life.
		return m_hWorld;
	}
	
	//
	//  GetScorer ()
	//	Desc: Accessor method. Returns the pointer to Scorer.
	//
	public SimulationScorer GetScorer() 
	{
		return m_hScorer;
	}

	//-----------------------------------------------------------------------------
	// Name: GetWorldSize ( )
	// Desc: Returns the size of the simulation world.
	//-----------------------------------------------------------------------------
	public Vector2D GetWorldSize( )
	{
		// Returns the field itself, the same vector that SetWorldSize passes new values to, not a
		// copy.
		return m_hWorldSize;
	}

	//-----------------------------------------------------------------------------
	// Name: GetDuration ( )
	// Desc: Returns the simulation trial duration.
	//-----------------------------------------------------------------------------
	public int GetDuration( )
	{
		// Holds 4500 from Init until SetDuration stores another value.
		return m_nSimulationDuration;
	}
	
	
	/**
	 * Named with a lower-case get, unlike the other accessors; Init sets the value to 46.
	 */
	public int getCycleDuration( ) //for the frequency in each Phase.
	{
		return m_nCycleDuration;
	}
	
	

	//-----------------------------------------------------------------------------
	// Name: GetLoggerSynchronizationInterval ( )
	// Desc: Returns the interval between synchronization of write operations
	//		 performed on the timerbar by the logger.
	//-----------------------------------------------------------------------------
	public int GetLoggerSynchronizationInterval( )
	{
		// Holds 125 from Init until SetLoggerSynchronizationInterval changes it.
		return m_nLoggerSynchInterval;
	}
	
	public long GetFoeMineSecondaryInstructionDisplayTime( )
	{
		// Returns -1 until SetFoeMineSecondaryInstructionDisplayTime stores another value.
		return m_nFoeMineSecondaryInstructionDisplayTime;
	}
	
	
	
	
	//-----------------------------------------------------------------------------
	// Name: GetAbsoluteTimeOfGame ( )
	//-----------------------------------------------------------------------------
	public double GetAbsoluteTimeOfGame( )
	{
		// Returns -1 until SetAbsoluteTimeOfGame is called.
		return this.m_dAbsoluteTimeOfGame;
	}
	
	//-----------------------------------------------------------------------------
	// Name: GetTimeScale ( )
	// Desc: This value is used to caliberate the speed of the game.
	//		 For example, if this is set to something less than 1, the motion of the game objects will be reduced.
	//				      On the other hand, if the value is more than 1, the speed will be increased.
	//-----------------------------------------------------------------------------
	public double GetTimeScale( )
	{
		// Holds 1 from Init, so without SetTimeScale the scale is neutral.
		return this.m_dTimeScale;
	}
	
  	   
	//-----------------------------------------------------------------------------
	// Name: GetResetTimeDelay ( )
	//-----------------------------------------------------------------------------
	public long GetResetTimeDelay( )
	{
		// Holds 0 from Init until SetResetTimeDelay changes it.
		return this.m_lResetTimeDelay;
	}
	
	 
	//-----------------------------------------------------------------------------
	// Name: GetStartTimeDelay ( )
	//-----------------------------------------------------------------------------
	public long GetStartTimeDelay( )
	{
		// Holds 2000 from Init until SetStartTimeDelay changes it.
		return m_lStartTimeDelay;
	}
	
	//-----------------------------------------------------------------------------
	// Name: GetMissileSpeed ( )
	//-----------------------------------------------------------------------------
	public double GetMissileSpeed( )
	{
		// Holds 30.0 from Init until SetMissileSpeed changes it.
		return m_dMissileSpeed;
	}
	
  	  
	//-----------------------------------------------------------------------------
	// Name: GetMissileHealth ( )
	//-----------------------------------------------------------------------------
	public int GetMissileHealth( )
	{
		// Missile health, collision radius and half size start at 1, 11 and 5.
		return m_nMissileHealth;
	}
	
 
	//-----------------------------------------------------------------------------
	// Name: GetMissileCollisionRadius ( )
	//-----------------------------------------------------------------------------
	public int GetMissileCollisionRadius( )
	{
		return m_nMissileCollisionRadius;
	}	

	//-----------------------------------------------------------------------------
	// Name: GetMissileHalfSize ( )
	//-----------------------------------------------------------------------------
	public int GetMissileHalfSize( )
	{
		return m_nMissileHalfSize;
	}
		

	//-----------------------------------------------------------------------------
	// Name: GetMissileHostiles ( )
	//-----------------------------------------------------------------------------
	public String GetMissileHostiles( )
	{
		// With defaults this is the mine type, "&", then the fortress type, as built in Init.
		return m_strMissileHostiles;
	}
		

	//-----------------------------------------------------------------------------
	// Name: GetMissileNeutrals ( )
	//-----------------------------------------------------------------------------
	public String GetMissileNeutrals( )
	{
		// Holds the empty string from Init unless SetMissileNeutrals replaces it.
		return m_strMissileNeutrals;
	}

	//-----------------------------------------------------------------------------
	// Name: GetShellSpeed ( )
	//-----------------------------------------------------------------------------
	public double GetShellSpeed( )
	{
		// Holds 7.0 from Init until SetShellSpeed changes it.
		return m_dShellSpeed;
	}
	
  	  
	//-----------------------------------------------------------------------------
	// Name: GetShellHealth ( )
	//-----------------------------------------------------------------------------
	public int GetShellHealth( )
	{
		// Shell health, collision radius and half size start at 1, 11 and 5, the same as the
		// missile's.
		return m_nShellHealth;
	}
	
 
	//-----------------------------------------------------------------------------
	// Name: GetShellCollisionRadius ( )
	//-----------------------------------------------------------------------------
	public int GetShellCollisionRadius( )
	{
		return m_nShellCollisionRadius;
	}	

	//-----------------------------------------------------------------------------
	// Name: GetShellHalfSize ( )
	//-----------------------------------------------------------------------------
	public int GetShellHalfSize( )
	{
		return m_nShellHalfSize;
	}
		

	//-----------------------------------------------------------------------------
	// Name: GetShellHostiles ( )
	//-----------------------------------------------------------------------------
	public String GetShellHostiles( )
	{
		// With defaults this is the ship type constant alone.
		return m_strShellHostiles;
	}
		

	//-----------------------------------------------------------------------------
	// Name: GetShellNeutrals ( )
	//-----------------------------------------------------------------------------
	public String GetShellNeutrals( )
	{
		// Holds the empty string from Init unless SetShellNeutrals replaces it.
		return m_strShellNeutrals;
	}
		
	//
	// GetID ( )
	// Desc : Returns the identifier of the configurer object.
	//
	public String GetID( )
	{
		// The identifier is the type string, so two configurers of the same class return equal
		// IDs.
		return GetType( );
	}

	//-----------------------------------------------------------------------------
	// Name: GetType ( )
	// Desc: Returns the type of this Configurer.
	//-----------------------------------------------------------------------------
	public String GetType( )
	{
		// getClass gives the runtime class, so a subclass reports its own name; for this class the
		// result is "sf.data.SimulationConfigurer".
		return getClass( ).getName( );
	}
	
	//-----------------------------------------------------------------------------
	// Name: GetInstructionBackgroundColor ( )
	// Desc: get the color used during the instruction display
	//-----------------------------------------------------------------------------
	public String GetInstructionBackgroundColor( )
	{
		// Returns "lightGray" until SetInstructionBackgroundColor stores another string.
		return m_strInstructionBackgroundColor;
	}
	
	//-----------------------------------------------------------------------------
	// Name: GetInstructionTextColor ( )
	// Desc: get the color of instruction text
	//-----------------------------------------------------------------------------
	public String GetInstructionTextColor( )
	{
		// Returns "black" until SetInstructionTextColor stores another string.
		return m_strInstructionTextColor;
	}
			
	//-----------------------------------------------------------------------------
	// Name: GetNumberofRepeatGame ( )
	//-----------------------------------------------------------------------------
	public int GetNumberofRepeatGame( )
	{
		// Returns 1 until SetNumberofRepeatGame changes it.
		return m_nNumberofRepeatGame;
	}
		

	
	/**
	 * Reads the flag written by AlwaysDisplayInstructions; true from Init.
	 */
	public boolean AreInstructionsAlwaysShown( ) { return m_bDisplayForAllTrials; }
	
	
	//------------SetMembere--------------------

	private void SetWorld( SimulationEngine hWorld )
	{
		// Called only by the constructor, before Init, so the stored engine never changes
		// afterwards.
		m_hWorld = hWorld;
	}


	/**
	 * Unlike the other setters, this updates the existing vector in place through X and Y instead
	 * of storing a new object; the int arguments are passed to X and Y as given.
	 */
	public void SetWorldSize( int nSizeX, int nSizeY )
	{
		m_hWorldSize.X( nSizeX );
		m_hWorldSize.Y( nSizeY );
	}

	/**
	 * Sets the value GetDuration returns; no range check, so zero or negative values are kept.
	 */
	public void SetDuration( int nTime )
	{
		m_nSimulationDuration = nTime;
	}
	
	
	/**
	 * Sets the value getCycleDuration returns; any int is stored.
	 */
	public void SetCycleDuration( int nTime )
{
	m_nCycleDuration = nTime;
}
	
	/**
	 * Sets the value GetLoggerSynchronizationInterval returns; any int is stored.
	 */
	public void SetLoggerSynchronizationInterval( int nTime )
	{
		m_nLoggerSynchInterval = nTime;
	}
		
	/**
	 * Takes a long to match the field; -1 can be stored again as well as any other value.
	 */
	public void SetFoeMineSecondaryInstructionDisplayTime( long lTime )
	{
		m_nFoeMineSecondaryInstructionDisplayTime = lTime;
	}
	
	
	//-----------------------------------------------------------------------------
	// Name: SetAbsoluteTimeOfGame ( )
	//-----------------------------------------------------------------------------
	public void SetAbsoluteTimeOfGame( double dTime )
	{
		// Overwrites the -1 start value with any double.
		m_dAbsoluteTimeOfGame = dTime;
	}
		
	//-----------------------------------------------------------------------------
	// Name: SetTimeScale ( )
	// Desc: motion of targets
	//-----------------------------------------------------------------------------
	public void SetTimeScale( double dTime )
	{
		// No check, so zero or a negative scale is stored as given.
		m_dTimeScale = dTime;
	}

	//-----------------------------------------------------------------------------
	// Name: SetResetTimeDelay ( )
	//-----------------------------------------------------------------------------
	public void SetResetTimeDelay( long lTime )
	{
		// Any long is stored, including negative values.
		m_lResetTimeDelay = lTime;
	}


	//-----------------------------------------------------------------------------
	// Name: SetStartTimeDelay ( )
	//-----------------------------------------------------------------------------
	public void SetStartTimeDelay( long lTime )
	{
		// Replaces the 2000 default with any long.
		this.m_lStartTimeDelay = lTime;
	}

	//-----------------------------------------------------------------------------
	// Name: AlwaysDisplayInstructions ( )
	//-----------------------------------------------------------------------------
	public void AlwaysDisplayInstructions( boolean nValue )
	{
		// Takes a boolean despite the nValue name; read back through AreInstructionsAlwaysShown.
		m_bDisplayForAllTrials = nValue;
	}

	//-----------------------------------------------------------------------------
	// Name: SetMissileSpeed ( )
	//-----------------------------------------------------------------------------
	public void SetMissileSpeed( double dValue )
	{
		// Each projectile setter changes only its own field; missile and shell settings stay
		// independent.
		m_dMissileSpeed = dValue;
	}
	
  	  
	//-----------------------------------------------------------------------------
	// Name: SetMissileHealth ( )
	//-----------------------------------------------------------------------------
	public void SetMissileHealth( int nValue )
	{
		m_nMissileHealth = nValue;
	}
	
 
	//-----------------------------------------------------------------------------
	// Name: SetMissileCollisionRadius ( )
	//-----------------------------------------------------------------------------
	public void SetMissileCollisionRadius( int nValue )
	{
		m_nMissileCollisionRadius = nValue;
	}	

	//-----------------------------------------------------------------------------
	// Name: SetMissileHalfSize ( )
	//-----------------------------------------------------------------------------
	public void SetMissileHalfSize( int nValue )
	{
		m_nMissileHalfSize = nValue;
	}
		

	//-----------------------------------------------------------------------------
	// Name: SetMissileHostiles ( )
	//-----------------------------------------------------------------------------
	public void SetMissileHostiles( String strHostiles )
	{
		// The string is stored whole; no splitting on "&" happens in this class.
		m_strMissileHostiles = strHostiles;
	}
		

	//-----------------------------------------------------------------------------
	// Name: SetMissileNeutrals ( )
	//-----------------------------------------------------------------------------
	public void SetMissileNeutrals( String strNeutrals )
	{
		// Null is stored as given, so GetMissileNeutrals then returns null.
		m_strMissileNeutrals = strNeutrals;
	}

	//-----------------------------------------------------------------------------
	// Name: SetShellSpeed ( )
	//-----------------------------------------------------------------------------
	public void SetShellSpeed( double dValue )
	{
		m_dShellSpeed = dValue;
	}
	
  	  
	//-----------------------------------------------------------------------------
	// Name: SetShellHealth ( )
	//-----------------------------------------------------------------------------
	public void SetShellHealth( int nValue )
	{
		m_nShellHealth = nValue;
	}
	
 
	//-----------------------------------------------------------------------------
	// Name: SetShellCollisionRadius ( )
	//-----------------------------------------------------------------------------
	public void SetShellCollisionRadius( int nValue )
	{
		m_nShellCollisionRadius = nValue;
	}	

	//-----------------------------------------------------------------------------
	// Name: SetShellHalfSize ( )
	//-----------------------------------------------------------------------------
	public void SetShellHalfSize( int nValue )
	{
		m_nShellHalfSize = nValue;
	}
		

	//-----------------------------------------------------------------------------
	// Name: SetShellHostiles ( )
	//-----------------------------------------------------------------------------
	public void SetShellHostiles( String strHostiles )
	{
		// Replaces the single ship-type default with whatever string is passed.
		m_strShellHostiles = strHostiles;
	}
		

	//-----------------------------------------------------------------------------
	// Name: SetShellNeutrals ( )
	//-----------------------------------------------------------------------------
	public void SetShellNeutrals( String strNeutrals )
	{
		// Null is stored as given, so GetShellNeutrals then returns null.
		m_strShellNeutrals = strNeutrals;
	}

	//-----------------------------------------------------------------------------
	// Name: SetInstructionBackgroundColor ( )
	// Desc: Choose a color for the background during the instruction display
	//-----------------------------------------------------------------------------
	public void SetInstructionBackgroundColor( String strBackgroundColor )
	{
		// Any string is accepted; nothing checks that it names a colour.
		m_strInstructionBackgroundColor = strBackgroundColor;
	}

	//-----------------------------------------------------------------------------
	// Name: SetInstructionTextColor ( )
	// Desc: Choose a color for instruction text
	//-----------------------------------------------------------------------------
	public void SetInstructionTextColor( String strTextColor )
	{
		// Any string is accepted; nothing checks that it names a colour.
		m_strInstructionTextColor = strTextColor;
	}

	//-----------------------------------------------------------------------------
	// Name: SetNumberofRepeatGame ( )
	//-----------------------------------------------------------------------------
	public void SetNumberofRepeatGame( int nValue )
	{
		// Read back by GetNumberofRepeatGame.
		m_nNumberofRepeatGame = nValue;
	}

	//-----------------------------------------------------------------------------
	// Name: EnableNotifyBonusActive ( )
	//-----------------------------------------------------------------------------
	public void EnableNotifyBonusActive( boolean bValue )
	{
		// Each notify setter below writes one flag that the matching Is...Enabled getter returns.
		m_bEnableNotifyBonusActive = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableNotifyBonusInActive ( )
	//-----------------------------------------------------------------------------
	public void EnableNotifyBonusInActive( boolean bValue )
	{
		m_bEnableNotifyBonusInActive = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableNotifyBonusSelect ( )
	//-----------------------------------------------------------------------------
	public void EnableNotifyBonusSelect( boolean bValue )
	{
		m_bEnableNotifyBonusSelect = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableNotifyFriendlyMineDestruction ( )
	//-----------------------------------------------------------------------------
	public void EnableNotifyFriendlyMineDestruction( boolean bValue )
	{
		// Pairs with IsNotifyFriendlyMineDestruction, the one notify getter whose name lacks the
		// Enabled suffix.
		m_bEnableNotifyFriendlyMineDestruction = bValue;
	}
	

	
	//-----------------------------------------------------------------------------
	// Name: EnableNotifyMineActive ( )
	//-----------------------------------------------------------------------------
	public void EnableNotifyMineActive( boolean bValue )
	{
		m_bEnableNotifyMineActive = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableNotifyMineInActive ( )
	//-----------------------------------------------------------------------------
	public void EnableNotifyMineInActive( boolean bValue )
	{
		m_bEnableNotifyMineInActive = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableNotifyMineIFF ( )
	//-----------------------------------------------------------------------------
	public void EnableNotifyMineIFF( boolean bValue )
	{
		m_bEnableNotifyMineIFF = bValue;
	}


	//-----------------------------------------------------------------------------
	// Name: EnableNotifyIFFReset ( )
	//-----------------------------------------------------------------------------
	public void EnableNotifyIFFReset( boolean bValue )
	{
		m_bEnableNotifyIFFReset = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableNotifyReset ( )
	//-----------------------------------------------------------------------------
	public void EnableNotifyReset( boolean bValue )
	{
		m_bEnableNotifyReset = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableNotifyTypeReset ( )
	//-----------------------------------------------------------------------------
	public void EnableNotifyTypeReset( boolean bValue )
	{
		m_bEnableNotifyTypeReset = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableNotifyObjectReset ( )
	//-----------------------------------------------------------------------------
	public void EnableNotifyObjectReset( boolean bValue )
	{
		m_bEnableNotifyObjectReset = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableNotifyProjectileDead ( )
	//-----------------------------------------------------------------------------
	public void EnableNotifyProjectileDead( boolean bValue )
	{
		m_bEnableNotifyProjectileDead = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableBroadcastCreation ( )
	//-----------------------------------------------------------------------------
	public void EnableBroadcastCreation( boolean bValue )
	{
		// Each broadcast setter below writes one flag that the matching IsBroadcast...Enabled
		// getter returns.
		m_bEnableBroadcastCreation = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableBroadcastDamage ( )
	//-----------------------------------------------------------------------------
	public void EnableBroadcastDamage( boolean bValue )
	{
		m_bEnableBroadcastDamage = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableBroadcastDestruction ( )
	//-----------------------------------------------------------------------------
	public void EnableBroadcastDestruction( boolean bValue )
	{
		m_bEnableBroadcastDestruction = bValue;
	}
	
	
	//-----------------------------------------------------------------------------
	// Name: EnableBroadcastIFF ( )
	//-----------------------------------------------------------------------------
	public void EnableBroadcastIFF( boolean bValue )
	{
		// Declared here between destruction and collision; its getter IsBroadcastIFFEnabled is the
		// last of the broadcast getters.
		m_bEnableBroadcastIFF = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableBroadcastCollision ( )
	//-----------------------------------------------------------------------------
	public void EnableBroadcastCollision( boolean bValue )
	{
		m_bEnableBroadcastCollision = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableBroadcastReset ( )
	//-----------------------------------------------------------------------------
	public void EnableBroadcastReset( boolean bValue )
	{
		m_bEnableBroadcastReset = bValue;
	}

	
	//-----------------------------------------------------------------------------
	// Name: EnableBroadcastWorldWrap ( )
	//-----------------------------------------------------------------------------
	public void EnableBroadcastWorldWrap( boolean bValue )
	{
		m_bEnableBroadcastWorldWrap = bValue;
	}

	
	
	//-----------------------------------------------------------------------------
	// Name: EnableRemoteWaitOnReset ( )
	//-----------------------------------------------------------------------------
	public void EnableRemoteWaitOnReset( boolean bValue )
	{
		// Read back by IsRemoteWaitOnResetEnabled; true from Init.
		m_bEnableRemoteWaitOnReset = bValue;
	}

	
	
	//-----------------------------------------------------------------------------
	// Name: EnableAudio( )
	//-----------------------------------------------------------------------------
	public void EnableAudio( boolean bValue )
	{
		// Read back by IsAudioEnabled; true from Init.
		m_bEnableAudio = bValue;
	}

	//-----------------------------------------------------------------------------
	// Name: EnableShowScore( )
	//-----------------------------------------------------------------------------
	public void EnableShowScore( boolean bValue )
	{
		// Read back by IsShowScoreEnabled; true from Init.
		m_bShowScoreEnabled = bValue;
	}


  /**
   * Pairs with isStartGameWithApostophy; false from Init.
   */
  public void EnableStartGameWithApostophy( boolean bValue )
  {
    this.m_bStartGameWithApostophy = bValue;
  }
  

  /**
   * The three trial setters here pair with isFMRITrial, isFMRIDebugMode and isERPMarker; all three
   * flags start false.
   */
  public void EnableFMRITrial( boolean bValue ) { m_bFMRITrial = bValue; }
  
  public void EnableFMRIDebugMode( boolean bValue ) { m_bFMRIDebugMode = bValue; }
  
  /**
   * Writes m_bDrawERPMarker, which isERPMarker returns.
   */
  public void EnableERPMarker( boolean bValue ) { m_bDrawERPMarker = bValue; }
  



  //====================================================
	//flag of the Notify Options
	//====================================================
	  public boolean IsNotifyBonusActiveEnabled( )
	  {
	    // The notify getters below return their flags as stored, true from Init unless an Enable
	    // setter changed them.
	    return m_bEnableNotifyBonusActive;
	  }
	  
	  
	  public boolean IsNotifyBonusInActiveEnabled( )
	  {
	    return m_bEnableNotifyBonusInActive;
	  }
	  
	  
	  public boolean IsNotifyBonusSelectEnabled( )
	  {
	    return m_bEnableNotifyBonusSelect;
	  }
	  
	  
	  public boolean IsNotifyFriendlyMineDestruction( )
	  {
	    // Same flag that EnableNotifyFriendlyMineDestruction writes.
	    return m_bEnableNotifyFriendlyMineDestruction;
	  }
	  
	  
	  public boolean IsNotifyMineActiveEnabled( )
	  {
	    return m_bEnableNotifyMineActive;
	  }
	  
	  
	  public boolean IsNotifyMineInActiveEnabled( )
	  {
	    return m_bEnableNotifyMineInActive;
	  }
	  
	  
	  public boolean IsNotifyMineIFFEnabled( )
	  {
	    return m_bEnableNotifyMineIFF;
	  }
	  
	  
	  public boolean IsNotifyIFFResetEnabled( )
	  {
	    return m_bEnableNotifyIFFReset;
	  }
	  
	  
	  public boolean IsNotifyResetEnabled( )
	  {
	    return m_bEnableNotifyReset;
	  }
	  
	  
	  public boolean IsNotifyTypeResetEnabled( )
	  {
	    return m_bEnableNotifyTypeReset;
	  }
	  
	  
	  public boolean IsNotifyObjectResetEnabled( )
	  {
	    return m_bEnableNotifyObjectReset;
	  }
	  

	  public boolean IsNotifyProjectileDeadEnabled( )
	  {
	    return m_bEnableNotifyProjectileDead;
	  }
	  //====================================================
	  //====================================================
	  	
	  //====================================================
	    // flag of Broadcast options:
	  //====================================================
	    
	    
	    
	    public boolean IsBroadcastCreationEnabled( )
	    {
	      // The broadcast getters below return their flags as stored, true from Init unless an
	      // Enable setter changed them.
	      return m_bEnableBroadcastCreation;
	    }
	    
	    
	    public boolean IsBroadcastDamageEnabled( )
	    {
	      return m_bEnableBroadcastDamage;
	    }
	    
	    
	    public boolean IsBroadcastDestructionEnabled( )
	    {
	      return m_bEnableBroadcastDestruction;
	    }
	    
	    
	    public boolean IsBroadcastCollisionEnabled( )
	    {
	      return m_bEnableBroadcastCollision;
	    }
	    
	    
	    public boolean IsBroadcastResetEnabled( )
	    {
	      return m_bEnableBroadcastReset;
	    }
	    
	    
	    public boolean IsBroadcastWorldWrapEnabled( )
	    {
	      return m_bEnableBroadcastWorldWrap;
	    }
	    
	    
	    public boolean IsBroadcastIFFEnabled( )
	    {
	      // Returns the flag written by EnableBroadcastIFF.
	      return m_bEnableBroadcastIFF;
	    }

	    //====================================================
	    //====================================================
	    
	    public boolean IsRemoteWaitOnResetEnabled( )
	    {
	      // Stays true from Init unless EnableRemoteWaitOnReset(false) is called.
	      return m_bEnableRemoteWaitOnReset;
	    }



	//====================================================
	  public boolean IsAudioEnabled( )
	  {
	    // Stays true from Init unless EnableAudio(false) is called.
	    return m_bEnableAudio;
	  }
	//====================================================
  
	//====================================================
	public boolean IsShowScoreEnabled( )
  {
    // Stays true from Init unless EnableShowScore(false) is called.
    return m_bShowScoreEnabled;
  }
	//====================================================


public boolean isStartGameWithApostophy( )
{
  // Returns the flag written by EnableStartGameWithApostophy; false from Init.
  return m_bStartGameWithApostophy ;
}


/**
 * FMRI trial flag, false from Init and set only by EnableFMRITrial.
 */
public boolean isFMRITrial( ) { return m_bFMRITrial; }
/**
 * FMRI debug flag, false from Init and set only by EnableFMRIDebugMode.
 */
public boolean isFMRIDebugMode( ) { return m_bFMRIDebugMode; }
/**
 * The getter name drops "Draw" from the field name; the flag is false from Init and set only by
 * EnableERPMarker.
 */
public boolean isERPMarker( ) { return m_bDrawERPMarker; }

	
  //====================================================

  /**
   * Returns a string containing a text representation of the configurer
   * @return string containing a text representation of the configurer
   */
  @Override
  public String toString()
  {
    // Delegates to GetID, which delegates to GetType, so the text is the runtime class name.
    return (GetID());
  } // end Override toString
  

  
}
