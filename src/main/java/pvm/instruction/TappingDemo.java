package pvm.instruction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * The demonstration of the tapping task.
 *
 */
public class TappingDemo
extends JDialog
implements ActionListener, InstructionInterface {
	
	private static final long serialVersionUID = 1L;
	
	int Width=650;
	int Height=500;
	
	private final Color colorBackground;
	private final Color colorText;
	

	/* Index of the current animation frame */
	int frameNumber=-1;
	
	/* Timer to fire animation action events to show the tapping demo. */
	Timer timer;
	
	/* Once this is holding true, demo and any instruction # has stopped. */
	boolean demoover=false;
	

	/**
	 * The colors and instructionStr are set before jbInit, which reads them. Because the dialog is
	 * modal, begin() blocks until dispose.
	 */
	public TappingDemo(InstructionFrame iFrame, Color colorBackground, Color colorText) { 
		super(iFrame,"Tapping Demo",true);
		
		setUndecorated(true);
		 
		//Remove cursor
	    Toolkit toolKit = Toolkit.getDefaultToolkit();
	    setCursor(
	    		toolKit.createCustomCursor( toolKit.getImage( "cursor.gif" ),
	    		new java.awt.Point( 1, 1 ), "cursor" ) );
	    
		//At least for windows this frame will always be on top
		if( toolKit.isAlwaysOnTopSupported()) {
	     	setAlwaysOnTop( true );
	     }
	    
	    this.colorBackground = colorBackground;
		this.colorText = colorText;

	    
		setSize(iFrame.pv.WIDTH,iFrame.pv.HEIGHT);
		setLocation(0,0);
		// This must be set before jbInit, which builds the intro label from it.
		instructionStr=iFrame.emphsInstruc;
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		//For overriding the window closing event
		this.addWindowListener(new WindowAdapter() {
		    public void windowClosing(WindowEvent e) {
		    	System.out.println("tried to close window");
		    }
		});
	
		
		System.out.println("starting initialization");
		jbInit();
	}
	
	/** InstructionInterface method */
	public void begin() {
		setVisible(true);//now show the jFrame
	}
	
	
	/* Starts the demo animation. */
	private void startrun()
	{
		System.out.println("now in startrun");
		startAnimation();
	}
	
	/* frames are shown on a keypress */
	void this_keyPressed(KeyEvent key){
		
		System.out.println("reached the key event area");
		
		// Any key starts the demo once. Keys are ignored while the timer runs, and after it stops
		// only space leaves. The starting press cannot also dispose, since demoover is still
		// false.
		if(demoover == false && timer.isRunning() == false) 
			startrun();
		
		if(demoover==true && key.getKeyCode()==KeyEvent.VK_SPACE) {
			System.out.println(" Leaving Instructions area ");
			dispose();
		}	
	}
	
	
	void this_keyReleased(KeyEvent e) {
		
	}
	
	
	void this_keyTyped(KeyEvent e) {
		
	}
	
	
	/* Method to begin the tapping task */
	public void startAnimation(){
		if( timer.isRunning()==false){
			
			// The left cue shows at once. The first fire (initial delay 0) shows it again as frame
			// 0.
			jLleftTap.setVisible(true);
			timer.start();
			System.out.println("animation should have begun");
		}
	}

	/* Stop the timer. Demo is now over. */
	public void stopAnimation(){
		// The guard lets only the first call stop the demo and swap the labels.
		if( timer.isRunning()==true){
			timer.stop();
			demoover = true; 
			jLrightTap.setVisible(false);
			jLexitDemo.setVisible(true);
			jLleftTap.setVisible(false);
			
		}
	}
	
	
	
	/* This method is invoked every time the timer fires. It alternates
	 * the left and right tap cues with a beep and stops the demo
	 * after 20 frames.
	 */
	public void actionPerformed(ActionEvent e) {
		// frameNumber starts at -1, so the first fire gives 0. Frames 0 to 19 alternate left
		// (even) and right (odd) with a beep each, 20 beeps in all. The fire that reaches 20 stops
		// the demo about 20 x 500 ms = 10 s after start.
		frameNumber++;
		System.out.println("in action performed");
		
		if(frameNumber >= 20){
			stopAnimation();
			
		}
		else if(frameNumber % 2 == 0){
			jLleftTap.setVisible(true);
			jLrightTap.setVisible(false);
			Toolkit.getDefaultToolkit().beep();  
		}
		
		else {
			jLrightTap.setVisible(true);
			jLleftTap.setVisible(false);
			Toolkit.getDefaultToolkit().beep();  
		}
		}
	
	/* Labels for the intro text, the tap cues and the exit prompt */
	JLabel jLintro=new JLabel();
	JLabel jLleftTap=new JLabel();
	JLabel jLrightTap=new JLabel();
	JLabel jLexitDemo=new JLabel();
	
	/* Instruction text shown above the tap cues. */
	String instructionStr= new String("");
	
	
	private void jbInit() { 
		this.getContentPane().setLayout(null);
		this.getContentPane().setBackground(colorBackground);
		this.setTitle("Tapping Test ");
		// Coalescing merges backed-up fires into one. A slow event thread therefore stretches the
		// demo but still shows 20 frames.
		int delay = 500; //milliseconds
	    timer = new Timer(delay, this);
	    timer.setInitialDelay(0);
	    timer.setCoalesce(true);

		jLintro.setLocation(new Point(50, 50));
		jLintro.setSize(new Dimension(500, 200));
		jLintro.setFont(new java.awt.Font("Courier New", 0, 24));
		jLintro.setText("<html> <p>"+instructionStr+"</p></html>");
		jLintro.setForeground(colorText);
		jLintro.setVisible(true);
		
		jLleftTap.setFont(new java.awt.Font("SansSerif", 1, 16));
		jLleftTap.setLocation(new Point(48, 260));
		jLleftTap.setSize(new Dimension(136, 24));
		jLleftTap.setText("LEFT TAP");
		// The tap cues and exit prompt start hidden. actionPerformed and stopAnimation toggle
		// them.
		jLleftTap.setVisible(false);
		jLleftTap.setForeground(colorText);
		
		jLrightTap.setFont(new java.awt.Font("SansSerif", 1, 16));
		jLrightTap.setLocation(new Point(306, 260));
		jLrightTap.setSize(new Dimension(136, 24));
		jLrightTap.setText("RIGHT TAP");
		jLrightTap.setVisible(false);
		jLrightTap.setForeground(colorText);
		
		jLexitDemo.setLocation(new Point(50, 350));
		jLexitDemo.setSize(new Dimension(500, 24));
		jLexitDemo.setFont(new java.awt.Font("Courier New", 0, 24));
		jLexitDemo.setText("<html> <p>Press any key to continue </p>");
		jLexitDemo.setForeground(colorText);
		jLexitDemo.setVisible(false);
		
		this.getContentPane().add(jLintro);
		this.getContentPane().add(jLleftTap);
		this.getContentPane().add(jLrightTap);
		this.getContentPane().add(jLexitDemo);
		
		System.out.println("added components");
		
		// This listener on the dialog drives both the start of the demo and the exit.
		addKeyListener(new KeyAdapter() {
		    public void keyPressed(KeyEvent e) {
		      this_keyPressed(e);
		    }
		    
		    public void keyReleased(KeyEvent e) {
			      this_keyReleased(e);
			    }
		    
		    public void keyTyped(KeyEvent e) {
			      this_keyTyped(e);
			    }
		  });
		
	}




	}
