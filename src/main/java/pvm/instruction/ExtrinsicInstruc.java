/*
 * Displays the title, subtitle and emphasis instruction text held by the parent InstructionFrame
 * in a modal, undecorated, screen-sized dialog, and closes it on the space bar. The constructor
 * copies those three strings from the frame before jbInit, which reads them to fill the labels.
 * begin shows the dialog and, because it is modal, returns only after dispose. The labels sit in a
 * 650 by 500 block centred on the screen.
 */
package pvm.instruction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import utilities.Log;

public class ExtrinsicInstruc extends JDialog implements InstructionInterface
{
	private static final long serialVersionUID = 1L;
/**
 * Width and Height give the size of the centred content block, not of the dialog, which is sized
 * to the whole screen.
 */
private  int Width = 650;   
  private  int Height = 500;
  private final Color colorBackground;
  private final Color colorText;
  InstructionFrame iFrame;
  
  ExtrinsicInstruc(InstructionFrame iFrame, Color colorBackground, Color colorText)
  { 
     super(iFrame,"SPACE FORTRESS : Instructions", true);
	 this.iFrame=iFrame;
	 setUndecorated(true);
	 java.awt.Toolkit toolKit = java.awt.Toolkit.getDefaultToolkit();	// Obtain a Toolkit Object
	 java.awt.Image Cursor = toolKit.getImage("cursor.gif");			// The cursor will change when mouse pointer moves over the GUI components - picture name is cursor.gif
	 java.awt.Cursor crosshairCursor = toolKit.createCustomCursor(Cursor, new java.awt.Point(1,1), "cursor");
	 setCursor(crosshairCursor);
	if(toolKit.isAlwaysOnTopSupported()) setAlwaysOnTop(true);      
  	 this.colorBackground=colorBackground;
	 this.colorText=colorText;
	 // Closing the window only logs a line; pressing space is the one way out.
	 setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);	// The default operation is to do nothing
     addWindowListener(new java.awt.event.WindowAdapter(){
	     public void windowClosing(java.awt.event.WindowEvent e) {
    	    Log.info("tried to close window from " + this.getClass().getName());
			return;
    	 }
     });
	// These copies must come before jbInit, which puts them into the labels. Later changes to the
	// frame's fields do not reach a dialog that is already built.
	emphasisInstruction=iFrame.emphsInstruc;
	title=iFrame.instrucTitle;
	subTitle=iFrame.instrucSubTitle;
    setSize(iFrame.pv.WIDTH,iFrame.pv.HEIGHT);
    setLocation(0,0);
    jbInit();
  }

	public void begin(){
 		setVisible(true);
	}

	void this_keyPressed(KeyEvent key){
		if(key.getKeyCode()==KeyEvent.VK_SPACE) 
			dispose();
	}

  JLabel jTitleLabel = new JLabel();  JLabel jSubTitleLabel = new JLabel();  JLabel jInstrucLabel = new JLabel();
  JLabel jFooterLabel = new JLabel();

  String emphasisInstruction = new String();String title=new String();String subTitle=new String();

  private void jbInit() 
  { 
	this.getContentPane().setLayout(null);
    this.getContentPane().setBackground(colorBackground); 
	this.getContentPane().setSize(new Dimension(iFrame.pv.WIDTH,iFrame.pv.HEIGHT));
	this.getContentPane().setLocation(0,0);
	System.out.println("ExtrinsicInstruction::jbInit: Width: "+iFrame.pv.WIDTH+"  "+Width+"  "+((iFrame.pv.WIDTH-Width)/2+75)+ " H: "+iFrame.pv.HEIGHT+"  "+Height+"  "+((iFrame.pv.HEIGHT-Height)/2+30));
    // Each label starts at x=(screenWidth-650)/2 and at y=(screenHeight-500)/2 plus an offset of
    // 0, 60, 120 or 420. On a 1024 by 768 screen that gives x=187 and rows at y=134, 194, 254 and
    // 554.
    jTitleLabel.setBounds(new Rectangle((iFrame.pv.WIDTH-Width)/2,(iFrame.pv.HEIGHT-Height)/2+0,Width,35));
    jTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);    jTitleLabel.setText(title);   
    jTitleLabel.setFont(new java.awt.Font("Times New Roman", Font.BOLD, 30));
    jTitleLabel.setForeground(colorText);   
    jSubTitleLabel.setBounds(new Rectangle((iFrame.pv.WIDTH-Width)/2,(iFrame.pv.HEIGHT-Height)/2+60,Width,25));
    jSubTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);    jSubTitleLabel.setText(subTitle);    
    jSubTitleLabel.setFont(new java.awt.Font("Times New Roman", Font.BOLD, 24));
    jSubTitleLabel.setForeground(colorText);    
    jInstrucLabel.setBounds(new Rectangle((iFrame.pv.WIDTH-Width)/2,(iFrame.pv.HEIGHT-Height)/2+120,Width,400));
	jInstrucLabel.setForeground(colorText); jInstrucLabel.setVerticalAlignment(SwingConstants.TOP);
    jInstrucLabel.setHorizontalAlignment(SwingConstants.LEFT);
	// Wrapping the text in html lets the label wrap long instructions over several lines; any
	// markup inside the instruction string is rendered rather than shown as text.
	jInstrucLabel.setText("<html><p><font size=6>"+emphasisInstruction+"</font></p></html>");
    jFooterLabel.setBounds(new Rectangle((iFrame.pv.WIDTH-Width)/2,(iFrame.pv.HEIGHT-Height)/2+420,Width,20));
    jFooterLabel.setHorizontalAlignment(SwingConstants.CENTER);
    jFooterLabel.setFont(new java.awt.Font("Times New Roman", Font.PLAIN, 24));
	jFooterLabel.setForeground(colorText);    
    jFooterLabel.setText("Press space bar to continue...");
        
	this.getContentPane().add(jTitleLabel); this.getContentPane().add(jSubTitleLabel);  
	this.getContentPane().add(jInstrucLabel); this.getContentPane().add(jFooterLabel);
    this.setResizable(false);    
    // The listener is attached to the dialog itself, so it receives keys only while the dialog
    // holds focus.
    addKeyListener(new KeyAdapter() 
    {      public void keyPressed(KeyEvent e) 
	{ 
		this_keyPressed(e); 
	} 
    } 
    );
  }
}
