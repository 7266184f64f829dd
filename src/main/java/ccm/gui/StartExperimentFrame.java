/*
 * Lets the user choose one not-yet-started experiment and start it through the central control
 * module interface. The constructor stores the interface and calls jbInit, which lays out and
 * shows the frame and then fills the experiment combo. Start begins disabled and is enabled once
 * the combo has entries or fires an action. Start and Cancel are wired through adapter classes
 * that forward to the handlers here, and the Start adapter passes failures to GUIExceptionHandler.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class StartExperimentFrame extends JFrame
{
	private static final long serialVersionUID = 1L;
	CentralControlModuleInterface ccminterface;

  public StartExperimentFrame(CentralControlModuleInterface ccmint)
    throws RemoteException, SQLException
  {
    ccminterface = ccmint;

    jbInit();
  }

  private void setExperimentIdsComb()
    throws RemoteException, SQLException
  {
    jComb_ExperimentId.removeAllItems();
    // Lists only experiments not yet started, in the order the interface returns them.
    Vector<String> unstartedExperimentIds = ccminterface.getUnstartedExperimentIds();
    for (String experimentId : unstartedExperimentIds)
    {
      jComb_ExperimentId.addItem(new String(experimentId));
    }
    // Start stays disabled when there is nothing to start.
    if (!unstartedExperimentIds.isEmpty())
      jBtn_Start.setEnabled(true);
  }

  /**
   * Any action event from the combo, such as picking an entry, enables Start; the Start handler
   * still checks for a selection itself.
   */
  void jComb_SFEID_actionPerformed(ActionEvent e)
  {
    jBtn_Start.setEnabled(true);
  }

  void jBtn_Cancel_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  void jBtn_Start_actionPerformed(ActionEvent e)
    throws RemoteException, SQLException, MalformedURLException,
      UnknownHostException, NotBoundException
  {
    // Guard for an empty combo: getSelectedItem would give null there and toString would throw.
    if (jComb_ExperimentId.getSelectedIndex() == -1)
      return;

    String experimentId = jComb_ExperimentId.getSelectedItem().toString();

    // If startExperiment throws, dispose is skipped and the frame stays open while the adapter
    // reports the error.
    ccminterface.startExperiment(experimentId);
    dispose();
  }

  JComboBox jComb_ExperimentId = new JComboBox<String>();
  JLabel jLabel1 = new JLabel();
  JButton jBtn_Start = new JButton();
  JButton jBtn_Cancel = new JButton();

  private void jbInit()
	throws RemoteException, SQLException
  {
    getContentPane().setLayout(null);
    jComb_ExperimentId.setBounds(new Rectangle(206, 42, 141, 25));
    jComb_ExperimentId.addActionListener(new StartSFEFrame_jComb_SFEID_actionAdapter(this));
    jLabel1.setFont(new Font("SansSerif", Font.BOLD, 16));
    jLabel1.setForeground(Color.blue);
    jLabel1.setText("SF Experiment ID:");
    jLabel1.setBounds(new Rectangle(51, 42, 152, 28));
    // Closing the window disposes it, the same outcome as Cancel.
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setTitle("Start SF Experiment");
    jBtn_Start.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    jBtn_Start.setForeground(new Color(144, 0, 0));
    jBtn_Start.setToolTipText("S");
    jBtn_Start.setMnemonic('0');
    jBtn_Start.setText("Start");
    // Disabled until setExperimentIdsComb finds at least one experiment or the combo fires an
    // action.
    jBtn_Start.setEnabled(false);
    jBtn_Start.setBounds(new Rectangle(84, 152, 81, 30));
    jBtn_Start.addActionListener(new StartSFEFrame_jBtn_Start_actionAdapter(this));
    jBtn_Cancel.setBounds(new Rectangle(255, 150, 84, 30));
    jBtn_Cancel.addActionListener(new StartSFEFrame_jBtn_Cancel_actionAdapter(this));
    jBtn_Cancel.setText("Cancel");
    jBtn_Cancel.setMnemonic('0');
    jBtn_Cancel.setToolTipText("S");
    jBtn_Cancel.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    getContentPane().add(jLabel1, null);
    getContentPane().add(jComb_ExperimentId, null);
    getContentPane().add(jBtn_Start, null);
    getContentPane().add(jBtn_Cancel, null);
    setSize(400, 250);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height)
    {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width)
    {
      frameSize.width = screenSize.width;
    }
    // Centred after clamping the size used for the calculation to the screen; a 400 by 250 frame
    // on a 1920 by 1080 screen lands at (760, 415).
    this.setLocation( (screenSize.width - frameSize.width) / 2,
             (screenSize.height - frameSize.height) / 2);
    this.setVisible(true);
    this.setResizable(false);
    // Filled after the frame is visible; a remote or SQL failure here propagates out of the
    // constructor.
    setExperimentIdsComb();

  }
}
