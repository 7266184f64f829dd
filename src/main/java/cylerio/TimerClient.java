/*
 * Measures this machine's clock offset from a remote time server over RMI with one round trip. The
 * client exports itself, has the server look it up by name, then calls the server with its send
 * time. The server calls back called with its own clock reading, and the offset is kept in diff.
 */
package cylerio;

import pririto.MyHPClock;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import remoteregistry.RemoteRMIRegistry;

public class TimerClient extends UnicastRemoteObject implements TimerClientInt {
	private static final long serialVersionUID = 1L;
	/**
	 * Times in seconds: calltime and calledtime come from the local clock, middle comes from the
	 * server's clock, and diff is the offset between them.
	 */
	private double calltime, calledtime, middle, diff;
	private MyHPClock myHPClock;
	private String myMachine;

	static public String getRegistryName(String ipAddress) {
		return ipAddress + ".dstc";
	}

	public String getRegistryName() {
		return getRegistryName(myMachine);
	}

	public TimerClient(String mymachine) throws RemoteException,
			MalformedURLException, NotBoundException, UnknownHostException {
		myMachine = mymachine;

		RemoteRMIRegistry.rebind(this);

		// --- instantiate high resolution clock for measuring
		myHPClock = new MyHPClock(1);
	}

	public void setPeriod() {
		myHPClock.setPeriod();
	}

	public void unsetPeriod() {
		myHPClock.unsetPeriod();
	}

	public double netDelay() {
		return middle - calltime;
	}

	public double netbackDelay() {
		return calledtime - middle;
	}


	public double getGlobeTime() {
		return getTime() - diff();
	}
	public double getTime() {
		return myHPClock.getMyTime();
	}

	private void setdiff() {
		// Assumes the server read its clock halfway through the round trip. Example: calltime
		// 10.0, calledtime 10.4 and middle 5.2 give 10.2 - 5.2 = 5.0, so local time minus 5.0 is
		// server time.
		diff = (calledtime + calltime) / 2.0 - middle;
	}

	public double diff() {
		return diff;
	}

	public void call(TimerServerInt server) throws RemoteException {
		calltime = getTime();
		// The server calls back called before this remote call returns, so diff is already set
		// when call finishes.
		server.called(calltime);
	}

	public void called(double serverrev) {
		calledtime = getTime();
		middle = serverrev;
		setdiff();
	}

	public static void main(String[] args) {
		if (args.length != 2) {
			System.out.println("Usage: Client mymachine rmiserver");
			System.exit(-1);
		}
		String mymachine = args[0];
		String rmiserver = args[1];

		try {
			RemoteRMIRegistry.setup(rmiserver);
			TimerClient vClient = new TimerClient(mymachine);

			// -- demo
			System.out.print("Please input Time Server name: ");
			byte[] input = new byte[20];
			System.in.read(input);
			// Up to 20 bytes are read; trim strips the newline and the zero bytes left in the
			// unused tail.
			String tservername = new String(input);
			tservername = tservername.trim();
			System.out.println("read remote machine name: " + tservername);

			System.out.println("Trying to look up rmi://" + rmiserver + "/"
					+ tservername + "!!!!!!!!");

			TimerServerInt tserver = (TimerServerInt) RemoteRMIRegistry
					.lookup(tservername);
			System.out.println("Found rmi://" + rmiserver + "/" + tservername);

			vClient.setPeriod();

			// Must come before call, so the server holds this client's stub when it calls back.
			tserver.synchronizationRequest(vClient.getRegistryName());
			vClient.call(tserver);

			double timediff = vClient.diff();
			System.out
					.println("Time difference from the time server = "
							+ timediff);

			vClient.unsetPeriod();
			// The client is an exported RMI object, which would keep the program running.
			System.exit(0);

		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}
}
