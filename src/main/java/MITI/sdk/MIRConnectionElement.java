/*
 * Models a connection element with one string attribute, one owner link to a store connection, and
 * two collection links: to defined elements and to features that name it as their domain. The
 * collection links are driven from this side. add checks the other object's back pointer, adds the
 * object to the collection and then sets that back pointer; remove clears both and drops the
 * collection when it is empty. The owner link is driven the other way: it stores the owner and
 * adds this object to the owner's connectionElements. Read methods treat a null collection as
 * empty.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * ConnectionElement (element type 317).
 * Owned by: StoreConnection.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRConnectionElement extends MIRElement {

	public MIRConnectionElement() {
		super();
	}

	public MIRConnectionElement(MIRConnectionElement v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRConnectionElement(this);
	}

	public short getElementType() {
		return 317;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ConnectionElement (type 317);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 317)) {
			setExternalId(((MIRConnectionElement) theObject).getExternalId());
		}
	}

	/**
	 * Compares the external id and the superclass state only; neither the collections nor the
	 * owner take part.
	 */
	public final boolean isSimilar(MIRConnectionElement rhs) {
		if (rhs == null) return false;
		return
			this.aExternalId.equals(rhs.aExternalId) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		if (hasStoreConnection != null) return hasStoreConnection;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasStoreConnection != null ? 1 : 0) +
			super.getParentCount();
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
	 * Link definedElements (Element, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRElement> definedElements = null;

	/**
	 * Only the add method calls this, so the field stays null until the first element is added.
	 */
	protected MIRObjectCollection<MIRElement> getDefinedElementCollection() {
		definedElements = MIRObjectCollections.get(definedElements, MIRSdkCollection.Type.OBJECT);
		return definedElements;
	}

	/**
	 * The field is passed as it is, null included, to MIRObjectCollections.sortedSet.
	 */
	public SortedSet<MIRElement> getDefinedElements() {
		return MIRObjectCollections.sortedSet(definedElements);
	}

	/**
	 * An element already defined by any connection element is rejected before the duplicate check,
	 * so moving it requires removeDefinedElement on its current definer first.
	 */
	public final void addDefinedElement(MIRElement newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionElement", "DefinedElement"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionElement", "DefinedElement"));
		if (newObject.hasDefinedByConnectionElement != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Element", "DefinedByConnectionElement"));
		if (definedElements != null) {
			if (definedElements.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionElement", "DefinedElement"));
		}
		getDefinedElementCollection().add(newObject);
		// The back pointer is written directly after the add, so both sides change only once every
		// check has passed.
		newObject.hasDefinedByConnectionElement = this;
	}

	public final int getDefinedElementCount() {
		return (definedElements != null ? definedElements.size() : 0);
	}

	/**
	 * Returns false for a null argument or while no element is defined, without creating the
	 * collection.
	 */
	public final boolean containsDefinedElement(MIRElement theObject) {
		return theObject != null && definedElements != null && definedElements.contains(theObject);
	}

	public final Iterator<MIRElement> getDefinedElementIterator() {
		if (definedElements != null) {
			return definedElements.iterator();
		} else {
			// While the collection is null an empty iterator is returned, so callers need no null
			// check.
			return MIRObjectCollections.<MIRElement>emptySet().iterator();
		}
	}

	public final boolean removeDefinedElement(MIRElement theObject) {
		// The back pointer is cleared only when the object was actually in this collection, so an
		// element defined elsewhere is left untouched.
		if (theObject != null && definedElements != null && definedElements.remove(theObject)) {
			theObject.hasDefinedByConnectionElement = null;
			if (definedElements.isEmpty()) definedElements = null;
			return true;
		}
		return false;
	}

	/**
	 * Link domainOfFeatures (Feature, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRFeature> domainOfFeatures = null;

	protected MIRObjectCollection<MIRFeature> getDomainOfFeatureCollection() {
		domainOfFeatures = MIRObjectCollections.get(domainOfFeatures, MIRSdkCollection.Type.OBJECT);
		return domainOfFeatures;
	}

	/**
	 * Same rules as addDefinedElement: a feature whose hasDomainConnectionElement is already set
	 * is rejected, whichever connection element holds it.
	 */
	public final void addDomainOfFeature(MIRFeature newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionElement", "DomainOfFeature"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionElement", "DomainOfFeature"));
		if (newObject.hasDomainConnectionElement != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Feature", "DomainConnectionElement"));
		if (domainOfFeatures != null) {
			if (domainOfFeatures.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionElement", "DomainOfFeature"));
		}
		getDomainOfFeatureCollection().add(newObject);
		newObject.hasDomainConnectionElement = this;
	}

	public final int getDomainOfFeatureCount() {
		return (domainOfFeatures != null ? domainOfFeatures.size() : 0);
	}

	public final boolean containsDomainOfFeature(MIRFeature theObject) {
		return theObject != null && domainOfFeatures != null && domainOfFeatures.contains(theObject);
	}

	public final Iterator<MIRFeature> getDomainOfFeatureIterator() {
		if (domainOfFeatures != null) {
			return domainOfFeatures.iterator();
		} else {
			return MIRObjectCollections.<MIRFeature>emptySet().iterator();
		}
	}

	public final boolean removeDomainOfFeature(MIRFeature theObject) {
		// The feature's domain pointer is cleared only after a successful removal, and the
		// collection is dropped once it is empty.
		if (theObject != null && domainOfFeatures != null && domainOfFeatures.remove(theObject)) {
			theObject.hasDomainConnectionElement = null;
			if (domainOfFeatures.isEmpty()) domainOfFeatures = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasStoreConnection (StoreConnection, owner): 0..1.
	 */
	protected transient MIRStoreConnection hasStoreConnection = null;

	/**
	 * Owner link with the same checks as the other single-valued add methods, and no name check
	 * before this object joins connectionElements.
	 */
	public final void addStoreConnection(MIRStoreConnection newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionElement", "StoreConnection"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionElement", "StoreConnection"));
		if (hasStoreConnection != null) {
			if (hasStoreConnection._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionElement", "StoreConnection"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionElement", "StoreConnection"));
		}
		hasStoreConnection = newObject;
		newObject.getConnectionElementCollection().add(this);
	}

	public final MIRStoreConnection getStoreConnection() {
		return hasStoreConnection;
	}

	/**
	 * Returns false when there is no owner; otherwise the owner's connectionElements loses this
	 * object and is set to null once it is empty.
	 */
	public final boolean removeStoreConnection() {
		if (hasStoreConnection != null) {
			hasStoreConnection.connectionElements.remove(this);
			if (hasStoreConnection.connectionElements.isEmpty()) hasStoreConnection.connectionElements = null;
			hasStoreConnection = null;
			return true;
		}
		return false;
	}

	/**
	 * Built once during class initialization, chained to the MIRElement metaclass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ConnectionElement class on
	 * first use, and returns the static copy. The id 317 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 317, "ConnectionElement", false);
			new MIRMetaAttribute(metaClass, (short) 394, "ExternalId", "java.lang.String", null, "");
			// The fourth argument is false for the two collection links and true for the
			// single-valued StoreConnection link, the same pattern used in the other classes.
			new MIRMetaLink(metaClass, (short) 1034, "DefinedElement", false, (byte) 0, (short) 0, (short) 1035);
			new MIRMetaLink(metaClass, (short) 1040, "DomainOfFeature", false, (byte) 1, (short) 77, (short) 1041);
			new MIRMetaLink(metaClass, (short) 938, "StoreConnection", true, (byte) 2, (short) 216, (short) 939);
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
		// Only the owner's collection is renamed; the two collections held on this side are keyed
		// by OBJECT, not by name.
		if (hasStoreConnection != null) hasStoreConnection.connectionElements.rename(this, newName);
		super._rename(newName);
	}
}
