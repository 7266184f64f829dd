/*
 * Coordinates a team's members through seven numbered phases, each backed by its own TeamLockBase
 * table that marks which roster members have reached it. Callers either mark themselves without
 * blocking (recordUsersReady), mark and block until the whole roster is marked
 * (waitUntilAllReady), or poll (allRegistered). A quit marks the quitter in its phase, and for
 * phases 1, 2, 3 and 6 in every later phase up to 7, so teammates waiting there can pass. reset is
 * a two-step rendezvous on phases 6 and 7. After it, one caller rebuilds all seven tables and sets
 * whether a new trial may start.
 */
package ccm;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import pvm.BooleanLock;

public class TeamLock extends UnicastRemoteObject implements TeamLockInt{

	private static final long serialVersionUID = 1L;  
    /**
     * Set by recordQuit and cleared only by resetObj, so it stays true from any quit until the
     * phase tables are rebuilt.
     */
    private boolean quit = false;
	/**
	 * Monitor shared by reset and recordQuit; it is created with new, so it is a distinct object
	 * and not the shared Boolean.FALSE constant that unrelated code could also lock on.
	 */
	private final Boolean lock = new Boolean(false);
	ConditionInterface condition;
	/**
	 * Team roster; the one-slot Vector is replaced in the constructor, and every rebuild uses this
	 * list rather than the list a caller passes in.
	 */
	Vector<UserInterface> TeamMembersList = new Vector<UserInterface>(1);
	/**
	 * One table per phase, lock1 for phase 1 through lock7 for phase 7; resetObj replaces all
	 * seven together.
	 */
	private TeamLockBase lock1;
	private TeamLockBase lock2;
	private TeamLockBase lock3;
	private TeamLockBase lock4;
	private TeamLockBase lock5;
	private TeamLockBase lock6;
	private TeamLockBase lock7;
	
	/**
	 * Whether the team may start a new trial; it starts true, each resetObj rewrites it and
	 * okToStartTrial reads it.
	 */
	private final BooleanLock teamLoginOk = new BooleanLock(true);
	
	/**
	 * Loads the roster for teamID, then builds the seven phase tables with a trial start allowed.
	 */
	public TeamLock(int teamID, ConditionInterface SFECman) throws RemoteException, SQLException, MalformedURLException, NotBoundException{
		this.condition = SFECman;
		TeamMembersList = SFECman.getTeamMembers(teamID);

		resetObj(TeamMembersList, true);
		
	}
	
	/**
	 * Each new TeamLockBase starts with every member unmarked, so all phases begin empty;
	 * notifyAll needs the monitor of teamLoginOk, hence the synchronized block.
	 */
	private void resetObj(Vector<UserInterface> IdList, boolean newTrialOk){
		System.out.println("reset teamLock object occurring");
		lock1 = new TeamLockBase(IdList);
		lock2 = new TeamLockBase(IdList);
		lock3 = new TeamLockBase(IdList);
		lock4 = new TeamLockBase(IdList);
		lock5 = new TeamLockBase(IdList);
		lock6 = new TeamLockBase(IdList);
		lock7 = new TeamLockBase(IdList);
		
		quit = false;
		
		teamLoginOk.setValue(newTrialOk);
		
		synchronized (teamLoginOk) {
			teamLoginOk.notifyAll();
		}
	}
	
	public boolean okToStartTrial(){
		boolean loginOk;
		
		synchronized (teamLoginOk) {
			loginOk = teamLoginOk.getValue();
		}
		return loginOk;
	}
	
