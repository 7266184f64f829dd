package ccm.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ccm.CCM;
import ccm.CCMFrame_AboutBox;
import ccm.ConditionInterface;
import ccm.ExperimentInterface;
import ccm.TestServer;
import ccm.User;
import ccm.UserInterface;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.rmi.NotBoundException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.Timeout;

import remoteregistry.RemoteRMIRegistry;
import sf.engine.Simulation;

/**
 * The admin windows of the central server, each built on the server object as its main window
 * builds them, against the database of run/ccm/jdbcconf.ini.
 */
public class AdminWindowsTest {

	@ClassRule
	public static Timeout timeout = Timeout.seconds(180);

	static CCM ccm;

	static CCMFrame admin;

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof CCMFrame) {
				admin = (CCMFrame) frame;
				ccm = (CCM) admin.ccmint;
			}
		}
		TestServer.deleteAll("SrvA");
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		TestServer.deleteAll("SrvA");
	}

	interface Step {
		void run() throws Exception;
	}

	/** Runs a step that shows a modal message, closes the message and returns its title. */
	static String closeMessage(Step step) throws Exception {
		String[] title = new String[1];
		Thread closer = new Thread(() -> {
			JDialog message = null;
			while (true) {
				for (Window window : Window.getWindows()) {
					if (message == null && window instanceof JDialog && window.isShowing()) {
						message = (JDialog) window;
						title[0] = message.getTitle();
					}
				}
				// Disposed again until the step returns: a dispose that comes before the dialog's
				// modal loop has begun leaves the step waiting in it.
				if (message != null)
					SwingUtilities.invokeLater(message::dispose);
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		closer.start();
		step.run();
		closer.interrupt();
		closer.join();
		return title[0];
	}

	static void signUp(String id, String ssn) throws Exception {
		ccm.getUserManagerInt().signup(id, "Ann", "Lee", "Female", "", "", "", "pw", ssn);
	}

	/** A started experiment with one started single-player condition C1 of the seeded specification. */
	static ConditionInterface startedCondition(String experimentId) throws Exception {
		ccm.dbSFE_INSERT_createSFE(experimentId, "", "", "", "", "");
		ccm.dbSFEC_INSERT_createCondition(experimentId, "C1", "Std_Single", "", 1, 1);
		ccm.startExperiment(experimentId);
		ExperimentInterface experiment = ccm.getActiveExperiment(experimentId);
		experiment.startCondition("C1");
		return experiment.getActiveCondition("C1");
	}

	static List<Object> items(ListModel<?> model) {
		Vector<Object> items = new Vector<Object>();
		for (int i = 0; i < model.getSize(); i++) {
			items.add(model.getElementAt(i));
		}
		return items;
	}

	static List<Object> sorted(List<?> list) {
		Vector<Object> copy = new Vector<Object>(list);
		copy.sort(null);
		return copy;
	}

	/** C2: New Experiment inserts the experiment as entered and refuses an id already taken. */
	@Test
	public void newExperimentWindowInsertsAndRefusesATakenId() throws Exception {
		CreateExperimentFrame form = new CreateExperimentFrame(ccm);
		form.jTF_ExperimentId.setText("SrvA2");
		form.jComb_PrerequisiteSpec.setSelectedItem("Std_Single");
		form.jComb_ThresholdType.setSelectedItem("Points");
		form.jTF_Threshold.setText("40");
		form.jBtn_Create_actionPerformed(null);
		assertFalse(form.isDisplayable());
		assertEquals("Std_Single", ccm.dbSFE_getPreSpec("SrvA2"));
		assertEquals("Points", ccm.dbSFE_getThresholdType("SrvA2"));
		assertEquals(40, ccm.dbSFE_getThreshold("SrvA2"));

		CreateExperimentFrame again = new CreateExperimentFrame(ccm);
		again.jTF_ExperimentId.setText("SrvA2");
		assertEquals("Warning for NewSFECFrame", closeMessage(() -> again.jBtn_Create_actionPerformed(null)));
		assertTrue(again.isDisplayable());
		assertEquals(1, Collections.frequency(ccm.dbSFE_getExperimentIds(), "SrvA2"));
		again.dispose();
	}

	/** C2: an experiment and a condition whose texts contain an apostrophe are inserted as entered. */
	@Test
	public void newExperimentAndConditionKeepAnApostrophe() throws Exception {
		assertTrue(ccm.dbSFE_INSERT_createSFE("SrvA12", "Subject's lab", "", "", "40", "Subject's first run"));
		assertEquals(40, ccm.dbSFE_getThreshold("SrvA12"));
		assertTrue(ccm.dbSFEC_INSERT_createCondition("SrvA12", "C1", "Std_Single", "Pilot's run", 1, 1));
		assertEquals("Pilot's run", ccm.dbSFEC_getDescription("SrvA12", "C1"));
	}

	/** Each threshold type New Experiment offers is a Score column Random User Assignment can select by. */
	@Test
	public void everyOfferedThresholdTypeSelectsQualifiedUsers() throws Exception {
		CreateExperimentFrame form = new CreateExperimentFrame(ccm);
		assertTrue(form.jComb_ThresholdType.getItemCount() > 1);
		for (int i = 1; i < form.jComb_ThresholdType.getItemCount(); i++) {
			ccm.dbUserAndScore_getQualifiedUserList("Std_Single", (String) form.jComb_ThresholdType.getItemAt(i), 0);
		}
		form.dispose();
	}

	/** C3, C5: start, list and stop; an experiment is not stopped while a condition of it is active. */
	@Test
	public void experimentAndConditionStartListAndStop() throws Exception {
		ccm.dbSFE_INSERT_createSFE("SrvA3", "", "", "", "", "");
		ccm.dbSFEC_INSERT_createCondition("SrvA3", "C1", "Std_Single", "", 1, 1);
		assertTrue(ccm.getUnstartedExperimentIds().contains("SrvA3"));
		ccm.startExperiment("SrvA3");
		assertTrue(ccm.getActiveExperimentIds().contains("SrvA3"));
		assertFalse(ccm.getUnstartedExperimentIds().contains("SrvA3"));
		ExperimentInterface experiment = ccm.getActiveExperiment("SrvA3");
		assertEquals(Arrays.asList("C1"), experiment.getUnstartedConditionIds());
		experiment.startCondition("C1");
		assertEquals(Arrays.asList("C1"), experiment.getAllActiveConditionIds());
		assertTrue(experiment.getUnstartedConditionIds().isEmpty());
		RemoteRMIRegistry.lookup("SrvA3.C1"); // bound for the player programs

		assertFalse(ccm.stopExperiment(experiment));
		assertTrue(ccm.getActiveExperimentIds().contains("SrvA3"));
		assertTrue(experiment.stopCondition(experiment.getActiveCondition("C1")));
		assertTrue(ccm.stopExperiment(experiment));
		assertFalse(ccm.getActiveExperimentIds().contains("SrvA3"));
		try {
			RemoteRMIRegistry.lookup("SrvA3");
			fail("still bound");
		} catch (NotBoundException e) {
		}
	}

	/** Signs up the user as the given player of the team in C2, logs in and joins the experiment. */
	static UserInterface joinExperiment(ExperimentInterface experiment, String id, int team, String player)
			throws Exception {
		signUp(id, "");
		ccm.dbSFECTeam_INSERT_assignPlayer(experiment.getId(), "C2", team, player, id);
		assertTrue(ccm.joinCCM(id, "pw", "10.0.0.4"));
		UserInterface user = ccm.getUserByID(id);
		experiment.join(user);
		return user;
	}

	/**
	 * C4, C6: the status windows list, for the selected experiment, condition and team instance,
	 * what the players' joins made active, and Refresh keeps the selection (none of it the first
	 * item of its combo).
	 */
	@Test
	public void statusWindowsShowTheSelectedExperimentConditionAndInstance() throws Exception {
		ccm.dbSFE_INSERT_createSFE("SrvA4a", "", "", "", "", "");
		ccm.startExperiment("SrvA4a");
		startedCondition("SrvA4");
		ExperimentInterface experiment = ccm.getActiveExperiment("SrvA4");
		// C2: teams of the seeded two-player specification, whose team trial waits for both players.
		ccm.dbSFEC_INSERT_createCondition("SrvA4", "C2", "Std_Pair", "", 2, 2);
		experiment.startCondition("C2");
		ConditionInterface condition = experiment.getActiveCondition("C2");
		assertTrue(condition.join(joinExperiment(experiment, "SrvA.p4a", 5, "P1")));
		UserInterface member = joinExperiment(experiment, "SrvA.p4b", 3, "P1");
		assertTrue(condition.join(member));
		joinExperiment(experiment, "SrvA.p4c", 3, "P2"); // in the experiment, not yet in the condition
		condition.getTeamLock(member);
		ccm.setCurrentTrialIndexbyTeamIDandSNIndex("SrvA4", "C2", 3, 1, 2);

		SFEStatusFrame experimentStatus = new SFEStatusFrame(ccm);
		experimentStatus.jCB_SFE.setSelectedItem("SrvA4");
		for (int i = 0; i < 2; i++) {
			assertEquals("SrvA4", experimentStatus.jCB_SFE.getSelectedItem());
			assertEquals(Arrays.asList("SrvA.p4a", "SrvA.p4b", "SrvA.p4c"), items(experimentStatus.jL_Users.getModel()));
			assertEquals(Arrays.asList("C1", "C2"), items(experimentStatus.jL_SFEC.getModel()));
			experimentStatus.jB_Refresh_actionPerformed(null);
		}
		experimentStatus.dispose();

		SFECStatusFrame conditionStatus = new SFECStatusFrame(ccm);
		conditionStatus.jCB_SFE.setSelectedItem("SrvA4");
		conditionStatus.jCB_SFEC.setSelectedItem("C2");
		for (int i = 0; i < 2; i++) {
			assertEquals("SrvA4", conditionStatus.jCB_SFE.getSelectedItem());
			assertEquals("C2", conditionStatus.jCB_SFEC.getSelectedItem());
			assertEquals(Arrays.asList("SrvA.p4a", "SrvA.p4b"), items(conditionStatus.jL_Users.getModel()));
			assertEquals(Arrays.asList("5", "3"), items(conditionStatus.jL_Instances.getModel()));
			assertEquals(Arrays.asList("3"), items(conditionStatus.jL_TeamLocks.getModel()));
			conditionStatus.jB_Refresh_actionPerformed(null);
		}
		conditionStatus.dispose();

		SFECInsStatusFrame instanceStatus = new SFECInsStatusFrame(ccm);
		instanceStatus.jCB_SFE.setSelectedItem("SrvA4");
		instanceStatus.jCB_SFEC.setSelectedItem("C2");
		instanceStatus.jCB_Ins.setSelectedItem("3");
		for (int i = 0; i < 2; i++) {
			assertEquals("3", instanceStatus.jCB_Ins.getSelectedItem());
			assertEquals(Arrays.asList("SrvA.p4b", "SrvA.p4c"), sorted(items(instanceStatus.jL_Members.getModel())));
			assertEquals("1", instanceStatus.jL_Session.getText());
			assertEquals("2", instanceStatus.jL_Trial.getText());
			instanceStatus.jB_Refresh_actionPerformed(null);
		}
		instanceStatus.dispose();
	}

	/** C5: New Experiment Condition inserts the condition as entered, and the same condition only once. */
	@Test
	public void newConditionWindowInsertsAConditionOnce() throws Exception {
		ccm.dbSFE_INSERT_createSFE("SrvA5", "", "", "", "", "");
		for (int i = 0; i < 2; i++) {
			CreateConditionFrame form = new CreateConditionFrame(ccm);
			form.jComb_ExperimentIds.setSelectedItem("SrvA5");
			form.jComb_ConditionSpecificationIds.setSelectedItem("Std_Single");
			form.jTF_SFECID.setText("C1");
			form.jTF_TeamSize.setText("1");
			form.jTF_TeamNum.setText("3");
			form.jBtn_Create_actionPerformed(null);
			assertFalse(form.isDisplayable());
		}
		assertEquals(Arrays.asList("C1"), ccm.dbSFEC_getConditionIds("SrvA5"));
		assertEquals("Std_Single", ccm.dbSFEC_getConditionSpecificationId("SrvA5", "C1"));
		assertEquals(1, ccm.dbSFEC_getTeamSize("SrvA5", "C1"));
		assertEquals(3, ccm.dbSFEC_getNumTeam("SrvA5", "C1"));
	}

	/**
	 * C7: qualified (Points of at least 100 in a Std_Single condition) and pre-assigned users fill a
	 * team from one pre-assigned group; the agent slot gets an agent account.
	 */
	@Test
	public void randomAssignmentFillsATeamFromOneGroupAndAddsTheAgent() throws Exception {
		// Two subject slots and one agent slot per team, two teams.
		TestServer.sql("INSERT INTO SFECSpec VALUES ('SrvA_Pair', 3, '', 'N')");
		TestServer.sql("INSERT INTO SessionAgentSeqSpec VALUES ('SrvA_Pair', 1, 'P1', 'A1'), "
				+ "('SrvA_Pair', 1, 'P2', 'A2'), ('SrvA_Pair', 1, '@Greedy[3]@', 'A3')");
		ccm.dbSFE_INSERT_createSFE("SrvA7", "", "Std_Single", "Points", "100", "");
		ccm.dbSFEC_INSERT_createCondition("SrvA7", "C1", "SrvA_Pair", "", 3, 2);
		ccm.dbSFEC_INSERT_createCondition("SrvA_Pre", "C1", "Std_Single", "", 1, -1);
		int[] points = { 200, 150, 120, 50, 300 };
		int[] groups = { 1, 1, 2, 1 };
		for (int i = 0; i < points.length; i++) {
			signUp("SrvA.u" + i, "SrvA-" + i);
			TestServer.score("SrvA_Pre", "C1", i, 1, 2, "SrvA.u" + i, 0, points[i]);
			if (i < groups.length) {
				TestServer.sql("INSERT INTO Preassignment VALUES ('SrvA7', ?, ?)", "SrvA-" + i, groups[i]);
			}
		}

		RandomUserAssignFrame form = new RandomUserAssignFrame(ccm);
		form.jComb_ExperimentIds.setSelectedItem("SrvA7");
		assertEquals(Arrays.asList("SrvA.u0", "SrvA.u1", "SrvA.u2"), sorted(items(form.UnassignedQaulifiedPlayerlistmodel)));
		assertEquals(Arrays.asList("SrvA.u3"), items(form.jL_UnQualifiedPlayers.getModel()));

		form.jB_Random_actionPerformed(null);
		int team = ccm.dbSFECTeam_getInstanceId("SrvA7", "C1", "SrvA.u0");
		String agent = "SrvA7.C1." + team + "@Greedy[3]@";
		assertEquals(sorted(Arrays.asList("SrvA.u0", "SrvA.u1", agent)),
				sorted(ccm.dbSFECTeam_getUserId_Players("SrvA7", "C1")));
		assertEquals(team, ccm.dbSFECTeam_getInstanceId("SrvA7", "C1", "SrvA.u1"));
		assertEquals(team, ccm.dbSFECTeam_getInstanceId("SrvA7", "C1", agent));
		assertTrue(ccm.getUserManagerInt().exists(agent));
		assertEquals(Arrays.asList("SrvA.u2"), items(form.UnassignedQaulifiedPlayerlistmodel));
		assertEquals(Arrays.asList("C1:" + team), items(form.jL_AssignedTeams.getModel()));
		form.dispose();
	}

	/** C7: Random User Assignment keeps its players and teams sorted by their random numbers. */
	@Test
	public void randomAssignmentKeepsPlayersAndTeamsSorted() throws Exception {
		RandomUserAssignFrame form = new RandomUserAssignFrame(ccm);
		for (int key : new int[] { 10, 20, 30, 15 }) {
			RAplayer player = new RAplayer("SrvA.r" + key);
			player.setrandom(key);
			form.insertplayer(player);
		}
		for (int key : new int[] { -5, 100, 0, 1 }) {
			RAteam team = new RAteam("SrvA13", "C1", key);
			team.setrandom(key);
			form.insertteam(team);
		}
		Vector<Integer> players = new Vector<Integer>(), teams = new Vector<Integer>();
		form.V_player.forEach(player -> players.add(player.getrandom()));
		form.V_team.forEach(team -> teams.add(team.getrandom()));
		assertEquals(Arrays.asList(10, 15, 20, 30), players);
		assertEquals(Arrays.asList(-5, 0, 1, 100), teams);
		form.dispose();
	}

	/**
	 * C8: Put test user into experiment condition makes a test team (instance -2) and needs exactly
	 * the team's number of users; Set test user to session and trial moves that team there and
	 * removes the scores from that trial on.
	 */
	@Test
	public void testUserIsPutIntoAConditionAndSetToASessionAndTrial() throws Exception {
		startedCondition("SrvA8");
		signUp("SrvA.tester", "");
		UserConditionFrame team = new UserConditionFrame(ccm);
		team.jComb_SFE.setSelectedItem("SrvA8");
		assertEquals("Wrong number of users", closeMessage(() -> team.jB_OK_actionPerformed(null)));
		assertTrue(team.isDisplayable());
		team.jL_Users.setSelectedValue("SrvA.tester", false);
		team.jB_Select_actionPerformed(null);
		team.jB_OK_actionPerformed(null);
		assertFalse(team.isDisplayable());
		assertEquals(-2, ccm.dbSFECTeam_getInstanceId("SrvA8", "C1", "SrvA.tester"));

		TestServer.score("SrvA8", "C1", -2, 1, 1, "SrvA.tester");
		TestServer.score("SrvA8", "C1", -2, 1, 2, "SrvA.tester");
		SessionTrialFrame position = new SessionTrialFrame(ccm);
		position.jComb_ExperimentIds.setSelectedItem("SrvA8");
		assertEquals("SrvA.tester", position.jComb_User.getSelectedItem());
		position.jTF_Session.setText("1");
		position.jTF_Trial.setText("2");
		position.jB_OK_actionPerformed(null);
		assertEquals(1, ccm.dbSFECInstance_getSessionIndex("SrvA8", "C1", -2));
		assertEquals(2, ccm.dbSession_getCurrentTrialIndex("SrvA8", "C1", -2, 1));
		assertEquals(1, ccm.dbScore_getNumofPlayersInTeamDoneTrial("SrvA8", "C1", -2, 1, 1));
		assertEquals(0, ccm.dbScore_getNumofPlayersInTeamDoneTrial("SrvA8", "C1", -2, 1, 2));
	}

	/** C9: Statistics > Score writes <SFE>.<SFEC>.dat, with the 23 scores of every trial in each row. */
	@Test
	public void statisticsWritesEveryScoreOfEveryTrial() throws Exception {
		ccm.dbSFE_INSERT_createSFE("SrvA9", "", "", "", "", "");
		ccm.dbSFEC_INSERT_createCondition("SrvA9", "C1", "Std_Single", "", 1, 1);
		signUp("SrvA.O'Neil9", "");
		ccm.dbSFECTeam_INSERT_assignPlayer("SrvA9", "C1", 0, "P1", "SrvA.O'Neil9");
		int[] first = new int[23];
		int[] second = new int[23];
		StringBuilder expected = new StringBuilder("SrvA.O'Neil9,Female,Std_Single");
		for (int i = 0; i < 23; i++) {
			first[i] = 100 + i;
			second[i] = 200 + i;
		}
		for (int score : first) {
			expected.append(',').append(score);
		}
		for (int score : second) {
			expected.append(',').append(score);
		}
		TestServer.score("SrvA9", "C1", 0, 1, 1, "SrvA.O'Neil9", first);
		TestServer.score("SrvA9", "C1", 0, 1, 2, "SrvA.O'Neil9", second);

		File output = new File("SrvA9.C1.dat");
		try {
			StatScoreFrame form = new StatScoreFrame(ccm);
			form.jComb_SFEID.setSelectedItem("SrvA9");
			form.jBtn_Ok_actionPerformed(null);
			List<String> lines = Files.readAllLines(output.toPath());
			assertEquals(2, lines.size());
			assertEquals(3 + 2 * 23, lines.get(0).split(",").length);
			assertEquals(expected.toString(), lines.get(1));
		} finally {
			output.delete();
		}
	}

	/** C15: a started condition finds the emphasis of its specification by order. */
	@Test
	public void startedConditionFindsItsEmphasisByOrder() throws Exception {
		assertEquals("Total", startedCondition("SrvA14").dbEmphasis_getEmphasis_ByOrder(0));
	}

	/** C10: Force User Out quits the selected user. */
	@Test
	public void forceUserOutQuitsTheSelectedUser() throws Exception {
		signUp("SrvA.player10", "");
		assertTrue(ccm.joinCCM("SrvA.player10", "pw", "10.0.0.10"));
		ForceUserOutFrame form = new ForceUserOutFrame(ccm);
		form.jL_Users.setSelectedValue("SrvA.player10", false);
		form.jB_OK_actionPerformed(null);
		assertNull(ccm.getUserByID("SrvA.player10"));
		assertFalse(items(form.jL_Users.getModel()).contains("SrvA.player10"));
		form.dispose();
	}

	/** C10: Force SimServer Out drops the selected simulation server a player program registered. */
	@Test
	public void forceSimServerOutDropsTheSelectedServer() throws Exception {
		String name = new Simulation("10.0.0.11").getRegistryName();
		ForceSimServerOutFrame form = new ForceSimServerOutFrame(ccm);
		form.jL_SimServer.setSelectedValue(name, false);
		form.jB_OK_actionPerformed(null);
		assertNull(ccm.getSimServerManagerInt().getSimulationByIpAddress("10.0.0.11"));
		assertFalse(items(form.jL_SimServer.getModel()).contains(name));
		form.dispose();
	}

	/** C10: Force Team Out removes the selected team's lock. */
	@Test
	public void forceTeamOutRemovesTheSelectedTeam() throws Exception {
		ConditionInterface condition = startedCondition("SrvA10");
		signUp("SrvA.player10t", "");
		ccm.dbSFECTeam_INSERT_assignPlayer("SrvA10", "C1", 0, "P1", "SrvA.player10t");
		condition.getTeamLock(new User("SrvA.player10t"));
		ForceTeamOutFrame form = new ForceTeamOutFrame(ccm);
		form.jCB_SFE.setSelectedItem("SrvA10");
		assertEquals(Arrays.asList("0"), items(form.jL_Team.getModel()));
		form.jL_Team.setSelectedValue("0", false);
		form.jB_Remove_actionPerformed(null);
		assertTrue(condition.getTeamLockNameList().isEmpty());
		assertFalse(form.isDisplayable());
	}

	/**
	 * C11: Make Experiment Progress Consistent and Remove trial from user move the selected user's
	 * team on only when all its players have a score for the current trial: to the next trial, and
	 * after the last trial past the last session, where the team is done.
	 */
	@Test
	public void progressWindowsMoveADoneTeamOn() throws Exception {
		startedCondition("SrvA11");
		signUp("SrvA.player11", "");
		ccm.dbSFECTeam_INSERT_assignPlayer("SrvA11", "C1", 0, "P1", "SrvA.player11");
		ccm.setCurrentSessionIndexbyInstanceId("SrvA11", "C1", 0, 1);
		ccm.setCurrentTrialIndexbyTeamIDandSNIndex("SrvA11", "C1", 0, 1, 1);

		ConsistentProgressFrame consistent = new ConsistentProgressFrame(ccm);
		consistent.jComb_SFE.setSelectedItem("SrvA11");
		consistent.jB_OK_actionPerformed(null);
		assertEquals(1, ccm.dbSession_getCurrentTrialIndex("SrvA11", "C1", 0, 1));

		TestServer.score("SrvA11", "C1", 0, 1, 1, "SrvA.player11");
		consistent = new ConsistentProgressFrame(ccm);
		consistent.jComb_SFE.setSelectedItem("SrvA11");
		consistent.jB_OK_actionPerformed(null);
		assertEquals(2, ccm.dbSession_getCurrentTrialIndex("SrvA11", "C1", 0, 1));
		assertFalse(ccm.isTeamDone("SrvA11", "C1", 0));

		TestServer.score("SrvA11", "C1", 0, 1, 2, "SrvA.player11");
		RemoveTrialFromUserFrame remove = new RemoveTrialFromUserFrame(ccm);
		remove.jComb_SFE.setSelectedItem("SrvA11");
		remove.jB_OK_actionPerformed(null);
		assertEquals(2, ccm.dbSFECInstance_getSessionIndex("SrvA11", "C1", 0));
		assertTrue(ccm.isTeamDone("SrvA11", "C1", 0));
	}

	/** C12: Help > About opens the modal About dialog, and its OK button closes it. */
	@Test
	public void aboutDialogClosesWithOK() throws Exception {
		CountDownLatch returned = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			admin.helpAbout_actionPerformed(null);
			returned.countDown();
		});
		CCMFrame_AboutBox about = null;
		while (about == null) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (window instanceof CCMFrame_AboutBox && window.isShowing()) {
					about = (CCMFrame_AboutBox) window;
				}
			}
		}
		assertTrue(about.isModal());
		assertEquals(1, returned.getCount());
		JButton ok = about.getRootPane().getDefaultButton();
		assertEquals("OK", ok.getText());
		SwingUtilities.invokeAndWait(ok::doClick);
		assertTrue(returned.await(10, TimeUnit.SECONDS));
		assertFalse(about.isDisplayable());
	}
}
