/*
 * Builds a one-label panel that shows the "Velocity" entry of a score table, or stays empty when
 * that entry is missing.
 */
package pvm;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows the velocity (number) of the spaceship
 * */
class VelocityScorePanel extends  JPanel  
{
	private static final long serialVersionUID = 1L;
	 
	/**
	 * Stays "" when the constructor returns early.
	 */
	String velocity 		= "";
 
	VelocityScorePanel (final Hashtable<String, Number> hScore)
	 {	
			// Zero rows and one column give a single column with as many rows as needed, with 10
			// pixel gaps.
			super(new GridLayout(0,1,10,10));   // construct the panel with GridLayout
			
			// With no "Velocity" key the constructor returns here, so no label is added and the
			// panel is blank.
			final Number value = hScore.get("Velocity");
			if (value == null)
				 return;
		 	velocity = value.toString();
			if (velocity == null)
				 return;
			JLabel jPoints = new JLabel();
			jPoints.setFont(new Font("SansSerif", Font.BOLD, 16));
			jPoints.setBackground(Color.gray);
			jPoints.setForeground(Color.darkGray);
			jPoints.setHorizontalAlignment(SwingConstants.CENTER);
			// A value of 12 gives the text "Velocity: 12".
			jPoints.setText("Velocity: " + velocity);
			add(jPoints);  
 	 }
}
