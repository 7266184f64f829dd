package sf.data;

import static org.junit.Assert.assertEquals;
import static sf.engine.GameWorld.ship;
import static sf.engine.GameWorld.world;

import org.junit.AfterClass;
import org.junit.Test;

import sf.engine.GameWorld;
import sf.object.SF_Bonus;
import sf.object.SF_HexTrack;
import sf.object.SF_Ship;

/** The bonus selection and the total score, played through the engine and Pilot's inputs. */
public class ScoringRulesTest {

	@AfterClass
	public static void cleanUp() {
		GameWorld.cleanUp();
	}

	@Test(timeout = 60000)
	public void aBonusWithTheShortestGameItsSettingsAllowIsBuilt() throws Exception {
		// The seed's bonus needs 621 cycles: 10 slots, where random starts of the first runs
		// often leave no room for the last one.
		for (int i = 0; i < 10; i++)
			new GameWorld(world(621, ship(), "(sf.object.SF_Bonus () (SetID (String Bonus1)) (SetAlive (boolean false))"
					+ " (SetLifeSpan (int 46)) (SetSleepSpan (int 23)) (SetSequenceSize (int 2)) (SetSequenceTotal (int 3))"
					+ " (AddSymbol (String #)) (AddSymbol (String &)) (AddBonusSymbol (String $)))"));
	}

	@Test
	public void bonusSelectPaysOnlyOnTheLastSlotOfAnUnlockedRunAndRunsTheMatchingSelection() throws Exception {
		// A slot every 3 cycles; two runs of two "$" among "#" and "&" filler. As in the seed,
		// POINTS adds 100 points and MISSILES supplies 50 missiles.
		GameWorld w = new GameWorld(world(60, ship("(SetMissileCount (int 10))"),
				"(sf.object.SF_Bonus () (SetID (String Bonus1)) (SetAlive (boolean false))"
						+ " (SetLifeSpan (int 2)) (SetSleepSpan (int 1)) (SetSequenceSize (int 2)) (SetSequenceTotal (int 2))"
						+ " (AddSymbol (String #)) (AddSymbol (String &)) (AddBonusSymbol (String $))"
						+ " (AddSelection (String POINTS) (String sf.data.SimulationScorer) (String AddPoints) (String \"(int 100) (String POINTS)\"))"
						+ " (AddNotification (String POINTS) (String sf.data.SimulationScorer) (String UpdatePointsBonus) (String NULL))"
						+ " (AddSelection (String MISSILES) (String Ship1) (String Supply) (String \"(int 50)\"))"
						+ " (AddNotification (String MISSILES) (String Ship1) (String UpdateMissileBonusCount) (String NULL)))"));
		SF_Bonus bonus = w.get("Bonus1");
		SF_Ship ship = w.get("Ship1");
		SimulationScorer scorer = w.engine.GetScorer();
		String previous = "";
		int slot = -1, runs = 0;
		while (runs < 2 && w.engine.getCycle() < 63) {
			w.step(1);
			if (!bonus.GetAlive() || bonus.GetHistoryIndex() == slot)
				continue;
			slot = bonus.GetHistoryIndex();
			boolean inRun = bonus.GetSymbol().equals("$"), last = inRun && previous.equals("$");
			previous = bonus.GetSymbol();
			// Filler slots never pay; in the first run the player asks on both slots, and asking
			// on its first slot locks the run; in the second run the player asks on its last slot.
			if (!inRun || runs == 0 || last)
				w.input("Ship1:BonusSelect[POINTS]");
			if (last && ++runs == 2) {
				assertEquals(100, scorer.GetPointsScore());
				assertEquals(1, scorer.GetPointsBonusTakenCount());
				assertEquals("Bonus", bonus.GetSecondaryID());
			} else
				assertEquals(0, scorer.GetPointsScore());
		}
		assertEquals(2, runs);
		assertEquals(10, ship.GetMissileCount());
		assertEquals(0, scorer.GetMissilesBonusTakenCount());
	}

	@Test
	public void theTotalIsTheSumOfPointsVelocityControlSpeedAndScore() throws Exception {
		GameWorld w = new GameWorld(world(100,
				ship("(SetPosition (double 635) (double 240)) (SetVelocity (double 10) (double 0))"),
				"(sf.data.SimulationScorer (AddPoints (int 5) (String SCORE)))"));
		SimulationScorer scorer = w.engine.GetScorer();
		// A wrap (-35 control), then at cycle 20 a speed of 3 or more (-7 velocity).
		w.step(20);
		assertEquals(-35, scorer.GetControlScore());
		assertEquals(-7, scorer.GetVelocityScore());
		assertEquals(5, scorer.GetScore());
		// The response time score is not part of the total.
		assertEquals(150, scorer.GetResponseTimeScore());
		assertEquals(-37, scorer.GetTotalScore());
	}

	/** A hexagon track at (320,240) whose lane is 60 to 120 from the centre, targets 1 to 6 and 1 active. */
	private static GameWorld hexTrackWorld(double shipX, double shipY, String... methods) throws Exception {
		return new GameWorld(world(100, ship("(SetPosition (double " + shipX + ") (double " + shipY + "))"),
				"(sf.object.SF_HexTrack () (SetID (String HexTrack1)) (SetPosition (double 320) (double 240))"
						+ " (SetInnerHalfSize (int 60)) (SetOuterHalfSize (int 120)) (SetInnerCollisionRadius (int 60))"
						+ " (SetOuterCollisionRadius (int 120)) (AddTargetID (int 1)) (AddTargetID (int 2)) (AddTargetID (int 3))"
						+ " (AddTargetID (int 4)) (AddTargetID (int 5)) (AddTargetID (int 6)) (SetActiveTargetID (int 1))"
						+ " (SetActiveStartTargetID (int 1)) " + String.join(" ", methods) + ")"));
	}

	/** A hex track counts a crossing of the active finish line once, and only on that line. */
	@Test
	public void aHexTrackCountsOneCrossingOfTheActiveLineOnlyAndMovesToTheNextTarget() throws Exception {
		// Target 1's line runs from (320,180) to (320,120); the ship stands on it.
		GameWorld w = hexTrackWorld(320, 150, "(DisplayActiveTargetOnly (boolean true))");
		SF_HexTrack track = w.get("HexTrack1");
		w.step(3);
		assertEquals(1, w.engine.GetScorer().GetNumberTargetsPassed());
		assertEquals(2, track.GetActiveTargetID());
		// The opposite side, on the same vertical through the centre, is not target 1's line.
		w = hexTrackWorld(320, 330);
		track = w.get("HexTrack1");
		w.step(3);
		assertEquals(0, w.engine.GetScorer().GetNumberTargetsPassed());
		assertEquals(1, track.GetActiveTargetID());
	}
}
