/*
 * A report item that may reference one feature. The feature keeps this field in its reportFields
 * collection. addFeature checks everything before writing and removeFeature undoes both sides,
 * dropping the feature's collection once it is empty. _rename keeps that collection informed when
 * the name changes.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * ReportField (element type 123).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReportField extends MIRReportItem {

	public MIRReportField() {
		super();
	}

	public MIRReportField(MIRReportField v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReportField(this);
	}

	public short getElementType() {
		return 123;
	}

	/**
	 * Link hasFeature (Feature, reference): 0..1.
	 */
	protected transient MIRFeature hasFeature = null;

	/**
	 * Rejects null, self, and a second feature while one is set: CANNOT_ADD_TWICE for the same
	 * feature, ALREADY_LINKED otherwise. A feature may hold many fields, so nothing is checked on
	 * its side.
	 */
	public final void addFeature(MIRFeature newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ReportField", "Feature"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ReportField", "Feature"));
		if (hasFeature != null) {
			if (hasFeature._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ReportField", "Feature"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ReportField", "Feature"));
		}
		hasFeature = newObject;
		// Goes through getReportFieldCollection because the feature's reportFields field is null
		// while it has no fields.
		newObject.getReportFieldCollection().add(this);
	}

	public final MIRFeature getFeature() {
		return hasFeature;
	}

	/**
	 * Removes this field from the feature's collection and sets that collection to null once it is
	 * empty. For example, a feature whose only field was this one ends with reportFields null.
	 */
	public final boolean removeFeature() {
		if (hasFeature != null) {
			hasFeature.reportFields.remove(this);
			if (hasFeature.reportFields.isEmpty()) hasFeature.reportFields = null;
			hasFeature = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ReportField class on
	 * first use, and returns the static copy. The id 123 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), (short) 123, "ReportField", false);
			new MIRMetaLink(metaClass, (short) 319, "Feature", true, (byte) 0, (short) 77, (short) 317);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// The feature's collection is told while this field still carries its current name, before
		// super._rename changes it.
		if (hasFeature != null) hasFeature.reportFields.rename(this, newName);
		super._rename(newName);
	}
}
