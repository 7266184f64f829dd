package pvm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.IOException;

/* 
 * Class handling drawing a single mine object: the paired Mine class in PVM
*/

class MineDrawingHandler extends GenericDrawingHandler {
	
	/* Two mine drawing states are stored:
	 * 		- An old one reflecting the position as of last refresh
	 * 		- A new one reflecting the most recently computed position
	 * To redraw the mine, the old mine is painted over in the background color, then
	 * the new mine is painted in the foreground color.
	 */
	
	private final MineDrawingObj oldMine = new MineDrawingObj();
	private final MineDrawingObj newMine = new MineDrawingObj();
	/**
	 * Half-extents: the mine spans the position plus or minus these sizes on each axis.
	 */
	private double _SIZE_X = 0 ; 
	private double _SIZE_Y = 0;
		
	public void SetSize(double size_x, double size_y)
	{
		this._SIZE_X = size_x;
		this._SIZE_Y = size_y;
	}	
	
	private void saveParams()
	{	
		oldMine.setParams(newMine);
		validolddrawing = true;
	}
		
	public MineDrawingHandler(Color forecolor, Color backcolor, GameFrame gf)
	{		
		this.forecolor = forecolor;
		this.backcolor = backcolor;
		gameFrame = gf;		
	}		
	
	public void ComputeMine(double PosX, double PosY)
	{		
		ComputeMine(PosX, PosY, _SIZE_X, _SIZE_Y);		
	}
	
	public void ComputeMine(double PosX, double PosY, double _SIZE_X, double _SIZE_Y)
	{
		// While the previous drawing is still marked valid, new positions are ignored until it is
		// erased.
		if(validolddrawing) return;		// skip until the old drawing has been removed				
		// Snapshot the last computed outline into oldMine before it is replaced, so refresh can
		// erase it.
		saveParams();
		exists = true;

		Line tipLeftLine = new Line();
		Line tipRightLine = new Line();
		Line rearLeftLine = new Line();
		Line rearRightLine = new Line();			
		
		// The explicit sizes are kept for later two-argument ComputeMine calls.
		this._SIZE_X = _SIZE_X;
		this._SIZE_Y = _SIZE_Y;
		
		double xMid = 0.0, xRSide = 0.0, xLSide = 0.0;
		double yMid = 0.0, yTop = 0.0, yBottom = 0.0;
		
		xMid= PosX;
		yMid= PosY;
		// Example: position (100,50), size (10,15) gives a diamond with top (100,35), bottom
		// (100,65), left x 90, right x 110.
		xRSide = xMid + _SIZE_X;
		xLSide = xMid - _SIZE_X;
		yTop = yMid - _SIZE_Y;
		yBottom = yMid + _SIZE_Y; 	
		
		tipLeftLine.setLine(xMid, yTop, xLSide, yMid);		
		tipRightLine.setLine(xMid, yTop, xRSide, yMid);
		rearLeftLine.setLine(xMid, yBottom, xLSide, yMid);
		rearRightLine.setLine(xMid, yBottom, xRSide, yMid);
						
		// Scale the mine to performance window:  x by scalex, y by scaley 
		tipLeftLine.ScaleLine(_SCALEX_, _SCALEY_);
		tipRightLine.ScaleLine(_SCALEX_, _SCALEY_);
		rearLeftLine.ScaleLine(_SCALEX_, _SCALEY_);
		rearRightLine.ScaleLine(_SCALEX_, _SCALEY_);				
		
		// Clip the mine to the drawing windows display area
		tipLeftLine.ClipLine(0, 0, innerwidth, innerheight);
		tipRightLine.ClipLine(0, 0, innerwidth, innerheight);
		rearLeftLine.ClipLine(0, 0, innerwidth, innerheight);
		rearRightLine.ClipLine(0, 0, innerwidth, innerheight);
		
		// Shift the mine into the drawing area
		tipLeftLine.ShiftLine(startX, startY);
		tipRightLine.ShiftLine(startX, startY);
		rearLeftLine.ShiftLine(startX, startY);
		rearRightLine.ShiftLine(startX, startY);		
		
		// Set/update all mine coordinate objects to define newmine object
		newMine.rearLeftLine = rearLeftLine;
		newMine.rearRightLine = rearRightLine;
		newMine.tipLeftLine = tipLeftLine;
		newMine.tipRightLine = tipRightLine;
		
		// Set flag so we know there is a newmine object to be drawn. 
		newlycomputed = true;			
	}
	
	/**
	 * Erases the old outline and draws the new one after a fresh compute. Returns true only when a
	 * new outline was drawn.
	 */
	public boolean RefreshMineDrawing(Graphics2D g2) throws IOException				
	{						
		boolean ret = false;		
		if(!exists) return ret;
		
		if (newlycomputed) {
			if (validolddrawing) {
				RemoveOldMineDrawing(g2);
			}
			InitNewMineDrawing(g2);
			ret = true;
		}
		else if (validnewdrawing) {
			// Without a fresh compute since the last refresh, the visible mine is erased.
			RemoveNewMineDrawing(g2);
		}
		newlycomputed = false;
		return ret;
	}		
	
	public void InitNewMineDrawing(Graphics2D g2) throws IOException {
	
		if(!exists) return;
	
		newMine.DrawMine(g2, forecolor);			
		newlycomputed = false;
		validnewdrawing = true;			
	
	}
	
	public void RemoveMineDrawing(Graphics2D g2)
	{
		if(!exists) return;
	
		// Painting in the background colour erases both outlines.
		oldMine.DrawMine(g2, backcolor);
		newMine.DrawMine(g2, backcolor);
		newlycomputed = false;
		validolddrawing = false;
		validnewdrawing = false;
	
	}
	
	public void RemoveOldMineDrawing(Graphics2D g2)
	{
		if(!exists) return;
	
		oldMine.DrawMine(g2, backcolor);
		newlycomputed = false;
		validolddrawing = false;
	
	
	}
	
	public void RemoveNewMineDrawing(Graphics2D g2)
	{
		if(!exists) return;
	
		newMine.DrawMine(g2, backcolor);					
		newlycomputed = false;
		validnewdrawing = false;
	
	}
}
