/*
 * Binds a named action to a public method of a target object through reflection. A constructor
 * records the object, builds the ID, finds the parameter types, converts string arguments to typed
 * values and looks up the Method; Action then invokes it. Types must be set before values, which
 * are converted by type name, and before the lookup, which matches on the type array. Each
 * constructor catches and prints any failure, so an instance can be left without a method or
 * values, and Action then reports false.
 */
package sf.team;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Vector;

import sf.loader.ListTokenizer;
import sf.loader.SEXP;

/* 
 * Role / RoleOperation:
 * 
 * - A role operation is one function of something that the role
 * entity can do (light, turn, etc)
 * 
 */
public class RoleOperation implements Serializable
{
	private static final long serialVersionUID = 1L;

	// Internal Info
	protected Object	 m_hObject;
	protected String	 m_strRoleOperationID;
	protected Method	 m_hActionMethod;
	protected Class<?>[]  m_cParameterTypesArray;
	protected Object[]	m_oParameterValuesArray;
	
	protected boolean m_bLock;
	
	
	// Constructor
	public RoleOperation(String strOpName, Object hObject, String strMethodName)
	{
		// Exception Wrapper
		try
		{
			// Generic Setup
			Init();
			ConstructObject(hObject, strOpName);
			// Types are taken from the first public method with this name, so ConstructMethod
			// below resolves that same signature.
			ConstructDynamicParameterTypes(strMethodName);			
			ConstructMethod(strMethodName);
		}
		catch (Exception e)
		{
			System.out.println("RoleOperation::Constructor::" + e);
			e.printStackTrace();			
		}
	}
	
	public RoleOperation(String strOpName, Object hObject, String strMethodName, Vector<String> vParamValues, boolean	bLock)
	{
		// Exception Wrapper
		try
		{
			// Generic Setup
			Init();
			ConstructObject(hObject, strOpName);
			ConstructDynamicParameterTypes(strMethodName);
			// Lock is still false from Init here, so these values are accepted; SetLock runs
			// afterwards so that a true bLock blocks later changes through
			// ConstructParameterValues.
			ConstructParameterValues(vParamValues);						
			ConstructMethod(strMethodName);
			SetLock(bLock);
		}
		catch (Exception e)
		{
			System.out.println("RoleOperation::Constructor::" + e);
			e.printStackTrace();			
		}					
	}
	
	public RoleOperation(String strOpName, Object hObject, String strMethodName, Vector<String> vParamTypes)
	{
		// Exception Wrapper
		try
		{
			// Generic Setup
			Init();
			ConstructObject(hObject, strOpName);
			ConstructParameterTypes(vParamTypes);
			ConstructMethod(strMethodName);
		}
		catch (Exception e)
		{
			System.out.println("RoleOperation::Constructor::" + e);
			e.printStackTrace();			
		}
	}
	
	public RoleOperation(String strOpName, Object hObject, String strMethodName, String strParameters)	
	{
		// Exception Wrapper
		try
		{
			// Generic Setup
			Init();
			ConstructObject(hObject, strOpName);
			ConstructParameters(strParameters);
			ConstructMethod(strMethodName);
			SetLock(true);
		}
		catch (Exception e)
		{
			System.out.println("RoleOperation::Constructor::" + e);
			e.printStackTrace();			
		}					
	}	
		
	// Helper Methods
	protected void Init()
	{
		m_strRoleOperationID = new String();
		m_cParameterTypesArray = null;
		m_oParameterValuesArray = null;
		m_hActionMethod = null;
		m_hObject = null;
		m_bLock = false;
	}
	
	private void SetObject(Object hObject)
	{
		// A null object is only logged; SetID then throws on toString, and the constructor's catch
		// ends setup.
		if (hObject == null) System.out.println ("RoleOperation::SetObject::Null Object Pointer");
		m_hObject = hObject;				
	}
	
	private void SetID(String strID)
	{
		// For example, an object whose toString gives S and the name fire produce the ID S:fire,
		// the form Role.GetRoleOperation searches for.
		m_strRoleOperationID = GetObject().toString() + ":" + strID;
	}
	
