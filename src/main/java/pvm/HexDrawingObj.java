package pvm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

/* 
Point cache class for drawing hexagons 

Vertices are stored in drawing order:
(X1,Y1), (X2,Y2), (X3,Y2), (X4,Y1), (X3,Y3), (X2,Y3)
*/

class HexDrawingObj {
		
	int [] points_x = new int [6];
	int [] points_y = new int [6];	
	
	public void DrawHex(Graphics2D g2, Color color)
	{			
		// The caller's paint is restored afterwards so drawing a hexagon leaves the Graphics2D
		// state unchanged.
		Paint oldpaint = g2.getPaint();
		g2.setPaint(color);			
		
		for(int i=0; i < 6; i++) { 
			// The modulo joins vertex 5 back to vertex 0, closing the outline.
			g2.drawLine(points_x[i], points_y[i], points_x[(i+1) % 6], points_y[(i+1) % 6]);
		}

		g2.setPaint(oldpaint);
	}

	
	/**
	 * Game coordinates are scaled first, then shifted by startX/startY; the int casts truncate
	 * toward zero.
	 */
	protected void ComputePoints(double nPosX, double nPosY, double nRadius, double _SCALEX_, double _SCALEY_,
																	int startX, int startY)
	{
		int nPointX1, nPointX2, nPointX3, nPointX4;
		int		nPointY1, nPointY2, nPointY3;
			
		nPointX1 = (int) ((nPosX - nRadius)*_SCALEX_ + startX);
		nPointX2 = (int) ((nPosX - nRadius*0.5)*_SCALEX_ + startX);
		nPointX3 = (int) ((nPosX + nRadius*0.5)*_SCALEX_ + startX);
		nPointX4 = (int) ((nPosX + nRadius)*_SCALEX_ + startX);
		
		//  points X1,Y1 and X4,Y1
		nPointY1 = (int) (nPosY*_SCALEY_  + startY);
	
		// points X2,Y2 and X3,Y2
		nPointY2 = (int) ((nPosY - nRadius*0.866)*_SCALEY_ + startY);
	
		// points X3,Y3 and X2,Y3
		nPointY3 = (int) ((nPosY + nRadius*0.866)*_SCALEY_ + startY);
	
		// convert to array coordinates 		
		points_x[0] = nPointX1;
		points_x[1] = nPointX2;
		points_x[2] = nPointX3;
		points_x[3] = nPointX4;
		points_x[4] = nPointX3;
		points_x[5] = nPointX2;
		
		points_y[0] = nPointY1;
		points_y[1] = nPointY2;
		points_y[2] = nPointY2;
		points_y[3] = nPointY1;
		points_y[4] = nPointY3;
		points_y[5] = nPointY3;
	}
}
