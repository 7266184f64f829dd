/*
 * Shows a window that lists the module's active experiment ids and stops the selected experiment
 * through the central control module. The constructor stores the module and runs jbInit, which
 * lays out the widgets, centres and shows the frame, and then fills the combo box. Stop looks up
 * the selected experiment, asks the module to stop it and disposes the frame, while Cancel only
 * disposes. Remote exceptions from Stop pass up to the Stop action adapter.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;
import ccm.ExperimentInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class StopExperimentFrame extends JFrame
{
    private static final long serialVersionUID = 1L;
    /**
     * Assigned before jbInit, which ends by reading active experiment ids from it.
     */
    CentralControlModuleInterface ccmInterface;
    public StopExperimentFrame(CentralControlModuleInterface ccm) throws RemoteException
    {
        ccmInterface = ccm;
        jbInit();
    }

    /**
     * Refills the box with active experiment ids. No selection is set explicitly, and an empty
     * result leaves the selected index at -1, which the Stop handler checks.
     */
    private void setActiveExperimentCombo () throws RemoteException
    {
        jComb_SFEID.removeAllItems();
        Vector<String> activeExperimentIds = ccmInterface.getActiveExperimentIds();
        for (String experiment : activeExperimentIds)
        {
           jComb_SFEID.addItem(experiment);
        }
    }

    private void jbInit() throws RemoteException
    {
        jBtn_Cancel.setFont(new java.awt.Font("Dialog", 1, 14));
        jBtn_Cancel.setToolTipText("S");
        jBtn_Cancel.setMnemonic('0');
        jBtn_Cancel.setText("Cancel");
        jBtn_Cancel.setBounds(new Rectangle(255, 150, 84, 30));
        jComb_SFEID.setBounds(new Rectangle(206, 42, 141, 25));
        jBtn_Stop.setBounds(new Rectangle(84, 152, 81, 30));
        jBtn_Stop.setText("Start");
        jBtn_Stop.setMnemonic('0');
        jBtn_Stop.setToolTipText("S");
        jBtn_Stop.setForeground(new Color(144, 0, 0));
        jBtn_Stop.setFont(new java.awt.Font("Dialog", 1, 14));
        this.getContentPane().setLayout(null);
        // These later setText and setBounds calls override the earlier ones, so the button reads
        // "Stop" at (73, 150).
        jBtn_Stop.setText("Stop");
        jBtn_Stop.setBounds(new Rectangle(73, 150, 81, 30));
        jBtn_Stop.addActionListener(new StopSFEFrame_jBtn_Stop_actionAdapter(this));
        jComb_SFEID.setBounds(new Rectangle(206, 51, 141, 25));
        // Sends every property change of the box to an empty handler.
        jComb_SFEID.addPropertyChangeListener(new StopSFEFrame_jComb_SFEID_propertyChangeAdapter(this));
        jBtn_Cancel.setText("Cancel");
        jBtn_Cancel.setBounds(new Rectangle(245, 149, 84, 30));
        jBtn_Cancel.addActionListener(new StopSFEFrame_jBtn_Cancel_actionAdapter(this));
        jLabel1.setFont(new java.awt.Font("SansSerif", 1, 16));
        jLabel1.setForeground(Color.blue);
        jLabel1.setText("SF Experiment ID");
        jLabel1.setBounds(new Rectangle(51, 52, 138, 26));
        this.setResizable(false);
        this.setTitle("Stop SF Experiment");
        this.getContentPane().add(jBtn_Stop, null);
        this.getContentPane().add(jBtn_Cancel, null);
        this.getContentPane().add(jLabel1, null);
        this.getContentPane().add(jComb_SFEID, null);
        this.setSize(400, 250);
        // Centres the frame after clamping it to the screen. For example, 400x250 on 1920x1080
        // gives location (760, 415).
        Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize= this.getSize();
        if(frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if(frameSize.width > screenSize.width)
        {
             frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        this.setVisible(true);
        this.setResizable(false);
        // Runs after the frame is visible, so the remote lookup happens with the window already on
        // screen.
        setActiveExperimentCombo();
    }

    /**
     * With nothing selected (index -1), returns without closing the frame. Otherwise it stops the
     * experiment, and the frame is disposed only if no remote exception is thrown.
     */
    void jBtn_Stop_actionPerformed(ActionEvent e) throws RemoteException, MalformedURLException, UnknownHostException, NotBoundException
    {
         if(jComb_SFEID.getSelectedIndex()== -1)
         {
             return;
         }
         String experimentId = jComb_SFEID.getSelectedItem().toString();
         ExperimentInterface experiment = ccmInterface.getActiveExperiment(experimentId);
         ccmInterface.stopExperiment(experiment);
         this.dispose();
    }

    void jBtn_Cancel_actionPerformed(ActionEvent e)
    {
        this.dispose();
    }

    /**
     * Does nothing; the selection is read only when Stop is pressed.
     */
    void jComb_SFEID_propertyChange(PropertyChangeEvent e)
    {
    }

    JButton jBtn_Stop = new JButton();
    JComboBox jComb_SFEID = new JComboBox();
    JButton jBtn_Cancel = new JButton();
    JLabel jLabel1 = new JLabel();
}
