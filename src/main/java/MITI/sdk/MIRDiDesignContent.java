package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * This is the class representing the MITI Object Deploy Time Instance Design Content Deployed
 *
 */
public abstract class MIRDiDesignContent extends MIRContent {
	/**
	 * This method returns the MITI Element type for this class.
	 * 
	 * @return the MITI Element type
	 */
	@Override
	public short getElementType() {
		// This value must equal the id passed to MIRMetaClass in staticGetMetaClass. Subclasses
		// override both together, as MIRDiDesignTaskContent does with 279.
		return 278;
	}

	// ClientOfDiEmbeddings
	/**
	 * This field holds the MIRDiEmbedding objects collection of the ClientOfDiEmbeddings property.
	 * 
	 */
	protected transient MIRObjectCollection<MIRDiEmbedding> clientOfDiEmbeddings = null;

	/**
	 * Accessing the field collection of the ClientOfDiEmbeddings property and create the collection if the collection is null
	 * 
	 * @return the MIRObjectCollection<MIRDiEmbedding> collection object
	 */
	protected MIRObjectCollection<MIRDiEmbedding> getClientOfDiEmbeddingCollection() {
		// Creates the collection on first use. A null field means the property is empty, and
		// readers check for null instead of calling this, so the collection only exists once
		// something is added. The NAME type is used for the properties whose add methods enforce
		// unique names through _allowName.
		clientOfDiEmbeddings = MIRObjectCollections.get(clientOfDiEmbeddings, MIRSdkCollection.Type.NAME);
		return clientOfDiEmbeddings;
	}

	/**
	 * Getting the ClientOfDiEmbeddings property of the DiDesignContent in a SortedSet collection.
	 * 
	 * @return the Sorted Set of the ClientOfDiEmbeddings property if there are ClientOfDiEmbeddings. Otherwise, return a reference to an Empty Set
	 */
	public SortedSet<MIRDiEmbedding> getClientOfDiEmbeddings() {
		// Accepts a null field, so callers get an empty set instead of null while nothing has been
		// added.
		return MIRObjectCollections.sortedSet(clientOfDiEmbeddings);
	}

