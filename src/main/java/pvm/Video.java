/*
 * Shows a full-screen, undecorated window that plays one media file with a JMF Player and keeps it
 * on screen until the media ends. Meanwhile it logs key presses and joystick readings to an
 * optional simulation engine. openVideo must run before start: it picks a file, or a random "mpeg"
 * file from a folder, builds a realized player and attaches a MediaEventHandler bound to the
 * caller's BooleanLock. start plays the media, shows the window and blocks in MonitorJoystick.
 * That method polls the lock once per cycleDuration until the handler sets it at end of media,
 * then hides the window. main plays a single file, or every file in a folder tree one after
 * another.
 */
package pvm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Random;
import java.util.Vector;

import javax.media.CannotRealizeException;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.swing.JFrame;
import javax.swing.JPanel;

import sf.engine.SimulationEngineInterface;

import utilities.GUIExceptionHandler;
import utilities.Log;

/**
 * Plays the video according to the user's  preferences,
 * prompt the user, and wait for input either from the keyboard or from the joystick   
 */
public class Video extends JFrame implements VideoInterface 
{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Set by openVideo and shared with the MediaEventHandler, which writes it at end of media, and
	 * with MonitorJoystick, which reads it; both do so while holding its monitor.
	 */
	private BooleanLock lock;
	private final JPanel	mediaPanel = new JPanel();
	private Player          mediaPlayer; 
	SimulationEngineInterface	hSimEng;
	Joystick 					hJoystick = null;
	/**
	 * Milliseconds between polls in MonitorJoystick; 48 unless the engine supplies its own value.
	 */
	long 						cycleDuration = 48;

    /**
     * Kept so the next openVideo can detach it from the old player before closing that player.
     */
    private ControllerListener 	controllerListener = null;
	/**
	 * Kept so the next openVideo can take it out of mediaPanel before adding the new one.
	 */
	private Component 			videoComponent = null;
    	    
 	//-------------------------------------------------------------------------
	//	Video()
	//-------------------------------------------------------------------------
	public Video( final int screenWidth, final int screenHeight) throws NoPlayerException, CannotRealizeException, IOException 
	{
		super();
		
		// The window starts behind other windows and not on top; start raises it only once
		// playback begins.
		this.toBack();
		this.setAlwaysOnTop(false);
		this.setBackground(Color.black);
	    Dimension dim = new Dimension(screenWidth, screenHeight);
	    this.setSize(dim);
	    
		this.setTitle("Video");
		// Closing this window ends the whole JVM, not just the video.
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		// Must come before the frame becomes displayable; Swing refuses to change decoration after
		// that.
		this.setUndecorated(true);
		
		//------------------ Cursor
		final Toolkit toolKit = Toolkit.getDefaultToolkit();
	    // Loaded from "cursor.gif" in the working directory; the cursor's hot spot is at (1,1).
	    final Image imgCursor = toolKit.getImage( "cursor.gif");

		this.setCursor(toolKit.createCustomCursor(imgCursor,new Point(1,1), "cursor"));

		mediaPanel.setLayout(new BorderLayout());
		this.add(mediaPanel);
		
		 // Key events reach the window only while it has focus; a RemoteException from logging is
		 // handed to GUIExceptionHandler. Inside the adapter, "this" is the KeyAdapter instance,
		 // so that is what the handler receives.
		 this.addKeyListener(new KeyAdapter() 
		 {
	            public void keyPressed( KeyEvent e) 
	            {
	            	try 
	                {
						this_keyPressed(e);
					}
	            	catch (RemoteException e1) 
	            	{
						GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
					} 
	            }
	            public void keyReleased( KeyEvent e) 
	            {
	            	this_keyReleased(e);
	            }
	            public void keyTyped( KeyEvent e) 
	            {
	            	this_keyTyped(e);
	            }
	        });
		 // Created once per window and read on every poll in MonitorJoystick.
		 hJoystick = new Joystick(0); 
 	}
	/*************************************************************************************************
	 *	MediaEventHandler - releases the lock when the media ends
	 *************************************************************************************************/
	private class MediaEventHandler implements ControllerListener 
	{
		/**
		 * The same lock that openVideo stored in Video.lock.
		 */
		private BooleanLock lock;
	    public MediaEventHandler(final BooleanLock lock) 
	    {
	        this.lock = lock;
	    }

