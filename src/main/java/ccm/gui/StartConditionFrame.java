/*
 * Lets the user pick one currently active experiment and one of its not-yet-started conditions,
 * then starts that condition through the central control module interface. The constructor stores
 * the interface and calls jbInit, which lays out and shows the frame and then fills the experiment
 * combo. Filling the experiment combo selects an experiment, and the condition combo is rebuilt
 * from it, both directly and through an item listener whenever the experiment selection changes.
 * Start and Cancel reach the handlers here through adapter classes in the same package, and the
 * Start adapter passes remote and SQL failures to GUIExceptionHandler.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;
import ccm.ExperimentInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class StartConditionFrame extends JFrame
{
	private static final long serialVersionUID = 1L;
	/**
	 * Remote control-module handle that every combo refresh and the Start action query, so it has
	 * to be set before jbInit runs, as the constructor does.
	 */
	CentralControlModuleInterface ccmInterface;

  public StartConditionFrame(CentralControlModuleInterface ccm)
    throws RemoteException, SQLException, MalformedURLException, NotBoundException
  {
    ccmInterface = ccm;
    jbInit();
  }

  void jBtn_Cancel_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  void jBtn_Start_actionPerformed(ActionEvent e)
    throws RemoteException, SQLException
  {
    // While either combo has no selection nothing happens and the frame stays open, e.g. when no
    // experiment is active or the chosen one has no unstarted conditions.
    if (jComb_ExperimentIds.getSelectedIndex() == -1
        || jComb_ConditionIds.getSelectedIndex() == -1)
      return;

    String experimentId = jComb_ExperimentIds.getSelectedItem().toString();
    String conditionId = jComb_ConditionIds.getSelectedItem().toString();

    // Empty ids skip the start but still fall through to dispose. If getActiveExperiment or
    // startCondition throws, dispose is not reached and the frame stays open while the adapter
    // reports the error.
    if (experimentId.length() > 0 && conditionId.length() > 0)
    {
      ExperimentInterface experiment = ccmInterface.getActiveExperiment(experimentId);
      experiment.startCondition(conditionId);
    }
    dispose();
  }

  private void setExpeirmentIdComb()
    throws RemoteException, SQLException, MalformedURLException, NotBoundException
  {
    jComb_ExperimentIds.removeAllItems();
    // Only active experiments are offered, in the order the interface returns them.
    Vector<String> activeExperimentIds = ccmInterface.getActiveExperimentIds();
    for (String experimentId : activeExperimentIds)
    {
      jComb_ExperimentIds.addItem(new String(experimentId));
    }

    // With no active experiments both combos stay empty and Start does nothing.
    if (!activeExperimentIds.isEmpty())
    {
      jComb_ExperimentIds.setSelectedIndex(0);
      setConditionIdComb();
    }
  }

  public void setConditionIdComb()
	  throws RemoteException, SQLException, MalformedURLException, NotBoundException
  {
    jComb_ConditionIds.removeAllItems();

    // Reached while removeAllItems empties the experiment combo or before anything is selected;
    // the condition combo is then left empty.
    if (jComb_ExperimentIds.getSelectedIndex() == -1)
      return;
    String experimentId = jComb_ExperimentIds.getSelectedItem().toString();
    ExperimentInterface experiment = ccmInterface.getActiveExperiment(experimentId);
    // Only conditions not yet started are listed, so a condition already started cannot be picked
    // again here.
    Vector<String> unstartedConditionIds = experiment.getUnstartedConditionIds();
    for (String conditionId : unstartedConditionIds)
    {
      jComb_ConditionIds.addItem(new String(conditionId));
    }
  }

  JComboBox jComb_ExperimentIds = new JComboBox<String>();
  JComboBox jComb_ConditionIds = new JComboBox<String>();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JButton jBtn_Start = new JButton();
  JButton jBtn_Cancel = new JButton();

  private void jbInit()
    throws RemoteException, SQLException, MalformedURLException, NotBoundException
  {
    setForeground(Color.red);
    setResizable(false);
    setTitle("Start SF Experiment Condition");
    // With a null layout every component below sits exactly at the absolute bounds given, inside
    // the fixed 400 by 250 frame.
    getContentPane().setLayout(null);
    jComb_ExperimentIds.setBounds(new Rectangle(239, 43, 128, 24));
    jComb_ConditionIds.setBounds(new Rectangle(237, 107, 128, 24));
    jComb_ConditionIds.setEditable(false);
    jLabel1.setFont(new Font("SansSerif", Font.BOLD, 16));
    jLabel1.setForeground(Color.blue);
    jLabel1.setText("SF Experiment ID");
    jLabel1.setBounds(new Rectangle(47, 44, 145, 24));
    jLabel2.setFont(new Font("Dialog", Font.BOLD, 16));
    jLabel2.setForeground(Color.blue);
    jLabel2.setText("SF Experiment Condition");
    jLabel2.setBounds(new Rectangle(24, 105, 195, 24));
    jBtn_Start.setFont(new Font("Dialog", Font.BOLD, 14));
    jBtn_Start.setForeground(Color.red);
    jBtn_Start.setText("Start");
    jBtn_Start.setBounds(new Rectangle(70, 181, 85, 27));
    jBtn_Start.addActionListener(new StartSFECFrame_jBtn_Start_actionAdapter(this));
    jBtn_Cancel.setFont(new Font("Dialog", Font.BOLD, 14));
    jBtn_Cancel.setText("Cancel");
    jBtn_Cancel.setBounds(new Rectangle(259, 180, 83, 27));
    jBtn_Cancel.addActionListener(new StartSFECFrame_jBtn_Cancel_actionAdapter(this));
    getContentPane().add(jLabel2, null);
    getContentPane().add(jComb_ConditionIds, null);
    getContentPane().add(jComb_ExperimentIds, null);
    getContentPane().add(jLabel1, null);
    getContentPane().add(jBtn_Cancel, null);
    getContentPane().add(jBtn_Start, null);
    setSize(400, 250);
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    // Clamping to the screen keeps the computed offset from going negative; it changes only this
    // size copy used for positioning, not the frame itself. E.g. a 1920 by 1080 screen gives
    // location (760, 415).
    if (frameSize.height > screenSize.height)
    {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width)
    {
      frameSize.width = screenSize.width;
    }
    this.setLocation( (screenSize.width - frameSize.width) / 2,
             (screenSize.height - frameSize.height) / 2);
    // No close operation is set, so the close box uses the JFrame default of hiding; the frame is
    // shown before the combos are filled, so the remote lookups below run with it already on
    // screen.
    this.setVisible(true);

    // Registered before filling, so selection changes made while the experiment combo is filled
    // also rebuild the condition combo.
    jComb_ExperimentIds.addItemListener(new StartSFECFrame_jComb_SFEID_ItemListener(this));
    setExpeirmentIdComb();
  }
}
