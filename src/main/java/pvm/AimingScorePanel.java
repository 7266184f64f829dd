/*
 * Shows a score summary as a column of centered bold labels built from a map of named numbers. The
 * constructor first copies the map's values into the string fields through setScores. It adds
 * labels only when that succeeds, so a bad map leaves an empty gray panel.
 */
package pvm;

import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class AimingScorePanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	String Points = "";
  String Speed = "";
  String TotalScore = "";
	
	AimingScorePanel(Hashtable<String, Number> hScore)
  {
	    // Zero rows with one column lets the grid grow by one row per added label, with 10-pixel
	    // gaps.
	    super(new GridLayout(0,1,10,10));
	    
	    boolean result;
	    
	    result = setScores(hScore);
	    

	    this.setBackground(java.awt.Color.lightGray);
	    
	    if(result == true)
	    {
	    	//Create the components.
	        JLabel jTotal = new JLabel();    
	        jTotal.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 16));
	        jTotal.setForeground(java.awt.Color.black);
	        jTotal.setHorizontalAlignment(SwingConstants.CENTER);
	        jTotal.setText(" Your Total Score is : " + TotalScore);
	        
	        
	        JLabel jPoints = new JLabel();
	        jPoints.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 16));
	        jPoints.setForeground(java.awt.Color.darkGray);
	        jPoints.setHorizontalAlignment(SwingConstants.CENTER);
	        jPoints.setText("Points: " + Points);
	        
	        JLabel jSpeed = new JLabel();
	        jSpeed.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 16));
	        jSpeed.setForeground(java.awt.Color.darkGray);
	        jSpeed.setHorizontalAlignment(SwingConstants.CENTER);
	        jSpeed.setText("Speed: " + Speed);    	        


	      	//Add the components.
	        add(jTotal);
	        add(jPoints);
	        add(jSpeed);
	    }
  }
	
	private boolean setScores(Hashtable<String, Number> hScore) 
	{		
		System.out.println (" hscore = "+ hScore);
		
		try 
		{
			// A missing key makes get return null, and toString then throws NullPointerException.
			// That is caught and the method returns false, while values read before the failure
			// stay set.
			TotalScore = hScore.get("Total").toString();
			Points = hScore.get("Points").toString();
			Speed = hScore.get("Speed").toString();
		    
		    return true;
		}
		catch (Exception e) {
			System.out.println (" hscore = " + hScore);
			e.printStackTrace();
		}
		
		return false;
	}
	
	
}
