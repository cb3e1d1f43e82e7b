// Stand-in for the BusinessObjects Enterprise SDK (com.crystaldecisions.sdk, not served): the
// properties of an object by name.
package com.crystaldecisions.sdk.properties;

public interface IProperties
{
	/**
	 * The property of that name, or null when the object has none or the query didn't select it.
	 */
	IProperty getProperty(Object name);
}
