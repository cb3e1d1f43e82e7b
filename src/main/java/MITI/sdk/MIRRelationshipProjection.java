/*
 * A presentation element that adds one LinePoints string. setFrom copies the string only between
 * projections, and isSimilar compares it together with the inherited state.
 */
package MITI.sdk;

/**
 * RelationshipProjection (element type 63).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRRelationshipProjection extends MIRPresentationElement {

	public MIRRelationshipProjection() {
		super();
	}

	/**
	 * setFrom copies only attributes, so the new projection gets the LinePoints value of v and no
	 * links.
	 */
	public MIRRelationshipProjection(MIRRelationshipProjection v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRRelationshipProjection(this);
	}

	public short getElementType() {
		return 63;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of RelationshipProjection (type 63);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 63)) {
			// The cast is reached only after the isInstanceOf check passes. A source of another
			// presentation type copies the inherited attributes and leaves LinePoints as it was.
			setLinePoints(((MIRRelationshipProjection) theObject).getLinePoints());
		}
	}

	/**
	 * Plain equals is enough because aLinePoints can never be null. For example, a projection
	 * whose LinePoints was set to null matches one never set, since both hold the same default.
	 */
	public final boolean isSimilar(MIRRelationshipProjection rhs) {
		if (rhs == null) return false;
		return
			this.aLinePoints.equals(rhs.aLinePoints) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute LinePoints (String).
	 */
	protected transient String aLinePoints = "";

	/** null is stored as "", so getLinePoints never returns null. */
	public final void setLinePoints(String newValue) {
		if (newValue == null) {
			aLinePoints = "";
		} else {
			aLinePoints = newValue;
		}
	}

	public final String getLinePoints() {
		return aLinePoints;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the RelationshipProjection class on
	 * first use, and returns the static copy. The id 63 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRPresentationElement.staticGetMetaClass(), (short) 63, "RelationshipProjection", false);
			// The default given here matches the field's initial value.
			new MIRMetaAttribute(metaClass, (short) 146, "LinePoints", "java.lang.String", null, "");
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
