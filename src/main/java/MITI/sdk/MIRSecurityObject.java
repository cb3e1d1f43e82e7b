/*
 * Adds two free-text attributes, Email and Steward, to the repository object base and defines no
 * links of its own. The setters turn null into "", which lets isSimilar compare with equals
 * directly, and setFrom copies both values from any source that is a SecurityObject. Its meta
 * class, with the two attribute entries, is built once when the class loads and is returned by
 * both metaclass getters.
 */
package MITI.sdk;

/**
 * SecurityObject (element type 345).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRSecurityObject extends MIRRepositoryObject {

	public MIRSecurityObject() {
		super();
	}

	/**
	 * The copy gets the inherited part and both strings, but no links.
	 */
	public MIRSecurityObject(MIRSecurityObject v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRSecurityObject(this);
	}

	public short getElementType() {
		return 345;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of SecurityObject (type 345);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 345)) {
			setEmail(((MIRSecurityObject) theObject).getEmail());
			setSteward(((MIRSecurityObject) theObject).getSteward());
		}
	}

	/**
	 * Returns false for a null argument. For example, Email "a" against "a" and Steward "" against
	 * "x" gives false without asking the superclass.
	 */
	public final boolean isSimilar(MIRSecurityObject rhs) {
		if (rhs == null) return false;
		return
			this.aEmail.equals(rhs.aEmail) &&
			this.aSteward.equals(rhs.aSteward) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Email (String).
	 */
	protected transient String aEmail = "";

	/** null is stored as "", so getEmail never returns null. */
	public final void setEmail(String newValue) {
		if (newValue == null) {
			aEmail = "";
		} else {
			aEmail = newValue;
		}
	}

	public final String getEmail() {
		return aEmail;
	}

	/**
	 * Attribute Steward (String).
	 */
	protected transient String aSteward = "";

	/** null is stored as "", so getSteward never returns null. */
	public final void setSteward(String newValue) {
		if (newValue == null) {
			aSteward = "";
		} else {
			aSteward = newValue;
		}
	}

	public final String getSteward() {
		return aSteward;
	}

	/**
	 * Filled when the class loads, so the null test in staticGetMetaClass builds the meta class
	 * only once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the SecurityObject class on
	 * first use, and returns the static copy. The id 345 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 345, "SecurityObject", false);
			new MIRMetaAttribute(metaClass, (short) 296, "Email", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 492, "Steward", "java.lang.String", null, "");
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
