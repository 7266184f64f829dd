package sf.loader;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

public class SimulationLoaderTest {

	@Test
	public void fileModePrintsTheObjects() throws IOException {
		// As SimulationLoader.main prints a file: the singletons and the collision checker have
		// no world to configure and are skipped; each object is built and set up.
		File conf = File.createTempFile("world", ".txt");
		conf.deleteOnExit();
		Files.write(conf.toPath(), ("(sf.data.SimulationConfigurer (SetDuration (int 1500)))\n(sf.object.SF_Collision)\n"
				+ "(sf.object.SF_Ship () (SetID (String Ship1)) (SetPosition (double 150) (double 240)))\n"
				+ "(sf.object.SF_Fortress () (SetID (String Fortress1)))\n").getBytes());
		SimulationLoader loader = new SimulationLoader(conf.getPath());
		assertEquals("Ship1\nFortress1\n", loader.toString());
		assertEquals(150, loader.GetObjectList().get(0).GetPosition().X(), 0);
	}
}
