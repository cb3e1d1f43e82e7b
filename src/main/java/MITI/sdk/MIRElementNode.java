/*
 * Models an expression node that points at an Element. It holds a DestinationElementType and a
 * Kind, at most one referenced Element, an owned set of ElementNameParts, and at most one owning
 * QueryNode. The Element link is mirrored in the Element's elementNodes collection. Name parts are
 * owned here, and each part holds only a back field to this node. The QueryNode link is one-to-one
 * and is stored on the far side as hasClassifierElementNode. The add and remove methods keep both
 * ends consistent, and getElementNamePartByPosition returns the parts as a list ordered by
 * ElementNamePart.ByPosition.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * ElementNode (element type 111).
 * Owned by: QueryNode.
 * Owns: ElementNamePart.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRElementNode extends MIRExpressionNode {

	public MIRElementNode() {
		super();
	}

	public MIRElementNode(MIRElementNode v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRElementNode(this);
	}

	public short getElementType() {
		return 111;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ElementNode (type 111);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Copies the supertype's attributes first. The type check then guards the casts, so only
		// another ElementNode supplies DestinationElementType and Kind.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 111)) {
			setDestinationElementType(((MIRElementNode) theObject).getDestinationElementType());
			setKind(((MIRElementNode) theObject).getKind());
		}
	}

	/**
	 * Attributes only: two nodes with different Elements, parts or owners can still be similar.
	 */
	public final boolean isSimilar(MIRElementNode rhs) {
		if (rhs == null) return false;
		return
			(this.aDestinationElementType == rhs.aDestinationElementType) &&
			(this.aKind == rhs.aKind) &&
			super.isSimilar(rhs);
	}

	/**
	 * The QueryNode owner takes precedence over the parent the supertype reports.
	 */
	public MIRObject getParent() {
		if (hasQueryNode != null) return hasQueryNode;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasQueryNode != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute DestinationElementType (short).
	 */
	protected transient short aDestinationElementType = 0;

	public final void setDestinationElementType(short newValue) {
		aDestinationElementType = newValue;
	}

	public final short getDestinationElementType() {
		return aDestinationElementType;
	}

	/**
	 * Attribute Kind (byte).
	 */
	protected transient byte aKind = 0;

	/**
	 * Any byte from -128 to 127 is stored unchecked. The default is 0, as registered in the meta
	 * attribute.
	 */
	public final void setKind(byte newValue) {
		aKind = newValue;
	}

	public final byte getKind() {
		return aKind;
	}

	/**
	 * Link hasElement (Element, reference): 0..1.
	 */
	protected transient MIRElement hasElement = null;

	/**
	 * A reference rather than an ownership link, but it uses the same checks as an owner:
	 * re-adding the same Element gives CANNOT_ADD_TWICE, and a different one gives ALREADY_LINKED.
	 */
	public final void addElement(MIRElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementNode", "Element"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementNode", "Element"));
		if (hasElement != null) {
			if (hasElement._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementNode", "Element"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementNode", "Element"));
		}
		hasElement = newObject;
		// The Element's elementNodes collection is created on demand, and adding this node to it
		// completes the mirror.
		newObject.getElementNodeCollection().add(this);
	}

	public final MIRElement getElement() {
		return hasElement;
	}

	public final boolean removeElement() {
		if (hasElement != null) {
			// Drops this node from the Element's collection and sets that collection back to null
			// when it empties, then clears the local field.
			hasElement.elementNodes.remove(this);
			if (hasElement.elementNodes.isEmpty()) hasElement.elementNodes = null;
			hasElement = null;
			return true;
		}
		return false;
	}

	/**
	 * Link elementNameParts (ElementNamePart, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRElementNamePart> elementNameParts = null;

	/**
	 * Lazily creates the OBJECT-keyed set and stores it back. Only addElementNamePart calls this,
	 * so no empty set is left behind.
	 */
	protected MIRObjectCollection<MIRElementNamePart> getElementNamePartCollection() {
		elementNameParts = MIRObjectCollections.get(elementNameParts, MIRSdkCollection.Type.OBJECT);
		return elementNameParts;
	}

	public SortedSet<MIRElementNamePart> getElementNameParts() {
		return MIRObjectCollections.sortedSet(elementNameParts);
	}

	public final void addElementNamePart(MIRElementNamePart newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementNode", "ElementNamePart"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementNode", "ElementNamePart"));
		// A part may have only one owner. Because this test runs before the duplicate test,
		// re-adding a part that is already here also fails here with ALREADY_LINKED, since its
		// back field already points at this node.
		if (newObject.hasElementNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementNamePart", "ElementNode"));
		if (elementNameParts != null) {
			if (elementNameParts.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementNode", "ElementNamePart"));
		}
		getElementNamePartCollection().add(newObject);
		// The back field is set directly rather than through addElementNode, so the part's own
		// checks do not run a second time.
		newObject.hasElementNode = this;
	}

	public final int getElementNamePartCount() {
		return (elementNameParts != null ? elementNameParts.size() : 0);
	}

	public final boolean containsElementNamePart(MIRElementNamePart theObject) {
		return theObject != null && elementNameParts != null && elementNameParts.contains(theObject);
	}

	/**
	 * Returns an empty iterator rather than null when there are no parts.
	 */
	public final Iterator<MIRElementNamePart> getElementNamePartIterator() {
		if (elementNameParts != null) {
			return elementNameParts.iterator();
		} else {
			return MIRObjectCollections.<MIRElementNamePart>emptySet().iterator();
		}
	}

	public final boolean removeElementNamePart(MIRElementNamePart theObject) {
		// Clears the part's back field only if the part was actually in this node's set. Removing
		// a foreign part returns false and leaves it attached to its own owner.
		if (theObject != null && elementNameParts != null && elementNameParts.remove(theObject)) {
			theObject.hasElementNode = null;
			if (elementNameParts.isEmpty()) elementNameParts = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasQueryNode (QueryNode, owner): 0..1.
	 */
	protected transient MIRQueryNode hasQueryNode = null;

	/**
	 * The link is one-to-one, so both ends are checked. The QueryNode must not already have a
	 * classifier node, and all checks finish before either field is written, so a rejected add
	 * changes nothing.
	 */
	public final void addQueryNode(MIRQueryNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementNode", "QueryNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementNode", "QueryNode"));
		if (hasQueryNode != null) {
			if (hasQueryNode._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementNode", "QueryNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementNode", "QueryNode"));
		}
		if (newObject.hasClassifierElementNode != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryNode", "ClassifierElementNode"));
		hasQueryNode = newObject;
		newObject.hasClassifierElementNode = this;
	}

	public final MIRQueryNode getQueryNode() {
		return hasQueryNode;
	}

	public final boolean removeQueryNode() {
		if (hasQueryNode != null) {
			// Clears both single-valued ends; there is no collection to empty.
			hasQueryNode.hasClassifierElementNode = null;
			hasQueryNode = null;
			return true;
		}
		return false;
	}

	/**
	 * The ElementNameParts sorted by position, in a new list; the stored collection keeps its order.
	 */
	public final List<MIRElementNamePart> getElementNamePartByPosition() {
		// Copies the stored values into a new list and sorts only that copy. For example, parts
		// with positions 3, 1 and 2 come back in the order 1, 2, 3.
		if (elementNameParts != null) {
			List<MIRElementNamePart> list = new ArrayList<MIRElementNamePart>(elementNameParts.values());
			MIRObjectCollections.sort(list, MIRElementNamePart.ByPosition);
			return list;
		}
		// Returns an empty list instead of null when the node has no parts.
		return MIRObjectCollections.<MIRElementNamePart>emptyList();
	}

	/**
	 * Built when the class loads; later calls to staticGetMetaClass return this same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ElementNode class on
	 * first use, and returns the static copy. The id 111 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class comes from MIRExpressionNode, matching the Java superclass.
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 111, "ElementNode", false);
			new MIRMetaAttribute(metaClass, (short) 193, "DestinationElementType", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaAttribute(metaClass, (short) 192, "Kind", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaLink(metaClass, (short) 284, "Element", true, (byte) 0, (short) 0, (short) 303);
			new MIRMetaLink(metaClass, (short) 285, "ElementNamePart", false, (byte) 3, (short) 110, (short) 282);
			new MIRMetaLink(metaClass, (short) 1082, "QueryNode", true, (byte) 2, (short) 339, (short) 1083);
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
		// Only the Element keeps this node in a collection. The name parts and the QueryNode refer
		// to it through plain fields, so they need no rename.
		if (hasElement != null) hasElement.elementNodes.rename(this, newName);
		super._rename(newName);
	}
}
