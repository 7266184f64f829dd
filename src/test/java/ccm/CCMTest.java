package ccm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ccm.gui.CCMFrame;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.Timeout;

import remoteregistry.RemoteRMIRegistry;
import utilities.SQLQueries;

/**
 * The central server started by its main method, reached through the RMI registry as the player
 * programs and the remote admin window reach it.
 */
public class CCMTest {

	@ClassRule
	public static Timeout timeout = Timeout.seconds(120);

	static CentralControlModuleInterface ccm;

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
		TestServer.deleteAll("SrvC");
		ccm = (CentralControlModuleInterface) RemoteRMIRegistry.lookup(CCM.getRegistryNameImpl());
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		TestServer.deleteAll("SrvC");
	}

	/** C1: the server objects are bound, the database answers and the admin window shows. */
	@Test
	public void startBindsTheServerObjectsAndShowsTheAdminWindow() throws Exception {
		assertTrue(RemoteRMIRegistry.lookup(UserManager.getPath()) instanceof UserManagerInt);
		assertTrue(RemoteRMIRegistry.lookup(SimulationManager.getPath()) instanceof SimulationManagerInterface);
		assertTrue(ccm.dbSFECSpec_getConditionSpecificationId().contains("Std_Single"));
		boolean shown = false;
		for (Frame frame : Frame.getFrames()) {
			shown |= frame instanceof CCMFrame && frame.isShowing();
		}
		assertTrue(shown);
	}

	/** C15 (P2, P3): sign-up refuses a taken id; log-in refuses a wrong password and a user already in. */
	@Test
	public void signUpAndLogIn() throws Exception {
		UserManagerInt users = (UserManagerInt) RemoteRMIRegistry.lookup(UserManager.getPath());
		String id = "SrvC.player";
		// The password's quote must reach the database as part of the value.
		assertTrue(users.signup(id, "Ann", "Lee", "Female", "", "", "", "it's me", ""));
		assertTrue(users.exists(id));
		// The database keeps a salted hash, not the password.
		assertFalse(SQLQueries.sqlGetString("SELECT Passwd FROM Users WHERE User_ID = ?", id).contains("it's me"));
		assertFalse(users.signup(id, "Bob", "Lee", "Male", "", "", "", "other", ""));
		assertFalse(ccm.joinCCM(id, "other", "10.0.0.1"));
		assertTrue(ccm.joinCCM(id, "it's me", "10.0.0.1"));
		assertFalse(ccm.joinCCM(id, "it's me", "10.0.0.2"));
		ccm.quit(ccm.getUserByID(id));
		assertTrue(ccm.joinCCM(id, "it's me", "10.0.0.1"));
		ccm.quit(ccm.getUserByID(id));
	}

	/** C3 System > Add All Experiment & Condition (also in the remote window): each starts once. */
	@Test
	public void addAllStartsEveryExperimentWithItsConditions() throws Exception {
		ccm.dbSFE_INSERT_createSFE("SrvC3", "", "", "", "", "");
		ccm.dbSFEC_INSERT_createCondition("SrvC3", "C1", "Std_Single", "", 1, 1);
		ccm.dbSFEC_INSERT_createCondition("SrvC3", "C2", "Std_Single", "", 1, 1);
		ccm.startAllExperimentsAndAllConditions();
		ccm.startAllExperimentsAndAllConditions();
		Vector<String> active = ccm.getActiveExperimentIds();
		assertEquals(new HashSet<String>(ccm.dbSFE_getExperimentIds()), new HashSet<String>(active));
		assertEquals(active.size(), new HashSet<String>(active).size());
		Vector<String> conditions = ccm.getActiveExperiment("SrvC3").getAllActiveConditionIds();
		Collections.sort(conditions);
		assertEquals(Arrays.asList("C1", "C2"), conditions);
	}

	/** C14: the remote admin window looks the server up at the host serverconf.txt names. */
	@Test
	public void remoteAdminWindowUsesTheHostInServerconf() throws Exception {
		File conf = new File("serverconf.txt");
		Files.write(conf.toPath(), "CCM Server:127.0.0.1\n".getBytes());
		try {
			RemoteCCM remote = new RemoteCCM();
			assertEquals("127.0.0.1", RemoteRMIRegistry.serverIPAddress);
			assertEquals(CCM.getRegistryNameImpl(), remote.ccmint.getRegistryName());
			assertTrue(remote.frame.isShowing());
			remote.frame.dispose();
		} finally {
			conf.delete();
		}
	}

	/** C1: failed database calls give their connection back, so the database still answers after many. */
	@Test
	public void failedQueriesDoNotBlockLaterOnes() throws Exception {
		for (int i = 0; i < 40; i++) {
			try {
				SQLQueries.sqlGetString("SELECT x FROM NoSuchTable");
				fail("no table");
			} catch (SQLException e) {
			}
			try {
				SQLQueries.sqlGetVectorIntegers("SELECT 'x'");
				fail("not a number");
			} catch (NumberFormatException e) {
			}
			try {
				SQLQueries.transact(new Vector<String>(Arrays.asList("DELETE FROM NoSuchTable")));
				fail("no table");
			} catch (SQLException e) {
			}
		}
		assertTrue(ccm.dbSFECSpec_getConditionSpecificationId().contains("Std_Single"));
	}

	/** C15 (P4): two players logged in from one address each get their experiment and condition. */
	@Test
	public void playersSharingAnAddressGetTheirExperimentAndConditions() throws Exception {
		UserManagerInt users = (UserManagerInt) RemoteRMIRegistry.lookup(UserManager.getPath());
		ccm.dbSFE_INSERT_createSFE("SrvC5", "", "", "", "", "");
		ccm.startExperiment("SrvC5");
		ExperimentInterface experiment = ccm.getActiveExperiment("SrvC5");
		for (int i = 1; i <= 2; i++) {
			ccm.dbSFEC_INSERT_createCondition("SrvC5", "C" + i, "Std_Single", "", 1, 1);
			experiment.startCondition("C" + i);
			users.signup("SrvC.ip" + i, "Ann", "Lee", "Female", "", "", "", "pw", "");
			ccm.dbSFECTeam_INSERT_assignPlayer("SrvC5", "C" + i, 0, "P1", "SrvC.ip" + i);
			assertTrue(ccm.joinCCM("SrvC.ip" + i, "pw", "10.0.0.5"));
			experiment.join(ccm.getUserByID("SrvC.ip" + i));
		}
		// The first player's team is still playing; the second one's is done.
		ccm.setCurrentSessionIndexbyInstanceId("SrvC5", "C1", 0, 1);
		ccm.setCurrentSessionIndexbyInstanceId("SrvC5", "C2", 0, 2);
		try {
			Vector<ExperimentInterface> experiments = ccm.dbSFECTeam_getValidExperimentList("10.0.0.5");
			assertEquals(1, experiments.size());
			assertEquals("SrvC5", experiments.get(0).getId());
			Vector<String> conditions = new Vector<String>();
			for (ConditionInterface condition : experiment.dbSFECTeam_getConditionIds_BasedOnIPAddress("10.0.0.5")) {
				conditions.add(condition.getId());
			}
			Collections.sort(conditions);
			assertEquals(Arrays.asList("C1", "C2"), conditions);
		} finally {
			ccm.quit(ccm.getUserByID("SrvC.ip1"));
			ccm.quit(ccm.getUserByID("SrvC.ip2"));
		}
	}
}
