/*
 * Gathers game activity as text lines in a DataBuffer and sends the whole buffer to a remote data
 * recorder, which it finds in an RMI registry under a name derived from the trial. Only the trial
 * constructor sets ready, so a logger built with the no-argument constructor drops every line and
 * never transfers. ObjMsgToStr and UserMsgToStr only build strings, while the AddItem family
 * writes to the buffer; each line starts with a marker such as "/!" for events, "/#" for objects
 * and role operations, "/@" for user input and "/%" for the score. NotifyGameOver appends the
 * score line, then transfers.
 */
package sf.data;

import ccm.DataRecorder;
import ccm.DataRecorderInterface;
import ccm.TrialInterface;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import remoteregistry.RemoteRMIRegistry;

import sf.object.SF_Bonus;
import sf.object.SF_Fortress;
import sf.object.SF_Mine;
import sf.object.SF_Missile;
import sf.object.SF_Object;
import sf.object.SF_Shell;
import sf.object.SF_Ship;

public class SimulationLogger implements Serializable
{
	private static final long 	serialVersionUID = 1L;

	private DataBuffer				db;
	private DataRecorderInterface 	dr = null;
	private String					logfile;
	private TrialInterface			trial;
	/**
	 * Final, and set true only at the end of the trial constructor, so a logger whose recorder
	 * lookup threw is never created in a ready state.
	 */
	private final boolean 			ready;
	
	/**
	 * Set only by the trial constructor; Transfer reads it after its ready check, so it is never
	 * used while null.
	 */
	Runtime rt;
	


	/**
	 * Leaves db, dr and trial null; ready false turns AddItem and Transfer into no-ops.
	 */
	public SimulationLogger()
	{
		ready = false;
	}
	
	public SimulationLogger(TrialInterface trial) throws MalformedURLException, RemoteException, NotBoundException, UnknownHostException
	{
		this.trial = trial;
		rt=Runtime.getRuntime();
		
		db = new DataBuffer();
		
		// The lookup is keyed by the trial, so each trial's logger reaches the recorder registered
		// for that trial; a failed lookup propagates out of the constructor.
		dr = (DataRecorderInterface) RemoteRMIRegistry.lookup(
											DataRecorder.getRegistryName(trial));

		ready=true;
	}

	// asks the Data Recorder whether a log file with the given name already exists
	public boolean NamingLogfile(String logfilename)
	{
		// Starts true, so if the remote call throws, including when dr was never set, the name is
		// reported as already taken.
		boolean found = true;
		try	{
			found = dr.DoesLogfileExist(logfilename);

		} catch (Exception e)
		{ System.out.println("NamingLogfile datarecorder exception: " + e.getMessage());
		e.printStackTrace();
		}
		return found;
	}


	private String doubleToString( double x )
	{
		return new Double(x).toString();
	}
	
	private String intToString( int i )
	{
		return Integer.toString(i);
	}
	
	public String getClassName()
	{
		return this.getClass().getName();
	}
	
	public TrialInterface getTrialInterface()
	{
		return trial;
	}
	
	public void Transfer()
	{
		System.out.println("Data Logger is transfering data to Data Recorder");
		// The status message prints even for a logger that is not ready.
		if (!ready) return;
		
		try
		{
			System.out.println(" dr in Transfer " + dr.toString());
			// The recorder lock is requested before the description is read and the buffer saved;
			// any exception from these remote calls is printed and the save is not retried.
			dr.getRecorderLock();
			System.out.println( dr.GetLogDes());
			
			// display the memory status
			System.out.println("Sim Engine free memory = " + rt.freeMemory());
			// save the data into a file
			dr.saveLogFile(db.GetValue() );
		} catch (Exception e) 
		{
			System.out.println("Transfer datarecorder exception: " + e.getMessage());
			e.printStackTrace();
		}
	}


	public void SetGame()
	{        
	    // Adds a bare "%" marker line.
	    String result = "%";        
	    AddItem(result);
	}

	public void AddItem(String str)
	{	
		// Every buffered line passes through here, so nothing is kept unless ready.
		if( ready )
			db.AddItem(str);
	}

	public void AddEvent(String strMsg)
	{
		// For example, AddEvent("Start") buffers "/! Start".
		AddItem(new StringBuilder().append("/! ").append(strMsg).toString());
	}

	public void addItem_ObjMsgToStr(String strRoleOp, int time)
	{
		// For example, ("op", 120) buffers "/#op<120>".
		AddItem(new StringBuilder().append("/#").append(strRoleOp).append("<").append(intToString(time)).append(">").toString());
	}
	