	public void reset(Vector<UserInterface> IdList, boolean newTrialOk) throws RemoteException{
		boolean todo = true;
		
		System.out.println("user = " + IdList.elementAt(0) + " has entered reset, newTrialOk = " + newTrialOk);
		
		synchronized(lock) {
			lock6.recordUsersReady(IdList);
			
			if (!lock6.allRegistered()) {
				todo = false;
				try {  // wait until everybody has entered lock6 -- use "while" in case of interrupt
					while (!lock6.allRegistered()) {
						System.out.println("user = " + IdList.elementAt(0) + " is about to lock in reset");
						lock.wait();
					}
				} catch (Exception e) {e.printStackTrace();}
			}
			System.out.println("user = " + IdList.elementAt(0) + " out of reset while loop -- todo = " + todo);
			// Wakes callers still in the loop above so they re-check phase 6 and leave it.
			lock.notifyAll();
		}
		
		// wait until everyone has also reached phase 7 before resetting
		lock7.waitUntilAllLoggedIn(IdList);
		
		if (todo) {
			System.out.println("user " + IdList.elementAt(0) + " about to reset -- newTrialOk = " + newTrialOk);
			resetObj(TeamMembersList, newTrialOk);
		}
	}
	
    private void recordQuit(Vector<UserInterface> userIdList, int phase) throws RemoteException {
    	
    	System.out.println("user = " + userIdList.elementAt(0) + " has entered recordQuit, phase = " + phase);
    	
        synchronized(lock) {
        	quit = true;
        	
        	// falls through: quitting on phase 1, 2, 3 or 6 also marks the following phases up to 7
        	switch(phase) {
	        	case 1:
	        		lock1.recordUsersReady(userIdList);
	        	case 2:
	        		lock2.recordUsersReady(userIdList);
	        	case 3:
	        		lock3.recordUsersReady(userIdList);
	        	case 6:
	        		lock6.recordUsersReady(userIdList);
	        	case 7:
	        		lock7.recordUsersReady(userIdList);
	        	break;
	        	
	        	// Quitting in phase 4 or 5 marks only that phase; a phase outside 1–7 sets quit
	        	// and marks nothing.
	        	case 4:
	        		lock4.recordUsersReady(userIdList);
	        		break;
	        	
	        	case 5:
	        		lock5.recordUsersReady(userIdList);
	        		break;
        	}
        }
    }
      
    // records that the user quit in the given phase
    public void signalQuit(Vector<UserInterface> userIdList, int phase) throws RemoteException {

    	System.out.println("user = " + userIdList.elementAt(0) + " has entered signalQuit, phase = " + phase);
    	
    	// The marks go in first so the phase 6 check below counts this quitter.
    	recordQuit(userIdList, phase);
		
        if (lock6.allRegistered()) {  	// reset once every member is recorded in phase 6
        	resetObj(TeamMembersList, true);
        }
    }
      
    // for team login only -- can just compare phases directly
    public synchronized void signalQuitLogin(Vector<UserInterface> userIdList, int phaseA, int phaseB) throws RemoteException {

    	System.out.println("user = " + userIdList.elementAt(0) + " has entered signalQuitLogin, phaseA = " + phaseA);
    	
    	recordQuit(userIdList, phaseA);
    	
    	// Example: with phaseA 1 and phaseB 2, the rebuild happens only when each member's phase 1
    	// mark matches their phase 2 mark; one member marked in only one of them prevents it.
    	if (areEqual(phaseA, phaseB)) {
    		resetObj(TeamMembersList, true);
    	}
    }
    
    public boolean someoneQuit(){
    	return quit;
    }
    
    // records that the users have entered the given locking phase -- returns immediately
    public synchronized void recordUsersReady(Vector<UserInterface> userIdList, int phase) throws RemoteException {

    	System.out.println("user = " + userIdList.elementAt(0) + " has entered recordUsersReady, phase = " + phase);
    	
    	// A phase outside 1–7 is ignored; this never blocks, unlike waitUntilAllReady.
    	switch(phase) {
	    	case 1:
	    		lock1.recordUsersReady(userIdList);
	    		break;
	    	case 2:
	    		lock2.recordUsersReady(userIdList);
	    		break;
	    	case 3:
	    		lock3.recordUsersReady(userIdList);
	    		break;
	    	case 4:
	    		lock4.recordUsersReady(userIdList);
	    		break;
	    	case 5:
	    		lock5.recordUsersReady(userIdList);
	    		break;
	    	case 6:
	    		lock6.recordUsersReady(userIdList);
	    		break;
	    	case 7:
	    		lock7.recordUsersReady(userIdList);
	    		break;
    	}
    }

