package cylerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import ccm.TrialInterface;

import remoteregistry.RemoteRMIRegistry;

public class TimerClientTest {

	@Test
	public void clientSynchronisesWithTheTrialsTimeServer() throws Exception {
		System.setProperty("java.security.policy", getClass().getResource("/all.policy").getPath());
		new RemoteRMIRegistry();
		RemoteRMIRegistry.setup("localhost");
		// The time server of a trial bound as "T1Trial", as SimulationEngine creates it.
		TrialInterface trial = (TrialInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { TrialInterface.class }, (proxy, method, args) -> "T1Trial");
		long start = System.nanoTime();
		new TimerServer(trial);

		// The tool in its own JVM, as a user starts it; it asks for the server's name on stdin.
		File dir = Files.createTempDirectory("timerclient").toFile();
		File log = new File(dir, "out.txt");
		Process client = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"),
				"-Djava.library.path=" + System.getProperty("java.library.path"),
				"cylerio.TimerClient", "t1client", "localhost")
				.directory(dir).redirectErrorStream(true).redirectOutput(log).start();
		boolean exited;
		String out;
		try (OutputStream in = client.getOutputStream()) {
			in.write("T1Trial.dsts\n".getBytes());
			in.flush();
			exited = client.waitFor(30, TimeUnit.SECONDS);
		} finally {
			client.destroyForcibly().waitFor();
			out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
			for (File f : dir.listFiles()) f.delete();
			dir.delete();
		}
		double elapsed = (System.nanoTime() - start) / 1e9;
		assertTrue("did not exit:\n" + out, exited);
		Matcher m = Pattern.compile("Time difference from the time server = (\\S+)").matcher(out);
		assertTrue(out, m.find());
		// The client's clock starts after the server's, so its offset is minus the time between
		// the two starts: negative and less than the whole run.
		double diff = Double.parseDouble(m.group(1));
		assertTrue(out, diff < 0 && diff > -elapsed);
		assertEquals(0, client.exitValue());
	}
}
