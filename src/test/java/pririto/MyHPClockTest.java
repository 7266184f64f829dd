package pririto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MyHPClockTest {

	@Test
	public void clockCountsSecondsFromItsStartAndMilliseconds() throws InterruptedException {
		long before = System.nanoTime();
		MyHPClock clock = new MyHPClock(1);
		clock.setPeriod();
		double t0 = clock.getMyTime();
		long ms0 = clock.getMsTime();
		long n0 = System.nanoTime();
		Thread.sleep(200);
		double t1 = clock.getHPTime();
		long ms1 = clock.getMsTime();
		long n1 = System.nanoTime();
		clock.unsetPeriod();
		// Seconds since construction: near zero at first, then the slept time.
		assertTrue(t0 >= 0 && t0 <= (n0 - before) / 1e9);
		assertEquals((n1 - n0) / 1e9, t1 - t0, 0.02);
		assertEquals((n1 - n0) / 1e6, ms1 - ms0, 20);
		// One tick is a nanosecond: 2^63 ns is about 292 years.
		assertEquals(1e-9, clock.getClockInfo().res, 1e-15);
		assertEquals(292.47, clock.getClockInfo().wrap, 0.01);
	}
}
