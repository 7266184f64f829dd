/*
 * Exports every assigned user's per-trial scores for one experiment condition to a comma-separated
 * file named "<experiment>.<condition>.dat". outputscores drives the whole run. It first asks the
 * central control module for the condition specification id and the session range, then records
 * each session's trial count in Trial_num and loads the player list. Next it opens the file,
 * writes one header row and one row per player, and closes the file. printTitle and printScore
 * walk the same session and trial loops and the same column order, so each value lines up under
 * its header. A missing score row is written as zeros.
 */
package ccm;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

import utilities.GUIExceptionHandler;
import utilities.SQLResult;

public class Statistics
{

    /**
     * Every database lookup except the score query goes through this interface.
     */
    private final CentralControlModuleInterface ccmInterface;

    private String experimentId;

    private String conditionId;

    private String conditionSpecificationId;

    /**
     * firstSessionIndex and lastSessionIndex bound an inclusive range of session indices and may
     * be negative.
     */
    private int firstSessionIndex;
    
    private int lastSessionIndex;
 
    /**
     * Filled by setTrialNum in session order and read at position sessionIndex -
     * firstSessionIndex; each value is the last trial index of that session.
     */
    private final Vector <Integer> Trial_num;
    
    private Vector <UserInterface> players;
   
    /**
     * Null when CreateOutFile could not open the file.
     */
    private DataOutputStream output;
    
   
    public Statistics( CentralControlModuleInterface ccminterface)
    {
        this.ccmInterface = ccminterface;
	
	this.Trial_num=new Vector<Integer>(1);
	this.players=new Vector<UserInterface>(1);
    }
    
  
    /**
     * Order matters: the session range must be set before setTrialNum, and Trial_num must be
     * filled before printing. CreateOutFile reports its own failure and leaves output null, so the
     * early return skips printing. The finally block closes the file even when printScore throws
     * SQLException or IOException.
     */
    public void outputscores(String Expid, String Condid) throws SQLException, IOException
    {
	this.experimentId = Expid;
	this.conditionId=Condid;
	this.conditionSpecificationId = ccmInterface.dbSFEC_getConditionSpecificationId(this.experimentId, this.conditionId);
	this.firstSessionIndex = ccmInterface.dbSessionSpecSeq_getFirstSessionIndex(conditionSpecificationId);
	this.lastSessionIndex = ccmInterface.dbSessionSpecSeq_getLastSessionIndex(conditionSpecificationId);
	setTrialNum();
	getPlayers();
	CreateOutFile();
	if (this.output == null) return;
	try {
	printTitle();
	printScore();
	} finally {
	CloseOutFile();
	}
    }
    
    private String getfilename ()
    {
	// For example, experiment "E1" and condition "C2" give "E1.C2.dat", relative to the working
	// directory.
	return this.experimentId+"."+this.conditionId+".dat";
    }

    private void getPlayers() throws RemoteException, SQLException
    {
	this.players=this.ccmInterface.dbSFECTeam_getUserIds_AssignedExperimentUser(this.experimentId, this.conditionId);
    }
    
