/*
 * A note attached to an element, with text, byte, short and date attributes and three
 * single-valued links: its owning element, the model user that created it and a presentation
 * shape. The element and creator links place the note in collections on the other side, so _rename
 * must re-key those collections when the note's name changes. The shape link is a plain field on
 * both sides. Each setter that takes an object stores a fixed default instead of null, so the
 * getters and isSimilar never see null.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Note (element type 1).
 * Owned by: Element.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRNote extends MIRObject {

	public MIRNote() {
		super();
	}

	public MIRNote(MIRNote v) {
		super();
		// Copying goes through setFrom, so a clone keeps the name and attributes but none of the
		// element, creator or shape links.
		setFrom(v);
	}

	public Object clone() {
		return new MIRNote(this);
	}

	public short getElementType() {
		return 1;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Note (type 1);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// Only a Note source supplies these seven values. For any other source, the note keeps its
		// own values and only the inherited attributes change.
		if (theObject.isInstanceOf((short) 1)) {
			setAuthor(((MIRNote) theObject).getAuthor());
			setImportance(((MIRNote) theObject).getImportance());
			setModificationTime(((MIRNote) theObject).getModificationTime());
			setNativeId(((MIRNote) theObject).getNativeId());
			setPosition(((MIRNote) theObject).getPosition());
			setStatus(((MIRNote) theObject).getStatus());
			setValue(((MIRNote) theObject).getValue());
		}
	}

	public final boolean isSimilar(MIRNote rhs) {
		if (rhs == null) return false;
		// ModificationTime is compared with MIRDate.equals rather than by reference. This
		// comparison relies on the setter storing MIRDate.NONE in place of null.
		return
			this.aAuthor.equals(rhs.aAuthor) &&
			(this.aImportance == rhs.aImportance) &&
			this.aModificationTime.equals(rhs.aModificationTime) &&
			this.aNativeId.equals(rhs.aNativeId) &&
			(this.aPosition == rhs.aPosition) &&
			(this.aStatus == rhs.aStatus) &&
			this.aValue.equals(rhs.aValue) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// Only the element link makes a parent. The creator and shape links are references and do
		// not count as owners.
		if (hasElement != null) return hasElement;
		return super.getParent();
	}

	public int getParentCount() {
		// Adds one for the element to the owner links counted by MIRObject.
		return (hasElement != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Author (String).
	 */
	protected transient String aAuthor = "";

	/** null is stored as "", so getAuthor never returns null. */
	public final void setAuthor(String newValue) {
		if (newValue == null) {
			aAuthor = "";
		} else {
			aAuthor = newValue;
		}
	}

	public final String getAuthor() {
		return aAuthor;
	}

	/**
	 * Attribute Importance (byte).
	 */
	protected transient byte aImportance = 0;

	/**
	 * Any byte value is stored as given; no range is checked.
	 */
	public final void setImportance(byte newValue) {
		aImportance = newValue;
	}

	public final byte getImportance() {
		return aImportance;
	}

	/**
	 * Attribute ModificationTime (MIRDate).
	 */
	protected transient MIRDate aModificationTime = MIRDate.NONE;

	/** null is stored as MIRDate.NONE, so getModificationTime never returns null. */
	public final void setModificationTime(MIRDate newValue) {
		if (newValue == null) {
			aModificationTime = MIRDate.NONE;
		} else {
			aModificationTime = newValue;
		}
	}

	public final MIRDate getModificationTime() {
		return aModificationTime;
	}

	/**
	 * Attribute NativeId (String).
	 */
	protected transient String aNativeId = "";

	/** null is stored as "", so getNativeId never returns null. */
	public final void setNativeId(String newValue) {
		if (newValue == null) {
			aNativeId = "";
		} else {
			aNativeId = newValue;
		}
	}

	public final String getNativeId() {
		return aNativeId;
	}

	/**
	 * Attribute Position (short).
	 */
	protected transient short aPosition = 0;

	public final void setPosition(short newValue) {
		aPosition = newValue;
	}

	public final short getPosition() {
		return aPosition;
	}

	/**
	 * Attribute Status (byte).
	 */
	protected transient byte aStatus = 0;

	public final void setStatus(byte newValue) {
		aStatus = newValue;
	}

	public final byte getStatus() {
		return aStatus;
	}

	/**
	 * Attribute Value (String).
	 */
	protected transient String aValue = "";

	/** null is stored as "", so getValue never returns null. */
	public final void setValue(String newValue) {
		if (newValue == null) {
			aValue = "";
		} else {
			aValue = newValue;
		}
	}

	public final String getValue() {
		return aValue;
	}

	/**
	 * Link hasCreatedByModelUser (ModelUser, reverse reference): 0..1.
	 */
	protected transient MIRModelUser hasCreatedByModelUser = null;

	public final void addCreatedByModelUser(MIRModelUser newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Note", "CreatedByModelUser"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Note", "CreatedByModelUser"));
		if (hasCreatedByModelUser != null) {
			if (hasCreatedByModelUser._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Note", "CreatedByModelUser"));
			// A note has one creator. A different user is refused rather than replacing the
			// current one, so removeCreatedByModelUser must come first.
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Note", "CreatedByModelUser"));
		}
		hasCreatedByModelUser = newObject;
		// The user's side is a collection, reached through its getter so that a user with no notes
		// yet is given one.
		newObject.getCreatedNoteCollection().add(this);
	}

	public final MIRModelUser getCreatedByModelUser() {
		return hasCreatedByModelUser;
	}

	public final boolean removeCreatedByModelUser() {
		if (hasCreatedByModelUser != null) {
			hasCreatedByModelUser.createdNotes.remove(this);
			// The user's collection is set back to null when this was its last note, keeping it
			// null while empty.
			if (hasCreatedByModelUser.createdNotes.isEmpty()) hasCreatedByModelUser.createdNotes = null;
			hasCreatedByModelUser = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasElement (Element, owner): 0..1.
	 */
	protected transient MIRElement hasElement = null;

	public final void addElement(MIRElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Note", "Element"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Note", "Element"));
		if (hasElement != null) {
			if (hasElement._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Note", "Element"));
			// An existing owner is never replaced silently. The note must be detached with
			// removeElement before it can move to another element.
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Note", "Element"));
		}
		hasElement = newObject;
		// The back pointer is set first and the note then joins the element's collection. Unlike
		// the namespace link, no name check runs before this.
		newObject.getNoteCollection().add(this);
	}

	public final MIRElement getElement() {
		return hasElement;
	}

	public final boolean removeElement() {
		if (hasElement != null) {
			hasElement.notes.remove(this);
			// The element's note collection is dropped once it empties, and the back pointer is
			// cleared last.
			if (hasElement.notes.isEmpty()) hasElement.notes = null;
			hasElement = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasPresentationShape (Shape, reference): 0..1.
	 */
	protected transient MIRShape hasPresentationShape = null;

	public final void addPresentationShape(MIRShape newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Note", "PresentationShape"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Note", "PresentationShape"));
		if (hasPresentationShape != null) {
			if (hasPresentationShape._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Note", "PresentationShape"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Note", "PresentationShape"));
		}
		// A shape may point at only one note, so a shape already showing another note is refused.
		// This keeps the pair one-to-one.
		if (newObject.hasSubjectNote != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Shape", "SubjectNote"));
		hasPresentationShape = newObject;
		// Both ends are plain fields and are set only after all checks pass.
		newObject.hasSubjectNote = this;
	}

	public final MIRShape getPresentationShape() {
		return hasPresentationShape;
	}

	public final boolean removePresentationShape() {
		if (hasPresentationShape != null) {
			// Both fields are cleared together, so the shape no longer names any subject note.
			hasPresentationShape.hasSubjectNote = null;
			hasPresentationShape = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Note class on
	 * first use, and returns the static copy. The id 1 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class is Object's, matching the class extending MIRObject directly.
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 1, "Note", false);
			new MIRMetaAttribute(metaClass, (short) 493, "Author", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 494, "Importance", "java.lang.Byte", null, new Byte((byte) 0));
			// The registered default MIRDate.NONE is the same value the field starts with and the
			// setter stores for null.
			new MIRMetaAttribute(metaClass, (short) 495, "ModificationTime", "MITI.sdk.MIRDate", null, MIRDate.NONE);
			new MIRMetaAttribute(metaClass, (short) 496, "NativeId", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 109, "Position", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaAttribute(metaClass, (short) 497, "Status", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 110, "Value", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 589, "CreatedByModelUser", true, (byte) 1, (short) 201, (short) 590);
			new MIRMetaLink(metaClass, (short) 191, "Element", true, (byte) 2, (short) 0, (short) 102);
			new MIRMetaLink(metaClass, (short) 375, "PresentationShape", true, (byte) 0, (short) 151, (short) 376);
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
		// Only the creator's and the element's collections hold the note. The shape link is a
		// plain field and needs no re-keying.
		if (hasCreatedByModelUser != null) hasCreatedByModelUser.createdNotes.rename(this, newName);
		if (hasElement != null) hasElement.notes.rename(this, newName);
		super._rename(newName);
	}
}
