package pvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.file.Files;
import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;
import java.security.Security;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.Timeout;

import ccm.CCM;
import ccm.CentralControlModuleInterface;
import ccm.ConditionInterface;
import ccm.ExperimentInterface;
import ccm.Instance;
import ccm.InstanceInterface;
import ccm.Session;
import ccm.SessionInterface;
import ccm.TestServer;
import ccm.Trial;
import ccm.TrialInterface;
import ccm.UserInterface;
import ccm.UserManager;
import ccm.UserManagerInt;
import cylerio.TimerClient;
import cylerio.TimerServer;
import cylerio.TimerServerInt;
import remoteregistry.RemoteRMIRegistry;
import sf.engine.GameWorld;
import sf.engine.Simulation;
import sf.engine.SimulationEngine;
import sf.engine.SimulationEngineInterface;
import sf.handler.RoleHandlerInt;

/**
 * A whole trial as the player program plays it against the central server in this JVM, over RMI
 * on loopback: its simulation server and timer client register, the player joins the condition,
 * the trial starts the engine on that simulation server, the game runs to its cycle limit, and
 * the server records it. The only stand-in is the player viewer the engine pushes to.
 */
public class TrialTest {

	@ClassRule
	public static Timeout timeout = Timeout.seconds(180);

	static final String USER = "TrT.O'Neil", PASSWORD = "pw", SFE = "TrT", SFEC = "C1";

	static final String SPEC = "TrT_Single", SESSION = "TrT_Session", GAME = "StdTrT_Game";

	/** A game of 60 cycles of 46 ms that starts at once: the ship, the fortress and a tapper. */
	static final String WORLD = "(sf.data.SimulationConfigurer (SetWorldSize (int 640) (int 480))"
			+ " (SetDuration (int 60)) (SetCycleDuration (int 46)) (SetLoggerSynchronizationInterval (int 20))"
			+ " (SetStartTimeDelay (long 0)) (EnableRemoteWaitOnReset (boolean false)))\n"
			+ "(sf.data.SimulationScorer (AddScoreToDisplay (String Total) (String Single)))\n"
			+ "(sf.object.SF_Collision)\n"
			+ "(sf.object.SF_Ship () (SetID (String Ship1)) (SetStartPosition (double 150) (double 240))"
			+ " (SetPosition (double 150) (double 240)) (SetStartOrientation (int 90)) (SetOrientation (int 90))"
			+ " (SetMaxVelocity (double 6) (double 6)) (SetAcceleration (double 0.3)) (SetTurnSpeed (int 6))"
			+ " (SetHealth (int 4)) (SetCollisionRadius (int 12)) (SetHalfSize (int 12)) (SetMissileCapacity (int 100))"
			+ " (SetMissileCount (int 100)) (SetActiveMissileLimit (int 5)) (SetFireInterval (int 3))"
			+ " (SetHostiles (String sf.object.SF_Shell)) (SetNeutrals (String sf.object.SF_Fortress)))\n"
			+ "(sf.object.SF_Fortress () (SetID (String Fortress1)) (SetStartPosition (double 320) (double 240))"
			+ " (SetPosition (double 320) (double 240)) (SetTarget (String Ship1)) (SetAutomated (boolean true))"
			+ " (SetHealth (int 10)) (SetCollisionRadius (int 18)) (SetHalfSize (int 18)) (SetTurnThreshold (int 10))"
			+ " (SetLockInterval (int 40)) (SetDoubleShotInterval (int 6)) (SetHostiles (String sf.object.SF_Missile)))\n"
			+ "(sf.object.SF_Tapper () (SetID (String Tapper1)))\n";

	static CentralControlModuleInterface ccm;

	/** The files the trial writes in the working directory, deleted afterwards. */
	static final List<File> written = new Vector<File>();

