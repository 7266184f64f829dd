package ccm;

import java.io.IOException;
import java.security.Security;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Starts the central server in the test JVM the way its main method does (working directory
 * run/ccm), and writes and removes the tests' own rows. Each test class uses ids with its own
 * prefix, so its rows can be removed without touching anyone else's.
 */
public class TestServer {

	public static void start() throws IOException {
		// CCM.main installs run/ccm/policy.txt, which lets the server read its class path under
		// target/. Under Maven the JDBC driver is read from the local repository instead;
		// test.policy grants that read on top of policy.txt.
		Security.setProperty("policy.url.3", TestServer.class.getResource("test.policy").toString());
		CCM.main(new String[0]);
	}

	/** Runs one statement against the database of run/ccm/jdbcconf.ini. */
	public static void sql(String statement, Object... values) throws SQLException {
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost/sf", "sf", "sfpass");
				PreparedStatement prepared = connection.prepareStatement(statement)) {
			for (int i = 0; i < values.length; i++) {
				prepared.setObject(i + 1, values[i]);
			}
			prepared.executeUpdate();
		}
	}

	/** A Score row as DataRecorder writes it: the keys, then the 23 scores in column order. */
	public static void score(String experiment, String condition, int instance, int session, int trial, String user,
			int... scores) throws SQLException {
		Object[] values = new Object[7 + 23];
		Object[] keys = { experiment, condition, instance, session, trial, 1, user };
		System.arraycopy(keys, 0, values, 0, 7);
		for (int i = 0; i < 23; i++) {
			values[7 + i] = i < scores.length ? scores[i] : 0;
		}
		sql("INSERT INTO Score VALUES (" + "?,".repeat(29) + "?)", values);
	}

	/** Removes every row whose experiment, user or specification id starts with the prefix. */
	public static void deleteAll(String prefix) throws SQLException {
		for (String table : new String[] { "SFE", "SFEC", "SFECTeam", "SFECInstance", "Session", "Sessionplayer",
				"Trial", "TrialRole", "Score", "Preassignment" }) {
			sql("DELETE FROM " + table + " WHERE SFE_ID LIKE ?", prefix + "%");
		}
		sql("DELETE FROM Users WHERE User_ID LIKE ?", prefix + "%");
		sql("DELETE FROM SFECSpec WHERE SFECSpec_ID LIKE ?", prefix + "%");
		sql("DELETE FROM SessionAgentSeqSpec WHERE SFECSpec_ID LIKE ?", prefix + "%");
	}
}
