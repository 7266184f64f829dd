package pvm;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
 * This is a table of AudioClips. Each clip is installed
 * by calling loadSound() , which reads the audio file 
 */

class SoundList extends Hashtable<String,AudioClip>
{
	private static final long serialVersionUID = 1L;
	
	/** URL of the base (root directory) */
	URL baseURL;
	
	/** total number of sound clips */
	static int numSounds = 6;
	
	/**
	 * The constructor reads all the sound files relative to the base URL and loads them
	 * @param baseURL
	 */
	public SoundList(URL baseURL) throws MalformedURLException 
	{
		// The initial capacity equals the six clips loaded below.
		super(numSounds);
	    this.baseURL = baseURL;
	    loadSound("ExpShip.au");
	    loadSound("ExpFort.au");
	    loadSound("Collision.au");
	    loadSound("ShellFired.au");
	    loadSound("MissileFired.au");
	    loadSound("VulnerZeroed.au");
	    
	 }
	
	/**
	 * Load a sound from a relative URL
	 * @param relativeURL of the sound file. For car.au, relativeURL = "car.au"
	 */
	public void loadSound(String relativeURL) throws MalformedURLException 
    {
       // A relative name replaces everything after the last slash of baseURL, so baseURL must end
       // in '/' for the file to be found inside that directory.
       URL completeURL = new URL(baseURL, relativeURL);
       AudioClip clip = Applet.newAudioClip(completeURL);
       if (clip == null) 
       {
       	System.out.println("could not find sound file ");
       }
       // The key is the file name without its last ".au", so "ExpShip.au" is stored as "ExpShip".
       // A name with no ".au" gives lastIndexOf -1, and substring throws
       // StringIndexOutOfBoundsException.
       String soundName = new String(relativeURL.substring(0, relativeURL.lastIndexOf( ".au") ));
       this.put(soundName,clip);
	}

	/**
	 *  return a sound Clip corresponding to its name
	 * @param String soundName
	 * @return AudioClip
	 */
	public AudioClip getClip(String soundName)
	{
		// Returns null for any name that was never loaded.
		return this.get(soundName);
	}
	   
}
