/*
 * Builds a one-label panel that shows the "VulnerResetCount" entry of a score table, or stays
 * empty when that entry is missing.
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
 * Shows the vulnerability (number) of the spaceship
 * */
class VulnerbilityScorePanel extends  JPanel  
{
	private static final long serialVersionUID = 1L;
	 
	/**
	 * Stays "" when the constructor returns early.
	 */
	String vulnerability 		= "";
 
	 VulnerbilityScorePanel (final Hashtable<String, Number> hScore)
	 {	
			// Zero rows and one column give a single column with as many rows as needed, with 10
			// pixel gaps.
			super(new GridLayout(0,1,10,10));   // construct the panel with GridLayout
			
			// With no "VulnerResetCount" key the constructor returns here and no label is added.
			final Number value = hScore.get("VulnerResetCount");
			if (value == null)
				 return;
		 	vulnerability = value.toString();
			if (vulnerability == null)
				 return;
			JLabel jPoints = new JLabel();
			jPoints.setFont(new Font("SansSerif", Font.BOLD, 16));
			jPoints.setBackground(Color.gray);
			jPoints.setForeground(Color.darkGray);
			jPoints.setHorizontalAlignment(SwingConstants.CENTER);
			// A count of 3 gives the text "Vulnerability: 3".
			jPoints.setText("Vulnerability: " + vulnerability);
			add(jPoints);  
 	 }
}
