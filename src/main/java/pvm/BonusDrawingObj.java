/*
 * Holds one bonus text with its window position and font, and draws its secondary ID in a given
 * color.
 */
package pvm;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;

class BonusDrawingObj {
	public String strID = "";
	public String strSecID = "";
	public int PosX;
	public int PosY;
	public Font CurrentFont;

	protected void setParams(BonusDrawingObj bonus) {
		this.strID = bonus.strID;
		this.strSecID = bonus.strSecID;
		this.PosX = bonus.PosX;
		this.PosY = bonus.PosY;
		this.CurrentFont = bonus.CurrentFont;
	}
	
	
	public void DrawBonus(Graphics2D g2, Color color) {
		// Paint and font are saved and restored, so the caller's Graphics2D state is unchanged
		// after drawing.
		Paint g2paint = g2.getPaint();
		Font g2Font= g2.getFont();
		g2.setPaint(color);
		g2.setFont(CurrentFont);
		g2.drawString(strSecID,PosX,PosY);
		g2.setFont(g2Font);
		g2.setPaint(g2paint);
	}

	
}
