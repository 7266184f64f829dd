/*
 * Groups the operations one control may perform under a role ID and a user ID. Operations are kept
 * in insertion order, found by their full ID, and listed as strings through
 * StringVector.parseVector.
 */
package sf.team;

import java.io.Serializable;
import java.util.Vector;

import sf.packet.StringVector;

/**
 * - Team is made up of one or more roles
 * - Roles are associated with one control (user, agent, etc)
 * - A Role has one or more role operations
 * 
 *
 */
public class Role implements Serializable
{
	private static final long serialVersionUID = 1L;

	// Role Info
	private Vector<RoleOperation> m_vRoleOperations;
	private String m_strRoleID;
	private String m_strUserID;

	// Primary Constructor
	public Role()
	{
		Init();
	}

	public Role(String strID)
	{
		Init();
		SetID(strID);
	}

	public Role(String strID, String strUserID)
	{
		Init();
		SetID(strID);
		SetUserID(strUserID);
	}

	public Role(String strID, String strUserID, Vector<RoleOperation> vRoleOps)
	{
		Init();
		SetID(strID);
		SetUserID(strUserID);
		AddRoleOperationList(vRoleOps);
	}

	// Helper Methods
	private void Init()
	{
		// Starting with an empty list and empty IDs keeps lookups and listings from meeting null
		// fields on a role built with no arguments.
		m_vRoleOperations = new Vector<RoleOperation>();
		m_strRoleID = new String();
		m_strUserID = new String();
	}

	public void SetID(String strID)
	{
		m_strRoleID = strID;
	}

	public void SetUserID(String strID)
	{
		m_strUserID = strID;
	}

	public String GetID()
	{
		return m_strRoleID;
	}

	public String GetUserID()
	{
		return m_strUserID;
	}

	/**
	 * Linear scan that returns the first operation whose ID equals strRoleOpID, or null.
	 * RoleOperation IDs are the object's string, a colon and the operation name, so an operation
	 * named fire on an object whose toString gives S is found only as S:fire.
	 */
	public RoleOperation GetRoleOperation(String strRoleOpID)
	{
		RoleOperation hReturn = null;

		for (int count = 0; count < m_vRoleOperations.size(); count++)
		{
			hReturn = m_vRoleOperations.elementAt(count);

			if (hReturn.GetID().equals(strRoleOpID))
				return hReturn;
		}

		return null;
	}

	public StringVector GetRoleOperationList()
	{
		return StringVector.parseVector(m_vRoleOperations);
	}

	public void AddRoleOperation(RoleOperation hRoleOp)
	{
		m_vRoleOperations.addElement(hRoleOp);
	}

	public void AddRoleOperationList(Vector<RoleOperation> vGroup)
	{
		m_vRoleOperations.addAll(vGroup);
	}
}