	@BeforeClass
	public static void start() throws Exception {
		// The player's simulation server and timer client run under the server's security policy
		// here, which is not theirs (they load the native clock): this test checks the work.
		Security.setProperty("policy.url.4", TrialTest.class.getResource("/all.policy").toString());
		TestServer.start();
		deleteRows();
		ccm = (CentralControlModuleInterface) RemoteRMIRegistry.lookup(CCM.getRegistryNameImpl());
		// The seed's Std_Single structure: one player, one session of a practice and a test trial.
		TestServer.sql("INSERT INTO SFECSpec VALUES (?, 1, '', 'N')", SPEC);
		TestServer.sql("INSERT INTO SessionSpecSeq VALUES (?, 1, ?, 0)", SPEC, SESSION);
		TestServer.sql("INSERT INTO SessionSpec VALUES (?, 'Test_Total', '', 2, '', 0, 0)", SESSION);
		TestServer.sql("INSERT INTO TrialSpecSeq VALUES (?, 1, ?, 'P'), (?, 2, ?, 'T')", SESSION, GAME, SESSION, GAME);
		TestServer.sql("INSERT INTO SessionAgentSeqSpec VALUES (?, 1, 'P1', 'A1')", SPEC);
		TestServer.sql("INSERT INTO TrialRoleSeqSpec VALUES (?, 1, 'A1', 'Pilot'), (?, 2, 'A1', 'Pilot')", SESSION, SESSION);
		TestServer.sql("INSERT INTO Emphasis VALUES (?, 'Total', 0, 'PTOTAL', 'TTOTAL', 0)", SPEC);
		TestServer.sql("INSERT INTO TrialSpec VALUES (?, 1, ?, NULL, NULL, 'Pilot', 'standard', 'Standard', '')", GAME, WORLD);
		for (String[] op : new String[][] { { "Thrust", "KB_Up" }, { "Fire", "KB_Space" } })
			TestServer.sql("INSERT INTO TrialConfigSpec VALUES (?, 'Pilot', 'Ship1', ?, ?)", GAME, op[0], op[1]);
		TestServer.sql("INSERT INTO TrialConfigSpec VALUES (?, 'Pilot', 'Tapper1', 'RecordTap', 'SF_Tapper')", GAME);
		// The experimenter's part: the user, the experiment and condition, started, and the team row.
		UserManagerInt users = (UserManagerInt) RemoteRMIRegistry.lookup(UserManager.getPath());
		assertTrue(users.signup(USER, "Ann", "Lee", "Female", "", "", "", PASSWORD, ""));
		ccm.dbSFE_INSERT_createSFE(SFE, "", "", "", "", "");
		ccm.dbSFEC_INSERT_createCondition(SFE, SFEC, SPEC, "", 1, 1);
		ccm.startExperiment(SFE);
		ccm.getActiveExperiment(SFE).startCondition(SFEC);
		ccm.dbSFECTeam_INSERT_assignPlayer(SFE, SFEC, 1, "P1", USER);
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		deleteRows();
		for (File file : written)
			file.delete();
		GameWorld.cleanUp();
	}

	static void deleteRows() throws Exception {
		TestServer.deleteAll(SFE);
		for (String table : new String[] { "SessionSpecSeq", "Emphasis" })
			TestServer.sql("DELETE FROM " + table + " WHERE SFECSpec_ID = ?", SPEC);
		for (String table : new String[] { "SessionSpec", "TrialSpecSeq", "TrialRoleSeqSpec" })
			TestServer.sql("DELETE FROM " + table + " WHERE SessionSpec_ID = ?", SESSION);
		for (String table : new String[] { "TrialSpec", "TrialConfigSpec" })
			TestServer.sql("DELETE FROM " + table + " WHERE TrialSpec_ID = ?", GAME);
	}

