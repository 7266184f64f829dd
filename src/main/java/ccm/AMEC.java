/*
 * Chooses which emphasis (Velocity, Control, Speed, Points or Total) a trial highlights, and
 * whether the participant advances to the next one. Subclasses supply the message IDs; setEmphasis
 * and setSummaryID fill the shared emphasis, emphasis_switching, summaryid and summarized fields
 * that the accessors read. Progress is cumulative: an emphasis counts as passed only if its own
 * threshold and every earlier one are met on the relevant practice trial. willForcedAdvance checks
 * this at the last trial of sessions 2, 4, 6 and 8 and reports a forced move when it fails.
 * getSummaryID computes its ID on first call and caches it.
 */
package ccm;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

public abstract class AMEC extends ProtocolAlgorithm {
    /**
     * Current emphasis name, compared case-insensitively everywhere; it is set in mixed case such
     * as "Velocity" and starts empty.
     */
    protected String emphasis = "";
    /**
     * Emphasis type of the last practice trial, read by setNonForcedAdvance and reused as the
     * emphasis when its thresholds are not passed.
     */
    protected String preemphasis = "";
    /**
     * True once a move to a new emphasis has been set up; hasEmphasisMessage depends on it, and no
     * method here clears it.
     */
    protected boolean emphasis_switching = false;

    protected String summaryid = "";
    /**
     * Cache flag for summaryid; while false, getSummaryID calls the subclass's setSummaryID.
     */
    protected boolean summarized = false;

    public abstract String getOverviewID();
    public abstract String getInstructionID()throws RemoteException, SQLException;
    public abstract void setSummaryID()throws RemoteException, SQLException, MalformedURLException, NotBoundException;
    public abstract void setEmphasis()throws RemoteException, SQLException, MalformedURLException, NotBoundException ;

    /**
     * Sessions 1 through 10 run the emphasis protocol; an index of 0, a negative index or 11 and
     * above returns false, which sends subclasses to the session's own instruction IDs.
     */
    public boolean effective()  throws RemoteException {
        int sessionIndex = trial.getSessionIndex();
        if ((sessionIndex> 0) && (sessionIndex < 11)) {
            return true;
        }
        else return false;
    }

    /**
     * The overview appears only at the first trial of session 1.
     */
    public boolean hasOverview() throws RemoteException, SQLException{
        if (trial.getSessionIndex()==1 && (trial.isFirstTrial())) {
            return true;
        }
        else return false;
    }

    /**
     * Computes the summary lazily through the subclass, so it reflects the trial state at the
     * first call; later calls return the cached ID.
     */
    public String getSummaryID() throws RemoteException, SQLException, MalformedURLException, NotBoundException {
        if (!summarized)
            setSummaryID();
        return summaryid;
    }

    /**
     * An empty ID means there is no summary to show; this call may run setSummaryID through
     * getSummaryID.
     */
    public boolean hasSummary()throws RemoteException, SQLException, MalformedURLException, NotBoundException {

        if (getSummaryID().length() > 0) return true;
        else
            return false;
    }

    public String getEmphasisMessageID() {
        return emphasis;
    }

    /**
     * Requires a switch to have been set up and an emphasis other than Total; for example, after
     * setForcedAdvance at session 9 the emphasis is "Total", so this returns false.
     */
    public boolean hasEmphasisMessage() {
        if (emphasis_switching && !emphasis.equalsIgnoreCase("TOTAL"))
            return true;
        else
            return false;
    }

    public boolean hasInstruction() {
        return true;
    }

