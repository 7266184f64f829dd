/*
 * Holds the centre line and two wing lines of one missile, plus an active flag that decides
 * whether DrawMissile paints anything. The drawing handler reuses these objects as slots and fills
 * them through setParams.
 */
package pvm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

class MissileDrawingObj {
	public Line centerLine;
	public Line lWingLine;
	public Line rWingLine;
	public boolean active;
	
	
	public MissileDrawingObj(boolean is_active){
		centerLine = new Line();
		lWingLine = new Line();
		rWingLine = new Line();
		this.active = is_active;
	}
	
	/**
	 * Copies the active flag along with the geometry, so an inactive source also switches this
	 * slot off.
	 */
	protected void setParams(MissileDrawingObj missile){
		this.centerLine.setLine(missile.centerLine);
		this.lWingLine.setLine(missile.lWingLine);
		this.rWingLine.setLine(missile.rWingLine);
		this.active = missile.active;
	}
	
	/**
	 * Inactive slots are skipped, so erasing one in the background colour does nothing either.
	 */
	public void DrawMissile (Graphics2D g2, Color color){
		if(this.active == false)
			return;
		
		Paint oldpaint= g2.getPaint();
	    g2.setPaint(color);
	    g2.drawLine(centerLine.Getx1(),centerLine.Gety1(),centerLine.Getx2(),centerLine.Gety2());
	    g2.drawLine(rWingLine.Getx1(),rWingLine.Gety1(),rWingLine.Getx2(),rWingLine.Gety2());
	    g2.drawLine(lWingLine.Getx1(),lWingLine.Gety1(),lWingLine.Getx2(),lWingLine.Gety2());
	    
	    g2.setPaint(oldpaint);
	}
	
	
	
	
		
}