	    public void controllerUpdate(final ControllerEvent event) 
	    {
	        // Every other controller event is ignored, so only the end of the media releases the
	        // wait.
	        if (event instanceof EndOfMediaEvent) {
	            try {
	                // Setting the flag and calling notifyAll under the monitor wakes any thread in
	                // waitForUnlock; MonitorJoystick does not wait and sees the flag on its next
	                // poll instead.
	                synchronized (lock) {
	                    lock.value = true;
	                    lock.notifyAll();
	                }
	            } catch (final Exception et) {
	                et.printStackTrace();
	            }
	        }
	    }
	} 
	
    //===================================================================
    //	setSimulationEngineInterface(SimulationEngineInterface)
    //===================================================================
	void setSimulationEngineInterface(final SimulationEngineInterface simulationEngine) throws RemoteException
	{
		// hSimEng is assigned before the remote call, so if GetCycleDuration throws, the engine is
		// kept but cycleDuration keeps its old value. A null engine resets the value to 48.
		this.hSimEng = simulationEngine;
		if (hSimEng != null) 
			cycleDuration = hSimEng.GetCycleDuration();
		else 
			cycleDuration = 48;
		
	}
 
	// ==========================================================
	// openVideo()
	// ==========================================================
	void openVideo(final String videoFileName, final BooleanLock frameLock) throws NoPlayerException, CannotRealizeException, IOException 
	{   
		// Stored first, so this call's handler and the next start work on this lock.
		lock = frameLock;

		// Stays empty when the input is neither a usable file nor a folder with matching files.
		String strFileName = new String();
	     
		// ==========================================================
		// Evaluate Input
		// ==========================================================
		final File f1 = new File(videoFileName);
		
		// For a folder, only regular files directly inside it whose names end in "mpeg" count.
		// Subfolders are not searched, and the match is case-sensitive, so ".MPEG" or ".mpg" files
		// are skipped.
		if (f1.isDirectory()) 
		{
			Log.info("Video::  Input name - is a folder");
			final Vector<String> strFiles = new Vector<String>();
			final File[] strFilesDirs = f1.listFiles();
			
			// Find files
			for (int i = 0; i < strFilesDirs.length; i++) 
			{
				if ( (!strFilesDirs[i].isDirectory()) && (strFilesDirs[i].isFile()))
				{	
		            final String strName = strFilesDirs[i].toString();
			        if (  strName.endsWith("mpeg"))
				        strFiles.add(strFilesDirs[i].toString());
				}	        
			}
			
			// If there are more than one file randomize the filename to be shown  
			if (strFiles.isEmpty()) 
			{
				Log.warning("Video:: No files inside folder name:" + f1.toString());
			}
			else 
			{
				final int n = strFiles.size();
				final Random generator = new Random();
				// nextInt(n) returns 0 to n-1 with equal chance; with 3 matching files the index
				// is 0, 1 or 2.
				final int randomIndex = generator.nextInt(n);
				Log.info("Video::  randomIndex" + randomIndex);
				strFileName = strFiles.elementAt(randomIndex);
				Log.info("Video::  FileName:" + strFileName);
				}
		} // if (f1.isDirectory()) 
		else if (f1.isFile()) 
		{
			Log.info("Video::  Input name - is a file");
			strFileName = f1.toString();
		} 
		else 
		{
			// In this case strFileName stays empty.
			Log.warning("Video::  Invalid Input name - niether a file nor a folder");
		}
		Log.info("Video::  strFileName: " + strFileName);
		// ============================================================================
		this.setTitle("Video:" + strFileName);
		
		URL mediaURL = null;

		try {
			// Builds a "file" URL from the path exactly as given, with an empty host, so a
			// relative path stays relative to the working directory.
			mediaURL = new URL("file", "", strFileName);
	       } catch (final MalformedURLException malformedURLException) {
		       System.err.println("Could not create URL for the file");
	       }
		
		// ----------------------------------
		// Remove any previous video component
		// ----------------------------------
		 if ( videoComponent != null )
			 mediaPanel.remove(videoComponent);
		 
	       // Associate the URL with a valid media player
	     if ( mediaPlayer != null )
	     {
	    	 if ( controllerListener != null)
	    		 mediaPlayer.removeControllerListener(controllerListener);
	    	 mediaPlayer.close();
	     }
	     // Blocks until the player is realized; it throws NoPlayerException or
	     // CannotRealizeException when the media cannot be handled.
	     mediaPlayer = Manager.createRealizedPlayer(mediaURL);
	       videoComponent = mediaPlayer.getVisualComponent();
	       mediaPanel.add(videoComponent,BorderLayout.CENTER);

	       // Remove previous Controller Listener
	       if ( controllerListener != null)
	    	   mediaPlayer.removeControllerListener(controllerListener);

	       // Add new controller event listener
	       controllerListener = new MediaEventHandler(lock); 
	       // Each openVideo attaches a fresh handler bound to the lock given in this call.
	       mediaPlayer.addControllerListener(controllerListener);
 	}
	 //-------------------------------------------------------------------------
	 //	this_keyTyped()
	 //-------------------------------------------------------------------------
 	void this_keyTyped(final KeyEvent kev) 
 	{
 	}
 	//-------------------------------------------------------------------------
 	//	this_keyReleased()
 	//-------------------------------------------------------------------------
 	void this_keyReleased(final KeyEvent kev) 
 	{
 	}
	
