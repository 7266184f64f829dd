package sf.team;

import java.io.Serializable;
import java.util.Vector;

/**
 * - Team is made up of one or more roles
 * - Roles are associated with one control (user, agent, etc)
 * - A Role has one or more role operations
 * 
 */
public class Team implements Serializable
{
	private static final long serialVersionUID = 1L;

	// group info
	protected Vector<Role> m_vRoles;
	protected String m_strTeamID;

	// Primary Constructor
	public Team()
	{
		Init();
	}

	public Team(String strID)
	{
		Init();
		SetID(strID);
	}

	// Init
	private void Init()
	{
		m_vRoles = new Vector<Role>();
		m_strTeamID = new String();
	}

	public void AddRole(Role hRole)
	{
		m_vRoles.addElement(hRole);
	}

	public void SetID(String strID)
	{
		m_strTeamID = strID;
	}

	/**
	 * Returns the first role with this ID. AddRole allows duplicates, so later ones are never
	 * found here.
	 */
	public Role GetRole(String strRoleID)
	{
		Role hReturn = null;

		for (int count = 0; count < m_vRoles.size(); count++)
		{
			hReturn = m_vRoles.elementAt(count);

			if (hReturn.GetID().equals(strRoleID))
				return hReturn;
		}

		return null;
	}
	
	/**
	 * Returns the internal Vector itself, so changes through it change this team.
	 */
	public Vector<Role> getRoles()
	{
		return m_vRoles;
	}
	
	/**
	 * Throws ArrayIndexOutOfBoundsException unless nIndex is between 0 and size()-1.
	 */
	public Role GetRole(int nIndex)
	{
		return m_vRoles.elementAt(nIndex);
	}

	/**
	 * IDs are returned in the order the roles were added.
	 */
	public Vector<String> GetRoleList()
	{
		Role hRole = null;
		Vector<String> vReturn = new Vector<String>();

		for (int count = 0; count < m_vRoles.size(); count++)
		{
			hRole = m_vRoles.elementAt(count);
			vReturn.addElement(hRole.GetID());
		}

		return vReturn;
	}

	public String GetID()
	{
		return m_strTeamID;
	}

	public int size()
	{
		return m_vRoles.size();
	}
}
