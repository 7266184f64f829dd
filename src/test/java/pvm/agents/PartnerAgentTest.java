package pvm.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import sf.data.Vector2D;
import sf.packet.ObjectVector;
import sf.packet.StateVector;
import sf.packet.StringVector;

public class PartnerAgentTest {

	static final String CONF = "../pvm/agents/PartnerAgent.1.conf";
	PartnerAgent agent;

	static ObjectVector object(String type, double x, double y, int orientation, String secondaryId) {
		ObjectVector ov = new ObjectVector();
		ov.m_strObjType = type;
		ov.m_Position = new Vector2D(x, y);
		ov.m_nOrientation = orientation;
		ov.m_strSecondaryID = secondaryId;
		ov.m_nCollisionRadius = 18;
		ov.m_nHalfSize = 40;
		return ov;
	}

	/** The ship at (100,100) with the given orientation, the fortress and the hexagon below it. */
	static StateVector state(int shipOrientation, ObjectVector... more) {
		StateVector v = new StateVector();
		v.add(object("sf.object.SF_Ship", 100, 100, shipOrientation, ""));
		v.add(object("sf.object.SF_Fortress", 100, 300, 0, ""));
		v.add(object("sf.object.SF_Hexagon", 100, 300, 0, ""));
		for (ObjectVector ov : more) v.add(ov);
		return v;
	}

	@Before
	public void setUp() {
		// As GameFrame.InitAgent and InitRole drive it.
		agent = new PartnerAgent();
		agent.parseFile(CONF);
		agent.setIntervals(50, 2000);
		StringVector foes = new StringVector();
		foes.add("A");
		agent.reportMineIDs(foes);
	}

	@Test
	public void agentTurnsThrustsAndFires() {
		agent.assignRoles(false, false, true, true);
		agent.executeAgent(state(0));
		// Standing still far outside the hexagon: turn right towards the speed-up heading.
		assertTrue(agent.rotate_right);
		assertFalse(agent.thrust);
		assertEquals(1, agent.ai.lastAimingTime);
		// Facing the speed-up heading (180 - 45 degrees) it thrusts.
		agent.executeAgent(state(135));
		assertTrue(agent.thrust);
		// Aimed at the fortress, it fires within a few loops.
		agent.assignRoles(false, false, false, true);
		boolean fired = false;
		for (int i = 0; i < 20 && !fired; i++) {
			agent.executeAgent(state(180));
			fired = agent.fire;
		}
		assertTrue(fired);
	}

	@Test
	public void identifiesFoeMinesOnly() {
		agent.assignRoles(false, true, false, false);
		boolean pressed = false;
		for (int i = 0; i < 30; i++) {
			agent.executeAgent(state(0, object("sf.object.SF_Mine", 300, 100, 0, "B")));
			pressed |= agent.mouse_right;
		}
		assertFalse(pressed);
		agent.executeAgent(state(0));
		for (int i = 0; i < 30 && !pressed; i++) {
			agent.executeAgent(state(0, object("sf.object.SF_Mine", 300, 100, 0, "A")));
			pressed = agent.mouse_right;
		}
		assertTrue(pressed);
	}

	@Test
	public void takesTheBonusOnItsSecondShowing() {
		agent.assignRoles(true, false, false, false);
		ObjectVector bonus = object("sf.object.SF_Bonus", 320, 240, 0, "$");
		agent.executeAgent(state(0, bonus));
		agent.executeAgent(state(0));
		boolean clicked = false;
		for (int i = 0; i < 20 && !clicked; i++) {
			agent.executeAgent(state(0, bonus));
			clicked = agent.mouse_center;
			assertFalse(agent.mouse_left);
		}
		assertTrue(clicked);
	}

	/** Passing the top of the hexagon, where the bearing from its centre wraps, keeps the direction. */
	@Test
	public void circlingDirectionIsRightWhereTheBearingCrossesZero() {
		agent.assignRoles(false, false, true, false);
		// Right over the centre (bearing 2 pi), moving right to bearing 0.01: clockwise.
		StateVector v = state(90);
		v.get(0).m_Velocity = new Vector2D(2, 0);
		agent.executeAgent(v);
		assertTrue(agent.ai.isClockwise);
		// From bearing 0.005 left over the top to 2 pi - 0.005: counter-clockwise.
		setUp();
		agent.assignRoles(false, false, true, false);
		v = state(270);
		v.get(0).m_Position = new Vector2D(101, 100);
		v.get(0).m_Velocity = new Vector2D(-2, 0);
		agent.executeAgent(v);
		assertFalse(agent.ai.isClockwise);
	}

	@Test
	public void configurationFileIsParsed() {
		assertEquals(5, agent.ai.aimingTime);
		assertEquals(7, agent.ai.fireTime);
		assertEquals(0.10, agent.ai.hexRadiusError, 1e-9);
		assertEquals(0.25, agent.ai.fireError, 1e-9);
		assertEquals(Math.toRadians(5), agent.ai.turnError, 1e-9);
		assertEquals(Math.toRadians(10), agent.ai.aimError, 1e-9);
		assertEquals(40, agent.ai.iffLoops);
		// The path is built with this system's separator.
		agent.setParameter("none");
		assertEquals("agents" + File.separator + "PartnerAgent.none.conf", agent.ai.configFileName);
	}

	@Test
	public void distributionsKeepEveryWeight() throws IOException {
		File conf = File.createTempFile("agent", ".conf");
		conf.deleteOnExit();
		Files.write(conf.toPath(), "fire: 2: 1 3\nbonus: 1 3\n".getBytes());
		agent.parseFile(conf.getPath());
		Distribution d = agent.ai.fireDist;
		assertEquals(2, d.dist.length);
		assertEquals(4, d.total);
		boolean last = false;
		for (int i = 0; i < 200; i++) {
			int value = agent.selectRandomly(d);
			assertTrue(value == 2 || value == 3);
			last |= value == 3;
		}
		assertTrue(last);
		// Without "start:" there is no distribution.
		assertEquals(null, agent.ai.bonusDist);
	}
}
