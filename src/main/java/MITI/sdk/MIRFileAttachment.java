/*
 * Holds a FileAttachment element, a repository object with one Location string and up to two
 * owners, a Content and a Version, each keeping its attachments in a fileAttachments collection.
 * Linking to either owner checks the attachment's name against that owner's collection before
 * either side changes. Renaming and name validation consult both owners, so the name must be
 * acceptable to every owner it has. getParent prefers the Content when both are set.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * FileAttachment (element type 160).
 * Owned by: Content, Version.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRFileAttachment extends MIRRepositoryObject {

	public MIRFileAttachment() {
		super();
	}

	/**
	 * Copies attribute values only; the new attachment starts with no owner.
	 */
	public MIRFileAttachment(MIRFileAttachment v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRFileAttachment(this);
	}

	public short getElementType() {
		return 160;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of FileAttachment (type 160);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 160)) {
			// Location is copied only from another FileAttachment; inherited attributes come
			// across through super.setFrom either way.
			setLocation(((MIRFileAttachment) theObject).getLocation());
		}
	}

	public final boolean isSimilar(MIRFileAttachment rhs) {
		if (rhs == null) return false;
		// aLocation is kept non-null by its initializer and setLocation, so equals has a value to
		// call on; owners are not compared.
		return
			this.aLocation.equals(rhs.aLocation) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// With both owners linked, Content wins here and getParentCount gives 2 plus the inherited
		// count.
		if (hasContent != null) return hasContent;
		if (hasVersion != null) return hasVersion;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasContent != null ? 1 : 0) +
			(hasVersion != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Location (String).
	 */
	protected transient String aLocation = "";

	/** null is stored as "", so getLocation never returns null. */
	public final void setLocation(String newValue) {
		if (newValue == null) {
			aLocation = "";
		} else {
			aLocation = newValue;
		}
	}

	public final String getLocation() {
		return aLocation;
	}

	/**
	 * Link hasContent (Content, owner): 0..1.
	 */
	protected transient MIRContent hasContent = null;

	public final void addContent(MIRContent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FileAttachment", "Content"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FileAttachment", "Content"));
		if (hasContent != null) {
			// Re-adding the same Content reports CANNOT_ADD_TWICE; any other Content while one is
			// linked reports ALREADY_LINKED.
			if (hasContent._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FileAttachment", "Content"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FileAttachment", "Content"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.fileAttachments != null && !newObject._allowName(newObject.fileAttachments, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("Content", newObject.getPath(), "FileAttachment", "Name", getPath()));
		hasContent = newObject;
		// Goes through the getter because the owner's fileAttachments is null while it has no
		// attachments.
		newObject.getFileAttachmentCollection().add(this);
	}

	public final MIRContent getContent() {
		return hasContent;
	}

	public final boolean removeContent() {
		if (hasContent != null) {
			hasContent.fileAttachments.remove(this);
			// The owner's collection goes back to null once this was its last attachment.
			if (hasContent.fileAttachments.isEmpty()) hasContent.fileAttachments = null;
			hasContent = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasVersion (Version, owner): 0..1.
	 */
	protected transient MIRVersion hasVersion = null;

	public final void addVersion(MIRVersion newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FileAttachment", "Version"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FileAttachment", "Version"));
		if (hasVersion != null) {
			// Same order of checks as addContent, applied to the Version owner.
			if (hasVersion._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FileAttachment", "Version"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FileAttachment", "Version"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.fileAttachments != null && !newObject._allowName(newObject.fileAttachments, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("Version", newObject.getPath(), "FileAttachment", "Name", getPath()));
		hasVersion = newObject;
		// Adds this to the Version's collection only after the name check has passed.
		newObject.getFileAttachmentCollection().add(this);
	}

	public final MIRVersion getVersion() {
		return hasVersion;
	}

	public final boolean removeVersion() {
		if (hasVersion != null) {
			hasVersion.fileAttachments.remove(this);
			// Keeps the Version's null-while-empty rule after removal.
			if (hasVersion.fileAttachments.isEmpty()) hasVersion.fileAttachments = null;
			hasVersion = null;
			return true;
		}
		return false;
	}

	/**
	 * Built at class initialisation; the null check in staticGetMetaClass keeps it to one
	 * instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the FileAttachment class on
	 * first use, and returns the static copy. The id 160 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 160, "FileAttachment", false);
			new MIRMetaAttribute(metaClass, (short) 256, "Location", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 1015, "Content", true, (byte) 2, (short) 159, (short) 1014);
			new MIRMetaLink(metaClass, (short) 399, "Version", true, (byte) 2, (short) 31, (short) 400);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * The name is valid only if every owner whose collection is keyed by name accepts it.
	 */
	protected boolean _isValidName() {
		// Each owner is asked separately; a name free in the Content but taken in the Version
		// makes the whole check false.
		if (hasContent != null && !hasContent._allowName(hasContent.fileAttachments, this)) return false;
		if (hasVersion != null && !hasVersion._allowName(hasVersion.fileAttachments, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// Both owners may key their collections by name, so each is updated before the name itself
		// changes.
		if (hasContent != null) hasContent.fileAttachments.rename(this, newName);
		if (hasVersion != null) hasVersion.fileAttachments.rename(this, newName);
		super._rename(newName);
	}
}
