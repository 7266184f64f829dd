/*
 * Holds the four window-coordinate line segments of one fortress and draws them in a given color.
 */
package pvm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

class FortressDrawingObj {
	public Line centerLine;
	public Line lWingLine;
	public Line rWingLine;
	public Line baseLine;
	
	
	
	public  FortressDrawingObj() {
		centerLine = new Line();
		lWingLine = new Line();
		rWingLine = new Line();
		baseLine = new Line();
	}
	
	protected void setParams(FortressDrawingObj fort) {
		// Updates this object's own Line instances through setLine instead of taking the other
		// object's references, so old and new fortresses keep separate lines.
		this.centerLine.setLine(fort.centerLine);
		this.baseLine.setLine(fort.baseLine);
		this.lWingLine.setLine( fort.lWingLine); 
		this.rWingLine.setLine(fort.rWingLine);
	}
	
	public void DrawFortress(Graphics2D g2, Color color)
	{
			
		// Only the paint is restored afterward; this method does not touch the font.
		Paint oldpaint = g2.getPaint();

		g2.setPaint(color);
		g2.drawLine(centerLine.Getx1(), centerLine.Gety1(), centerLine.Getx2(),
				centerLine.Gety2());
		g2.drawLine(rWingLine.Getx1(), rWingLine.Gety1(), rWingLine.Getx2(),
				rWingLine.Gety2());
		g2.drawLine(lWingLine.Getx1(), lWingLine.Gety1(), lWingLine.Getx2(),
				lWingLine.Gety2());
		g2.drawLine(baseLine.Getx1(), baseLine.Gety1(), baseLine.Getx2(),
				baseLine.Gety2());
	 
		g2.setPaint(oldpaint);
	}

}
