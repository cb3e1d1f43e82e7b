/*
 * Models a tree of connection namespaces. Each namespace can have one parent namespace and one
 * store connection as owners, and keeps its children in a collection keyed by name. A child can be
 * attached from either side, with addChildConnectionNamespace on the parent or
 * addParentConnectionNamespace on the child. Both paths check the name against the parent's
 * children before linking in both directions. Because a namespace can sit in two name-keyed owner
 * collections, _isValidName consults both owners and _rename updates both before the superclass
 * renames.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * ConnectionNamespace (element type 321).
 * Owned by: ParentConnectionNamespace, StoreConnection.
 * Owns: ChildConnectionNamespace.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRConnectionNamespace extends MIRElement {

	public MIRConnectionNamespace() {
		super();
	}

	public MIRConnectionNamespace(MIRConnectionNamespace v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRConnectionNamespace(this);
	}

	public short getElementType() {
		return 321;
	}

	/**
	 * When both owners are set the parent namespace wins, so a nested namespace reports its
	 * namespace parent rather than its store connection.
	 */
	public MIRObject getParent() {
		if (hasParentConnectionNamespace != null) return hasParentConnectionNamespace;
		if (hasStoreConnection != null) return hasStoreConnection;
		return super.getParent();
	}

	/**
	 * Counts every owner that is set, so a namespace with both a parent namespace and a store
	 * connection adds 2 to the superclass count.
	 */
	public int getParentCount() {
		return (hasParentConnectionNamespace != null ? 1 : 0) +
			(hasStoreConnection != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link childConnectionNamespaces (ConnectionNamespace, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRConnectionNamespace> childConnectionNamespaces = null;

	protected MIRObjectCollection<MIRConnectionNamespace> getChildConnectionNamespaceCollection() {
		childConnectionNamespaces = MIRObjectCollections.get(childConnectionNamespaces, MIRSdkCollection.Type.NAME);
		return childConnectionNamespaces;
	}

	/**
	 * Parent-side entry point. It rejects a child that already has any parent, then a duplicate,
	 * then a name already used among the children. The name check is skipped while this namespace
	 * has no children.
	 */
	public final void addChildConnectionNamespace(MIRConnectionNamespace newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionNamespace", "ChildConnectionNamespace"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionNamespace", "ChildConnectionNamespace"));
		if (newObject.hasParentConnectionNamespace != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionNamespace", "ParentConnectionNamespace"));
		if (childConnectionNamespaces != null) {
			if (childConnectionNamespaces.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionNamespace", "ChildConnectionNamespace"));
			if (!_allowName(childConnectionNamespaces, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("ConnectionNamespace", getPath(), "ChildConnectionNamespace", "Name", newObject.getPath()));
		}
		// The child's field is set directly rather than through addParentConnectionNamespace,
		// whose own add to this collection would repeat the one just made.
		getChildConnectionNamespaceCollection().add(newObject);
		newObject.hasParentConnectionNamespace = this;
	}

	public final int getChildConnectionNamespaceCount() {
		return (childConnectionNamespaces != null ? childConnectionNamespaces.size() : 0);
	}

	public final boolean containsChildConnectionNamespace(MIRConnectionNamespace theObject) {
		return theObject != null && childConnectionNamespaces != null && childConnectionNamespaces.contains(theObject);
	}

	public final Iterator<MIRConnectionNamespace> getChildConnectionNamespaceIterator() {
		if (childConnectionNamespaces != null) {
			return childConnectionNamespaces.iterator();
		} else {
			return MIRObjectCollections.<MIRConnectionNamespace>emptySet().iterator();
		}
	}

	/**
	 * Only a child found in this collection has its parent cleared; the collection is set to null
	 * after its last child leaves.
	 */
	public final boolean removeChildConnectionNamespace(MIRConnectionNamespace theObject) {
		if (theObject != null && childConnectionNamespaces != null && childConnectionNamespaces.remove(theObject)) {
			theObject.hasParentConnectionNamespace = null;
			if (childConnectionNamespaces.isEmpty()) childConnectionNamespaces = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasParentConnectionNamespace (ConnectionNamespace, owner): 0..1.
	 */
	protected transient MIRConnectionNamespace hasParentConnectionNamespace = null;

	/**
	 * Child-side entry point with the same end state as addChildConnectionNamespace. Here an
	 * existing parent equal to newObject raises CANNOT_ADD_TWICE, and any other parent raises
	 * ALREADY_LINKED.
	 */
	public final void addParentConnectionNamespace(MIRConnectionNamespace newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionNamespace", "ParentConnectionNamespace"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionNamespace", "ParentConnectionNamespace"));
		if (hasParentConnectionNamespace != null) {
			if (hasParentConnectionNamespace._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionNamespace", "ParentConnectionNamespace"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionNamespace", "ParentConnectionNamespace"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.childConnectionNamespaces != null && !newObject._allowName(newObject.childConnectionNamespaces, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("ConnectionNamespace", newObject.getPath(), "ChildConnectionNamespace", "Name", getPath()));
		hasParentConnectionNamespace = newObject;
		newObject.getChildConnectionNamespaceCollection().add(this);
	}

	public final MIRConnectionNamespace getParentConnectionNamespace() {
		return hasParentConnectionNamespace;
	}

	/**
	 * The parent's collection is used through its field, since it holds this object while the link
	 * is set; it is set to null once it is empty.
	 */
	public final boolean removeParentConnectionNamespace() {
		if (hasParentConnectionNamespace != null) {
			hasParentConnectionNamespace.childConnectionNamespaces.remove(this);
			if (hasParentConnectionNamespace.childConnectionNamespaces.isEmpty()) hasParentConnectionNamespace.childConnectionNamespaces = null;
			hasParentConnectionNamespace = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasStoreConnection (StoreConnection, owner): 0..1.
	 */
	protected transient MIRStoreConnection hasStoreConnection = null;

	/**
	 * The store connection's connectionNamespaces collection is checked by name the same way, so a
	 * namespace that also has a parent namespace must fit both name-keyed collections.
	 */
	public final void addStoreConnection(MIRStoreConnection newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionNamespace", "StoreConnection"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionNamespace", "StoreConnection"));
		if (hasStoreConnection != null) {
			if (hasStoreConnection._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionNamespace", "StoreConnection"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionNamespace", "StoreConnection"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.connectionNamespaces != null && !newObject._allowName(newObject.connectionNamespaces, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("StoreConnection", newObject.getPath(), "ConnectionNamespace", "Name", getPath()));
		hasStoreConnection = newObject;
		newObject.getConnectionNamespaceCollection().add(this);
	}

	public final MIRStoreConnection getStoreConnection() {
		return hasStoreConnection;
	}

	/**
	 * Returns false when there is no store connection; otherwise its connectionNamespaces loses
	 * this object and is set to null once it is empty.
	 */
	public final boolean removeStoreConnection() {
		if (hasStoreConnection != null) {
			hasStoreConnection.connectionNamespaces.remove(this);
			if (hasStoreConnection.connectionNamespaces.isEmpty()) hasStoreConnection.connectionNamespaces = null;
			hasStoreConnection = null;
			return true;
		}
		return false;
	}

	/**
	 * Built during class initialization, on top of the MIRElement metaclass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ConnectionNamespace class on
	 * first use, and returns the static copy. The id 321 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 321, "ConnectionNamespace", false);
			// ChildConnectionNamespace (963) and ParentConnectionNamespace (964) name each other
			// in their last argument, and both point at type 321, this class.
			new MIRMetaLink(metaClass, (short) 963, "ChildConnectionNamespace", false, (byte) 3, (short) 321, (short) 964);
			new MIRMetaLink(metaClass, (short) 964, "ParentConnectionNamespace", true, (byte) 2, (short) 321, (short) 963);
			new MIRMetaLink(metaClass, (short) 965, "StoreConnection", true, (byte) 2, (short) 216, (short) 966);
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
		// Both owners must accept the name; a refusal by the parent namespace returns false before
		// the store connection is asked.
		if (hasParentConnectionNamespace != null && !hasParentConnectionNamespace._allowName(hasParentConnectionNamespace.childConnectionNamespaces, this)) return false;
		if (hasStoreConnection != null && !hasStoreConnection._allowName(hasStoreConnection.connectionNamespaces, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// Both owner collections receive the new name, and any owner that is unset is skipped.
		if (hasParentConnectionNamespace != null) hasParentConnectionNamespace.childConnectionNamespaces.rename(this, newName);
		if (hasStoreConnection != null) hasStoreConnection.connectionNamespaces.rename(this, newName);
		super._rename(newName);
	}
}
