/*
 * Shows a fixed-layout dialog that lists the ids of the given conditions and lets the user pick
 * one from the list or type one, then hands the choice back through a shared BooleanLock. Join,
 * Cancel and closing the window all set the lock's value to true and call notifyAll under its
 * monitor, waking whoever waits on it. That waiter then reads getSelectedCondition, which stays
 * null unless Join found a condition whose id equals the text field. The constructor stores its
 * arguments before jbInit reads them, and only then shows the frame.
 */
package pvm;

import ccm.ConditionInterface;
import ccm.ExperimentInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;

import utilities.GUIExceptionHandler;
import utilities.Identifiable;

public class SelectConditionFrame extends JFrame
{
	private static final long serialVersionUID = 1L;
int Width = 420;
  int Height = 320;
  Vector<ConditionInterface> validConditions = new Vector<ConditionInterface>();
  ConditionInterface selectedCondition = null;
  ExperimentInterface experiment;
  BooleanLock lock;

  
  /**
   * Centres the frame on the viewer's size: with a WIDTH of 1024 the left edge lands at (1024 -
   * 420) / 2 = 302.
   */
  private void showFrame(PlayerViewer playerViewer) {
    setSize(Width, Height);
    setLocation (
                 (playerViewer.WIDTH - Width)/2, 
                 (playerViewer.HEIGHT - Height)/2
                 );
    setVisible(true);
  }
  /**
   * The conditions vector must hold at least one entry, because jbInit calls firstElement on it,
   * which throws on an empty vector.
   */
  SelectConditionFrame(PlayerViewer playerViewer, Vector<ConditionInterface> conditions, BooleanLock frameLock) throws RemoteException {
    setTitle("Join SFEC");
    validConditions=conditions;
    experiment=playerViewer.getExperiment();
    lock=frameLock;
    // Closing the window wakes the waiter just as Cancel does, leaving selectedCondition as it
    // was.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        synchronized (lock) {
					lock.value=true;
					lock.notifyAll();
				}
      }
    });
    jbInit();
    showFrame(playerViewer);
  }
  public ConditionInterface getSelectedCondition() {
    return selectedCondition;
  }
  /**
   * The loop does not break, so if two conditions share the typed id the later one wins. The match
   * is exact and case-sensitive, and if nothing matches the field keeps its earlier value. The
   * lock is signalled whether or not a match was found.
   */
  void jButtonJoin_actionPerformed(ActionEvent e) throws RemoteException {
    for (ConditionInterface condition : validConditions) {
      if (condition.getId().equals(jSFECTextField.getText())) {
        selectedCondition=condition;
      }
    }
    synchronized (lock) {
			lock.value=true;
			lock.notifyAll();
		}
  }
  void jButtonCancel_actionPerformed(ActionEvent e) {
    synchronized (lock) {
			lock.value=true;
			lock.notifyAll();
		}
  }
  void jSFECList_valueChanged(ListSelectionEvent e) {
		// the selection can be cleared, leaving no value to copy
		Object selected = jSFECList.getSelectedValue();
		if (selected != null) {
			jSFECTextField.setText(selected.toString());
		}
  }
  JLabel jSFELabel1 = new JLabel();
  JLabel jSFELabel = new JLabel();
  JLabel jSFECLabel = new JLabel();
  JList jSFECList = new JList();
  JButton jButtonJoin = new JButton();
  JButton jButtonCancel = new JButton();
  JButton jButtonView = new JButton();
  JTextField jSFECTextField = new JTextField();
	Border border1;
	Border border2;
	Border border3;
  private void jbInit() throws RemoteException {
    // With a null layout nothing is sized automatically, so every component needs explicit bounds
    // or it will not be visible.
    getContentPane().setLayout(null);
    border1 = BorderFactory.createLineBorder(Color.white,1);
    border2 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(142, 142, 142));
    border3 = BorderFactory.createEmptyBorder();
    jSFELabel1.setFont(new Font("SansSerif", Font.BOLD, 12));
    jSFELabel1.setBorder(border3);
    jSFELabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    jSFELabel1.setText("SFE ID:");
    jSFELabel1.setBounds(new Rectangle(45, 20, 48, 33));
    jSFECLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    jSFECLabel.setDisplayedMnemonic('0');
    jSFECLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    jSFECLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    jSFECLabel.setText("SFEC:");
    jSFECLabel.setBounds(new Rectangle(38, 65, 55, 35));
		// List rows follow the order of validConditions, so row 0 is the first condition.
		Vector<String> ids = new Vector<String>();
		for (Identifiable i : validConditions) {
			ids.add(i.getId());
		}
		jSFECList.setListData(ids);
    // The first row is selected before the selection listener is added, so no event copies it into
    // the text field; the field is filled directly further down.
    jSFECList.setSelectedIndex(0);
    jSFECList.setToolTipText("");
    jSFECList.setBounds(new Rectangle(98, 114, 186, 144));
    jSFECList.setAutoscrolls(true);
    jSFECList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          jSFECList_valueChanged(e);
        }
      });
    jButtonJoin.setFont(new Font("Dialog", Font.BOLD, 12));
    jButtonJoin.setText("Join");
    jButtonJoin.setBounds(new Rectangle(308, 116, 73, 30));
    jButtonJoin.addActionListener(new java.awt.event.ActionListener() {

        public void actionPerformed(ActionEvent e) {
        // A RemoteException raised while matching ids goes to the GUI handler, and the lock is
        // then not signalled.
        try {
					jButtonJoin_actionPerformed(e);
        }
        catch (RemoteException e1) {
					GUIExceptionHandler.handleRemoteExceptionCCM(this,e1);
        }
      }
    });
    jButtonCancel.setFont(new Font("Dialog", Font.BOLD, 12));
    jButtonCancel.setText("Cancel");
    jButtonCancel.setBounds(new Rectangle(307, 215, 73, 30));
    jButtonCancel.addActionListener(new java.awt.event.ActionListener() {

        public void actionPerformed(ActionEvent e) {
          jButtonCancel_actionPerformed(e);
        }
      });
    jSFECTextField.setBounds(new Rectangle(98, 69, 186, 33));
    jSFECTextField.setText(validConditions.firstElement().getId());
    jSFELabel.setBounds(new Rectangle(98, 20, 185, 33));
    jSFELabel.setBorder(BorderFactory.createEtchedBorder());
    jSFELabel.setFont(new Font("SansSerif", Font.BOLD, 12));
    jSFELabel.setText(experiment.getId());
    // Resizing is blocked because the absolute bounds would not adapt to a different frame size.
    setResizable(false);
    getContentPane().add(jButtonJoin, null);
    getContentPane().add(jSFECTextField, null);
    getContentPane().add(jButtonCancel, null);
    getContentPane().add(jSFECList, null);
    getContentPane().add(jSFELabel1, null);
    getContentPane().add(jSFELabel, null);
    getContentPane().add(jSFECLabel, null);
  }
}
