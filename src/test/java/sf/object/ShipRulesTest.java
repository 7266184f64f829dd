package sf.object;

import static org.junit.Assert.assertEquals;
import static sf.engine.GameWorld.ship;
import static sf.engine.GameWorld.world;

import org.junit.AfterClass;
import org.junit.Test;

import sf.data.SimulationScorer;
import sf.engine.GameWorld;

/** Ship motion, world wrap, turning and firing, played through the engine and Pilot's inputs. */
public class ShipRulesTest {

	@AfterClass
	public static void cleanUp() {
		GameWorld.cleanUp();
	}

	@Test
	public void thrustAcceleratesAlongTheHeadingClampedPerAxisAndTheShipMoves() throws Exception {
		GameWorld w = new GameWorld(world(100, ship("(SetStartOrientation (int 0)) (SetOrientation (int 0))")));
		SF_Ship ship = w.get("Ship1");
		// Heading 0 is up (y decreasing): acceleration 2 gives v = (0, -2), moved in the same cycle.
		w.input("Ship1:Thrust");
		w.step(1);
		assertEquals(0, ship.GetVelocity().X(), 1e-3);
		assertEquals(-2, ship.GetVelocity().Y(), 1e-3);
		assertEquals(238, ship.GetPosition().Y(), 1e-3);
		// -4 is clamped to the max 3, keeping its sign.
		w.input("Ship1:Thrust");
		w.step(1);
		assertEquals(-3, ship.GetVelocity().Y(), 1e-3);
		assertEquals(235, ship.GetPosition().Y(), 1e-3);
		// Without thrust the velocity stays.
		w.step(1);
		assertEquals(232, ship.GetPosition().Y(), 1e-3);
		assertEquals(100, ship.GetPosition().X(), 1e-3);
	}

	@Test
	public void leavingTheWorldWrapsOnceCostingControlAndCountingTheWrap() throws Exception {
		GameWorld w = new GameWorld(world(100,
				ship("(SetPosition (double 635) (double 3)) (SetVelocity (double 10) (double -5))")));
		SF_Ship ship = w.get("Ship1");
		SimulationScorer scorer = w.engine.GetScorer();
		// (645, -2) is past the right and the top edge: both axes wrap, as one wrap.
		w.step(1);
		assertEquals(5, ship.GetPosition().X(), 1e-9);
		assertEquals(478, ship.GetPosition().Y(), 1e-9);
		assertEquals(-35, scorer.GetControlScore());
		assertEquals(1, scorer.GetShipWorldWrapCount());
		w.step(1);
		assertEquals(15, ship.GetPosition().X(), 1e-9);
		assertEquals(-35, scorer.GetControlScore());
		assertEquals(1, scorer.GetShipWorldWrapCount());
	}

	@Test
	public void turnsByTheTurnSpeedWithinZeroTo359AndTheLastCommandWins() throws Exception {
		GameWorld w = new GameWorld(world(100, ship("(SetStartOrientation (int 0)) (SetOrientation (int 0))")));
		SF_Ship ship = w.get("Ship1");
		w.input("Ship1:TurnCCW");
		w.step(1);
		assertEquals(354, ship.GetOrientation());
		w.input("Ship1:TurnCW");
		w.step(1);
		assertEquals(0, ship.GetOrientation());
		w.input("Ship1:TurnCW");
		w.input("Ship1:TurnCCW");
		w.step(1);
		assertEquals(354, ship.GetOrientation());
		w.step(1);
		assertEquals(354, ship.GetOrientation());
	}

	@Test
	public void atMostTheActiveMissileLimitFliesAndADeadMissileFreesItsSlot() throws Exception {
		GameWorld w = new GameWorld(world(100, ship()));
		SF_Ship ship = w.get("Ship1");
		for (int i = 0; i < 3; i++) {
			w.input("Ship1:Fire");
			w.step(1);
		}
		assertEquals(2, ship.GetActiveMissileCount());
		assertEquals(2, w.engine.GetScorer().GetNumberMissilesFired());
		assertEquals(98, ship.GetMissileCount());
		// Both missiles (30 a cycle) leave the world within 20 cycles and die there.
		w.step(20);
		assertEquals(0, ship.GetActiveMissileCount());
		w.input("Ship1:Fire");
		w.step(1);
		assertEquals(1, ship.GetActiveMissileCount());
		assertEquals(3, w.engine.GetScorer().GetNumberMissilesFired());
	}

	@Test
	public void aShotWaitsForTheFireIntervalAndNeedsTactical() throws Exception {
		GameWorld w = new GameWorld(world(100, ship("(SetFireInterval (int 5)) (SetActiveMissileLimit (int 5))")));
		SF_Ship ship = w.get("Ship1");
		SimulationScorer scorer = w.engine.GetScorer();
		w.input("Ship1:Fire");
		w.step(1);
		assertEquals(0, ship.GetLastFired());
		// Cycle 4 is too early after cycle 0, cycle 5 is not.
		w.step(3);
		w.input("Ship1:Fire");
		w.step(1);
		assertEquals(1, scorer.GetNumberMissilesFired());
		w.input("Ship1:Fire");
		w.step(1);
		assertEquals(2, scorer.GetNumberMissilesFired());
		assertEquals(5, ship.GetLastFired());
		ship.EnableTacticalChange(false);
		w.step(5);
		w.input("Ship1:Fire");
		w.step(1);
		assertEquals(2, scorer.GetNumberMissilesFired());
		assertEquals(2, ship.GetActiveMissileCount());
	}

	/** A queued input with a non-integer time is dropped and does not block later scheduled ones. */
	@Test
	public void aScheduledInputWithABadTimeIsDroppedAndLaterOnesStillRun() throws Exception {
		GameWorld w = new GameWorld(world(100, ship()));
		w.input("Ship1:Fire<abc>");
		w.input("Ship1:Fire<" + (w.engine.getCycle() + 2) + ">");
		w.step(4);
		assertEquals(1, w.engine.GetScorer().GetNumberMissilesFired());
	}

	/** A ship overlapping a neutral is bounced back on first contact only, so it can move away. */
	@Test
	public void aShipTouchingANeutralBouncesOnceAndEscapesInsteadOfStayingPinned() throws Exception {
		// The fortress has no target, so it stays passive; the ship overlaps it, moving towards it.
		GameWorld w = new GameWorld(world(100,
				ship("(SetPosition (double 120) (double 240)) (SetVelocity (double 1) (double 0))"
						+ " (SetNeutrals (String sf.object.SF_Fortress))"),
				"(sf.object.SF_Fortress () (SetID (String Fortress1)) (SetPosition (double 140) (double 240))"
						+ " (SetCollisionRadius (int 18)))"));
		SF_Ship ship = w.get("Ship1");
		w.step(20);
		assertEquals(101, ship.GetPosition().X(), 1e-9);
		assertEquals(-1, ship.GetVelocity().X(), 1e-9);
	}
}
