/*
 * Runs the video tool in its own process on a sample file and checks its output and exit code, and
 * checks that the text window splits its text into one label per line.
 */
package pvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Label;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class VideoTest {

	@Test
	public void playsAFileToItsEnd() throws Exception {
		// In its own JVM from the player's folder, as a user starts it (main ends with Runtime.exit).
		File dir = new File("../pvm");
		// Records the names present before the run, so that afterwards only the log files the run
		// created are deleted.
		List<String> before = Arrays.asList(dir.list());
		File out = File.createTempFile("video", ".txt");
		// Starts a separate JVM with this test's class path and library path in ../pvm, so the
		// relative movie path resolves there; stderr is merged into the output file.
		Process video = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"),
				"-Djava.library.path=" + System.getProperty("java.library.path"),
				"pvm.Video", "SF_Video/blank.mov")
				.directory(dir).redirectErrorStream(true).redirectOutput(out).start();
		boolean exited;
		String text;
		try {
			exited = video.waitFor(60, TimeUnit.SECONDS);
		} finally {
			// Ends the process if it is still running, and waits for it before the output file is
			// read, so the text is complete.
			video.destroyForcibly().waitFor();
			text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
			out.delete();
			for (File f : dir.listFiles())
				if (f.getName().startsWith("pvm.Video.log") && !before.contains(f.getName())) f.delete();
		}
		assertTrue("did not exit:\n" + text, exited);
		assertTrue(text, text.contains("Input name - is a file")
				&& text.endsWith("Finished..." + System.lineSeparator()));
		assertEquals(0, video.exitValue());
	}

	@Test
	public void textWindowShowsEachLineOfItsText() {
		video_Window window = new video_Window(new Frame());
		window.setText("Watch the ship\nthen press Space");
		// Two lines give two components, the second label holding the text after the newline.
		assertEquals(2, window.getComponentCount());
		assertEquals("then press Space", ((Label) window.getComponent(1)).getText());
		window.dispose();
	}
}
