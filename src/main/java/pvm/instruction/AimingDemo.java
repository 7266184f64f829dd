/*
 * Shows a modal, undecorated, screen-sized dialog with a custom cursor and a single centred
 * prompt, and closes it when the space bar is pressed. The constructor configures the window and
 * calls jbInit to lay out the label and register the key listener. begin then makes it visible,
 * which for a modal dialog blocks the caller until dispose runs.
 */
package pvm.instruction;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import utilities.Log;

public class AimingDemo extends JDialog implements InstructionInterface { 
	private static final long serialVersionUID = 1L;
	private final Color colorBackground;
	private final Color colorText;
	
	InstructionFrame iFrame;
	public AimingDemo(InstructionFrame iFrame,Color colorBackground,Color colorText) {
    super(iFrame, "Aiming Test", true); 
    this.iFrame=iFrame;
    setUndecorated(true);
    java.awt.Toolkit toolKit = java.awt.Toolkit.getDefaultToolkit();	// Obtain a Toolkit Object
	java.awt.Image Cursor = toolKit.getImage("cursor.gif");			// The cursor will change when mouse pointer moves over the GUI components - picture name is cursor.gif
	java.awt.Cursor crosshairCursor = toolKit.createCustomCursor(Cursor, new java.awt.Point(1,1), "cursor");
	setCursor(crosshairCursor);
	// The dialog stays above other windows only where the platform supports it; elsewhere it keeps
	// normal stacking.
	if(toolKit.isAlwaysOnTopSupported()) setAlwaysOnTop(true);      
	this.colorBackground=colorBackground;
	this.colorText=colorText;
    
    setSize(iFrame.pv.WIDTH,iFrame.pv.HEIGHT);
    setLocation(0,0);
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);	// The default operation is to do nothing
    // Close requests are only logged, so pressing space is the one way to leave the dialog.
    addWindowListener(new java.awt.event.WindowAdapter()
	{
		public void windowClosing(java.awt.event.WindowEvent e) {
			Log.info("tried to close window from " + this.getClass().getName());
			return;
		}
	});
    
    jbInit(); 
  }

  public void begin(){
  	setVisible(true); 
  }
  
	void this_keyPressed(KeyEvent key) 
	{ 
		if(key.getKeyCode()==KeyEvent.VK_SPACE) dispose(); 
	} 

  JLabel jLexitDemo = new JLabel(); 

  private void jbInit() {  
  	this.getContentPane().setLayout(null); 
	this.getContentPane().setBackground(colorBackground); 
    // Both subtractions cancel to zero, so the label sits at x=150, y=30 with a size of 300 by 25
    // pixels, whatever the screen size.
    jLexitDemo.setBounds(new Rectangle((iFrame.pv.WIDTH-iFrame.pv.WIDTH)/2+150,(iFrame.pv.HEIGHT-iFrame.pv.HEIGHT)/2+30,300,25));        
    jLexitDemo.setFont(new java.awt.Font("Courier New",Font.PLAIN, 24));
	jLexitDemo.setForeground(colorText); 
    jLexitDemo.setVerticalAlignment(SwingConstants.CENTER); 
    jLexitDemo.setHorizontalAlignment(SwingConstants.CENTER); 
    jLexitDemo.setText("Press space bar to continue...");
    jLexitDemo.setVisible(true);       this.getContentPane().add(jLexitDemo);  
    addKeyListener(new KeyAdapter() 
    {  
    	public void keyPressed(KeyEvent e) 
	{ 
		this_keyPressed(e); 
	}  
    } 
    );  
  } 
}