    public boolean allRegistered(int phase) {
    	System.out.println("user has entered allRegistered, phase = " + phase);
    	
    	switch(phase) {
	    	case 1:
	    		return lock1.allRegistered();
	    	case 2:
	    		return lock2.allRegistered();
	    	case 3:
	    		return lock3.allRegistered();
	    	case 4:
	    		return lock4.allRegistered();
	    	case 5:
	    		return lock5.allRegistered();
	    	case 6:
	    		return lock6.allRegistered();
	    	case 7:
	    		return lock7.allRegistered();
	    	// An unknown phase reports false rather than failing.
	    	default:
	    		return false;
    	}
    }

    /**
     * Walks the roster in order and stops at the first member whose marks differ between the two
     * phases; an empty roster counts as equal.
     */
    private boolean areEqual(int phaseA, int phaseB) {
    	
    	System.out.println("user has entered areEqual, phaseA = " + phaseA);
    	
    	Hashtable<UserInterface, Boolean> listA;  
    	Hashtable<UserInterface, Boolean> listB;
    	
    	listA = getList(phaseA);
    	listB = getList(phaseB);
    	// if one fails, no need to check other lists
    	for (int i=0; i<TeamMembersList.size(); i++) {
    		System.out.println("phase " + phaseA + " user " + TeamMembersList.elementAt(i) + "  " + listA.get(TeamMembersList.elementAt(i)));
    		System.out.println("phase " + phaseB + " user " + TeamMembersList.elementAt(i) + "  " + listB.get(TeamMembersList.elementAt(i)));
    		if (listA.get(TeamMembersList.elementAt(i)).booleanValue() != listB.get(TeamMembersList.elementAt(i)).booleanValue()) {
    			System.out.println("lists are not equal");
    			return false;
    		}
    	}
    	
		System.out.println("phase " + phaseA + " and phase " + phaseB + " are equal");
    	return true;
    }
    
    /**
     * Returns the phase's own table from TeamLockBase, not a copy, so later marks show through; a
     * phase outside 1–7 yields a new empty table.
     */
    private Hashtable<UserInterface, Boolean> getList(int phase) {

    	Hashtable<UserInterface, Boolean> list = new Hashtable<UserInterface, Boolean>();

    	switch(phase) {
    		case 1:
    			list = lock1.getList();
    			break;
    		case 2:
    			list = lock2.getList();
    			break;
    		case 3:
    			list = lock3.getList();
    			break;
    		case 4:
    			list = lock4.getList();
    			break;
    		case 5:
    			list = lock5.getList();
    			break;
    		case 6:
    			list = lock6.getList();
    			break;
    		case 7:
    			list = lock7.getList();
    			break;	
    	}
    	
    	return list;
    }
    
    // pauses current thread until all people have entered this call -- call is not reusable
    public void waitUntilAllReady(Vector<UserInterface> userIdList, int phase) {

    	System.out.println("user = " + userIdList.elementAt(0) + " has entered waitUntilAllReady, phase = " + phase);
    	
    	// The caller is marked in that phase and blocks until every member is marked; a phase
    	// outside 1–7 returns at once without marking or blocking.
    	switch(phase) {
    		case 1:
    			lock1.waitUntilAllLoggedIn(userIdList);
    			break;
    		case 2:
    			lock2.waitUntilAllLoggedIn(userIdList);
    			break;
    		case 3:
    			lock3.waitUntilAllLoggedIn(userIdList);
    			break;
    		case 4:
    			lock4.waitUntilAllLoggedIn(userIdList);
    			break;
    		case 5:
    			lock5.waitUntilAllLoggedIn(userIdList);
    			break;
    		case 6:
    			lock6.waitUntilAllLoggedIn(userIdList);
    			break;
    		case 7:
    			lock7.waitUntilAllLoggedIn(userIdList);
    			break;
    	}
    }
	
}
