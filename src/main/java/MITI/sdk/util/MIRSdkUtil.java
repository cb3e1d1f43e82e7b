package MITI.sdk.util;

import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIR_Object;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Class that provides helper methods for the sdk. Can be used by interested
 * parties.
 * 
 */
public class MIRSdkUtil
	{
	public static final String META_INTEGRATION = "Example Vendor"; //$NON-NLS-1$

	/**
	 * Checks if the element type is a top level model type.
	 * 
	 * @param elementType
	 *            the element type of the object to check.
	 * @return <code>true</code> if the type is a top level model type,
	 *         <code>false</code> otherwise.
	 */
	public static boolean isTopLevelModelType(final short elementType)
		{
		if (MIR_Object.isInstanceOf(elementType, (short) 218))
			return true;
		return false;
		}

	/**
	 * Method that given an array of element types, returns their children
	 * (includes the original ones as well).
	 * 
	 * @param elementTypes
	 *            the elements to include.
	 * @return the children.
	 * @see MIRMetaClass
	 */
	public static int[] getAllChildrenTypes(final short[] elementTypes)
		{
		// A null array gives null, not an empty array, so callers must handle both.
		if (elementTypes == null)
			return null;
		// The set keeps one entry per type when listed types share descendants, and the array
		// follows the set's iteration order, not the input order.
		HashSet<Short> collector = new HashSet<Short>();
		for (short elemType : elementTypes)
			addSubClasses(MIRMetaClass.getByElementType(elemType), collector);
		int[] types = new int[collector.size()];
		int i = 0;
		for (Short type : collector)
			types[i++] = type;
		return types;
		}

	/**
	 * Recurses the metamodel class.
	 * 
	 * @param metaClass
	 *            the <code>MIRMetaClass</code>.
	 * @param collector
	 *            the collector that holds all the class types.
	 */
	private static void addSubClasses(final MIRMetaClass metaClass, final HashSet<Short> collector)
		{
		// An abstract class is left out, but its children are still walked, so it contributes only
		// its concrete descendants.
		if (!metaClass.isAbstract())
			collector.add(metaClass.getElementType());
		for (Iterator iter = metaClass.getChildren().iterator(); iter.hasNext();)
			addSubClasses((MIRMetaClass) iter.next(), collector);
		}
	}
