/*
 * Holds a line segment as double endpoints and changes it in place. MineDrawingHandler scales each
 * line, clips it to the inner area, then shifts it by the drawing origin. The integer getters
 * truncate toward zero.
 */
package pvm;

class Line {		
	public double x1, x2, y1, y2;
	
	// Sentinel returned by CheckBounds when the value lies inside the bounds
	private static double _WITHIN_BOUNDS = -10000.0; 
	
	public Line() 
	{
		x1 = 0.0;
		y1 = 0.0;
		x2 = 0.0;
		y2 = 0.0;
	}		
	public void setLine(Line mainline)
	{
		x1 = mainline.x1;
		y1 = mainline.y1;
		x2 = mainline.x2;
		y2 = mainline.y2;
	}	
	public void setLine(double mx1, double my1, double mx2, double my2)
	{
		x1 = mx1;
		y1 = my1;
		x2 = mx2;
		y2 = my2;
	}
	
	public int Getx1() 
	{
		return (int) x1;
	}
	public int Gety1() 
	{
		return (int) y1;
	}
	public int Getx2() 
	{
		return (int) x2;
	}
	public int Gety2() 
	{
		return (int) y2;
	}
	
	/**
	 * The x pass moves any endpoint outside the left or right bound onto that bound, keeping it on
	 * the line. For example, (-10,0)-(10,20) with bounds 0..100 becomes (0,10)-(10,20). The y pass
	 * then does the same against the top and bottom bounds. Both passes compute from the unclipped
	 * endpoints, so where both clip the same end, the y-pass values replace the x-pass ones.
	 */
	public void ClipLine(double leftbound, double topbound, double rightbound, double botbound) 
	{
		double dx, dy;
		double b;
		double newx1, newx2, newy1, newy2;
		
		dy = y2-y1;
		dx = x2-x1;
		newx1 = x1; newx2 = x2; newy1 = y1; newy2 = y2;
		b=0.0;

		// Vertical lines skip the x pass and horizontal lines skip the y pass, which avoids
		// dividing by zero in the slope.
		if (dx != 0.0) {
			b = CheckBounds(x1, leftbound, rightbound);
			if (b != _WITHIN_BOUNDS){
				newy1 = y2 - (x2 - b)*(dy/dx);
				newx1 = b;}
			b = CheckBounds(x2, leftbound, rightbound);
			if(b != _WITHIN_BOUNDS){
				newy2 = y1 - (x1 - b) *(dy/dx);
				newx2 = b;}
		}//Endif(x1=/=x2)

		if (dy != 0.0) {
			b = CheckBounds(y1, topbound, botbound);
			if(b != _WITHIN_BOUNDS){
				newx1 = x2 - (y2 - b)*(dx/dy);
				newy1 = b;}
			b= CheckBounds(y2,topbound,botbound);
			if(b != _WITHIN_BOUNDS){
				newx2 = x1 - (y1 - b) *(dx/dy);
				newy2 = b;}
		}//Endif(y1=/=y2)
		x1 = newx1; y1 = newy1; x2 = newx2; y2 = newy2;
	}
	
	/**
	 * Returns the bound that was crossed, or the sentinel when num lies within the closed range.
	 */
	private double CheckBounds(double num,double lowerbound, double upperbound) 
	{
		if(num < lowerbound)
			return lowerbound;
		if(num > upperbound)
			return upperbound;
		return _WITHIN_BOUNDS;
	}

	public void ScaleLine(double x_scalefactor, double y_scalefactor) 
	{
		x1 *= x_scalefactor;
		y1 *= y_scalefactor;
		x2 *= x_scalefactor;
		y2 *= y_scalefactor;
	}

	public void ShiftLine(double x_shift, double y_shift) 
	{
		x1 += x_shift;
		y1 += y_shift;
		x2 += x_shift;
		y2 += y_shift;
	}
}
