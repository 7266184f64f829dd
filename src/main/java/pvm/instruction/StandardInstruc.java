/*
 * Shows a modal dialog, owned by an InstructionFrame, that steps through up to three instruction
 * screens for the current trial: overview, emphasis and highlight. The screen text comes from
 * iFrame.pv.trial and from strings copied off iFrame. jbInit builds all three panels and records
 * which ones the trial needs, then shows the first needed one or disposes the dialog if none are
 * needed. After that, each space key calls KeyPressOperation, which moves to the next needed
 * screen and disposes the dialog after the last one. begin shows the dialog and then calls
 * KeyPressOperation once after a 500 ms sleep.
 */
package pvm.instruction;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import utilities.Log;

public class StandardInstruc extends JDialog implements InstructionInterface{

	/** Standard uid */
	private static final long serialVersionUID = 1L;

	int Width=650;
	int Height=500;
	
	private final Color colorBackground;
	private final Color colorText;
	
	// ui stage values
	private static final int INITIAL = 0;
	/**
	 * The stage values must stay consecutive, because KeyPressOperation moves between stages with
	 * stage++.
	 */
	private static final int OVERVIEW = 1;
	private static final int EMPHASIS = 2;
	private static final int HIGHLIGHT = 3;
	
	
	/**
	 * iFrame and iFrame.pv must be non-null, since the dialog size and all screen text are read
	 * from them.
	 */
	StandardInstruc(InstructionFrame iFrame, Color colorBackground, Color colorText) throws RemoteException, SQLException{
		super(iFrame, "Instructions", true);
		
		this.setSize(iFrame.pv.WIDTH,iFrame.pv.HEIGHT);
		this.setLocation(0,0);
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		//For overriding the window closing event
		this.addWindowListener(new WindowAdapter() {
		    // Together with DO_NOTHING_ON_CLOSE, a close request only writes a log line and leaves
		    // the dialog open.
		    public void windowClosing(WindowEvent e) {
				Log.info("tried to close window from " + this.getClass().getName());
		    }
		});
		
		this.iFrame=iFrame;
		this.colorBackground = colorBackground;
		this.colorText = colorText;
		
		this.setUndecorated(true);
		 
		//Remove cursor
	    Toolkit toolKit = Toolkit.getDefaultToolkit();
	    setCursor( toolKit.createCustomCursor( toolKit.getImage( "cursor.gif" ),
	    		new Point( 1, 1 ), "cursor" ) );
	    
		//At least for windows this frame will always be on top
		if( toolKit.isAlwaysOnTopSupported())
	     	this.setAlwaysOnTop( true );

		// These copies must come before jbInit, because InitHighlight puts instrucTitle,
		// instrucSubTitle and highlightInstruc into its labels.
		strFoeMenu = iFrame.strFoeMenu;
		
		instrucTitle = iFrame.instrucTitle;
		instrucSubTitle = iFrame.instrucSubTitle;
		// The highlight screen's body text comes from iFrame's emphsInstruc field.
		highlightInstruc = iFrame.emphsInstruc;
		
		
		jbInit();
	}

	public void begin() throws InterruptedException{
		this.setVisible(true);
		boolean timeSync = true;
		if (timeSync){
			Thread.sleep(500);
			KeyPressOperation();
		}
		
	}

	
	private void jbInit() throws RemoteException, SQLException {
		// Each Init method sets its own required flag. All three must run before the selection
		// below reads those flags.
		InitOverview();
		InitEmphasis();
		InitHighlight();
		this.setResizable(false);
		
		addKeyListener(new KeyAdapter() {

		    public void keyPressed(KeyEvent e) {
		      this_keyPressed(e);
		    }
		  });
		 
		  // Shows the first screen the trial needs. If no screen is needed, the dialog is disposed
		  // and stage stays INITIAL.
		  if (overviewrequired)
		  {
			  stage=OVERVIEW;
		  	  	this.setContentPane(jOverviewPanel);
		  }
		  else if (emphasisrequired)
		  {
			  	stage=EMPHASIS;
				this.setContentPane(jEmphasisPanel);
			}
		  else if (highlightrequired)
		  {
			  	stage=HIGHLIGHT;
				this.setContentPane(jHighlightPanel);		  
		  }
		  else
		  {
			  	this.dispose();
		  }
		  

	}
	
	void this_keyPressed(KeyEvent key){
	      // Only the space key advances; every other key is ignored.
	      if (key.getKeyCode() == KeyEvent.VK_SPACE)
	    	  KeyPressOperation();
	}
		
	void KeyPressOperation(){
		// Cases fall through when a screen is not needed. For example, with overview and highlight
		// needed but not emphasis, pressing space on the overview screen raises stage to EMPHASIS,
		// falls into that case and shows the highlight panel, so stage ends as HIGHLIGHT. Stage
		// INITIAL matches no case and does nothing.
		switch (stage) {
		case OVERVIEW:
			if (emphasisrequired)
			{
				jEmphasisPanel.setSize(this.getContentPane().getSize());
				this.setContentPane(jEmphasisPanel);
				repaint();
				stage++;
				break;
			}
			// There is no break here on purpose, so control falls into the EMPHASIS case.
			stage++;
	
		case EMPHASIS:
			if (highlightrequired)
			{
				this.setContentPane(jHighlightPanel);		  
				repaint();
				stage++;
				break;
			}
			stage++;
			
		// Reached either by a space press on the highlight screen or by falling through from an
		// earlier case. Disposing the dialog ends its modal display.
		case HIGHLIGHT:
				this.dispose();
				break;
		}
	}
	
