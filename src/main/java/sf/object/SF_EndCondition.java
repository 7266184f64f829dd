/*
 * Decides whether the current trial should end, choosing a rule by the trial spec string. The
 * first engine passed to endGame is cached in a static field and used by every helper until reset
 * clears it. The helpers read game time, cycles, mine counts, ship state, wrap count and the crash
 * flag from that engine, and some also update the scorer. shipStoppedCounter persists between
 * calls, so stops are counted across consecutive checks.
 */
package sf.object;

import java.rmi.RemoteException;

import sf.data.SimulationScorer;
import sf.engine.SimulationEngine;

public abstract class SF_EndCondition
{
	public final static String STANDARD = "Std";
	public final static String KEYBOARD = "KB";
	public final static String NEW_AIMING = "10_Mine_Aiming_Test";
	public final static String NEW_GAME = "No_Mines_Or_Resource";
	public final static String BATTERY_1 = "Test_Battery_1";
	public final static String BATTERY_2 = "Test_Battery_2"; // Ends on timeout or ship stop
	public final static String BATTERY_3 = "Test_Battery_3"; // Ends on ship world wrap
	public final static String BATTERY_4 = "Test_Battery_4"; // Ends on ship world wrap
	public final static String BATTERY_5 = "Test_Battery_5"; // Ends on ship crash
	public final static String BATTERY_6 = "Test_Battery_6"; // Ends on ship crash
	public final static String BATTERY_7 = "Test_Battery_7"; // Ends on ship crash
	public final static String BATTERY_8 = "Test_Battery_8";
	public final static String BATTERY_9 = "Test_Battery_9";
	public final static String BATTERY_10 = "Test_Battery_10";
	public final static String BATTERY_11 = "Test_Battery_11";
	
	/**
	 * Number of consecutive Test_Battery_2 checks in which Ship1 was stopped. A check where the
	 * ship is moving sets it back to 0, and so does ending the game on a stop.
	 */
	public static int shipStoppedCounter = 0;
	
	private static SimulationEngine h_SimEng = null;
	
	private static SimulationEngine GetWorld() { return h_SimEng; }
	
	public static void reset() {
		h_SimEng = null;
	}
	
	private static void SetWorld(SimulationEngine m_Eng) { h_SimEng = m_Eng; }
	
	//---------------------------------------------------------------------
	// endGame - end current game when condition is met
	// trialspec - current trial/game specification string (e.g Std, KB, etc)
	//---------------------------------------------------------------------
	public static boolean endGame(SimulationEngine m_Eng, String trialspec, double timeFromStartOfSimulation) throws RemoteException {
		
		// The engine is stored only when none is cached, so later calls ignore m_Eng until reset()
		// runs.
		if(GetWorld()==null)
			SetWorld(m_Eng);
		
		// Prefix tests mean any spec starting with "Test_Battery_1" lands here, "Test_Battery_10"
		// and "Test_Battery_11" included. NEW_GAME must match exactly.
		if(	trialspec.startsWith(STANDARD) || trialspec.startsWith(KEYBOARD) || 
			trialspec.equals(NEW_GAME)||
			trialspec.startsWith(BATTERY_1) || trialspec.startsWith(BATTERY_9) ||
			trialspec.startsWith(BATTERY_10) || trialspec.startsWith(BATTERY_11))				
		{
			return (isAtEndOfGame(GetWorld().getCycle(), GetWorld().GetDuration(), timeFromStartOfSimulation));
		}
		else if(trialspec.equals(NEW_AIMING))
		{
			return (checkMineAppearances());
		}
		else if(trialspec.startsWith(BATTERY_2))
		{
			if(isAtEndOfGame(GetWorld().getCycle(), GetWorld().GetDuration(), timeFromStartOfSimulation))
				return true;
			else if(shipStopped())
				return true;			
			return false;
		}
		else if(trialspec.startsWith(BATTERY_3) || trialspec.startsWith(BATTERY_4))
		{
			return (checkWorldWrap());
		}
		else if(trialspec.startsWith(BATTERY_5) || trialspec.startsWith(BATTERY_6) || trialspec.startsWith(BATTERY_7))
		{
			return (shipCrashed());
		}
		else if(trialspec.startsWith(BATTERY_8))
		{
			return (isAtEndOfGame(GetWorld().getCycle(), GetWorld().GetDuration(), timeFromStartOfSimulation));
		}
		else
		{
			// A spec that matches no rule ends the game on the first check.
			return true;
		}	
	}
	
