package pvm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

import sf.data.Vector2D;

/** 
* Handles/computes drawing of the track on the screen 
*/
class TrackDrawingHandler extends GenericDrawingHandler
{
	/** the track drawing object holding the computed track lines */  
	TrackDrawingObj newTrack = new TrackDrawingObj();
	
	//These are the raw track parameters upon which the track is to be drawn
	/** width of the track */
	double width = 0.0 ;		
	
	/** location (x,y) of the center of the start_line */
	double center_x = 0.0 ;
	double center_y = 0.0 ;
	
	/** length of the start of thrust line */
	double start_track_length = 0.0 ;
	
	/** length of the end of thrust line */
	double end_track_length = 0.0 ;
	
	/** angle at which start and end lines subtend to each other */
	double bend_angle = 180.0 ;
	
	/** target line orientation with respect to the x-axis */
	double orientation = 0.0 ; 				

	/** Array keeping info about the targets */
	Target t[];
	
	/**
	 * This is 0 until SetTargetParams runs, so the draw loop is skipped while t is still null.
	 */
	int numtargets;
	/**
	 * Set the parameters of the target given the vector sets below
	 *   
	 */
	public void SetTargetParams(Vector<Integer> TargetIDs, 
			Vector<Vector2D> TargetPos, 
			Vector<Integer> TargetXRadius, 
			Vector<Integer> TargetYRadius)
	{
		// All four vectors need at least TargetIDs.size() entries; a shorter one makes elementAt
		// throw ArrayIndexOutOfBoundsException.
		numtargets = TargetIDs.size();
		t = new Target[numtargets];
		for(int i=0; i< numtargets; i++)
		{
			int xrad = Integer.parseInt(TargetXRadius.elementAt(i).toString());
			int yrad = Integer.parseInt(TargetYRadius.elementAt(i).toString());
			
			
			
			// Positions are scaled and shifted by startX/startY, but the radii are used as pixels
			// without scaling. For example, xpos 10, _SCALEX_ 2, xrad 5 and startX 20 give an oval
			// left edge of 35.
			double xpos = TargetPos.elementAt(i).X();
			double ypos = TargetPos.elementAt(i).Y();
			
			
			// The position is offset by the radii so that the drawn oval is centered on the target position
			t[i] = new Target(xpos*_SCALEX_-xrad + startX,ypos*_SCALEY_-yrad + startY,
											 xrad,yrad,true,false,TargetIDs.elementAt(i).toString());
		}		
	}
	//Actually sets the track parameters given the inputs below	
	public void SetParams (double width, double center_x, double center_y, double start_track_length, double end_track_length, double bend_angle, double orientation)
	{ 
		
		// Only stores the values; ComputeTrack takes its own arguments and does not read these
		// fields.
		exists = true;
		this.width = width;
		this.center_x = center_x;
		this.center_y = center_y;
		this.start_track_length = start_track_length;
		this.end_track_length = end_track_length;
		this.bend_angle = bend_angle;
		this.orientation = orientation; 
	}
	
	/**
	 * Constructor: assigning the foreground and background colors to tracks	 
	 * @param forecolor viewer's thrust area color
	 * @param backcolor track color
	 */
	public TrackDrawingHandler(Color forecolor,Color backcolor)
	{ 
		// RefreshTrackDrawing draws both the track and the targets in forecolor.
		this.forecolor = forecolor; this.backcolor = backcolor;
	}
	
