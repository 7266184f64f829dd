/*
 * Answers clock-offset requests from a TimerClient over RMI. A client first names itself through
 * synchronizationRequest, which stores its remote stub. When the client then calls called, the
 * server reads its own high-resolution clock and passes that reading straight back through the
 * stub.
 */
package cylerio;

import ccm.TrialInterface;

import pririto.MyHPClock;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import remoteregistry.RemoteRMIRegistry;

public class TimerServer extends UnicastRemoteObject implements
		TimerServerInt {
	private static final long serialVersionUID = 1L;

	private MyHPClock myHPClock;
	private TimerClientInt client;
	private double middle;
	private TrialInterface trial;

	public TimerServer(TrialInterface trial) throws RemoteException,
			MalformedURLException, NotBoundException, UnknownHostException {
		this.trial = trial;
		RemoteRMIRegistry.rebind(this);

		myHPClock = new MyHPClock(1);
		// The native setPeriod runs at construction here, whereas the client calls it only just
		// before measuring.
		myHPClock.setPeriod();
	}

	public static String getRegistryName(String trialRegistryName) {
		return trialRegistryName + ".dsts";
	}

	@Override
	public String getRegistryName() throws RemoteException,
			UnknownHostException {
		return getRegistryName(trial.getRegistryName());
	}

	public void synchronizationRequest(String clientName)
			throws MalformedURLException, RemoteException, NotBoundException,
			UnknownHostException {
		// Only one client is held, and a later request replaces the earlier stub. called relies on
		// this having run first.
		client = (TimerClientInt) RemoteRMIRegistry.lookup(clientName);
	}

	public void setPeriod() {
		myHPClock.setPeriod();
	}

	public void unsetPeriod() {
		myHPClock.unsetPeriod();
	}

	public double getTime() {
		return myHPClock.getMyTime();
	}

	public void called(double calltime) throws RemoteException {
		middle = getTime();
		client.called(middle);
	}
}
