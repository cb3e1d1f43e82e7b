/*
 * Holds a FilterType byte whose values are the MIRQueryFilterType codes and a one-to-one link to a
 * source QueryTable. Both ends of that link are single fields, so adding checks that neither side
 * is taken before writing either, and removing clears both. Copies carry only FilterType.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * QueryFilter (element type 333).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRQueryFilter extends MIRFeature {

	public MIRQueryFilter() {
		super();
	}

	public MIRQueryFilter(MIRQueryFilter v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRQueryFilter(this);
	}

	public short getElementType() {
		return 333;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of QueryFilter (type 333);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// FilterType is copied only from another QueryFilter; the cast follows the type check.
		if (theObject.isInstanceOf((short) 333)) {
			setFilterType(((MIRQueryFilter) theObject).getFilterType());
		}
	}

	public final boolean isSimilar(MIRQueryFilter rhs) {
		if (rhs == null) return false;
		return
			(this.aFilterType == rhs.aFilterType) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute FilterType (byte).
	 */
	protected transient byte aFilterType = 0;

	public final void setFilterType(byte newValue) {
		aFilterType = newValue;
	}

	public final byte getFilterType() {
		return aFilterType;
	}

	/**
	 * Link hasSourceQueryTable (QueryTable, reference): 0..1.
	 */
	protected transient MIRQueryTable hasSourceQueryTable = null;

	/**
	 * Own-side checks come first: the same table again gives CANNOT_ADD_TWICE and a different one
	 * gives ALREADY_LINKED.
	 */
	public final void addSourceQueryTable(MIRQueryTable newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryFilter", "SourceQueryTable"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryFilter", "SourceQueryTable"));
		if (hasSourceQueryTable != null) {
			if (hasSourceQueryTable._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryFilter", "SourceQueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryFilter", "SourceQueryTable"));
		}
		// The table's side is checked before either field is written, so a table already serving
		// another filter leaves both objects untouched.
		if (newObject.hasSourceOfQueryFilter != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "SourceOfQueryFilter"));
		hasSourceQueryTable = newObject;
		newObject.hasSourceOfQueryFilter = this;
	}

	public final MIRQueryTable getSourceQueryTable() {
		return hasSourceQueryTable;
	}

	/**
	 * Clears the table's back field and then this one; returns false when no table is linked.
	 */
	public final boolean removeSourceQueryTable() {
		if (hasSourceQueryTable != null) {
			hasSourceQueryTable.hasSourceOfQueryFilter = null;
			hasSourceQueryTable = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the QueryFilter class on
	 * first use, and returns the static copy. The id 333 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), (short) 333, "QueryFilter", false);
			// The attribute is bound to MIRQueryFilterType, and its default 0 is that type's WHERE
			// code.
			new MIRMetaAttribute(metaClass, (short) 484, "FilterType", "java.lang.Byte", MIRQueryFilterType.class, new Byte((byte) 0));
			new MIRMetaLink(metaClass, (short) 1075, "SourceQueryTable", true, (byte) 0, (short) 243, (short) 1076);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
