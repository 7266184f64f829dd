/*
 * Draws a hexagonal track, made of an inner and an outer hexagon with the same center, plus an
 * optional set of labelled targets. SetParams stores the geometry and converts each target's
 * position from world to screen coordinates. It then computes both hexagons' vertices. All of
 * these use the static scale and origin shared through GenericDrawingHandler. Because positions
 * are fixed at that call, the scale and origin must be set before SetParams.
 * RefreshHexTrackDrawing only paints the cached shapes.
 */
package pvm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

import sf.data.Vector2D;

class HexTrackDrawingHandler extends GenericDrawingHandler {
	
	HexDrawingObj innerHex = new HexDrawingObj();
	HexDrawingObj outerHex = new HexDrawingObj();	
	double outer_radius = 0.0;
	double inner_radius = 0.0;
	double center_x = 0.0;
	double center_y = 0.0;
	int numtargets = 0;
	Target[] target;
	
	public void SetParams(double outer_radius, double inner_radius, double center_x, double center_y,
			Vector<Integer> TargetIDs, Vector<Vector2D> TargetPos, Vector<Integer> TargetXRadius, Vector<Integer> TargetYRadius,
			boolean isBorderDisplayed, boolean isNumberDisplayed)
	{		
		exists = true;
		this.center_x = center_x;
		this.center_y = center_y;
		this.outer_radius = outer_radius;
		this.inner_radius = inner_radius;
		
		// The four target vectors are read at the same index, so each must hold at least as many
		// elements as TargetIDs.
		numtargets = TargetIDs.size();
		target = new Target[numtargets];
		for (int i=0; i<numtargets; ++i) {
			int xrad = Integer.parseInt(TargetXRadius.elementAt(i).toString());
			int yrad = Integer.parseInt(TargetYRadius.elementAt(i).toString());
			double xpos = TargetPos.elementAt(i).X();
			double ypos = TargetPos.elementAt(i).Y();			
			// World to screen: with xpos 100, _SCALEX_ 2 and startX 10, xposScaled is 210.
			double xposScaled = xpos * _SCALEX_ + startX;
			double yposScaled = ypos * _SCALEY_ + startY;			
			// With a border, the point moves up and left by the radii, so Target gets the corner
			// of the box spanning the radii around the scaled center. Otherwise Target gets the
			// scaled center unchanged.
			if(isBorderDisplayed) {
				xposScaled -= (double)xrad;
				yposScaled -= (double)yrad;			
				target[i] = new Target (xposScaled, yposScaled, xrad, yrad, isBorderDisplayed, isNumberDisplayed, TargetIDs.elementAt(i).toString());
			}
			else {			
				// When neither border nor number is shown, the slot stays null and the refresh
				// loop skips it.
				if(isNumberDisplayed) {
					target[i] = new Target(xposScaled, yposScaled, xrad, yrad, isBorderDisplayed, isNumberDisplayed, TargetIDs.elementAt(i).toString());						
				}
			}			
		}
		ComputeHexTrack();
	}

	public void ComputeHexTrack()
	{		
		exists = true;
		innerHex.ComputePoints(center_x, center_y,
				inner_radius, _SCALEX_, _SCALEY_, startX, startY);
		outerHex.ComputePoints(center_x, center_y,
				outer_radius, _SCALEX_, _SCALEY_, startX, startY);
					
	}
	
	public HexTrackDrawingHandler(Color forecolor, Color backcolor)
	{
		this.forecolor = forecolor;
		this.backcolor = backcolor;
	}	
	
	public boolean RefreshHexTrackDrawing(Graphics2D g2)
	{
		boolean ret = false;	
		innerHex.DrawHex(g2, forecolor);
		outerHex.DrawHex(g2, forecolor);
		// Returns true only if at least one non-null target was drawn; the hexagons alone do not
		// count.
		for (int i=0; i<numtargets; ++i) {
			if (target[i] != null) {
				target[i].DrawTargets(g2, forecolor);
				ret = true;
			}
		}		
		return ret;
	}	
}
