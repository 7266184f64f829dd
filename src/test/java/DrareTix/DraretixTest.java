/*
 * Checks that the native clock service reports being in sync with zero offset after
 * initialisation, and that its text timestamp agrees with the JVM clock to within one second.
 */
package DrareTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class DraretixTest {

	@Test
	public void clockIsInSyncAndTellsTheTime() throws Exception {
		// As JDraretix and RCClodkKit start: load the library, initialise, then poll.
		System.loadLibrary("TimeService");
		draretix.ckInitialize();
		assertTrue(draretix.ckInSync());
		assertEquals(0, draretix.ckOffset());
		long now = System.currentTimeMillis();
		String stamp = draretix.ckTimeAsString();
		// The pattern below has 10 + 1 + 12 = 23 characters; the stamp itself is the failure
		// message.
		assertEquals(stamp, 23, stamp.length());
		// Parsed in the default time zone, so the native stamp must be local time to match
		// currentTimeMillis.
		long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(stamp).getTime();
		assertEquals(now, time, 1000);
	}
}
