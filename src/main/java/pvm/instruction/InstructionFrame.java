/*
 * Runs the instruction sequence before a trial on a full-screen, undecorated frame, and signals a
 * shared lock once the participant has stepped through it. The constructor copies instruction text
 * from the current trial and gathers the foe mine IDs unless the instruction type is extrinsic.
 * jbInit then lays out the first player's role and device table, builds the mine panel if there
 * are mines, and opens the non-text instruction dialog through InstructionDemo before the frame is
 * shown. Each later space press shows the next player's table, then the mine panel once, and
 * finally sets the lock's value and notifies its waiters.
 */
package pvm.instruction;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import pvm.BooleanLock;
import pvm.PlayerViewer;

import sf.handler.RoleHandlerInt;
import sf.object.SF_MineInt;
import sf.packet.StringVector;

import utilities.GUIExceptionHandler;

/** Class for instructions.
 *  It calls the instruction demos.
 */
public class InstructionFrame extends JFrame
{
	private static final long serialVersionUID = 1L;
int Width = 650;   
  int Height = 500;  
  public PlayerViewer pv;
  private final BooleanLock lock;
  private final Color colorBackground;
  private final Color colorText;
  JLabel jTitleLabel = new JLabel();  JLabel jSubTitleLabel = new JLabel();JLabel jInstrucLabel = new JLabel();
  JLabel jMineInfoHeaderLabel = new JLabel();  JLabel jMineInfoLabel = new JLabel();  JLabel jMineInfoFooterLabel = new JLabel();  
  JLabel jFooterLabel = new JLabel();JPanel jMineInfoPanel = new JPanel(); 
  /**
   * showmineinfo stays true while the foe mine panel has yet to be shown; the first space press
   * after the last player clears it.
   */
  String instrucName = new String("");  boolean showmineinfo=false;  
  
  public String emphasis = new String(); public String emphsInstruc = new String();
  public String instrucTitle = new String(); public String instrucSubTitle = new String();
  public String roleOpDevInstruc = new String();
 

  public String strFoeMenu = new String();
  /**
   * playernum is the index of the next player whose table has not been drawn yet; jbInit and
   * drawConfig each advance it by one.
   */
  boolean afterconfig=false;  int playernum=0;

  /**
   * Called last in the constructor, so the frame appears only after jbInit, including the
   * instruction dialog it opens, has returned.
   */
  private void showFrame(){
		setSize(pv.WIDTH,pv.HEIGHT);
	setLocation(0,0);
	setVisible(true);                                    
  }
  
  public InstructionFrame(PlayerViewer playerViewer,String InsType,
    Color colorBackground,Color colorText,
    Boolean MineDisplayWindow_ForceDisplayON, BooleanLock frameLock) throws RemoteException,SQLException,InterruptedException
  {	 
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	setUndecorated(true);
	java.awt.Toolkit toolKit = java.awt.Toolkit.getDefaultToolkit();	// Obtain a Toolkit Object
	java.awt.Image Cursor = toolKit.getImage("cursor.gif");			// The cursor will change when mouse pointer moves over the GUI components - picture name is cursor.gif
	java.awt.Cursor crosshairCursor = toolKit.createCustomCursor(Cursor, new java.awt.Point(1,1), "cursor");
	setCursor(crosshairCursor);
	if(toolKit.isAlwaysOnTopSupported()) setAlwaysOnTop(true);     
    setTitle("Instructions");
    pv=playerViewer;  lock=frameLock;
    this.colorBackground=colorBackground;
    this.colorText=colorText;
    // This adapter overrides nothing, so together with DO_NOTHING_ON_CLOSE a close request leaves
    // the frame open.
    addWindowListener(new java.awt.event.WindowAdapter() {        
    });
    
    // ExtrinsicInstruc reads emphsInstruc, instrucTitle and instrucSubTitle from this frame when
    // it is built, so these must be set before jbInit opens the demo.
    emphasis = pv.currentEmphasis;
    emphsInstruc=pv.trial.getInstruction();
	instrucTitle=pv.trial.getTitle();
	instrucSubTitle=pv.trial.getSubTitle();
    
	// Only the first player's role handler is asked, and only for the mine named Mine1. A missing
	// mine leaves strFoeMenu empty, and a remote failure ends the constructor with
	// RemoteException.
	if(!pv.instrucType.startsWith("extrinsic")){
	    	// Build the FOE mines menu to display
		RoleHandlerInt hRole = pv.simulationEngine.getRoleHandlerByUserID(pv.users_Players.elementAt(0));
		SF_MineInt hMine = hRole.RemoteGetMineInterface("Mine1");
		if (hMine != null) {
			StringVector vfoemines = hMine.RemoteGetFoeIDs();      
			// IDs are joined with " , " and no trailing separator, so three IDs A, B and C give "A
			// , B , C".
			for(int i=0;i<vfoemines.size();i++){
				strFoeMenu+=vfoemines.elementAt(i);					      
				if(i<vfoemines.size()-1) strFoeMenu+= " , ";	
			}
		}		
	}
        
    // An empty list, whether from an extrinsic type, no Mine1 or zero foe IDs, skips the mine
    // panel entirely.
    if(strFoeMenu.length()>0) showmineinfo=true;   
    jbInit();    
    showFrame();
    
  }

