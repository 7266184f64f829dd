/*
 * Maps the shared AMEC emphasis state to AMEC000 message IDs. In sessions 1-10, getInstructionID
 * gives test trials Test_Total and gives practice trials a highlight for the current emphasis;
 * outside that range it uses the session's own IDs or the defaults. setSummaryID builds an advance
 * or backsliding ID from the thresholds the trial passed, and setEmphasis delegates to the
 * inherited non-forced selection.
 */
package ccm;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

public class AMEC000 extends AMEC {

    public AMEC000() {
        System.out.println("Instantiate an AMEC000 object");
    }

    public String getOverviewID() {
        return "AMEC000_Overview";
    }


    /**
     * The emphasis must be set first, as setEmphasis does; an emphasis that matches none of the
     * five names leaves the result empty.
     */
    public String getInstructionID() throws RemoteException, SQLException {
        String result = "";

        if (effective()) {
            if (!trial.isPractice())
                result = "Test_Total";
            else {

                if (emphasis.equalsIgnoreCase("VELOCITY"))
                    result = "AMEC000_Highlight_Velocity";

                if (emphasis.equalsIgnoreCase("CONTROL"))
                    result = "AMEC000_Highlight_Control";

                if (emphasis.equalsIgnoreCase("SPEED"))
                    result = "AMEC000_Highlight_Speed";

                if (emphasis.equalsIgnoreCase("POINTS"))
                    result = "AMEC000_Highlight_Points";

                if (emphasis.equalsIgnoreCase("TOTAL"))
                    result = "AMEC000_Highlight_Total";
            }
        }
        else {
            // Outside sessions 1-10 the session may supply its own practice or test instruction;
            // otherwise the defaults are PTOTAL and TTOTAL.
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
     * Only a practice trial that passes the current emphasis's own threshold gets a summary.
     * Otherwise, and for test trials, the ID is empty and hasSummary returns false. For example,
     * emphasis Speed with Velocity failed and Control passed gives
     * AMECx00_Backsliding_Speed_Velocity.
     */
    public void setSummaryID() throws RemoteException, SQLException{
        String result = "";
        if (trial.isPractice()) {
            if (super.passThreshold(trial, emphasis)) {
                // Velocity has no earlier stage, so passing it here gives the advance ID.
                if (emphasis.equalsIgnoreCase("VELOCITY"))
                    result = "AMEC_Advance_Velocity";
                // The else binds to the inner if, so Control gives backsliding when Velocity fails
                // and an advance otherwise.
                if (emphasis.equalsIgnoreCase("CONTROL"))
                    if (!super.passThreshold(trial, "Velocity"))
                        result = "AMECx00_Backsliding_Control_Velocity";
                    else
                        result = "AMEC_Advance_Control";

                // The four conditions cover every combination of the two earlier thresholds
                // exactly once, so exactly one ID is set.
                if (emphasis.equalsIgnoreCase("SPEED")) {
                    if (!super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control"))
                        result = "AMECx00_Backsliding_Speed_Velocity_Control";
                    if (!super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control"))
                        result = "AMECx00_Backsliding_Speed_Velocity";
                    if (super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control"))
                        result = "AMECx00_Backsliding_Speed_Control";
                    if (super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control"))
                        result = "AMEC_Advance_Speed";

                }

                // Each test queries the thresholds again; all three earlier ones passing gives
                // AMEC_Advance_Points, and every other combination gives a BackSliding ID.
                if (emphasis.equalsIgnoreCase("POINTS")) {
                    if (!super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") && !super.passThreshold(trial, "Speed"))
                        result = "AMECx00_BackSliding_Points_Velocity_Control_Speed";
                    if (!super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") && super.passThreshold(trial, "Speed"))
                        result = "AMECx00_BackSliding_Points_Velocity";
                    if (!super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") && !super.passThreshold(trial, "Speed"))
                        result = "AMECx00_BackSliding_Points_Velocity_Speed";
                    if (!super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") && super.passThreshold(trial, "Speed"))
                        result = "AMECx00_BackSliding_Points_Velocity_Control";
                    if (super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") && !super.passThreshold(trial, "Speed"))
                        result = "AMECx00_BackSliding_Points_Control_Speed";
                    if (super.passThreshold(trial, "Velocity") && !super.passThreshold(trial, "Control") && super.passThreshold(trial, "Speed"))
                        result = "AMECx00_BackSliding_Points_Control";
                    if (super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") && !super.passThreshold(trial, "Speed"))
                        result = "AMECx00_BackSliding_Points_Speed";

                    if (super.passThreshold(trial, "Velocity") && super.passThreshold(trial, "Control") && super.passThreshold(trial, "Speed"))
                        result = "AMEC_Advance_Points";

                }
            }
        }
        // The cache is marked even when the result is empty, so getSummaryID will not compute it
        // again.
        summarized = true;
        summaryid = result;
    }

    /**
     * The emphasis always comes from the non-forced path.
     */
    @Override
    public void setEmphasis() throws RemoteException, SQLException, MalformedURLException, NotBoundException {
        setNonForcedAdvance();
    }
}
