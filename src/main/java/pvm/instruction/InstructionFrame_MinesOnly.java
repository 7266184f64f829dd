/*
 * Shows a list of mine names on a full-screen, borderless, always-on-top frame for a fixed time,
 * then releases whatever thread is waiting on a shared lock. All of the work runs inside the
 * constructor. It joins the names into strFoeMenu, builds the labels into a panel, shows the frame
 * at the origin and sleeps on the calling thread for deltaTime milliseconds. It then hides the
 * frame and sets the lock flag under the lock's monitor.
 */
package pvm.instruction;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import pvm.BooleanLock;

import sf.packet.StringVector;

public class InstructionFrame_MinesOnly extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Width and Height are the fixed size of the text block, while width and height hold the real
	 * frame size. The label offsets use (width-Width)/2 to centre the block in the frame.
	 */
	int Width=650;
	int Height=500;
	private int width;
	private int height;
	
	/**
	 * Shared with whoever waits for this screen to finish; its value is set to true only after the
	 * display time has passed.
	 */
	private final BooleanLock lock;
	private final Color colorBackground;
	private final Color colorText;
	
	
	
	/**
	 * Method to make frame visible.
	 */
	private void showFrame(){
		
		setSize(width,height);
		setLocation(0,0);
		setVisible(true);
	}

	
	/**
	 * If the sleep is interrupted, the InterruptedException leaves the constructor before the lock
	 * is set, so waiting threads are not notified.
	 */
	public InstructionFrame_MinesOnly(StringVector vfoemines, int nWidth, int nHeight, long deltaTime, Color colorBackground, Color colorText, final BooleanLock frameLock)
		throws RemoteException, InterruptedException
	{
	   
	    
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setTitle("Instructions");
		this.width=nWidth;
		this.height=nHeight;
		this.lock=frameLock;
		this.colorBackground = colorBackground;
		this.colorText = colorText;
		
		setUndecorated(true);
		 
		//Remove cursor
	    Toolkit toolKit = Toolkit.getDefaultToolkit();
	    setCursor( toolKit.createCustomCursor( toolKit.getImage( "cursor.gif" ),
	    		new Point( 1, 1 ), "cursor" ) );
	    
		//At least for windows this frame will always be on top of all windows
		if( toolKit.isAlwaysOnTopSupported())
	     	this.setAlwaysOnTop( true );
		
		this.addWindowListener(new WindowAdapter() {
		});
		// Join the mine names into a comma separated list
		for (int i=0; i<vfoemines.size(); i++){
			// Puts " , " only between names. For example, names A, B and C give "A , B , C". An
			// empty vector leaves strFoeMenu as it was.
			this.strFoeMenu += vfoemines.elementAt(i);
			if (i < vfoemines.size()-1){
				this.strFoeMenu += " , ";
			}
		}
		// Must come after the join loop, because InitMines copies strFoeMenu into the label text
		// at this point.
		jbInit();
		showFrame();
		

		// Blocks the thread that constructed the frame for the whole display time.
		Thread.sleep(deltaTime);
		
		//time to move on to the next instruction or trial
		this.setAlwaysOnTop(false);
		this.setVisible(false);
		
		//make the boolean value true. This will notify anything awaiting on 
		//lock.wait() to go ahead.
		try{
			// notifyAll must be called while holding the lock's monitor. The flag is set first so
			// that a waiter checking lock.value after it wakes sees true.
			synchronized(lock){
				lock.value = true;
				lock.notifyAll();
			}
		}catch (Exception et){
			et.printStackTrace();
		}
	}
	
	
	
	private void jbInit() throws RemoteException {
		InitMines();	
		this.setContentPane(jMineInfoPanel);
		repaint();
		this.setResizable(false);
		}
	
	private void InitMines(){
		//General panel init stuff done
				
		//most details of Label done
		jMineInfoPanel.setLayout(null);
		jMineInfoPanel.setSize(Width,Height);
		jMineInfoPanel.setBackground(colorBackground);
		
		// With a 1024x768 frame, the x offset is (1024-650)/2+75 = 262 and the y offset is
		// (768-500)/2+150 = 284.
		jMineInfoHeaderLabel.setBounds((width-Width)/2+75,(height-Height)/2+150,500,50);
		jMineInfoHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jMineInfoHeaderLabel.setFont(new Font("Times New Roman", 0, 24));
		jMineInfoHeaderLabel.setText("The FOE Mines are - ");
		jMineInfoHeaderLabel.setForeground(colorText);
		
		jMineInfoLabel.setBounds((width-Width)/2+30,(height-Height)/2+200,600,100);
		jMineInfoLabel.setVerticalAlignment(SwingConstants.CENTER);
		jMineInfoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jMineInfoLabel.setFont(new Font("Arial", Font.BOLD, 60));
		jMineInfoLabel.setText(strFoeMenu);
		jMineInfoLabel.setForeground(colorText);
		
		jMineInfoFooterLabel.setBounds((width-Width)/2+30,(height-Height)/2+300,600,50);
		jMineInfoFooterLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jMineInfoFooterLabel.setFont(new Font("Times New Roman", 0, 24));
		jMineInfoFooterLabel.setText("Try to memorize them before proceeding");
		jMineInfoFooterLabel.setForeground(colorText);
		
		jFooterLabel.setBounds((width-Width)/2+75,(height-Height)/2+420,500,20);
		jFooterLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jFooterLabel.setFont(new Font("Times New Roman", 0, 24));
		jFooterLabel.setForeground(colorText);
		jFooterLabel.setText("Press any key to continue...");
	
		
		jMineInfoPanel.add(jMineInfoHeaderLabel);
		jMineInfoPanel.add(jMineInfoLabel);
		jMineInfoPanel.add(jMineInfoFooterLabel);
		}
		
	JLabel jMineInfoHeaderLabel = new JLabel();
	JLabel jMineInfoLabel = new JLabel ();
	JLabel jMineInfoFooterLabel = new JLabel();
	JLabel jFooterLabel = new JLabel();
	JPanel jMineInfoPanel = new JPanel();
	
	/**
	 * Field initializers run before the constructor body, so the join loop appends to a string
	 * that already exists.
	 */
	public String strFoeMenu = new String();
	
	

	

}
