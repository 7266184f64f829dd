/*
 * Draws the running scores in fixed slots of the score area. The constructor assigns a slot to
 * each score kind according to the game type, with -1 meaning the score is not shown. Each draw
 * method erases the previous text by redrawing it in the background colour, stores the new value
 * and draws it in the foreground colour. That is why the last drawn strings are kept in newScore.
 * RemoveScore uses those same strings to blank every enabled slot.
 */
package pvm;

import java.awt.Color;
import java.awt.Graphics2D;

import sf.packet.ScoreVector;

class ScoreDrawingHandler extends GenericDrawingHandler{ 
	/**
	 * Static, so the most recently constructed handler sets it for all instances.
	 */
	static int gameType;
	
	private final ScoreDrawingObj newScore;
	
	int pointsPos=-1;
	int speedPos=-1;
	int totalPos=-1;
	int controlPos=-1;
	int velocityPos=-1;
	int fortDPos=-1;
	int mineIDPos=-1;
	int IFFTimePos=-1;
	int missileAPos=-1;
	/**
	 * Set after the first IFF time is drawn so later calls skip the erase until RefreshScore
	 * clears it.
	 */
	private boolean timeIntvlforIFFset=false;
	
	void drawPointsScore(Graphics2D g2,int points) {
		if(pointsPos<0) return;  
		newScore.DrawScore(g2, backcolor,newScore.pointsScore,pointsPos);
		newScore.pointsScore=Integer.toString(points);
		newScore.DrawScore(g2, forecolor,newScore.pointsScore,pointsPos);
	}
	void drawVelocityScore(Graphics2D g2,int velocity) {
		if(velocityPos<0) return;
		newScore.DrawScore(g2, backcolor,newScore.velocityScore,velocityPos);
		newScore.velocityScore=Integer.toString(velocity);
		newScore.DrawScore(g2, forecolor,newScore.velocityScore,velocityPos);
	}
	void drawControlScore(Graphics2D g2, int control) {
		if(controlPos<0) return;
		newScore.DrawScore(g2, backcolor,newScore.controlScore,controlPos);
		newScore.controlScore=Integer.toString(control);
		newScore.DrawScore(g2, forecolor,newScore.controlScore,controlPos);
	}
	void drawSpeedScore(Graphics2D g2,int speed) {
		if(speedPos<0) return;
		newScore.DrawScore(g2, backcolor,newScore.speedScore,speedPos);
		newScore.speedScore=Integer.toString(speed);
		newScore.DrawScore(g2, forecolor,newScore.speedScore,speedPos);
	}
	void drawTotalScore(Graphics2D g2, int total) {
		if(totalPos<0) return;
		newScore.DrawScore(g2, backcolor,newScore.totalScore,totalPos);
		newScore.totalScore=Integer.toString(total);
		newScore.DrawScore(g2, forecolor,newScore.totalScore,totalPos);
	}
	void drawVlnrScore(Graphics2D g2, int damage) {
		if(fortDPos<0) return;
		newScore.DrawScore(g2, backcolor,newScore.fortDamage,fortDPos);
		newScore.fortDamage=Integer.toString(damage);
		newScore.DrawScore(g2, forecolor,newScore.fortDamage,fortDPos);
	}
	/**
	 * A positive time is rounded to a whole number, so 2.6 shows as "3". Zero or negative times
	 * show a single space.
	 */
	void drawIFFTimeIntvlScore(Graphics2D g2,double timetaken) {
		if(IFFTimePos<0) return;
		if(!timeIntvlforIFFset)
			newScore.DrawScore(g2, backcolor,newScore.IFFTimescore,IFFTimePos);
		if (timetaken>0)
			newScore.IFFTimescore=Long.toString(Math.round(timetaken));
		else newScore.IFFTimescore= " ";
		timeIntvlforIFFset=true;
		newScore.DrawScore(g2, forecolor,newScore.IFFTimescore,IFFTimePos);
	}
	
	
	/**
	 * Draws the new ID before storing it; the stored value is what the next call erases.
	 */
	void drawMineID(Graphics2D g2, String MineID) {
		if(mineIDPos<0) return;
		newScore.DrawScore(g2, backcolor,newScore.mineID,mineIDPos);
		newScore.DrawScore(g2, forecolor,MineID,mineIDPos);
		newScore.mineID=MineID;
	}
	
	
	void drawShotsScore(Graphics2D g2, int missilecount) {
		if(missileAPos<0) return;
		newScore.DrawScore(g2, backcolor,newScore.missileAvail,missileAPos);
		newScore.missileAvail=Integer.toString(missilecount);
		newScore.DrawScore(g2, forecolor,newScore.missileAvail,missileAPos);
	}
	
