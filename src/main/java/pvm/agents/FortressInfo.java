package pvm.agents;

import java.awt.Point;

/**
 * What the agent sees of the fortress in the current frame.
 */
public class FortressInfo {
	Point position = new Point();
	int collisionRadius;
	int vulnerability;
}
