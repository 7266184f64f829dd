/*
 * Maps a trial's state to the text identifiers for one AMEC variant. A constant overview id is
 * returned, along with an instruction id built from effective(), the practice flag and the
 * emphasis, and a summary id that setSummaryID saves into the inherited summaryid and summarized
 * fields. The summary id reports either advancement or which earlier metrics (Velocity, Control,
 * Speed) are below threshold. The inherited trial and emphasis fields are read throughout, and
 * setEmphasis always advances without forcing.
 */
package ccm;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

public class AMEC011 extends AMEC
{
	public AMEC011() 
	{
		System.out.println("Instantiate an AMEC011 object");		
	}
	
	public String getOverviewID() 
	{
		return "AMEC011_Overview";
	}

	/**
	 * On the effective() path, test trials get Test_Total whatever the emphasis. Practice trials
	 * get an AMEC011 highlight id for the emphasis, compared without regard to case, or an empty
	 * string if none matches.
	 */
	public String getInstructionID() throws RemoteException, SQLException
	{
		String result = "";
		if (effective())  { //right data frame
			if (!trial.isPractice()) { //test
				result = "Test_Total"; //no threshold for test.
			} else { //practice
				if (emphasis.equalsIgnoreCase("VELOCITY"))
					result = "AMEC011_Highlight_Velocity";
				if (emphasis.equalsIgnoreCase("CONTROL"))
					result = "AMEC011_Highlight_Control";
				if (emphasis.equalsIgnoreCase("SPEED"))
					result = "AMEC011_Highlight_Speed";
				if (emphasis.equalsIgnoreCase("POINTS"))
					result = "AMEC011_Highlight_Points";
				if (emphasis.equalsIgnoreCase("TOTAL"))
					result = "AMEC011_Highlight_Total";
			}
		} else {//wrong data frame
			// Session-level flags decide whether its own stored instruction id replaces the PTOTAL
			// or TTOTAL default.
			if (trial.isPractice()) { //practice					
				if (trial.getSession().SpecialPInstruction()){
					result = trial.getSession().dbSessionSpec_getPracticeInstructionID();
				} else {
					result = "PTOTAL";
				}
			} else { //test trial
				if (trial.getSession().SpecialTInstruction())
					result = trial.getSession().dbSessionSpec_getTrialInstructionID();
				else
					result = "TTOTAL"; //no threshold for test.
			}
		}
		return result;
	}
	
	/**
	 * Only practice trials whose emphasised metric passes threshold can get a non-empty id. Within
	 * that case, the metrics that come before the emphasis are rechecked, and the id either names
	 * the failing ones (Backsliding) or reports AMEC_Advance for that emphasis.
	 */
	public void setSummaryID() throws RemoteException, SQLException 
	{
		String result = "";		
		if (trial.isPractice()) { //practice
			if (super.passThreshold(trial, emphasis)) { //emphasis metric meets threshold, try others	
				if (emphasis.equalsIgnoreCase("VELOCITY"))
					result = "AMEC_Advance_Velocity";
				if (emphasis.equalsIgnoreCase("CONTROL")) {
					// For CONTROL, only Velocity needs to be rechecked.
					if (!super.passThreshold(trial, "Velocity"))
						result = "AMECx11_Backsliding_Control_Velocity";
					else
						result = "AMEC_Advance_Control";
				}
				if (emphasis.equalsIgnoreCase("SPEED")) {
					// Exactly one of these four pass/fail pairings matches. For example, if both
					// Velocity and Control fail, the result is
					// AMECx11_Backsliding_Speed_Velocity_Control.
					if (!super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control"))
						result = "AMECx11_Backsliding_Speed_Velocity_Control";
					if (!super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control"))
						result = "AMECx11_Backsliding_Speed_Velocity";
					if (super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control"))
						result = "AMECx11_Backsliding_Speed_Control";
					if (super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control"))
						result = "AMEC_Advance_Speed";
				}
				if (emphasis.equalsIgnoreCase("POINTS")) {
					// Each of the eight combinations of Velocity, Control and Speed is handled.
					// For example, Velocity passing, Control failing and Speed passing produces
					// AMECx11_BackSliding_Points_Control.
					if (!super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") &&
					    !super.passThreshold(trial, "Speed"))
						result = "AMECx11_BackSliding_Points_Velocity_Control_Speed";
					if (!super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") &&
						super.passThreshold(trial, "Speed"))
						result = "AMECx11_BackSliding_Points_Velocity";
					if (!super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") &&
						!super.passThreshold(trial, "Speed"))
						result = "AMECx11_BackSliding_Points_Velocity_Speed";
					if (!super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") &&
						super.passThreshold(trial, "Speed"))
						result = "AMECx11_BackSliding_Points_Velocity_Control";
					if (super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") &&
						!super.passThreshold(trial, "Speed"))
						result = "AMECx11_BackSliding_Points_Control_Speed";
					if (super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") &&
						super.passThreshold(trial, "Speed"))
						result = "AMECx11_BackSliding_Points_Control";
					if (super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") &&
						!super.passThreshold(trial, "Speed"))
						result = "AMECx11_BackSliding_Points_Speed";
					if (super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") &&
						super.passThreshold(trial, "Speed"))
						result = "AMEC_Advance_Points";
				}
			} 
		}
		// Both fields are written on every path, including the paths that leave result empty.
		summarized = true;
		summaryid = result;
	}
	
	/**
	 * Always delegates to setNonForcedAdvance; there is no forced-advance branch in this class.
	 */
	public void setEmphasis() throws RemoteException,SQLException,MalformedURLException,NotBoundException
	{
		setNonForcedAdvance();			
	}
}
