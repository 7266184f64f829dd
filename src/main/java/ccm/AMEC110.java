/*
 * Chooses the message identifiers shown to a participant under the AMEC110 session specification,
 * using the trial, emphasis, summarized and summaryid fields inherited from AMEC. getInstructionID
 * picks the instruction before a trial from the effective() state, the practice flag and the
 * emphasis. setSummaryID picks the result message after a practice trial by testing the current
 * emphasis and every earlier measure against their thresholds, then stores it in the inherited
 * fields. setEmphasis moves the emphasis on through the inherited forced and non-forced advance
 * steps.
 */
package ccm;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * The AMEC110 class is used when the session specification is AMEC110. 
 */
public class AMEC110 extends AMEC {	
	/** constructor
	 */
	public AMEC110(){
		// Only prints; the fields the methods below read are all declared in the superclass, not
		// here.
		System.out.println("Instantiate an AMEC110 object");
	}
	
	/** getOverviewID returns AMEC110_Overview
	 */
	public String getOverviewID(){
		return("AMEC110_Overview");
	}

	/** getInstructionID returns the appropriate instruction message for AMEC110
	 */		
	public String getInstructionID() throws RemoteException, SQLException{		
		// The empty string is returned when effective() holds on a practice trial whose emphasis
		// matches none of the five names below.
		String result = "";
		
		
		// When effective() holds, the result depends only on practice versus test and, for
		// practice, on the emphasis; the session's own instruction settings are read only in the
		// else branch.
		if(effective()){
			if(!trial.isPractice()){
				result = "Test_Total";
			}
			else{
				// Matching is case-insensitive, so "velocity" and "VELOCITY" both give
				// AMEC110_Highlight_Velocity; emphasis must be non-null here or equalsIgnoreCase
				// throws NullPointerException.
				if(emphasis.equalsIgnoreCase("VELOCITY")) result = "AMEC110_Highlight_Velocity";		
				if(emphasis.equalsIgnoreCase("CONTROL")) result = "AMEC110_Highlight_Control";
				if(emphasis.equalsIgnoreCase("SPEED")) result = "AMEC110_Highlight_Speed";
				if(emphasis.equalsIgnoreCase("POINTS")) result = "AMEC110_Highlight_PointS";
				if(emphasis.equalsIgnoreCase("TOTAL")) result = "AMEC110_Highlight_Total";
			}
		}
		else{
			if(trial.isPractice()){
				// The session may supply its own practice instruction identifier; otherwise the
				// fixed PTOTAL is used, and test trials mirror this with SpecialTInstruction and
				// TTOTAL.
				if(trial.getSession().SpecialPInstruction()){
					result = trial.getSession().dbSessionSpec_getPracticeInstructionID();
				}
				else{
					result = "PTOTAL";
				}
			}
			else{
				if(trial.getSession().SpecialTInstruction()){
					result = trial.getSession().dbSessionSpec_getTrialInstructionID();
				}
				else{
					result = "TTOTAL";
				}
			}
		}
			
		return(result);
	}
	
