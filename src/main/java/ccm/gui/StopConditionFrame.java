/*
 * Shows a window for picking an active experiment and one of its active conditions, then stopping
 * that condition through the central control module. The constructor stores the module and runs
 * jbInit, which lays out the widgets, shows the frame, attaches the item listener and fills the
 * experiment box. Filling that box selects the first experiment and loads its conditions, and
 * later experiment changes reach setConditionComb through the item listener. Stop and Cancel both
 * dispose the frame, and remote exceptions from Stop pass up to the Stop action adapter.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;
import ccm.ConditionInterface;
import ccm.ExperimentInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class StopConditionFrame extends JFrame
{
    private static final long serialVersionUID = 1L;
    /**
     * Set once in the constructor before jbInit runs, because jbInit ends by querying the module
     * for active experiment ids.
     */
    CentralControlModuleInterface  ccmInterface;
    public StopConditionFrame(CentralControlModuleInterface ccm) throws RemoteException
    {
       ccmInterface = ccm;
       jbInit();
    }

    /**
     * Clears the box and refills it with the module's active experiment ids, then explicitly
     * selects the first one so the condition box matches it.
     */
    private void setExperimentComb() throws RemoteException
    {
        jComb_ExperimentId.removeAllItems();
        Vector<String> activeExperimentIds = ccmInterface.getActiveExperimentIds();
        for (String experimentId : activeExperimentIds)
        {
            jComb_ExperimentId.addItem(new String(experimentId));
        }
        // With no active experiments, neither step runs: setSelectedIndex(0) on an empty box would
        // throw, and setConditionComb needs a selected item.
        if (!activeExperimentIds.isEmpty())
        {
            jComb_ExperimentId.setSelectedIndex(0);
            setConditionComb();
        }
    }
    
    /**
     * Looks up the selected experiment by id and replaces the condition box contents with that
     * experiment's active condition ids. The experiment box must have a selection, because
     * getSelectedItem() is dereferenced without a null check.
     */
    public void setConditionComb() throws RemoteException
    {
        jComb_ConditionId.removeAllItems();
        String experimentId = jComb_ExperimentId.getSelectedItem().toString();
        ExperimentInterface experiment = ccmInterface.getActiveExperiment(experimentId);
        Vector<String> activeConditionIds = experiment.getAllActiveConditionIds(); 
        for (String conditionId : activeConditionIds)
        {
            jComb_ConditionId.addItem(new String(conditionId));
        }
    }

    /**
     * Stops the chosen condition only when both ids are non-empty, then closes the frame either
     * way. If a remote call throws, dispose is skipped and the frame stays open.
     */
    void jBtn_Stop_actionPerformed(ActionEvent e) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException
    {
        // An empty combo box has no selection; treat it as an empty id
        Object selectedExperiment = jComb_ExperimentId.getSelectedItem();
        Object selectedCondition = jComb_ConditionId.getSelectedItem();
        String experimentId = selectedExperiment == null ? "" : selectedExperiment.toString();
        String conditionId  = selectedCondition == null ? "" : selectedCondition.toString();
        // For example, with no active experiments both ids are "", so no remote call is made and
        // the frame just closes.
        if(experimentId.length() > 0  && conditionId.length() > 0)
        {
            ExperimentInterface experiment = ccmInterface.getActiveExperiment(experimentId);
            ConditionInterface condition = experiment.getActiveCondition(conditionId);
            experiment.stopCondition(condition);
        }
        dispose();
    }

    /**
     * Closes the frame without contacting the module.
     */
    void jBtn_Cancel_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    /**
     * Does nothing; the condition refresh on experiment change comes from the item listener added
     * in jbInit.
     */
    void jComb_SFEID_actionPerformed(ActionEvent e)
    {
    }

    /**
     * Does nothing; the selected condition is read only when Stop is pressed.
     */
    void jComb_SFECID_actionPerformed(ActionEvent e)
    {

    }

    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JButton jBtn_Stop = new JButton();
    JButton jBtn_Cancel = new JButton();
    /**
     * Lists experiment ids as Strings, and its selection decides which conditions the box below
     * lists.
     */
    JComboBox jComb_ExperimentId = new JComboBox();
    JComboBox jComb_ConditionId = new JComboBox();

    /**
     * Builds the window, centres and shows it, and only then fills the boxes. This means remote
     * lookups run while the frame is already visible.
     */
    private void jbInit() throws RemoteException
    {
        jLabel1.setFont(new java.awt.Font("SansSerif", 1, 16));
        jLabel1.setForeground(Color.blue);
        jLabel1.setText("SF Experiment ID");
        jLabel1.setBounds(new Rectangle(56, 47, 140, 23));
        // With no layout manager, each setBounds rectangle is the widget's final position and
        // size.
        this.getContentPane().setLayout(null);
        jComb_ExperimentId.setBounds(new Rectangle(231, 47, 133, 23));
        jComb_ExperimentId.addActionListener(new StopSFECFrame_jComb_SFEID_actionAdapter(this));
        jLabel2.setFont(new java.awt.Font("SansSerif", 1, 16));
        jLabel2.setForeground(Color.blue);
        jLabel2.setText("SF Experment Condition");
        jLabel2.setBounds(new Rectangle(29, 97, 192, 26));
        jComb_ConditionId.setBounds(new Rectangle(232, 100, 134, 24));
        jComb_ConditionId.addActionListener(new StopSFECFrame_jComb_SFECID_actionAdapter(this));
        jBtn_Stop.setFont(new java.awt.Font("Dialog", 1, 14));
        jBtn_Stop.setForeground(Color.red);
        jBtn_Stop.setText("Stop");
        jBtn_Stop.setBounds(new Rectangle(81, 188, 80, 31));
        jBtn_Stop.addActionListener(new StopSFECFrame_jBtn_Stop_actionAdapter(this));
        jBtn_Cancel.setFont(new java.awt.Font("SansSerif", 1, 14));
        jBtn_Cancel.setText("Cancel");
        jBtn_Cancel.setBounds(new Rectangle(257, 186, 89, 33));
        jBtn_Cancel.addActionListener(new StopSFECFrame_jBtn_Cancel_actionAdapter(this));
        this.setResizable(false);
        this.setTitle("Stop SF Experiment Conditon");
        this.getContentPane().add(jBtn_Cancel, null);
        this.getContentPane().add(jLabel1, null);
        this.getContentPane().add(jLabel2, null);
        this.getContentPane().add(jComb_ConditionId, null);
        this.getContentPane().add(jComb_ExperimentId, null);
        this.getContentPane().add(jBtn_Stop, null);
        this.setSize(400, 250);
        // Centres the frame, clamping its size to the screen first. For example, 400x250 on a
        // 1920x1080 screen gives location (760, 415).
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
        // Added before setExperimentComb, so every later change to the experiment selection
        // refreshes the condition list.
        jComb_ExperimentId.addItemListener(new StopSFECFrame_jComb_SFEID_ItemListener(this));
        setExperimentComb();
    }
}
