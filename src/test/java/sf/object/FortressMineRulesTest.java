package sf.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sf.engine.GameWorld.ship;
import static sf.engine.GameWorld.world;

import org.junit.AfterClass;
import org.junit.Test;

import sf.data.SimulationScorer;
import sf.engine.GameWorld;

/**
 * Missiles from Ship1 (at x 100, heading right) against a fortress 40 or a mine 30 units ahead of
 * it: a missile fired in one cycle hits in the next.
 */
public class FortressMineRulesTest {

	@AfterClass
	public static void cleanUp() {
		GameWorld.cleanUp();
	}

	/** A fortress of health 2 that needs two hits within 6 cycles to count a double shot. */
	private static GameWorld fortressWorld(String... methods) throws Exception {
		return new GameWorld(world(100, ship("(SetActiveMissileLimit (int 5))"),
				"(sf.object.SF_Fortress () (SetID (String Fortress1))"
						+ " (SetStartPosition (double 140) (double 240)) (SetPosition (double 140) (double 240))"
						+ " (SetHealth (int 2)) (SetCollisionRadius (int 18)) (SetDoubleShotInterval (int 6))"
						+ " (SetHostiles (String sf.object.SF_Missile)) " + String.join(" ", methods) + ")"));
	}

	/** Fires one missile, then runs the given cycles (the hit comes in the first of them). */
	private static void shoot(GameWorld w, int cycles) throws Exception {
		w.input("Ship1:Fire");
		w.step(1 + cycles);
	}

	@Test
	public void singleHitsAddDamageAndFourPointsButNeverDestroy() throws Exception {
		GameWorld w = fortressWorld();
		SF_Fortress fortress = w.get("Fortress1");
		SimulationScorer scorer = w.engine.GetScorer();
		// Hits at cycles 7, 14 and 21: each more than the double shot interval after the last.
		w.step(6);
		for (int i = 0; i < 3; i++)
			shoot(w, 6);
		assertTrue(fortress.GetAlive());
		assertEquals(3, fortress.GetDamage());
		assertEquals(12, scorer.GetPointsScore());
		assertEquals(3, scorer.GetNumberMissilesHitFort());
		assertEquals(0, scorer.GetNumberDoubleShots());
	}

	@Test
	public void aDoubleShotOnADamagedFortressDestroysItForAHundredAndResetsTheWorld() throws Exception {
		GameWorld w = fortressWorld();
		SF_Fortress fortress = w.get("Fortress1");
		SF_Ship ship = w.get("Ship1");
		SimulationScorer scorer = w.engine.GetScorer();
		w.step(6);
		shoot(w, 6);
		shoot(w, 6);
		// Damage 2 = health; the pair's first hit is single (3), the second is double: 3 > 2.
		shoot(w, 0);
		shoot(w, 1);
		assertFalse(fortress.GetAlive());
		assertEquals(1, scorer.GetFortressDestroyedByTraineeCount());
		assertEquals(1, scorer.GetNumberDoubleShots());
		// Three single hits (12), the destruction (100), and the damage the destroying hit also
		// reports (4).
		assertEquals(116, scorer.GetPointsScore());
		assertTrue(w.engine.GetResetFlag());
		// The next cycle resets the world instead of updating it.
		ship.SetPosition(300, 300);
		w.step(1);
		assertTrue(fortress.GetAlive());
		assertEquals(0, fortress.GetDamage());
		assertEquals(100, ship.GetPosition().X(), 1e-9);
		assertFalse(w.engine.GetResetFlag());
	}

	@Test
	public void aDoubleShotOutsideHealthToHealthPlusExtraLimitResetsTheVulnerability() throws Exception {
		// Damage 1 is not above health 2.
		GameWorld w = fortressWorld();
		SF_Fortress fortress = w.get("Fortress1");
		w.step(6);
		shoot(w, 0);
		shoot(w, 1);
		assertTrue(fortress.GetAlive());
		assertEquals(0, fortress.GetDamage());
		assertEquals(1, w.engine.GetScorer().GetVulnerResetCount());
		assertEquals(1, w.engine.GetScorer().GetNumberDoubleShots());
		assertEquals(4, w.engine.GetScorer().GetPointsScore());

		// Damage 4 is above health 2 + extra limit 1.
		w = fortressWorld("(SetExtraDamageLimit (int 1))");
		fortress = w.get("Fortress1");
		w.step(6);
		for (int i = 0; i < 3; i++)
			shoot(w, 6);
		shoot(w, 0);
		shoot(w, 1);
		assertTrue(fortress.GetAlive());
		assertEquals(0, fortress.GetDamage());
		assertEquals(1, w.engine.GetScorer().GetVulnerResetCount());
		assertEquals(0, w.engine.GetScorer().GetFortressDestroyedByTraineeCount());
	}