	/** setSummaryID sets the SummaryID message for AMEC where velocity, control, speed, and points may or may not have reached threshold
	 */
	public void setSummaryID() throws RemoteException, SQLException, MalformedURLException, NotBoundException{		
		System.out.println("\n\n!!!!!!!!!!!!!!!!!!setSummaryID ");
		// Stays empty for a test trial, or for a practice trial that missed the current emphasis
		// threshold, unless a forced advance replaces it below.
		String result = "";
	
		if (trial.isPractice()){
			// Each later emphasis also rechecks the earlier measures in the order Velocity,
			// Control, Speed; any earlier one below threshold gives a backsliding identifier
			// naming the failed measures instead of an advance.
			if(passThreshold(trial,emphasis)){
				 
				if(emphasis.equalsIgnoreCase("VELOCITY"))  result = "AMEC_Advance_Velocity";
				if(emphasis.equalsIgnoreCase("CONTROL")){
					if(!passThreshold(trial,"Velocity")){
						result = "AMECx10_Backsliding_Control_Velocity";
					}
					else{
						result = "AMEC_Advance_Control";
					}
				}
				if(emphasis.equalsIgnoreCase("SPEED")){
					// The four conditions cover every pass/fail pair exactly once, so exactly one
					// assigns; for example Velocity passing and Control failing gives
					// AMECx10_Backsliding_Speed_Control.
					if(!passThreshold(trial,"Velocity") && !passThreshold(trial,"Control")) result ="AMECx10_Backsliding_Speed_Velocity_Control";
					if(!passThreshold(trial,"Velocity") &&  passThreshold(trial,"Control")) result ="AMECx10_Backsliding_Speed_Velocity";
					if( passThreshold(trial,"Velocity") && !passThreshold(trial,"Control")) result ="AMECx10_Backsliding_Speed_Control";
					if( passThreshold(trial,"Velocity") &&  passThreshold(trial,"Control")) result ="AMEC_Advance_Speed";
				}
				if(emphasis.equalsIgnoreCase("POINTS")){
					// All eight combinations of the three earlier measures appear once each; for
					// example Velocity failing with Control and Speed passing gives
					// AMECx10_BackSliding_Points_Velocity, and only all three passing gives
					// AMEC_Advance_Points.
					if(!passThreshold(trial,"Velocity") && !passThreshold(trial,"Control") && !passThreshold(trial,"Speed")) result ="AMECx10_BackSliding_Points_Velocity_Control_Speed";
					if(!passThreshold(trial,"Velocity") &&  passThreshold(trial,"Control") &&  passThreshold(trial,"Speed")) result ="AMECx10_BackSliding_Points_Velocity";
					if(!passThreshold(trial,"Velocity") &&  passThreshold(trial,"Control") && !passThreshold(trial,"Speed")) result ="AMECx10_BackSliding_Points_Velocity_Speed";
					if(!passThreshold(trial,"Velocity") && !passThreshold(trial,"Control") &&  passThreshold(trial,"Speed")) result ="AMECx10_BackSliding_Points_Velocity_Control";
					if( passThreshold(trial,"Velocity") && !passThreshold(trial,"Control") && !passThreshold(trial,"Speed")) result ="AMECx10_BackSliding_Points_Control_Speed";
					if( passThreshold(trial,"Velocity") && !passThreshold(trial,"Control") &&  passThreshold(trial,"Speed")) result ="AMECx10_BackSliding_Points_Control";
					if( passThreshold(trial,"Velocity") &&  passThreshold(trial,"Control") && !passThreshold(trial,"Speed")) result ="AMECx10_BackSliding_Points_Speed";
					if( passThreshold(trial,"Velocity") &&  passThreshold(trial,"Control") &&  passThreshold(trial,"Speed")) result ="AMEC_Advance_Points";					
				}
			}
		}
		// Checked after the practice logic and for test trials as well, so a forced advance
		// message overrides any identifier chosen above.
		if (willForcedAdvance()){
			result  = getForcedAdvanceMessage(); 
		}
				
		// summarized becomes true even when summaryid ends up as the empty string.
		summarized = true;
		summaryid = result;
		
		
		System.out.println ("setSummaryID = "+ summaryid);
			
	}
	
	/** setEmphasis applies forced or non-forced advancement.
	 */	
	public void setEmphasis() throws RemoteException, SQLException, MalformedURLException, NotBoundException{
		
		//if force advance, it's setForcedAdvance()
		if(isForcedAdvance()){
			setForcedAdvance();
		}
		else{//otherwise, its setNonForcedAdvance() first
			setNonForcedAdvance();
			
			//Sometimes, it is not forced advancement before calling setNonForcedAdvance(), but is forced advance now.
			if(isForcedAdvance()){
				setForcedAdvance(); 
			}
		}
	}
	
}
