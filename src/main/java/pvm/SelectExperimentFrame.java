/*
 * Shows a fixed-layout Swing window listing the ids of the given experiments so the user can pick
 * one to join, and reports the outcome through a shared BooleanLock. The constructor builds the
 * components in jbInit and then shows the frame at once. Selecting a list entry copies its id into
 * the text field, and Join looks for the experiment whose id equals that text. Join, Cancel and
 * closing the window each set lock.value to true and call notifyAll under the lock's monitor, so a
 * thread waiting on the lock can then read getSelectedExperiment.
 */
package pvm;

import ccm.ExperimentInterface;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import utilities.Identifiable;

public class SelectExperimentFrame extends javax.swing.JFrame
{
	private static final long serialVersionUID = 1L;
	/**
	 * Fixed frame size in pixels, used by showFrame for both sizing and centring.
	 */
	private int Width = 400, Height = 320;
	private Vector<ExperimentInterface> validExperiments = new Vector<ExperimentInterface>();
	private ExperimentInterface selectedExperiment = null;
	private BooleanLock lock;

	private void showFrame(PlayerViewer playerViewer)
	{
		//show frame		
		setSize(Width, Height);
		// Centres the frame within playerViewer's WIDTH by HEIGHT area by subtracting the frame
		// size and halving the difference.
		setLocation((playerViewer.WIDTH - Width)/2, (playerViewer.HEIGHT - Height)/2);
		setVisible(true);
	}

	SelectExperimentFrame(PlayerViewer playerViewer, 
			Vector<ExperimentInterface> validExperiments, BooleanLock sfeLock) throws RemoteException
	{
		setTitle("Join Experiment");
		setResizable(false);
		this.lock = sfeLock;
		// Replaces the initializer's empty vector; this must happen before jbInit, which reads
		// validExperiments to fill the list and the text field.
		this.validExperiments = validExperiments;
		// Closing the window releases a waiting thread the same way Cancel does, so
		// selectedExperiment stays null unless Join already set it.
		addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent e)
			{
				synchronized(lock)
				{				
					lock.value = true;
					lock.notifyAll();
				}
			}
		});	
		// Components are built and placed before showFrame makes the frame visible.
		jbInit();
		showFrame(playerViewer);
	}

	public ExperimentInterface getSelectedExperiment()
	{
		return selectedExperiment;
	}

	void jButtonJoin_actionPerformed(ActionEvent e) throws RemoteException
	{
		// There is no break, so with duplicate ids the last match wins; if the typed text matches
		// no id, selectedExperiment keeps its earlier value (null until a match).
		for(ExperimentInterface experiment : validExperiments)
			if (experiment.getId().equals(jSFETextField.getText()))
				selectedExperiment = experiment;
		// The lock is released even when no experiment matched; a RemoteException from getId
		// leaves the loop before this block, so on that path the lock is not signalled.
		synchronized(lock)
		{
			lock.value = true;
			lock.notifyAll();
		}
	}

	void jButtonCancel_actionPerformed(ActionEvent e)
	{
		synchronized(lock)
		{
			lock.value = true;
			lock.notifyAll();
		}	
	}

	void jSFEList_valueChanged(ListSelectionEvent e)
	{
		// getSelectedValue returns null when the selection is cleared; the guard then leaves the
		// text field unchanged.
		if (jSFEList.getSelectedValue() != null)
			jSFETextField.setText(jSFEList.getSelectedValue().toString());
	}	

	//user components
	JLabel jSFELabel = new JLabel();
	JList jSFEList = new JList();
	JButton jButtonJoin = new JButton();
	JButton jButtonCancel = new JButton();
	JTextField jSFETextField = new JTextField();

	private void jbInit() throws RemoteException
	{
		//general layout
		getContentPane().setLayout(null);		

		//SFE list
		jSFELabel.setFont(new java.awt.Font("Dialog", 1, 12));
		jSFELabel.setDisplayedMnemonic('0');
		jSFELabel.setHorizontalAlignment(SwingConstants.RIGHT);
		jSFELabel.setHorizontalTextPosition(SwingConstants.CENTER);
		jSFELabel.setText("SFE:");
		// With a null layout, every component shows only at the absolute bounds set on it.
		jSFELabel.setBounds(new Rectangle(21, 52, 55, 35));
		// The ids keep the order of validExperiments, so list index 0 is the first experiment.
		Vector<String> ids = new Vector<String>();
		for(Identifiable i : validExperiments)
			ids.add(i.getId());
		jSFEList.setListData(ids);
		// The selection is made before the listener is added at 121, so no event fires here; the
		// text field gets the first id separately at 162.
		jSFEList.setSelectedIndex(0);
		jSFEList.setToolTipText("");
		jSFEList.setBounds(new Rectangle(88, 96, 188, 164));
		jSFEList.addListSelectionListener(new ListSelectionListener() 	
		{
			public void valueChanged(ListSelectionEvent e)
			{
				jSFEList_valueChanged(e);
			}
		});

		//join button
		jButtonJoin.setFont(new java.awt.Font("Dialog", 1, 12));
		jButtonJoin.setText("Join");
		jButtonJoin.setBounds(new Rectangle(298, 98, 73, 30));
		jButtonJoin.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				try 
				{
					jButtonJoin_actionPerformed(e);
				} 
				catch (RemoteException e1) 
				{
					// Here this is the anonymous listener, not the frame.
					utilities.GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
				}				
			}
		});

		//cancel button
		jButtonCancel.setFont(new java.awt.Font("Dialog", 1, 12));
		jButtonCancel.setText("Cancel");
		jButtonCancel.setBounds(new Rectangle(298, 195, 73, 30));
		jButtonCancel.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				jButtonCancel_actionPerformed(e);
			}
		});	

		//SFE Name Text Field
		jSFETextField.setBounds(new Rectangle(88, 53, 190, 32));
		// firstElement throws NoSuchElementException on an empty vector, so the frame needs at
		// least one experiment.
		jSFETextField.setText(validExperiments.firstElement().getId());
		jSFEList.setAutoscrolls(true);

		//adding panels to general layout		
		getContentPane().add(jButtonJoin, null);
		getContentPane().add(jSFEList, null);
		getContentPane().add(jSFETextField, null);
		getContentPane().add(jSFELabel, null);
		getContentPane().add(jButtonCancel, null);
	}
}
