/*
 * Records tap events per user name and writes them to the engine's logger. Three parallel Vectors
 * share one index per user: m_vUsers holds the name, m_vTimes holds that user's distinct tap
 * times, and m_vCounts holds how often each of those times was tapped. RecordTap first tries to
 * add the tap to a known user and otherwise creates the user. RecordTap and ConvertToString are
 * synchronized on the tapper, so remote taps cannot interleave with an update or a dump.
 */
package sf.object;

import java.rmi.RemoteException;
import java.util.Vector;

import sf.data.SimulationLogger;
import sf.engine.SimulationEngine;

public class SF_Tapper extends SF_Object implements SF_TapperInt
{
	private static final long serialVersionUID = 1;

	/**
	 * These three vectors must grow together. An index into m_vUsers selects the matching entries
	 * in m_vTimes and m_vCounts.
	 */
	private Vector <String> m_vUsers;
	private Vector <Vector<Double> > m_vTimes;
	private Vector <Vector<Integer> > m_vCounts;
	
	public SF_Tapper (SimulationEngine hWorld) throws RemoteException
	{
		super (hWorld);
	}

	protected void Init ()
	{
		super.Init ();
		m_vUsers = new Vector <String> ();
		m_vTimes = new Vector <Vector<Double> > ();
		m_vCounts = new Vector < Vector<Integer> > ();
	}

	public boolean RemoteRecordTap (String strUserName, double dTime) throws RemoteException
	{
		return RecordTap (strUserName, dTime);
	}

	public synchronized boolean RecordTap (String strUserName, double dTime)
	{
		// AddTime returns false only for an unknown user, and AddUser then records that first tap,
		// so this method returns true in both cases.
		if (AddTime (strUserName, dTime) == false)
			return AddUser (strUserName, dTime);
		return true;
	}

	private boolean AddTime (String strUserName, double dTime)
	{
		// EXIT IF NO USER EXISTS
		int nUserIndex = m_vUsers.indexOf (strUserName);
		Double hTime = new Double (dTime); int nTimeIndex;
		if (nUserIndex < 0)
			return false;

		Vector <Double> vTimes = m_vTimes.elementAt(nUserIndex);
		Vector <Integer> vCounts = m_vCounts.elementAt (nUserIndex);
		
		// RECORD TIME FOR USER
		if ((nTimeIndex = vTimes.indexOf(hTime)) >= 0)
		{
			Integer hCount = vCounts.elementAt (nTimeIndex);
			int nCount = hCount.intValue ();
			nCount = nCount + 1;
			vCounts.setElementAt (new Integer (nCount), nTimeIndex);
		}
		else
		{
			vTimes.addElement (hTime);
			vCounts.addElement (new Integer (1));
		}
		return true;
	}
	
	private boolean AddUser (String strUserName, double dTime)
	{
		Vector <Double> vTimes = new Vector <Double> ();
		Vector <Integer> vCounts = new Vector <Integer> ();
		vTimes.addElement (new Double (dTime));
		vCounts.addElement (new Integer (1));
		m_vUsers.addElement (strUserName);
		m_vTimes.addElement (vTimes);
		m_vCounts.addElement (vCounts);
		return true;
	}

	public synchronized String ConvertToString ()
	{
		
		String strReturn = new String ();
		// Prints each user followed by that user's times and counts in Vector's bracketed list
		// form, with a blank line between users.
		for (int count = 0; count < m_vUsers.size(); count++)
		{
			strReturn += m_vUsers.elementAt (count) + "\n";
			strReturn += " Times:   " + m_vTimes.elementAt (count) + "\n";
			strReturn += " Counts: " + m_vCounts.elementAt (count) + "\n\n";
		}
		strReturn += "\n\n\n";
		return strReturn;
	}
	
	public void Synchronize ()
	{
		SimulationLogger hLogger = GetWorld ().GetLogger ();
		// The "/$" prefix marks the tapper's entry in the logger output.
		hLogger.AddItem ("/$" + ConvertToString ());
	}

}
