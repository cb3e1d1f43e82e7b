/*
 * Models a lookup feature that reads from at most one source query table, while the table keeps a
 * back link to the lookup. The add checks for null, self, an existing link on this side and an
 * existing lookup on the table before writing both sides, and the remove clears both sides and
 * reports whether anything was linked.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * QueryLookup (element type 335).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRQueryLookup extends MIRFeature {

	public MIRQueryLookup() {
		super();
	}

	public MIRQueryLookup(MIRQueryLookup v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRQueryLookup(this);
	}

	public short getElementType() {
		return 335;
	}

	/**
	 * Link hasSourceQueryTable (QueryTable, reference): 0..1.
	 */
	protected transient MIRQueryTable hasSourceQueryTable = null;

	/**
	 * Linking the same table again fails with CANNOT_ADD_TWICE and linking a second table fails
	 * with ALREADY_LINKED; in both cases the current link stays.
	 */
	public final void addSourceQueryTable(MIRQueryTable newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryLookup", "SourceQueryTable"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryLookup", "SourceQueryTable"));
		if (hasSourceQueryTable != null) {
			if (hasSourceQueryTable._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryLookup", "SourceQueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryLookup", "SourceQueryTable"));
		}
		// A table can be the source of only one lookup at a time, enforced through its own back
		// link.
		if (newObject.hasSourceOfQueryLookup != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "SourceOfQueryLookup"));
		hasSourceQueryTable = newObject;
		newObject.hasSourceOfQueryLookup = this;
	}

	public final MIRQueryTable getSourceQueryTable() {
		return hasSourceQueryTable;
	}

	public final boolean removeSourceQueryTable() {
		if (hasSourceQueryTable != null) {
			hasSourceQueryTable.hasSourceOfQueryLookup = null;
			hasSourceQueryTable = null;
			return true;
		}
		return false;
	}

	/**
	 * Built while the class loads, so getMetaClass finds the instance already in place.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the QueryLookup class on
	 * first use, and returns the static copy. The id 335 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), (short) 335, "QueryLookup", false);
			new MIRMetaLink(metaClass, (short) 1071, "SourceQueryTable", true, (byte) 0, (short) 243, (short) 1056);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
