/*
 * Extends a feature with one external id string and no links of its own. setFrom, isSimilar and
 * the copy constructor carry that value along with whatever the superclass handles. The static
 * metaclass registers it as attribute 425, with a default that matches the field.
 */
package MITI.sdk;

/**
 * ConnectionFeature (element type 329).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRConnectionFeature extends MIRFeature {

	public MIRConnectionFeature() {
		super();
	}

	public MIRConnectionFeature(MIRConnectionFeature v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRConnectionFeature(this);
	}

	public short getElementType() {
		return 329;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ConnectionFeature (type 329);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// The superclass copy runs first; the external id is copied only when the source passes
		// the type test, so the cast is never reached for other types.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 329)) {
			setExternalId(((MIRConnectionFeature) theObject).getExternalId());
		}
	}

	public final boolean isSimilar(MIRConnectionFeature rhs) {
		if (rhs == null) return false;
		return
			this.aExternalId.equals(rhs.aExternalId) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute ExternalId (String).
	 */
	protected transient String aExternalId = "";

	/** null is stored as "", so getExternalId never returns null. */
	public final void setExternalId(String newValue) {
		if (newValue == null) {
			aExternalId = "";
		} else {
			aExternalId = newValue;
		}
	}

	public final String getExternalId() {
		return aExternalId;
	}

	/**
	 * Built once during class initialization, on top of the MIRFeature metaclass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ConnectionFeature class on
	 * first use, and returns the static copy. The id 329 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), (short) 329, "ConnectionFeature", false);
			new MIRMetaAttribute(metaClass, (short) 425, "ExternalId", "java.lang.String", null, "");
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