	/**
	 * Compute the coordinate of the four corners of the track given the track parameters
	 * and store them in the track drawing object
	 */
	public void ComputeTrack(double  orientation , double  width , double  center_x ,
            double  center_y ,  double  start_track_length ,
            double  end_track_length ,  double  bend_angle , Vector<Vector2D> thrustAreaPoints )
	{ 
		exists = true;
		// Angles are in degrees, as the 90/270 test below shows. Bend 90 with orientation 0 gives
		// halfanglediff 45 and halfanglesum -45.
		double halfanglediff = (bend_angle - orientation)/2.0;
		double halfanglesum = (bend_angle + orientation - 180.0)/2.0;
		double halfwidth = width/2.0;
		
		// Start corners lie start_track_length from the center along (-sin, cos) and half the
		// width to either side along (cos, sin). Orientation 0 gives x = center_x ∓ halfwidth and
		// y = center_y + start_track_length.
		newTrack.leftStartLine.x1 = center_x - start_track_length*FSin(orientation) 
									- halfwidth*FCos(orientation);
		newTrack.rightStartLine.x1 = center_x - start_track_length*FSin(orientation) 
									+ halfwidth*FCos(orientation);
		
		newTrack.leftStartLine.y1 = center_y + start_track_length*FCos(orientation) 
									- halfwidth*FSin(orientation);
		newTrack.rightStartLine.y1 = center_y + start_track_length*FCos(orientation) 
									+ halfwidth*FSin(orientation);
		
		
		//Check if the track start and end lines are parallel to each other, this will avoid division by zero
		if( (Math.abs((int)halfanglediff)!=90) && Math.abs((int)halfanglediff)!=270)
		{//compute the other two endpoints of the track
			// Dividing by cos(halfanglediff) moves the corner out to where the start and end edges
			// meet. For bend 90 and orientation 0 the left corner is (center_x - halfwidth,
			// center_y - halfwidth).
			newTrack.leftStartLine.x2 = center_x + halfwidth*FSin(halfanglesum)/FCos(halfanglediff);
			newTrack.rightStartLine.x2 = center_x - halfwidth*FSin(halfanglesum)/FCos(halfanglediff);
			newTrack.leftStartLine.y2 = center_y - halfwidth*FCos(halfanglesum)/FCos(halfanglediff);
			newTrack.rightStartLine.y2 = center_y + halfwidth*FCos(halfanglesum)/FCos(halfanglediff);
		
			//each of the bent lines will start at the end point of the respective start_line of the track
			newTrack.leftEndLine.x1 = newTrack.leftStartLine.x2;
			newTrack.leftEndLine.y1 = newTrack.leftStartLine.y2;
			newTrack.leftEndLine.x2 = center_x + end_track_length*FSin(bend_angle) 
						- halfwidth*FCos(bend_angle);
			newTrack.leftEndLine.y2 = center_y - end_track_length*FCos(bend_angle) 
						- halfwidth*FSin(bend_angle);
			newTrack.rightEndLine.x1 = newTrack.rightStartLine.x2;
			newTrack.rightEndLine.y1 = newTrack.rightStartLine.y2;
			newTrack.rightEndLine.x2 = center_x + end_track_length*FSin(bend_angle) 
						+ halfwidth*FCos(bend_angle);
			newTrack.rightEndLine.y2 = center_y - end_track_length*FCos(bend_angle) 
						+ halfwidth*FSin(bend_angle);
		}
		else
		{  
			// For parallel lines the corners lie beside the center, and each end line retraces its
			// start line back to the start point.
			newTrack.leftStartLine.x2 = center_x - halfwidth*FCos(orientation);
			newTrack.leftStartLine.y2 = center_y - halfwidth*FSin(orientation);
			newTrack.rightStartLine.x2 = center_x + halfwidth*FCos(orientation);
			newTrack.rightStartLine.y2 = center_y + halfwidth*FSin(orientation);
			
			//each of the bent lines will start at the end point of the respective start_line of the track
			newTrack.leftEndLine.x1 = newTrack.leftStartLine.x2;
			newTrack.leftEndLine.y1 = newTrack.leftStartLine.y2;
			newTrack.leftEndLine.x2 = newTrack.leftStartLine.x1;
			newTrack.leftEndLine.y2 = newTrack.leftStartLine.y1;
			newTrack.rightEndLine.x1 = newTrack.rightStartLine.x2;
			newTrack.rightEndLine.y1 = newTrack.rightStartLine.y2;
			newTrack.rightEndLine.x2 = newTrack.rightStartLine.x1;
			newTrack.rightEndLine.y2 = newTrack.rightStartLine.y1;
		}		
		
		// The order is scale, then clip, then shift. Clipping uses the unshifted 0..innerwidth by
		// 0..innerheight area, so shifting must come last.
		newTrack.leftStartLine.ScaleLine(_SCALEX_,_SCALEY_);
		newTrack.rightStartLine.ScaleLine(_SCALEX_,_SCALEY_);
		newTrack.leftEndLine.ScaleLine(_SCALEX_,_SCALEY_);
		newTrack.rightEndLine.ScaleLine(_SCALEX_,_SCALEY_);		
		
		newTrack.leftStartLine.ClipLine(0,0,innerwidth,innerheight);
		newTrack.rightStartLine.ClipLine(0,0,innerwidth,innerheight);
		newTrack.leftEndLine.ClipLine(0,0,innerwidth,innerheight);
		newTrack.rightEndLine.ClipLine(0,0,innerwidth,innerheight);
		
		newTrack.leftStartLine.ShiftLine(startX,startY);
		newTrack.rightStartLine.ShiftLine(startX,startY);
		newTrack.leftEndLine.ShiftLine(startX,startY);
		newTrack.rightEndLine.ShiftLine(startX,startY);		
		
		// thrustAreaPoints needs at least four entries. ThrustLine1 runs from point 0 to point 1,
		// and ThrustLine4 runs from point 3 back to point 0.
		Vector2D v = thrustAreaPoints.elementAt(0);
		newTrack.ThrustLine1.x1 = v.X();
		newTrack.ThrustLine1.y1 = v.Y();
		newTrack.ThrustLine4.x2 = v.X();
		newTrack.ThrustLine4.y2 = v.Y();
		
		v = thrustAreaPoints.elementAt(1);
		newTrack.ThrustLine1.x2 = v.X();
		newTrack.ThrustLine1.y2 = v.Y();
		
		v = thrustAreaPoints.elementAt(3);
		newTrack.ThrustLine4.x1 = v.X();
		newTrack.ThrustLine4.y1 = v.Y();
		
		//now scale the two lines 1 and 4 of the thrust area
		//and then clip it, and then shift it
		newTrack.ThrustLine1.ScaleLine(_SCALEX_,_SCALEY_);
		newTrack.ThrustLine4.ScaleLine(_SCALEX_,_SCALEY_);
		
		//then clip it , if it goes out of bounds on the screen
		newTrack.ThrustLine1.ClipLine(0,0,innerwidth,innerheight);
		newTrack.ThrustLine4.ClipLine(0,0,innerwidth,innerheight);
		
		//then shift it 
		newTrack.ThrustLine1.ShiftLine(startX,startY);
		newTrack.ThrustLine4.ShiftLine(startX,startY);
		// This is set only after every line has been recomputed.
		newlycomputed = true;
	}
	
	/**
	 * Actually draws the track and its targets
	 *@param g2 Graphics2D
	 *@return boolean
	 */
	public boolean RefreshTrackDrawing(Graphics2D g2)
	{
		boolean ret = false; // true once at least one target has been drawn
		// Nothing is drawn until SetParams or ComputeTrack has set exists.
		if(!exists) return ret;
		
		newTrack.DrawTrack(g2,forecolor);
		
		for(int i=0; i< numtargets; i++)
		{
			t[i].DrawTargets(g2,forecolor);
			ret = true;
		}
		
		return ret;
	}
}
