/*
 * Holds the three line segments of one ship shape. setParams takes them from another ship, and
 * DrawShip paints them in a given colour. DrawShip then restores the caller's paint.
 */
package pvm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

class ShipDrawingObj
{
	public Line centerLine = new Line();
	public Line lWingLine = new Line();
	public Line rWingLine = new Line();

	protected void setParams(ShipDrawingObj ship)
	{
		centerLine.setLine(ship.centerLine);
		lWingLine.setLine(ship.lWingLine);
		rWingLine.setLine(ship.rWingLine);
	}

	public void DrawShip(Graphics2D g2, Color color)	
	{
		Paint oldpaint=g2.getPaint();

		g2.setPaint(color);

		g2.drawLine(centerLine.Getx1(), centerLine.Gety1(), centerLine.Getx2(), centerLine.Gety2());
		g2.drawLine(rWingLine.Getx1(), rWingLine.Gety1(), rWingLine.Getx2(), rWingLine.Gety2());
		g2.drawLine(lWingLine.Getx1(), lWingLine.Gety1(), lWingLine.Getx2(), lWingLine.Gety2());

		g2.setPaint(oldpaint);
	}
}
