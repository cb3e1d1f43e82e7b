/*
 * Supplies the attributes and links that every model element shares: three string attributes that
 * are never null, and links to element maps (as client and as supplier), element nodes, notes,
 * property values, name parts, operation nodes, used parameters and a defining connection element.
 * Where the partner holds a single back field, the link is kept by writing that field;
 * many-to-many links are kept by adding this element to the partner's own set. Every set is
 * created only when something is added and returns to null when emptied, so readers test for null
 * and add paths go through the protected getters. setFrom, isSimilar and _rename extend the
 * inherited versions and call super, and the static meta class records the attributes and links by
 * id.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Element (element type 0), abstract.
 * Owns: ClientOfElementMap, Note, PropertyValue.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRElement extends MIRObject {

	/**
	 * Subclasses return their own id; this 0 is the value setFrom tests below and the id the meta
	 * class is built with.
	 */
	public short getElementType() {
		return 0;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Element (type 0);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The three strings are copied through the setters, so this object keeps its never-null
		// rule whatever the source holds.
		if (theObject.isInstanceOf((short) 0)) {
			setDescription(((MIRElement) theObject).getDescription());
			setNativeId(((MIRElement) theObject).getNativeId());
			setNativeType(((MIRElement) theObject).getNativeType());
		}
	}

	/**
	 * The strings are compared with equals and no null tests, which works because the setters and
	 * initialisers never leave them null. Only a null rhs is handled, returning false; links are
	 * not compared.
	 */
	public final boolean isSimilar(MIRElement rhs) {
		if (rhs == null) return false;
		return
			this.aDescription.equals(rhs.aDescription) &&
			this.aNativeId.equals(rhs.aNativeId) &&
			this.aNativeType.equals(rhs.aNativeType) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Description (String).
	 */
	protected transient String aDescription = "";

	/** null is stored as "", so getDescription never returns null. */
	public final void setDescription(String newValue) {
		if (newValue == null) {
			aDescription = "";
		} else {
			aDescription = newValue;
		}
	}

	public final String getDescription() {
		return aDescription;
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
	 * Attribute NativeType (String).
	 */
	protected transient String aNativeType = "";

	/** null is stored as "", so getNativeType never returns null. */
	public final void setNativeType(String newValue) {
		if (newValue == null) {
			aNativeType = "";
		} else {
			aNativeType = newValue;
		}
	}

	public final String getNativeType() {
		return aNativeType;
	}

	/**
	 * Link clientOfElementMaps (ElementMap, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRElementMap> clientOfElementMaps = null;

	/**
	 * Returns the set ready for adding and stores back what MIRObjectCollections.get gives for
	 * OBJECT. Read paths use the field directly, so they never create a set.
	 */
	protected MIRObjectCollection<MIRElementMap> getClientOfElementMapCollection() {
		clientOfElementMaps = MIRObjectCollections.get(clientOfElementMaps, MIRSdkCollection.Type.OBJECT);
		return clientOfElementMaps;
	}

	/**
	 * The map records its client in a single field, so a map that already has any client is
	 * refused and must first be removed from that element. All checks come before the two writes.
	 */
	public final void addClientOfElementMap(MIRElementMap newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "ClientOfElementMap"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "ClientOfElementMap"));
		if (newObject.hasClientElement != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementMap", "ClientElement"));
		if (clientOfElementMaps != null) {
			if (clientOfElementMaps.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "ClientOfElementMap"));
		}
		getClientOfElementMapCollection().add(newObject);
		newObject.hasClientElement = this;
	}

	public final int getClientOfElementMapCount() {
		return (clientOfElementMaps != null ? clientOfElementMaps.size() : 0);
	}

	public final boolean containsClientOfElementMap(MIRElementMap theObject) {
		return theObject != null && clientOfElementMaps != null && clientOfElementMaps.contains(theObject);
	}

	public final Iterator<MIRElementMap> getClientOfElementMapIterator() {
		if (clientOfElementMaps != null) {
			return clientOfElementMaps.iterator();
		} else {
			return MIRObjectCollections.<MIRElementMap>emptySet().iterator();
		}
	}

	/**
	 * Also clears the map's client field, and sets the field to null once its last map leaves.
	 */
	public final boolean removeClientOfElementMap(MIRElementMap theObject) {
		if (theObject != null && clientOfElementMaps != null && clientOfElementMaps.remove(theObject)) {
			theObject.hasClientElement = null;
			if (clientOfElementMaps.isEmpty()) clientOfElementMaps = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDefinedByConnectionElement (ConnectionElement, reverse reference): 0..1.
	 */
	protected transient MIRConnectionElement hasDefinedByConnectionElement = null;

	/**
	 * A second connection element is refused: CANNOT_ADD_TWICE if it is the same one,
	 * ALREADY_LINKED if it differs. Call removeDefinedByConnectionElement before relinking.
	 */
	public final void addDefinedByConnectionElement(MIRConnectionElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "DefinedByConnectionElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "DefinedByConnectionElement"));
		if (hasDefinedByConnectionElement != null) {
			if (hasDefinedByConnectionElement._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "DefinedByConnectionElement"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Element", "DefinedByConnectionElement"));
		}
		hasDefinedByConnectionElement = newObject;
		// The connection element's definedElements set is filled through its getter, so this
		// element sits in that set while the field points back.
		newObject.getDefinedElementCollection().add(this);
	}

	public final MIRConnectionElement getDefinedByConnectionElement() {
		return hasDefinedByConnectionElement;
	}

	/**
	 * definedElements is reached without a null test, relying on the rule that a set field means
	 * the partner's set exists and holds this element.
	 */
	public final boolean removeDefinedByConnectionElement() {
		if (hasDefinedByConnectionElement != null) {
			hasDefinedByConnectionElement.definedElements.remove(this);
			if (hasDefinedByConnectionElement.definedElements.isEmpty()) hasDefinedByConnectionElement.definedElements = null;
			hasDefinedByConnectionElement = null;
			return true;
		}
		return false;
	}

	/**
	 * Link elementNodes (ElementNode, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRElementNode> elementNodes = null;

	protected MIRObjectCollection<MIRElementNode> getElementNodeCollection() {
		elementNodes = MIRObjectCollections.get(elementNodes, MIRSdkCollection.Type.OBJECT);
		return elementNodes;
	}

	/**
	 * A reverse reference kept like an owned link: the node holds one hasElement field, so a node
	 * already pointing at any element is refused.
	 */
	public final void addElementNode(MIRElementNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "ElementNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "ElementNode"));
		if (newObject.hasElement != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementNode", "Element"));
		if (elementNodes != null) {
			if (elementNodes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "ElementNode"));
		}
		getElementNodeCollection().add(newObject);
		newObject.hasElement = this;
	}

	public final int getElementNodeCount() {
		return (elementNodes != null ? elementNodes.size() : 0);
	}

	public final boolean containsElementNode(MIRElementNode theObject) {
		return theObject != null && elementNodes != null && elementNodes.contains(theObject);
	}

	/**
	 * Looks the node up by name in the set; returns null when nothing is linked or no node has
	 * that name.
	 */
	public final MIRElementNode getElementNode(String name) {
		return (elementNodes != null ? elementNodes.get(name) : null);
	}

	public final Iterator<MIRElementNode> getElementNodeIterator() {
		if (elementNodes != null) {
			return elementNodes.iterator();
		} else {
			return MIRObjectCollections.<MIRElementNode>emptySet().iterator();
		}
	}

	/**
	 * Clears the node's hasElement and sets the field to null when the set empties.
	 */
	public final boolean removeElementNode(MIRElementNode theObject) {
		if (theObject != null && elementNodes != null && elementNodes.remove(theObject)) {
			theObject.hasElement = null;
			if (elementNodes.isEmpty()) elementNodes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link notes (Note, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRNote> notes = null;

	protected MIRObjectCollection<MIRNote> getNoteCollection() {
		notes = MIRObjectCollections.get(notes, MIRSdkCollection.Type.OBJECT);
		return notes;
	}

	/**
	 * Passes the field even while it is null, leaving the empty case to
	 * MIRObjectCollections.sortedSet.
	 */
	public SortedSet<MIRNote> getNotes() {
		return MIRObjectCollections.sortedSet(notes);
	}

	/**
	 * Notes are owned through their hasElement field, so a note attached to another element is
	 * refused until it is removed there.
	 */
	public final void addNote(MIRNote newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "Note"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "Note"));
		if (newObject.hasElement != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Note", "Element"));
		if (notes != null) {
			if (notes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "Note"));
		}
		getNoteCollection().add(newObject);
		newObject.hasElement = this;
	}

	public final int getNoteCount() {
		return (notes != null ? notes.size() : 0);
	}

	public final boolean containsNote(MIRNote theObject) {
		return theObject != null && notes != null && notes.contains(theObject);
	}

	public final MIRNote getNote(String name) {
		return (notes != null ? notes.get(name) : null);
	}

	public final Iterator<MIRNote> getNoteIterator() {
		if (notes != null) {
			return notes.iterator();
		} else {
			return MIRObjectCollections.<MIRNote>emptySet().iterator();
		}
	}

	/**
	 * Detaches the note by clearing its hasElement; the note itself is left intact.
	 */
	public final boolean removeNote(MIRNote theObject) {
		if (theObject != null && notes != null && notes.remove(theObject)) {
			theObject.hasElement = null;
			if (notes.isEmpty()) notes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link propertyValues (PropertyValue, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRPropertyValue> propertyValues = null;

	protected MIRObjectCollection<MIRPropertyValue> getPropertyValueCollection() {
		propertyValues = MIRObjectCollections.get(propertyValues, MIRSdkCollection.Type.OBJECT);
		return propertyValues;
	}

	public SortedSet<MIRPropertyValue> getPropertyValues() {
		return MIRObjectCollections.sortedSet(propertyValues);
	}

	/**
	 * Same owned-link checks as addNote, applied to the property value's hasElement field.
	 */
	public final void addPropertyValue(MIRPropertyValue newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "PropertyValue"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "PropertyValue"));
		if (newObject.hasElement != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyValue", "Element"));
		if (propertyValues != null) {
			if (propertyValues.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "PropertyValue"));
		}
		getPropertyValueCollection().add(newObject);
		newObject.hasElement = this;
	}

	public final int getPropertyValueCount() {
		return (propertyValues != null ? propertyValues.size() : 0);
	}

	public final boolean containsPropertyValue(MIRPropertyValue theObject) {
		return theObject != null && propertyValues != null && propertyValues.contains(theObject);
	}

	/**
	 * The property value of that name, else the one whose property type has that name (property
	 * values set through a property type carry no name of their own).
	 */
	public final MIRPropertyValue getPropertyValue(String name) {
		// With nothing linked, no lookup is done at all.
		if (propertyValues == null) return null;
		// The value's own name is tried first; when that matches, the loop below never runs.
		MIRPropertyValue value = propertyValues.get(name);
		// The value == null test in the loop condition stops the scan at the first candidate whose
		// property type has that name, so when several values match, iteration order decides.
		// Example: get("Owner") finds nothing, the scan meets a value whose type is named Owner,
		// assigns it, and exits on the next test. Values with no property type are skipped.
		for (Iterator<MIRPropertyValue> it = propertyValues.iterator(); value == null && it.hasNext();) {
			MIRPropertyValue candidate = it.next();
			if (candidate.getPropertyType() != null && candidate.getPropertyType().getName().equals(name)) value = candidate;
		}
		return value;
	}

	public final Iterator<MIRPropertyValue> getPropertyValueIterator() {
		if (propertyValues != null) {
			return propertyValues.iterator();
		} else {
			return MIRObjectCollections.<MIRPropertyValue>emptySet().iterator();
		}
	}

	/**
	 * Clears hasElement on the removed value and sets the field to null when the set empties.
	 */
	public final boolean removePropertyValue(MIRPropertyValue theObject) {
		if (theObject != null && propertyValues != null && propertyValues.remove(theObject)) {
			theObject.hasElement = null;
			if (propertyValues.isEmpty()) propertyValues = null;
			return true;
		}
		return false;
	}

	/**
	 * Link referencedByElementNameParts (ElementNamePart, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRElementNamePart> referencedByElementNameParts = null;

	protected MIRObjectCollection<MIRElementNamePart> getReferencedByElementNamePartCollection() {
		referencedByElementNameParts = MIRObjectCollections.get(referencedByElementNameParts, MIRSdkCollection.Type.OBJECT);
		return referencedByElementNameParts;
	}

	/**
	 * Like getNotes, passes the field even while it is null.
	 */
	public SortedSet<MIRElementNamePart> getReferencedByElementNameParts() {
		return MIRObjectCollections.sortedSet(referencedByElementNameParts);
	}

	/**
	 * Many-to-many with the name part's referencedElements set, so only null, self and duplicates
	 * are refused; one name part may reference many elements.
	 */
	public final void addReferencedByElementNamePart(MIRElementNamePart newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "ReferencedByElementNamePart"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "ReferencedByElementNamePart"));
		if (referencedByElementNameParts != null) {
			if (referencedByElementNameParts.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "ReferencedByElementNamePart"));
		}
		getReferencedByElementNamePartCollection().add(newObject);
		newObject.getReferencedElementCollection().add(this);
	}

	public final int getReferencedByElementNamePartCount() {
		return (referencedByElementNameParts != null ? referencedByElementNameParts.size() : 0);
	}

	public final boolean containsReferencedByElementNamePart(MIRElementNamePart theObject) {
		return theObject != null && referencedByElementNameParts != null && referencedByElementNameParts.contains(theObject);
	}

	public final Iterator<MIRElementNamePart> getReferencedByElementNamePartIterator() {
		if (referencedByElementNameParts != null) {
			return referencedByElementNameParts.iterator();
		} else {
			return MIRObjectCollections.<MIRElementNamePart>emptySet().iterator();
		}
	}

	/**
	 * Removes in both directions and sets each emptied set to null. The partner's
	 * referencedElements is reached directly, since it must hold this element while the link
	 * exists.
	 */
	public final boolean removeReferencedByElementNamePart(MIRElementNamePart theObject) {
		if (theObject != null && referencedByElementNameParts != null && referencedByElementNameParts.remove(theObject)) {
			theObject.referencedElements.remove(this);
			if (theObject.referencedElements.isEmpty()) theObject.referencedElements = null;
			if (referencedByElementNameParts.isEmpty()) referencedByElementNameParts = null;
			return true;
		}
		return false;
	}

	/**
	 * Link referencedByOperationNodes (OperationNode, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIROperationNode> referencedByOperationNodes = null;

	protected MIRObjectCollection<MIROperationNode> getReferencedByOperationNodeCollection() {
		referencedByOperationNodes = MIRObjectCollections.get(referencedByOperationNodes, MIRSdkCollection.Type.OBJECT);
		return referencedByOperationNodes;
	}

	/**
	 * Kept like the name-part link, but against the operation node's referencedElements set.
	 */
	public final void addReferencedByOperationNode(MIROperationNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "ReferencedByOperationNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "ReferencedByOperationNode"));
		if (referencedByOperationNodes != null) {
			if (referencedByOperationNodes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "ReferencedByOperationNode"));
		}
		getReferencedByOperationNodeCollection().add(newObject);
		newObject.getReferencedElementCollection().add(this);
	}

	public final int getReferencedByOperationNodeCount() {
		return (referencedByOperationNodes != null ? referencedByOperationNodes.size() : 0);
	}

	public final boolean containsReferencedByOperationNode(MIROperationNode theObject) {
		return theObject != null && referencedByOperationNodes != null && referencedByOperationNodes.contains(theObject);
	}

	public final Iterator<MIROperationNode> getReferencedByOperationNodeIterator() {
		if (referencedByOperationNodes != null) {
			return referencedByOperationNodes.iterator();
		} else {
			return MIRObjectCollections.<MIROperationNode>emptySet().iterator();
		}
	}

	public final boolean removeReferencedByOperationNode(MIROperationNode theObject) {
		if (theObject != null && referencedByOperationNodes != null && referencedByOperationNodes.remove(theObject)) {
			theObject.referencedElements.remove(this);
			if (theObject.referencedElements.isEmpty()) theObject.referencedElements = null;
			if (referencedByOperationNodes.isEmpty()) referencedByOperationNodes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link supplierOfElementMaps (ElementMap, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRElementMap> supplierOfElementMaps = null;

	protected MIRObjectCollection<MIRElementMap> getSupplierOfElementMapCollection() {
		supplierOfElementMaps = MIRObjectCollections.get(supplierOfElementMaps, MIRSdkCollection.Type.OBJECT);
		return supplierOfElementMaps;
	}

	/**
	 * Unlike the client link, the supplier side is also a set on the map (supplierElements), so
	 * one map can have many supplier elements and there is no ALREADY_LINKED test.
	 */
	public final void addSupplierOfElementMap(MIRElementMap newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "SupplierOfElementMap"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "SupplierOfElementMap"));
		if (supplierOfElementMaps != null) {
			if (supplierOfElementMaps.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "SupplierOfElementMap"));
		}
		getSupplierOfElementMapCollection().add(newObject);
		newObject.getSupplierElementCollection().add(this);
	}

	public final int getSupplierOfElementMapCount() {
		return (supplierOfElementMaps != null ? supplierOfElementMaps.size() : 0);
	}

	public final boolean containsSupplierOfElementMap(MIRElementMap theObject) {
		return theObject != null && supplierOfElementMaps != null && supplierOfElementMaps.contains(theObject);
	}

	/**
	 * Looks the map up by name in the supplier set; returns null if the set is empty or nothing
	 * matches.
	 */
	public final MIRElementMap getSupplierOfElementMap(String name) {
		return (supplierOfElementMaps != null ? supplierOfElementMaps.get(name) : null);
	}

	public final Iterator<MIRElementMap> getSupplierOfElementMapIterator() {
		if (supplierOfElementMaps != null) {
			return supplierOfElementMaps.iterator();
		} else {
			return MIRObjectCollections.<MIRElementMap>emptySet().iterator();
		}
	}

	/**
	 * Updates both sides, and each set returns to null if it empties.
	 */
	public final boolean removeSupplierOfElementMap(MIRElementMap theObject) {
		if (theObject != null && supplierOfElementMaps != null && supplierOfElementMaps.remove(theObject)) {
			theObject.supplierElements.remove(this);
			if (theObject.supplierElements.isEmpty()) theObject.supplierElements = null;
			if (supplierOfElementMaps.isEmpty()) supplierOfElementMaps = null;
			return true;
		}
		return false;
	}

	/**
	 * Link usesUsedParameters (UsedParameter, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRUsedParameter> usesUsedParameters = null;

	protected MIRObjectCollection<MIRUsedParameter> getUsesUsedParameterCollection() {
		usesUsedParameters = MIRObjectCollections.get(usesUsedParameters, MIRSdkCollection.Type.OBJECT);
		return usesUsedParameters;
	}

	public SortedSet<MIRUsedParameter> getUsesUsedParameters() {
		return MIRObjectCollections.sortedSet(usesUsedParameters);
	}

	/**
	 * A reference link whose partner keeps this element in its usedByElements set; only
	 * duplicates, null and self are refused.
	 */
	public final void addUsesUsedParameter(MIRUsedParameter newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "UsesUsedParameter"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "UsesUsedParameter"));
		if (usesUsedParameters != null) {
			if (usesUsedParameters.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "UsesUsedParameter"));
		}
		getUsesUsedParameterCollection().add(newObject);
		newObject.getUsedByElementCollection().add(this);
	}

	public final int getUsesUsedParameterCount() {
		return (usesUsedParameters != null ? usesUsedParameters.size() : 0);
	}

	public final boolean containsUsesUsedParameter(MIRUsedParameter theObject) {
		return theObject != null && usesUsedParameters != null && usesUsedParameters.contains(theObject);
	}

	/**
	 * Looks the parameter up by name; returns null if nothing is linked or nothing matches.
	 */
	public final MIRUsedParameter getUsesUsedParameter(String name) {
		return (usesUsedParameters != null ? usesUsedParameters.get(name) : null);
	}

	public final Iterator<MIRUsedParameter> getUsesUsedParameterIterator() {
		if (usesUsedParameters != null) {
			return usesUsedParameters.iterator();
		} else {
			return MIRObjectCollections.<MIRUsedParameter>emptySet().iterator();
		}
	}

	public final boolean removeUsesUsedParameter(MIRUsedParameter theObject) {
		if (theObject != null && usesUsedParameters != null && usesUsedParameters.remove(theObject)) {
			theObject.usedByElements.remove(this);
			if (theObject.usedByElements.isEmpty()) theObject.usedByElements = null;
			if (usesUsedParameters.isEmpty()) usesUsedParameters = null;
			return true;
		}
		return false;
	}

	/**
	 * Built during class initialisation by staticGetMetaClass, which then sees the field null;
	 * every later call returns that instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Element class on
	 * first use, and returns the static copy. The id 0 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class comes from MIRObject first. This abstract class passes true
			// where the concrete DrillPath and DrillPathLevelAssociation pass false.
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 0, "Element", true);
			// Each default matches the initial value of the corresponding string field.
			new MIRMetaAttribute(metaClass, (short) 65, "Description", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 206, "NativeId", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 207, "NativeType", "java.lang.String", null, "");
			// Each link gives its id, its target type and the id of the reverse link on the
			// target; the boolean is true only on the single-valued DefinedByConnectionElement
			// link. ClientOfElementMap and SupplierOfElementMap both target type 197 and differ
			// only by their ids and reverse ids.
			new MIRMetaLink(metaClass, (short) 578, "ClientOfElementMap", false, (byte) 3, (short) 197, (short) 577);
			new MIRMetaLink(metaClass, (short) 1035, "DefinedByConnectionElement", true, (byte) 1, (short) 317, (short) 1034);
			new MIRMetaLink(metaClass, (short) 303, "ElementNode", false, (byte) 1, (short) 111, (short) 284);
			new MIRMetaLink(metaClass, (short) 102, "Note", false, (byte) 3, (short) 1, (short) 191);
			new MIRMetaLink(metaClass, (short) 103, "PropertyValue", false, (byte) 3, (short) 71, (short) 223);
			new MIRMetaLink(metaClass, (short) 281, "ReferencedByElementNamePart", false, (byte) 1, (short) 110, (short) 283);
			new MIRMetaLink(metaClass, (short) 539, "ReferencedByOperationNode", false, (byte) 1, (short) 114, (short) 540);
			new MIRMetaLink(metaClass, (short) 576, "SupplierOfElementMap", false, (byte) 1, (short) 197, (short) 575);
			new MIRMetaLink(metaClass, (short) 909, "UsesUsedParameter", false, (byte) 0, (short) 268, (short) 910);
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
		// Only links where this element sits in a partner's set are renamed there. The client-map,
		// note, property-value and element-node links are skipped because those partners hold this
		// element in a single field, not a set.
		if (hasDefinedByConnectionElement != null) hasDefinedByConnectionElement.definedElements.rename(this, newName);
		if (referencedByElementNameParts != null) {
			for (MIRElementNamePart o : referencedByElementNameParts) {
				o.referencedElements.rename(this, newName);
			}
		}
		if (referencedByOperationNodes != null) {
			for (MIROperationNode o : referencedByOperationNodes) {
				o.referencedElements.rename(this, newName);
			}
		}
		// Each supplier map holds this element in its supplierElements set, so every one of them
		// is told of the new name.
		if (supplierOfElementMaps != null) {
			for (MIRElementMap o : supplierOfElementMaps) {
				o.supplierElements.rename(this, newName);
			}
		}
		if (usesUsedParameters != null) {
			for (MIRUsedParameter o : usesUsedParameters) {
				o.usedByElements.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
