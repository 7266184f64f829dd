/*
 * Keeps two concentric hexagon outlines with no targets. SetParams stores the center and radii and
 * computes the vertices once. RefreshHexagonsDrawing then paints both outlines in the foreground
 * color and always reports true.
 */
package pvm;

import java.awt.Color;
import java.awt.Graphics2D;

class HexagonsDrawingHandler extends GenericDrawingHandler {
	
	HexDrawingObj innerHex = new HexDrawingObj();
	HexDrawingObj outerHex = new HexDrawingObj();	
	double outer_radius = 0.0;
	double inner_radius = 0.0;
	double center_x = 0.0;
	double center_y = 0.0;
	
	public void SetParams(double outer_radius, double inner_radius, double center_x, double center_y)
	{		
		exists = true;
		this.center_x = center_x;
		this.center_y = center_y;
		this.outer_radius = outer_radius;
		this.inner_radius = inner_radius;
		ComputeHexagons();
	}
	
	public HexagonsDrawingHandler(Color forecolor, Color backcolor)
	{
		this.forecolor = forecolor;
		this.backcolor = backcolor;
	}
	
	/**
	 * Reads the static scale and origin as they are now. Later changes to them do not move the
	 * hexagons until SetParams runs again.
	 */
	private void ComputeHexagons() 
	{			
		exists = true;
		innerHex.ComputePoints(center_x, center_y,
				inner_radius, _SCALEX_, _SCALEY_, startX, startY);
		outerHex.ComputePoints(center_x, center_y,
				outer_radius, _SCALEX_, _SCALEY_, startX, startY);
	}	
	
	public boolean RefreshHexagonsDrawing(Graphics2D g2)
	{
		innerHex.DrawHex(g2, forecolor);
		outerHex.DrawHex(g2, forecolor);
		return true;
	}	
}
