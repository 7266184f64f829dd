package ccm;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface TeamLockInt extends Remote{

	public boolean okToStartTrial() throws RemoteException;
	
	// pauses current thread until all people have entered this call -- call is not reusable
	public void waitUntilAllReady(Vector<UserInterface> userIdList, int phase)throws RemoteException ;

	// records that the user quit in the given phase
	public void signalQuit(Vector<UserInterface> userIdList, int phase)throws RemoteException;

	// for team login only -- can just compare phases directly
	public void signalQuitLogin(Vector<UserInterface> userIdList, int phaseA, int phaseB) throws RemoteException;
	
	public boolean allRegistered(int phase) throws RemoteException;

	public boolean someoneQuit() throws RemoteException;
	
	// records that a user has entered this locking phase
	public void recordUsersReady(Vector<UserInterface> userIdList, int phase) throws RemoteException ;
	
	public void reset(Vector<UserInterface> IdList, boolean newTrialOk) throws RemoteException;

}
