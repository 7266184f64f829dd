package pvm;

import java.awt.Color;

class GenericDrawingHandler {

	/**
	 * Scale and offset fields are static, so every drawing handler shares one game-to-screen
	 * mapping.
	 */
	static public double _SCALEX_;
	static public double _SCALEY_;
	static public int startX, startY, startScore;
	static public int innerwidth, innerheight, sidewidth, sideheight, tablecellwidth; 
	public Color backcolor, forecolor;
	
	// Flags to indicate if new drawings has been created, and if old drawings exists. 
	public boolean newlycomputed = false;
	public boolean validolddrawing = false;
	public boolean validnewdrawing = false; 		
	public boolean exists = false;
	protected GameFrame gameFrame;		
	   
	/**
	 * Argument is in degrees: 0.0174527 approximates pi/180, so FSin(90) is about 1.0.
	 */
	public double FSin(double nValue)
	{
		return Math.sin(nValue * 0.0174527);
	}

	public double FCos(double nValue)
	{
		return Math.cos(nValue * 0.0174527);
	}	
}
