/*
 * Swing window that lets an operator pick an experiment, view its prerequisite settings, see which
 * players qualify and which teams are open or filled, and randomly place qualified players into
 * teams. Every database read and write goes through ccmInterface. The Random action runs
 * setQUplayers, setunassignedTeams, PlayerIntoTeam and setteam in that order. Players and teams
 * each get a random key and are kept sorted by it in V_player and V_team; teams are then filled in
 * key order from players of one preassigned group, and writeSFECTeam stores the completed teams.
 * The unassigned-qualified list model is the shared source of players, so a refresh must have
 * filled it before a random assignment can place anyone, and it shrinks as players are placed.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;
import ccm.UserInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Random;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import utilities.Log;

// this GUI take charge of checking all the necessary conditions for random assignment

public class RandomUserAssignFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Remote access to the experiment database. Every method here that reads or writes data calls
	 * through it, which is why most of them declare RemoteException and SQLException.
	 */
	CentralControlModuleInterface ccmInterface;
	java.util.Vector<RAplayer> V_player = new java.util.Vector<RAplayer>(1); // kept sorted by random number
	java.util.Vector<RAteam> V_team = new java.util.Vector<RAteam>(1); // kept sorted by random number
	java.util.Vector<Countgroup> V_group = new java.util.Vector<Countgroup>(1); // count the number of people in each group
	/**
	 * Backs the Unassigned Qualified list on screen, so additions and removals show at once.
	 * setQUplayers reads its user ids, and PlayerIntoTeam removes each player it places.
	 */
	DefaultListModel UnassignedQaulifiedPlayerlistmodel = new DefaultListModel();
	/**
	 * Prerequisite settings of the selected experiment, loaded by refreshPreReq and passed
	 * unchanged to both list queries. They may hold null when the experiment has none, and refresh
	 * does not reload them.
	 */
	String preSFECspec = "";
	String thresholdtype = "";
	int minscore = 0;
	
	/**
	 * Builds the window and fills the experiment combo, so construction fails if the experiment id
	 * query throws.
	 */
	public RandomUserAssignFrame(CentralControlModuleInterface ccmint) throws RemoteException, SQLException {		
		ccmInterface = ccmint;
		jbInit();
	}
	
	/**
	 * Shows the members of the team selected in the Assigned Teams list, and does nothing unless
	 * both a team and an experiment are selected. Entries have the form condition id, colon, team
	 * id, as built by setteam. The split is at the first colon, and the rest must parse as an
	 * integer or new Integer throws NumberFormatException; for C2:3 the condition is C2 and the
	 * instance is 3.
	 */
	public void setplayerlist() throws RemoteException, SQLException
	{
		if( jL_AssignedTeams.isSelectionEmpty() == true )
			return;
		
		if (jComb_ExperimentIds.getSelectedIndex() == -1)
			return;
		
		jL_PlayersInaTeam.removeAll();
		String experimentId = jComb_ExperimentIds.getSelectedItem().toString();
		String teamName = jL_AssignedTeams.getSelectedValue().toString();
		int i = teamName.indexOf(":");
		String condition = teamName.substring(0,i);
		String teamId =  teamName.substring(i+1,teamName.length());
		int instance = new Integer (teamId);
        // All members of the team, logged in or not, so not dbSFECTeam_getUserIds_TeamMembers.
        java.util.Vector<String> userIDs = new java.util.Vector<String>();
        // Fetches every player of the condition and keeps those whose instance id equals the
        // selected team, making one remote lookup per player.
        for (String userId : ccmInterface.dbSFECTeam_getUserId_Players(experimentId, condition))
        	if (ccmInterface.dbSFECTeam_getInstanceId(experimentId, condition, userId) == instance)
        		userIDs.add(userId);
        jL_PlayersInaTeam.setListData(userIDs);
	}
	
	/**
	 * Replaces the combo items with the experiment ids from the database and selects the first one
	 * when any exist. With none, the combo stays empty with index -1, which the other methods
	 * treat as nothing selected.
	 */
	private void setExperimentIds_Combo() throws RemoteException, SQLException
	{
		jComb_ExperimentIds.removeAllItems();
		
		java.util.Vector<String> experimentIDs = new java.util.Vector<String>(1);
		experimentIDs = ccmInterface.dbSFE_getExperimentIds();
		for (String experimentId : experimentIDs)
			jComb_ExperimentIds.addItem(new String(experimentId));
		if (!experimentIDs.isEmpty())
			jComb_ExperimentIds.setSelectedIndex(0);
	}	
	
	/**
	 * Clears the model and adds each user's id in the given order. getId is declared to throw
	 * RemoteException, so a failure partway leaves the model cleared and only partly filled.
	 */
	private void setListModelbyVector(java.util.Vector<UserInterface> users, DefaultListModel lm) throws RemoteException
	{
		lm.clear();
		for (UserInterface user : users)
			lm.addElement(user.getId());
	}
	
	/**
	 * Rebuilds V_player from the ids now in the unassigned-qualified list model. Each player gets
	 * a random int as its sort key plus the preassigned group looked up for it, and goes in
	 * through insertplayer. V_player thus ends up in ascending key order, which is the order
	 * PlayerIntoTeam draws players in.
	 */
	public void setQUplayers() throws RemoteException, SQLException 
	{
		Log.info("Start assigning random number to each player and sort them by the random number.");
		// first clean the Vector V_player
		V_player.clear();
		
		// if no experiment is selected, just quit
		if (jComb_ExperimentIds.getSelectedIndex() == -1)
			return;
		
		int num = UnassignedQaulifiedPlayerlistmodel.size();
		String experimentId = jComb_ExperimentIds.getSelectedItem().toString();
		
		// Seeded from the clock, so separate runs give different orders.
		Random rd = new Random(System.currentTimeMillis());
		for (int i=0; i<num; i++) 
		{
			String userId = (String) UnassignedQaulifiedPlayerlistmodel.elementAt(i);
			int group = ccmInterface.dbPreassignmentAndUsers_getPreassignedGroupofUser(experimentId, userId);
			RAplayer player = new RAplayer(userId);
			player.setrandom(rd.nextInt());
			player.setgroup(group); // each player's preassigned group
			insertplayer(player);
		}
	}
	
	 /**
	  * Binary search for the insert position by random key, keeping V_player ascending; the last
	  * comparison with the element at head decides before or after it. Trace with keys 1,3,5,7 and
	  * a new key 4: middle 1 gives 4>3 so head becomes 2, then middle 2 gives 4<5 so tail becomes
	  * 1. The loop stops with head 2, and 4<5 inserts at index 2.
	  */
	 public void insertplayer(RAplayer p) //use binary search to insert a tuple in order
	 { 
	  int num = V_player.size(); 
	  if (num == 0) 
	  {
		  V_player.add(p); 
		  return; 
	  }  
	  int head = 0; 
	  int tail = num-1; 
	  int middle = (head + tail)/2; 
	  
	  while (tail > head)	  
	  { 
		  middle = (head + tail)/2; 
		  if (p.getrandom() > V_player.elementAt(middle).getrandom()) 
			  head = middle+1;
		  else tail = middle-1; 
	  } 
	  
	  if (p.getrandom() < V_player.elementAt(head).getrandom()) 
		  V_player.add(head, p); 
	  else 
		  V_player.add(head+1, p); 
	 }
	 
    /**
     * Rebuilds V_team for the selected experiment, one pass per condition. Conditions with a fixed
     * number of teams contribute their existing unassigned teams with random keys. Conditions
     * flagged for unlimited players get as many new team ids as the current player count can fill.
     * It reads V_player.size(), so setQUplayers must run first.
     */
    public void setunassignedTeams() throws RemoteException, SQLException, MalformedURLException, NotBoundException
    {
        Log.info("Start assigning random number to each team and sort them by the random number.");
 		V_team.clear();
		
		//if no experiment is selected, then we just quit
		if (jComb_ExperimentIds.getSelectedIndex() == -1)
			return;
		
		String experimentId = jComb_ExperimentIds.getSelectedItem().toString();
        java.util.Vector<String> conditionIds = ccmInterface.dbSFEC_getAllConditionIdsWithinAnExperiment(experimentId);
		for (String conditionId : conditionIds)  
		{

            if (!ccmInterface.dbSFEC_getNumTeam_infiniteplayer(experimentId, conditionId))
            {
            	java.util.Vector<Integer> teamNames = ccmInterface.getUnassignedTeam_FromNonInstanceableObjects(experimentId, conditionId);
    			Random rd = new Random(System.currentTimeMillis());
    			for (int teamID : teamNames)
    			{
    				RAteam team = new RAteam(experimentId, conditionId, teamID);
    				team.setrandom(rd.nextInt());
    				String conditionSpecificationId = ccmInterface.dbSFEC_getConditionSpecificationId(experimentId, conditionId);
    				int teamsize = ccmInterface.dbSFEC_getTeamSize(experimentId, conditionId);
    				java.util.Vector<String> abstractPlayerSize = ccmInterface.dbSessionAgentSeqSpec_getListOf_AbstractPlayer_AGENTS(conditionSpecificationId);			
    				// A team's size counts only human places: with a team size of 4 and one agent
    				// abstract player, 3 places remain for players.
    				team.setTeamSize(teamsize - abstractPlayerSize.size());
    				insertteam(team);
    			}
    		}
            
            else
            {
    			String conditionSpecificationId = ccmInterface.dbSFEC_getConditionSpecificationId(experimentId, conditionId);
    			int teamsize = ccmInterface.dbSFEC_getTeamSize(experimentId, conditionId);
    			java.util.Vector<String> abstractPlayerSize = ccmInterface.dbSessionAgentSeqSpec_getListOf_AbstractPlayer_AGENTS(conditionSpecificationId);	
    			int teamSize = teamsize - abstractPlayerSize.size();
    			
    			int numPlayer = V_player.size();
    			// Test teams (below -1) do not count, so new teams never get -1, the "no team" id.
    			int maxTeamID = Math.max(-1, ccmInterface.dbSFECTeam_getMaxTeamID(experimentId, conditionId));
    			
    			int k = 0;
    			
    			// Makes one team per full team's worth of players. With 7 players and size 3 the
    			// test passes for k=0 (7>=3) and k=1 (7>=6) and fails at k=2 (7>=9), giving two
    			// teams. The count is V_player's total across all conditions, not reduced by teams
    			// made for earlier conditions.
    			while (numPlayer >= teamSize*(k+1))
       			{
    				// With a stored maximum of 4, new teams get ids 5, 6 and so on.
    				int teamID = maxTeamID + k + 1; //the newly created team is in an increasing order
       				RAteam team = new RAteam(experimentId, conditionId, teamID);
       				// New teams use k as their key, so they sort among themselves in creation
       				// order and fall among other teams' random keys by value.
       				team.setrandom( k);
       				team.setTeamSize(teamSize);
       				insertteam(team);
       				k++;
       			}
    		}
        }
	}	 
	 
	 /**
	  * Same binary insertion as insertplayer, keyed on the team's random number, keeping V_team
	  * ascending; PlayerIntoTeam fills teams in this order.
	  */
	 public void insertteam(RAteam t) 
	 {
		 int num = V_team.size();
		 if (num == 0) {V_team.add(t); return;}
	  
		 int head = 0; 
		 int tail = num-1; 
		 int middle = (head + tail)/2; 
	  
		 while (tail > head)	  
		 { 
			 middle = (head + tail)/2; 
			 if (t.getrandom() > V_team.elementAt(middle).getrandom()) 
				 head = middle+1;
			 else tail = middle-1; 
		 } 
	  
		 if (t.getrandom() < V_team.elementAt(head).getrandom()) 
			 V_team.add(head, t); 
		 else 
			 V_team.add(head+1, t); 
	 }
	
	/**
	 * Loads the scheduled, unassigned players who meet the stored prerequisites into the list
	 * model and shows their count. It requires a selected experiment, since getSelectedItem() is
	 * dereferenced directly; refresh checks this first.
	 */
	public void setUnassignedQualifiedUserlist() throws RemoteException, SQLException {
		String experimentId = jComb_ExperimentIds.getSelectedItem().toString();
		java.util.Vector<UserInterface> UnassignedQualifiedUsers = new java.util.Vector<UserInterface>(1);
		UnassignedQualifiedUsers = ccmInterface.getScheduledUnassignQUList(experimentId, preSFECspec, thresholdtype, minscore);
		setListModelbyVector(UnassignedQualifiedUsers, UnassignedQaulifiedPlayerlistmodel);
		jL_UnassignedQualifiedPlayernum.setText((new Integer(UnassignedQualifiedUsers.size())).toString());
	}
	
	/**
	 * Lists, as ids, the preassigned players who fail the stored prerequisites and shows their
	 * count. It has the same selected-experiment requirement as the method above.
	 */
	public void setUnqualifiedUserlist() throws RemoteException, SQLException {
		String experimentId = jComb_ExperimentIds.getSelectedItem().toString();
		java.util.Vector<UserInterface> UnQualifiedUsers = ccmInterface.getUnquailfiedPreassignedUserList(experimentId, preSFECspec, thresholdtype, minscore);		
		java.util.Vector<String> users = new java.util.Vector<String>();
		for( UserInterface userInterface: UnQualifiedUsers ) {
			users.add(userInterface.getId());
		}
		jL_UnQualifiedPlayers.setListData(users);
		jL_UnQualifiedPlayernum.setText((new Integer(users.size())).toString());
	}

	/**
	 * Loads the experiment's prerequisite spec, threshold type and minimum score into the fields
	 * used by the two list queries, and shows them. A null spec or type is displayed as NONE,
	 * while the field keeps the null. It needs a selected experiment.
	 */
	public void refreshPreReq() throws RemoteException, SQLException {
		String experimentId = jComb_ExperimentIds.getSelectedItem().toString();		
		preSFECspec = ccmInterface.dbSFE_getPreSpec(experimentId);
		thresholdtype = ccmInterface.dbSFE_getThresholdType(experimentId);
		minscore = ccmInterface.dbSFE_getThreshold(experimentId);
		if( preSFECspec == null ) {
			jL_preSFECspec.setText("NONE");
		}
		else
			jL_preSFECspec.setText(preSFECspec);
		if( thresholdtype == null ) {
			jL_thresholdtype.setText("NONE");
		}
		else
			jL_thresholdtype.setText(thresholdtype);
		jL_minscore.setText((new Integer(minscore)).toString());
	}
	
	/**
	 * Inserts a copy of str into lm in ascending String.compareTo order, using the same binary
	 * search as insertplayer. Example: with a and c in the model, comparing b with a moves head to
	 * 1, and b<c places it at index 1.
	 */
	public void insert(String str, DefaultListModel lm) //use binary search to insert a tuple in order
	{ 
		  int tail = lm.getSize() - 1; 
		  if (tail < 0) {lm.addElement(new String(str)); return; }
	  
		  int head = 0; 
		  int middle;
		  while (tail > head)	  
		  { 
			  middle = (head + tail)/2; 
			  if (str.compareTo(lm.elementAt(middle).toString()) > 0)
				  head = middle+1;
			  else tail = middle-1; 
		  } 
	  
		  if (str.compareTo(lm.elementAt(head).toString()) < 0) lm.add(head, new String(str)); 
		  else lm.add(head+1, new String(str)); 
	}	
	
	/**
	 * Refreshes the Unassigned Teams and Assigned Teams lists and their counts for the selected
	 * experiment, querying each condition once per list. Entries use the condition id:team id form
	 * that setplayerlist later splits apart.
	 */
	public void setteam() throws RemoteException, SQLException, MalformedURLException, NotBoundException
	{
		if (jComb_ExperimentIds.getSelectedIndex() == -1)
			return;
        String experimentId = jComb_ExperimentIds.getSelectedItem().toString();
        java.util.Vector<String> conditionIds = ccmInterface.dbSFEC_getAllConditionIdsWithinAnExperiment(experimentId);
		
		// here handle team into jL_UnAssingedTeams
		java.util.Vector<String> teams = new java.util.Vector<String>(1); // entries are "condition id:team id"

		for (String conditionId : conditionIds)
		{
        	java.util.Vector<Integer> teamIds = ccmInterface.getUnassignedTeam_FromNonInstanceableObjects(experimentId, conditionId);
			for (int teamID : teamIds)
			{
				teams.add(new String(conditionId + ":" + ((Integer)teamID).toString()));
			}
		}
		
		jL_UnAssignedTeams.setListData(teams);
		jL_teamnum.setText((new Integer(teams.size())).toString());
		
		// here handle team into jL_AssignedTeam
		java.util.Vector<String> assignedteams = new java.util.Vector<String>(1);
		
		for (String conditionId : conditionIds)
		{
			java.util.Vector<Integer> teamIds = ccmInterface.dbSFECTeam_getAssignedTeam(experimentId, conditionId);
			for (int teamID : teamIds)
				assignedteams.add(new String(conditionId + ":" + ((Integer)teamID).toString()));
		}
		
		jL_AssignedTeams.setListData(assignedteams);
		jL_assignedteamnum.setText((new Integer(assignedteams.size())).toString());
	}
	
	/**
	 * Order matters: setQUplayers fills V_player, and setunassignedTeams sizes unlimited
	 * conditions from V_player's count. PlayerIntoTeam then consumes both and writes the filled
	 * teams, and setteam reloads the team lists from the database.
	 */
	void randomassign() throws RemoteException, SQLException, MalformedURLException, NotBoundException {
		Log.info("Randomly assign players to teams!");
		
		setQUplayers();
		setunassignedTeams();
		PlayerIntoTeam();
		setteam();
	}
	
	/**
	 * Tallies V_player by preassigned group into V_group, creating a counter the first time a
	 * group id appears. PlayerIntoTeam relies on each count matching the players of that group
	 * still in V_player.
	 */
	void groupcount() {
		V_group.clear();
		
		for (RAplayer player : V_player) 
		{
			int gid = player.getgroup();
			int index;
			index = indexofVgroup(gid);
			Countgroup cg;
			if (index != -1) cg = (Countgroup)V_group.elementAt(index);
			else 
			{
				cg = new Countgroup(gid);
				insertGroup(cg);
			}
				cg.inc();
		}
	}
	
	/**
	 * Places cg before the first entry with a smaller group id, so V_group stays in descending id
	 * order; with ids 5 and 3 present, id 4 goes to index 1. If no smaller id exists, cg is
	 * appended.
	 */
	void insertGroup(Countgroup cg)
	{
		// get its group id and insert at a proper place
		int i = 0;
		for (Countgroup cgp : V_group) 
		{
			if (cgp.getgroupid() < cg.getgroupid())
			{
				V_group.add(i, cg);
				return;
			}
			i++;
		}
		V_group.add(cg);
	}
	
	/**
	 * Linear search for the counter of a group id, returning its index or -1 when absent.
	 */
	int indexofVgroup(int gid) {
		int result = -1;
		int i = 0;
		for (Countgroup cg : V_group) {
			if (gid == cg.getgroupid()) return i;
			i++;
		}
		return -1;
	}
	
	/**
	 * Fills teams in V_team order until players run out, never mixing preassigned groups in one
	 * team. For each team it scans V_player in key order for the first player whose group still
	 * has at least the team size left. It reserves that many from the group's count and moves that
	 * many of the group's players, earliest keys first, into the team. A team with no large enough
	 * group stays unfilled; for example, with team size 3, a group of 2 is skipped and a group of
	 * 4 drops to 1.
	 */
	void PlayerIntoTeam() throws RemoteException, SQLException, MalformedURLException, NotBoundException {
		System.out.println("Fill players into teams!");
		
		groupcount();
		
		int teamindex = 0;
		int numteam = V_team.size();
		int numplayer;
		int i = 0;
		for (teamindex=0; teamindex < numteam && V_player.size() > 0; teamindex++) 
		{
			numplayer = V_player.size();
			RAteam team = (RAteam)V_team.elementAt(teamindex);
			int teamsize = team.getTeamSize();
			
			// see if we can find a big group here
			boolean foundgroup = false;
			i = 0;
			int cpindex = -1, gid = -1;
			
			while (!foundgroup && i < numplayer) 
			{
				gid = ((RAplayer)V_player.elementAt(i)).getgroup();
				cpindex = indexofVgroup(gid);
				// cpindex is never -1 here, because groupcount made a counter for every player's
				// group.
				if (((Countgroup)V_group.elementAt(cpindex)).getnumplayer() >= teamsize) foundgroup = true;
				i++;
			}
			
			if (foundgroup)
			{
				((Countgroup)V_group.elementAt(cpindex)).minus(teamsize); // occupy some players

				// The count reserved above means at least teamsize players of this group remain in
				// V_player, so the search below finds one each time.
				for (int j=0; j<teamsize; j++) 
				{
					i = 0;
					boolean foundplayer = false;
					RAplayer player;
					while (!foundplayer) 
					{
						player = (RAplayer)V_player.elementAt(i);
						if (player.getgroup() == gid) foundplayer = true;
						else i++;
					}
					player = (RAplayer)V_player.elementAt(i);
					String userid = player.getUserID();
					team.addmember(userid);
					
					// Removing the player keeps it from being placed twice and keeps V_player in
					// step with the reduced group count.
					V_player.removeElementAt(i);
				
					//delete this player from UnassignedQaulifiedPlayerlistmodel
					boolean found;
					found = false;
					// Removes the first list entry equal to the user id, so the on-screen
					// unassigned list shrinks as players are placed.
					for (int k=0; !found && k<UnassignedQaulifiedPlayerlistmodel.getSize(); k++)
						if (userid.compareTo(((String)UnassignedQaulifiedPlayerlistmodel.getElementAt(k))) == 0) 
						{
							found = true;
							UnassignedQaulifiedPlayerlistmodel.removeElementAt(k);
						}	
				}				
			}				
		}
		// Writes only after every team has been processed.
		writeSFECTeam();
	}
	
	/**
	 * Stores each team that RAteam reports as assigned. The team size must equal the number of
	 * subject abstract players in the condition spec; otherwise a conflict message is printed and
	 * nothing is written for that team. For a matching team, each agent abstract player gets an
	 * account under a name from createAgentNameList and is inserted into the team. Member j is
	 * then inserted under subject abstract player j, so members pair with roles in the order they
	 * were drawn.
	 */
	public void writeSFECTeam() throws RemoteException, SQLException, MalformedURLException, NotBoundException
	{
		System.out.println("Write assignment into SFECTeam");
		int numteam = V_team.size();
		for (int i=0; i<numteam; i++) 
		{
			RAteam team = (RAteam)V_team.elementAt(i);
			if (team.assigned() == true)// only write when all spots in a team are filled
			{
				int teamsize = team.getTeamSize();
				String experimentId = team.getSFE();
				String conditionId = team.getSFEC();
				String conditionSpecificationId = ccmInterface.dbSFEC_getConditionSpecificationId(experimentId, conditionId);
				java.util.Vector<String> V_abstractplayer = ccmInterface.dbSessionAgentSeqSpec_getListOf_AbstractPlayer_SUBJECTS(conditionSpecificationId);
				if (teamsize == V_abstractplayer.size())
				{
					int sfecins = team.getTeamNum();
					//create agents
					java.util.Vector<String> V_abstractplayerAgent = ccmInterface.dbSessionAgentSeqSpec_getListOf_AbstractPlayer_AGENTS(conditionSpecificationId);
					// Names are read by the same index as the agent list, so this list must be at
					// least as long.
					java.util.Vector<String> V_AgentName = ccmInterface.createAgentNameList(experimentId, conditionId, V_abstractplayerAgent, sfecins);
					for (int k = 0; k<V_abstractplayerAgent.size(); k++){
						String agent = V_AgentName.elementAt(k).toString();
						ccmInterface.createAgentAccount(agent);//create the agent's user account
						ccmInterface.dbSFECTeam_INSERT_assignPlayer(experimentId, conditionId, sfecins, V_abstractplayerAgent.elementAt(k).toString(), agent);//add agent to the team
					}
					//create players in the team
					for (int j=0; j<teamsize; j++) 
					{					
						String userid = team.getmember(j);
						String abstractplayer = (String)V_abstractplayer.elementAt(j);
						ccmInterface.dbSFECTeam_INSERT_assignPlayer(experimentId, conditionId, sfecins, abstractplayer, userid);
					}
				}
				else{
					System.out.println("There is some conflict in SFEC Specification relating with team size and abstract player");
				}
			}
		}
	}
	
	/**
	 * Reloads the player lists and team lists for the selected experiment and empties the
	 * team-member list, doing nothing without a selection. The prerequisite fields are used as
	 * they stand.
	 */
	void refresh() throws RemoteException, SQLException, MalformedURLException, NotBoundException {
		if (jComb_ExperimentIds.getSelectedIndex() == -1)
			return;
		setUnassignedQualifiedUserlist();
		setUnqualifiedUserlist();
		jL_AssignedTeams.removeAll();
		// Empties the Players in a team list; setteam below replaces both team lists.
		jL_PlayersInaTeam.setListData(new java.util.Vector());
		setteam();
	}
	
	/**
	 * Bound to the button labelled OK; it closes and releases this window.
	 */
	void jB_Cancel_actionPerformed(ActionEvent e) {
		dispose();
	}
	
	void jB_Random_actionPerformed(ActionEvent e) throws RemoteException, SQLException, MalformedURLException, NotBoundException {
		randomassign();
	}
	
	void jB_Refresh_actionPerformed(ActionEvent e) throws RemoteException, SQLException, MalformedURLException, NotBoundException {
		refresh();
	}
	
	JList jL_AssignedTeams = new JList();
	JList jL_UnQualifiedPlayers = new JList();
	/**
	 * Built on the shared list model, so it shows whatever that model holds.
	 */
	JList jL_UnassignedQualifiedPlayers = new JList(UnassignedQaulifiedPlayerlistmodel);
	JList jL_UnAssignedTeams = new JList();
	JList jL_PlayersInaTeam = new JList();
	JLabel jL_UnassignedQualifiedPlayernum = new JLabel();	
	JLabel jL_UnQualifiedPlayernum = new JLabel();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel jL_selectednum1 = new JLabel();
	JLabel jL_teamnum = new JLabel();
	JLabel jL_playnum = new JLabel();
	JLabel jL_preSFECspec = new JLabel();
	JLabel jL_thresholdtype = new JLabel();
	JLabel jL_minscore = new JLabel();
	JLabel jL_assignedteamnum = new JLabel();
	JButton jB_Random = new JButton();
	JButton jB_Refresh = new JButton();
	JButton jB_Cancel = new JButton();
	JComboBox jComb_ExperimentIds = new JComboBox();	
	JScrollPane jScrollPane1 = new JScrollPane();
	JScrollPane jScrollPane2 = new JScrollPane();
	JScrollPane jScrollPane3 = new JScrollPane();
	JScrollPane jScrollPane4 = new JScrollPane();
	JScrollPane jScrollPane5 = new JScrollPane();

	/**
	 * Lays out every component at fixed pixel positions with a null layout and wires the
	 * listeners. It then sizes the window to 771 by 490, centres it on the screen and fills the
	 * experiment combo last.
	 */
	private void jbInit() throws RemoteException, SQLException {
		this.getContentPane().setLayout(null);
		
        jL_UnassignedQualifiedPlayers.setBackground(new Color(255, 255, 225));
		
        jComb_ExperimentIds.setBackground(UIManager.getColor("info"));
        jComb_ExperimentIds.setBounds(new Rectangle(180, 68, 125, 21));
        // Registered before setExperimentIds_Combo runs at the end, so selecting the first
        // experiment there fires item events to this listener.
        jComb_ExperimentIds.addItemListener(new RandomUserAssignFrame_jComb_SFEID_ItemListener(this));
        jL_UnAssignedTeams.setBackground(new Color(255, 255, 225));
        jL_PlayersInaTeam.setBackground(new Color(255, 255, 225));
        // Font style 1 is bold.
        jB_Random.setFont(new Font("Dialog", 1, 12));
        jB_Random.setForeground(Color.red);
        jB_Random.setText("Random");
        jB_Random.setBounds(new Rectangle(107, 417, 85, 27));
        jB_Random.addActionListener(new RandomUserAssignFrame_jB_Random_actionAdapter(this));
        jB_Refresh.setFont(new Font("Dialog", 1, 12));
        jB_Refresh.setForeground(Color.red);
        jB_Refresh.setText("Refresh");
        jB_Refresh.setBounds(new Rectangle(356, 417, 79, 27));
        jB_Refresh.addActionListener(new RandomUserAssignFrame_jB_Refresh_actionAdapter(this));
        jB_Cancel.setBounds(new Rectangle(600, 417, 85, 27));
        jB_Cancel.addActionListener(new RandomUserAssignFrame_jB_Cancel_actionAdapter(this));
        jB_Cancel.setText("OK");
        jB_Cancel.setForeground(Color.red);
        jB_Cancel.setActionCommand("");
        jB_Cancel.setFont(new Font("Dialog", 1, 12));
        this.setTitle("Randomly assign qualified players to Experiment Condition");
        jLabel1.setFont(new Font("Dialog", 1, 12));
        jLabel1.setForeground(Color.blue);
        jLabel1.setText("Prerequsite SFEC Spec.");
        jLabel1.setBounds(new Rectangle(423, 33, 137, 17));
        jLabel2.setFont(new Font("Dialog", 1, 12));
        jLabel2.setForeground(Color.blue);
        jLabel2.setText("Prerequsite Threshold Type");
        jLabel2.setBounds(new Rectangle(410, 73, 159, 17));
        jLabel3.setFont(new Font("Dialog", 1, 12));
        jLabel3.setForeground(Color.blue);
        jLabel3.setText("Prerequsite Score");
        jLabel3.setBounds(new Rectangle(431, 107, 107, 17));
        jLabel4.setFont(new Font("Dialog", 1, 12));
        jLabel4.setForeground(Color.blue);
        jLabel4.setText("SF Experiment");
        jLabel4.setBounds(new Rectangle(64, 74, 90, 17));
        jLabel6.setFont(new Font("Dialog", 1, 12));
        jLabel6.setForeground(Color.blue);
        jLabel6.setText("Unqualified");
        jLabel6.setBounds(new Rectangle(33, 140, 70, 17));        
        jL_UnassignedQualifiedPlayernum.setFont(new Font("Dialog", 1, 12));
        jL_UnassignedQualifiedPlayernum.setForeground(Color.red);
        jL_UnassignedQualifiedPlayernum.setBounds(new Rectangle(214, 160, 48, 17));
        jLabel8.setFont(new Font("Dialog", 1, 12));
        jLabel8.setForeground(Color.blue);
        jLabel8.setText("Unassigned Teams");
        jLabel8.setBounds(new Rectangle(325, 140, 109, 17));
        jLabel9.setFont(new Font("Dialog", 1, 12));
        jLabel9.setForeground(Color.blue);
        jLabel9.setText("Players in a team");
        jLabel9.setBounds(new Rectangle(628, 142, 101, 17));
        jL_selectednum1.setBounds(new Rectangle(178, 140, 126, 17));
		jL_selectednum1.setText("Unassigned Qualfied");
		jL_selectednum1.setForeground(Color.blue);
		jL_selectednum1.setFont(new Font("Dialog", 1, 12));
        jL_teamnum.setForeground(Color.red);
        jL_teamnum.setBounds(new Rectangle(367, 163, 41, 17));
        jL_playnum.setForeground(Color.red);
        jL_playnum.setBounds(new Rectangle(662, 160, 48, 17));
        jL_preSFECspec.setFont(new Font("SansSerif", 1, 14));
        jL_preSFECspec.setForeground(Color.red);
        jL_preSFECspec.setBounds(new Rectangle(581, 33, 110, 17));
        jL_thresholdtype.setFont(new Font("SansSerif", 1, 14));
        jL_thresholdtype.setForeground(Color.red);
        jL_thresholdtype.setBounds(new Rectangle(582, 72, 95, 20));
        jL_minscore.setFont(new Font("SansSerif", 1, 14));
        jL_minscore.setForeground(Color.red);
        jL_minscore.setBounds(new Rectangle(582, 104, 105, 20));
        jL_AssignedTeams.setBackground(new Color(255, 255, 225));
        // Mode 0 is single selection, so setplayerlist always reads exactly one selected team.
        jL_AssignedTeams.setSelectionMode(0);
        jL_assignedteamnum.setBounds(new Rectangle(509, 160, 41, 17));
        jL_assignedteamnum.setForeground(Color.red);
        jLabel10.setBounds(new Rectangle(475, 140, 117, 17));
        jLabel10.setText("Assigned Teams");
        jLabel10.setForeground(Color.blue);
        jLabel10.setFont(new Font("Dialog", 1, 12));
        jScrollPane1.setBounds(new Rectangle(30, 179, 125, 199));
        jL_UnQualifiedPlayers.setBackground(new Color(255, 255, 225));
        jScrollPane2.setBounds(new Rectangle(177, 180, 124, 198)); 
        jScrollPane3.setBounds(new Rectangle(322, 181, 126, 196));
        jScrollPane4.setBounds(new Rectangle(621, 181, 128, 196));
        jScrollPane5.setBounds(new Rectangle(470, 181, 126, 197));
        jL_UnQualifiedPlayernum.setForeground(Color.red);
        jL_UnQualifiedPlayernum.setBounds(new Rectangle(68, 159, 38, 17));
		this.getContentPane().add(jL_preSFECspec, null);
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(jLabel2, null);
		this.getContentPane().add(jL_thresholdtype, null);
		this.getContentPane().add(jLabel10, null);
		this.getContentPane().add(jL_teamnum, null);
		this.getContentPane().add(jL_minscore, null);
		this.getContentPane().add(jLabel3, null);
		this.getContentPane().add(jLabel9, null);
		this.getContentPane().add(jL_assignedteamnum, null);
		this.getContentPane().add(jScrollPane1, null);
		this.getContentPane().add(jScrollPane2, null);
		this.getContentPane().add(jScrollPane3, null);	
		this.getContentPane().add(jScrollPane4, null);
		this.getContentPane().add(jScrollPane5, null);
		this.getContentPane().add(jB_Refresh, null);
		this.getContentPane().add(jB_Cancel, null);
		this.getContentPane().add(jB_Random, null);		
		this.getContentPane().add(jComb_ExperimentIds, null);
		this.getContentPane().add(jLabel4, null);
		this.getContentPane().add(jLabel6, null);
		this.getContentPane().add(jL_selectednum1, null);
		this.getContentPane().add(jL_UnassignedQualifiedPlayernum, null);
		this.getContentPane().add(jL_playnum, null);
		this.getContentPane().add(jLabel8, null);
		this.getContentPane().add(jL_UnQualifiedPlayernum, null);
		jScrollPane5.getViewport().add(jL_AssignedTeams, null);
		jScrollPane4.getViewport().add(jL_PlayersInaTeam,  null);
		jScrollPane3.getViewport().add(jL_UnAssignedTeams, null);
		jScrollPane2.getViewport().add(jL_UnassignedQualifiedPlayers, null);		
		jScrollPane1.getViewport().add(jL_UnQualifiedPlayers, null);
		
		ListSelectionModel assignedteams_ListSelectionModel = jL_AssignedTeams.getSelectionModel();
		assignedteams_ListSelectionModel.addListSelectionListener(new assignedteams_ListSelectionListener(this));

		this.setSize(new Dimension(771, 490));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// Only the copy used for centring is clamped; the window keeps its size, so a frame larger
		// than the screen is placed at the top-left corner.
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		this.setResizable(false);
		setExperimentIds_Combo();
	}

}
