/*
 * Builds a three-line ship shape from heading phi, a position and a size: a centre line through
 * the position and two wings starting at it. It uses the same old/new double buffering and flags
 * as the shell handler. Unlike ComputeShell, this code sets exists before saveParams and copies
 * lines into newShip with setLine instead of replacing its references.
 */
package pvm;

import java.awt.Color;
import java.awt.Graphics2D;

class ShipDrawingHandler extends GenericDrawingHandler
{
	private final ShipDrawingObj oldShip = new ShipDrawingObj(), newShip = new ShipDrawingObj();

	public ShipDrawingHandler(Color forecolor, Color backcolor)
	{
		this.forecolor = forecolor;
		this.backcolor = backcolor;
	}

	private void saveParams()
	{
		oldShip.setParams(newShip);
		validolddrawing = true;
	}

	void ComputeShip(int phi, double PosX, double PosY, double _SIZE_)
	{
		exists = true;

		Line centerLine = new Line(), lWingLine = new Line(), rWingLine = new Line();
		double Rwing_headings = 0, Lwing_headings = 0;

		saveParams();

		// Creating the ship drawing (3 lines)
		//Center line
		centerLine.x1 = PosX + 0.5 * _SIZE_ * FSin(phi);
		centerLine.y1 = PosY - 0.5 * _SIZE_ * FCos(phi);
		centerLine.x2 = PosX - 0.5 * _SIZE_ * FSin(phi);
		centerLine.y2 = PosY + 0.5 * _SIZE_ * FCos(phi);
		centerLine.ScaleLine(_SCALEX_,_SCALEY_);
		centerLine.ClipLine(0,0,innerwidth,innerheight);
		centerLine.ShiftLine(startX,startY);

		//Finding the 2 wings  (the angle is 90 degrees)
		Rwing_headings = (phi+135)%360;
		Lwing_headings = (phi+225)%360;
		// Both wings start at the unscaled position and end 0.707 times size along their own
		// headings.
		lWingLine.x1 = PosX;
		lWingLine.y1 = PosY;
		lWingLine.x2 = PosX + 0.707 * _SIZE_ * FSin(Lwing_headings);
		lWingLine.y2 = PosY - 0.707 * _SIZE_ * FCos(Lwing_headings);
		lWingLine.ScaleLine(_SCALEX_,_SCALEY_);
		lWingLine.ClipLine(0,0,innerwidth,innerheight);
		lWingLine.ShiftLine(startX,startY);

		rWingLine.x1 = PosX;
		rWingLine.y1 = PosY;
		rWingLine.x2 = PosX + 0.707 * _SIZE_ * FSin(Rwing_headings);
		rWingLine.y2 = PosY - 0.707 * _SIZE_ * FCos(Rwing_headings);
		rWingLine.ScaleLine(_SCALEX_,_SCALEY_);
		rWingLine.ClipLine(0,0,innerwidth,innerheight);
		rWingLine.ShiftLine(startX,startY);

		//Storing the lines
		newShip.centerLine.setLine(centerLine);
		newShip.lWingLine.setLine(lWingLine);
		newShip.rWingLine.setLine(rWingLine);

		newlycomputed=true;
	}

	/**
	 * Same rule as the shell refresh: it draws and returns true only after a new compute, and
	 * otherwise erases the current ship.
	 */
	public boolean RefreshShipDrawing(Graphics2D g2)
	{
		boolean ret=false;
		if (!exists) return ret;
		// refresh the drawing
		if (newlycomputed)
		{
			if (validolddrawing)
				RemoveOldShipDrawing(g2);
			InitNewShipDrawing(g2);
			ret=true;
		}
		else
			if (validnewdrawing)
				RemoveNewShipDrawing(g2);
		newlycomputed=false;
		return ret;
	}

	public void InitNewShipDrawing(Graphics2D g2)
	{
		if (!exists) return;
		newShip.DrawShip(g2,forecolor);
		newlycomputed=false;
		validnewdrawing=true;
	}

	/**
	 * Erases both buffers and clears all flags.
	 */
	public void RemoveShipDrawing(Graphics2D g2)
	{
		if (!exists) return;
		oldShip.DrawShip(g2,backcolor);
		newShip.DrawShip(g2,backcolor);
		newlycomputed=false;
		validolddrawing=false;
		validnewdrawing=false;
	}

	public void RemoveOldShipDrawing(Graphics2D g2)
	{
		if (!exists) return;
		oldShip.DrawShip(g2,backcolor);
		newlycomputed=false;
		validolddrawing=false;
	}

	public void RemoveNewShipDrawing(Graphics2D g2)
	{
		if (!exists) return;
		newShip.DrawShip(g2,backcolor);
		newlycomputed=false;
		validnewdrawing=false;
	}
}
