/*
 * Finds or creates property types under a per-element-type scope of the model, then reads or
 * writes an element's value for one of those types; the setter reuses the getter, so each element
 * keeps at most one value per property type.
 */
package MITI.bridges.bridgelib;

import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;

/**
 * User defined properties: the property types a model declares for an element type, and the
 * property values of its elements.
 */
public class MIRUdpLib {

	private MIRUdpLib() {
	}

	/**
	 * The property type of this name that the model declares for the element type. When it does
	 * not exist and create is set, it is created (with the scope of the element type if needed):
	 * usage, data type (a MIRBaseTypeList name; other texts are kept as given) and group, which
	 * is the domain when one is given, else the creator group (e.g. "USER"). Null otherwise.
	 */
	public static MIRPropertyType fetchPropertyType(MIRModel model, short elementType, String name, byte usage,
			String group, String domain, String dataType, boolean create) {
		MIRPropertyElementTypeScope scope = null;
		// The first scope with this element type is used, so a scope declared twice is only
		// searched once.
		for (MIRPropertyElementTypeScope candidate : model.getPropertyElementTypeScopes()) {
			if (candidate.getScope() == elementType) {
				scope = candidate;
				break;
			}
		}
		// Without create, a missing scope returns null and leaves the model unchanged.
		if (scope == null) {
			if (!create) {
				return null;
			}
			scope = new MIRPropertyElementTypeScope();
			scope.setName(MIRElementType.getName(elementType));
			scope.setScope(elementType);
			model.addPropertyElementTypeScope(scope);
		}
		// Names are compared case-sensitively, and a type that is found is returned as is, even if
		// its usage, group or data type differ from the arguments.
		for (MIRPropertyType propertyType : scope.getPropertyTypes()) {
			if (propertyType.getName().equals(name)) {
				return propertyType;
			}
		}
		if (!create) {
			return null;
		}
		MIRPropertyType propertyType = new MIRPropertyType();
		propertyType.setName(name);
		propertyType.setUsage(usage);
		// A null or empty domain falls back to the group; for example, domain "" with group "USER"
		// gives "USER".
		propertyType.setGroup(domain != null && !domain.isEmpty() ? domain : group);
		String mirDataType = MIRBaseTypeList.getDataTypeName(dataType);
		propertyType.setDataType(mirDataType != null ? mirDataType : dataType);
		scope.addPropertyType(propertyType);
		return propertyType;
	}

	/** The value of this property type that the element holds, or null. */
	public static MIRPropertyValue getPropertyValue(MIRPropertyType propertyType, MIRElement element) {
		// A null property type or element gives null rather than an exception.
		if (propertyType == null || element == null) {
			return null;
		}
		for (MIRPropertyValue value : element.getPropertyValues()) {
			// The match is by identity, so an equal-looking property type from another scope does
			// not match.
			if (value.getPropertyType() == propertyType) {
				return value;
			}
		}
		return null;
	}

	/** Sets the element's value of this property type, creating the property value if needed. */
	public static void setPropertyValue(MIRPropertyType propertyType, String value, MIRElement element) {
		if (propertyType == null || element == null) {
			return;
		}
		MIRPropertyValue propertyValue = getPropertyValue(propertyType, element);
		if (propertyValue == null) {
			propertyValue = new MIRPropertyValue();
			propertyValue.addPropertyType(propertyType);
			element.addPropertyValue(propertyValue);
		}
		// An existing value is overwritten; only a missing one is created first.
		propertyValue.setValue(value);
	}
}
