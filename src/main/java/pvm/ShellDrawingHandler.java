/*
 * Computes the four line segments of a shell outline from a heading, a position and a half size.
 * It draws the outline in forecolor and erases it by redrawing it in backcolor. Two
 * ShellDrawingObj buffers hold the shapes: each ComputeShell copies the current outline into
 * oldShell before building a new one, so RefreshShellDrawing can erase the previous image and draw
 * the new one. The flags inherited from GenericDrawingHandler record what is on screen. Every draw
 * method returns early until ComputeShell has set exists.
 */
package pvm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.IOException;

class ShellDrawingHandler extends GenericDrawingHandler
{
	/**
	 * The references are final, but the contents change: setParams updates oldShell, and
	 * ComputeShell assigns new lines to newShell's fields.
	 */
	private final ShellDrawingObj oldShell = new ShellDrawingObj(), newShell = new ShellDrawingObj();

	public ShellDrawingHandler(Color forecolor, Color backcolor, GameFrame gf)
	{
		this.forecolor = forecolor;
		this.backcolor = backcolor;
		gameFrame = gf;
	}

	private void saveParams()
	{
		oldShell.setParams(newShell);
		validolddrawing = true;
	}

	public void ComputeShell(int Headings, double PosX, double PosY, double _HALF_SIZE_)
	{
		// This must run before newShell is replaced, or oldShell would receive the new outline; on
		// the first call it copies the default lines and still marks the old drawing valid.
		saveParams();
		exists = true;
		Line tipLeftLine = new Line(), tipRightLine = new Line(), rearLeftLine = new Line(), rearRightLine = new Line();
		double shellAftX = 0, shellNoseX = 0 , shellLeftX = 0 , shellRightX = 0;
		double shellAftY = 0, shellNoseY = 0 , shellLeftY = 0 , shellRightY = 0;

		double Right_Tip_Headings = 0, Left_Tip_Headings = 0;

		// COMPUTE THE SHELL
		// Aft and tip of Shell (Nose)
		shellAftX = PosX - _HALF_SIZE_ * FSin(Headings);
		shellAftY = PosY + _HALF_SIZE_ * FCos(Headings);
		shellNoseX = PosX + _HALF_SIZE_ * FSin(Headings);
		shellNoseY = PosY - _HALF_SIZE_ * FCos(Headings);

		//Right and left tips of Shell (Tail)

		Right_Tip_Headings = (Headings + 30) % 360;
		Left_Tip_Headings = (Headings + 330) % 360;

		shellRightX = shellAftX + 0.8 * _HALF_SIZE_ * FSin(Right_Tip_Headings);
		shellRightY = shellAftY - 0.8 * _HALF_SIZE_ * FCos(Right_Tip_Headings);
		shellLeftX = shellAftX + 0.8 * _HALF_SIZE_ * FSin(Left_Tip_Headings);
		shellLeftY = shellAftY - 0.8 * _HALF_SIZE_ * FCos(Left_Tip_Headings);

		// The outline runs from the nose to each tail tip and from the aft point to each tail tip.
		tipLeftLine.setLine(shellNoseX, shellNoseY, shellLeftX, shellLeftY);
		tipRightLine.setLine(shellNoseX, shellNoseY, shellRightX, shellRightY);
		rearLeftLine.setLine(shellAftX, shellAftY, shellLeftX, shellLeftY);
		rearRightLine.setLine(shellAftX, shellAftY, shellRightX, shellRightY);

		//Scaling and clipping
		tipLeftLine.ScaleLine(_SCALEX_, _SCALEY_);
		tipRightLine.ScaleLine(_SCALEX_, _SCALEY_);
		rearLeftLine.ScaleLine(_SCALEX_, _SCALEY_);
		rearRightLine.ScaleLine(_SCALEX_, _SCALEY_);
		tipLeftLine.ClipLine(0, 0, innerwidth, innerheight);
		tipRightLine.ClipLine(0, 0, innerwidth, innerheight);
		rearLeftLine.ClipLine(0, 0, innerwidth, innerheight);
		rearRightLine.ClipLine(0, 0, innerwidth, innerheight);

		//Translating
		tipLeftLine.ShiftLine(startX, startY);
		tipRightLine.ShiftLine(startX, startY);
		rearLeftLine.ShiftLine(startX, startY);
		rearRightLine.ShiftLine(startX, startY);

		//Storing the lines

		newShell.tipLeftLine = tipLeftLine;
		newShell.tipRightLine=tipRightLine;
		newShell.rearLeftLine=rearLeftLine;
		newShell.rearRightLine=rearRightLine;
		// Tells the next RefreshShellDrawing to erase the old outline and draw this one.
		newlycomputed=true;
	}

	/**
	 * Returns true only when a new outline was drawn; if nothing was computed since the last
	 * refresh, the current image is erased instead.
	 */
	public boolean RefreshShellDrawing(Graphics2D g2) throws IOException
	{
		boolean ret=false;
		if (!exists) return ret;
		// refresh the drawing
		if (newlycomputed)
		{
			if (validolddrawing)
				RemoveOldShellDrawing(g2);
			InitNewShellDrawing(g2);
			ret=true;
		}
		else
			if (validnewdrawing)
				RemoveNewShellDrawing(g2);
		newlycomputed=false;
		return ret;
	}

	public void InitNewShellDrawing(Graphics2D g2) throws IOException
	{
		if (!exists) return;
		newShell.DrawShell(g2,forecolor);
		newlycomputed=false;
		validnewdrawing=true;
	}

	/**
	 * Erases both buffers and clears every drawing flag, so the next refresh draws nothing until
	 * ComputeShell runs again.
	 */
	public void RemoveShellDrawing(Graphics2D g2)
	{
		if (!exists) return;
		oldShell.DrawShell(g2, backcolor);
		newShell.DrawShell(g2,backcolor);
		newlycomputed=false;
		validolddrawing=false;
		validnewdrawing=false;
	}

	public void RemoveOldShellDrawing(Graphics2D g2)
	{
		if (!exists) return;
		oldShell.DrawShell(g2, backcolor);	
		newlycomputed=false;
		validolddrawing=false;
	}

	public void RemoveNewShellDrawing(Graphics2D g2)
	{
		if (!exists) return;
		newShell.DrawShell(g2,backcolor);
		newlycomputed=false;
		validnewdrawing=false;
	}
}