	private void SetLock(boolean bValue) {m_bLock = bValue;}
	
	public Object GetObject() {return m_hObject;}
	public String GetID() {return m_strRoleOperationID;}
	public boolean GetLock() {return m_bLock;}

	private void ConstructObject(Object hObject, String strName)
	{
		SetObject(hObject);
		SetID(strName);
	}
	
	private void ConstructMethod(String strMethod)
	{
		try
		{
			// Get method pointer so we can invoke it
			Class<?> hClass = GetObject().getClass();		
			// getMethod finds only public methods, including inherited ones, and a null type array
			// means no parameters. On failure m_hActionMethod stays null.
			m_hActionMethod = hClass.getMethod(strMethod, m_cParameterTypesArray);
		}
		catch (Exception e)
		{
			System.out.println("RoleOperation::ConstructMethod::" + e);
			e.printStackTrace();			
		}
	}
	
	private void ConstructParameters(String strParams)
	{
		ListTokenizer hTokens = null;
		SEXP<String> vList = null;
		Vector<String> vTypes = new Vector<String>();
		Vector<String> vValues = new Vector<String>();
				
		// NULL in any letter case, or an empty string, leaves both lists empty, so types and
		// values end up null and a no-argument method is looked up.
		try
		{
			// Nothing to parse for "NULL" or an empty string
			if (strParams.toUpperCase().equals("NULL") || strParams.length() <= 0)
			{
			}
			else
			{
				// Let's setup the tokenizer and get our parsed list
				hTokens = new ListTokenizer(strParams);
				// Each subexpression is read as a pair: the first leaf names the type and the
				// second holds the value, so int and 5 give int.class and Integer 5. Further
				// elements are ignored, and a shorter pair throws into the catch below.
				vList = hTokens.getList();			
						
				// Apply the parsed list
				for (SEXP<String> sexp : vList.subExpressions)
				{
					// Shove in pairwise
					vTypes.addElement(sexp.subExpressions.elementAt(0).leaf);
					vValues.addElement(sexp.subExpressions.elementAt(1).leaf);
				}
			}	

			// Use our buildin functions to finish filling in the construct
			ConstructParameterTypes(vTypes);
			ConstructParameterValues(vValues);
		}
		catch (Exception e)
		{
			System.out.println("RoleOperation::ConstructParameters::" + e);
			e.printStackTrace();			
		}
	}
	
	private void ConstructParameterTypes(Vector<String> vParamTypes)
	{
		try
		{
			// Check for length zero array
			if (vParamTypes.size() == 0)
			{
				// A null array, not an empty one, is stored; getMethod and Action both treat null
				// as no parameters.
				m_cParameterTypesArray = null;
				return;
			}
			
			// Initialize arrays -- parameter values get set post mortem
			m_cParameterTypesArray = new Class[vParamTypes.size()];			
			
			// Translate type names to classes
			for (int count = 0; count < vParamTypes.size(); count++)
			{
				m_cParameterTypesArray[count] = GetType(vParamTypes.get(count));
			}
		}
		catch (Exception e)
		{
			System.out.println("RoleOperation::ConstructParameterTypes::" + e);
			e.printStackTrace();			
		}		
	}
	
	private void ConstructDynamicParameterTypes(String strMethod)
	{
		boolean bSuccess = false;

		try
		{
			Class<?> hClass = GetObject().getClass();	
			Method[] hMethods = hClass.getMethods();
			
			for(Method method : hMethods)
			{
				// getMethods returns methods in no fixed order, so with overloads the signature
				// taken here is not determined; if no name matches, the array keeps its earlier
				// value.
				if(method.getName().equals(strMethod))
				{
					m_cParameterTypesArray = method.getParameterTypes();
					bSuccess = true;
					break;
				}
			}
			
			if(!bSuccess)
			{
				System.out.println("RoleOperation::ConstructDynamicParameterTypes::Method not found");
			}
		}
		catch (Exception e)
		{
			System.out.println("RoleOperation::ConstructDynamicParameterTypes::" + e);
			e.printStackTrace();			
		}	
	}
	
