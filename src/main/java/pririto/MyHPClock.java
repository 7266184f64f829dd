/*
 * Wraps a native high-resolution tick counter loaded from the FastTimer library, turning tick
 * counts into seconds elapsed since the clock was constructed. The tick frequency and the start
 * tick are read once in the constructor and reused by every time reading.
 */
package pririto;

import java.io.File;
import java.util.StringTokenizer;

public class MyHPClock {
	public class ClockInfo {	
		public double res;
		public	double wrap;
	}
	double count;
	long initTime;
	ClockInfo clockInfo;
	int res;
	
	
	
	
	static 
	{
		try {
			System.out.println("loading FastTimer.dll");
			System.loadLibrary("FastTimer");
		}
		catch (Exception e) {
			System.out.println("MyHPClock::Static Initialization::"+e);
			e.printStackTrace();
		}
	}									
	public MyHPClock(int res)
	{
		this.res = res;
		clockInfo = new ClockInfo();
		count = PerformanceFreq();
		initTime = PerformanceTime();
		// count is ticks per second. res is seconds per tick, and wrap is how many 365-day years a
		// signed 64-bit counter lasts at that rate.
		clockInfo.res = 1.0 / count;
		clockInfo.wrap = Math.pow(2.0, 63.0)/(count * 3600.0 * 24.0 * 365.0);
	}
	public double getMyTime()
	{
		// Example: at 1,000,000 ticks per second, 2,500,000 ticks after construction gives 2.5
		// seconds.
		return (PerformanceTime()-initTime)/count;
	}
	public double getHPTime()
	{
		return  getMyTime();
	}
	public ClockInfo getClockInfo()
	{
		return clockInfo;
	}
	private native double PerformanceFreq();
	private native long PerformanceTime();
	public native void setPeriod();
	public native long getMsTime();
	public native void unsetPeriod();
	public static String _NAMING_OBJECT = "MyHPClock";
	public static String _NAMING_PACKAGE = "pririto";
	public static String _NAMING_LIBRARY = "FastTimer";
	public static String _NAMING_LIBRARY_PATH = "Default";

	public static  String GetPathName(java.lang.String strPackage)
	{
	String strReturn = new String();
	String strPath = new String();	
	File hFilePath;
	File hFile;
	String strLibPath = System.getProperty("java.class.path");
	// Splits the class path on ';' and returns the first entry's child directory named strPackage,
	// as "entry\child\", or null if none matches.
	StringTokenizer hTokens = new StringTokenizer(strLibPath, ";");
		while(hTokens.hasMoreElements())
		{
			strPath = hTokens.nextToken();
			hFilePath = new File(strPath);
			if(hFilePath.isDirectory())
			{
				String[] hStrArray = hFilePath.list();
				for(String element: hStrArray)
				{
					strReturn = strPath + "\\" + element + "\\";
					hFile = new File(strReturn);
					if(element.equals(strPackage) && (hFile.isDirectory()))
					{
						return strReturn;
					}
				}	
			}
		}		
		return null;
	}
	public static void main(String[] args)
	{
		MyHPClock clock = new MyHPClock(1);
	}
}
