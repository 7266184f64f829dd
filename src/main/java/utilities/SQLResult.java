/*
 * Runs one SQL statement per object through a JDBC prepared statement whose positional string
 * parameters fill the query's placeholders, and keeps the connection, statement and result set
 * open until cleanup is called. Connection settings are static: they start with built-in values
 * and are replaced by initializeDatabase, which unpacks and parses jdbcconf.ini and loads the
 * driver class. Every instance shares connectionLock: the constructor acquires it before
 * connecting, releases it itself only if the query throws SQLException, and otherwise leaves the
 * release to cleanup. READ queries fill result_set; WRITE queries leave it null.
 */
package utilities;

import ccm.CentralControlModuleInterface;
import ccm.IntegerLock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SQLResult
{
	private Connection connection;

	private Statement statement;

	/**
	 * Set only for READ queries; callers read it directly and must finish with it before cleanup
	 * closes it.
	 */
	public ResultSet result_set;

	public enum QueryType
	{
		READ, WRITE
	};

	static String dbprotocol = "odbc";

	static String dbdriver = "sun.jdbc.odbc.JdbcOdbcDriver";

	static String DSN = "sf";

	static String dbuser = "my-user";

	static String dbpasswd = "my-passwd";

	static String dburl = "jdbc:odbc:sf";
	
	/**
	 * Shared by all instances, so each successfully constructed object holds one acquisition until
	 * its cleanup runs.
	 */
	static IntegerLock connectionLock = new IntegerLock(32);

	public SQLResult(String query, String... parameters) throws SQLException, RemoteException
	{
		constructorHelper(query, QueryType.READ, parameters);
	}

	public SQLResult(CentralControlModuleInterface ccmInterface, String query, String... parameters)
		throws SQLException, RemoteException
	{
		constructorHelper(query, QueryType.READ, parameters);
	}

	public SQLResult(CentralControlModuleInterface ccm_interface, String query,
		QueryType queryType) throws SQLException, RemoteException
	{
		constructorHelper(query, queryType);
	}

	public SQLResult(String query, QueryType queryType, String... parameters)
		throws SQLException, RemoteException
	{
		constructorHelper(query, queryType, parameters);
	}

	// Each parameter fills the next ? of the query, as text.
	private void constructorHelper(String query, QueryType queryType, String... parameters)
		throws SQLException, RemoteException
	{
		// Prefix the log entry with the name of the calling method
		Log.info(new Exception().getStackTrace()[1].getMethodName()+": query = " + query);
		// Taken before connecting; on success it stays held after the constructor returns.
		connectionLock.getLock();
		try
		{
			connection = DriverManager.getConnection(dburl, dbuser, dbpasswd);
			PreparedStatement prepared = connection.prepareStatement(query);
			statement = prepared;
			// JDBC parameter indices start at 1, so parameters[0] fills the first ?; with no
			// parameters the loop does nothing.
			for (int i = 0; i < parameters.length; i++)
				prepared.setString(i + 1, parameters[i]);
			if (queryType == QueryType.READ)
				result_set = prepared.executeQuery();
			else
				prepared.executeUpdate();
		}
		catch (SQLException e)
		{
			// Close errors are ignored so that the original query exception is the one rethrown,
			// after the lock is released.
			try
			{
				if (statement != null)
					statement.close();
				if (connection != null)
					connection.close();
			}
			catch (SQLException closeException)
			{
			}
			connectionLock.freeLock();
			throw e;
		}
	}

	/**
	 * Call once per successfully constructed instance; if any close throws, the later closes and
	 * freeLock are skipped.
	 */
	public void cleanup() throws RemoteException
	{
		try
		{
			if (result_set != null)
				result_set.close();
			statement.close();
			connection.close();
			connectionLock.freeLock();
		}
		catch (SQLException e)
		{
		}
	}

	public static void initializeDatabase()
	{
		try
		{
			AssetUnpacker.unpackAsset("jdbcconf.ini");
		}
		catch (IOException unpackException)
		{
			GUIExceptionHandler
				.handleException(
					new Object(),
					unpackException,
					"Created from SQLResult - Ubpacking jdbcconfig.ini from JAR");
			System.exit(1);
		}
		// Empty starting values mean a key absent from the file yields an empty setting after
		// trim.
		String driverid = new String();
		String protocol = new String();
		String dsnid = new String();
		String user = new String();
		String passwd = new String();
		File configFile = new File("jdbcconf.ini");
		FileReader fileReader = null;
		try
		{
			fileReader = new FileReader(configFile);
		}
		catch (FileNotFoundException openException)
		{
			GUIExceptionHandler
				.handleException(new Object(), openException,
					"Created from SQLResult - Problem opening jdbcconfig.ini ");
			System.exit(1);
		}
		BufferedReader br = new BufferedReader(fileReader);
		String line = new String();
		try
		{
			// A line starting with a key takes everything after its first '=', and a later
			// matching line overwrites an earlier one; "DSN= sf " becomes "sf" after trim, and a
			// line without '=' gives indexOf -1 + 1 = 0, so the whole line is taken.
			while ((line = br.readLine()) != null)
			{
				if (line.startsWith("Protocol"))
					protocol = line.substring(line.indexOf("=") + 1);
				if (line.startsWith("Driver"))
					driverid = line.substring(line.indexOf("=") + 1);
				if (line.startsWith("DSN"))
					dsnid = line.substring(line.indexOf("=") + 1);
				if (line.startsWith("user"))
					user = line.substring(line.indexOf("=") + 1);
				if (line.startsWith("password"))
					passwd = line.substring(line.indexOf("=") + 1);
			}
		}
		catch (IOException readException)
		{
			GUIExceptionHandler.handleException(new Object(), readException,
				"Created from SQLResult - Problem reading jdbcconfig.ini ");
			System.exit(1);
		}
		finally
		{
			try
			{
				br.close();
			}
			catch (IOException closeException)
			{
			}
		}
		dbprotocol = protocol.trim();
		Log.info("JDBC SubProtocol = " + dbprotocol);
		dbdriver = driverid.trim();
		Log.info("JDBC Driver = " + dbdriver);
		DSN = dsnid.trim();
		Log.info("Database DSN = " + DSN);
		dbuser = user.trim();
		Log.info("Database User = " + user);
		dbpasswd = passwd.trim();
		Log.info("Database User Password = ********");
		if (dbprotocol.equalsIgnoreCase("odbc"))
			dburl = "jdbc:" + dbprotocol + ":" + DSN;
		if (dbprotocol.equalsIgnoreCase("mysql"))
			dburl = "jdbc:" + dbprotocol + "://localhost/" + DSN;
		System.out.println("Database URL = " + dburl);
		try
		{
			// The driver class named in the file must be loadable, or the process exits with
			// status 1.
			Class.forName(dbdriver);
		}
		catch (ClassNotFoundException driverException)
		{
			GUIExceptionHandler
				.handleException(
					new Object(),
					driverException,
					"Created from SQLResult - Unable to connect to database driver.");
			System.exit(1);
		}
	}

	

}