	public boolean ConstructParameterValues(Vector<String> vParamValues)
	{
		String strType = null;
		String strValue = null;				
		
		
		// Do this only if the object is not locked
		if (GetLock()) return false;
		
		// Check for length zero array first and case NULLs
		if (vParamValues.size() == 0)
		{
			m_oParameterValuesArray = null;
			return false;
		}
			
		// A count mismatch returns false and keeps any earlier values. With no types set, the
		// length read throws and the catch returns false.
		try
		{			
			// Check the sizes to verify
			if (vParamValues.size() != m_cParameterTypesArray.length) return false;
						
			m_oParameterValuesArray = new Object[vParamValues.size()];
			
			// Translate string guy to proper object representation.
			for (int count = 0; count < vParamValues.size(); count++)
			{
				// Get our value in string form
				strType = m_cParameterTypesArray[count].getName();
				// Class.getName on the type read above gives int, boolean and so on for
				// primitives, which GetValue matches; for String and other classes it gives the
				// qualified name, so the raw string is passed through.
				strValue = vParamValues.get(count);				
				
				// Commit our correct conversion
				m_oParameterValuesArray[count] = GetValue(strType, strValue);
			}
			
			return true;
		}
		catch (Exception e)
		{
			System.out.println("RoleOperation::ConstructParameterValues::" + e);
			e.printStackTrace();			
			return false;
		}
	}
	
	// perform the action
	public boolean Action()
	{			
		// A null value array invokes a no-argument method. The method's return value is dropped,
		// and any reflection error or thrown exception yields false.
		try
		{
				// invoke the method
				m_hActionMethod.invoke(m_hObject, m_oParameterValuesArray);
				return true;
		}
		catch (Exception e)
		{
			System.out.println("Trouble (Action): " + e + m_oParameterValuesArray + "::" + m_hObject);
			e.printStackTrace();			
			return false;			
		}
	}
		
	//HELPERS
	protected Class<?> GetType(String strType)
	{		
		// Matching ignores case, so INT maps to int.class; any unknown name, including
		// java.lang.String, falls through to String.class.
		if (strType.compareToIgnoreCase("short") == 0) return short.class;
		else if (strType.compareToIgnoreCase("int") == 0) return int.class;
		else if (strType.compareToIgnoreCase("long") == 0) return long.class;
		else if (strType.compareToIgnoreCase("float") == 0) return float.class;
		else if (strType.compareToIgnoreCase("double") == 0) return double.class;
		else if (strType.compareToIgnoreCase("byte") == 0) return byte.class;
		else if (strType.compareToIgnoreCase("char") == 0) return char.class;
		else if (strType.compareToIgnoreCase("boolean") == 0) return boolean.class;
		else return String.class;		
	}		
	
	protected Object GetValue(String strType, String strValue)
	{		
		// Numbers are parsed by the wrapper constructors, so malformed text throws
		// NumberFormatException into the caller's catch. Boolean yields true only for true in any
		// case and false for anything else; char takes the first character, and an empty value
		// throws.
		if (strType.compareToIgnoreCase("short") == 0) return new Short(strValue); 
		else if (strType.compareToIgnoreCase("int") == 0) return new Integer(strValue); 
		else if (strType.compareToIgnoreCase("long") == 0) return new Long(strValue); 
		else if (strType.compareToIgnoreCase("float") == 0) return new Float(strValue); 
		else if (strType.compareToIgnoreCase("double") == 0) return new Double(strValue); 
		else if (strType.compareToIgnoreCase("byte") == 0) return new Byte(strValue); 
		else if (strType.compareToIgnoreCase("char") == 0)
		{
			// Use the first character of the value
			char[] charArray = new char[strValue.length()];
			charArray = strValue.toCharArray();
			return new Character(charArray[0]); 
		} 
		else if (strType.compareToIgnoreCase("boolean") == 0) return new Boolean(strValue); 
		else return strValue;		
	}		
}
