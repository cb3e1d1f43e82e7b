package MITI.bridges.bridgelib;

import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data types of a model: its base types (one per MIRBaseTypeList type, named by the logical
 * name) and the factorization of repeated types into shared ones.
 */
public class MIRTypeLib {

	private static final short BASE_TYPE = 4;
	private static final short DERIVED_TYPE = 5;

	private MIRTypeLib() {
	}

	/**
	 * A new base type, not yet in a model: name as given, data type the MIRBaseTypeList name it
	 * stands for ("undefined" when it stands for none).
	 */
	public static MIRBaseType createBaseType(String name) {
		MIRBaseType baseType = new MIRBaseType();
		baseType.setName(name);
		String dataType = MIRBaseTypeList.getDataTypeName(name);
		baseType.setDataType(dataType != null ? dataType : "undefined");
		return baseType;
	}

	/** The first type of the model with this name that is an instance of the element type, or null. */
	public static MIRType getType(MIRModel model, String name, short elementType) {
		for (MIRType type : model.getTypes()) {
			if (type.isInstanceOf(elementType) && type.getName().equals(name)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * The base type of the model with this logical name (case ignored), created and added to the
	 * model when missing.
	 */
	public static MIRBaseType getBaseType(MIRModel model, String logicalName) {
		for (MIRType type : model.getTypes()) {
			if (type.getElementType() == BASE_TYPE && type.getName().equalsIgnoreCase(logicalName)) {
				return (MIRBaseType) type;
			}
		}
		MIRBaseType baseType = createBaseType(logicalName);
		model.addType(baseType);
		return baseType;
	}

	/** The "undefined" base type of the model, created when missing. */
	public static MIRBaseType getUndefinedBaseType(MIRModel model) {
		return getBaseType(model, "undefined");
	}

	/** Factorizes all base and derived types of the model; no type is removed for being unused. */
	public static void factorizeTypes(MIRModel model) {
		factorizeTypes(model, true, false);
	}

	/**
	 * Replaces the repeated data types of a model by one shared type: of the derived types that are
	 * similar (same attributes, same base type, same type values) the first one is kept, and every
	 * element that used another (features, arguments, ...) uses the kept one; the others are
	 * deleted.
	 *
	 * @param model the model
	 * @param baseTypes also factorize the base types (same name and attributes), first of all
	 * @param removeUnused then delete the types that nothing uses (a base type is used by its
	 *        derived types)
	 */
	public static void factorizeTypes(MIRModel model, boolean baseTypes, boolean removeUnused) {
		if (baseTypes) {
			factorize(model, BASE_TYPE);
		}
		factorize(model, DERIVED_TYPE);
		if (removeUnused) {
			removeUnusedTypes(model, DERIVED_TYPE);
			removeUnusedTypes(model, BASE_TYPE);
		}
	}

	private static void factorize(MIRModel model, short elementType) {
		// candidates are grouped by a key of their main attributes, then compared in full
		Map<String, List<MIRConcreteType>> kept = new LinkedHashMap<String, List<MIRConcreteType>>();
		for (MIRType type : new ArrayList<MIRType>(model.getTypes())) {
			if (type.getElementType() != elementType) {
				continue;
			}
			MIRConcreteType concrete = (MIRConcreteType) type;
			String key = concrete.getName() + '\u0000' + concrete.getDataType() + '\u0000' + concrete.getLength() + '\u0000' + concrete.getScale();
			List<MIRConcreteType> group = kept.get(key);
			if (group == null) {
				group = new ArrayList<MIRConcreteType>();
				kept.put(key, group);
			}
			MIRConcreteType same = null;
			for (MIRConcreteType candidate : group) {
				if (isSame(candidate, concrete)) {
					same = candidate;
					break;
				}
			}
			if (same == null) {
				group.add(concrete);
			} else {
				replace(concrete, same);
			}
		}
	}

	private static boolean isSame(MIRConcreteType a, MIRConcreteType b) {
		if (a.getElementType() == DERIVED_TYPE) {
			MIRDerivedType da = (MIRDerivedType) a;
			MIRDerivedType db = (MIRDerivedType) b;
			return da.isSimilar(db)
					&& da.getDerivedFromConcreteType() == db.getDerivedFromConcreteType()
					&& da.getConceptualDomain() == db.getConceptualDomain()
					&& da.getIdentity() == db.getIdentity()
					&& sameTypeValues(da, db);
		}
		return a.isSimilar(b);
	}

	private static boolean sameTypeValues(MIRDerivedType a, MIRDerivedType b) {
		if (a.getTypeValueCount() != b.getTypeValueCount()) {
			return false;
		}
		Iterator<MIRTypeValue> ia = a.getTypeValueIterator();
		Iterator<MIRTypeValue> ib = b.getTypeValueIterator();
		while (ia.hasNext()) {
			if (!ia.next().isSimilar(ib.next())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Moves every reference to the duplicate over to the kept type, then deletes the duplicate
	 * (with what it owns).
	 */
	private static void replace(MIRConcreteType duplicate, MIRConcreteType keep) {
		for (MIRMetaLink link : duplicate.getMetaClass().getLinks()) {
			if (link.getType() != 0 && link.getType() != 1) {
				continue;
			}
			List<MIRObject> targets = new ArrayList<MIRObject>();
			Iterator<? extends MIRObject> it = link.getIterator(duplicate);
			while (it.hasNext()) {
				targets.add(it.next());
			}
			for (MIRObject target : targets) {
				if (link.contains(keep, target)) {
					continue;
				}
				link.remove(duplicate, target);
				link.add(keep, target);
			}
		}
		duplicate.delete();
	}

	private static void removeUnusedTypes(MIRModel model, short elementType) {
		for (MIRType type : new ArrayList<MIRType>(model.getTypes())) {
			if (type.getElementType() == elementType && !isUsed(type)) {
				type.delete();
			}
		}
	}

	/** True when an element refers to the type (its own links to its base type and owner aside). */
	private static boolean isUsed(MIRType type) {
		for (MIRMetaLink link : type.getMetaClass().getLinks()) {
			if ((link.getType() != 0 && link.getType() != 1) || link.getName().equals("DerivedFromConcreteType")) {
				continue;
			}
			if (link.getIterator(type).hasNext()) {
				return true;
			}
		}
		return false;
	}
}