	//---------------------------------------------------------------------
	// isAtEndOfGame
	// returns true when game has ended
	//---------------------------------------------------------------------
	private static boolean isAtEndOfGame(int currentcycle, int totalcycle, double timeFromStartOfSimulation) throws RemoteException {
		// A negative absolute time turns off the time limit, leaving only the cycle count. With d
		// = 300, a call at 299.5 falls through to the cycle test, while a call at 300 ends the
		// game.
		double d = GetWorld().GetAbsoluteTimeOfGame();
		if(d>=0 && d<=timeFromStartOfSimulation)
			return true;
		else if(currentcycle < totalcycle)
			return false;
		else
			return true;		//return true when current cycle has reached the end
	}	
	
	//---------------------------------------------------------------------
	// checkMineAppearances
	// check to see if the mine appearance already reached the end
	//---------------------------------------------------------------------
	private static boolean checkMineAppearances()
	{
		SF_Mine h_Mine = null;
		
		// If there is no "Mine1" object, this rule never ends the game.
		h_Mine = (SF_Mine)GetWorld().GetObjectByID("Mine1");
		
		if(h_Mine != null)
		{			
			if(h_Mine.GetMineAppearanceCount() < h_Mine.GetNumberOfMinesToDisplay())
			{				
				return false;
			}
			else
			{
				return true;
			}			
		}
		else
		{
			return false;
		}
    }
	
	//--------------------------------------------------------------------------
	// shipStopped - check if ship remained stopped for more than 20 checks in a row
    //--------------------------------------------------------------------------
	
    private static boolean shipStopped()
    {
		SF_Ship h_Ship = null;
		h_Ship = (SF_Ship) GetWorld().GetObjectByID("Ship1");
		
		if(h_Ship != null)
		{
			if(h_Ship.IsShipStopped())
			{
				System.out.println("SF_EndCondition:endGame:shipStopped - YES--> shipStoppedCounter: " + shipStoppedCounter);
				shipStoppedCounter++;
				
				// With the test being greater than 20, the 21st consecutive stopped check ends the
				// game. That check records one successful stop and clears the counter, so the next
				// trial starts counting from zero.
				if(shipStoppedCounter > 20)
				{
					GetWorld().GetScorer().UpdateSuccessfulStop(1);
									
					shipStoppedCounter = 0;
					
					return true;					
				}
				else
				{
					return false;
				}
			}
			else
			{
				shipStoppedCounter = 0;
				return false;
			}
		}
		else
			return false;
    }
	
    private static boolean checkWorldWrap()
    {
		// A single world wrap recorded by the scorer is enough to end the game.
		if(GetWorld().GetScorer().GetShipWorldWrapCount() > 0)
			return true;			
		else
			return false;		
    }
    
	//--------------------------------------------------------------------------
	// shipCrashed
    //--------------------------------------------------------------------------
    private static boolean shipCrashed()
	{
		SF_Ship h_Ship = null;
		
		// When the crash flag is set, the game ends even if Ship1 is missing. If the ship is
		// found, a speed at or below the scorer's limit scores 1 and a faster speed scores 0.
		if(GetWorld().GetCollisionCheck().getShipCrashedFlag())
		{			
			h_Ship = (SF_Ship) GetWorld().GetObjectByID("Ship1");
			
			if(h_Ship != null)		
			{
				if(h_Ship.GetVelocityMagnitude() <= SimulationScorer._SCORER_VELOCITY_LIMIT_SHIP)
				{
					GetWorld().GetScorer().UpdateFinishedBelowCritical(1);
				}
				else
				{
					GetWorld().GetScorer().UpdateFinishedBelowCritical(0);
				}
			}
			
			return true;
		}
		else
		{
			return false;			
		}
								
	}
}