    /**
     * Writes three identity columns, then 23 columns for each session and trial. With
     * firstSessionIndex -1 and lastSessionIndex 0, each holding one trial, the header is
     * uid,gender,sfecspec,tot_1g1,...,bcv_1g1,tot0g1,...,bcv0g1.
     */
    public void printTitle()           
    {

	try
	{
	      output.writeBytes("uid,gender,sfecspec");
	      
	      for (int i=this.firstSessionIndex;i<=this.lastSessionIndex;i++)
	      {
		// Shifts the session index to a zero-based position; for example, first session -1 maps
		// session -1 to element 0.
		int num=this.Trial_num.elementAt(i-this.firstSessionIndex).intValue();
	      
		  for (int j=1;j<=num;j++)
		  { 
			   // negative indices are written with a leading underscore
			   String snstr="_";
			   int iabs=i;
			if (i<0)
			{
			    snstr="_";
			    iabs=-i;
			}
			    else
			    {
				snstr="";
				iabs=i;
			    }
			
			   snstr=snstr+new Integer(iabs).toString();
			    
			    String trialstr="_";
			    int jabs=j;
			    if (j<0)
			    {
				trialstr="_";
				jabs=-j;
			    }
			    else
			    {
				trialstr="";
				jabs=j;
			    }
			
			   trialstr=trialstr+new Integer(jabs).toString();
			   // The 23 prefixes must stay in the order that printScore writes the values, from
			   // Total first to BelowCritVelocity last.
			   output.writeBytes(",tot"+snstr+"g"+trialstr);
		      
			   output.writeBytes(",pnt"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",vel"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",ctl"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",spd"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",bic"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",ptc"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",mtc"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",sdf"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",sdm"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",sdt"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",swc"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",ngt"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",vrc"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",rti"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",fhm"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",dsc"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",dft"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",tgp"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",tgs"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",sfs"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",nmf"+snstr+"g"+trialstr);
			   
			   output.writeBytes(",bcv"+snstr+"g"+trialstr);
		  }
	      }

              output.writeBytes("\n");
        }

        catch(IOException e)
        {
           // The error goes to the GUI handler instead of propagating, so outputscores still goes
           // on to printScore after a partial header.
           GUIExceptionHandler.handleIOException(this,e);

        }
    }
    /**
     * Adds one count per session, from first to last inclusive. A failing lookup throws before the
     * output file is created.
     */
    private void setTrialNum() throws RemoteException, SQLException
    {
	for (int i=this.firstSessionIndex;i<=this.lastSessionIndex;i++)
	{
	   String sessionSpecification=this.ccmInterface.dbSessionSpecSeq_getSessionSpecificationId(this.conditionSpecificationId, i);
	   int lastTrialIndex=this.ccmInterface.dbTrialSpecSeq_getLastTrialIndex(sessionSpecification);
	  this.Trial_num.add(new Integer(lastTrialIndex));
	}
    }
    public void CreateOutFile ()
    {
	try
	{
	    // FileOutputStream opened this way replaces any existing file of the same name.
	    output=new DataOutputStream(new FileOutputStream(getfilename()));
	}
	catch (IOException e)
	{
	    output = null;
	    GUIExceptionHandler.handleException(this,e,"Failed to create a new "+getfilename()+"\n");
	}
    }
    /**
     * Needs a non-null output; outputscores only gets here after its null check. Closing the
     * DataOutputStream also closes the underlying file.
     */
    public void CloseOutFile ()
    {
	try
	{
	    this.output.close();
	}
	catch (IOException e)
	{
	    GUIExceptionHandler.handleException(this,e,"Failed to close file "+getfilename()+"\n");
	}
    }
    /**
     * Writes one row per player: uid, gender and condition specification id, then 23 values for
     * each trial of each session in the range. That makes one query per player, session and trial.
     */
    public void printScore() throws SQLException, IOException
    {
	String query;
	

	 for (Iterator<UserInterface> iterator=this.players.iterator();iterator.hasNext();) {
                              UserInterface user = iterator.next();
                               String uid=user.getId();
                               String gender=user.getGender();
			       	   output.writeBytes(uid); 		   	  	
                               output.writeBytes(","+gender);  
			       output.writeBytes(","+this.conditionSpecificationId);
			
			       for (int i=this.firstSessionIndex;i<=this.lastSessionIndex;i++)
			       {
			       int numtrials=this.Trial_num.elementAt(i-this.firstSessionIndex).intValue();
			for (int j=1;j<=numtrials;j++)
			{
                             // Session and trial indices are concatenated into the SQL text.
                             // Experiment id, condition id and user id are passed to SQLResult in
                             // the order of the three ? placeholders.
                             query = "SELECT  *          "
                                     +         "FROM    Score      "
				     +         "WHERE  (SFE_ID       = ?) "
				     +         "AND    (SFEC_ID      = ?) "
                                     +         "AND    (SessionIndex =  " + i + " ) "
                                     +         "AND    (TrialIndex   =  " + j+" ) "
				     +         "AND    (User_ID      = ?) ";
                          // Every value starts at zero, so a trial with no Score row still writes
                          // 23 zeros and the row stays aligned with the header.
                          int Total=0;
                          int Points=0;
                          int Velocity=0;
                          int Control=0;
                          int Speed=0;
                          int BonusIntervalCount=0;
                          int PointsBonusTakenCount=0;
                          int MissilesBonusTakenCount=0;
                          int ShipDamagedByFortressCount=0;
                          int ShipDamagedByMineCount=0;
                          int FortressDestroyedByTraineeCount=0;
                          int ShipWorldWrapCount=0;
                          int NormalGameTermination=0;
                         int VulnerResetCount=0;
                         int ResponseTimeInterval=0;
                        int FortressHitByMissleCount=0;
			int DoubleShotCount=0;
			int DistanceFromTarget=0;
			int TargetsPassed=0;
			int TargetScore=0;
			
			int SuccessfulStop=0;
			int NumMissilesFired=0;
			int BelowCritVelocity=0;
                        
                                 SQLResult sql_result = new SQLResult( query, this.experimentId, this.conditionId, uid );
                                  ResultSet rs = sql_result.result_set;

                                 try {
                                 // Only the first matching row is read; any further rows are
                                 // ignored.
                                 if(rs.next()) {
                                 Total=rs.getInt("Total");
				 Points=rs.getInt("Points");			           
				  Velocity=rs.getInt("Velocity");			           
				   Control=rs.getInt("Control");
				   Speed=rs.getInt("Speed");	
				   BonusIntervalCount=rs.getInt("BonusIntervalCount");		           
				   PointsBonusTakenCount=rs.getInt("PointsBonusTakenCount");
				   MissilesBonusTakenCount=rs.getInt("MissilesBonusTakenCount");			           
				   ShipDamagedByFortressCount=rs.getInt("ShipDamagedByFortressCount");		           
				  ShipDamagedByMineCount=rs.getInt("ShipDamagedByMineCount");		           
				  FortressDestroyedByTraineeCount=rs.getInt("FortressDestroyedByTraineeCount");			           
				  ShipWorldWrapCount=rs.getInt("ShipWorldWrapCount");		           
				  NormalGameTermination=rs.getInt("NormalGameTermination");			           
				  VulnerResetCount=rs.getInt("VulnerResetCount");		           
				  ResponseTimeInterval=rs.getInt("ResponseTimeInterval");	
				  FortressHitByMissleCount=rs.getInt("FortressHitByMissleCount");
				  DoubleShotCount=rs.getInt("DoubleShotCount");			           
				 DistanceFromTarget=rs.getInt("DistanceFromTarget");		           
				  TargetsPassed=rs.getInt("TargetsPassed");
				  TargetScore=rs.getInt("TargetScore");		           
				  SuccessfulStop=rs.getInt("SuccessfulStop");			           
				  NumMissilesFired=rs.getInt("NumMissilesFired");		           
				  BelowCritVelocity=rs.getInt("BelowCritVelocity");		           
                                 }
                                 } finally {
                           // Cleanup runs in finally, so the query resources are released even if
                           // a column read throws.
                           sql_result.cleanup();
                                 }
		       
		       
			output.writeBytes(","+new Integer(Total).toString());
			     	   
			output.writeBytes(","+new Integer(Points).toString());
			  
			 output.writeBytes(","+new Integer(Velocity).toString());
			    
			 output.writeBytes(","+new Integer(Control).toString());
			      
			output.writeBytes(","+new Integer(Speed).toString());
			  
			 output.writeBytes(","+new Integer(BonusIntervalCount).toString());
			    
			 output.writeBytes(","+new Integer(PointsBonusTakenCount).toString());
			  
			 output.writeBytes(","+new Integer(MissilesBonusTakenCount).toString());
			    
			 output.writeBytes(","+new Integer(ShipDamagedByFortressCount).toString());
			     
			 output.writeBytes(","+new Integer(ShipDamagedByMineCount).toString());
			    
			 output.writeBytes(","+new Integer(FortressDestroyedByTraineeCount).toString());
			 
			output.writeBytes(","+new Integer(ShipWorldWrapCount).toString());
			  
			 output.writeBytes(","+new Integer(NormalGameTermination).toString());
			    
			 output.writeBytes(","+new Integer(VulnerResetCount).toString());
			    
			 output.writeBytes(","+new Integer(ResponseTimeInterval).toString());
			    
			 output.writeBytes(","+new Integer(FortressHitByMissleCount).toString());
			
			output.writeBytes(","+new Integer(DoubleShotCount).toString());
			
			output.writeBytes(","+new Integer(DistanceFromTarget).toString());
			
			output.writeBytes(","+new Integer(TargetsPassed).toString());
			
			output.writeBytes(","+new Integer(TargetScore).toString());

			output.writeBytes(","+new Integer(SuccessfulStop).toString());

			output.writeBytes(","+new Integer(NumMissilesFired).toString());

			output.writeBytes(","+new Integer(BelowCritVelocity).toString());
                             }
			 
			}
			
                       // Ends the player's row; IOExceptions here propagate to outputscores, whose
                       // finally still closes the file.
                       output.writeBytes("\n");

                }
		System.out.println("Output is done....................");

    }
}
