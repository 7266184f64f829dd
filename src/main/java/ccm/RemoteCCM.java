/*
 * Starts the client window for the central control module. It reads the server host from
 * serverconf.txt, looks up the module through the RMI registry and falls back to localhost when
 * that lookup raises a RemoteException. It then opens a CCMFrame centred on the screen. main sends
 * each checked exception to the matching GUIExceptionHandler method.
 */
package ccm;

import ccm.gui.CCMFrame;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import remoteregistry.RemoteRMIRegistry;

import utilities.GUIExceptionHandler;

public class RemoteCCM {
		CentralControlModuleInterface ccmint;
		String CCMServerName;
	    CCMFrame frame;
	    //Construct the application
	    public RemoteCCM() throws MalformedURLException, RemoteException, NotBoundException, UnknownHostException, SQLException 
	    {
	    	CCMServerName = "";
	    	// The server name must be read before the lookup that uses it.
	    	getServerName();
	    	getCCMInt();
	        frame = new CCMFrame(ccmint);
	        //Validate frames that have preset sizes
	        //Pack frames that have useful preferred size info, e.g. from their layout
	        if (packFrame) {
	            frame.pack();
	        }
	        else {
	            frame.validate();
	        }
	        //Center the window
	        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	        Dimension frameSize = frame.getSize();
	        // Clamping to the screen keeps the centring offsets from going negative; e.g. a
	        // 1920x1080 screen and an 800x600 frame give location (560, 240).
	        if (frameSize.height > screenSize.height) {
	            frameSize.height = screenSize.height;
	        }
	        if (frameSize.width > screenSize.width) {
	            frameSize.width = screenSize.width;
	        }
	        frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
	        frame.setVisible(true);
	    }

	    private void getServerName() {
	    	CCMServerName = new String();
	    	FileReader fr = null;
	    	try {
	    		File in = new File("serverconf.txt");
	    		fr = new FileReader(in);
	    		BufferedReader br = new BufferedReader(fr);
	    		String line = new String();
	    		while ((line = br.readLine()) != null) {
	    			if (line.startsWith("CCM Server")) {
	    				// Keeps everything after the first colon without trimming, e.g. "CCM
	    				// Server:hostA" gives "hostA"; the last matching line wins. If the file
	    				// can't be read, the error is reported and the name stays empty.
	    				CCMServerName = line.substring(line.indexOf(":") + 1);
	    			}
	    		}
	    	} catch (IOException e) {GUIExceptionHandler.handleIOException(this, e);}
	    	finally {
	    		if (fr != null) {
	    			try { fr.close(); } catch (IOException e) {}
	    		}
	    	}
	    }
	    
	    private void getCCMInt() throws MalformedURLException, NotBoundException, RemoteException, UnknownHostException {
	    	System.out.println("looking up CCM server by rmi://" + CCMServerName + "/CCM");
			try {
				// Only a RemoteException triggers the localhost retry; other lookup failures go
				// straight to the caller.
				RemoteRMIRegistry.setup(CCMServerName);
				ccmint = (CentralControlModuleInterface)RemoteRMIRegistry.lookup(CCM.getRegistryNameImpl());
			} catch (RemoteException e) {
		    	System.out.println("Can't find CCMServer at IP Address: " + CCMServerName + " (defined in serverconf.txt) trying to connect to CCMServer on localhost instead." );
		    	RemoteRMIRegistry.setup("localhost");
		    	ccmint = (CentralControlModuleInterface)RemoteRMIRegistry.lookup(CCM.getRegistryNameImpl());
			}
	        
	    	
	    }
	    /**
	     * Being false, the constructor validates the frame instead of packing it, so CCMFrame
	     * keeps its own size.
	     */
	    private final boolean packFrame = false;
	    //Main method
	    public static void main(String[] args) {
	    try {
	        new RemoteCCM();
	        }
	        catch (MalformedURLException e) {
	            GUIExceptionHandler.handleMalformedURLException(new Object(), e);
	        } catch (RemoteException e) {
	     	        GUIExceptionHandler.handleRemoteExceptionCCM(new Object(), e);
	        } catch (NotBoundException e) {
	        	GUIExceptionHandler.handleNotBoundException(new Object(), e);
	        } catch (UnknownHostException e) {
				GUIExceptionHandler.handleUnknownHostException(new Object(), e);
			} catch (SQLException e) {
				GUIExceptionHandler.handleSQLException(new Object(), e);
			}
	    }
}
