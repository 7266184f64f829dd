/*
 * Lets the user choose an experiment and one of its conditions and writes their scores out for
 * statistical analysis via Statistics.outputscores. jbInit lays out and shows the frame, registers
 * an item listener on the experiment combo and then fills that combo from
 * ccmInterface.dbSFE_getExperimentIds. The listener rebuilds the condition combo each time the
 * experiment selection changes. Ok and Cancel are wired through adapter classes, and the Ok
 * adapter routes remote, SQL and I/O failures to GUIExceptionHandler.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;
import ccm.Statistics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class StatScoreFrame extends JFrame
{
	private static final long serialVersionUID = 1L;
	CentralControlModuleInterface ccmInterface;

	public StatScoreFrame(
			CentralControlModuleInterface ccm)
			throws RemoteException, SQLException
	{
		ccmInterface = ccm;
		jbInit();
	}

	void jBtn_Ok_actionPerformed(ActionEvent e)
			throws SQLException, IOException
	{
		// A new Statistics object is built on each Ok press from the shared interface.
		Statistics stat = new Statistics(ccmInterface);
		// The selections go to outputscores as they are, and getSelectedItem gives null for an
		// empty combo. The frame is disposed only if outputscores returns without throwing.
		String experimentId = (String) jComb_SFEID.getSelectedItem();
                String conditionId = (String) jComb_SFECID.getSelectedItem();
                stat.outputscores(experimentId, conditionId);
		dispose();
	}

	private void setSFEComb()
			throws RemoteException, SQLException
	{
		Vector<String> SFEs = new Vector<String>();
		// Every experiment id this call returns is listed, not only the active or unstarted ones
		// offered by the start frames.
		SFEs = ccmInterface.dbSFE_getExperimentIds();
		jComb_SFEID.removeAllItems();

		for (String sfe : SFEs)
		{
			jComb_SFEID.addItem(new String(sfe));
		}

		// The condition combo is not filled directly here: the listener registered in jbInit
		// rebuilds it when filling selects the first experiment.
		if (!SFEs.isEmpty())
			jComb_SFEID.setSelectedIndex(0);
	}

	public void setSFECComb()
			throws RemoteException, SQLException
	{
		jComb_SFECID.removeAllItems();

		// Reached while removeAllItems empties the experiment combo or before any selection; the
		// condition combo then stays empty.
		if (jComb_SFEID.getSelectedIndex() == -1)
			return;
		String experimentId = jComb_SFEID.getSelectedItem().toString();
		Vector<String> conditionIds = new Vector<String>(1);
		// Conditions of the chosen experiment come from dbSFEC_getConditionIds, with no filter on
		// whether they have started.
		conditionIds = ccmInterface.dbSFEC_getConditionIds(experimentId);

		for (String conditionId : conditionIds)
		{
			jComb_SFECID.addItem(new String(conditionId));
		}
	}

	void jBtn_Cancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	JComboBox jComb_SFEID = new JComboBox<String>();
	JComboBox jComb_SFECID = new JComboBox<String>();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JButton jBtn_Ok = new JButton();
	JButton jBtn_Cancel = new JButton();

	private void jbInit()
			throws RemoteException, SQLException
	{
		setForeground(Color.red);
		setResizable(false);
		setTitle("Output Scores for Statistical Analysis");
		getContentPane().setLayout(null);
		jComb_SFEID.setBounds(new Rectangle(239, 43, 128, 24));
		jComb_SFECID.setBounds(new Rectangle(237, 107, 128, 24));
		jComb_SFECID.setEditable(false);
		jLabel1.setFont(new Font("SansSerif", Font.BOLD, 16));
		jLabel1.setForeground(Color.blue);
		jLabel1.setText("SF Experiment ID");
		jLabel1.setBounds(new Rectangle(47, 44, 145, 24));
		jLabel2.setFont(new Font("Dialog", Font.BOLD, 16));
		jLabel2.setForeground(Color.blue);
		jLabel2.setText("SF Experiment Condition");
		jLabel2.setBounds(new Rectangle(24, 105, 195, 24));
		jBtn_Ok.setFont(new Font("Dialog", Font.BOLD, 14));
		jBtn_Ok.setForeground(Color.red);
		jBtn_Ok.setText("Ok");
		jBtn_Ok.setBounds(new Rectangle(70, 181, 85, 27));
		jBtn_Ok.addActionListener(new StatScoreFrame_jBtn_Ok_actionAdapter(this));
		jBtn_Cancel.setFont(new Font("Dialog", Font.BOLD, 14));
		jBtn_Cancel.setText("Cancel");
		jBtn_Cancel.setBounds(new Rectangle(259, 180, 83, 27));
		jBtn_Cancel.addActionListener(new
				StatScoreFrame_jBtn_Cancel_actionAdapter(this));
		getContentPane().add(jLabel2, null);
		getContentPane().add(jComb_SFECID, null);
		getContentPane().add(jComb_SFEID, null);
		getContentPane().add(jLabel1, null);
		getContentPane().add(jBtn_Cancel, null);
		getContentPane().add(jBtn_Ok, null);
		setSize(400, 250);
		//Center the window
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
		// Centred using the 400 by 250 size clamped to the screen, e.g. at (760, 415) on a 1920 by
		// 1080 screen.
		this.setLocation( (screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		this.setVisible(true);
		this.setResizable(false);

		// This has to come before setSFEComb, since the condition combo is filled only through
		// this listener.
		jComb_SFEID.addItemListener(new
				StatScoreFrame_jComb_SFEID_ItemListener(this));
		setSFEComb();
	}
}
