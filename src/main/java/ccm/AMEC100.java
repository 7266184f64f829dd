/*
 * Chooses message identifiers for one AMEC variant: an overview id, an instruction id driven by
 * effective(), the practice flag and the emphasis, and a summary id. The summary id names either
 * advancement or the earlier metrics that fall short. setSummaryID differs from a plain threshold
 * check because it ends by letting willForcedAdvance() replace the computed id with
 * getForcedAdvanceMessage(), and this applies to test trials too. setEmphasis picks
 * setForcedAdvance or setNonForcedAdvance depending on isForcedAdvance(), and the trial and
 * emphasis fields must be set before any of these run.
 */
package ccm;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

public class AMEC100 extends AMEC
{
	public AMEC100() 
	{
		System.out.println("Instantiate an AMEC100 object");		
	}
	
	public String getOverviewID() 
	{
		return "AMEC100_Overview";
	}

	/**
	 * On the effective() path with a practice trial, an emphasis that matches none of the five
	 * names leaves the empty string.
	 */
	public String getInstructionID() throws RemoteException, SQLException
	{
		String result = "";
		if (effective())  { //right data frame
			if (!trial.isPractice()) { //test
				result ="Test_Total"; //no threshold for test.
			} else { //practice
				if (emphasis.equalsIgnoreCase("VELOCITY"))
					result ="AMEC100_Highlight_Velocity";
				if (emphasis.equalsIgnoreCase("CONTROL"))
					result = "AMEC100_Highlight_Control";
				if (emphasis.equalsIgnoreCase("SPEED"))
					result = "AMEC100_Highlight_Speed";
				if (emphasis.equalsIgnoreCase("POINTS"))
					result = "AMEC100_Highlight_PointS";
				if (emphasis.equalsIgnoreCase("TOTAL"))
					result = "AMEC100_Highlight_Total";
			}
		} else {//wrong data frame
			// The default is assigned first and then overwritten when the session flags a special
			// instruction, which gives the same result as an if/else.
			if (trial.isPractice()) { //practice
				result = "PTOTAL";
				if (trial.getSession().SpecialPInstruction())
					result = trial.getSession().dbSessionSpec_getPracticeInstructionID();
			} else { //test
				result = "TTOTAL";
				if (trial.getSession().SpecialTInstruction())
					result = trial.getSession().dbSessionSpec_getTrialInstructionID();
			}
		}
		return result;
	}
	
	/**
	 * Writes a marker and the final id to standard output around the decision.
	 */
	public void setSummaryID() throws RemoteException, SQLException, MalformedURLException,NotBoundException
	{
		System.out.println("\n\n!!!!!!!!!!!!!!!!!!setSummaryID ");

		String result = "";
		if (trial.isPractice()) { //practice
			// If the emphasised metric misses its threshold, result stays empty unless the
			// forced-advance check below replaces it.
			if (super.passThreshold(trial, emphasis)) { //emphasis metric meets threshold, try others
				if (emphasis.equalsIgnoreCase("VELOCITY"))
					result = "AMEC_Advance_Velocity";
				// Starts from Advance and downgrades to Backsliding only if Velocity fails.
				if (emphasis.equalsIgnoreCase("CONTROL")) {
					result = "AMEC_Advance_Control";
					if (!super.passThreshold(trial, "Velocity"))
						result = "AMECx00_Backsliding_Control_Velocity";
				}
				// Nested form of the Velocity/Control pairing. For example, Velocity passing and
				// Control failing keeps AMECx00_Backsliding_Speed_Control, while both passing
				// gives AMEC_Advance_Speed.
				if (emphasis.equalsIgnoreCase("SPEED")) {
					if (super.passThreshold(trial, "Velocity")) {
						result = "AMECx00_Backsliding_Speed_Control";
						if (super.passThreshold(trial, "Control"))
							result = "AMEC_Advance_Speed";
					} else {
						result = "AMECx00_Backsliding_Speed_Velocity_Control";
						if (super.passThreshold(trial, "Control"))
							result = "AMECx00_Backsliding_Speed_Velocity";
					}
				}
				if (emphasis.equalsIgnoreCase("POINTS")) {
					// The eight conditions cover all pass/fail triples. For example, Velocity
					// failing with Control and Speed passing gives
					// AMECx00_BackSliding_Points_Velocity.
					if (!super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") &&
				    	!super.passThreshold(trial, "Speed"))
						result = "AMECx00_BackSliding_Points_Velocity_Control_Speed";
					if (!super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") &&
				    	super.passThreshold(trial, "Speed"))
						result = "AMECx00_BackSliding_Points_Velocity";
					if (!super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") &&
				    	!super.passThreshold(trial, "Speed"))
						result = "AMECx00_BackSliding_Points_Velocity_Speed";
					if (!super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") &&
				    	super.passThreshold(trial, "Speed"))
						result = "AMECx00_BackSliding_Points_Velocity_Control";
					if (super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") &&
				    	!super.passThreshold(trial, "Speed"))
						result = "AMECx00_BackSliding_Points_Control_Speed";
					if (super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") &&
				    	super.passThreshold(trial, "Speed"))
						result = "AMECx00_BackSliding_Points_Control";
					if (super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") &&
				    	!super.passThreshold(trial, "Speed"))
						result = "AMECx00_BackSliding_Points_Speed";
					if (super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") &&
				    	super.passThreshold(trial, "Speed"))
						result = "AMEC_Advance_Points";
					}
				}
			}
		// This runs outside the practice block, so a forced advance overrides any Backsliding or
		// empty result, on test trials as well.
		if (willForcedAdvance())
			result = getForcedAdvanceMessage();
		// summarized is set after the forced-advance override, so summaryid always holds the final
		// choice.
		summarized = true;
		summaryid = result;
		System.out.println("setSummaryID = " + summaryid);

	}

	public void setEmphasis() throws RemoteException,SQLException,MalformedURLException,NotBoundException
	{

	   // The forced or non-forced advance path is chosen by isForcedAdvance(); the chosen routine
	   // does the actual emphasis update.
	   if (isForcedAdvance()){
           setForcedAdvance();
		}
	   else
		{
           setNonForcedAdvance();
		}
	}
}
