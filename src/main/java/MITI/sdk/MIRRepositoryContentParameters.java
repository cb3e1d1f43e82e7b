/*
 * Holds three script strings and one owning link to a FolderContent, on top of the inherited
 * RepositoryObject attributes. Setters turn null into an empty string, so isSimilar can call
 * equals on every field without a null check. addFolderContent and removeFolderContent set and
 * clear the owner link on both objects in one call. getParent and getParentCount report that owner
 * ahead of whatever the superclass knows. The metaclass describing the attributes and the link is
 * built once, while the class is initialized.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * RepositoryContentParameters (element type 292).
 * Owned by: FolderContent.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRRepositoryContentParameters extends MIRRepositoryObject {

	public MIRRepositoryContentParameters() {
		super();
	}

	/**
	 * The fields start at their defaults and setFrom then overwrites only the attributes from v,
	 * so a copy or clone has no FolderContent until one is added.
	 */
	public MIRRepositoryContentParameters(MIRRepositoryContentParameters v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRRepositoryContentParameters(this);
	}

	public short getElementType() {
		return 292;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of RepositoryContentParameters (type 292);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Inherited attributes are copied first. The type 292 test then guards the cast, so a
		// source of another type passes on only the attributes shared through the superclass
		// chain.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 292)) {
			setOnCreateChildScript(((MIRRepositoryContentParameters) theObject).getOnCreateChildScript());
			setOnDeleteScript(((MIRRepositoryContentParameters) theObject).getOnDeleteScript());
			setOnUpdateScript(((MIRRepositoryContentParameters) theObject).getOnUpdateScript());
		}
	}

	/**
	 * Compares this class's three strings first and the inherited part only if they match,
	 * stopping at the first difference. A null rhs gives false rather than an exception.
	 */
	public final boolean isSimilar(MIRRepositoryContentParameters rhs) {
		if (rhs == null) return false;
		return
			this.aOnCreateChildScript.equals(rhs.aOnCreateChildScript) &&
			this.aOnDeleteScript.equals(rhs.aOnDeleteScript) &&
			this.aOnUpdateScript.equals(rhs.aOnUpdateScript) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// An owning FolderContent takes priority, and the superclass answer is used only while
		// this object has no owner.
		if (hasFolderContent != null) return hasFolderContent;
		return super.getParent();
	}

	public int getParentCount() {
		// Counts the owner as one extra parent: an owned object whose superclass reports 0 parents
		// yields 1, and an unowned one yields 0.
		return (hasFolderContent != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute OnCreateChildScript (String).
	 */
	protected transient String aOnCreateChildScript = "";

	/** null is stored as "", so getOnCreateChildScript never returns null. */
	public final void setOnCreateChildScript(String newValue) {
		if (newValue == null) {
			aOnCreateChildScript = "";
		} else {
			aOnCreateChildScript = newValue;
		}
	}

	public final String getOnCreateChildScript() {
		return aOnCreateChildScript;
	}

	/**
	 * Attribute OnDeleteScript (String).
	 */
	protected transient String aOnDeleteScript = "";

	/** null is stored as "", so getOnDeleteScript never returns null. */
	public final void setOnDeleteScript(String newValue) {
		if (newValue == null) {
			aOnDeleteScript = "";
		} else {
			aOnDeleteScript = newValue;
		}
	}

	public final String getOnDeleteScript() {
		return aOnDeleteScript;
	}

	/**
	 * Attribute OnUpdateScript (String).
	 */
	protected transient String aOnUpdateScript = "";

	/** null is stored as "", so getOnUpdateScript never returns null. */
	public final void setOnUpdateScript(String newValue) {
		if (newValue == null) {
			aOnUpdateScript = "";
		} else {
			aOnUpdateScript = newValue;
		}
	}

	public final String getOnUpdateScript() {
		return aOnUpdateScript;
	}

	/**
	 * Link hasFolderContent (FolderContent, owner): 0..1.
	 */
	protected transient MIRFolderContent hasFolderContent = null;

	public final void addFolderContent(MIRFolderContent newObject) {
		// Checks run in this order: null, self, this side already linked (the same owner gives
		// CANNOT_ADD_TWICE, a different one ALREADY_LINKED), then the FolderContent already
		// holding other parameters. Nothing is written until all of them pass.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("RepositoryContentParameters", "FolderContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("RepositoryContentParameters", "FolderContent"));
		if (hasFolderContent != null) {
			if (hasFolderContent._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("RepositoryContentParameters", "FolderContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("RepositoryContentParameters", "FolderContent"));
		}
		if (newObject.hasRepositoryContentParameters != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "RepositoryContentParameters"));
		// Both fields are written together, so the owner and this object always name each other.
		// Neither side may be linked elsewhere beforehand, which keeps the link one to one.
		hasFolderContent = newObject;
		newObject.hasRepositoryContentParameters = this;
	}

	public final MIRFolderContent getFolderContent() {
		return hasFolderContent;
	}

	public final boolean removeFolderContent() {
		if (hasFolderContent != null) {
			// Clears the owner's back field before dropping this side. When no owner is set it
			// changes nothing and returns false.
			hasFolderContent.hasRepositoryContentParameters = null;
			hasFolderContent = null;
			return true;
		}
		return false;
	}

	/**
	 * The initializer calls staticGetMetaClass while metaClass is still null, so the metaclass is
	 * built as soon as the class initializes.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the RepositoryContentParameters class on
	 * first use, and returns the static copy. The id 292 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Built on MIRRepositoryObject's metaclass, and each attribute default "" repeats its
			// field initializer, so change the two together.
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 292, "RepositoryContentParameters", false);
			new MIRMetaAttribute(metaClass, (short) 371, "OnCreateChildScript", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 372, "OnDeleteScript", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 373, "OnUpdateScript", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 904, "FolderContent", true, (byte) 2, (short) 158, (short) 903);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
