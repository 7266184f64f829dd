/*
 * Saves what happened in one trial: it writes the game log, writes a histogram of tapper intervals
 * and stores score rows. The constructor binds the object in the RMI registry under the trial's
 * full id plus ".DR", and it names the log file after the trial's registry name plus ".gam". Write
 * is the main path. It writes the interval counts to a ".tap" file next to the log, copies every
 * line into the log, and then, because type is always "P", reads the last line as a score record
 * and inserts one Score row per user. saveLogFile wraps Write and always frees CCM.dataRecordLock,
 * the lock that getRecorderLock takes. The input and output stream fields are shared, so a Create
 * call must come before the matching Read or Close call.
 */
package ccm;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.util.Vector;

import remoteregistry.RemoteRMIRegistry;

import utilities.GarbageCollect;
import utilities.Log;
import utilities.SQLQueries;

public class DataRecorder extends UnicastRemoteObject implements
        DataRecorderInterface {

    private static final long serialVersionUID = 1L;
    /**
     * Source of the registry name, the user list and the key columns of every Score row.
     */
    private Trial trial;
    /**
     * Opened by CreateOutFile and reused by outputLogFile and CloseOutFile.
     */
    private DataOutputStream output;
    /**
     * Opened by CreateInFile and read by Read until CloseInFile.
     */
    private DataInputStream input;
    /**
     * Set once in the constructor; getTapFileName and RetrieveLog both derive from it.
     */
    private final String logfile;
    private final String type;
    /**
     * Snapshot filled by setUsers; dbScore_INSERT_writescore refreshes it before writing rows.
     */
    private Vector<UserInterface> users;

    public DataRecorder(Trial trial) throws RemoteException, MalformedURLException,
            NotBoundException, UnknownHostException {
        super();

        Log.info("Start DataRecorder for a trial");
        // trial must be assigned before rebind, because rebind reads getRegistryName, which reads
        // trial.
        this.trial = trial;
        type = "P";
        RemoteRMIRegistry.rebind(this);
        logfile = getLogFileName(trial);
    }

    /**
     * Lets other code work out a recorder's binding from a trial id alone; for example "E1.C2"
     * becomes "E1.C2.DR".
     */
    public static String getRegistryName(String fullID) {
        return fullID + ".DR";
    }

    public static String getRegistryName(TrialInterface trial)
            throws RemoteException {
        return getRegistryName(trial.getFullID());
    }

    @Override
    public String getRegistryName() throws RemoteException {
        // Delegates to the TrialInterface overload, so the name uses trial.getFullID(), not the
        // trial's registry name used for the log file.
        return getRegistryName(trial);
    }

    public void unbind() throws RemoteException, MalformedURLException,
            UnknownHostException, NotBoundException {
        RemoteRMIRegistry.unbind(this);
    }

    public String getLogFileName() {
        return logfile;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean isPlaying() {
        // Only the constructor sets type, and it sets "P", so this returns true and Write always
        // stores scores.
        return getType().equals("P");
    }

    public void setUsers() {
        // Copying means later changes to the trial's list don't change the set of users scored
        // here.
        users = copyVector(trial.getUserList());
    }

    @Override
    public void getRecorderLock() {
        // Must be paired with saveLogFile, whose finally block is the only place shown that frees
        // this lock.
        CCM.dataRecordLock.getLock();
    }

    private Vector<UserInterface> copyVector(Vector<UserInterface> v) {
        // A shallow copy: the same user references go into a new Vector, which grows past its
        // initial capacity of 1 as needed.
        Vector<UserInterface> result = new Vector<UserInterface>(1);
        for (UserInterface user : v) {
            result.add(user);
        }
        return result;
    }

    private String getTapFileName(String logfile) {
        int length = logfile.length();
        // Replaces the last three characters, so "T1.gam" becomes "T1.tap"; a name shorter than
        // three characters makes substring throw.
        String result = logfile.substring(0, length - 3) + "tap";
        System.out.println("Tapping file name = " + result);
        return result;
    }

    private String getLogFileName(Trial trial) throws RemoteException {
        return trial.getRegistryName() + ".gam";
    }

    public boolean DoesLogfileExist(String Logfile) throws RemoteException {
        File filename = new File(Logfile);
        // A directory with that name gives false, because the path must also be a regular file.
        return filename.exists() && filename.isFile();
    }

    /**
     * Creat input file to read
     * 
     * @param filename
     */
    public boolean CreateInFile(String filename) throws RemoteException {

        try {
            // If the FileInputStream constructor throws, input keeps its previous value, and the
            // false return is the only sign of failure.
            input = new DataInputStream(new FileInputStream(filename));
            return true;
        } catch (IOException e) {
            System.out.println("Failed to creat a new " + filename + "\n");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Close Input file
     * 
     * @param filename
     */
    public void CloseInFile(String filename) throws RemoteException {
        try {
            // filename is used only in the error message; whatever stream input holds is closed.
            input.close();
        } catch (IOException e) {
            System.out.println("Failed to close file " + filename + "\n");
            e.printStackTrace();
        }

    }

    /**
     * Create output file to write
     * 
     * @param filename
     * @return true if succeed creating a new file
     */
    public boolean CreateOutFile(String filename) throws RemoteException {

        try {
            // FileOutputStream truncates an existing file, so an earlier log with this name is
            // overwritten.
            output = new DataOutputStream(new FileOutputStream(filename));
            return true;
        } catch (IOException e) {
            System.out.println("Failed to creat a new " + filename + "\n");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * close output file
     * 
     * @param filename
     */
    public void CloseOutFile(String filename) throws RemoteException {

        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("Failed to close file " + filename + "\n");
        }
    }

    public String GetLogDes() throws RemoteException {
        // Reports free memory of this JVM in bytes, as a line of text for the log.
        return "ccm free memory =" + Runtime.getRuntime().freeMemory();
    }

    public String SetLogDes() throws RemoteException {
        return "";
    }

    /**
     * Linear scan of an ascending vector that stops at the first value not below dval. It returns
     * that position only if the value equals dval. For [0.1, 0.25, 0.5], 0.25 gives 1, 0.3 stops
     * at 0.5 and gives -1, and an empty vector gives -1.
     */
    private int locateindexofIntervals(Vector<Double> Intervals, double dval) {

        boolean stop;
        int i, num, index;

        num = Intervals.size();
        stop = num == 0 ? true : false;
        i = 0;
        index = -1;
        while (!stop) {
            double val = Intervals.elementAt(i).doubleValue();
            if (val < dval) {
                i++;
                if (i == num)
                    stop = true;
            } else {
                if (val == dval)
                    index = i;
                stop = true;
            }
        }

        return index;
    }

    /**
     * Returns the position of the first value not below dval, or the size if every value is below
     * it. For [0.1, 0.5], 0.25 gives 1 and 0.7 gives 2, and an empty vector gives 0. Inserting at
     * that position keeps the vector ascending.
     */
    private int insertindexofIntervals(Vector<Double> Intervals, double dval) {
        boolean stop;
        int i, num, index;

        num = Intervals.size();
        stop = num == 0 ? true : false;
        i = 0;
        index = 0;
        while (!stop) {
            double val = Intervals.elementAt(i).doubleValue();
            if (val < dval) {
                i++;
                if (i == num) {
                    stop = true;
                    index = num;
                }
            } else {
                index = i;
                stop = true;
            }
        }

        return index;

    }

    /**
     * Builds a histogram of tapper intervals. intervals stays ascending and numbers holds the
     * count at the same index, so both must always change together. Lines without "/^ Tapper", the
     * engine's log of a tapper's role operation, are ignored.
     */
    public void outputTapping(Vector<String> content) {
        String intvstr, linestr;
        String tapfile = getTapFileName(logfile);

        System.out.println("Output tapping information to file " + tapfile);

        Vector<Double> intervals = new Vector<Double>(1);
        Vector<Integer> numbers = new Vector<Integer>(1);

        int size = content.size();
        try {
            // Opened before the loop, so content with no tapper lines still produces an empty
            // ".tap" file.
            DataOutputStream tapoutput = new DataOutputStream(
                    new FileOutputStream(tapfile));
            int i;
            for (i = 0; i < size; i++) {

                linestr = content.elementAt(i);
                int index;
                index = linestr.indexOf("/^ Tapper");
                if (index != -1) {
                    // Skips the 9 characters of "/^ Tapper". The value is read between the first
                    // ',' and the first ']'. For example "/^ Tapper1:RecordTap[a,0.25] <12:560>"
                    // yields "0.25". With no ',' the value starts at the beginning.
                    linestr = linestr.substring(index + 9);
                    int startindexofdouble = linestr.indexOf(",") + 1;
                    int endindexofdouble = linestr.indexOf("]");
                    intvstr = linestr.substring(startindexofdouble,
                            endindexofdouble);
                    // A value that isn't a number throws NumberFormatException. The catch below
                    // doesn't take it, so it leaves this method and Write stops before the log is
                    // written.
                    Double intv = new Double(intvstr);

                    // Tapper values 0.25, 0.1, 0.25 leave intervals [0.1, 0.25] and numbers [1,
                    // 2]: the repeat only raises a count.
                    index = locateindexofIntervals(intervals, intv);
                    if (index != -1) {
                        int intnum = numbers.elementAt(index).intValue() + 1;
                        Integer num = new Integer(intnum);
                        numbers.setElementAt(num, index);
                    } else {
                        index = insertindexofIntervals(intervals, intv);
                        intervals.insertElementAt(intv, index);
                        Integer num = new Integer(1);
                        numbers.insertElementAt(num, index);

                    }
                }
            }
            // now write to file

            String line;
            for (i = 0; i < intervals.size(); i++) {
                // Each output line is the interval, two spaces, a tab and its count, such as "0.25
                // \t2", in ascending order of interval.
                line = intervals.elementAt(i).toString();
                line = line + "  "
                    + "\t" + numbers.elementAt(i).toString() + "\n";

                // writeBytes keeps only the low byte of each char.
                tapoutput.writeBytes(line);
            }

            tapoutput.close();
        } catch (IOException e) {
            System.out.println("Failed to close file " + tapfile + "\n");
            e.printStackTrace();
        }

    }

    public void saveLogFile(Vector<String> content) throws RemoteException {
        try {
            // Any exception from Write comes back as a RemoteException with the original as cause,
            // so remote callers see the failure.
            Write(content);
            content = null;
            GarbageCollect.collectGarbage();

        } catch (Exception e) {
            System.out.println("datarecorder exception: " + e.getMessage());
            e.printStackTrace();
            throw new RemoteException("datarecorder exception: " + e.getMessage(), e);
        } finally {
            // Runs on success and on failure alike, so a failed save still releases the lock taken
            // by getRecorderLock.
            CCM.dataRecordLock.freeLock();
        }

    }

    public void outputLogFile(Vector<String> content) {
        String str, outfile;

        System.out.println("\nStart Writing logfile!\n");
        outfile = logfile;

        try {
            // The boolean from CreateOutFile is not checked; the writes go to whatever stream
            // output holds.
            CreateOutFile(outfile);
            for (String element : content) {
                str = element;
                // Lines are written as they are, with no separator added, so each element must
                // carry its own line ending.
                output.writeBytes(str);
            }

            CloseOutFile(outfile);
        } catch (IOException e) {
            // A write failure is only printed. Write then goes on to store scores as if the log
            // had been written.
            System.out.println("Failed to write datalog file " + logfile + "\n");
            e.printStackTrace();
        }
    }

    public void Write(Vector<String> content) throws RemoteException,
            SQLException {

        // The order is the tap file, then the log, then the score. The score line must be the last
        // element, and empty content makes elementAt(-1) throw.
        outputTapping(content);
        outputLogFile(content);
        if (isPlaying()) {
            int size = content.size();
            String scorestring = content.elementAt(size - 1);
            dbScore_INSERT_writescore(scorestring);
        }
    }

    public String Read() throws RemoteException {
        String str = "";
        try {
            // Reads only the byte count available when the loop starts. Each byte becomes a char
            // from 0 to 255. An IOException gives "", the same result as an empty file.
            for (int i = 0, n = input.available(); i < n; i++) {

                char ch = (char) input.readUnsignedByte();
                str = str.concat(String.valueOf(ch));
            }

            return str;
        } catch (IOException e) {
            System.out.println("Failed to read \n");
            e.printStackTrace();

        }

        return "";
    }

    /**
     * Copies every line of the log to "comparelog.txt" in the working directory. It returns all
     * lines except sync lines whose cycle differs from nSynchCycleIntervals. On an IOException, it
     * returns the lines collected so far.
     */
    public Vector<String> RetrieveLog(int nSynchCycleIntervals) {
        String line;
        int nSynchCycle;
        Vector<String> result;

        result = new Vector<String>(1);

        try {

            System.out.println("Log file name = " + logfile);

            File in = new File(logfile);
            FileReader fr = new FileReader(in);
            BufferedReader br = new BufferedReader(fr);
            line = new String();
            File out = new File("comparelog.txt");
            FileWriter fw = new FileWriter(out);
            BufferedWriter bw = new BufferedWriter(fw);

            nSynchCycle = nSynchCycleIntervals;

            while ((line = br.readLine()) != null) {
                System.out.print(line);
                bw.write(line);
                bw.newLine();
                // For cycle 12, a line such as "/$ Sync <12>" is kept and "/$ Sync <13>" is
                // dropped; lines not starting with "/$" are always kept.
                if (isSynMessage(line)) {
                    if (isCycle(line, nSynchCycle))
                        result.add(line);
                } else {
                    result.add(line);
                }

            }

            bw.close();
            br.close();

        } catch (IOException e) {
            System.out.println(e);
            e.printStackTrace();
        }

        System.out.println("return vector size = " + result.size());

        return result;
    }

    public boolean isSynMessage(String msg) {
        return msg.trim().startsWith("/$");
    }

    public boolean isCycle(String msg, int cycle) {
        boolean result = false;
        // Takes the text from after the last '<' up to, but not including, the final character.
        // "/$ x <12>" gives "12". With no '<', the whole line minus its last character is parsed
        // and usually throws NumberFormatException.
        int sindex = msg.lastIndexOf('<') + 1;
        String cycstr = msg.substring(sindex, msg.length() - 1);

        int cyc = new Integer(cycstr).intValue();
        if (cyc == cycle) {
            result = true;
        }
        return result;

    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // String.valueOf turns null into the text "null", so a null id is stored as that word
        // rather than failing. "O'Neil" becomes "O''Neil".
        return String.valueOf(value).replace("'", "''");
    }

    // Accepts only a plain numeric literal for an unquoted SQL value
    private static String sqlNumber(String value) throws SQLException {
        // A value must pass both checks. parseDouble rejects "" and "abc". The character check
        // then rejects forms that parseDouble accepts, such as "NaN", "Infinity", "1d" and
        // "0x1p3", leaving only digits, sign, point and exponent.
        try {
            Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new SQLException("Invalid numeric score value: " + value);
        }
        for (char c : value.toCharArray()) {
            if ((c < '0' || c > '9') && "+-.eE".indexOf(c) < 0) {
                throw new SQLException("Invalid numeric score value: " + value);
            }
        }
        return value;
    }

    public void dbScore_INSERT_writescore(String scorestr)
            throws RemoteException, SQLException {
        String Total = "", Points = "", Velocity = "", Control = "", Speed = "", BonusIntervalCount = "", PointsBonusTakenCount = "", MissilesBonusTakenCount = "", ShipDamagedByFortressCount = "", ShipDamagedByMineCount = "", FortressDestroyedByTraineeCount = "", ShipWorldWrapCount = "", NormalGameTermination = "", VulnerResetCount = "", ResponseTimeInterval = "", FortressHitByMissleCount = "", DoubleShotCount = "", DistanceFromTarget = "", TargetsPassed = "";
        String TargetScore = "", SuccessfulStop = "", NumMissilesFired = "", BelowCritVelocity = "";
        int i, pos;

        // Refreshes the snapshot so one row is written for each user in the trial at scoring time.
        setUsers();

        int count = 2;
        // The first two characters are dropped whatever they are; trimming then removes spaces at
        // either end.
        String str = scorestr.substring(count);
        str = str.trim();

        System.out.println("Score string =" + str);
        i = pos = 0;

        // Each of the first twelve fields must be followed by a space. If the line ends sooner,
        // charAt throws StringIndexOutOfBoundsException.
        while (str.charAt(i) != ' ')
            i++;
        Total = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("Total = " + Total);
        while (str.charAt(i) != ' ')
            i++;
        Points = str.substring(pos, i);
        pos = i + 1;
        i++;

        System.out.println("Points = " + Points);
        while (str.charAt(i) != ' ')
            i++;
        Velocity = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("Velocity = " + Velocity);

        while (str.charAt(i) != ' ')
            i++;
        Control = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("Control = " + Control);

        while (str.charAt(i) != ' ')
            i++;
        Speed = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("Speed = " + Speed);

        while (str.charAt(i) != ' ')
            i++;
        BonusIntervalCount = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("BonusIntervalCount = " + BonusIntervalCount);

        while (str.charAt(i) != ' ')
            i++;
        PointsBonusTakenCount = str.substring(pos, i);
        pos = i + 1;
        i++;

        System.out.println("PointsBonusTakenCount = " + PointsBonusTakenCount);

        while (str.charAt(i) != ' ')
            i++;
        MissilesBonusTakenCount = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out
                .println("MissilesBonusTakenCount = " + MissilesBonusTakenCount);

        while (str.charAt(i) != ' ')
            i++;
        ShipDamagedByFortressCount = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("ShipDamagedByFortressCount = "
                + ShipDamagedByFortressCount);

        while (str.charAt(i) != ' ')
            i++;
        ShipDamagedByMineCount = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("ShipDamagedByMineCount = " + ShipDamagedByMineCount);

        while (str.charAt(i) != ' ')
            i++;
        FortressDestroyedByTraineeCount = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("FortressDestroyedByTraineeCount = "
                + FortressDestroyedByTraineeCount);

        while (str.charAt(i) != ' ')
            i++;
        ShipWorldWrapCount = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("ShipWorldWrapCount = " + ShipWorldWrapCount);

        // From here on, the scan stops at the end of the line, which lets the last field end
        // without a trailing space. Even so, all 23 fields must be present: if the line ends
        // early, pos passes the length and the next substring throws. Two spaces in a row give an
        // empty field, which sqlNumber rejects.
        while (i < str.length() && str.charAt(i) != ' ')
            i++;
        NormalGameTermination = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("NormalGameTermination = " + NormalGameTermination);

        while (i < str.length() && str.charAt(i) != ' ')
            i++;
        VulnerResetCount = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("VulnerResetCount = " + VulnerResetCount);

        while (i < str.length() && str.charAt(i) != ' ')
            i++;
        ResponseTimeInterval = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("ResponseTimeInterval = " + ResponseTimeInterval);

        while (i < str.length() && str.charAt(i) != ' ')
            i++;
        FortressHitByMissleCount = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("FortressHitByMissleCount = "
                + FortressHitByMissleCount);

        while (i < str.length() && str.charAt(i) != ' ')
            i++;
        DoubleShotCount = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("DoubleShotCount = " + DoubleShotCount);

        while (i < str.length() && str.charAt(i) != ' ')
            i++;
        DistanceFromTarget = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("DistanceFromTarget = " + DistanceFromTarget);

        while (i < str.length() && str.charAt(i) != ' ')
            i++;
        TargetsPassed = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("TargetsPassed = " + TargetsPassed);

        while (i < str.length() && str.charAt(i) != ' ')
            i++;
        TargetScore = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("TargetScore = " + TargetScore);

        while (i < str.length() && str.charAt(i) != ' ')
            i++;
        SuccessfulStop = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("SuccessfulStop = " + SuccessfulStop);

        while (i < str.length() && str.charAt(i) != ' ')
            i++;
        NumMissilesFired = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("NumMissilesFired = " + NumMissilesFired);

        while (i < str.length() && str.charAt(i) != ' ')
            i++;
        BelowCritVelocity = str.substring(pos, i);
        pos = i + 1;
        i++;
        System.out.println("BelowCritVelocity = " + BelowCritVelocity);

        i = 0;
        int num = this.users.size();
        System.out.println("There are " + num + " players");
        System.out.println("\nWriting scores to database\n");
        // Every user gets the same score values; only the user id column differs between rows.
        // With no users, nothing is validated or written.
        for (i = 0; i < num; i++) {
            System.out.println("Recording player "
                    + users.elementAt(i).getId() + "'s scores");
            UserInterface user = users.elementAt(i);
            // The values have no column list, so these 30 values must follow the Score table's
            // column order. Text ids are quoted and escaped, and trial indexes go in unquoted.
            // Each score passes through sqlNumber, so a bad field throws on the first user before
            // any query is sent.
            String query = "insert into Score values(" + " '"
                    + escapeSql(trial.getExperimentId()) + "'," + " '"
                    + escapeSql(trial.getConditionId()) + "'," + " "
                    + trial.getInstanceId() + "," + " "
                    + trial.getSessionIndex() + "," + " "
                    + trial.getTrialIndex() + "," + " "
                    + trial.getIndividualIndex() + "," + " '" + escapeSql(user.getId())
                    + "'," + " " + sqlNumber(Total) + "," + " " + sqlNumber(Points) + "," + " "
                    + sqlNumber(Velocity) + "," + " " + sqlNumber(Control) + "," + " " + sqlNumber(Speed) + ","
                    + " " + sqlNumber(BonusIntervalCount) + "," + " "
                    + sqlNumber(PointsBonusTakenCount) + "," + " "
                    + sqlNumber(MissilesBonusTakenCount) + "," + " "
                    + sqlNumber(ShipDamagedByFortressCount) + "," + " "
                    + sqlNumber(ShipDamagedByMineCount) + "," + " "
                    + sqlNumber(FortressDestroyedByTraineeCount) + "," + " "
                    + sqlNumber(ShipWorldWrapCount) + "," + " "
                    + sqlNumber(NormalGameTermination) + "," + " " + sqlNumber(VulnerResetCount)
                    + "," + " " + sqlNumber(ResponseTimeInterval) + "," + " "
                    + sqlNumber(FortressHitByMissleCount) + "," + " " + sqlNumber(DoubleShotCount)
                    + "," + " " + sqlNumber(DistanceFromTarget) + "," + " "
                    + sqlNumber(TargetsPassed) + "," + " " + sqlNumber(TargetScore) + "," + " "
                    + sqlNumber(SuccessfulStop) + "," + " " + sqlNumber(NumMissilesFired) + "," + " "
                    + sqlNumber(BelowCritVelocity) + ")";
            SQLQueries.sqlSetQuery(query);
        }
    }
}