    /**
     * Returns true only when a checkpoint fails. A checkpoint is the last trial of session 2, 4, 6
     * or 8 whose practice emphasis matches that session's stage. Any other trial leaves result
     * true and so returns false.
     */
    public boolean willForcedAdvance()throws RemoteException, SQLException, MalformedURLException, NotBoundException {
        int sessionIndex = trial.getSessionIndex();
        int trialIndex = trial.getTrialIndex();

        System.out.println("##############" + "test willForcedAdvance");
        boolean result = true;


        int maxtrial = trial.getMaxTrialIndex();
        int ptrial = trialIndex;
        String pemphasis = "";
        if ((trialIndex == maxtrial)
                && (sessionIndex == 2 || sessionIndex == 4 || sessionIndex == 6 || sessionIndex == 8)) {

            // In practice the current emphasis and trial are checked; in a test block the emphasis
            // comes from the last practice emphasis order, and the trial is the last practice
            // trial of the session.
            if (trial.isPractice()) {
                pemphasis = getEmphasis();
            }
            else {
                int preemphorder = trial.getLastPracticeEmphasis();
                pemphasis = trial.dbEmphasis_getEmphasisType(trial.getCondition().db_getConditionSpecificationId(), preemphorder);
                ptrial = trial.getLastPracticeTrialIndexInSession();
            }
            System.out.println("pemphasis = "+pemphasis+", sessionIndex = "+sessionIndex+ ", ptrial = "+ptrial);
            // Each stage demands its own threshold plus all earlier ones; for example, Control at
            // session 4 needs both Velocity and Control. && stops querying once one threshold
            // fails.
            if (pemphasis.equalsIgnoreCase("VELOCITY") && sessionIndex == 2)  {
                result = trial.passthreshold("Velocity", sessionIndex, ptrial);
            }
            if (pemphasis.equalsIgnoreCase("CONTROL") && sessionIndex == 4){
                result = trial.passthreshold("Velocity", sessionIndex, ptrial);
                result = result && trial.passthreshold("Control", sessionIndex, ptrial);
            }
            if (pemphasis.equalsIgnoreCase("SPEED")  && sessionIndex == 6) {
                result = trial.passthreshold("Velocity", sessionIndex, ptrial);
                result = result && trial.passthreshold("Control", sessionIndex, ptrial);
                result = result && trial.passthreshold("Speed", sessionIndex, ptrial);
            }
            if (pemphasis.equalsIgnoreCase("POINTS")  && sessionIndex == 8) {
                result = trial.passthreshold("Velocity", sessionIndex, ptrial);
                result = result && trial.passthreshold("Control", sessionIndex, ptrial);
                result = result && trial.passthreshold("Speed", sessionIndex, ptrial);
                result = result && trial.passthreshold("Points", sessionIndex, ptrial);
            }
        }
        if (!result) {
            System.out.println("will be forced to advance");
        }

        else
            System.out.println("will NOT be forced to advance");

        // Inverted because passing the thresholds means no forced advance.
        return !result;

    }

    /**
     * Only practice trials in sessions 3 to 10 can be forced. A trial is forced when twice the
     * last practice emphasis order is below the session index; for example, order 1 at session 3
     * gives 2 < 3, which is true, while order 2 at session 4 gives 4 < 4, which is false.
     */
    public boolean isForcedAdvance() throws RemoteException, SQLException, MalformedURLException, NotBoundException  {
        System.out.println("test isForcedAdvance");

        boolean result = false;
        if (trial.isPractice()) {
            int sessionIndex = trial.getSessionIndex();
            if (sessionIndex < 3 || sessionIndex > 10) {
                result = false;
            }
            else {
                int preemphorder = trial.getLastPracticeEmphasis();
                System.out.println("preemphorder = "+preemphorder);
                if (preemphorder * 2 < sessionIndex) result = true;
            }
        }
        if (result) {
            System.out.println("being forced to advance");
        }
        else
            System.out.println("It is not forced to advance");
        return result;
    }

    /**
     * Maps the session to the emphasis of its pair of sessions: 1-2 Velocity, 3-4 Control, 5-6
     * Speed, 7-8 Points, 9 and above Total. At index 0 or below the emphasis keeps its old value,
     * but switching is still turned on.
     */
    public void setForcedAdvance() throws RemoteException{
        int sessionIndex = trial.getSessionIndex();
        if (sessionIndex > 8)
            emphasis = "Total";
        else if (sessionIndex > 6)
            emphasis = "Points";
        else if (sessionIndex > 4)
            emphasis = "Speed";
        else if (sessionIndex > 2)
            emphasis = "Control";
        else if (sessionIndex > 0)
            emphasis = "Velocity";

        emphasis_switching = true;
        System.out.println("Switching emphasis 1: has set up forced advance to "+emphasis);
    }