  private void jbInit() throws RemoteException,SQLException,InterruptedException
  {
    jTitleLabel.setBounds(new Rectangle((pv.WIDTH-Width)/2,5,Width,25));
    jTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);    jTitleLabel.setText("SPACE FORTRESS");   
    jTitleLabel.setFont(new java.awt.Font("Times New Roman", Font.BOLD, 28));
    jTitleLabel.setForeground(colorText);   
    jSubTitleLabel.setBounds(new Rectangle((pv.WIDTH-Width)/2,40,Width,25));   
    jSubTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    jSubTitleLabel.setText("Player: "+pv.users_Players.elementAt(playernum).getId());    
    jSubTitleLabel.setFont(new java.awt.Font("Times New Roman", Font.BOLD, 28));
    jSubTitleLabel.setForeground(colorText);  
    // Player 0's table is built here, and playernum moves to 1 so the first space press shows the
    // second player.
    parseRoleDev(playernum);playernum++;
	      
    jInstrucLabel.setBounds(75,70,pv.WIDTH-100,400);
    jInstrucLabel.setText(roleOpDevInstruc); 
    jInstrucLabel.setForeground(colorText);jInstrucLabel.setHorizontalAlignment(SwingConstants.CENTER);
    jInstrucLabel.setVerticalAlignment(SwingConstants.TOP); 
    jFooterLabel.setBounds(new Rectangle((pv.WIDTH-Width)/2+75,pv.HEIGHT-10,Width,10));
    jFooterLabel.setHorizontalAlignment(SwingConstants.CENTER);
    jFooterLabel.setText("Press any key to continue..."); jFooterLabel.setFont(new java.awt.Font("Times New Roman", Font.PLAIN, 24));
	jFooterLabel.setForeground(colorText);
    getContentPane().setLayout(null);  getContentPane().setBackground(colorBackground);
        
	this.getContentPane().add(jTitleLabel);    this.getContentPane().add(jSubTitleLabel);
    this.getContentPane().add(jInstrucLabel);  this.getContentPane().add(jFooterLabel);
    setResizable(false);
    
