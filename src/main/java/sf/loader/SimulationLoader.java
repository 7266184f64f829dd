/*
 * Builds and configures simulation objects from parenthesised configuration text, read from a file
 * or given as a string. Each top-level list names a class first. If that name matches the type of
 * the world, scorer, configurer or event filter taken from an engine, the remaining lists become
 * reflective method calls on that existing object. Otherwise a new object is made with a
 * constructor chosen by the second list, the later lists are called on it, and it is appended to
 * m_vObjectList. Errors are printed rather than thrown, so a failed build can leave a partial
 * list.
 */
package sf.loader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.Vector;

import sf.data.EventFilter;
import sf.data.SimulationConfigurer;
import sf.data.SimulationScorer;
import sf.engine.SimulationEngine;
import sf.object.SF_Object;

import utilities.GUIExceptionHandler;

public class SimulationLoader 
{
	////////////////////////////
	// PROTECTED DATA MEMBERS //
	////////////////////////////
	
	protected Vector<SF_Object> m_vObjectList = new Vector<SF_Object>();
	
	/**
	 * These handles are set only by the engine constructor; with a file they stay null, so no
	 * entry can match them.
	 */
	protected SimulationEngine m_hWorld = null;
	protected SimulationScorer m_hScorer = null;
	protected SimulationConfigurer m_hConfigurer = null;
	protected EventFilter m_hEventFilter = null;
	
	//////////////////
	// CONSTRUCTORS //
	//////////////////
	
	public SimulationLoader(String file)
	{
		BuildObjectsFromFile(file);
	}

	public SimulationLoader(SimulationEngine hWorld, String strConfig)
	{
		// The handles must be set before building, because BuildObjects routes entries by
		// comparing class names against them.
		SetWorld(hWorld);
		SetScorer(hWorld.GetScorer());
		SetConfigurer(hWorld.getSimulationConfigurer());
		SetEventFilter(hWorld.GetEventFilter());
		
		BuildObjectsFromString(strConfig);
	}
	
	//////////////////////////////
	// PUBLIC ACCESSOR METHODS //
	//////////////////////////////
	
	public SimulationEngine GetWorld()
	{
		return m_hWorld;
	}
	
	public SimulationScorer GetScorer()
	{
		return m_hScorer;
	}
	
	public SimulationConfigurer GetConfigurer()
	{
		return m_hConfigurer;
	}
	
	/**
	 * Returns the live vector, which the next build replaces.
	 */
	public Vector<SF_Object> GetObjectList()
	{
		return m_vObjectList;
	}

	public EventFilter GetEventFilter() 
	{
		return m_hEventFilter;
	}
	
	////////////////////////////
	// PRIVATE ACCESSOR METHODS //
	////////////////////////////

	private void SetWorld(SimulationEngine hWorld)
	{
		m_hWorld = hWorld;
	}
	
	private void SetScorer(SimulationScorer hScorer)
	{
		m_hScorer = hScorer;
	}
	
	private void SetConfigurer(SimulationConfigurer hConfig)
	{
		m_hConfigurer = hConfig;
	}
	
	private void SetEventFilter(EventFilter hFilter)
	{
		m_hEventFilter = hFilter;
	}
	
	///////////////
	// UTILITIES //
	///////////////
	
	public void BuildObjectsFromFile(String strFile)
	{
		try
		{
			// On a read or parse failure ReadFile still returns the tokenizer, whose list is then
			// empty or holds whatever was parsed before the error.
			BuildObjects(ReadFile(strFile).getList());
		}

		catch(Exception e)
		{
			System.out.println("SimulationLoader::BuildObjectsFromFile::" + e);
			e.printStackTrace();
		}		
	}

	public void BuildObjectsFromString(String strConfig)
	{
		try
		{
			BuildObjects(new ListTokenizer(strConfig).getList());
		}

		catch(Exception e)
		{
			System.out.println("SimulationLoader::BuildObjectsFromString::" + e);
			e.printStackTrace();
		}
	}
	
	private void BuildObjects(SEXP<String> vTokens) throws ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		// Each build starts a new list, so objects from an earlier build are not kept.
		m_vObjectList = new Vector<SF_Object>();
		