    /**
     * Names the stage just failed; the ID stays empty when there is no forced advance. It calls
     * willForcedAdvance, so those threshold queries and prints run again.
     */
    public String getForcedAdvanceMessage() throws RemoteException, SQLException, MalformedURLException, NotBoundException{
        String result = "";
        int sessionIndex = trial.getSessionIndex();

        if (willForcedAdvance()) {
            if (sessionIndex == 2) {
                result = "AMEC_Forced_Advance_Velocity";

            }
            if (sessionIndex == 4) {
                result = "AMEC_Forced_Advance_Control";
            }
            if (sessionIndex == 6) {
                result = "AMEC_Forced_Advance_Speed";
            }
            if (sessionIndex == 8) {
                result = "AMEC_Forced_Advance_Points";
            }
        }
        System.out.println("Forced to advance to "+result);
        return result;
    }

    /**
     * Sets the emphasis of a practice trial in sessions 1-10 from the last practice result; test
     * trials and other sessions get Total.
     */
    public void setNonForcedAdvance()throws RemoteException, SQLException, MalformedURLException, NotBoundException {

        int trialindex = trial.getTrialIndex();
        int sessionIndex = trial.getSessionIndex();


        boolean passed = false;
        String sfecspec = trial.getCondition().db_getConditionSpecificationId();
        if (trial.isPractice() &&  sessionIndex >= 1 && sessionIndex <= 10)  {
            // The very first practice trial starts the sequence at Velocity.
            if (sessionIndex == 1 && (trial.isFirstTrial())) {
                emphasis_switching = true;
                System.out.println("Switching emphasis 2: "+emphasis);
                emphasis = "Velocity";
            }
            else if (sessionIndex <= 10) {
                int preemphasisorder = trial.getLastPracticeEmphasis();
                preemphasis = trial.dbEmphasis_getEmphasisType(sfecspec, preemphasisorder);
                // Finds the last practice trial in three steps: its session, that session's
                // highest trial index, then the last practice trial searched with a bound of
                // maxtrial + 1.
                int lastPracticeSessionIndex = trial.getSessionIndexofLastPracticeTrial(sessionIndex,trialindex);
                int maxtrial = trial.dbTrialSpecSeq_getMaxTrialIndex(trial.getSession().
                        db_getSessionSpecificationId(trial.getInstance().getConditionSpecificationId(),lastPracticeSessionIndex));
                System.out.println("maxtrial = "+(maxtrial));


                int lastPtrial = trial.dbTrial_getLastPracticeTrialInSession(lastPracticeSessionIndex,maxtrial+1);
                // The thresholds are cumulative, as in willForcedAdvance; an emphasis that matches
                // none of the four leaves passed false.
                if (preemphasis.equalsIgnoreCase("VELOCITY")) {
                    passed = trial.passthreshold("Velocity",lastPracticeSessionIndex,lastPtrial);
                }
                if (preemphasis.equalsIgnoreCase("CONTROL")) {
                    passed = trial.passthreshold("Velocity",lastPracticeSessionIndex,lastPtrial);
                    passed = passed && trial.passthreshold("Control",lastPracticeSessionIndex,lastPtrial);
                }
                if (preemphasis.equalsIgnoreCase("SPEED")) {
                    passed = trial.passthreshold("Velocity",lastPracticeSessionIndex,lastPtrial);
                    passed = passed && trial.passthreshold("Control",lastPracticeSessionIndex,lastPtrial);
                    passed = passed && trial.passthreshold("Speed",lastPracticeSessionIndex,lastPtrial);
                }
                if (preemphasis.equalsIgnoreCase("POINTS")) {
                    passed = trial.passthreshold("Velocity",lastPracticeSessionIndex,lastPtrial);
                    passed = passed && trial.passthreshold("Control",lastPracticeSessionIndex,lastPtrial);
                    passed = passed && trial.passthreshold("Speed",lastPracticeSessionIndex,lastPtrial);
                    passed = passed && trial.passthreshold("Points",lastPracticeSessionIndex,lastPtrial);
                }
                // On a pass, the emphasis moves to the type of the next emphasis order; otherwise
                // the previous emphasis is repeated without setting the switch flag.
                if (passed) {
                    emphasis_switching = true;
                    emphasis = trial.dbEmphasis_getEmphasisType(sfecspec, trial.getNextEmphasis(preemphasisorder));
                    System.out.println("Switching emphasis 3: "+emphasis);
                }
                else {
                    emphasis = preemphasis;
                }
            }
            else {
                emphasis = "Total";

            }
        }
        else {
            emphasis = "Total";

        }


    }

    public String getEmphasis()  {

        return emphasis;
    }
}
