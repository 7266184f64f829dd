/*
 * Keeps six line segments for the track and draws them onto a Graphics2D in one color. setParams
 * loads the segments of another instance into this instance's own Line objects through setLine,
 * without swapping the objects. DrawTrack sets the given color, draws every segment from its two
 * end points, then puts the caller's paint back.
 */
package pvm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * Represents the track
 *
 */
class TrackDrawingObj
{	

	Line leftStartLine;
	Line leftEndLine;
	Line rightStartLine;
	Line rightEndLine; 
	Line ThrustLine1;
	Line ThrustLine4;
	
	/**
	 * Each field gets its own Line here, so setParams and DrawTrack never meet a null field of
	 * this instance.
	 */
	public TrackDrawingObj() 
	{

	 	leftStartLine = new Line();
	 	leftEndLine = new Line();
		rightStartLine = new Line();
		rightEndLine  = new Line();
		ThrustLine1 = new Line();
		ThrustLine4 = new Line();
 	}
	
	//-------------------------------------------------------------------------
	//	setParams()
	//-------------------------------------------------------------------------
	protected void setParams(final TrackDrawingObj track) 
	{
		// The argument must be non-null; each value goes into the matching existing Line through
		// setLine instead of replacing the field.
		leftStartLine.setLine(track.leftStartLine);
		leftEndLine.setLine(track.leftEndLine);
		rightStartLine.setLine(track.rightStartLine);
		rightEndLine.setLine(track.rightEndLine);
		ThrustLine1.setLine(track.ThrustLine1);
		ThrustLine4.setLine(track.ThrustLine4);
	}
	//-------------------------------------------------------------------------
	//	DrawTrack()
	//-------------------------------------------------------------------------
	public void DrawTrack(final Graphics2D g2, final Color color) 
	{
		// The old paint is saved so it can be restored at the end and later drawing with g2 keeps
		// its own color.
		final Paint oldpaint = g2.getPaint();
		g2.setPaint(color);
				
		g2.drawLine(leftStartLine.Getx1(), leftStartLine.Gety1(), leftStartLine.Getx2(), leftStartLine.Gety2());
		g2.drawLine(leftEndLine.Getx1(), leftEndLine.Gety1(), leftEndLine.Getx2(), leftEndLine.Gety2());
		g2.drawLine(rightStartLine.Getx1(), rightStartLine.Gety1(), rightStartLine.Getx2(), rightStartLine.Gety2());
		g2.drawLine(rightEndLine.Getx1(), rightEndLine.Gety1(), rightEndLine.Getx2(), rightEndLine.Gety2());
		
		// The two thrust lines are drawn in the same color as the four start and end lines.
		g2.drawLine(ThrustLine1.Getx1(), ThrustLine1.Gety1(), ThrustLine1.Getx2(), ThrustLine1.Gety2());
		g2.drawLine(ThrustLine4.Getx1(), ThrustLine4.Gety1(), ThrustLine4.Getx2(), ThrustLine4.Gety2());
		
		g2.setPaint(oldpaint);
	}
}