	public String ObjMsgToStr(String action, int time, SF_Object gameObj)
	{
		// Builds "/#<id> <time> <action>" and only returns it; for ID 3, time 500 and action
		// "TurnCW" this gives "/#3 500 TurnCW".
		String result = "/#" + gameObj.GetID() + " " + intToString(time) + " " + action;
		
		System.out.println("ObjMsgToStr  result: " + result);

		// add specific log items to the action for the various events that can happen in the game for the game objects
		if( gameObj instanceof SF_Fortress )
		{
			// Exact, case-sensitive matches; a turn appends the new orientation, so an orientation
			// of 90 gives "/#3 500 TurnCW 90 ".
			if( action.compareTo("TurnCW") ==0 || action.compareTo("TurnCCW")==0 )
			{
				result += " " + intToString(gameObj.GetOrientation());
			}
			result += " ";
			
		} else if( gameObj instanceof SF_Ship )
		{
			System.out.println("gameObj is an instanceof SF_Ship  result: " + result);
			if( action.compareTo("TurnCW") ==0 || action.compareTo("TurnCCW")==0 )
			{
				result += " " + intToString(gameObj.GetOrientation());
			}
			result += " ";
			System.out.println("gameObj is an instanceof SF_Ship  result: " + result);
			System.out.println("What Happened???");
		} else if( gameObj instanceof SF_Mine )
		{
			// A mine's "Appear" adds its X and Y as doubles; "Direct" adds its orientation
			// instead.
			if( action.compareTo("Appear") ==0 )
			{
				result += " " + doubleToString(gameObj.GetPosition().X());
				result += " " + doubleToString(gameObj.GetPosition().Y());
			} else if( action.compareTo("Direct") ==0 )
			{
				result += " " + intToString(gameObj.GetOrientation());
			}
			result += " ";
			
		} else if( gameObj instanceof SF_Missile )
		{ 
			
		} else if( gameObj instanceof SF_Shell )
		{
			
		}  else if( gameObj instanceof SF_Bonus)
		{
			if( action.compareTo("Appear") ==0 )
			{
				result += " " + doubleToString(gameObj.GetPosition().X());
				result += " " + doubleToString(gameObj.GetPosition().Y());
			}	
			result += " ";
		}
		return result;
	}

	
	/**
	 * formats a user input message (key, joystick or mouse) for the log.
	 */
	public String UserMsgToStr(int id, int time, char DeviceType, int BtnKey, int X, int Y )
	{
		// The device type selects fields but is not written itself; for id 1, time 200, key 32 and
		// device 'J' at (10, -5) the result is "/@1 200 32 10 -5", while 'K' or any other
		// character stops after the key.
		String result = "/@";
		result+= intToString(id);
		result+= " " + intToString(time);
		result+= " " + intToString(BtnKey);
		
		switch( DeviceType )
		{
		case 'K':
			break;
		case 'J':
			result+= " " + intToString(X);
			result+= " " + intToString(Y);
			break;
		case 'M':
			result+= " " + intToString(X);
			result+= " " + intToString(Y);
			break;
		}
		return result;
	}

	/**
	 * synchronization messages are not logged.
	 */
	public void addItem_SynMsgToStr(SF_Object hObj, int time) 
	{
	}

	
	/**
	 * records the final score and transfers the collected data to the Data Recorder.
	 * @param Result
	 */
	public void NotifyGameOver(SimulationScorer Result) 
	{
		// write out scoring data in appropriate fashion
		SetGameScore(Result);
		// Runs after the score line is added, so the saved data includes it.
		Transfer();
	}


	/**
	 * adds the score line, with all values separated by spaces, to the data buffer.
	 * @param Result
	 */
	public void SetGameScore(SimulationScorer Result)
	{
		String StatsString = "/% ";

	    // Twenty-three values in a fixed order with no trailing space; anything reading the log
	    // must parse them by position.
	    StatsString +=Result.GetTotalScore() + " " +
		              Result.GetPointsScore() + " " +
		              Result.GetVelocityScore() + " " +
		              Result.GetControlScore() + " " +
		              Result.GetSpeedScore() + " " +
		           	  Result.GetBonusIntervalCount() + " " + 
		 			  Result.GetPointsBonusTakenCount() + " " +
					  Result.GetMissilesBonusTakenCount() + " " +
					  Result.GetShipDamagedByFortressCount() + " " +
					  Result.GetShipDamagedByMineCount() + " " +
					  Result.GetFortressDestroyedByTraineeCount() + " " +
					  Result.GetShipWorldWrapCount() + " " +
					  Result.IsNormalGameTermination() + " " +
					  Result.GetVulnerResetCount() + " " +
					  Result.GetResponseTimeScore() + " " +
					  Result.GetNumberMissilesHitFort() + " " +
                      Result.GetNumberDoubleShots() + " " +
					  Result.GetDistanceFromTarget() + " " + 
					  Result.GetNumberTargetsPassed() + " " +
					  Result.GetTargetsPassedScore() + " " +
					  Result.GetSuccessfulStop() + " " + 
					  Result.GetNumberMissilesFired() + " " +
					  Result.GetFinishedBelowCritical();

		// Printed even when the logger is not ready.
		System.out.println("\nScore = " + StatsString);

		// This goes through AddItem, so nothing is buffered unless the logger is ready.
		AddItem(StatsString);
	}
}
