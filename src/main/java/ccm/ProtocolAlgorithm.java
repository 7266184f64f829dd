/*
 * Abstract base for protocol algorithms: subclasses decide whether an overview, instruction,
 * emphasis message or summary is shown, and which ids to use. Each holds a Trial given through
 * setTrialManager, and all share the score check in passThreshold.
 */
package ccm;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * Interface for Algorithms used by Protocol types.
 */
public abstract class ProtocolAlgorithm {
    
    public Trial trial;

    public void setTrialManager(Trial trial) {
        this.trial = trial;
    }

    public abstract String getOverviewID();

    public abstract String getEmphasisMessageID();

    public abstract String getInstructionID() throws RemoteException, SQLException;

    public abstract String getSummaryID() throws RemoteException, SQLException, MalformedURLException, NotBoundException;

    public abstract boolean hasSummary() throws RemoteException, SQLException, MalformedURLException, NotBoundException;

    public abstract boolean hasOverview() throws RemoteException, SQLException;

    public abstract boolean hasInstruction();

    public abstract boolean hasEmphasisMessage();

    public abstract boolean effective() throws RemoteException;

    public abstract void setEmphasis() throws RemoteException, SQLException, MalformedURLException, NotBoundException;
    
    public abstract String getEmphasis();

    /**
     * Uses the trial passed in, not the trial field. The threshold is looked up for the
     * condition's specification id and compared with the trial's score column of the same name;
     * equal passes, e.g. threshold 80 with score 80 gives true and score 79 gives false.
     */
    public boolean passThreshold(Trial trial, String thresholdType) throws RemoteException, SQLException {
        
    	int threshold = trial.dbEmphasis_getThreshold(trial.getCondition().db_getConditionSpecificationId(), thresholdType);
    	int score = trial.dbScore_getValueByColumnName(thresholdType);
        if (score >= threshold) return true;
    	return false;
    }
}
