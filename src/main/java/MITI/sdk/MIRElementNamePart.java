/*
 * Models one ordered name piece that belongs to at most one ElementNode and may reference any
 * number of Elements. It carries two short attributes, Position and SourceElementType, which
 * setFrom copies and isSimilar compares; links play no part in either. The owner link is mirrored
 * in the ElementNode's elementNameParts collection, and each referenced Element lists this part
 * back in referencedByElementNameParts. Add and remove therefore update both ends, and a far
 * collection goes back to null when it empties. ByPosition supplies the order in which ElementNode
 * lists its parts.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

/**
 * ElementNamePart (element type 110).
 * Owned by: ElementNode.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRElementNamePart extends MIRObject {

	public MIRElementNamePart() {
		super();
	}

	public MIRElementNamePart(MIRElementNamePart v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRElementNamePart(this);
	}

	public short getElementType() {
		return 110;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ElementNamePart (type 110);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Supertype attributes are copied first. Then the type check guards the casts below, so a
		// source of another type contributes only the attributes its shared supertypes hold.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 110)) {
			setPosition(((MIRElementNamePart) theObject).getPosition());
			setSourceElementType(((MIRElementNamePart) theObject).getSourceElementType());
		}
	}

	/**
	 * Compares the raw fields of this class and then delegates to the supertype. A null rhs is
	 * never similar, and linked objects are not compared.
	 */
	public final boolean isSimilar(MIRElementNamePart rhs) {
		if (rhs == null) return false;
		return
			(this.aPosition == rhs.aPosition) &&
			(this.aSourceElementType == rhs.aSourceElementType) &&
			super.isSimilar(rhs);
	}

	/**
	 * The owning ElementNode takes precedence over whatever the supertype reports.
	 */
	public MIRObject getParent() {
		if (hasElementNode != null) return hasElementNode;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasElementNode != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Position (short).
	 */
	protected transient short aPosition = 0;

	/**
	 * Any short is accepted, including negatives. The default of 0 matches the default registered
	 * in the meta attribute.
	 */
	public final void setPosition(short newValue) {
		aPosition = newValue;
	}

	public final short getPosition() {
		return aPosition;
	}

	/**
	 * Attribute SourceElementType (short).
	 */
	protected transient short aSourceElementType = 0;

	/**
	 * No range is enforced. The value is stored as given and, like Position, defaults to 0.
	 */
	public final void setSourceElementType(short newValue) {
		aSourceElementType = newValue;
	}

	public final short getSourceElementType() {
		return aSourceElementType;
	}

	/**
	 * Link hasElementNode (ElementNode, owner): 0..1.
	 */
	protected transient MIRElementNode hasElementNode = null;

	/**
	 * Builds the same link as ElementNode.addElementNamePart, but from the part's side. The owner
	 * is refused if this part is already attached anywhere.
	 */
	public final void addElementNode(MIRElementNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementNamePart", "ElementNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementNamePart", "ElementNode"));
		if (hasElementNode != null) {
			if (hasElementNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementNamePart", "ElementNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementNamePart", "ElementNode"));
		}
		hasElementNode = newObject;
		// The owner's collection is created on demand, and the add makes the link visible from the
		// ElementNode.
		newObject.getElementNamePartCollection().add(this);
	}

	public final MIRElementNode getElementNode() {
		return hasElementNode;
	}

	/**
	 * Returns false when there is no owner. Otherwise it drops this part from the owner's set and
	 * sets that set back to null if it is now empty.
	 */
	public final boolean removeElementNode() {
		if (hasElementNode != null) {
			hasElementNode.elementNameParts.remove(this);
			if (hasElementNode.elementNameParts.isEmpty()) hasElementNode.elementNameParts = null;
			hasElementNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Link referencedElements (Element, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRElement> referencedElements = null;

	/**
	 * Lazily creates the OBJECT-keyed collection and stores it back. Only the add path calls this,
	 * so an empty collection never stays in the field.
	 */
	protected MIRObjectCollection<MIRElement> getReferencedElementCollection() {
		referencedElements = MIRObjectCollections.get(referencedElements, MIRSdkCollection.Type.OBJECT);
		return referencedElements;
	}

	public SortedSet<MIRElement> getReferencedElements() {
		return MIRObjectCollections.sortedSet(referencedElements);
	}

	/**
	 * The checks run in this order: null, self, duplicate. The duplicate test is skipped while the
	 * field is null, since there is nothing to compare against.
	 */
	public final void addReferencedElement(MIRElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementNamePart", "ReferencedElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementNamePart", "ReferencedElement"));
		if (referencedElements != null) {
			if (referencedElements.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementNamePart", "ReferencedElement"));
		}
		// The local collection is created only after all checks pass, and then the back reference
		// is added on the Element.
		getReferencedElementCollection().add(newObject);
		newObject.getReferencedByElementNamePartCollection().add(this);
	}

	public final int getReferencedElementCount() {
		return (referencedElements != null ? referencedElements.size() : 0);
	}

	public final boolean containsReferencedElement(MIRElement theObject) {
		return theObject != null && referencedElements != null && referencedElements.contains(theObject);
	}

	/**
	 * Returns an empty iterator instead of null when no Element is referenced.
	 */
	public final Iterator<MIRElement> getReferencedElementIterator() {
		if (referencedElements != null) {
			return referencedElements.iterator();
		} else {
			return MIRObjectCollections.<MIRElement>emptySet().iterator();
		}
	}

	public final boolean removeReferencedElement(MIRElement theObject) {
		// The Element's back collection is touched only if this part really held the Element, so
		// removing an unlinked Element returns false.
		if (theObject != null && referencedElements != null && referencedElements.remove(theObject)) {
			theObject.referencedByElementNameParts.remove(this);
			if (theObject.referencedByElementNameParts.isEmpty()) theObject.referencedByElementNameParts = null;
			// Restores the null-while-empty rule on this side after the last reference goes.
			if (referencedElements.isEmpty()) referencedElements = null;
			return true;
		}
		return false;
	}

	/**
	 * Orders by Position; equal positions keep the order of the sort input.
	 */
	public static final Comparator<MIRElementNamePart> ByPosition = new Comparator<MIRElementNamePart>() {
		// Both shorts widen to int, so the comparison cannot overflow. For example, positions 5
		// and -2 give a positive result, which puts -2 first.
		public int compare(MIRElementNamePart o1, MIRElementNamePart o2) {
			return Integer.compare(o1.getPosition(), o2.getPosition());
		}
	};

	/**
	 * Initialised when the class loads; the null check in staticGetMetaClass keeps it a single
	 * instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ElementNamePart class on
	 * first use, and returns the static copy. The id 110 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 110, "ElementNamePart", false);
			// Each meta attribute names its boxed Java type and a default of 0, matching the field
			// initialisers above.
			new MIRMetaAttribute(metaClass, (short) 181, "Position", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaAttribute(metaClass, (short) 180, "SourceElementType", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaLink(metaClass, (short) 282, "ElementNode", true, (byte) 2, (short) 111, (short) 285);
			new MIRMetaLink(metaClass, (short) 283, "ReferencedElement", false, (byte) 0, (short) 0, (short) 281);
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
		// The owner's elementNameParts and each referenced Element's referencedByElementNameParts
		// are told of the new name first, while this part still has its old name.
		if (hasElementNode != null) hasElementNode.elementNameParts.rename(this, newName);
		if (referencedElements != null) {
			for (MIRElement o : referencedElements) {
				o.referencedByElementNameParts.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