	/** P1, P4, P6, P7, C15, E1, E2: a trial from joining the condition to the next trial. */
	@Test
	public void playerPlaysATrialAndTheServerRecordsItAndMovesOn() throws Exception {
		// P1 (PlayerViewer.initializeServer): the timer client and the simulation server, which
		// registers with the central server's SimManager under this player's address.
		String ip = InetAddress.getLocalHost().getHostAddress();
		TimerClient clock = new TimerClient(ip);
		new Simulation(ip);
		assertTrue(ccm.joinCCM(USER, PASSWORD, ip));
		UserInterface user = ccm.getUserByID(USER);

		// P4 (GetExperiment, JoinExperiment, GetCondition): the only active choices are taken.
		Vector<ExperimentInterface> experiments = ccm.dbSFECTeam_getValidExperimentList(ip);
		assertEquals(1, experiments.size());
		ExperimentInterface experiment = experiments.firstElement();
		experiment.join(user);
		Vector<ConditionInterface> conditions = experiment.dbSFECTeam_getConditionIds_BasedOnIPAddress(ip);
		assertEquals(1, conditions.size());
		ConditionInterface condition = conditions.firstElement();

		// ConfigTrial, JoinCondition: joining starts the engine on this player's simulation server.
		assertFalse(condition.isDone_basedOnUser(user));
		assertTrue(condition.join(user));
		int instanceId = condition.getInstanceIdByUser(user);
		InstanceInterface instance = (InstanceInterface) RemoteRMIRegistry.lookup(Instance.getRegistryName(SFE, SFEC, instanceId));
		int sessionIndex = instance.db_getSessionIndex();
		SessionInterface session = (SessionInterface) RemoteRMIRegistry.lookup(Session.getRegistryName(SFE, SFEC, instanceId, sessionIndex));
		assertEquals(1, session.getTrialIndex());
		TrialInterface trial = (TrialInterface) RemoteRMIRegistry.lookup(Trial.getRegistryName(SFE, SFEC, instanceId,
				sessionIndex, 1, session.getIndividualbyUser(user)));
		String name = trial.getRegistryName();
		written.add(new File(name + ".gam"));
		written.add(new File(name + ".tap"));
		String engineName = SimulationEngine.getRegistryName(name);
		written.add(new File(engineName + ".Times.Out"));
		written.add(new File(engineName + ".Intervals.Out"));

		// getSimulationEngineReady: the engine is bound and the player's clock synchronises.
		assertTrue(trial.isSimEngReady());
		assertTrue(trial.getSimulation().IsFinalized());
		SimulationEngineInterface engine = (SimulationEngineInterface) RemoteRMIRegistry.lookup(engineName);
		clock.setPeriod();
		TimerServerInt timer = (TimerServerInt) RemoteRMIRegistry.lookup(TimerServer.getRegistryName(name));
		timer.synchronizationRequest(TimerClient.getRegistryName(ip));
		clock.call(timer);

		// The player viewer: counts the pushed states and keeps the end scores.
		AtomicInteger pushes = new AtomicInteger();
		CountDownLatch pushed = new CountDownLatch(1), ended = new CountDownLatch(1);
		Hashtable<?, ?>[] endScores = new Hashtable<?, ?>[1];
		PlayerViewerInterface viewer = (PlayerViewerInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { PlayerViewerInterface.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "pushVectors":
						pushes.incrementAndGet();
						pushed.countDown();
						return null;
					case "EndGame":
						endScores[0] = (Hashtable<?, ?>) args[0];
						ended.countDown();
						return null;
					case "getIPAddress":
						return ip;
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					default:
						return "viewer";
					}
				});
		UnicastRemoteObject.exportObject((Remote) viewer, 0);

		// GameFrame.parseRoleDev and startGame: register with the role handler and finalize. The
		// engine clears finalized handlers when it starts waiting for them, which the program
		// reaches only after its instructions; here the finalize repeats until the first push.
		RoleHandlerInt handler = engine.getRoleHandlerByUserID(user);
		handler.registerPVM(viewer);
		do
			handler.RemoteFinalize(true);
		while (!pushed.await(500, TimeUnit.MILLISECONDS));
		assertTrue(handler.RemoteInput("Ship1:Fire"));
		for (String interval : new String[] { "0.5", "0.25", "0.5" })
			assertTrue(handler.RemoteInput("Tapper1:RecordTap[" + USER + "," + interval + "]"));