	/**
	 * The layout sizes are copied into newScore here, before any DrawScore call needs them.
	 */
	ScoreDrawingHandler(int game, Color forecolor, Color backcolor) {
		exists=true;
		gameType=game;
		newScore=new ScoreDrawingObj();
		this.forecolor=forecolor;
		this.backcolor=backcolor;
		newScore.gameType=game;
		
		newScore.tablecellwidth=tablecellwidth;
		newScore.sideheight=sideheight;
		newScore.sidewidth=sidewidth;
		newScore.startScore=startScore;
		

		// score slot positions per game type; -1 means not shown
		switch(game){
			case 1:
				pointsPos=0;
				speedPos=1;
				totalPos=2;
			break;
			case 2:
			break;
			case 3:
				pointsPos=0;
				controlPos=1;
				velocityPos=2;
				fortDPos=3;
			break;
			case 4:
			case 7:
				fortDPos=0;
			break;
			case 5:
				pointsPos=0;
				fortDPos=1;
				mineIDPos=2;
				IFFTimePos=3;
				speedPos=4;
				missileAPos=5;
			break;
			case 6:
				velocityPos=0;
			break;
			case 8:
				mineIDPos=0;
				IFFTimePos=1;
			break;
			default:
				pointsPos=0;
				controlPos=1;
				velocityPos=2;
				fortDPos=3;
				mineIDPos=4;
				IFFTimePos=5;
				speedPos=6;
				missileAPos=7;
			break;
		}	
	}
	
	/**
	 * Updates only the five numeric scores from the vector; fortress damage, mine ID, IFF time and
	 * missiles are drawn by their own calls. Clearing the IFF flag lets the next IFF draw erase
	 * its old value again.
	 */
	void RefreshScore(Graphics2D g2,ScoreVector hDrawScore)
	{
		
		drawControlScore(g2, hDrawScore.m_nControlScore);
		drawPointsScore(g2,hDrawScore.m_nPointsScore);
		drawVelocityScore(g2,hDrawScore.m_nVelocityScore);
		drawSpeedScore(g2,hDrawScore.m_nSpeedScore);
		drawTotalScore(g2,hDrawScore.m_nTotalScore);
		
		newlycomputed=true;
		timeIntvlforIFFset=false;
	}
	
	
	/**
	 * Blanks each enabled slot using the text last drawn there.
	 */
	void RemoveScore(Graphics2D g2){
		if(pointsPos>=0)newScore.DrawScore(g2, backcolor,newScore.pointsScore,pointsPos);
		if(velocityPos>=0)newScore.DrawScore(g2, backcolor,newScore.velocityScore,velocityPos);
		if(controlPos>=0)newScore.DrawScore(g2, backcolor,newScore.controlScore,controlPos);
		if(speedPos>=0)newScore.DrawScore(g2, backcolor,newScore.speedScore,speedPos);
		if(totalPos>=0)newScore.DrawScore(g2, backcolor,newScore.totalScore,totalPos);
		if(fortDPos>=0)newScore.DrawScore(g2, backcolor,newScore.fortDamage,fortDPos);
		if(IFFTimePos>=0)newScore.DrawScore(g2, backcolor,newScore.IFFTimescore,IFFTimePos);
		if(mineIDPos>=0)newScore.DrawScore(g2, backcolor,newScore.mineID,mineIDPos);
		if(missileAPos>=0)newScore.DrawScore(g2, backcolor,newScore.missileAvail,missileAPos);
	}	
}
