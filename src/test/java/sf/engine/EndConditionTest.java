package sf.engine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sf.engine.GameWorld.ship;
import static sf.engine.GameWorld.world;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

import sf.object.SF_EndCondition;

/** The game loop's end check, SF_EndCondition.endGame, by trial spec id. */
public class EndConditionTest {

	@Before
	public void newGame() {
		// RunSimulation does this before each game: the condition keeps the engine it first sees.
		SF_EndCondition.reset();
	}

	@AfterClass
	public static void cleanUp() {
		GameWorld.cleanUp();
	}

	@Test
	public void standardSpecsEndWhenTheCycleReachesTheDuration() throws Exception {
		GameWorld w = new GameWorld(world(5, ship()));
		w.step(4);
		assertFalse(SF_EndCondition.endGame(w.engine, "Std_Test", 0));
		w.step(1);
		assertTrue(SF_EndCondition.endGame(w.engine, "Std_Test", 0));
	}

	@Test
	public void anUnknownSpecEndsAtOnce() throws Exception {
		GameWorld w = new GameWorld(world(100, ship()));
		assertTrue(SF_EndCondition.endGame(w.engine, "Practice_1", 0));
	}

	@Test
	public void batteryFiveEndsOnTheCrashFlagOfTheDefaultCollisionCheckerOfAFreshEngine() throws Exception {
		// No SF_Collision form in the configuration, and no cycle run yet.
		GameWorld w = new GameWorld(world(100, ship()));
		assertFalse(SF_EndCondition.endGame(w.engine, "Test_Battery_5_Crash", 0));
	}
}