	int stage=INITIAL;
	InstructionFrame iFrame;
	
	boolean overviewrequired=false;
	boolean emphasisrequired=false;
	boolean highlightrequired=false;
	
	JPanel jOverviewPanel=new JPanel();
	JPanel jEmphasisPanel=new JPanel();
	JPanel jHighlightPanel=new JPanel();
	JLabel jInstrucLabel=new JLabel();
	JLabel jTitleLabel=new JLabel();
	JLabel jSubTitleLabel=new JLabel();


	String highlightInstruc=new String();
	String instrucTitle=new String();
	String instrucSubTitle=new String();
	String strFoeMenu = new String();
	
	/*
	 * Emphasis
	 */
	private void InitEmphasis() throws RemoteException, SQLException {
		//General panel init stuff done
		String instruc=new String("");
		
		jEmphasisPanel.setLayout(null);
		jEmphasisPanel.setSize(iFrame.pv.WIDTH,iFrame.pv.HEIGHT);
		jEmphasisPanel.setBackground(colorBackground);
		
		//emphasis holds for *this* trial
		emphasisrequired= iFrame.pv.trial.hasEmphasisMessage();
		
		// When no emphasis message exists, instruc stays empty and the label is still built.
		if (emphasisrequired)
			instruc=iFrame.pv.trial.getInstructionbyID(iFrame.pv.trial.getEmphasisMessageID());
		
		JLabel jEmphasisLabel=new JLabel();
		// With pv.WIDTH 1024 and pv.HEIGHT 768, the label sits at x (1024-650)/2+75 = 262 and y
		// (768-500)/2+100 = 234.
		jEmphasisLabel.setBounds((iFrame.pv.WIDTH-Width)/2+75,(iFrame.pv.HEIGHT-Height)/2+100,500,400);
		jEmphasisLabel.setForeground(colorText);
		jEmphasisLabel.setVerticalAlignment(SwingConstants.TOP);
		jEmphasisLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// The HTML wrapper makes the text wrap inside the label's 500-pixel width instead of
		// running on one line.
		jEmphasisLabel.setText("<html><p><font size=6>"+instruc+"</font></p></html>");
		
		
		jEmphasisPanel.add(jEmphasisLabel);
	}

	/*
	 * Overview
	 */
	private void InitOverview() throws RemoteException, SQLException {
		//General panel init stuff done
		String instruc=new String("");
		
		jOverviewPanel.setLayout(null);
		jOverviewPanel.setSize(Width,Height);
		jOverviewPanel.setBackground(colorBackground);
		
		//highlight message (overview) holds for *this* trial
		overviewrequired=iFrame.pv.trial.hasOverview();
		
		// Only this trial's flag decides whether the overview text is loaded; otherwise the label
		// shows empty HTML.
		if (overviewrequired)
			instruc=iFrame.pv.trial.getInstructionbyID(iFrame.pv.trial.getOverviewID());

		JLabel jOverviewLabel=new JLabel();
		jOverviewLabel.setBounds((iFrame.pv.WIDTH-Width)/2+75,(iFrame.pv.HEIGHT-Height)/2+100,500,400);
		jOverviewLabel.setForeground(colorText);
		jOverviewLabel.setVerticalAlignment(SwingConstants.TOP);
		jOverviewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jOverviewLabel.setText("<html><p><font size=6>"+instruc+"</font></p></html>");
		
		
		jOverviewPanel.add(jOverviewLabel);
	}
	
	/*
	 * Highlight
	 */
	private void InitHighlight() throws RemoteException {
		//General panel init stuff done
				
		jHighlightPanel.setLayout(null);
		jHighlightPanel.setSize(Width,Height);
		jHighlightPanel.setBackground(colorBackground);
		
		//highlight message holds for *this* trial
		highlightrequired=iFrame.pv.trial.hasInstruction();
		
		// The title spans the full 650-pixel block width from its left offset and is centred
		// inside it, and the subtitle below does the same.
		jTitleLabel.setBounds((iFrame.pv.WIDTH-Width)/2,(iFrame.pv.HEIGHT-Height)/2+30,Width,25);
		jTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jTitleLabel.setText(instrucTitle);
		jTitleLabel.setFont(new Font("Times New Roman", Font.BOLD, 32));
		jTitleLabel.setForeground(colorText);

		
		jSubTitleLabel.setBounds((iFrame.pv.WIDTH-Width)/2,(iFrame.pv.HEIGHT-Height)/2+60,Width,20);
		jSubTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jSubTitleLabel.setText(instrucSubTitle);
		jSubTitleLabel.setFont(new Font("Times New Roman", Font.BOLD, 24));
		jSubTitleLabel.setForeground(colorText);
		
		jInstrucLabel.setBounds((iFrame.pv.WIDTH-Width)/2+75,(iFrame.pv.HEIGHT-Height)/2+100,500,400);
		jInstrucLabel.setForeground(colorText);
		jInstrucLabel.setVerticalAlignment(SwingConstants.TOP);
		jInstrucLabel.setHorizontalAlignment(SwingConstants.LEFT);
		// Left-aligned, unlike the centred overview and emphasis text, and wrapped by the same
		// HTML wrapper.
		jInstrucLabel.setText("<html><p><font size=6>"+highlightInstruc+"</font></p></html>");
		
		jHighlightPanel.add(jTitleLabel);
		jHighlightPanel.add(jSubTitleLabel);
		jHighlightPanel.add(jInstrucLabel);
	}
}
