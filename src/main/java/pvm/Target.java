/*
 * Holds one target's pixel position, radii and label, and paints it as an oval outline and/or an
 * ID string in a given color, restoring the caller's paint and font afterward.
 */
package pvm;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;

class Target 
{
	boolean is_oval_displayed = false;
	boolean is_id_displayed = false;
	int x_radius = 0;
	int y_radius = 0;
	int x_pos = 0;
	int y_pos = 0;
	String TargetID = new String();

	public Target(double x_pos, double y_pos, int x_radius, int y_radius, boolean is_oval_displayed, boolean is_id_displayed, String TargetID) 
	{
		this.x_radius = x_radius;
		this.y_radius = y_radius;
		this.is_oval_displayed = is_oval_displayed;
		this.is_id_displayed = is_id_displayed;
		this.x_pos = (int)x_pos;
		this.y_pos = (int)y_pos;
		this.TargetID = TargetID;
	}

	public void DrawTargets(Graphics2D g2, Color color) 
	{
		Paint oldpaint = g2.getPaint();
		g2.setPaint(color);
		Font oldfont = g2.getFont();
		g2.setFont(new Font("Arial",Font.PLAIN,16));
		if (is_oval_displayed)
			g2.drawOval(x_pos, y_pos, x_radius * 2, y_radius * 2);
		if (is_id_displayed)
			g2.drawString(TargetID, x_pos, y_pos);
		g2.setFont(oldfont);
		g2.setPaint(oldpaint);
	}
}
