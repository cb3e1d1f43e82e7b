/*
 * Holds a group of naming-standard settings (flags, a category id, and prefix and suffix strings)
 * and an optional one-to-one owner link to an external content object. The string attributes never
 * hold null, which lets isSimilar call equals on them directly. setFrom copies the attributes
 * through the setters and leaves the owner link alone. The meta class registers each attribute
 * with the same default its field starts with.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * NamingStandards (element type 331).
 * Owned by: ExternalContent.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRNamingStandards extends MIRRepositoryObject {

	public MIRNamingStandards() {
		super();
	}

	public MIRNamingStandards(MIRNamingStandards v) {
		super();
		// setFrom runs after super(), so the field initializers have already set the defaults that
		// the copy then overwrites.
		setFrom(v);
	}

	public Object clone() {
		return new MIRNamingStandards(this);
	}

	public short getElementType() {
		return 331;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of NamingStandards (type 331);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// When the source belongs to another class, this object keeps its own values for these six
		// attributes and only the inherited ones change.
		if (theObject.isInstanceOf((short) 331)) {
			setCapitalize(((MIRNamingStandards) theObject).getCapitalize());
			setCategoryId(((MIRNamingStandards) theObject).getCategoryId());
			setCommonPrefix(((MIRNamingStandards) theObject).getCommonPrefix());
			setPrefixes(((MIRNamingStandards) theObject).getPrefixes());
			setSuffixes(((MIRNamingStandards) theObject).getSuffixes());
			setSupervisedLearning(((MIRNamingStandards) theObject).getSupervisedLearning());
		}
	}

	public final boolean isSimilar(MIRNamingStandards rhs) {
		if (rhs == null) return false;
		// Strings are compared with equals, which never sees null because the setters store "" in
		// its place. The booleans and the int are compared with ==. Inherited attributes are
		// compared last, through super.isSimilar.
		return
			(this.aCapitalize == rhs.aCapitalize) &&
			(this.aCategoryId == rhs.aCategoryId) &&
			this.aCommonPrefix.equals(rhs.aCommonPrefix) &&
			this.aPrefixes.equals(rhs.aPrefixes) &&
			this.aSuffixes.equals(rhs.aSuffixes) &&
			(this.aSupervisedLearning == rhs.aSupervisedLearning) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The external content is the only owner this class adds; when it is unset, the superclass
		// decides the parent.
		if (hasExternalContent != null) return hasExternalContent;
		return super.getParent();
	}

	public int getParentCount() {
		// Adds one for the external content to whatever owner links the superclasses count.
		return (hasExternalContent != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Capitalize (boolean).
	 */
	protected transient boolean aCapitalize = false;

	public final void setCapitalize(boolean newValue) {
		aCapitalize = newValue;
	}

	public final boolean getCapitalize() {
		return aCapitalize;
	}

	/**
	 * Attribute CategoryId (int).
	 */
	protected transient int aCategoryId = 0;

	/**
	 * Any int value is stored as given; no range is checked.
	 */
	public final void setCategoryId(int newValue) {
		aCategoryId = newValue;
	}

	public final int getCategoryId() {
		return aCategoryId;
	}

	/**
	 * Attribute CommonPrefix (String).
	 */
	protected transient String aCommonPrefix = "";

	/** null is stored as "", so getCommonPrefix never returns null. */
	public final void setCommonPrefix(String newValue) {
		if (newValue == null) {
			aCommonPrefix = "";
		} else {
			aCommonPrefix = newValue;
		}
	}

	public final String getCommonPrefix() {
		return aCommonPrefix;
	}

	/**
	 * Attribute Prefixes (String).
	 */
	protected transient String aPrefixes = "";

	/** null is stored as "", so getPrefixes never returns null. */
	public final void setPrefixes(String newValue) {
		if (newValue == null) {
			aPrefixes = "";
		} else {
			aPrefixes = newValue;
		}
	}

	public final String getPrefixes() {
		return aPrefixes;
	}

	/**
	 * Attribute Suffixes (String).
	 */
	protected transient String aSuffixes = "";

	/** null is stored as "", so getSuffixes never returns null. */
	public final void setSuffixes(String newValue) {
		if (newValue == null) {
			aSuffixes = "";
		} else {
			aSuffixes = newValue;
		}
	}

	public final String getSuffixes() {
		return aSuffixes;
	}

	/**
	 * Attribute SupervisedLearning (boolean).
	 */
	protected transient boolean aSupervisedLearning = false;

	public final void setSupervisedLearning(boolean newValue) {
		aSupervisedLearning = newValue;
	}

	public final boolean getSupervisedLearning() {
		return aSupervisedLearning;
	}

	/**
	 * Link hasExternalContent (ExternalContent, owner): 0..1.
	 */
	protected transient MIRExternalContent hasExternalContent = null;

	public final void addExternalContent(MIRExternalContent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("NamingStandards", "ExternalContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("NamingStandards", "ExternalContent"));
		if (hasExternalContent != null) {
			if (hasExternalContent._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("NamingStandards", "ExternalContent"));
			// A different external content is refused rather than replacing the current one, so
			// removeExternalContent must run first.
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("NamingStandards", "ExternalContent"));
		}
		// The link is one-to-one. An external content that already carries another naming
		// standards object is refused, even though this object is still unlinked.
		if (newObject.hasNamingStandards != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExternalContent", "NamingStandards"));
		// Both ends are plain fields set only after every check, so a refused call changes neither
		// side.
		hasExternalContent = newObject;
		newObject.hasNamingStandards = this;
	}

	public final MIRExternalContent getExternalContent() {
		return hasExternalContent;
	}

	public final boolean removeExternalContent() {
		if (hasExternalContent != null) {
			// Both fields are cleared together. A false result means there was no link to clear.
			hasExternalContent.hasNamingStandards = null;
			hasExternalContent = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the NamingStandards class on
	 * first use, and returns the static copy. The id 331 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The registered defaults match the field initializers: false, 0 and "".
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 331, "NamingStandards", false);
			new MIRMetaAttribute(metaClass, (short) 465, "Capitalize", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 466, "CategoryId", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 467, "CommonPrefix", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 468, "Prefixes", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 469, "Suffixes", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 470, "SupervisedLearning", "java.lang.Boolean", null, new Boolean(false));
			// The link is registered after the attributes. staticGetMetaClass builds all of them
			// in one pass the first time it is called.
			new MIRMetaLink(metaClass, (short) 1027, "ExternalContent", true, (byte) 2, (short) 308, (short) 1026);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
