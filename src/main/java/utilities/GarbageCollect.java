package utilities;

// Calls the garbage collector repeatedly until it frees
// no more memory, then runs finalization.

public class GarbageCollect
{

	static Runtime rt;

	public static synchronized void collectGarbage()
	{

		rt = Runtime.getRuntime();

		long isFree = rt.freeMemory();
		long wasFree;

		int _max = 6;

		int i = 0;

		System.out.println("free memory before gc = " + isFree);
		// Repeats while a pass frees more memory, for at most 6 passes. gc is only a request, so
		// one pass may free nothing.
		do
		{
			wasFree = isFree;
			rt.gc();
			isFree = rt.freeMemory();
			i++;

		} while (isFree > wasFree && i < _max);

		rt.runFinalization();

		System.out.println("free memory after gc = " + isFree);

	}
} // end of GarbageCollect
