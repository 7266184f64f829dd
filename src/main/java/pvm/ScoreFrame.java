package pvm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Borderless, always-on-top score report. The parent waits on the BooleanLock and resumes when
 * value is set: by Continue, summary Continue, or the 'q' key.
 */
public class ScoreFrame extends JFrame
{

  ////////////////////////////////////////////////////////////////////////////////////////////
  // the following methods just do the standard thing of showing the frame
  private void showFrame() 
  {
	  pack();
	  // Places the frame 250 px left of and above the midpoint of pv.WIDTH and pv.HEIGHT.
	  setLocation (pv.WIDTH/2 - 250, pv.HEIGHT/2 - 250);
	  setVisible(true);
  }
/////////////////////////////////////////////////////////////////////////////////////////
// this is the main constructor for the score frame. 
  private static final long serialVersionUID = 1L;
private final PlayerViewer pv;
  ScoreFrame (PlayerViewer pvm1, Hashtable<String,Number> hScore,BooleanLock scoreLock) throws RemoteException, MalformedURLException, SQLException, NotBoundException, InterruptedException 
{
	// a hash table containing the breakup of game scores and player actions
	// this is used to generate the score panel
	
	// this is the boolean lock used to send a signal to the parent 
	// player viewer that the score report is done or that the
	// player pressed 'q' to quit.
      setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      setTitle("Score Report");
      pv=pvm1;

      this.hScore = hScore;
      lock = scoreLock;

      setUndecorated(true);

      if (isAlwaysOnTopSupported())
      {
	      this.setAlwaysOnTop(true);
      }

      // Closing the window only prints a message and never releases the lock. Only the buttons or
      // 'q' let the parent go on.
      addWindowListener(new WindowAdapter()
              {
	      public void windowClosing(WindowEvent e)
	      {
		    System.out.println("tried to close window");
		     
	      }
              }
		);


	addKeyListener(new KeyAdapter()
	{
		public void keyPressed(KeyEvent kev)
		{
			char c = kev.getKeyChar();
			if (c=='q' || c=='Q')
			{
				synchronized (lock)
				{
					// quitTrial is set inside the same synchronized block as the lock, so a woken
					// waiter already sees it.
					ScoreFrame.this.pv.quitTrial=true;
				lock.value = true;
				lock.notifyAll();
				}
			}
		}
	}
	);
	// Init must come before showFrame, because pack sizes the frame from the components Init adds.
	Init(hScore);
	showFrame();
}
/////////////////////////////////////////////////////////////////////////////////////////////////
// this is the action listener for the score report continue button. 
void jContinueButton_actionPerformed(ActionEvent e) 
  {
	  // When the trial has a summary, the first press swaps in the summary panel and releases
	  // nothing. The lock is freed by the summary's own Continue button.
	  if (showsummary) {
		  InitSummary();
		  showsummary=false;
	  }
	  else {
		  synchronized(lock) 
		  {
			  lock.value=true;
			  lock.notifyAll();
		  }
	  }
  }
// this is the action listener for the score report continue button on the summary panel. 
void jSummaryContinueButton_actionPerformed(ActionEvent e) 
  {
	    synchronized(lock) 
	    {
		    lock.value=true;
		    lock.notifyAll();
	    }
}
/////////////////////////////////////////////////////////////////////////////////////////////////
// this function initializes the GUI for the summary panel. 
private void InitSummary() {

	
	final GridBagLayout gb = new GridBagLayout();
	GridBagConstraints gc = new GridBagConstraints();
	// The score components are dropped here. The summary panel then replaces the content pane
	// entirely.
	getContentPane().removeAll();
	getContentPane().setBackground(Color.gray);
	
	summaryPanel = new JPanel(gb);
	summaryPanel.setBackground(Color.gray);
	summaryPanel.setSize(getContentPane().getSize());

	JButton jSummaryContinueButton = new JButton();
	jSummaryContinueButton.addActionListener(new java.awt.event.ActionListener()
	{
	
	    public void actionPerformed(ActionEvent e) 
	    {
	    	jSummaryContinueButton_actionPerformed(e);
	    }
	});
	jSummaryContinueButton.setFont(new Font("Dialog", Font.BOLD, 12));
	jSummaryContinueButton.setText("Continue");

	JLabel jSummaryLabel = new JLabel();
	jSummaryLabel.setForeground(Color.black);
	jSummaryLabel.setHorizontalAlignment(SwingConstants.CENTER);
	jSummaryLabel.setText("<html><p><font color=black>"+summaryText+"</font></p></html>");
	
	gc.insets = new Insets(20, 10, 10, 10);
	gc.weightx=1.0;
	gc.fill = GridBagConstraints.HORIZONTAL;
	gc.gridwidth = GridBagConstraints.REMAINDER; 
	gb.setConstraints(jSummaryLabel, gc);
	summaryPanel.add(jSummaryLabel);

  // set the constraints for the section where the continue button exists
	gc.insets = new Insets(10, 80, 10, 80);
	gc.weightx=0.0;
	// Column 1, row 1 puts the button in the row below the full-width label.
	gc.gridx=1;
	gc.gridy=1;
	gc.gridwidth=1;
	gc.fill=GridBagConstraints.NONE;
	gb.setConstraints(jSummaryContinueButton, gc);
	summaryPanel.add(jSummaryContinueButton);

	// set the content pane to the summary panel
	setContentPane(summaryPanel);

	

}

   
  private void Init(Hashtable<String,Number> hScore) 
      throws RemoteException, 
      MalformedURLException,
      SQLException,
      NotBoundException,InterruptedException
  {
	  
	// this is the layout of the content pane, which holds all the 
	// other panels
	  GridBagLayout gb = new GridBagLayout();
	  GridBagConstraints gc = new GridBagConstraints();
	  // REMAINDER gives every added component its own row, so the panels stack top to bottom in
	  // the order they are added.
	  gc.gridwidth = GridBagConstraints.REMAINDER;
	  
	  
	  getContentPane().setLayout(gb);
	  getContentPane().setBackground(Color.gray);

	  JLabel jTitle = new JLabel();
	  jTitle.setFont(new Font("Times New Roman", Font.BOLD, 20));
	  jTitle.setForeground(Color.red);
	  jTitle.setAlignmentX(Component.CENTER_ALIGNMENT);
	  jTitle.setText("SCORE REPORT");

	  JLabel jSessionOver = new JLabel();
	  jSessionOver.setFont(new Font("Helvetica", Font.BOLD, 12));
	  jSessionOver.setForeground(Color.black);
	  jSessionOver.setBackground(Color.gray);
	  jSessionOver.setAlignmentX(Component.CENTER_ALIGNMENT);
	  
	  int sessionindex = -1;
	  boolean lastsession = false;
	  int trialnum = -1;
	  int lasttrialnum = -1;

	  sessionindex = pv.sessionIndex;
	  lastsession = pv.instance.isDoneWithSessions();

	  trialnum = pv.trialIndex;
	  lasttrialnum = pv.allTrialNo;


	  // On the last trial of a session a closing message is shown. Once all sessions are done, the
	  // button is disabled and only 'q' can release the lock.
	  if (trialnum == lasttrialnum) { 
		  if (lastsession) {
			  jSessionOver.setText("<html><p>All Sessions are over.  Call the proctor to exit. "+"</p> </html>");
			  jContinueButton.setEnabled(false);
		  }
		  else { 
			  jSessionOver.setText("<html><p>Session "+ sessionindex+" is over.  Click on 'Continue' "
					       +"to start a new Session "+"</p> </html>");
		  }
	  }

	  
	  jContinueButton.addActionListener(new java.awt.event.ActionListener()
	  {
	
		  public void actionPerformed(ActionEvent e) 
		  {
	            jContinueButton_actionPerformed(e);
		  }
	  });
	  jContinueButton.setFont(new Font("Dialog", Font.BOLD, 12));
	  jContinueButton.setFocusPainted(false);
	  jContinueButton.setText("Continue");
	  jContinueButton.setBackground(Color.lightGray);
	  // Continue stays disabled unless endTrial returns true below. If endTrial throws, the
	  // exception is printed and the button stays disabled.
	  jContinueButton.setEnabled(false);

	  JPanel controlPanel = new JPanel();
	  controlPanel.add(jContinueButton);
	  controlPanel.setBackground(Color.gray);

	  
	  gc.insets = new Insets(20, 10, 10, 10);
	  gb.setConstraints(jTitle,gc);
	  getContentPane().add(jTitle);

	  gc.insets = new Insets(10, 10, 10, 10);      	  
	  if (trialnum == lasttrialnum) { 
		  gb.setConstraints(jSessionOver,gc);
		  getContentPane().add(jSessionOver);
	  }

	  // Any instruction type starting with "extrinsic" uses the generic panel. The other types
	  // must match exactly, and anything unmatched gets the breakup panels.
	  if (pv.instrucType.startsWith("extrinsic")) {
		  System.out.println(" extrinsic game ");
		  GenericScorePanel genericScorePanel = new GenericScorePanel(hScore);
		  JScrollPane jsc = new JScrollPane(genericScorePanel);
		  // Each score entry is given 20 px, so 10 entries make a 400x200 scroll pane.
		  int scoresize = hScore.size() * 20;
		  jsc.setPreferredSize(new Dimension(400,scoresize));

		  gb.setConstraints(jsc,gc);
		  getContentPane().add(jsc);
	  }
	  else if (pv.instrucType.equals("aiming"))
	  {
		  AimingScorePanel aimingScorePanel = new AimingScorePanel(hScore);
		  gb.setConstraints(aimingScorePanel,gc);
		  getContentPane().add(aimingScorePanel);
	  }
	  
	  else if (pv.instrucType.equals("vulnerbility_display"))
	  {
		  VulnerbilityScorePanel vulnerabilityScorePanel = new VulnerbilityScorePanel(hScore);
		  gb.setConstraints(vulnerabilityScorePanel,gc);
		  getContentPane().add(vulnerabilityScorePanel);
	  }
	  else if (pv.instrucType.equals("velocity_display"))
	  {
	  	  VelocityScorePanel velocityScorePanel = new VelocityScorePanel(hScore);
		  gb.setConstraints(velocityScorePanel,gc);
		  getContentPane().add(velocityScorePanel);
	  }
	  else {
		  // the score breakup panel  	  
		  ScoreBreakupPanel scoreBreakupPanel = new ScoreBreakupPanel(hScore);

		  //  draws the points score, fire control score, total symbol and total score	
		  GamePlayPanel gamePlayPanel = new GamePlayPanel(hScore);
		  gb.setConstraints(gamePlayPanel,gc);
		  getContentPane().add(gamePlayPanel);		  

		  // draws the small table with the score point breakup
		  gb.setConstraints(scoreBreakupPanel,gc);
		  getContentPane().add(scoreBreakupPanel);
	  }

	  gc.insets = new Insets(20, 10, 20, 10);
	  gb.setConstraints(controlPanel,gc);
	  getContentPane().add(controlPanel);

	  
	  // We dont want to signal the completion of the score panel if
	  // this trial has a summary.  if it does, we want the user to 
	  // press on the continue button twice. 

	  showsummary = pv.trial.hasSummary();
	  // The summary text is fetched now so the later Continue press can show it without going back
	  // to the trial.
	  if(showsummary)
	  {
		  String id = pv.trial.getSummaryId();
		  summaryText = pv.trial.getInstructionbyID(id);
	  }

	try {
	if (pv.trial.endTrial(pv.local_ip_address)) {
	jContinueButton.setEnabled(true);
	 }
	 }catch (Exception ex) { System.out.println(" exception trying to get trial end "); ex.printStackTrace();}
  }

  Hashtable<String,Number> hScore;
  BooleanLock lock;

  /**
   * Field initialisers run before the constructor body, so this button already exists when Init
   * uses it.
   */
  JButton jContinueButton = new JButton();

  boolean showsummary = false;
  String summaryText = new String("");
    
  JPanel summaryPanel = new JPanel();
}
