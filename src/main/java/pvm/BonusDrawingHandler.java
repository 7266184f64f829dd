/*
 * Draws a bonus symbol on the game canvas and erases it by redrawing it in the background color.
 * It keeps the previous and the current bonus, and flags inherited from GenericDrawingHandler
 * record whether each is on screen. ComputeBonus sets a new position, and RefreshBonusDrawing
 * later erases the old text and paints the new.
 */
package pvm;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.io.IOException;

class BonusDrawingHandler extends GenericDrawingHandler {

	private final BonusDrawingObj oldBonus, newBonus;
	private int newObject = 0;

	static Font   hFont       = new Font("Arial",Font.BOLD,32);
	static Font   hFontBonus  = new Font("Arial",Font.BOLD,28);	

	
	
	public BonusDrawingHandler(Color forecolor, Color backcolor, GameFrame gf ){
		oldBonus = new BonusDrawingObj();
		newBonus = new BonusDrawingObj();
		this.forecolor = forecolor;
		this.backcolor = backcolor;
		this.gameFrame = gf;
	}
	
	private void saveParams()
	{
		oldBonus.setParams(newBonus);
		validolddrawing = true;
	}
	
	
	public void ComputeBonus(int nPosX, int nPosY, String strID, String strSecID) throws IOException {
		
		exists = true;
		// Copies the current bonus into the old one before overwriting it, so the refresh can
		// erase it; on the first call this copies the empty default text.
		saveParams();

		newBonus.strID = strID;
		newBonus.strSecID = strSecID;
		// Maps game coordinates to the window and offsets the text: nPosX 100 with scale 2 and
		// startX 5 gives 205 - 10 = 195.
		newBonus.PosX = (int) (( nPosX * _SCALEX_ + startX ) - 10);
		newBonus.PosY = (int) (( nPosY * _SCALEY_ + startY ) + 20);
		
		
	  if (strSecID.length() > 2)
			newBonus.CurrentFont = hFontBonus;
		else
			newBonus.CurrentFont = hFont;
		
		newlycomputed = true;
	}
	
	
	public boolean RefreshBonusDrawing(Graphics2D g2) throws IOException
	{
		
		if (!exists) return false;
		// A bonus is shown for one refresh after each compute; the next refresh without a compute
		// erases it and returns false.
		if ( newlycomputed == true)
		{
			if (validolddrawing == true)
				RemoveOldBonusDrawing(g2);
			 
			InitNewBonusDrawing(g2);
			newlycomputed = false;
			return true;
		}
		else
		{
			if (validnewdrawing == true)
				RemoveNewBonusDrawing(g2);
			newlycomputed = false;
			return false;
		}
	}

	
	public void InitNewBonusDrawing(Graphics2D g2) throws IOException      // Initial Draw of Bonus
	{
		if (!exists) return;
		newBonus.DrawBonus(g2,forecolor);		// Draw Bonus				
		newlycomputed = false;
		validnewdrawing = true;
	}

	
	public void RemoveBonusDrawing(Graphics2D g2) throws IOException 
	{
		if (!exists) return;
    
		oldBonus.DrawBonus(g2,backcolor);
		newBonus.DrawBonus(g2,backcolor);
		
		newlycomputed = false;
		validolddrawing = false;
		validnewdrawing = false;
	}
	
	
	public void RemoveOldBonusDrawing(Graphics2D g2) throws IOException          // Erase old Bonus 
	{
		if (!exists) return;

		oldBonus.DrawBonus(g2,backcolor);
		newlycomputed = false;
		validolddrawing = false;
    
	}

	
	public void RemoveNewBonusDrawing(Graphics2D g2) throws IOException          // Erase new Bonus 
	{
		if (!exists) return;

		newBonus.DrawBonus(g2,backcolor);
		newlycomputed = false;
		validnewdrawing = false;
	}
}
