package joystick;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class JoystickTestTest {

	/** Ends the endless loop of JoystickTest.main at its first line. */
	static class FirstLine extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}

	@Test
	public void printsThePositionAndButtons() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(bytes) {
			@Override
			public void println(String x) {
				super.println(x);
				throw new FirstLine();
			}
		});
		try {
			JoystickTest.main(new String[0]);
		} catch (FirstLine e) {
		} finally {
			System.setOut(out);
		}
		// The stand-in's stick is centred with no button pressed.
		assertEquals("(x,y) = 0.0, 0.0,0" + System.lineSeparator(), bytes.toString());
	}
}
