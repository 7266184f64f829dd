package pvm;

import java.applet.AudioClip;
import java.net.MalformedURLException;
import java.net.URL;

/** 
 * This class plays different sounds depending upon the keys pressed when the user is playing the game
 */

public class SoundPlayer  
{
	
	/** SoundList containing 6 sound clips */
	SoundList soundList;
	
	/** Points to current working directory where the sound files are located */
	URL codeBase;
	
	/** Set this to true to switch off the sound during the game */
	boolean muteSound = false;
	
	/**
	 * This constructor reads in all the sound files from the current directory
	 * and creates a SoundList object
	 */
	public SoundPlayer() throws MalformedURLException 
	{
		startLoadingSounds();	
	}
	
	/**
	 * Read the sound files from the current working directory and load them into soundList
	 *
	 */
	void startLoadingSounds() throws MalformedURLException 
	{
		// The trailing slash matters: if user.dir is /a/b, the base becomes file:/a/b/ and
		// "ExpShip.au" resolves to file:/a/b/ExpShip.au. Without the slash it would resolve to
		// file:/a/ExpShip.au.
		codeBase = new URL("file:"+System.getProperty("user.dir")+"/");
	    soundList = new SoundList(codeBase);
	}
	
	/** 
	 * Play the sound corresponding to the sound String given below
	 * @param soundName
	 */
	public void playSound(String soundName) 
	{
		// When muted, no lookup is done at all.
		if(muteSound) return;
		// soundName must be a loaded key, such as "ExpShip"; any other name gives null here.
		AudioClip aclip = soundList.getClip(soundName);
		aclip.play();
	}
	
	/**
	 * This will shut off/on all sounds
	 *@param mute
	 */ 
	public void muteSound(boolean mute) 
	{
		muteSound=mute;
	}
	
}