	/**
	 * This method adds a MIRDiEmbedding object into the ClientOfDiEmbeddings property.
	 * 
	 * @param clientDiDesignContent_ClientOfDiEmbeddingI - the MIRDiEmbedding item to be added as a member of the ClientOfDiEmbeddings property
	 */
	public final void addClientOfDiEmbedding(MIRDiEmbedding clientDiDesignContent_ClientOfDiEmbeddingI) {
		// Every check runs before any state changes, so a rejected item leaves both this object
		// and the embedding exactly as they were.
		if (clientDiDesignContent_ClientOfDiEmbeddingI == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiDesignContent", "ClientOfDiEmbedding"));
		}
		if (clientDiDesignContent_ClientOfDiEmbeddingI._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiDesignContent", "ClientOfDiEmbedding"));
		}
		// An embedding has at most one client design content. It must be removed from its current
		// owner before it can be added here.
		if (clientDiDesignContent_ClientOfDiEmbeddingI.hasClientDiDesignContent != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiEmbedding", "ClientDiDesignContent"));
		}
		// A null collection is empty, so duplicates and name clashes are impossible and both
		// checks are skipped.
		if (clientOfDiEmbeddings != null) {
			if (clientOfDiEmbeddings.contains(clientDiDesignContent_ClientOfDiEmbeddingI)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiDesignContent", "ClientOfDiEmbedding"));
			}
			// Names must be unique within this property. SupplierOfDiEmbeddings makes no such
			// check.
			if (!_allowName(clientOfDiEmbeddings, clientDiDesignContent_ClientOfDiEmbeddingI)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiDesignContent", getPath(), "ClientOfDiEmbedding", "Name",
						clientDiDesignContent_ClientOfDiEmbeddingI.getPath()));
			}
		}
		// The collection entry and the back-reference are set together. The remove methods rely on
		// the two always agreeing.
		getClientOfDiEmbeddingCollection().add(clientDiDesignContent_ClientOfDiEmbeddingI);
		clientDiDesignContent_ClientOfDiEmbeddingI.hasClientDiDesignContent = this;
	}

	/**
	 * This method adds an unique named MIRDiEmbedding object into the ClientOfDiEmbeddings property.
	 * 
	 * @param clientDiDesignContent_ClientOfDiEmbeddingI - the MIRDiEmbedding item that is to be added as a member in the ClientOfDiEmbeddings property
	 * @return true if the item had to be renamed
	 */
	public final boolean addClientOfDiEmbeddingUniqueName(MIRDiEmbedding clientDiDesignContent_ClientOfDiEmbeddingI) {
		// Uses '/' as the default delimiter when a unique name has to be generated.
		return addClientOfDiEmbeddingUniqueName(clientDiDesignContent_ClientOfDiEmbeddingI, '/');
	}

	/**
	 * This method adds an unique named MIRDiEmbedding object into the ClientOfDiEmbeddings property.
	 * 
	 * @param clientDiDesignContent_ClientOfDiEmbeddingI - the MIRDiEmbedding item that is to be added as a member in the ClientOfDiEmbeddings property
	 * @param delimiter the delimiter used when making the name unique
	 * @return true if the item had to be renamed
	 */
	public final boolean addClientOfDiEmbeddingUniqueName(MIRDiEmbedding clientDiDesignContent_ClientOfDiEmbeddingI, char delimiter) {
		if (clientDiDesignContent_ClientOfDiEmbeddingI == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiDesignContent", "ClientOfDiEmbedding"));
		}
		if (clientDiDesignContent_ClientOfDiEmbeddingI._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiDesignContent", "ClientOfDiEmbedding"));
		}
		if (clientDiDesignContent_ClientOfDiEmbeddingI.hasClientDiDesignContent != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiEmbedding", "ClientDiDesignContent"));
		}
		boolean nameChanged = false;
		if (clientOfDiEmbeddings != null) {
			if (clientOfDiEmbeddings.contains(clientDiDesignContent_ClientOfDiEmbeddingI)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiDesignContent", "ClientOfDiEmbedding"));
			}
			// On a clash the item is renamed before insertion, so the name-keyed collection stores
			// it under the generated name. The first item added to an empty property is never
			// renamed.
			if (!_allowName(clientOfDiEmbeddings, clientDiDesignContent_ClientOfDiEmbeddingI)) {
				clientDiDesignContent_ClientOfDiEmbeddingI._rename(clientDiDesignContent_ClientOfDiEmbeddingI._setUniqueName(clientOfDiEmbeddings, delimiter));
				nameChanged = true;
			}
		}
		getClientOfDiEmbeddingCollection().add(clientDiDesignContent_ClientOfDiEmbeddingI);
		clientDiDesignContent_ClientOfDiEmbeddingI.hasClientDiDesignContent = this;
		// True only when _rename was applied; the item then keeps the generated name.
		return nameChanged;
	}

	/**
	 * Returns the number of MIRDiEmbedding items in the ClientOfDiEmbeddings property of the DiDesignContent object.
	 * 
	 * @return number of the MIRDiEmbedding items in the ClientOfDiEmbeddings property.
	 */
	public final int getClientOfDiEmbeddingCount() {
		if (clientOfDiEmbeddings != null) {
			return clientOfDiEmbeddings.size();
		}
		return 0;
	}

	/**
	 * Checking the DiEmbedding object exists as member of the ClientOfDiEmbeddings property
	 * 
	 * @param clientDiDesignContent_ClientOfDiEmbeddingI - the MIRDiEmbedding item to be checked
	 * @return true if the MIRDiEmbedding item contains in the ClientOfDiEmbeddings property. Otherwise, return false
	 */
	public final boolean containsClientOfDiEmbedding(MIRDiEmbedding clientDiDesignContent_ClientOfDiEmbeddingI) {
		if (clientDiDesignContent_ClientOfDiEmbeddingI != null && clientOfDiEmbeddings != null) {
			return clientOfDiEmbeddings.contains(clientDiDesignContent_ClientOfDiEmbeddingI);
		}
		return false;
	}

	/**
	 * This method performs the search in the ClientOfDiEmbeddings property of the DiDesignContent
	 * 
	 * @param name given name to search for the MIRDiEmbedding object
	 * @return MIRDiEmbedding item as the search result. Return null if there is no match
	 */
	public final MIRDiEmbedding getClientOfDiEmbedding(String name) {
		if (clientOfDiEmbeddings != null) {
			return clientOfDiEmbeddings.get(name);
		}
		return null;
	}

	/**
	 * This method get the iterator of the ClientOfDiEmbeddings property
	 * 
	 * @return ClientOfDiEmbeddings property iterator
	 */
	public final Iterator<MIRDiEmbedding> getClientOfDiEmbeddingIterator() {
		if (clientOfDiEmbeddings != null) {
			return clientOfDiEmbeddings.iterator();
		}
		// Returns an iterator over an empty set, so callers can loop without checking for null.
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method removes a MIRDiEmbedding object in ClientOfDiEmbeddings property if exists.
	 * 
	 * @param clientDiDesignContent_ClientOfDiEmbeddingI the MIRDiEmbedding object to be removed
	 * @return true if the MIRDiEmbedding item is successfully removed from the ClientOfDiEmbeddings collection.
	 */
	public final boolean removeClientOfDiEmbedding(MIRDiEmbedding clientDiDesignContent_ClientOfDiEmbeddingI) {
		if (clientDiDesignContent_ClientOfDiEmbeddingI != null && clientOfDiEmbeddings != null) {
			// The back-reference is cleared only after a successful removal, so an item owned by
			// another design content keeps its link. Resetting an emptied collection to null keeps
			// null as the only form of an empty property.
			if (clientOfDiEmbeddings.remove(clientDiDesignContent_ClientOfDiEmbeddingI)) {
				clientDiDesignContent_ClientOfDiEmbeddingI.hasClientDiDesignContent = null;
				// Freeing the collection upon removing all elements
				if (clientOfDiEmbeddings.isEmpty()) {
					clientOfDiEmbeddings = null;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * This method deletes all MIRDiEmbedding items from the ClientOfDiEmbeddings property at the same time when clientOfDiEmbeddings is not null.
	 */
	public final void removeClientOfDiEmbeddings() {
		if (clientOfDiEmbeddings != null) {
			// Only the back-references are cleared inside the loop, and the collection is then
			// dropped as a whole. This avoids modifying the collection while iterating over it.
			for (MIRDiEmbedding it : clientOfDiEmbeddings) {
				it.hasClientDiDesignContent = null;
			}
			clientOfDiEmbeddings = null;
		}
	}
	// DiRuntimeContents
	/**
	 * This field holds the MIRDiRuntimeContent objects collection of the DiRuntimeContents property.
	 * 
	 */
	protected transient MIRObjectCollection<MIRDiRuntimeContent> diRuntimeContents = null;

	/**
	 * Accessing the field collection of the DiRuntimeContents property. This method create the collection if the property is null
	 * 
	 * @return the MIRObjectCollection<MIRDiRuntimeContent> collection object
	 */
	protected MIRObjectCollection<MIRDiRuntimeContent> getDiRuntimeContentCollection() {
		diRuntimeContents = MIRObjectCollections.get(diRuntimeContents, MIRSdkCollection.Type.NAME);
		return diRuntimeContents;
	}

	/**
	 * Getting the DiRuntimeContents property of the DiDesignContent in a SortedSet collection.
	 * 
	 * @return the Sorted Set of the DiRuntimeContents property if there are DiRuntimeContents. Otherwise, return a reference to an Empty Set
	 */
	public SortedSet<MIRDiRuntimeContent> getDiRuntimeContents() {
		return MIRObjectCollections.sortedSet(diRuntimeContents);
	}

	/**
	 * This method adds a MIRDiRuntimeContent object into the DiRuntimeContents property.
	 * 
	 * @param diDesignContent_DiRuntimeContentI - the MIRDiRuntimeContent item to be added as a member of the DiRuntimeContents property
	 */
	public final void addDiRuntimeContent(MIRDiRuntimeContent diDesignContent_DiRuntimeContentI) {
		if (diDesignContent_DiRuntimeContentI == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiDesignContent", "DiRuntimeContent"));
		}
		if (diDesignContent_DiRuntimeContentI._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiDesignContent", "DiRuntimeContent"));
		}
		// A runtime content belongs to at most one design content through this property.
		if (diDesignContent_DiRuntimeContentI.hasDiDesignContent != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiRuntimeContent", "DiDesignContent"));
		}
		if (diRuntimeContents != null) {
			if (diRuntimeContents.contains(diDesignContent_DiRuntimeContentI)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiDesignContent", "DiRuntimeContent"));
			}
			// Runtime content names must be unique within this property.
			if (!_allowName(diRuntimeContents, diDesignContent_DiRuntimeContentI)) {
				throw new IllegalArgumentException(
						MIRSDK.NAME_COLLISION.getMessage("DiDesignContent", getPath(), "DiRuntimeContent", "Name", diDesignContent_DiRuntimeContentI.getPath()));
			}
		}
		getDiRuntimeContentCollection().add(diDesignContent_DiRuntimeContentI);
		diDesignContent_DiRuntimeContentI.hasDiDesignContent = this;
	}

	/**
	 * This method adds an unique named MIRDiRuntimeContent object into the DiRuntimeContents property.
	 * 
	 * @param diDesignContent_DiRuntimeContentI - the MIRDiRuntimeContent item that is to be added as a member in the DiRuntimeContents property
	 * @return true if the item had to be renamed
	 */
	public final boolean addDiRuntimeContentUniqueName(MIRDiRuntimeContent diDesignContent_DiRuntimeContentI) {
		return addDiRuntimeContentUniqueName(diDesignContent_DiRuntimeContentI, '/');
	}

	/**
	 * This method adds an unique named MIRDiRuntimeContent object into the DiRuntimeContents property.
	 * 
	 * @param diDesignContent_DiRuntimeContentI - the MIRDiRuntimeContent item that is to be added as a member in the DiRuntimeContents property
	 * @param delimiter the delimiter used when making the name unique
	 * @return true if the item had to be renamed
	 */
	public final boolean addDiRuntimeContentUniqueName(MIRDiRuntimeContent diDesignContent_DiRuntimeContentI, char delimiter) {
		if (diDesignContent_DiRuntimeContentI == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiDesignContent", "DiRuntimeContent"));
		}
		if (diDesignContent_DiRuntimeContentI._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiDesignContent", "DiRuntimeContent"));
		}
		if (diDesignContent_DiRuntimeContentI.hasDiDesignContent != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiRuntimeContent", "DiDesignContent"));
		}
		boolean nameChanged = false;
		if (diRuntimeContents != null) {
			if (diRuntimeContents.contains(diDesignContent_DiRuntimeContentI)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiDesignContent", "DiRuntimeContent"));
			}
			if (!_allowName(diRuntimeContents, diDesignContent_DiRuntimeContentI)) {
				// Same rename-before-insert order as in addClientOfDiEmbeddingUniqueName, so the
				// stored name is the generated one.
				diDesignContent_DiRuntimeContentI._rename(diDesignContent_DiRuntimeContentI._setUniqueName(diRuntimeContents, delimiter));
				nameChanged = true;
			}
		}
		getDiRuntimeContentCollection().add(diDesignContent_DiRuntimeContentI);
		diDesignContent_DiRuntimeContentI.hasDiDesignContent = this;
		return nameChanged;
	}

	/**
	 * Returns the number of MIRDiRuntimeContent items in the DiRuntimeContents property of the DiDesignContent object.
	 * 
	 * @return number of the MIRDiRuntimeContent items in the DiRuntimeContents property.
	 */
	public final int getDiRuntimeContentCount() {
		if (diRuntimeContents != null) {
			return diRuntimeContents.size();
		}
		return 0;
	}

	/**
	 * Checking the DiRuntimeContent object exists as member of the DiRuntimeContents property
	 * 
	 * @param diDesignContent_DiRuntimeContentI - the MIRDiRuntimeContent item to be checked
	 * @return true if the MIRDiRuntimeContent item contains in the DiRuntimeContents property. Otherwise, return false
	 */
	public final boolean containsDiRuntimeContent(MIRDiRuntimeContent diDesignContent_DiRuntimeContentI) {
		if (diDesignContent_DiRuntimeContentI != null && diRuntimeContents != null) {
			return diRuntimeContents.contains(diDesignContent_DiRuntimeContentI);
		}
		return false;
	}

	/**
	 * This method performs the search in the DiRuntimeContents property of the DiDesignContent
	 * 
	 * @param name given name to search for the MIRDiRuntimeContent object
	 * @return MIRDiRuntimeContent item as the search result. Return null if there is no match
	 */
	public final MIRDiRuntimeContent getDiRuntimeContent(String name) {
		if (diRuntimeContents != null) {
			return diRuntimeContents.get(name);
		}
		return null;
	}

	/**
	 * This method get the iterator of the DiRuntimeContents property
	 * 
	 * @return DiRuntimeContents property iterator
	 */
	public final Iterator<MIRDiRuntimeContent> getDiRuntimeContentIterator() {
		if (diRuntimeContents != null) {
			return diRuntimeContents.iterator();
		}
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method removes a MIRDiRuntimeContent object in DiRuntimeContents property if exists.
	 * 
	 * @param diDesignContent_DiRuntimeContentI the MIRDiRuntimeContent object to be removed
	 * @return true if the MIRDiRuntimeContent item is successfully removed from the DiRuntimeContents collection.
	 */
	public final boolean removeDiRuntimeContent(MIRDiRuntimeContent diDesignContent_DiRuntimeContentI) {
		if (diDesignContent_DiRuntimeContentI != null && diRuntimeContents != null) {
			if (diRuntimeContents.remove(diDesignContent_DiRuntimeContentI)) {
				diDesignContent_DiRuntimeContentI.hasDiDesignContent = null;
				// Freeing the collection upon removing all elements
				if (diRuntimeContents.isEmpty()) {
					diRuntimeContents = null;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * This method deletes all MIRDiRuntimeContent items from the DiRuntimeContents property at the same time when diRuntimeContents is not null.
	 */
	public final void removeDiRuntimeContents() {
		if (diRuntimeContents != null) {
			for (MIRDiRuntimeContent it : diRuntimeContents) {
				it.hasDiDesignContent = null;
			}
			diRuntimeContents = null;
		}
	}
	// ImplementationDiRuntimeContents
	/**
	 * This field holds the MIRDiRuntimeContent objects collection of the ImplementationDiRuntimeContents property.
	 * 
	 */
	protected transient MIRObjectCollection<MIRDiRuntimeContent> implementationDiRuntimeContents = null;

	/**
	 * Accessing the field collection of the ImplementationDiRuntimeContents property. This method create the collection if the property is null
	 * 
	 * @return the MIRObjectCollection<MIRDiRuntimeContent> collection object
	 */
	protected MIRObjectCollection<MIRDiRuntimeContent> getImplementationDiRuntimeContentCollection() {
		// OBJECT type: this property does not enforce unique names, so its add method makes no
		// _allowName check.
		implementationDiRuntimeContents = MIRObjectCollections.get(implementationDiRuntimeContents, MIRSdkCollection.Type.OBJECT);
		return implementationDiRuntimeContents;
	}

	/**
	 * Getting the ImplementationDiRuntimeContents property of the DiDesignContent in a SortedSet collection.
	 * 
	 * @return the Sorted Set of the ImplementationDiRuntimeContents property if there are ImplementationDiRuntimeContents. Otherwise, return a reference to an
	 *         Empty Set
	 */
	public SortedSet<MIRDiRuntimeContent> getImplementationDiRuntimeContents() {
		return MIRObjectCollections.sortedSet(implementationDiRuntimeContents);
	}

	/**
	 * This method adds a MIRDiRuntimeContent object into the ImplementationDiRuntimeContents property.
	 * 
	 * @param diDesignContent_ImplementationDiRuntimeContentI - the MIRDiRuntimeContent item to be added as a member of the ImplementationDiRuntimeContents
	 *        property
	 */
	public final void addImplementationDiRuntimeContent(MIRDiRuntimeContent diDesignContent_ImplementationDiRuntimeContentI) {
		// This link is many-to-many. There is no ALREADY_LINKED check, and one runtime content may
		// belong to several design contents at once.
		if (diDesignContent_ImplementationDiRuntimeContentI == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiDesignContent", "ImplementationDiRuntimeContent"));
		}
		if (diDesignContent_ImplementationDiRuntimeContentI._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiDesignContent", "ImplementationDiRuntimeContent"));
		}
		if (implementationDiRuntimeContents != null) {
			if (implementationDiRuntimeContents.contains(diDesignContent_ImplementationDiRuntimeContentI)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiDesignContent", "ImplementationDiRuntimeContent"));
			}
		}
		getImplementationDiRuntimeContentCollection().add(diDesignContent_ImplementationDiRuntimeContentI);
		// Also records this object on the runtime content's side, creating that collection if
		// needed. The two collections must stay mirror images of each other.
		diDesignContent_ImplementationDiRuntimeContentI.getImplementationOfDiDesignContentCollection().add(this);
	}

	/**
	 * Returns the number of MIRDiRuntimeContent items in the ImplementationDiRuntimeContents property of the DiDesignContent object.
	 * 
	 * @return number of the MIRDiRuntimeContent items in the ImplementationDiRuntimeContents property.
	 */
	public final int getImplementationDiRuntimeContentCount() {
		if (implementationDiRuntimeContents != null) {
			return implementationDiRuntimeContents.size();
		}
		return 0;
	}

	/**
	 * Checking the DiRuntimeContent object exists as member of the ImplementationDiRuntimeContents property
	 * 
	 * @param diDesignContent_ImplementationDiRuntimeContentI - the MIRDiRuntimeContent item to be checked
	 * @return true if the MIRDiRuntimeContent item contains in the ImplementationDiRuntimeContents property. Otherwise, return false
	 */
	public final boolean containsImplementationDiRuntimeContent(MIRDiRuntimeContent diDesignContent_ImplementationDiRuntimeContentI) {
		if (diDesignContent_ImplementationDiRuntimeContentI != null && implementationDiRuntimeContents != null) {
			return implementationDiRuntimeContents.contains(diDesignContent_ImplementationDiRuntimeContentI);
		}
		return false;
	}

	/**
	 * This method performs the search in the ImplementationDiRuntimeContents property of the DiDesignContent
	 * 
	 * @param name given name to search for the MIRDiRuntimeContent object
	 * @return MIRDiRuntimeContent item as the search result. Return null if there is no match
	 */
	public final MIRDiRuntimeContent getImplementationDiRuntimeContent(String name) {
		if (implementationDiRuntimeContents != null) {
			return implementationDiRuntimeContents.get(name);
		}
		return null;
	}

	/**
	 * This method get the iterator of the ImplementationDiRuntimeContents property
	 * 
	 * @return ImplementationDiRuntimeContents property iterator
	 */
	public final Iterator<MIRDiRuntimeContent> getImplementationDiRuntimeContentIterator() {
		if (implementationDiRuntimeContents != null) {
			return implementationDiRuntimeContents.iterator();
		}
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method removes a MIRDiRuntimeContent object in ImplementationDiRuntimeContents property if exists.
	 * 
	 * @param diDesignContent_ImplementationDiRuntimeContentI the MIRDiRuntimeContent object to be removed
	 * @return true if the MIRDiRuntimeContent item is successfully removed from the ImplementationDiRuntimeContents collection.
	 */
	public final boolean removeImplementationDiRuntimeContent(MIRDiRuntimeContent diDesignContent_ImplementationDiRuntimeContentI) {
		if (diDesignContent_ImplementationDiRuntimeContentI != null && implementationDiRuntimeContents != null) {
			if (implementationDiRuntimeContents.remove(diDesignContent_ImplementationDiRuntimeContentI)) {
				// Relies on the mirror invariant: if this collection held the item, the item's
				// collection exists and holds this object, so no null check is made.
				diDesignContent_ImplementationDiRuntimeContentI.implementationOfDiDesignContents.remove(this);
				// Freeing the collection upon removing all elements
				if (diDesignContent_ImplementationDiRuntimeContentI.implementationOfDiDesignContents.isEmpty()) {
					// Each side drops its own emptied collection, keeping null as the only form of
					// an empty property on both ends.
					diDesignContent_ImplementationDiRuntimeContentI.implementationOfDiDesignContents = null;
				}
				// Freeing the collection upon removing all elements
				if (implementationDiRuntimeContents.isEmpty()) {
					implementationDiRuntimeContents = null;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * This method deletes all MIRDiRuntimeContent items from the ImplementationDiRuntimeContents property at the same time when
	 * implementationDiRuntimeContents is not null.
	 */
	public final void removeImplementationDiRuntimeContents() {
		if (implementationDiRuntimeContents != null) {
			for (MIRDiRuntimeContent it : implementationDiRuntimeContents) {
				// Per item this does the same as removeImplementationDiRuntimeContent. Only the
				// counterpart's collection is changed inside the loop, so iterating this object's
				// own collection stays valid.
				it.implementationOfDiDesignContents.remove(this);
				if (it.implementationOfDiDesignContents.isEmpty()) {
					it.implementationOfDiDesignContents = null;
				}
			}
			implementationDiRuntimeContents = null;
		}
	}
	// SupplierOfDiEmbeddings
	/**
	 * This field holds the MIRDiEmbedding objects collection of the SupplierOfDiEmbeddings property.
	 * 
	 */
	protected transient MIRObjectCollection<MIRDiEmbedding> supplierOfDiEmbeddings = null;

	/**
	 * Accessing the field collection of the SupplierOfDiEmbeddings property and create the collection if the collection is null
	 * 
	 * @return the MIRObjectCollection<MIRDiEmbedding> collection object
	 */
	protected MIRObjectCollection<MIRDiEmbedding> getSupplierOfDiEmbeddingCollection() {
		supplierOfDiEmbeddings = MIRObjectCollections.get(supplierOfDiEmbeddings, MIRSdkCollection.Type.OBJECT);
		return supplierOfDiEmbeddings;
	}

	/**
	 * Getting the SupplierOfDiEmbeddings property of the DiDesignContent in a SortedSet collection.
	 * 
	 * @return the Sorted Set of the SupplierOfDiEmbeddings property if there are SupplierOfDiEmbeddings. Otherwise, return a reference to an Empty Set
	 */
	public SortedSet<MIRDiEmbedding> getSupplierOfDiEmbeddings() {
		return MIRObjectCollections.sortedSet(supplierOfDiEmbeddings);
	}

	/**
	 * This method adds a MIRDiEmbedding object into the SupplierOfDiEmbeddings property.
	 * 
	 * @param diDesignContent_SupplierOfDiEmbeddingI - the MIRDiEmbedding item to be added as a member of the SupplierOfDiEmbeddings property
	 */
	public final void addSupplierOfDiEmbedding(MIRDiEmbedding diDesignContent_SupplierOfDiEmbeddingI) {
		if (diDesignContent_SupplierOfDiEmbeddingI == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiDesignContent", "SupplierOfDiEmbedding"));
		}
		if (diDesignContent_SupplierOfDiEmbeddingI._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiDesignContent", "SupplierOfDiEmbedding"));
		}
		// An embedding has at most one supplier design content.
		if (diDesignContent_SupplierOfDiEmbeddingI.hasSupplierDiDesignContent != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiEmbedding", "SupplierDiDesignContent"));
		}
		// Unlike ClientOfDiEmbeddings, there is no name-collision check here; the collection uses
		// the OBJECT type.
		if (supplierOfDiEmbeddings != null) {
			if (supplierOfDiEmbeddings.contains(diDesignContent_SupplierOfDiEmbeddingI)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiDesignContent", "SupplierOfDiEmbedding"));
			}
		}
		getSupplierOfDiEmbeddingCollection().add(diDesignContent_SupplierOfDiEmbeddingI);
		diDesignContent_SupplierOfDiEmbeddingI.hasSupplierDiDesignContent = this;
	}

	/**
	 * Returns the number of MIRDiEmbedding items in the SupplierOfDiEmbeddings property of the DiDesignContent object.
	 * 
	 * @return number of the MIRDiEmbedding items in the SupplierOfDiEmbeddings property.
	 */
	public final int getSupplierOfDiEmbeddingCount() {
		if (supplierOfDiEmbeddings != null) {
			return supplierOfDiEmbeddings.size();
		}
		return 0;
	}

	/**
	 * Checking the DiEmbedding object exists as member of the SupplierOfDiEmbeddings property
	 * 
	 * @param diDesignContent_SupplierOfDiEmbeddingI - the MIRDiEmbedding item to be checked
	 * @return true if the MIRDiEmbedding item contains in the SupplierOfDiEmbeddings property. Otherwise, return false
	 */
	public final boolean containsSupplierOfDiEmbedding(MIRDiEmbedding diDesignContent_SupplierOfDiEmbeddingI) {
		if (diDesignContent_SupplierOfDiEmbeddingI != null && supplierOfDiEmbeddings != null) {
			return supplierOfDiEmbeddings.contains(diDesignContent_SupplierOfDiEmbeddingI);
		}
		return false;
	}

	/**
	 * This method performs the search in the SupplierOfDiEmbeddings property of the DiDesignContent
	 * 
	 * @param name given name to search for the MIRDiEmbedding object
	 * @return MIRDiEmbedding item as the search result. Return null if there is no match
	 */
	public final MIRDiEmbedding getSupplierOfDiEmbedding(String name) {
		if (supplierOfDiEmbeddings != null) {
			return supplierOfDiEmbeddings.get(name);
		}
		return null;
	}

	/**
	 * This method get the iterator of the SupplierOfDiEmbeddings property
	 * 
	 * @return SupplierOfDiEmbeddings property iterator
	 */
	public final Iterator<MIRDiEmbedding> getSupplierOfDiEmbeddingIterator() {
		if (supplierOfDiEmbeddings != null) {
			return supplierOfDiEmbeddings.iterator();
		}
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method removes a MIRDiEmbedding object in SupplierOfDiEmbeddings property if exists.
	 * 
	 * @param diDesignContent_SupplierOfDiEmbeddingI the MIRDiEmbedding object to be removed
	 * @return true if the MIRDiEmbedding item is successfully removed from the SupplierOfDiEmbeddings collection.
	 */
	public final boolean removeSupplierOfDiEmbedding(MIRDiEmbedding diDesignContent_SupplierOfDiEmbeddingI) {
		if (diDesignContent_SupplierOfDiEmbeddingI != null && supplierOfDiEmbeddings != null) {
			if (supplierOfDiEmbeddings.remove(diDesignContent_SupplierOfDiEmbeddingI)) {
				diDesignContent_SupplierOfDiEmbeddingI.hasSupplierDiDesignContent = null;
				// Freeing the collection upon removing all elements
				if (supplierOfDiEmbeddings.isEmpty()) {
					supplierOfDiEmbeddings = null;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * This method deletes all MIRDiEmbedding items from the SupplierOfDiEmbeddings property at the same time when supplierOfDiEmbeddings is not null.
	 */
	public final void removeSupplierOfDiEmbeddings() {
		if (supplierOfDiEmbeddings != null) {
			for (MIRDiEmbedding it : supplierOfDiEmbeddings) {
				it.hasSupplierDiDesignContent = null;
			}
			supplierOfDiEmbeddings = null;
		}
	}

	/* Static metaclass handling methods. A single metaclass instance per (sub)class is initialized in the static context and returned with this method. */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * This method returns the meta class for this class.
	 * 
	 * @return the static meta class
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// The static field initializer calls this method during class initialization. The null
		// check keeps a single instance when it is called again later, including from
		// getMetaClass.
		if (metaClass == null) {
			// The parent metaclass is built first through MIRContent.staticGetMetaClass(). The
			// last argument is true here and false in the concrete subclass.
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(), (short) 278, "DiDesignContent", true);
			// The MIRMetaLink objects are not stored; each one is constructed against metaClass.
			// There is one link per collection property of this class.
			new MIRMetaLink(metaClass, (short) 915, "ClientOfDiEmbedding",
				false, (byte) 3, (short) 312, (short) 917);
			new MIRMetaLink(metaClass, (short) 820, "DiRuntimeContent",
				false, (byte) 3, (short) 283, (short) 823);
			new MIRMetaLink(metaClass, (short) 864,
				"ImplementationDiRuntimeContent",
				false, (byte) 0, (short) 283,
				(short) 866);
			new MIRMetaLink(metaClass, (short) 916, "SupplierOfDiEmbedding",
				false, (byte) 1, (short) 312, (short) 918);
		}
		return metaClass;
	}

	/**
	 * This method returns the meta class for this element.
	 * 
	 * @return the meta class
	 */
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * This method renames the elements.
	 * 
	 * @param name the string name for the item
	 */
	@Override
	protected void _rename(String name) {
		// Counterpart collections are updated before super._rename, so each one still sees this
		// object under its old name. Only ImplementationDiRuntimeContents needs this, because the
		// other properties' items refer back through a single field, not a collection.
		if (implementationDiRuntimeContents != null) {
			for (MIRDiRuntimeContent it : implementationDiRuntimeContents) {
				it.implementationOfDiDesignContents.rename(this, name);
			}
		}
		super._rename(name);
	}

}
