package utilities;

import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.media.CannotRealizeException;
import javax.media.NoPlayerException;
import javax.swing.JOptionPane;

/**
 * This class acts as a place where all of the various exception handling can
 * be done for the program. Makes it easier to modify and change exception
 * handling without having to modify multiple classes.
 *
 *
 */
public class GUIExceptionHandler {
	
	/**
	 * Basic constructor
	 */
	public GUIExceptionHandler() {}
	
	/**
	 * Handles Remote Exceptions thrown by the RMI
	 * Prints a stack trace and brings up a JDialog containing human
	 * readable information about the error as a result.
	 * 
	 * @param obj
	 * 			Object generating the exception.
	 * @param e
	 * 			  	RemoteException thrown by the system.
	 */
	static public void handleRemoteExceptionCCM(Object obj, RemoteException e) {
		// Every handler logs the trace first, then shows the dialog. The dialog is modal and holds
		// the calling thread until dismissed, so the trace is written even while it stays open.
		logStackTrace(e);
		// obj must not be null, because its runtime class names the dialog title.
		errorDialog ("Error Message:"	+ obj.getClass().getName(),
				"Lost connection to remote central control module.");
	}
	
	/**
	 * Handles SQL Exceptions thrown by remote database accesses.
	 * Prints a stack trace and brings up a JDialog containing human
	 * readable information about the error as a result.
	 * 
	 * @param obj
	 * 			The object generating the exception.
	 * @param e
	 * 			SQLException thrown by the system.
	 */
	static public void handleSQLException(Object obj, SQLException e){
		// The dialog only shows a fixed message. The exception's own text appears in the log and
		// on standard error.
		logStackTrace(e);
		errorDialog ("Error Message:"	+ obj.getClass().getName(),
				"A problem with the database has occurred.");
	}
	
	/**
	 * Handles UnknownHost Exceptions (At the network level, indexes
	 * what hosts do not have a valid address).  Prints a stack trace
	 * and brings up a JDialog containing human readable information 
	 * about the error as a result.
	 * 
	 * @param obj
	 * 			The object generating the exception.
	 * @param e
	 * 			  	UnknownHostException thrown by the system.
	 */
	static public void handleUnknownHostException(Object obj, UnknownHostException e){
		logStackTrace(e);
		errorDialog ("Error Message:"	+ obj.getClass().getName(),
		"Thrown to indicate that the IP address of a host could not be determined.");
	
	}
	
	/**
	 * Handles ParceExceptions thrown by objects which are parsing data, such
	 *  as Dates.
	 * Prints a stack trace and brings up a JDialog containing human
	 * readable information about the error as a result.
	 * 
	 * @param obj
	 * 			The object generating the exception.
	 * @param e
	 * 			  	ParseException thrown by the system.
	 */
	static public void handleParceException(Object obj, ParseException e){
		logStackTrace(e);
		errorDialog ("Error Message:"	+ obj.getClass().getName(),
		"Signals that an error has been reached unexpectedly while parsing.");
	}
	
	/**
	 * 	Handles HeadlessException (When a system is missing a screen, keyboard,
	 *  mouse, etc) which is required by the system
	 * Prints a stack trace and brings up a JDialog containing human
	 * readable information about the error as a result.
	 * 
	 * @param obj
	 * 			The object generating the exception.
	 * @param e
	 * 			  	HeadlessException thrown by the system.
	 */
	static public void handleHeadlessException(Object obj, HeadlessException e){
		logStackTrace(e);
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		errorDialog ("Error Message:" + obj.getClass().getName(),
		"Thrown when code that is dependent on a keyboard, display, "
		+ "\nor mouse is called in an environment that does not support a " +
		"keyboard, display, or mouse.");
	}
	
	/**
	 * Handles IOExceptions thrown by objects, such as Stream objects, file 
	 * handling objects, etc.
	 * Prints a stack trace and brings up a JDialog containing human
	 * readable information about the error as a result.
	 * 
	 * @param obj
	 * 			The object generating the exception.
	 * @param e
	 * 			  	IOExceptions thrown by the system.
	 */
	static public void handleIOException(Object obj, IOException e){
		logStackTrace(e);
		errorDialog ("Error Message:" + obj.getClass().getName(),
		"File Input<or>output problem has occurred.");
	}

	/**
	 * Handles MalformedURLExceptions thrown by objects, such as 
	 * URL objects, etc.
	 * Prints a stack trace and brings up a JDialog containing human
	 * readable information about the error as a result.
	 *
	 * @param obj
	 * 			The object generating the exception.
	 * @param e
	 * 			  	MalformedURLException thrown by the system.
	 */
	static public void handleMalformedURLException (Object obj, MalformedURLException e){
		logStackTrace(e);
		errorDialog ("Error Message:" + obj.getClass().getName(),
		"Name is not an appropriately formatted URL.");
	}
	
