/*
 * Models a column of an SQL view: a structural feature carrying an expression string and an
 * optional link to one source MIRFeature. The link is held here as one field and on the feature in
 * its sourceOfSQLViewAttributes collection. addSourceFeature and removeSourceFeature change both
 * sides in one call, and _rename keeps that collection current. The metaclass is built during
 * static initialization.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * SQLViewAttribute (element type 26).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRSQLViewAttribute extends MIRStructuralFeature {

	public MIRSQLViewAttribute() {
		super();
	}

	/**
	 * Copies only attributes, so the new view attribute has no source feature.
	 */
	public MIRSQLViewAttribute(MIRSQLViewAttribute v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRSQLViewAttribute(this);
	}

	public short getElementType() {
		return 26;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of SQLViewAttribute (type 26);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Inherited attributes are copied first. The expression follows only for a type 26 source,
		// which also makes the cast valid.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 26)) {
			setExpression(((MIRSQLViewAttribute) theObject).getExpression());
		}
	}

	/**
	 * A null rhs yields false. aExpression is never null, so the equals call cannot throw.
	 */
	public final boolean isSimilar(MIRSQLViewAttribute rhs) {
		if (rhs == null) return false;
		return
			this.aExpression.equals(rhs.aExpression) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Expression (String).
	 */
	protected transient String aExpression = "";

	/** null is stored as "", so getExpression never returns null. */
	public final void setExpression(String newValue) {
		if (newValue == null) {
			aExpression = "";
		} else {
			aExpression = newValue;
		}
	}

	public final String getExpression() {
		return aExpression;
	}

	/**
	 * Link hasSourceFeature (Feature, reference): 0..1.
	 */
	protected transient MIRFeature hasSourceFeature = null;

	public final void addSourceFeature(MIRFeature newObject) {
		// Checks run in the order null, self, then an existing link (the same feature gives
		// CANNOT_ADD_TWICE, another gives ALREADY_LINKED). The feature side is a collection, so it
		// may already list other view attributes.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SQLViewAttribute", "SourceFeature"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SQLViewAttribute", "SourceFeature"));
		if (hasSourceFeature != null) {
			if (hasSourceFeature._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SQLViewAttribute", "SourceFeature"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SQLViewAttribute", "SourceFeature"));
		}
		hasSourceFeature = newObject;
		// Uses the feature's collection getter, so that collection is created when this is the
		// first view attribute linked to the feature.
		newObject.getSourceOfSQLViewAttributeCollection().add(this);
	}

	public final MIRFeature getSourceFeature() {
		return hasSourceFeature;
	}

	public final boolean removeSourceFeature() {
		if (hasSourceFeature != null) {
			// Drops the feature's collection back to null once this was its last member. The
			// method returns false when nothing is linked.
			hasSourceFeature.sourceOfSQLViewAttributes.remove(this);
			if (hasSourceFeature.sourceOfSQLViewAttributes.isEmpty()) hasSourceFeature.sourceOfSQLViewAttributes = null;
			hasSourceFeature = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the SQLViewAttribute class on
	 * first use, and returns the static copy. The id 26 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Built on MIRStructuralFeature's metaclass, and the Expression default "" repeats the
			// field initializer.
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 26, "SQLViewAttribute", false);
			new MIRMetaAttribute(metaClass, (short) 149, "Expression", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 228, "SourceFeature", true, (byte) 0, (short) 77, (short) 116);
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
		// Runs before super._rename, so the feature's collection is updated in the same call. It
		// is skipped when no source feature is linked.
		if (hasSourceFeature != null) hasSourceFeature.sourceOfSQLViewAttributes.rename(this, newName);
		super._rename(newName);
	}
}
