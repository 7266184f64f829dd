/*
 * Holds the four line segments of a mine's outline and draws them onto a Graphics2D in a chosen
 * colour. setParams takes its geometry from another mine object, and the two PrintStdout overloads
 * print the first point of the tip-left line for tracing.
 */
package pvm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

class MineDrawingObj {
	public Line tipLeftLine;
	public Line tipRightLine;
	public Line rearLeftLine;
	public Line rearRightLine;
	
	
	public MineDrawingObj(){
		tipLeftLine=new Line();
		tipRightLine=new Line();
		rearLeftLine=new Line();
		rearRightLine=new Line();
	}
	
	/**
	 * Saves the current paint, strokes all four lines in the given colour and then restores the
	 * paint, so callers' later drawing is not tinted.
	 */
	public void DrawMine (Graphics2D g2, Color color){
		Paint oldpaint= g2.getPaint();
	    g2.setPaint(color);
	    g2.drawLine(tipLeftLine.Getx1(),tipLeftLine.Gety1(),tipLeftLine.Getx2(),tipLeftLine.Gety2());
	    g2.drawLine(tipRightLine.Getx1(),tipRightLine.Gety1(),tipRightLine.Getx2(),tipRightLine.Gety2());
	    g2.drawLine(rearLeftLine.Getx1(),rearLeftLine.Gety1(),rearLeftLine.Getx2(),rearLeftLine.Gety2());
	    g2.drawLine(rearRightLine.Getx1(),rearRightLine.Gety1(),rearRightLine.Getx2(),rearRightLine.Gety2());
	    g2.setPaint(oldpaint);
	}
	
	/**
	 * The four Line fields are created once in the constructor and never reassigned, so this
	 * passes each matching line of mine to setLine instead of swapping references.
	 */
	protected void setParams(MineDrawingObj mine){
		tipLeftLine.setLine(mine.tipLeftLine);
		tipRightLine.setLine(mine.tipRightLine);
		rearLeftLine.setLine(mine.rearLeftLine);
		rearRightLine.setLine(mine.rearRightLine);
	}
	
	public void PrintStdout(String strMsg){
		System.out.println(" "+tipLeftLine.Getx1()+" "+tipLeftLine.Gety1()+" "+strMsg);
		
	}
	
	public void PrintStdout(String strMsg,MineDrawingObj second){
		System.out.println(" "+tipLeftLine.Getx1()+" "+tipLeftLine.Gety1()+second.tipLeftLine.Getx1()+" "+second.tipLeftLine.Gety1()+" "+strMsg);
		
	}

		
}
