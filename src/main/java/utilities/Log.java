package utilities;

import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class for saving a component's log messages in the working directory in
 * a file with the full classname of the components class and extension .log
 * 
 *
 */
public class Log {
	
	public static Logger log;

	
	static {
		//----- find main method class name -----
		
		//get stacktrace
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		
		//find main in stacktrace
		StackTraceElement main = stack[stack.length - 1];
		
		//get main class name of stackframe saved in main
		String mainClass = main.getClassName();
		
		//----- create and setup logger -----
		log = Logger.getLogger(mainClass);
		
		// The name comes from the bottom frame of whichever thread first uses Log. Only on the
		// main thread is that the class holding main. The file goes in the working directory, e.g.
		// app.Main.log.
		String file_path = mainClass + ".log";
		
		// Always create log file by default
		try {log.addHandler(new FileHandler(file_path));}
		catch(Exception e) {
			// Without the file handler, messages still reach the console through the root logger's
			// handler.
			System.out.println("Couldn't open file " + file_path + ".");
			e.printStackTrace();			
		}
	}
	
	/**
	 * Sets log level of the Java Logger.
	 * 
	 * @param level
	 * @throws SecurityException
	 */
	public static void setLevel(Level level) throws SecurityException {
		// A null level makes this logger take its parent's level.
		log.setLevel(level);
	}
	
	/**
	 * gets log level of Java Logger if used
	 * 
	 * @return log level
	 * @throws SecurityException
	 */
	public static Level getLevel() throws SecurityException {
		return log.getLevel();
	}
	
	/**
	 * Logs a severe message if logging is switched to some level
	 * 
	 * @param strInfo
	 */
	public static void severe( String strInfo) {
		log.severe(strInfo);
	}
	
	/**
	 * Logs a warning message if logging is switched to some level
	 * 
	 * @param strInfo
	 */
	public static void warning( String strInfo) {
		log.warning(strInfo);
	}
	
	/**
	 * Logs a info message if logging is switched to some level
	 * 
	 * @param strInfo
	 */
	public static void info( String strInfo) {
		log.info(strInfo);
	}
	
	/**
	 * Logs a config message if logging is switched to some level
	 * 
	 * @param strInfo
	 */
	public static void config( String strInfo) {
		log.config(strInfo);
	}
	
	/**
	 * Logs a stack trace if logging is switched to some level.
	 * Use this function only in exception handling functions.
	 * 
	 * @param strInfo the thrown exception
	 */
	public static void stackTrace(Throwable strInfo) {
		log.log(Level.SEVERE, "stackTrace:", strInfo);
	}
	
}