 	/**
 	 * getKeyText gives a readable name; for example, pressing A logs "VIDEO_keyPressed: A KEY:a
 	 * Code:65". Nothing is logged without an engine.
 	 */
 	void this_keyPressed(final KeyEvent key) throws RemoteException 
 	{
		final String str = KeyEvent.getKeyText(key.getKeyCode() );
		
		if (hSimEng != null) 
			hSimEng.addToLogger_Event("VIDEO_keyPressed: " + str + " KEY:" + key.getKeyChar() +" Code:" + key.getKeyCode());
	}
 	

 	// ==========================================================
	// start()
	// ==========================================================
	public void start() throws RemoteException, InterruptedException 
	{
		// Needs a player from openVideo; without one, mediaPlayer is null here.
		mediaPlayer.start(); // display the video
		// Sleeps for 2 milliseconds.
		Thread.sleep(2); // Give a chance to other threads
		// show the video
		setVisible(true);
		// The window stays on top only while the video plays; MonitorJoystick turns this off
		// again.
		setAlwaysOnTop(true);
		// Returns only after the lock shows end of media, so the calling thread is held for the
		// whole video.
		MonitorJoystick(); // Wait for the player to signal the end of the video
	}
      // ========================================================
	// setVisible()
      // =======================================================
	public void setVisible(final Boolean visible) throws RemoteException 
	{
		// The primitive boolean argument selects the inherited setVisible(boolean), not this method.
		setVisible(visible.booleanValue());
		
	}

