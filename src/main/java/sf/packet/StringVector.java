package sf.packet;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import sf.team.RoleOperation;

/**
 * A data structure used for transfer of string based data.
 * 
 *
 */
public class StringVector implements Serializable
{
	private static final long serialVersionUID = 1L;
	protected Vector<String> Items;

	public StringVector()
	{
		Items = new Vector<String>();
	}

	/**
	 * Copies the list, so adding or removing here leaves vVector unchanged.
	 */
	public StringVector(StringVector vVector)
	{
		Items = new Vector<String>(vVector.Items);
	}

	public StringVector(int nSize)
	{
		Items = new Vector<String>();

		for (int count = 0; count < nSize; count++)
			Items.add(new String());
	}

	public void add(String strNew)
	{
		Items.add(strNew);
	}

	public int size()
	{
		return Items.size();
	}

	public String get(int nIndex)
	{
		return Items.get(nIndex);
	}

	public String elementAt(int nIndex)
	{
		return Items.elementAt(nIndex);
	}

	public void remove(int nIndex)
	{
		Items.remove(nIndex);
	}

	/**
	 * Removes only the first element equal to strValue. Does nothing if none matches.
	 */
	public void remove(String strValue)
	{
		Items.remove(strValue);
	}

	public void removeAllElements()
	{
		Items.removeAllElements();
	}

	/**
	 * Same remove-then-insert as StateVector.overwrite. nIndex must be below size().
	 */
	public void overwrite(int nIndex, String strValue)
	{
		Items.remove(nIndex);
		Items.add(nIndex, strValue);
	}

	/**
	 * Calls equals on each element, so a null element reached before a match throws
	 * NullPointerException.
	 */
	public boolean contains(String strValue)
	{
		for (int count = 0; count < size(); count++)
		{
			if (elementAt(count).equals(strValue))
				return true;
		}

		return false;
	}

	public Vector<String> toVector()
	{
		Vector<String> vReturn = new Vector<String>();

		for (int count = 0; count < size(); count++)
			vReturn.addElement(elementAt(count));

		return vReturn;
	}

	/**
	 * Joins with commas and no escaping. ["a","b"] gives "a,b", and an empty vector gives "". An
	 * element that holds a comma splits in two when read back with parseString(s, ",").
	 */
	@Override
	public String toString()
	{
		String strReturn = new String();

		for (int count = 0; count < size(); count++)
		{
			strReturn += Items.elementAt(count);

			if (count != size() - 1)
				strReturn += ",";
		}

		return strReturn;
	}

	/**
	 * Construct an instance from a String array.
	 * 
	 * @param strArray The String array to convert.
	 * 
	 * @return The instance representing strArray.
	 * 
	 */
	public static StringVector parseArray(String[] strArray)
	{
		StringVector hReturn = new StringVector();

		for (String element : strArray)
			hReturn.add(element);

		return hReturn;
	}

	/**
	 * Construct an instance from a Vector of
	 * RoleOperations.
	 * 
	 * @param vValues A Vector of RoleOperations.
	 * 
	 * @return The instance created from vValues.
	 * 
	 */
	public static StringVector parseVector(Vector<RoleOperation> vValues)
	{
		StringVector hReturn = new StringVector();

		for (RoleOperation roleOperation : vValues)
			hReturn.add(roleOperation.toString());

		return hReturn;
	}

	/**
	 * Parse a delimited String into a StringVector.
	 * 
	 * @param strValue The String to parse into tokens.
	 * @param strDelim The delimiter to use for the parse.
	 * 
	 * @return The vector that we have created from the String.
	 * 
	 */
	public static StringVector parseString(String strValue, String strDelim)
	{
		StringTokenizer hTokens = new StringTokenizer(strValue, strDelim);
		StringVector hReturn = new StringVector();

		while (hTokens.hasMoreTokens())
			hReturn.add(hTokens.nextToken());

		return hReturn;
	}
}
