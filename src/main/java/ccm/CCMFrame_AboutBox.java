/*
 * A modal About dialog that stacks three fixed lines of text above an OK button. Pressing OK or
 * Enter disposes it, and because the dialog is modal, the caller's setVisible(true) blocks until
 * then.
 */
package ccm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** About dialog of the Central Control Module admin window. OK closes it. */
public class CCMFrame_AboutBox extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Zero rows and one column give every label its own row, with 4 pixels between rows.
	 */
	JPanel jP_Text = new JPanel(new GridLayout(0, 1, 0, 4));
	JPanel jP_Button = new JPanel();
	JLabel jLabel1 = new JLabel("Central Control Module (CCM)");
	JLabel jLabel2 = new JLabel("Central server of the experiment system.");
	JLabel jLabel3 = new JLabel("Manages experiments, conditions, team instances and users.");
	JButton jB_OK = new JButton("OK");

	/** Builds the dialog and sizes it to its preferred size; the caller positions and shows it. */
	public CCMFrame_AboutBox(Frame parent) {
		super(parent, "About", true);
		jLabel1.setFont(new Font("Dialog", Font.BOLD, 16));
		jLabel1.setForeground(Color.blue);
		jP_Text.setBorder(BorderFactory.createEmptyBorder(15, 20, 10, 20));
		jP_Text.add(jLabel1);
		jP_Text.add(jLabel2);
		jP_Text.add(jLabel3);
		jB_OK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		jP_Button.add(jB_OK);
		this.getContentPane().add(jP_Text, BorderLayout.CENTER);
		this.getContentPane().add(jP_Button, BorderLayout.SOUTH);
		// Makes Enter anywhere in the dialog trigger OK.
		this.getRootPane().setDefaultButton(jB_OK);
		this.setResizable(false);
		// Sizes the unresizable dialog to fit the labels plus the 15/20/10/20 pixel empty border.
		this.pack();
	}
}