	/**
	 * handles RMI exceptions where the object in question could
	 * not be found in the rmi registry.
	 * Prints a stack trace and brings up a JDialog containing human
	 * readable information about the error as a result.
	 * 
	 * @param e
	 * 			exception logged with its stack trace
	 */
	static public void handleNotBoundException(Object obj, NotBoundException e){
		logStackTrace(e);
		errorDialog ("Error Message:" + obj.getClass().getName(),
		"RMI object not found in registry.");
	}
	
	/**
	 * handles NoPlayerException exceptions where no media
	 * playing software can be started.
	 * Prints a stack trace and brings up a JDialog containing human
	 * readable information about the error as a result.
	 * 
	 * @param e
	 * 			exception logged with its stack trace
	 */
	static public void handleNoPlayerException(Object obj, NoPlayerException e){
		logStackTrace(e);
		errorDialog ("Error Message:" + obj.getClass().getName(),
		"?handleNoPlayerException?");
	}
	
	/**
	 * handles CannotRealizeException exceptions where a media
	 * player cannot be realized.
	 * Prints a stack trace and brings up a JDialog containing human
	 * readable information about the error as a result.
	 * 
	 * @param e
	 * 			exception logged with its stack trace
	 */
	static public void handleCannotRealizeException(Object obj, CannotRealizeException e){
		logStackTrace(e);
		errorDialog ("Error Message:" + obj.getClass().getName(),
		"?handleCannotRealizeException?");
	}
	
	/**
	 * handles InterruptedExceptions declared by the java runtime
	 * for stopping and restarting threads and for doing delays like
	 * "sleep" commands.
	 * Prints a stack trace and brings up a JDialog containing human
	 * readable information about the error as a result.
	 * 
	 * @param e
	 * 			exception logged with its stack trace
	 */
	static public void handleInterruptedException(Object obj, InterruptedException e){
		logStackTrace(e);
		errorDialog ("Error Message:" + obj.getClass().getName(),
		"Thrown when a thread is waiting, sleeping, or otherwise occupied," +
		" and the thread is interrupted," +
		"either before or during the activity.");
	}
	
	/**
	 * Handles general exceptions thrown by objects, for the 
	 * program intends object not covered by other exception handlers.
	 * Prints a stack trace and brings up a JDialog containing human
	 * readable information about the error as a result.
	 * 
	 * @param obj
	 * 			Object generating the exception.
	 * @param e
	 * 			  	Exceptions thrown by the system.
	 * @param descriptionInfo
	 *				The information which describes the problem which 
	 *				occurred, there is no default string included.
	 */
	static public void handleException(Object obj, Exception e, String descriptionInfo) {
		logStackTrace(e);
		// e.toString gives the exception class and message. descriptionInfo follows on its own
		// line and shows as "null" when null.
		errorDialog ("Error Message:"	+ obj.getClass().getName(),
				"General Exception.(" + e.toString() + ")\n" +	descriptionInfo);
	}
	
	
	/**************
	 * Private functions used as part of the handlers
	 **************/
	
	/**
	 * Brings up a JDialog containing error information.
	 * @param title
	 * 			Title of the error.
	 * @param message
	 * 			The error information.
	 */
	static private void errorDialog (String title, String message)
	{
		// The bare Container is in no window, so JOptionPane uses its shared owner frame and
		// centers the dialog on the screen.
		JOptionPane.showMessageDialog (
				new Container (),
				message,
				title,
				JOptionPane.ERROR_MESSAGE
		);
	}
	
	/**
	 * Prints a stack trace and writes it to the log.
	 * Formats the trace so that it reads more easily than the standard
	 * stack trace.
	 * @param e
	 *			The occurring exception.
	 */
	static private void logStackTrace (Exception e)
	{
		// Built by hand for the log: the exception's toString, then one frame per line, without
		// cause or suppressed exceptions.
		StackTraceElement[] stackElements = e.getStackTrace(); //the stack elements
		String stackTrace = "\n" + e.toString() + "\n";
		
		// Also goes to standard error in the usual format, including any cause.
		e.printStackTrace();
		
		for (StackTraceElement stackElement : stackElements)
		{
			stackTrace += stackElement.toString() + "\n";
		}
				
		// The first use of Log runs its static setup, which picks the log file name.
		Log.severe(stackTrace);
	}
	
	
	
}
