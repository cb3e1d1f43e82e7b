/*
 * A presentation element with a LinePoints string and three optional links. Two are references to
 * a start and an end PresentationElement, recorded on the partner side in the startOfShapes and
 * endOfShapes collections, which are null while empty. The third is a one-to-one link to a Note,
 * held as plain fields on both sides. Every add method runs all its checks before assigning
 * anything, and every remove method clears the partner side first. Renames are pushed into the two
 * partner collections before the inherited rename.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Shape (element type 151).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRShape extends MIRPresentationElement {

	public MIRShape() {
		super();
	}

	/**
	 * The copy gets the inherited part and LinePoints, but none of the three links.
	 */
	public MIRShape(MIRShape v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRShape(this);
	}

	public short getElementType() {
		return 151;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Shape (type 151);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 151)) {
			setLinePoints(((MIRShape) theObject).getLinePoints());
		}
	}

	/**
	 * LinePoints is compared as exact text; "" against "" falls through to super.isSimilar.
	 */
	public final boolean isSimilar(MIRShape rhs) {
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

	/**
	 * Link hasEndPresentationElement (PresentationElement, reference): 0..1.
	 */
	protected transient MIRPresentationElement hasEndPresentationElement = null;

	/**
	 * The self check matters because a Shape is itself a PresentationElement; the start and end
	 * links are independent, so both may name the same element.
	 */
	public final void addEndPresentationElement(MIRPresentationElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Shape", "EndPresentationElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Shape", "EndPresentationElement"));
		if (hasEndPresentationElement != null) {
			if (hasEndPresentationElement._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Shape", "EndPresentationElement"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Shape", "EndPresentationElement"));
		}
		hasEndPresentationElement = newObject;
		// The partner's collection is reached through its getter because the field is null while
		// the collection is empty.
		newObject.getEndOfShapeCollection().add(this);
	}

	public final MIRPresentationElement getEndPresentationElement() {
		return hasEndPresentationElement;
	}

	/**
	 * Returns false when unlinked; the partner is read to reach endOfShapes before this side is
	 * cleared, and an emptied collection goes back to null.
	 */
	public final boolean removeEndPresentationElement() {
		if (hasEndPresentationElement != null) {
			hasEndPresentationElement.endOfShapes.remove(this);
			if (hasEndPresentationElement.endOfShapes.isEmpty()) hasEndPresentationElement.endOfShapes = null;
			hasEndPresentationElement = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasStartPresentationElement (PresentationElement, reference): 0..1.
	 */
	protected transient MIRPresentationElement hasStartPresentationElement = null;

	/**
	 * Works the same way as addEndPresentationElement, but against startOfShapes.
	 */
	public final void addStartPresentationElement(MIRPresentationElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Shape", "StartPresentationElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Shape", "StartPresentationElement"));
		if (hasStartPresentationElement != null) {
			if (hasStartPresentationElement._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Shape", "StartPresentationElement"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Shape", "StartPresentationElement"));
		}
		hasStartPresentationElement = newObject;
		newObject.getStartOfShapeCollection().add(this);
	}

	public final MIRPresentationElement getStartPresentationElement() {
		return hasStartPresentationElement;
	}

	/**
	 * Works the same way as removeEndPresentationElement, but against startOfShapes.
	 */
	public final boolean removeStartPresentationElement() {
		if (hasStartPresentationElement != null) {
			hasStartPresentationElement.startOfShapes.remove(this);
			if (hasStartPresentationElement.startOfShapes.isEmpty()) hasStartPresentationElement.startOfShapes = null;
			hasStartPresentationElement = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSubjectNote (Note, reverse reference): 0..1.
	 */
	protected transient MIRNote hasSubjectNote = null;

	/**
	 * A Note already showing another shape through hasPresentationShape is rejected, so it must be
	 * unlinked there first.
	 */
	public final void addSubjectNote(MIRNote newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Shape", "SubjectNote"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Shape", "SubjectNote"));
		if (hasSubjectNote != null) {
			if (hasSubjectNote._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Shape", "SubjectNote"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Shape", "SubjectNote"));
		}
		if (newObject.hasPresentationShape != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Note", "PresentationShape"));
		hasSubjectNote = newObject;
		newObject.hasPresentationShape = this;
	}

	public final MIRNote getSubjectNote() {
		return hasSubjectNote;
	}

	/**
	 * Returns false when unlinked; otherwise it clears the Note's back pointer before this side.
	 */
	public final boolean removeSubjectNote() {
		if (hasSubjectNote != null) {
			hasSubjectNote.hasPresentationShape = null;
			hasSubjectNote = null;
			return true;
		}
		return false;
	}

	/**
	 * Filled when the class loads, so staticGetMetaClass builds the metadata only once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Shape class on
	 * first use, and returns the static copy. The id 151 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRPresentationElement.staticGetMetaClass(), (short) 151, "Shape", false);
			new MIRMetaAttribute(metaClass, (short) 242, "LinePoints", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 1030, "EndPresentationElement", true, (byte) 0, (short) 61, (short) 1028);
			new MIRMetaLink(metaClass, (short) 1031, "StartPresentationElement", true, (byte) 0, (short) 61, (short) 1029);
			new MIRMetaLink(metaClass, (short) 376, "SubjectNote", true, (byte) 1, (short) 1, (short) 375);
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
		// A non-null link means the partner's collection holds this object, so it is never null
		// here; the Note link has no collection, so it needs no rename.
		if (hasEndPresentationElement != null) hasEndPresentationElement.endOfShapes.rename(this, newName);
		if (hasStartPresentationElement != null) hasStartPresentationElement.startOfShapes.rename(this, newName);
		super._rename(newName);
	}
}
