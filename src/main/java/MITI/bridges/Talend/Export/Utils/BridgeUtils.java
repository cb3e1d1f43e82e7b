/*
 * Stateless static helpers the export uses for name checks, physical names, data type converters
 * and feature copies.
 */
package MITI.bridges.Talend.Export.Utils;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;

/**
 * Small helpers of the Talend export.
 */
public class BridgeUtils {

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.isEmpty();
	}

	/**
	 * True for an object without a name.
	 */
	public static boolean isNoNamed(MIRObject object) {
		// The object itself must not be null; a null name and an empty name both count as no name.
		return isNullOrEmpty(object.getName());
	}

	/**
	 * The physical name of a model object when it has one, else its name.
	 */
	public static String getObjectPhysicalName(MIRObject object) {
		// Falls back to getName for an object that is not a MIRModelObject, and for a null or
		// empty physical name.
		if (object instanceof MIRModelObject && !isNullOrEmpty(((MIRModelObject) object).getPhysicalName())) {
			return ((MIRModelObject) object).getPhysicalName();
		}
		return object.getName();
	}

	/**
	 * The data type converter of a data store version (e.g. "TALEND" 4.2.0) for a tool's tables.
	 */
	public static MIRDataTypeConverter getTypeConverter(String dataStoreType, int majorVersion, int minorVersion,
			int releaseVersion, String tool) throws MIRException {
		// Builds a new converter on every call; a MIRException from building it reaches the
		// caller.
		return new MIRDataTypeConverter(new MIRDataStoreVersion(dataStoreType, majorVersion, minorVersion, releaseVersion), tool);
	}

	/**
	 * A copy of the feature (its attributes) in no classifier, of the same type.
	 */
	public static MIRFeature clone(MIRFeature feature) {
		MIRFeature copy = (MIRFeature) feature.clone();
		// The type is attached to the copy with addType; a feature without a type gets none added.
		if (feature.getType() != null) {
			copy.addType(feature.getType());
		}
		return copy;
	}
}