		// E2: the game ends on its cycle limit and the viewer gets the scores (EndGame).
		assertTrue(ended.await(60, TimeUnit.SECONDS));
		assertTrue(pushes.get() > 30);
		assertTrue(endScores[0].containsKey("Total"));

		// ShowScore, ScoreFrame: ending the trial waits for the engine, then moves the session on.
		assertTrue(trial.endTrial(ip));
		assertEquals(2, session.getTrialIndex());
		assertEquals(2, session.db_getCurrentTrialIndex());

		// C15: the server's DataRecorder wrote the log, whose last line is the score line, the
		// tapping file with the count of each tapped interval, and the Score row with that line's values.
		List<String> log = Files.readAllLines(new File(name + ".gam").toPath());
		String[] score = log.get(log.size() - 1).split(" ");
		assertEquals("/%", score[0]);
		assertEquals(List.of("0.25  \t1", "0.5  \t2"), Files.readAllLines(new File(name + ".tap").toPath()));
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost/sf", "sf", "sfpass");
				PreparedStatement query = connection.prepareStatement("SELECT Total, Points, NumMissilesFired FROM Score"
						+ " WHERE SFE_ID = ? AND SFEC_ID = ? AND SessionIndex = ? AND TrialIndex = 1 AND User_ID = ?")) {
			query.setString(1, SFE);
			query.setString(2, SFEC);
			query.setInt(3, sessionIndex);
			query.setString(4, USER);
			ResultSet row = query.executeQuery();
			assertTrue(row.next());
			assertEquals(Integer.parseInt(score[1]), row.getInt("Total"));
			assertEquals(Integer.parseInt(score[2]), row.getInt("Points"));
			assertEquals(Integer.parseInt(score[22]), row.getInt("NumMissilesFired"));
			assertEquals(1, row.getInt("NumMissilesFired"));
			assertEquals(((Number) endScores[0].get("Total")).intValue(), row.getInt("Total"));
			assertFalse(row.next());
		}
	}

	/** C15: a trial still gets a random number when earlier trials of its session used all of them. */
	@Test
	public void trialGetsARandomNumberWhenTheSessionUsedThemAll() throws Exception {
		TestServer.sql("UPDATE SessionSpec SET MaxRandom = 1 WHERE SessionSpec_ID = ?", SESSION);
		try {
			// Team 2, in trial 2 of session 1, after trial 1 took the only random number.
			ccm.dbSFECTeam_INSERT_assignPlayer(SFE, SFEC, 2, "P1", "TrT.other");
			Session session = new Instance(ccm.getActiveExperiment(SFE).getActiveCondition(SFEC), 2).getSession();
			TestServer.sql("INSERT INTO Trial VALUES (?, ?, 2, 1, 1, 1, ?, 'P', '', 0, 1)", SFE, SFEC, GAME);
			ccm.setCurrentTrialIndexbyTeamIDandSNIndex(SFE, SFEC, 2, 1, 2);
			assertEquals(1, session.newTrial(session, 1, 0).getRandom());
		} finally {
			TestServer.sql("UPDATE SessionSpec SET MaxRandom = 0 WHERE SessionSpec_ID = ?", SESSION);
		}
	}

	/** P6: the hex track is drawn without targets when neither their border nor their number is shown. */
	@Test
	public void hexTrackWithoutTargetBorderOrNumberIsDrawn() {
		HexTrackDrawingHandler handler = new HexTrackDrawingHandler(Color.WHITE, Color.BLACK);
		handler.SetParams(120, 60, 320, 240, new Vector<Integer>(List.of(1)),
				new Vector<sf.data.Vector2D>(List.of(new sf.data.Vector2D(268, 150))), new Vector<Integer>(List.of(20)),
				new Vector<Integer>(List.of(25)), false, false);
		assertFalse(handler.RefreshHexTrackDrawing(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB).createGraphics()));
	}
}
