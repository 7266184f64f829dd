/*
 * Draws missiles as stick figures by erasing the last frame's lines and redrawing the current
 * ones. ComputeMissile turns a position and heading into a centre line and two wing lines, and
 * appends them to newMissileVector. saveParams then moves that frame into oldMissileVector and
 * resets the new count. RefreshMissileDrawing paints the old set in the background colour to erase
 * it, then paints the new set in the foreground colour. The expected order each frame is
 * saveParams, one ComputeMissile per missile, then RefreshMissileDrawing.
 */
package pvm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.IOException;
import java.util.Vector;

class MissileDrawingHandler extends GenericDrawingHandler {
	
	/**
	 * Both vectors always have the same length, numMissiles, so index loops over either stay in
	 * bounds; only the first oldMissileCount and newMissileCount entries are drawn.
	 */
	private final Vector<MissileDrawingObj> oldMissileVector=new Vector<MissileDrawingObj>();
	private final Vector<MissileDrawingObj> newMissileVector=new Vector<MissileDrawingObj>();
	/**
	 * Scratch object reused by every ComputeMissile call; its contents are copied into a vector
	 * slot and then marked inactive.
	 */
	private final MissileDrawingObj newMissile = new MissileDrawingObj(false);
	private int numMissiles=0;
	private int newMissileCount=0;
	private int oldMissileCount=0;
	/**
	 * Size and heading are remembered here so the two-argument ComputeMissile can reuse the values
	 * from the last four-argument call or from SetSize.
	 */
	private double _SIZE_ = 0.0;
	private int phi = 0;
	
	public void SetSize(double size)
	{
		this._SIZE_ = size;
	}
	
	public MissileDrawingHandler(int missilecount, Color forecolor, Color backcolor, GameFrame gfin) {
		numMissiles=missilecount;
		try{
			for(int i=0;i<missilecount;i++){
				oldMissileVector.add( new MissileDrawingObj(false));
				newMissileVector.add( new MissileDrawingObj(false));
			}
		}
		catch ( Exception e){e.printStackTrace();}
		this.forecolor=forecolor;
		this.backcolor=backcolor;
		this.gameFrame = gfin; 
	}
	
	
	
	/**
	 * Copies every slot, not just the first newMissileCount, and records how many were live so the
	 * next refresh erases exactly those lines.
	 */
	public void saveParams(){
		oldMissileCount=newMissileCount;
		for(int i=0;i<numMissiles;i++)
			oldMissileVector.elementAt(i).setParams(newMissileVector.elementAt(i));
		newMissileCount=0;
		validolddrawing=true;
	}
	
	/**
	 * The nose lies half the size ahead of (PosX, PosY) along phi, and the centre line runs the
	 * full size back from it. Each wing is a quarter of the size long and points 135 or 225
	 * degrees off the heading. For example, phi 300 gives wing headings 75 and 165.
	 */
	public void ComputeMissile(int phi, double PosX, double PosY,double _SIZE_ ){
		exists = true;
		
		this._SIZE_ = _SIZE_; 
		this.phi = phi;
		
		/*	compute stick drawing of missile	*/
		Line centerLine = new Line(); 
		Line lWingLine = new Line();
		Line rWingLine = new Line();
		int Rwing_headings = 0;
		int Lwing_headings = 0;
		double xNose = 0.0;
		double yNose = 0.0;
		
		/* xNose & yNose will be used as thro references for rWingLine & lWingLine */
		xNose = PosX + (_SIZE_ / 2) * FSin(phi);
		yNose = PosY - (_SIZE_ / 2) * FCos(phi);
		
		centerLine.x1 = xNose;
		centerLine.y1 = yNose;
		centerLine.x2 = xNose - this._SIZE_ * FSin(phi);
		centerLine.y2 = yNose + this._SIZE_ * FCos(phi);
		// Each line is scaled to display units, clipped to the inner drawing area, and only then
		// shifted by the panel offset, so clipping works in unshifted coordinates.
		centerLine.ScaleLine(_SCALEX_, _SCALEY_);
		centerLine.ClipLine(0,0,innerwidth,innerheight);
		centerLine.ShiftLine(startX,startY);
		
		Rwing_headings = (phi + 135) % 360;
		Lwing_headings = (phi + 225) % 360;
		
		rWingLine.x1 = xNose;
		rWingLine.y1 = yNose;
		rWingLine.x2 = xNose + 0.25 * this._SIZE_ * FSin(Rwing_headings);
		rWingLine.y2 = yNose - 0.25 * this._SIZE_ * FCos(Rwing_headings);
		rWingLine.ScaleLine(_SCALEX_, _SCALEY_);
		rWingLine.ClipLine(0,0,innerwidth,innerheight);
		rWingLine.ShiftLine(startX,startY);
		
		lWingLine.x1 = xNose;
		lWingLine.y1 = yNose;
		lWingLine.x2 = xNose + 0.25 * this._SIZE_ * FSin(Lwing_headings);
		lWingLine.y2 = yNose - 0.25 * this._SIZE_ * FCos(Lwing_headings);
		lWingLine.ScaleLine(_SCALEX_, _SCALEY_);
		lWingLine.ClipLine(0,0,innerwidth,innerheight);
		lWingLine.ShiftLine(startX,startY);
		
		/* set the computed values in the new missile object */
		newMissile.centerLine.setLine(centerLine);
		newMissile.lWingLine.setLine(lWingLine);
		newMissile.rWingLine.setLine(rWingLine);
		newMissile.active = true;
		
		// Grows both vectors together when the frame has more missiles than slots. For example,
		// with numMissiles 3 and newMissileCount 3, one slot is added to each vector, making
		// elementAt(3) valid.
		if(newMissileCount >= numMissiles ){
			while(numMissiles <= newMissileCount){
				newMissileVector.add( new MissileDrawingObj(false));
				oldMissileVector.add( new MissileDrawingObj(false));
				numMissiles++;
			}
		}
		
		newMissileVector.elementAt(newMissileCount).setParams(newMissile);
		
		newMissileCount++;
		resetMissile(newMissile);
		newlycomputed = true;
	}
	
