/*
 * Loads, for one role in one trial specification, the object, operation and device of each
 * matching TrialConfigSpec row, and serves them to remote callers. The constructor stores the
 * trial and sets the role before it runs the query, and the query goes through the trial's central
 * control module, so the trial must already answer getCCM. The three vectors are filled in step,
 * so one index names the same row in all of them, and the lookup by operation relies on that.
 */
package ccm;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import utilities.SQLResult;

public class RoleOpDevObj extends UnicastRemoteObject implements
		RoleOpDevObjInterface
{
	private static final long serialVersionUID = 1L;

	private String              role;
	private final Vector<String>      operation = new Vector<String>(1);
	private final Vector<String>      device = new Vector<String>(1);
	private final Vector<String>      object = new Vector<String>(1);
	private TrialInterface trial;

	public RoleOpDevObj(TrialInterface trialman, String TrailSpecID, String Role)throws RemoteException, SQLException
	{
		trial = trialman;
		setrole(Role);
		setOOD(TrailSpecID, Role);
	}

	/**
	 * Each result row appends to all three vectors at once; the finally block releases the query
	 * result even when reading a row throws.
	 */
	private void setOOD(String TrialSpecID, String Role)throws RemoteException, SQLException
	{
		String query =
                "SELECT spec.object, spec.roleoperation, spec.device " +
                "FROM   TrialConfigSpec  spec                        " +
                "WHERE (spec.TrialSpec_ID  = '" + TrialSpecID + "')  " +
                "AND   (spec.role          = '" + Role        + "')  ";

		SQLResult     sql_result = new SQLResult(getCCM(), query);
		try
		{
		ResultSet result_set = sql_result.result_set;

		while(result_set.next())
		{
			String obj = new String(result_set.getString(1));
			String op = new String(result_set.getString(2));
			String dev = new String(result_set.getString(3));
			object.add(obj);
			operation.add(op);
			device.add(dev);
		}
		}
		finally
		{
		sql_result.cleanup();
		}
	}

	public void setrole(String role)
	{
		this.role = role;
	}

	public String getRole()
	{
		return role;
	}

	public Vector<String> getObjlist()
	{
		return object;
	}

	public Vector<String> getOplist()
	{
		return operation;
	}

	public Vector<String> getDevlist()
	{
		return device;
	}
	
	/**
	 * Finds the first row whose operation equals op and returns that row's object; getDevbyOp does
	 * the same for the device.
	 */
	public String getObjbyOp(String op)
	{
		return object.elementAt(locateindex(op, operation));
	}
	
	public String getDevbyOp(String op)
	{
		return device.elementAt(locateindex(op, operation));
	}
	
	/**
	 * Linear scan with an exact, case-sensitive comparison; returns -1 when no element matches.
	 */
	private int locateindex(String str, Vector<String>vect)
	{
		for(int i=0;i<vect.size();i++)
		{
			if(str.compareTo(vect.elementAt(i))==0)
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * Every role other than the exact string "OB" counts as a player.
	 */
	public boolean isPlayer()
	{
		if(role.compareTo("OB")==0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	private CentralControlModuleInterface getCCM() throws RemoteException
	{
		return trial.getCCM();
	}

}