   /**
    * Polls the lock once per cycle and logs joystick X, Y and buttons on each pass, about 20
    * samples a second at 48 ms. After it sees the flag set, it hides the window but still logs and
    * sleeps one more cycle before returning. The flag is never reset here, so a lock that is
    * already true ends the loop after a single pass.
    */
   public void MonitorJoystick() throws RemoteException 
   {
	  if (hSimEng != null) 
		  hSimEng.addToLogger_Info("Video::MonitorJoystick()");
		// ..............................................................
		// Wait for the player to signal the Event 
		// ..............................................................
		boolean bLock = true;
		while (bLock) 
		{
	        synchronized (lock) 
	        {
	            // The flag is read while holding the monitor the handler writes under, so the
	            // write is seen.
	            if (lock.value) 
	            {
	            	setAlwaysOnTop(false);
	            	setVisible(false);
	            	bLock = false;
	            }
	        }	
			if (hSimEng != null) 
				hSimEng.addToLogger_Event("VIDEO_Joystick: X: " + hJoystick.getXPos() + ": Y: " + hJoystick.getYPos() +" : Button: " + hJoystick.getButtons() );
			
			try 
			{
				// An interrupt is passed to GUIExceptionHandler and the loop goes on polling.
				Thread.sleep(cycleDuration);
			}
			catch (InterruptedException e) 
			{
				GUIExceptionHandler.handleInterruptedException(this,e);
			}
		}
   }	    
    /*************************************************************************************************
	 *  waitForUnlock()
	 *************************************************************************************************/
	private static void waitForUnlock(final BooleanLock booleanLock) 
	{
		// Waits on the lock until its flag is true; the while loop re-checks the flag after every
		// wake-up, including spurious ones.
		synchronized (booleanLock) {
			while (!booleanLock.value) {
				try {
					booleanLock.wait();
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/******************************************************************************************
	 * directory()
	 ******************************************************************************************/
	private static void directory(final File f2)  throws NoPlayerException, CannotRealizeException, IOException, InterruptedException 
	{
		// Walks the folder tree depth-first. Each subfolder is entered recursively, and each
		// regular file of any extension is played to its end through doFile before the next entry.
		// The order is whatever listFiles returns.
		Log.info("Video::  Input name - is a folder");
		final Vector<String> strFiles = new Vector<String>();
		final File[] strFilesDirs = f2.listFiles();
		for (int i = 0; i < strFilesDirs.length; i++) 
		{
			if (strFilesDirs[i].isDirectory()) 
			{
				System.out.println("Directory: " + strFilesDirs[i]  );
				directory(strFilesDirs[i]);
			} 
			else 
				if (strFilesDirs[i].isFile()) 
				{
					System.out.println("File: " + strFilesDirs[i] + " (" + strFilesDirs[i].length() + ")");
					strFiles.add(strFilesDirs[i].toString());
					doFile(strFilesDirs[i].toString());
				}
        }     
				
	}

 	 /******************************************************************************************
	 * doFile()
	 ******************************************************************************************/
	private static void doFile(final String str) throws NoPlayerException, CannotRealizeException, IOException, InterruptedException 
	{
		// Each file gets a new window sized to the screen and a new unset BooleanLock, so one
		// video's end cannot release another's wait.
		final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		final Video video = new Video(screen.width, screen.height);
		video.openVideo(str, new BooleanLock(false));
		// Blocks until the media ends; only then are the player closed and the window disposed.
		video.start(); // returns when the video has ended
		video.mediaPlayer.close();
		video.dispose();
	}
	// ---------------------------------------
	// main()
	// ---------------------------------------
	public static void main (final String[] args) throws NoPlayerException, CannotRealizeException, IOException, InterruptedException 
	{  
		// With no argument or an empty first argument, the path "SF_Video" is used.
		String strFileName = new String();

		// With no argument or an empty first argument, the default folder SF_Video in the working directory is used.
		if (args.length > 0) 
		{
			if (args[0].length() > 0) 
			{
				strFileName = args[0];
			}
			else 
			{
				strFileName = "SF_Video";
			}
		}
		
		else 
			strFileName = "SF_Video"; 
		
		// A folder plays its whole tree; anything else goes to doFile, where openVideo logs a
		// warning if the path is not a file.
		final File f1 = new File(strFileName);
		if (f1.isDirectory()) 
			directory (f1);
		else 
			doFile (f1.toString());
		
		System.out.println("Finished...");
		// Ends the JVM explicitly, because live AWT threads would otherwise keep it running after
		// the last video.
		Runtime.getRuntime().exit(0);
		
	}

}
