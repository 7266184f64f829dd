package sf.engine;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Handler;

import ccm.DataRecorder;
import ccm.DataRecorderInterface;
import ccm.TrialInterface;
import ccm.UserInterface;
import pvm.PlayerViewerInterface;
import remoteregistry.Registerable;
import remoteregistry.RemoteRMIRegistry;
import sf.handler.RoleHandler;
import sf.object.SF_Object;
import utilities.Log;

/**
 * Test helper: a SimulationEngine built from a Configuration text as a trial builds it (the
 * constructor's Init, registry rebind and Finalize), with the seed's role Pilot on Ship1, driven
 * one Update at a time and through the role handler's input, as the player viewer sends it.
 */
public class GameWorld {

	/** The trial's registry name: the engine binds as EngTest.SimulationEngine. */
	static final String TRIAL = "EngTest";

	/** The seed's TrialConfigSpec role operations of role Pilot, all on Ship1. */
	static final String[] OPS = { "Thrust", "TurnCCW", "TurnCW", "Fire", "IFF",
			"BonusSelect[POINTS]", "BonusSelect[MISSILES]" };

	private static Method update;

	public final SimulationEngine engine;

	private final RoleHandler pilot;

	public GameWorld(String configuration) throws Exception {
		startRegistry();
		Map<String, Object> trial = new HashMap<String, Object>();
		trial.put("getRegistryName", TRIAL);
		trial.put("getFullID", TRIAL);
		trial.put("getConfiguration", configuration);
		trial.put("getRoles", new Vector<String>(List.of("Pilot")));
		trial.put("getUserFromRole", stub(UserInterface.class, Map.of("getId", "eng")));
		trial.put("getOps", new Vector<String>(List.of(OPS)));
		trial.put("getObject", "Ship1");
		engine = new SimulationEngine(stub(TrialInterface.class, trial));
		// The player viewer registers with its handler and finalizes, as before a game.
		pilot = engine.GetRoleHandlerByRoleID("Pilot");
		pilot.registerPVM(stub(PlayerViewerInterface.class, Map.of("getIPAddress", "player")));
		pilot.RemoteFinalize(false);
	}

	/**
	 * The registry in this JVM, and the trial's data recorder that SimulationLogger looks up (no
	 * game ends here, so nothing is sent to it).
	 */
	private static synchronized void startRegistry() throws Exception {
		if (update != null)
			return;
		System.setProperty("java.security.policy", GameWorld.class.getResource("/all.policy").getPath());
		new RemoteRMIRegistry();
		RemoteRMIRegistry.setup("localhost");
		Object recorder = stub(DataRecorderInterface.class,
				Map.of("getRegistryName", DataRecorder.getRegistryName(TRIAL)));
		UnicastRemoteObject.exportObject((Remote) recorder, 0);
		RemoteRMIRegistry.rebind((Registerable) recorder);
		update = SimulationEngine.class.getDeclaredMethod("Update");
		update.setAccessible(true);
	}

	/** An interface whose methods answer from the map by name, and otherwise 0, false or null. */
	@SuppressWarnings("unchecked")
	static <T> T stub(Class<T> type, Map<String, Object> answers) {
		return (T) Proxy.newProxyInstance(GameWorld.class.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("equals"))
						return proxy == args[0];
					if (name.equals("hashCode"))
						return System.identityHashCode(proxy);
					if (answers.containsKey(name))
						return answers.get(name);
					Class<?> r = method.getReturnType();
					return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
				});
	}

	/** Runs n cycles of the game loop's SimulationEngine.Update. */
	public void step(int n) throws Exception {
		for (int i = 0; i < n; i++)
			update.invoke(engine);
	}

	/** One input line as the player viewer sends it, e.g. "Ship1:IFF[300.0]". */
	public boolean input(String line) throws Exception {
		return pilot.RemoteInput(line);
	}

	@SuppressWarnings("unchecked")
	public <T extends SF_Object> T get(String id) {
		return (T) engine.GetObjectByID(id);
	}

	/** A configuration: a 640x480 world of the given duration, then the forms. */
	public static String world(int duration, String... forms) {
		// No player viewer re-finalizes after a reset here, so resets do not wait for one.
		StringBuilder text = new StringBuilder("(sf.data.SimulationConfigurer (SetWorldSize (int 640) (int 480))"
				+ " (SetDuration (int " + duration + ")) (EnableRemoteWaitOnReset (boolean false)))\n");
		for (String form : forms)
			text.append(form).append('\n');
		return text.toString();
	}

	/**
	 * Ship1 at (100,240) heading right (90), max velocity 3 per axis, acceleration 2, turn speed
	 * 6, 2 active missiles, fire interval 1; later methods override these.
	 */
	public static String ship(String... methods) {
		return "(sf.object.SF_Ship () (SetID (String Ship1))"
				+ " (SetStartPosition (double 100) (double 240)) (SetPosition (double 100) (double 240))"
				+ " (SetStartOrientation (int 90)) (SetOrientation (int 90)) (SetMaxVelocity (double 3) (double 3))"
				+ " (SetAcceleration (double 2)) (SetTurnSpeed (int 6)) (SetHealth (int 4)) (SetCollisionRadius (int 12))"
				+ " (SetMissileCapacity (int 100)) (SetMissileCount (int 100)) (SetActiveMissileLimit (int 2))"
				+ " (SetFireInterval (int 1)) " + String.join(" ", methods) + ")";
	}

	/** Closes and deletes the log file that utilities.Log opened in the working directory. */
	public static void cleanUp() {
		for (Handler handler : Log.log.getHandlers())
			handler.close();
		new java.io.File(Log.log.getName() + ".log").delete();
	}
}
