/*
 * Holds static checks of profile definitions; the only one asks MIRElementType whether a model
 * class exists for an element type.
 */
package MITI.sdk.profiles.Validator;

import MITI.sdk.MIRElementType;

/**
 * Checks of profile definitions against the metamodel.
 */
public class MIRValidUtils
{
	/**
	 * True when the element type has a model class in this SDK, so objects of it can exist.
	 */
	public static boolean isValidClass(short elementType)
	{
		return MIRElementType.getJavaClass(elementType) != null;
	}
}
