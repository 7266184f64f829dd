/*
 * Holds the four line segments of one shell outline, copies them from another outline and draws
 * them in a given colour. Handlers erase an outline by drawing it again in the background colour.
 */
package pvm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

class ShellDrawingObj
{
	public Line tipLeftLine = new Line();
	public Line tipRightLine = new Line();
	public Line rearLeftLine = new Line();
	public Line rearRightLine = new Line();

	public void DrawShell(Graphics2D g2,Color color)	
	{
		Paint oldpaint=g2.getPaint();

		g2.setPaint(color);

		g2.drawLine(tipLeftLine.Getx1(), tipLeftLine.Gety1(), tipLeftLine.Getx2(), tipLeftLine.Gety2());
		g2.drawLine(tipRightLine.Getx1(), tipRightLine.Gety1(), tipRightLine.Getx2(), tipRightLine.Gety2());
		g2.drawLine(rearLeftLine.Getx1(), rearLeftLine.Gety1(), rearLeftLine.Getx2(), rearLeftLine.Gety2());
		g2.drawLine(rearRightLine.Getx1(), rearRightLine.Gety1(), rearRightLine.Getx2(), rearRightLine.Gety2());

		// Restoring the saved paint leaves the caller's Graphics2D colour unchanged.
		g2.setPaint(oldpaint);
	}

	public void setParams(ShellDrawingObj shell)
	{
		tipLeftLine.setLine(shell.tipLeftLine);
		tipRightLine.setLine(shell.tipRightLine);
		rearLeftLine.setLine(shell.rearLeftLine);
		rearRightLine.setLine(shell.rearRightLine);
	}
}
