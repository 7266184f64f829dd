package utilities;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * This class provides methods to execute SQL queries and transact them.
 *
 */

public class SQLQueries {

	/**
	 * makes an sql query and returns a vector of string elements.
	 * 
	 * @param query
	 * 			the sql query
	 * @return a vector of string elements
	 */
	public static Vector<String> sqlGetVectorString(String query)
			throws RemoteException, SQLException {
		// Each read runs the query, walks rows starting from before the first, then calls cleanup
		// before returning.
		SQLResult sql_result = new SQLResult(query);
		ResultSet result_set = sql_result.result_set;
		
		try {
			boolean more = result_set.next();
			Vector<String> result = new Vector<String>(1);
			
			while(more) {
				// The first column must not be NULL in any row, because new String rejects null.
				result.add(new String(result_set.getString(1)));
				more = result_set.next();
			}
			return result;
		} finally {
			sql_result.cleanup();
		}
	}

	/**
	 * makes an sql query and returns a vector of integer elements.
	 * 
	 * @param query
	 * 			the sql query
	 * @return a vector of integer elements
	 */
	public static Vector<Integer> sqlGetVectorIntegers(String query)
			throws RemoteException, SQLException {
		SQLResult sql_result = new SQLResult(query);
		ResultSet result_set = sql_result.result_set;
		
		try {
			boolean more = result_set.next();
			Vector<Integer> result = new Vector<Integer>(1);
			
			while(more) {
				// Parsed from the column's text. A NULL or non-numeric value throws
				// NumberFormatException.
				result.add(new Integer(result_set.getString(1)));
				more = result_set.next();
			}
			return result;
		} finally {
			sql_result.cleanup();
		}
	}

	/**
	 * makes an sql query and returns an integer value.
	 * 
	 * @param query
	 * 			the sql query
	 * @return an integer value, or defaultValue if there is no row
	 */
	public static int sqlGetInt(String query, int defaultValue, String... parameters)
			throws RemoteException, SQLException {
		SQLResult sql_result = new SQLResult(query, parameters);
		ResultSet result_set = sql_result.result_set;
		
		boolean more = result_set.next();
		int result = defaultValue;
		
		if (more) {
			// getInt gives 0 for a NULL column, so defaultValue only covers the no-row case.
			result = result_set.getInt(1);
		}
		sql_result.cleanup();
		return result;
	}
	
	public static int sqlGetIntBasedOnName(String query, int defaultValue, String strColumnName)
			throws RemoteException, SQLException {
		SQLResult sql_result = new SQLResult(query);
		ResultSet result_set = sql_result.result_set;
		
		boolean more = result_set.next();
		int result = defaultValue;
		
		if (more) {
			// Reads by column label. A NULL value gives 0, not defaultValue.
			result = result_set.getInt(strColumnName);
		}
		sql_result.cleanup();
		return result;
	}

	/**
	 * makes an sql query and returns a string.
	 * 
	 * @param query
	 * 			the sql query
	 * @return a string.
	 */
	public static String sqlGetString(String query, String... parameters) throws RemoteException,
			SQLException {
		SQLResult sql_result = new SQLResult(query, parameters);
		ResultSet result_set = sql_result.result_set;
		
		boolean more = result_set.next();
		String result = "";
		
		if (more) {
			// No row gives the empty string, and a NULL column gives null.
			result = result_set.getString(1);
		}
		sql_result.cleanup();
		return result;
	}

	/**
	 * counts the rows the query returns
	 * 
	 * @param query
	 * 			the sql query
	 * @return the number of returned rows
	 */
	public static int sqlGetNumberOfReturnQueries(String query)
			throws RemoteException, SQLException {
		SQLResult sql_result = new SQLResult(query);
		ResultSet result_set = sql_result.result_set;
		
		boolean more = result_set.next();
		int result = 0;
		
		// Counts by stepping through every row, so the cost grows with the result.
		while (more) {
			result += 1;
			more = result_set.next();
		}
		sql_result.cleanup();
		return result;
	}

