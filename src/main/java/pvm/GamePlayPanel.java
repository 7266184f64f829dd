/*
 * Shows end-of-game statistics as a single column of centered blue labels, built from a map of
 * named counts. The constructor reads all five values through setGamePlayProperties and adds
 * labels only when every read succeeds. Otherwise the panel stays empty with a gray background.
 */
package pvm;

import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class GamePlayPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	String TotalScore = "";
  String FortDestroyed = "";
  String ShipWrapped = "";
  String ShipDamagedbyFort = "";
  String ShipDamagedbyMine = "";
	
	GamePlayPanel(Hashtable<String, Number> hScore)
  {
	    // Zero rows and one column give one row per label in the order the labels are added, with
	    // 10-pixel gaps.
	    super(new GridLayout(0,1,10,10));
	    
	    boolean result;
	    
	    result = setGamePlayProperties(hScore);
	    

	    this.setBackground(java.awt.Color.lightGray);
	    
	    if(result == true)
	    {
	    	// The total uses a 16-point font; the four counts below it use 14-point.
	    	JLabel jTotal = new JLabel();
	        jTotal.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 16));
	        jTotal.setForeground(java.awt.Color.blue);
	        jTotal.setHorizontalAlignment(SwingConstants.CENTER);
	        jTotal.setText(" Your Total Score is : " + TotalScore);
	        
	        JLabel jShipDamagedbyFort = new JLabel();
	        jShipDamagedbyFort.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
	        jShipDamagedbyFort.setForeground(java.awt.Color.blue);
	        jShipDamagedbyFort.setHorizontalAlignment(SwingConstants.CENTER);
	        jShipDamagedbyFort.setText(" Your Ship was Damaged " + ShipDamagedbyFort + " Times by the Fortress. ");
	        
	        JLabel jShipDamagedbyMine = new JLabel();
	        jShipDamagedbyMine.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
	        jShipDamagedbyMine.setForeground(java.awt.Color.blue);
	        jShipDamagedbyMine.setHorizontalAlignment(SwingConstants.CENTER);
	        jShipDamagedbyMine.setText(" Your Ship was Damaged " + ShipDamagedbyMine + " Times by Mines. ");
	        
	        JLabel jFortDestroyed = new JLabel();
	        jFortDestroyed.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
	        jFortDestroyed.setForeground(java.awt.Color.blue);
	        jFortDestroyed.setHorizontalAlignment(SwingConstants.CENTER);
	        jFortDestroyed.setText(" You Destroyed the Fortress " + FortDestroyed + " Times. ");
	        
	        JLabel jShipWrapped = new JLabel();
	        jShipWrapped.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
	        jShipWrapped.setForeground(java.awt.Color.blue);
	        jShipWrapped.setHorizontalAlignment(SwingConstants.CENTER);
	        jShipWrapped.setText(" Your Ship Wrapped the Screen " + ShipWrapped + " Times. ");
	    	        
	    	//Add the components.
	        add(jTotal);
	        // Labels appear in this order, which differs from the order in which the values are
	        // read from the map.
	        add(jShipDamagedbyFort);
	        add(jShipDamagedbyMine);
	        add(jFortDestroyed);
	        add(jShipWrapped);
	    }
  }
	
	private boolean setGamePlayProperties(Hashtable<String, Number> hScore) 
	{		
		try {			
			// Each key must map to a non-null value. A missing key gives null from get, the
			// toString call throws, and the exception is caught so the method returns false. A
			// null map fails the same way.
			TotalScore = hScore.get("Total").toString();
			FortDestroyed = hScore.get("FortDestroyed").toString();
			ShipDamagedbyFort = hScore.get("ShipHitByFort").toString();
			ShipDamagedbyMine = hScore.get("ShipHitByMine").toString();
			// The wrap count is stored under the full phrase used as its key.
			ShipWrapped = hScore.get("No. of Times Ship Wrapped the Screen").toString();
		    
            return true;
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
}
