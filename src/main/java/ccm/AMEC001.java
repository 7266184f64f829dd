/*
 * Same protocol as AMEC000, with AMEC001 overview and highlight IDs and AMECx01 backsliding IDs;
 * the advance IDs are the shared AMEC_Advance ones. getInstructionID picks the highlight for the
 * current emphasis in sessions 1-10, or uses session or default instructions otherwise.
 * setSummaryID derives its ID from which cumulative thresholds the practice trial passed, and
 * setEmphasis reuses the inherited non-forced selection.
 */
package ccm;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

public class AMEC001 extends AMEC {
    public AMEC001() {
        System.out.println("Instantiate an AMEC001 object");

    }

    public String getOverviewID() {
        return "AMEC001_Overview";
    }


    /**
     * In sessions 1-10, test trials get Test_Total and practice trials get the highlight named
     * after the emphasis; an unmatched or empty emphasis returns the empty string.
     */
    public String getInstructionID() throws RemoteException, SQLException {
        String result = "";
        if (effective()) {
            if (!trial.isPractice())
                result = "Test_Total";
            else {

                if (emphasis.equalsIgnoreCase("VELOCITY"))
                    result = "AMEC001_Highlight_Velocity";

                if (emphasis.equalsIgnoreCase("CONTROL"))
                    result = "AMEC001_Highlight_Control";

                if (emphasis.equalsIgnoreCase("SPEED"))
                    result = "AMEC001_Highlight_Speed";

                if (emphasis.equalsIgnoreCase("POINTS"))
                    result = "AMEC001_Highlight_Points";

                if (emphasis.equalsIgnoreCase("TOTAL"))
                    result = "AMEC001_Highlight_Total";
            }
        }
        else {
            // Outside sessions 1-10 the session's special instruction flags choose between its
            // stored IDs and the defaults PTOTAL and TTOTAL.
            if (trial.isPractice()){
                if (trial.getSession().SpecialPInstruction())
                    result = trial.getSession().dbSessionSpec_getPracticeInstructionID();
                else
                    result = "PTOTAL";
            }
            else {
                if (trial.getSession().SpecialTInstruction())
                    result = trial.getSession().dbSessionSpec_getTrialInstructionID();
                else result = "TTOTAL";
            }
        }
        return result;
    }

    /**
     * A summary exists only for a practice trial that passes its current emphasis threshold; a
     * failed or test trial caches an empty ID. For example, emphasis Control with Velocity failed
     * gives AMECx01_Backsliding_Control_Velocity, and with Velocity passed gives
     * AMEC_Advance_Control.
     */
    public void setSummaryID() throws RemoteException, SQLException{
        String result = "";
        if (trial.isPractice()) {
            if (super.passThreshold(trial, emphasis)) {
                if (emphasis.equalsIgnoreCase("VELOCITY"))
                    result = "AMEC_Advance_Velocity";
                // The else belongs to the inner if, so exactly one of the two Control IDs is
                // chosen.
                if (emphasis.equalsIgnoreCase("CONTROL"))
                    if (!super.passThreshold(trial, "Velocity"))
                        result = "AMECx01_Backsliding_Control_Velocity";
                    else
                        result = "AMEC_Advance_Control";

                // Exactly one of the four Velocity/Control combinations matches; both passing
                // gives AMEC_Advance_Speed.
                if (emphasis.equalsIgnoreCase("SPEED")) {
                    if (!super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control"))
                        result = "AMECx01_Backsliding_Speed_Velocity_Control";
                    if (!super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control"))
                        result = "AMECx01_Backsliding_Speed_Velocity";
                    if (super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control"))
                        result = "AMECx01_Backsliding_Speed_Control";
                    if (super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control"))
                        result = "AMEC_Advance_Speed";
                }

                // The eight checks cover every pass/fail mix of Velocity, Control and Speed,
                // querying passThreshold again each time; only all three passing advances.
                if (emphasis.equalsIgnoreCase("POINTS")) {
                    if (!super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") && !super.passThreshold(trial, "Speed"))
                        result = "AMECx01_BackSliding_Points_Velocity_Control_Speed";
                    if (!super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") && super.passThreshold(trial, "Speed"))
                        result = "AMECx01_BackSliding_Points_Velocity";
                    if (!super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") && !super.passThreshold(trial, "Speed"))
                        result = "AMECx01_BackSliding_Points_Velocity_Speed";
                    if (!super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") && super.passThreshold(trial, "Speed"))
                        result = "AMECx01_BackSliding_Points_Velocity_Control";
                    if (super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") && !super.passThreshold(trial, "Speed"))
                        result = "AMECx01_BackSliding_Points_Control_Speed";
                    if (super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") && super.passThreshold(trial, "Speed"))
                        result = "AMECx01_BackSliding_Points_Control";
                    if (super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") && !super.passThreshold(trial, "Speed"))
                        result = "AMECx01_BackSliding_Points_Speed";
                    if (super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") && super.passThreshold(trial, "Speed"))
                        result = "AMEC_Advance_Points";

                }
            }
        }
        // The flag is set even for an empty result, so later getSummaryID calls keep the empty ID.
        summarized = true;
        summaryid = result;
    }

    /**
     * Only the non-forced emphasis selection is used.
     */
    @Override
    public void setEmphasis() throws RemoteException, SQLException, MalformedURLException, NotBoundException {
        setNonForcedAdvance();
    }
}