	/**
	 * makes an sql query and returns a date
	 * 
	 * @param query
	 * 			the sql query
	 * @return date
	 */
	public static Date sqlGetDate(String query) throws RemoteException,
			SQLException {
		SQLResult sql_result = new SQLResult(query);
		ResultSet result_set = sql_result.result_set;
		
		boolean more = result_set.next();
		// With no row, the caller gets a date 1 ms after the epoch. A NULL column gives null.
		Date date = new Date(1);
		
		if (more) {
			date = result_set.getDate(1);
		}
		sql_result.cleanup();
		return date;
	}

	/**
	 * checks to see if query returns any results
	 * 
	 * @param query
	 * 			the sql query
	 * @return true if at least one row was returned
	 * @throws SQLException
	 * @throws RemoteException
	 */
	public static Boolean sqlGetBoolean(String query, String... parameters) throws RemoteException,
			SQLException {
		SQLResult sql_result = new SQLResult(query, parameters);
		ResultSet result_set = sql_result.result_set;
		boolean more = result_set.next();
		Boolean result = false;
		
		if (more) {
			// True for any row at all, whatever its values.
			result = true;
		}
		sql_result.cleanup();
		return result;
	}

	/**
	 * executes a writing sql query
	 * 
	 * @param query
	 * 			the sql query
	 */
	public static void sqlSetQuery(String query, String... parameters) throws RemoteException,
			SQLException {
		SQLResult sql_result = new SQLResult(query, SQLResult.QueryType.WRITE, parameters);
		sql_result.cleanup();
	}

	/**
	 * makes an sql query and returns all returned rows
	 * 
	 * @param query
	 * 			The Sql query to be sent to the database 
	 * @return a vector of hashmaps representing a set of rows 
	 */
	public static Vector<Map<String, Object>> sqlGetRow(String query)
			throws RemoteException, SQLException {
		SQLResult sql_result = new SQLResult(query);
		ResultSet result_set = sql_result.result_set;

		ResultSetMetaData rsmd = result_set.getMetaData();
		int numberOfColumns = rsmd.getColumnCount();

		// A vector of Maps, each Map representing one row
		Vector<Map<String, Object>> FinalResult = new Vector<Map<String, Object>>();

		while (result_set.next()) {

			// Map which will contain the key,values for accessing one row
			// and be added to the vector
			Map<String, Object> row = new HashMap<String, Object>();

			// JDBC column indices start at 1
			for (int i = 1; i <= numberOfColumns; i++) {

				// Keys are column labels, so an alias names the key. Columns sharing a label keep
				// only the last value.
				row.put(rsmd.getColumnLabel(i), result_set.getObject(i));
			}

			FinalResult.add(row);
		}
		sql_result.cleanup();

		return FinalResult;
	}
	
	/**
	 * Transacts the given queries as a single entity and commits them.
	 * 
	 * @param queries a vector of sql commands
	 * @param parameters the values of each query's ? marks, in the queries' order; later queries have none
	 */
	public static void transact(Vector<String> queries, String[]... parameters) throws RemoteException, SQLException {
		// The connection lock is held across the whole batch and freed only after commit and
		// close.
		SQLResult.connectionLock.getLock();
		try {
			Connection connection = DriverManager.getConnection(SQLResult.dburl, SQLResult.dbuser, SQLResult.dbpasswd);
			try {
				// With auto-commit off, the updates become durable together at commit(), not one by one.
				connection.setAutoCommit(false);
				
				//let something crash here, the caller receives the exceptions
				for(int i = 0; i < queries.size(); i++) {
					String query = queries.get(i);
					// Frame 1 of a fresh stack trace is the method that called transact, so each logged
					// query names its caller.
					Log.info(new Exception().getStackTrace()[1].getMethodName()+": query = "+query);
					PreparedStatement statement = connection.prepareStatement(query);
					for (int j = 0; i < parameters.length && j < parameters[i].length; j++)
						statement.setString(j + 1, parameters[i][j]);
					statement.executeUpdate();
					statement.close();
				}
							
				connection.commit();
				connection.setAutoCommit(true);
			} catch (SQLException e) {
				connection.rollback();
				throw e;
			} finally {
				connection.close();
			}
		} finally {
			SQLResult.connectionLock.freeLock();
		}
	}

}
