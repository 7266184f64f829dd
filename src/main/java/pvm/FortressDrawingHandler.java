/*
 * Computes and draws the fortress as four line segments, erasing earlier frames by redrawing them
 * in the background color. ComputeFortress copies the previous shape into the old slot, then
 * builds the new one in game units and converts it to window coordinates. RefreshFortressDrawing
 * then erases the old shape and draws the new, tracking screen state with the flags inherited from
 * GenericDrawingHandler.
 */
package pvm;

import java.awt.Color;
import java.awt.Graphics2D;

class FortressDrawingHandler extends GenericDrawingHandler {

	private final FortressDrawingObj oldFort, newFort;
	
	
	public FortressDrawingHandler(Color forecolor, Color backcolor){
		super();
		oldFort = new FortressDrawingObj();
		newFort = new FortressDrawingObj();
		this.forecolor = forecolor;
		this.backcolor = backcolor;
	}
	
	private void saveParams()
	{
		oldFort.setParams(newFort);
		validolddrawing = true;
	}
	
	
	public void ComputeFortress(int phi, double PosX, double PosY, double size) {
		
		// Saves the current shape as old before it is rebuilt, so the next refresh can erase it.
		saveParams();
		exists = true;
	    Line centerLine = new Line();
	    Line lWingLine = new Line();
	    Line rWingLine = new Line();
	    Line baseLine = new Line();
	    
		//****** Create Drawing ********** 

		double xFuse  = 0;  double yFuse  = 0;  

	  double cosphi = FCos( phi );
	  double sinphi = FSin( phi );    // phi : The angle between the vertical and the Fortress.

		// Example with FCos 1 and FSin 0: the center line runs from (PosX, PosY) to (PosX, PosY -
		// size), and the fuse point is halfway at PosY - size/2. The base line crosses it from
		// PosX + 0.4 size to PosX - 0.4 size.
		xFuse  = PosX + size * 0.5 * sinphi;                  // Center of Mass of Fortress
    yFuse  = PosY   - size * 0.5 * cosphi;
    
    centerLine.x1 = PosX;
    centerLine.y1 = PosY;                          // Find Center Line of New Fortress 
    centerLine.x2 = PosX + size * sinphi;
    centerLine.y2 = PosY   - size * cosphi;
    
    baseLine.x1 = xFuse + 0.4 * size * cosphi;
    baseLine.y1 = yFuse + 0.4 * size * sinphi;        // Find Base Line of New Fortress 
    baseLine.x2 = xFuse - 0.4 * size * cosphi;
    baseLine.y2 = yFuse - 0.4 * size * sinphi;
    
    baseLine.ShiftLine(0.5, 0.5);
    
    
    // Each wing starts at a base-line end as it stands after the shift above, and runs half the
    // size back along the center line's direction; in the example both wings end at PosY.
    lWingLine.x1 = baseLine.x1;
    lWingLine.y1 = baseLine.y1;      				//                     Find Left Wing Line of New Fortress
    lWingLine.x2 = lWingLine.x1 - size *0.5* sinphi;  
    lWingLine.y2 = lWingLine.y1 + size *0.5* cosphi;

    rWingLine.x1 = baseLine.x2;
    rWingLine.y1 = baseLine.y2;   						//                      Find Right Wing Line of New Fortress
    rWingLine.x2 = rWingLine.x1 - size *0.5* sinphi;
    rWingLine.y2 = rWingLine.y1 + size *0.5* cosphi;
    
    
    //**** Adapt lines to Window ********
    
    centerLine.ScaleLine(_SCALEX_, _SCALEY_);
    rWingLine.ScaleLine(_SCALEX_, _SCALEY_);
    lWingLine.ScaleLine(_SCALEX_, _SCALEY_);
    baseLine.ScaleLine(_SCALEX_, _SCALEY_);
		
    // Scaling comes before the shift, so startX and startY are window offsets and are not
    // multiplied by the scale.
    centerLine.ShiftLine(startX, startY);
    rWingLine.ShiftLine(startX, startY);
    lWingLine.ShiftLine(startX, startY);
    baseLine.ShiftLine(startX, startY);
		    		    	    
    // Written into newFort's existing Line objects through setLine rather than replacing them.
    newFort.centerLine.setLine(centerLine);
    newFort.rWingLine.setLine(rWingLine);
    newFort.lWingLine.setLine(lWingLine);
    newFort.baseLine.setLine(baseLine);
    
	    newlycomputed = true;
	}
	
	
	public boolean RefreshFortressDrawing(Graphics2D g2) {
		boolean ret = false;
		
		if (!exists) return ret;
		// Draws the new shape once after each compute; a refresh with nothing new erases the shape
		// still showing.
		if (   newlycomputed == true )
		{
			if (validolddrawing == true) {
				RemoveOldFortressDrawing(g2);
			}
			InitNewFortressDrawing(g2);
			ret = true;
		} else if ( validnewdrawing == true )
		{
			RemoveNewFortressDrawing(g2);
		}
		newlycomputed = false;
		return ret;
	}
	
	
	
	public void InitNewFortressDrawing(Graphics2D g2){
		if (!exists) return;
		newFort.DrawFortress(g2,forecolor);		// Draw Fortress				
		newlycomputed = false;
		validnewdrawing = true;
	}

	public void RemoveOldFortressDrawing(Graphics2D g2){      // Erase old Fortress 
		if (!exists) return;
		oldFort.DrawFortress(g2,backcolor);
		newlycomputed = false;
		validolddrawing = false;
	}
	
	public void RemoveNewFortressDrawing(Graphics2D g2){      // Erase new Fortress 
		if (!exists) return;
		newFort.DrawFortress(g2,backcolor);
		newlycomputed = false;
		validnewdrawing = false;
	}

	public void RemoveFortressDrawing(Graphics2D g2){      // Erase old and new Fortress 
		if (!exists) return;
		oldFort.DrawFortress(g2,backcolor);
		newFort.DrawFortress(g2,backcolor);
		newlycomputed = false;
		validolddrawing = false;
		validnewdrawing = false;
		
	}
}
