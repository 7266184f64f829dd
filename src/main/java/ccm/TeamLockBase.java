package ccm;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

public class TeamLockBase {
    
	private final Boolean lock = new Boolean(false);     // lock used to synchronize access to teamList
	private final Hashtable<UserInterface,Boolean> teamList = new Hashtable<UserInterface,Boolean>();
	Vector<UserInterface> TeamMembersList;
	
	public TeamLockBase(Vector<UserInterface> MemberList) {
		TeamMembersList = MemberList;
		reset(TeamMembersList);
	}
	
	private void reset(Vector<UserInterface> MemberList){
		// create the lock table
		for (int i=0; i < MemberList.size(); i++) {
			UserInterface userid = MemberList.elementAt(i);
			teamList.put(userid, new Boolean(false));
		}
		
	}
	
	// pauses current thread until all people have entered this call -- call is not reusable
	protected void waitUntilAllLoggedIn(Vector<UserInterface> userIdList) {
		
		// get lock
		synchronized(lock) {
			try {
				recordReady(userIdList);
				
				while(!teamLoggedIn()) {
					lock.wait();
				}
			} catch (Exception e) {e.printStackTrace();}
			lock.notifyAll();
		}
	}
	
	// records that a user has entered this locking phase
	protected void recordUsersReady(Vector<UserInterface> userIdList) throws RemoteException {
	    	
		// get lock
		synchronized(lock) {
			recordReady(userIdList);
			lock.notifyAll();
		}
	}
	
	private void recordReady(Vector<UserInterface> userIdList) throws RemoteException {
		for (UserInterface user : userIdList) {
			
			if (teamList.containsKey(user)) {
				teamList.put(user, new Boolean(true));
			}
			else {
				System.out.println("Error -- Invalid userId in userIdList -- TeamLockBase class, user = " + user.getId());
				lock.notifyAll();
			}
		}
	}
	
	protected boolean allRegistered() {
		synchronized(lock) {
			return teamLoggedIn();
		}
	}
	
	private boolean teamLoggedIn(){
		return !teamList.containsValue(new Boolean(false));
	}
	
	protected Hashtable<UserInterface,Boolean> getList() {
		synchronized(lock) {
			return teamList;
		}
	}
	
}
