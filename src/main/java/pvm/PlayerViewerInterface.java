/*
 * Declares the remote methods a player viewer offers over Java RMI. They push game state, string
 * and score vectors to the viewer, end the game with a table of named scores and a player flag,
 * and report the viewer's IP address. Every method can throw RemoteException.
 */
package pvm;

import java.io.IOException;
import java.net.UnknownHostException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.media.CannotRealizeException;
import javax.media.NoPlayerException;

import sf.packet.ScoreVector;
import sf.packet.StateVector;
import sf.packet.StringVector;

/** 
 * Remote interface of the player viewer.
**/
public interface PlayerViewerInterface extends Remote{
	
	public void pushVectors(StateVector vector, StringVector muVector,
			ScoreVector scoreVector) throws RemoteException;
	
	/**
	 * Besides the remote failure, callers must handle media player, I/O, SQL and interrupt
	 * exceptions raised by the viewer's end-of-game handling.
	 */
	public void EndGame(Hashtable<String, Number> hscore,
			boolean playerAvailable) throws RemoteException,
			InterruptedException, NoPlayerException,
			CannotRealizeException, IOException, SQLException;
	
	public String getIPAddress() throws RemoteException,UnknownHostException;
}