		for(SEXP<String> SEXP1 : vTokens.subExpressions)
		{
			// An entry looks like (pkg.Foo ((int 3)) (setX (double 1.5))): index 0 is the fully
			// qualified class name, index 1 holds the constructor pairs, and each later list is a
			// method call.
			String strClassName = SEXP1.subExpressions.firstElement().leaf;
			
			if(GetWorld() != null && strClassName.equals(GetWorld().GetType()))
			{
				BuildMethods(SEXP1, GetWorld());
			}
			
			else if(GetScorer() != null && strClassName.equals(GetScorer().GetType()))
			{
				BuildMethods(SEXP1, GetScorer());
			}
			
			else if(GetConfigurer() != null && strClassName.equals(GetConfigurer().GetType()))
			{
				BuildMethods(SEXP1, GetConfigurer());
			}
			
			else if(GetEventFilter() != null && strClassName.equals(GetEventFilter().GetType()))
			{
				BuildMethods(SEXP1, GetEventFilter());
			}
			
			else if(GetWorld() == null && !SF_Object.class.isAssignableFrom(Class.forName(strClassName)))
			{
				// A file has no world for the singletons and the collision checker to configure.
			}
			
			else if(strClassName.equals(SimulationEngine._TYPE_COLLISION))
			{
				// The collision checker is created with its no-argument constructor and handed to
				// the world.
				GetWorld().SetCollisionCheck(CreateObjectFromCollision(strClassName));
			}
		
			else
			{	
				SF_Object hObj;
				
				SEXP<String> vConstructor = SEXP1.subExpressions.get(1);
				
				// An empty constructor list, (), selects the constructor that takes the world.
				if(vConstructor.subExpressions.size() > 0)
				{			
					hObj = CreateObject(strClassName,vConstructor);
				}
				
				else
				{
					// Every SF class takes the world in its constructor; it is null when loading a file.
					hObj = CreateObject(m_hWorld,strClassName);
				}
				
				// Calls start at index 2, after the name and the constructor list; a failed call
				// is reported and the remaining calls still run.
				for(int count1=2; count1<SEXP1.subExpressions.size(); count1++)
				{				
					SEXP<String> vMethod = SEXP1.subExpressions.get(count1);
					
					boolean bSuccess = BuildMethod(strClassName, hObj, vMethod);				
					
					if(!bSuccess)
					{
						System.out.print("SimulationLoader::BuildObjects::Failed ");
						System.out.println(strClassName + " " + vMethod.subExpressions.get(0));
					}
				}
			
				m_vObjectList.add(hObj);
			}
		}
	}
	
	/**
	 * Starts at index 1 because these entries have no constructor list, and looks methods up on
	 * the object's runtime class.
	 */
	protected void BuildMethods(SEXP<String> vArgs, Object hObject) {
		for(int count=1; count<vArgs.subExpressions.size(); count++)
		{
			BuildMethod(hObject.getClass().getName(), hObject, vArgs.subExpressions.get(count));
		}		
	}
	
	/**
	 * A call list has the form (name (type value) ...); for (setX (double 1.5)), getMethod looks
	 * up a public setX(double) and invokes it with the Double 1.5. The declared parameter types
	 * must match GetType exactly, so a setX(Double) would not be found. Any exception, including a
	 * number that fails to parse, yields false.
	 */
	protected boolean BuildMethod(String strClassName, Object hObject, SEXP<String> vMethod) {
		boolean bSuccess = true;

			String strMethodName = vMethod.subExpressions.get(0).leaf;

			// Built up step by step so that the printed error shows the parameters converted
			// before the failure.
			String err = new String();
			try {
				Class<?> hcDefine = Class.forName(strClassName);

				int nParamCount = vMethod.subExpressions.size() - 1;

				Class[] cTypes = new Class[nParamCount];
				Object oArgs[] = new Object[nParamCount];

				err = "\nmethod: " + strMethodName + "\n";
				for (int count = 0; count < nParamCount; count++) {
					SEXP<String> vParam = vMethod.subExpressions.get(count + 1);
					cTypes[count] = GetType(vParam.subExpressions.get(0).leaf);
					oArgs[count] = GetValue(vParam.subExpressions.get(0).leaf, vParam.subExpressions.get(1).leaf);
					err += " type : " + cTypes[count] + "\n";
					err += " value: " + oArgs[count] + "\n";
				}
		
				Method mMethod = hcDefine.getMethod(strMethodName, cTypes);
				mMethod.invoke(hObject, oArgs);
			} 
			catch (Exception e) 
			{
				bSuccess = false;
				System.err.print(err);
				e.printStackTrace();
            }
		return bSuccess;
	}
	
	protected Object CreateObjectFromCollision(String strClassName)
	                                       throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		Object hObject = null;

		// Uses the class's no-argument constructor; any reflection error reaches the caller.
		Class<?> hcClassDefine = Class.forName(strClassName);
		hObject = hcClassDefine.newInstance();

		return hObject;
	}
	
	protected SF_Object CreateObject(String strClassName)
	                                       throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		SF_Object hObject = null;

		Class<?> hcClassDefine = Class.forName(strClassName);
		
		// Throws ClassCastException when the class is not an SF_Object.
		hObject = (SF_Object) hcClassDefine.newInstance();

		return hObject;
	}
	
	protected SF_Object CreateObject(SimulationEngine hWorld,
		                                 String strClassName) {
		Constructor[] theConstructors;
		Object[] oParams = new Object[1];
		SF_Object hObject = null;

		try {
			Class<?> hcClassDefine = Class.forName(strClassName);
			theConstructors = hcClassDefine.getConstructors();

			oParams[0] = hWorld;

			// Takes the first entry of getConstructors and passes the world as its only argument;
			// any error is printed and null is returned.
			hObject = (SF_Object) theConstructors[0].newInstance(oParams);

		} catch (Exception e) {
			System.err.println(e);
			e.printStackTrace();
		}

		return hObject;
	}
	
	/**
	 * Tries each public constructor in turn and uses the first one whose parameter count equals
	 * the number of pairs and whose declared types each equal GetType of the matching pair. For
	 * ((int 3) (String a)), Foo(int, String) matches but Foo(Integer, String) does not, since
	 * int.class differs from Integer.class. Returns null when nothing matches.
	 */
	protected SF_Object CreateObject(String strClassName, SEXP<String> vArgs) {
		SF_Object hObject = null;

		try {
			Class<?> hcClassDefine = Class.forName(strClassName);

			Constructor[] theConstructors = hcClassDefine.getConstructors();

			Object[] oObjs = new Object[1];
			
			int nNeeded = 0;

			boolean bValid = true;

			for (int count = 0; count < theConstructors.length; count++) 
			{
				bValid = true;
				
				Class[] cParameterTypes = theConstructors[count].getParameterTypes();

				// A fresh array for each candidate keeps values converted for a rejected
				// constructor from carrying over.
				oObjs = new Object[cParameterTypes.length];

				if(cParameterTypes.length != vArgs.subExpressions.size())
					bValid = false;
				
				for (int count1 = 0; count1 < cParameterTypes.length; count1++) 
				{
					String strType = vArgs.subExpressions.get(count1).subExpressions.get(0).leaf;
					String strValue = vArgs.subExpressions.get(count1).subExpressions.get(1).leaf;

					Class<?> hcTest = GetType(strType);

					if (hcTest == cParameterTypes[count1]) 
					{
						oObjs[count1] = GetValue(strType, strValue);
					}
					
					else
						bValid = false;
				}

				// When the loop ends without a break, nNeeded points at the last candidate and
				// bValid is false, so no constructor is called.
				nNeeded = count;

				if (bValid)	break;
			}

			if (bValid)
			{
				hObject = (SF_Object) theConstructors[nNeeded].newInstance(oObjs);

			}
		} catch (Exception e) {
			System.err.println(e);
			e.printStackTrace();
		}

		return hObject;
	}	
	
	/**
	 * Compares case-insensitively, so "Int" gives int.class; any other name, such as "Integer" or
	 * "String", falls through to String.class.
	 */
	protected Class<?> GetType(String strType) {
		Class<?> hcResult = null;

		if (strType.compareToIgnoreCase("short") == 0)
			hcResult = (short.class);

		else if (strType.compareToIgnoreCase("int") == 0)
			hcResult = (int.class);

		else if (strType.compareToIgnoreCase("long") == 0)
			hcResult = (long.class);

		else if (strType.compareToIgnoreCase("float") == 0)
			hcResult = (float.class);

		else if (strType.compareToIgnoreCase("double") == 0)
			hcResult = (double.class);

		else if (strType.compareToIgnoreCase("byte") == 0)
			hcResult = (byte.class);

		else if (strType.compareToIgnoreCase("char") == 0)
			hcResult = (char.class);

		else if (strType.compareToIgnoreCase("boolean") == 0)
			hcResult = (boolean.class);

		else
			hcResult = (String.class);

		return hcResult;
	}
	
	/**
	 * Mirrors GetType, returning the boxed wrapper that reflection unboxes for primitive
	 * parameters. Numeric text that fails to parse throws NumberFormatException, and a boolean is
	 * true only for "true" in any case.
	 */
	protected Object GetValue(String strType, String strValue) {
		Object oResultArg = null;

		if (strType.compareToIgnoreCase("short") == 0)
			oResultArg = new Short(strValue);

		else if (strType.compareToIgnoreCase("int") == 0)
			oResultArg = new Integer(strValue);

		else if (strType.compareToIgnoreCase("long") == 0)
			oResultArg = new Long(strValue);

		else if (strType.compareToIgnoreCase("float") == 0)
			oResultArg = new Float(strValue);

		else if (strType.compareToIgnoreCase("double") == 0)
			oResultArg = new Double(strValue);

		else if (strType.compareToIgnoreCase("byte") == 0)
			oResultArg = new Byte(strValue);

		else if (strType.compareToIgnoreCase("char") == 0) {
			char charArray[] = new char[strValue.length()];
			// Only the first character is used, so "xyz" gives 'x'.
			charArray = strValue.toCharArray();
			oResultArg = new Character(charArray[0]);
		}

		else if (strType.compareToIgnoreCase("boolean") == 0)
			oResultArg = new Boolean(strValue);

		else
			oResultArg = strValue;

		return oResultArg;
	}
	
	/**
	 * Reads the whole file in one read into a buffer sized by File.length. I/O and parse errors go
	 * to GUIExceptionHandler, and the tokenizer is returned either way.
	 */
	protected ListTokenizer ReadFile(String strFile)
	{
		ListTokenizer hTokens = new ListTokenizer();

		try
		{
			File fdFile = new File(strFile);
			FileReader frIn = new FileReader(fdFile);

			char fileBuffer[] = new char[(int) fdFile.length()];

			frIn.read(fileBuffer);
			frIn.close();

			String strContents = new String(fileBuffer);
			hTokens.setText(strContents);
			hTokens.parseText();
		} 
		catch (IOException e)
		{
			GUIExceptionHandler.handleIOException(this,e);
		}
		
		catch (ParseException e)
		{
			GUIExceptionHandler.handleParceException(this,e);
		}
		
	    return hTokens;
	}

	
	/////////////////////////
	// PUBLIC UTILITY CALLS//
	/////////////////////////

	public String toString()
	{
		// Prints one object per line, or an empty string when the list is empty.
		String strObjects = new String();

		for(SF_Object hObj : m_vObjectList)
		{
			strObjects += hObj + "\n";
		}
		
		return strObjects;
	}
	
	//////////
	// TEST //
	//////////

	public static void main(String[] strArgs)
	{
		// Each file is loaded by its own loader with no world, so entries that match no handle
		// become objects built with a null world.
		for(String strArg : strArgs)
		{
			System.err.println("file = " + strArg);
			SimulationLoader hLoader = new SimulationLoader(strArg);			
			System.out.println(hLoader);
		}
		// The objects are exported RMI objects, which would keep the program running.
		System.exit(0);
	}

}
