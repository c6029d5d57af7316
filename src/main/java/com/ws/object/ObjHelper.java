/*
 * Prints name=value to standard output for each no-argument method starting with "get" declared
 * directly in the object's class; inherited getters are skipped, null prints nothing, and the
 * first access or invocation failure silently ends the loop.
 */
package com.ws.object;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ObjHelper {

	public static void printObj(Object o)
	{
		try
		{
			if(o != null){
				Method methods[] = o.getClass().getDeclaredMethods();
				for(int i = 0; i < methods.length; i++)
				{
					if(!methods[i].getName().startsWith("get") || methods[i].getParameterTypes().length > 0)
						continue;
					Object retVal = methods[i].invoke(o, new Object[0]);
					System.out.println(methods[i].getName() + "=" + retVal);
				}
			}
	  }
		catch(IllegalAccessException e)
		{
		}
		catch(InvocationTargetException e)
		{
	  }
	}
}
