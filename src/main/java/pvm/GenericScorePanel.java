/*
 * Builds a bordered panel that shows each entry of a score table as a bold "key: value" label,
 * with all labels stacked in a single-column grid.
 */
package pvm;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

class GenericScorePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	GenericScorePanel(Hashtable<String, Number> hScore)
	{
		super(new GridLayout(hScore.size(), 1));		
		setBorder(new EtchedBorder(EtchedBorder.RAISED));				
		
		// Labels follow the Hashtable's key enumeration order, which is neither sorted nor
		// insertion order, so row order is not fixed.
		Enumeration<String> key_enum = hScore.keys();
		while (key_enum.hasMoreElements()) {
			String key = key_enum.nextElement();
			JLabel jlabel = new JLabel();
			jlabel.setFont(new Font("SansSerif", Font.BOLD, 14));
			jlabel.setBackground(Color.gray);
			jlabel.setForeground(Color.darkGray);
	    	jlabel.setText(key + ": " + hScore.get(key));
	    	this.add(jlabel);
	    }

	}

}
