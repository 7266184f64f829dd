/*
 * Builds the end-of-game panel that shows a player's score breakdown. setScores reads seven named
 * values from the score table into strings. Only if all seven are present does the constructor add
 * two rows of labels: the main scores, then the bonus figures.
 */
package pvm;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/** 
 * Class to create Score Breakup Panel at the end of the game.
**/

class ScoreBreakupPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Filled by setScores. They start empty so that a partial read leaves the unread fields as
	 * empty strings.
	 */
	String Points="";
	String Velocity="";
	String Control="";
	String Speed="";
	String AvailBonus="";
	String MissileBonus="";
	String PointsBonus="";
	
	/***
	 * Constructor for Score Breakup Panel
	 * @param hScore  - - The hashtable holding the scores by name
	 */	
	ScoreBreakupPanel(Hashtable<String,Number> hScore){
			// Two rows in one column with 10-pixel gaps, one row for each label group added below.
			super(new GridLayout(2, 1, 10, 10));			
			setBorder(new EtchedBorder(EtchedBorder.RAISED));
			// When any score is missing, the panel keeps only its border and shows no labels.
			boolean result = setScores (hScore);
			if(result){
				JPanel ScoreGroup=new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 1));
				ScoreGroup.setAlignmentX(Component.CENTER_ALIGNMENT);
				ScoreGroup.setBackground(Color.lightGray);
				
				//populate the first group of Labels
				JLabel jPoints=new JLabel();
				jPoints.setFont(new Font("SansSerif",Font.BOLD,14));
				jPoints.setForeground(Color.darkGray);
				jPoints.setText("Points: "+Points);
				JLabel jControl=new JLabel();
				jControl.setFont(new Font("SansSerif",Font.BOLD,14));
				jControl.setForeground(Color.darkGray);
				jControl.setText("Control: "+Control);
				JLabel jVelocity=new JLabel();
				jVelocity.setFont(new Font("SansSerif",Font.BOLD,14));
				jVelocity.setForeground(Color.darkGray);
				jVelocity.setText("Velocity: "+Velocity);
				JLabel jSpeed=new JLabel();
				jSpeed.setFont(new Font("SansSerif",Font.BOLD,14));
				jSpeed.setForeground(Color.darkGray);
				jSpeed.setText("Speed: "+Speed);
				ScoreGroup.add(jPoints);
				ScoreGroup.add(jControl);
				ScoreGroup.add(jVelocity);
				ScoreGroup.add(jSpeed);
				
				//Second group of labels
				JPanel BonusGroup=new JPanel(new FlowLayout(FlowLayout.CENTER,10, 1));
				BonusGroup.setAlignmentX(Component.CENTER_ALIGNMENT);
				BonusGroup.setBackground(Color.lightGray);
				JLabel jAvailBonus=new JLabel();
				jAvailBonus.setFont(new Font("SansSerif",Font.BOLD,14));
				jAvailBonus.setForeground(Color.darkGray);
				jAvailBonus.setText("Number of Bonus Opportunities: "+AvailBonus);
				JLabel jPointsBonus=new JLabel();
				jPointsBonus.setFont(new Font("SansSerif",Font.BOLD,14));
				jPointsBonus.setForeground(Color.darkGray);
				jPointsBonus.setText("Points Bonus: "+PointsBonus);
				JLabel jMissileBonus=new JLabel();
				jMissileBonus.setFont(new Font("SansSerif",Font.BOLD,14));
				jMissileBonus.setForeground(Color.darkGray);
				jMissileBonus.setText("Missile Bonus: "+MissileBonus);
				BonusGroup.add(jAvailBonus);
				BonusGroup.add(jPointsBonus);
				BonusGroup.add(jMissileBonus);
				
				/*Parent Panel*/
				setAlignmentX(Component.LEFT_ALIGNMENT);
				add(ScoreGroup);
				add(BonusGroup);
			}										
	}
	
	/***
	 * Reads the scores from the hashtable; returns false if any is missing
	 * @param hScore  - - The hashtable holding the scores by name
	 */	
		private boolean setScores(Hashtable<String,Number> hScore){
			// A missing key makes get return null, and the toString call then throws; the
			// exception is caught and false is returned. Fields read earlier keep their new
			// values. For example, with "Control" absent, Speed and Points are set and the rest
			// stay empty. The label "Number of Bonus Opportunities" is fed from the key "Total
			// Bonus".
			try{
			this.Speed=hScore.get("Speed").toString();
			this.Points=hScore.get("Points").toString();
			this.Control=hScore.get("Control").toString();
			this.Velocity=hScore.get("Velocity").toString();
			this.AvailBonus=hScore.get("Total Bonus").toString();
			this.PointsBonus=hScore.get("PointsBonus").toString();
			this.MissileBonus=hScore.get("MissilesBonus").toString();
			}catch(Exception e){e.printStackTrace();return false;}
			return true;
		}

}
