/*
 * Builds a fixed-layout window with a user-id combo box and Unregister and Cancel buttons, keeping
 * the given CCM reference. The constructor runs jbInit but does not size, centre or show the
 * frame, so the caller must do that. Both button handlers just dispose the frame.
 */
package ccm.gui;

import ccm.CCM;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class UnregisterFrame extends JFrame
{
    private static final long serialVersionUID = 1L;
    JLabel jLabel1 = new JLabel();
    JComboBox jComboBox1 = new JComboBox();
    JButton jBtn_Unregister = new JButton();
    JButton jBtn_Cancel = new JButton();
    CCM ccm;
    /**
     * Any exception from jbInit is printed and swallowed, so the constructor still returns a frame
     * even if setup stopped partway.
     */
    public UnregisterFrame(CCM ccm)
    {
        this.ccm = ccm;
        try
        {
            jbInit();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        jLabel1.setFont(new java.awt.Font("SansSerif", 1, 12));
        jLabel1.setForeground(Color.blue);
        jLabel1.setText("User ID");
        jLabel1.setBounds(new Rectangle(52, 34, 41, 17));
        // With no layout manager, each setBounds rectangle is the widget's exact position and
        // size.
        this.getContentPane().setLayout(null);
        jComboBox1.setBounds(new Rectangle(133, 31, 125, 21));
        jBtn_Unregister.setFont(new java.awt.Font("SansSerif", 1, 12));
        jBtn_Unregister.setForeground(Color.red);
        jBtn_Unregister.setText("Unregister");
        jBtn_Unregister.setBounds(new Rectangle(48, 100, 94, 27));
        jBtn_Unregister.addActionListener(new UnregisterFrame_jBtn_Unregister_actionAdapter(this));
        jBtn_Cancel.setFont(new java.awt.Font("SansSerif", 1, 12));
        jBtn_Cancel.setText("Cancel");
        jBtn_Cancel.setBounds(new Rectangle(174, 100, 83, 27));
        jBtn_Cancel.addActionListener(new UnregisterFrame_jBtn_Cancel_actionAdapter(this));
        this.getContentPane().add(jBtn_Cancel, null);
        this.getContentPane().add(jBtn_Unregister, null);
        this.getContentPane().add(jComboBox1, null);
        this.getContentPane().add(jLabel1, null);
    }
    /**
     * Closes the frame, the same as Cancel.
     */
    void jBtn_Unregister_actionPerformed(ActionEvent e)
    {
        this.dispose();
    }
    void jBtn_Cancel_actionPerformed(ActionEvent e)
    {
        this.dispose();
    }
}