    // KeyListener methods cannot throw checked exceptions, so remote, SQL and interruption
    // failures are caught here and passed to GUIExceptionHandler together with this listener.
    addKeyListener(new KeyAdapter() {      public void keyPressed(KeyEvent e) { 
    	try { 
    		this_keyPressed(e); 
    	} catch (RemoteException e1) {
    		GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);    		
    	} catch (SQLException e1) {
			GUIExceptionHandler.handleSQLException(this, e1);			
		} catch (InterruptedException e1) {
			GUIExceptionHandler.handleInterruptedException(this, e1);
		}  
      } 
      public void keyReleased(KeyEvent e) { 
    	this_keyReleased(e); 
   	  } 
      public void keyTyped(KeyEvent e) { 
    	this_keyTyped(e); 
      } 
    });
             
    // The mine panel is built before the instruction dialog opens, since with a modal dialog
    // drawInstructions does not return until that dialog is closed.
    instrucName=pv.trial.getNonTextInstructionAlg();
    if(showmineinfo) InitMines();
    drawInstructions(instrucName);    
  }
   
  /**
   * Rebuilds roleOpDevInstruc from scratch as an HTML table with one row per device of player j.
   * Each row pairs DevList[j][i] with RoleOpList[j][i] and replaces each code with the trial's
   * description, so RoleOpList[j] must be at least as long as DevList[j]. A player with no devices
   * gets only the header row.
   */
  public void parseRoleDev(int j) throws RemoteException,SQLException
{
System.out.println("  Device List = "+pv.DevList);
      roleOpDevInstruc="<html><table border=0 width=600 height=250 align=center>"+
		 "<tr><td><h3><font size=5>Role Operations</font></h3></td>"+
		 "<td></td><td><h3><font size=6>Device</font></h3></td></tr>";
System.out.println("colorText: "+colorText.toString());
      Vector<String> DevListPerUser=pv.DevList.elementAt(j);
      Vector<String> RoleOpPerUser=pv.RoleOpList.elementAt(j);
      for(int i=0;i<DevListPerUser.size();i++)
      {
	    String DevRole=DevListPerUser.elementAt(i).toString();
	  	String RoleOp=RoleOpPerUser.elementAt(i).toString();
	  	String DevDesc=pv.trial.getDevDesc(DevRole);
	  	String RoleOpDesc=pv.trial.getOpDesc(RoleOp);
		roleOpDevInstruc=roleOpDevInstruc.concat("<tr><td><font size=6>"+(RoleOpDesc)+"</font></td>"+"<td></td>"+
					"<td><font size=6>"+DevDesc+"</font></td>"+"</tr>");
	  
      }
      roleOpDevInstruc=roleOpDevInstruc.concat("</table></html>");
  }
  
 
    
  void this_keyPressed(KeyEvent key) throws RemoteException,SQLException,InterruptedException
  {
	if(key.getKeyCode()==KeyEvent.VK_SPACE){
		KeyPressOperation();
	}
  }
  
  /**
   * With two players and mines, the frame opens on player 0, the first space shows player 1, the
   * second swaps in the mine panel, and the third sets the lock. Without mines, the second press
   * sets the lock.
   */
  void KeyPressOperation() throws RemoteException,SQLException,InterruptedException
{
	if(playernum<pv.users_Players.size()) drawConfig();
	else
	{  if(showmineinfo){
		showmineinfo=false;
		// Replacing the content pane drops the player table and footer; repaint asks Swing to
		// redraw the frame with the mine panel.
		setContentPane(jMineInfoPanel);
		repaint();
	    }
	    else {
		try {
		    // value is set inside the lock's monitor before notifyAll, so a thread waiting on the
		    // lock sees true when it wakes and checks again.
		    synchronized (lock) {
			lock.value = true;
			lock.notifyAll();
		    }
		}
		catch(Exception et){
			et.printStackTrace();
		}
	    }
	}

}
    
  /**
   * Reuses the labels already on screen, rewriting the subtitle and the instruction table for
   * player playernum and then advancing the index. KeyPressOperation calls it only while playernum
   * is below the player count.
   */
  void drawConfig() throws RemoteException,SQLException
{
	    /// Change Layout of panel
	    jMineInfoPanel.setLayout(null);  
	    jMineInfoPanel.setSize(pv.WIDTH,pv.HEIGHT);
	    jMineInfoPanel.setBackground(colorBackground);
	    
	    jSubTitleLabel.setFont(new java.awt.Font("Arial", Font.PLAIN,30));
	    jSubTitleLabel.setText("Player: "+pv.users_Players.elementAt(playernum).getId());    
			      
            parseRoleDev(playernum);playernum++;
	    
	    jInstrucLabel.setFont(new java.awt.Font("Arial", Font.PLAIN,32));
	    jInstrucLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    jInstrucLabel.setText(roleOpDevInstruc); 
}
	    
  void drawInstructions(String instrucName) throws RemoteException,SQLException,InterruptedException
  {	
	InstructionDemo idemo = new InstructionDemo(this,colorBackground,colorText);
	idemo.initDemo(instrucName);
	idemo.startDemo();
  }


  void this_keyReleased(KeyEvent e) 
  { 
  } 


  void this_keyTyped(KeyEvent e) 
  { 
  } 
  
 
  /**
   * Mine panel layout with a narrower 500 pixel area and a 32 point list. It also adds the shared
   * jFooterLabel, which takes that label out of the frame's content pane, because a Swing
   * component has only one parent.
   */
  private void InitMinesold()
  {
    /// Change Layout of panel
    jMineInfoPanel.setLayout(null);  
    jMineInfoPanel.setSize(pv.WIDTH, pv.HEIGHT);
    jMineInfoPanel.setBackground(colorBackground);
    jMineInfoHeaderLabel.setBounds(new Rectangle((pv.WIDTH-Width)/2+75,(pv.HEIGHT-Height)/2+150,500,50));
    jMineInfoHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
    jMineInfoHeaderLabel.setFont(new java.awt.Font("Times New Roman", Font.PLAIN, 24));
	jMineInfoHeaderLabel.setText("The FOE Mines are - ");
	jMineInfoHeaderLabel.setForeground(colorText);
    jMineInfoLabel.setBounds(new Rectangle((pv.WIDTH-Width)/2+75,(pv.HEIGHT-Height)/2+200,500,100));
    jMineInfoLabel.setVerticalAlignment(SwingConstants.CENTER); jMineInfoLabel.setHorizontalAlignment(SwingConstants.CENTER);
    jMineInfoLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 32));
    jMineInfoLabel.setText(strFoeMenu);jMineInfoLabel.setForeground(colorText);
    jMineInfoFooterLabel.setBounds(new Rectangle((pv.WIDTH-Width)/2+75,(pv.HEIGHT-Height)/2+300,500,50));
    jMineInfoFooterLabel.setHorizontalAlignment(SwingConstants.CENTER);
    jMineInfoFooterLabel.setFont(new java.awt.Font("Times New Roman", Font.PLAIN, 24));
    jMineInfoFooterLabel.setText("Try to memorize them before proceeding");
    jMineInfoFooterLabel.setForeground(colorText);
    jFooterLabel.setBounds(new Rectangle((pv.WIDTH-Width)/2+75,(pv.HEIGHT-Height)/2+420,500,25));
    jFooterLabel.setHorizontalAlignment(SwingConstants.CENTER);jFooterLabel.setFont(new java.awt.Font("Times New Roman", Font.PLAIN, 24));
	jFooterLabel.setForeground(colorText);
    jFooterLabel.setText("Press any key to continue...");
    
	jMineInfoPanel.add(jMineInfoHeaderLabel);
    jMineInfoPanel.add(jMineInfoLabel);    jMineInfoPanel.add(jMineInfoFooterLabel);    jMineInfoPanel.add(jFooterLabel);
  }
  
  /**
   * Lays out the mine panel once, before it is shown. The foe list uses 60 point bold text in a
   * 600 pixel area at x=(WIDTH-650)/2+30, which is 217 on a 1024 pixel screen. A separate continue
   * label is used so that jFooterLabel stays on the player screen.
   */
  private void InitMines()
  {
    /// Change Layout of panel
    jMineInfoPanel.setLayout(null);
    jMineInfoPanel.setSize(pv.WIDTH, pv.HEIGHT);
    jMineInfoPanel.setBackground(colorBackground);
    jMineInfoHeaderLabel.setBounds(new Rectangle((pv.WIDTH-Width)/2+75,(pv.HEIGHT-Height)/2+150,500,50));
    jMineInfoHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
    jMineInfoHeaderLabel.setFont(new java.awt.Font("Times New Roman", Font.PLAIN, 24));
    jMineInfoHeaderLabel.setText("The FOE Mines are - ");
    jMineInfoHeaderLabel.setForeground(colorText);

    jMineInfoLabel.setBounds(new Rectangle((pv.WIDTH-Width)/2+30,(pv.HEIGHT-Height)/2+200,600,100));
    jMineInfoLabel.setVerticalAlignment(SwingConstants.CENTER); jMineInfoLabel.setHorizontalAlignment(SwingConstants.CENTER);
    jMineInfoLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 60));
    jMineInfoLabel.setText(strFoeMenu);jMineInfoLabel.setForeground(colorText);
    jMineInfoFooterLabel.setBounds(new Rectangle((pv.WIDTH-Width)/2+30,(pv.HEIGHT-Height)/2+300,600,50));
    jMineInfoFooterLabel.setHorizontalAlignment(SwingConstants.CENTER);
    jMineInfoFooterLabel.setFont(new java.awt.Font("Times New Roman", Font.PLAIN, 24));
    jMineInfoFooterLabel.setText("Try to memorize them before proceeding");
    jMineInfoFooterLabel.setForeground(colorText);
    JLabel jMineContinueLabel = new JLabel();
    jMineContinueLabel.setBounds(new Rectangle((pv.WIDTH-Width)/2+75,(pv.HEIGHT-Height)/2+420,500,20));
    jMineContinueLabel.setHorizontalAlignment(SwingConstants.CENTER);
    jMineContinueLabel.setFont(new java.awt.Font("Times New Roman", Font.PLAIN, 24));
    jMineContinueLabel.setForeground(colorText);
    jMineContinueLabel.setText("Press any key to continue...");

    jMineInfoPanel.add(jMineInfoHeaderLabel);jMineInfoPanel.add(jMineInfoLabel);    jMineInfoPanel.add(jMineInfoFooterLabel);    jMineInfoPanel.add(jMineContinueLabel);
  }

}