	/** A sleeping mine of the given foe probability that wakes at cycle 1 and does not move. */
	private static GameWorld mineWorld(double foeProbability) throws Exception {
		return new GameWorld(world(1000, ship("(SetActiveMissileLimit (int 5))"),
				"(sf.object.SF_Mine () (SetID (String Mine1)) (SetAlive (boolean false)) (SetTarget (String Ship1))"
						+ " (SetSpeed (double 0)) (SetLifeSpan (int 500)) (SetSleepSpan (int 1)) (SetTimerEnabled (boolean true))"
						+ " (SetMinimumSpawnDistance (double 100)) (SetMaximumSpawnDistance (double 1000))"
						+ " (SetFoeCount (int 3)) (SetFoeProbability (double " + foeProbability + "))"
						+ " (SetIFFLowerBound (double 250)) (SetIFFUpperBound (double 400))"
						+ " (SetHealth (int 1)) (SetCollisionRadius (int 12)) (SetHostiles (String sf.object.SF_Missile)))"));
	}

	/** Runs until the mine is awake and puts it 30 units ahead of the ship. */
	private static SF_Mine awakeMine(GameWorld w) throws Exception {
		SF_Mine mine = w.get("Mine1");
		w.step(2);
		assertTrue(mine.GetAlive());
		mine.SetPosition(130, 240);
		return mine;
	}

	/** Two IFF presses, the second one ms after the first. */
	private static void iff(GameWorld w, int ms) throws Exception {
		w.input("Ship1:IFF[700.0]");
		w.step(1);
		w.input("Ship1:IFF[" + ms + ".0]");
		w.step(1);
	}

	@Test
	public void aFoeMineCostsAHundredUntilATimelyIFFThenDiesForThirty() throws Exception {
		GameWorld w = mineWorld(1);
		SF_Mine mine = awakeMine(w);
		SimulationScorer scorer = w.engine.GetScorer();
		assertTrue(mine.IsFoe());
		assertTrue(mine.GetInvulnerable());
		shoot(w, 1);
		assertTrue(mine.GetAlive());
		assertEquals(-100, scorer.GetPointsScore());
		// The second press must come 250 to 400 ms after the first.
		iff(w, 249);
		assertTrue(mine.GetInvulnerable());
		iff(w, 401);
		assertTrue(mine.GetInvulnerable());
		iff(w, 400);
		assertFalse(mine.GetInvulnerable());
		shoot(w, 1);
		assertFalse(mine.GetAlive());
		assertEquals(-100 + 30, scorer.GetPointsScore());
		// Killed within 20 cycles of its birth.
		assertEquals(150, scorer.GetSpeedScore());
	}

	@Test
	public void aFriendMineDiesToOneMissileForSixteen() throws Exception {
		GameWorld w = mineWorld(0);
		SF_Mine mine = awakeMine(w);
		SimulationScorer scorer = w.engine.GetScorer();
		assertFalse(mine.IsFoe());
		assertFalse(mine.GetInvulnerable());
		shoot(w, 1);
		assertFalse(mine.GetAlive());
		assertEquals(16, scorer.GetPointsScore());
		assertEquals(100, scorer.GetSpeedScore());
	}

	/** A manual fortress turns and fires one shell on command, and no second one while it flies. */
	@Test
	public void aManualFortressTurnsAndFiresOneShellOnCommand() throws Exception {
		GameWorld w = fortressWorld("(SetTarget (String Ship1)) (SetAutomated (boolean false)) (SetTurnSpeed (int 6))");
		SF_Fortress fortress = w.get("Fortress1");
		fortress.TurnCW();
		fortress.Fire();
		w.step(1);
		assertEquals(354, fortress.GetOrientation());
		assertTrue(fortress.IsShellAlive());
		fortress.Fire();
		w.step(1);
		int shells = 0;
		for (SF_Object shell : w.engine.getObjectsByType("sf.object.SF_Shell"))
			shells += shell.GetAlive() ? 1 : 0;
		assertEquals(1, shells);
	}
}
