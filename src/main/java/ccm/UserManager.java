/*
 * Makes a remote RMI object that registers itself under the name "UserMan" when constructed and
 * adds user rows to the Users table. signup first calls exists and returns false if the ID already
 * has a row. Otherwise it builds one INSERT with the values in table column order, stamps today's
 * date and hashes any non-empty password before running the statement through SQLQueries. Every
 * caller-supplied value goes through escape, so an embedded quote stays inside its SQL literal.
 */
package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import remoteregistry.RemoteRMIRegistry;

import utilities.SQLQueries;

public class UserManager extends UnicastRemoteObject implements UserManagerInt {

    private static final long serialVersionUID = 1L;

    public UserManager() throws RemoteException, MalformedURLException,
    NotBoundException, UnknownHostException {
	// Binding happens during construction, so the object is reachable by remote clients as soon as
	// the constructor returns.
	RemoteRMIRegistry.rebind(this);
    }

    public void unbind() throws RemoteException, MalformedURLException,
    NotBoundException, UnknownHostException {
	RemoteRMIRegistry.unbind(this);
    }

    public static String getPath() {
	return "UserMan";
    }

    public String getRegistryName() {
	return getPath();
    }

    private String GetCurrentDate() {
	GregorianCalendar cal = new GregorianCalendar();
	cal.setTime(new Date());
	// Calendar months are zero-based, so one is added; fields are unpadded and ordered
	// month/day/year.
	String result = (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH) + "/" + cal.get(Calendar.YEAR);
	return result;
    }

    // Doubles single quotes so a value cannot break out of its SQL string literal
    private static String escape(String value) {
	if (value == null)
	    return null;
	return value.replace("'", "''");
    }

    public boolean signup(String username, String firstname, String lastname,
	    String gender, String ethnicity, String agent, String permission,
	    String pwd, String ssn) throws RemoteException, SQLException {

	// An existing ID leaves the table unchanged and reports false, not an error.
	if (exists(username))
	    return false;

	Valuator valuator = new Valuator() {
	    public String values(String value) {
		// An empty string becomes SQL NULL rather than the empty literal ''.
		if (value.compareTo("") != 0) {
		    return new StringBuilder("'").append(escape(value)).append("'").toString();
		} else {
		    return "NULL";
		}
	    }
	};

	// The insert names no columns, so the appended values must follow the Users table's column
	// order exactly.
	String query = new StringBuilder("insert into Users values ('")
	.append(escape(username)).append("', ")
	.append(valuator.values(firstname)).append(", ")
	.append(valuator.values(lastname)).append(", ")
	.append(valuator.values(gender)).append(", ")
	.append("'").append(GetCurrentDate()).append("'").append(", ")
	.append(valuator.values(ethnicity)).append(", ")
	.append(valuator.values(agent)).append(", ")
	.append(valuator.values(permission)).append(", ")
	.append(valuator.values(pwd.equals("") ? pwd : User.hashPassword(pwd, null))).append(", ")
	.append(valuator.values(ssn)).append(") ")
	.toString();

	SQLQueries.sqlSetQuery(query);

	return true;
    }

    public boolean exists(String userId) throws RemoteException, SQLException {
	return SQLQueries.sqlGetBoolean(
		new StringBuilder("SELECT User_ID from Users where (User_ID = '")
		.append(escape(userId)).append("')")
		.toString());
    }

    /**
     * Maps one raw field to its SQL literal text; signup supplies the only implementation shown.
     */
    interface Valuator {
	String values(String value);
    }

}
