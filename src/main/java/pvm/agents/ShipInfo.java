package pvm.agents;

import java.awt.Point;

/**
 * What the agent sees of its ship in the current frame.
 */
public class ShipInfo {
	Point position = new Point();
	Point velocity = new Point();
	Point nextPosition = new Point();		//position after one frame
	Point futurePosition = new Point();	//position after four frames
	double heading;						//radians, 0 up, clockwise
	int missileStock;
}