	/**
	 * Treats the given point as the nose itself and uses the stored phi and _SIZE_. If neither the
	 * four-argument overload nor SetSize has run yet, phi is 0 and the size is 0.0, so every line
	 * collapses to a point.
	 */
	public void ComputeMissile(double PosX, double PosY){
		exists = true;
		
		/*	compute stick drawing of missile	*/
		Line centerLine = new Line(); 
		Line lWingLine = new Line();
		Line rWingLine = new Line();
		int Rwing_headings = 0;
		int Lwing_headings = 0;
		double xNose = 0.0;
		double yNose = 0.0;
		
		/* xNose & yNose will be used as thro references for rWingLine & lWingLine */
		xNose = PosX;
		yNose = PosY;
		
		centerLine.x1 = xNose;
		centerLine.y1 = yNose;
		centerLine.x2 = xNose - this._SIZE_ * FSin(phi);
		centerLine.y2 = yNose + this._SIZE_ * FCos(phi);
		centerLine.ScaleLine(_SCALEX_, _SCALEY_);
		centerLine.ClipLine(0,0,innerwidth,innerheight);
		centerLine.ShiftLine(startX,startY);
		
		Rwing_headings = (phi + 135) % 360;
		Lwing_headings = (phi + 225) % 360;
		
		rWingLine.x1 = xNose;
		rWingLine.y1 = yNose;
		rWingLine.x2 = xNose + 0.25 * this._SIZE_ * FSin(Rwing_headings);
		rWingLine.y2 = yNose - 0.25 * this._SIZE_ * FCos(Rwing_headings);
		rWingLine.ScaleLine(_SCALEX_, _SCALEY_);
		rWingLine.ClipLine(0,0,innerwidth,innerheight);
		rWingLine.ShiftLine(startX,startY);
		
		lWingLine.x1 = xNose;
		lWingLine.y1 = yNose;
		lWingLine.x2 = xNose + 0.25 * this._SIZE_ * FSin(Lwing_headings);
		lWingLine.y2 = yNose - 0.25 * this._SIZE_ * FCos(Lwing_headings);
		lWingLine.ScaleLine(_SCALEX_, _SCALEY_);
		lWingLine.ClipLine(0,0,innerwidth,innerheight);
		lWingLine.ShiftLine(startX,startY);
		
		/* set the computed values in the new missile object */
		newMissile.centerLine.setLine(centerLine);
		newMissile.lWingLine.setLine(lWingLine);
		newMissile.rWingLine.setLine(rWingLine);
		newMissile.active = true;
		
		if(newMissileCount >= numMissiles ){
			while(numMissiles<=newMissileCount){
				newMissileVector.add( new MissileDrawingObj(false));
				oldMissileVector.add( new MissileDrawingObj(false));
				numMissiles++;				
			}
		}
		
		 newMissileVector.elementAt(newMissileCount).setParams(newMissile);
		 
		newMissileCount++;
		resetMissile(newMissile);
		newlycomputed=true;
	}
	
	
	private void resetMissile(MissileDrawingObj missile){
		missile.active=false;
	}
	
	
	/**
	 * Returns false when nothing has been computed yet, and returns true only if at least one
	 * current missile was drawn.
	 */
	public boolean RefreshMissileDrawing(Graphics2D g2) throws IOException{
		boolean ret=false;
		if (this.exists==false) return ret;
		for(int i=0;i<oldMissileCount;i++)
			oldMissileVector.elementAt(i).DrawMissile(g2,this.backcolor);
		for(int i=0;i<newMissileCount;i++){
			 newMissileVector.elementAt(i).DrawMissile(g2,this.forecolor);
			ret=true;
		}
		newlycomputed=false;
		return ret;
	}
 

	/**
	 * Erases both the previous and the current frame, then clears validolddrawing so nothing is
	 * treated as still on screen.
	 */
	public void RemoveMissileDrawing(Graphics2D g2){
		if (this.exists==false) return;
		for(int i=0;i<oldMissileCount;i++)
			oldMissileVector.elementAt(i).DrawMissile(g2,this.backcolor);
		if (this.exists==false) return;
		for(int i=0;i<newMissileCount;i++){
			newMissileVector.elementAt(i).DrawMissile(g2,this.backcolor);
		}
		newlycomputed=false;
		validolddrawing=false;
	}
	
	
	
}
