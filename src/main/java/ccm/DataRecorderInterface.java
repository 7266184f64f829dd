package ccm;

import java.rmi.RemoteException;
import java.util.Vector;

import remoteregistry.Registerable;

/**
 * Remote interface of the data recorder.
 *
 */
public interface DataRecorderInterface extends Registerable {


    public void getRecorderLock() throws RemoteException;


    public void CloseInFile (String filename) throws RemoteException;

    public void CloseOutFile (String filename) throws RemoteException;

    /**
     *
     * @param LogMessage messages that are to be recorded
     */
    public void saveLogFile (Vector<String> LogMessage) throws RemoteException;

    /**
     *
     * @return the name of the replayed logfile
     */
    public String GetLogDes() throws RemoteException;

    /**
     *
     * @return the name of last closed logfile
     */
    public String SetLogDes() throws RemoteException;

    public String Read () throws RemoteException;
    public Vector<String> RetrieveLog (int currentLine) throws RemoteException;


    public boolean isPlaying() throws RemoteException;



    public boolean DoesLogfileExist (String playerId)throws RemoteException;

    /**
     *
     * @param playerId subject ID

     * @return whether recording can be started
     * @throws RemoteException
     */
    public boolean CreateInFile (String playerId) throws RemoteException;

    public boolean CreateOutFile (String playerId) throws RemoteException;
}
