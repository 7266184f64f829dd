package pvm.agents;

import java.awt.Point;

/**
 * What the agent sees of the mine in the current frame.
 */
public class MineInfo {
	Point position = new Point();
	int collisionRadius;
	String foeIDs[] = new String[0];
	boolean isAlive;
	boolean isFoe;
	boolean isIdentifiedFoe;
}
