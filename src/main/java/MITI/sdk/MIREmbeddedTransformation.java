/*
 * Keeps an embedded transformation's links to store connections and transformation data sets as
 * two-sided references: each collection here holds the linked objects, and each linked object
 * holds one back-reference field pointing at this transformation. Each collection add method runs
 * its checks first (null, self, already linked, duplicate, and for three collections a name clash,
 * which the UniqueName variants resolve by renaming) and only then inserts and sets the
 * back-reference. Each remove clears the back-reference and resets the collection to null once it
 * is empty, so readers treat null as empty. The variable data set is a single reference, and a
 * static metaclass describing the type and its six links is built once and returned by
 * getMetaClass.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Abstract, so instances come from subclasses; it extends MIRTransformation and overrides that
 * class's input and output data-set accessors with the collection-backed versions below.
 */
public abstract class MIREmbeddedTransformation extends MIRTransformation {
	@Override
	public short getElementType() {
		// Returns the same type code that staticGetMetaClass passes to the MIRMetaClass
		// constructor.
		return (short) 319;
	}

	
	/* DestinationStoreConnection links */
	

	transient protected MIRObjectCollection<MIRStoreConnection> destinationStoreConnections = null;
	/**
	 * Only add paths call this getter; it stores back into the field whatever
	 * MIRObjectCollections.get returns for the current field and the OBJECT key type. Read-only
	 * methods use the field directly and treat null as empty. The field is transient, so Java
	 * serialization leaves it out and a deserialized object starts with no destination links.
	 */
	protected MIRObjectCollection<MIRStoreConnection> getDestinationStoreConnectionCollection() {
		destinationStoreConnections = MIRObjectCollections.get(destinationStoreConnections, MIRSdkCollection.Type.OBJECT);
		return destinationStoreConnections;
	}
	
	/**
	 * Passes the raw field to MIRObjectCollections.sortedSet, and that field is null when nothing
	 * was added or after the last link was removed.
	 */
	public SortedSet<MIRStoreConnection> getDestinationStoreConnections() {
		return MIRObjectCollections.sortedSet(destinationStoreConnections);
	}
	
	/**
	 * All checks run before any change, so a rejected call leaves both this collection and the
	 * connection's back-reference untouched. A connection can be the destination of only one
	 * embedded transformation, which is enforced through its
	 * hasDestinationOfEmbeddedTransformation field instead of by searching other transformations.
	 */
	public final void addDestinationStoreConnection(MIRStoreConnection destinationStoreConnection) {
		if (destinationStoreConnection == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedTransformation", "DestinationStoreConnection"));
		if (destinationStoreConnection._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedTransformation", "DestinationStoreConnection"));
		// A successful add sets this back-reference to this transformation, so re-adding a
		// connection already in the collection normally fails here with ALREADY_LINKED, before the
		// duplicate check below.
		if (destinationStoreConnection.hasDestinationOfEmbeddedTransformation != null) {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "DestinationOfEmbeddedTransformation"));
		}
		// The duplicate check is skipped while the field is null, since an unused link has no
		// members.
		if (destinationStoreConnections != null) {
			if (destinationStoreConnections.contains(destinationStoreConnection)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedTransformation", "DestinationStoreConnection"));
			}
		}
		// The getter is used here rather than the field because the field may still be null; the
		// back-reference is set after the insert so both sides agree once the call returns.
		getDestinationStoreConnectionCollection().add(destinationStoreConnection);
		destinationStoreConnection.hasDestinationOfEmbeddedTransformation = this;
	}

	/**
	 * Returns 0 both before the first add and after the last remove, since both leave the field
	 * null.
	 */
	public final int getDestinationStoreConnectionCount() {
		if (destinationStoreConnections != null) return destinationStoreConnections.size();
		return 0;
	}
	
	/**
	 * A null argument or a null collection returns false without touching the collection.
	 */
	public final boolean containsDestinationStoreConnection(MIRStoreConnection destinationStoreConnection) {
		if (destinationStoreConnection != null && destinationStoreConnections != null) {
			return destinationStoreConnections.contains(destinationStoreConnection);
		}
		return false;
	}

	/**
	 * Returns null both when nothing matches the string and when no connection was ever added.
	 */
	public final MIRStoreConnection getDestinationStoreConnection(String name) {
		if (destinationStoreConnections != null) return destinationStoreConnections.get(name);
		return null;
	}
	
	/**
	 * Falls back to an iterator over MIRObjectCollections.emptySet so callers can loop without a
	 * null check.
	 */
	public final Iterator<MIRStoreConnection> getDestinationStoreConnectionIterator() {
		if (destinationStoreConnections != null) return destinationStoreConnections.iterator();
		return MIRObjectCollections.<MIRStoreConnection>emptySet().iterator();
	}
	
	/**
	 * The back-reference is cleared only when the collection actually removed the connection, so a
	 * connection that is not a member here keeps whatever link it has. When the last member goes,
	 * the field returns to null, and the next add creates a collection again through the getter.
	 */
	public final boolean removeDestinationStoreConnection(MIRStoreConnection destinationStoreConnection) {
		if (destinationStoreConnection != null && destinationStoreConnections != null) {
			if (destinationStoreConnections.remove(destinationStoreConnection)) {
				destinationStoreConnection.hasDestinationOfEmbeddedTransformation = null;
				if (destinationStoreConnections.isEmpty()) destinationStoreConnections = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears each member's back-reference while iterating, then drops the whole collection at once
	 * instead of removing members one by one, so the iterator never sees structural changes.
	 */
	public final void removeDestinationStoreConnections() {
		if (destinationStoreConnections != null) {
			Iterator<MIRStoreConnection> it = destinationStoreConnections.iterator();
			while (it.hasNext()) {
				it.next().hasDestinationOfEmbeddedTransformation = null;
			}
			destinationStoreConnections = null;
		}
	}

	

	/* InputTransformationDataSet links */
	

	transient protected MIRObjectCollection<MIRTransformationDataSet> inputTransformationDataSets = null;
	/**
	 * Unlike the two OBJECT-keyed store-connection links, this collection is requested with the
	 * NAME key type, and its add methods check names against the current members.
	 */
	protected MIRObjectCollection<MIRTransformationDataSet> getInputTransformationDataSetCollection() {
		inputTransformationDataSets = MIRObjectCollections.get(inputTransformationDataSets, MIRSdkCollection.Type.NAME);
		return inputTransformationDataSets;
	}
	
	/**
	 * Overrides the MIRTransformation accessor; like the other sorted-set getters it passes the
	 * possibly null field straight through.
	 */
	@Override
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
		return MIRObjectCollections.sortedSet(inputTransformationDataSets);
	}
	
	/**
	 * Same check order as addDestinationStoreConnection, with a name check added: when _allowName
	 * rejects the data set against the current members, the call throws NAME_COLLISION citing this
	 * transformation's path and the data set's path.
	 */
	public final void addInputTransformationDataSet(MIRTransformationDataSet inputTransformationDataSet) {
		if (inputTransformationDataSet == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedTransformation", "InputTransformationDataSet"));
		if (inputTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedTransformation", "InputTransformationDataSet"));
		if (inputTransformationDataSet.hasInputOfEmbeddedTransformation != null) {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfEmbeddedTransformation"));
		}
		if (inputTransformationDataSets != null) {
			if (inputTransformationDataSets.contains(inputTransformationDataSet)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedTransformation", "InputTransformationDataSet"));
			}
			// The name check runs only once the collection exists, so the first data set added is
			// accepted whatever its name.
			if (!_allowName(inputTransformationDataSets, inputTransformationDataSet)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("EmbeddedTransformation", this.getPath(), "InputTransformationDataSet", "Name", inputTransformationDataSet.getPath()));
			}
		}
		getInputTransformationDataSetCollection().add(inputTransformationDataSet);
		inputTransformationDataSet.hasInputOfEmbeddedTransformation = this;
	}

	/**
	 * Delegates with '/' as the separator.
	 */
	public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet inputTransformationDataSet) {
		return addInputTransformationDataSetUniqueName(inputTransformationDataSet, '/');
	}
	
	/**
	 * Same checks as addInputTransformationDataSet, except that a name clash renames the data set
	 * instead of throwing. Returns true only when a rename happened: adding a second data set
	 * whose name _allowName rejects returns true and stores it under the name from _setUniqueName,
	 * while the first data set ever added always returns false.
	 */
	public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet inputTransformationDataSet, char separator) {
		if (inputTransformationDataSet == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedTransformation", "InputTransformationDataSet"));
		if (inputTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedTransformation", "InputTransformationDataSet"));
		if (inputTransformationDataSet.hasInputOfEmbeddedTransformation != null) {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfEmbeddedTransformation"));
		}
		boolean renamed = false;
		if (inputTransformationDataSets != null) {
			if (inputTransformationDataSets.contains(inputTransformationDataSet)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedTransformation", "InputTransformationDataSet"));
			}
			if (!_allowName(inputTransformationDataSets, inputTransformationDataSet)) {
				// The rename comes before the insert, so the data set already carries its new name
				// when it enters the name-keyed collection.
				inputTransformationDataSet._rename(inputTransformationDataSet._setUniqueName(inputTransformationDataSets, separator));
				renamed = true;
			}
		}
		getInputTransformationDataSetCollection().add(inputTransformationDataSet);
		inputTransformationDataSet.hasInputOfEmbeddedTransformation = this;
		return renamed;
	}

	/**
	 * Returns 0 while the field is null.
	 */
	@Override
	public final int getInputTransformationDataSetCount() {
		if (inputTransformationDataSets != null) return inputTransformationDataSets.size();
		return 0;
	}
	
	@Override
	public final boolean containsInputTransformationDataSet(MIRTransformationDataSet inputTransformationDataSet) {
		if (inputTransformationDataSet != null && inputTransformationDataSets != null) {
			return inputTransformationDataSets.contains(inputTransformationDataSet);
		}
		return false;
	}

	@Override
	public final MIRTransformationDataSet getInputTransformationDataSet(String name) {
		if (inputTransformationDataSets != null) return inputTransformationDataSets.get(name);
		return null;
	}
	
	/**
	 * Yields an empty iterator instead of null when no input data set is linked.
	 */
	@Override
	public final Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
		if (inputTransformationDataSets != null) return inputTransformationDataSets.iterator();
		return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
	}
	
	/**
	 * Clears hasInputOfEmbeddedTransformation only for a data set actually removed, and resets the
	 * field to null when the collection becomes empty.
	 */
	public final boolean removeInputTransformationDataSet(MIRTransformationDataSet inputTransformationDataSet) {
		if (inputTransformationDataSet != null && inputTransformationDataSets != null) {
			if (inputTransformationDataSets.remove(inputTransformationDataSet)) {
				inputTransformationDataSet.hasInputOfEmbeddedTransformation = null;
				if (inputTransformationDataSets.isEmpty()) inputTransformationDataSets = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears every back-reference before dropping the collection, so no data set keeps pointing at
	 * this transformation as its input owner.
	 */
	public final void removeInputTransformationDataSets() {
		if (inputTransformationDataSets != null) {
			Iterator<MIRTransformationDataSet> it = inputTransformationDataSets.iterator();
			while (it.hasNext()) {
				it.next().hasInputOfEmbeddedTransformation = null;
			}
			inputTransformationDataSets = null;
		}
	}

	

	/* OutputTransformationDataSet links */
	

	transient protected MIRObjectCollection<MIRTransformationDataSet> outputTransformationDataSets = null;
	/**
	 * Mirrors the input collection: NAME key type, created only by add paths, null meaning empty.
	 */
	protected MIRObjectCollection<MIRTransformationDataSet> getOutputTransformationDataSetCollection() {
		outputTransformationDataSets = MIRObjectCollections.get(outputTransformationDataSets, MIRSdkCollection.Type.NAME);
		return outputTransformationDataSets;
	}
	
	@Override
	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
		return MIRObjectCollections.sortedSet(outputTransformationDataSets);
	}
	
	/**
	 * Same validation as the input add, but it consults the data set's separate
	 * hasOutputOfEmbeddedTransformation field, so one data set can be both an input and an output
	 * of embedded transformations.
	 */
	public final void addOutputTransformationDataSet(MIRTransformationDataSet outputTransformationDataSet) {
		if (outputTransformationDataSet == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedTransformation", "OutputTransformationDataSet"));
		if (outputTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedTransformation", "OutputTransformationDataSet"));
		if (outputTransformationDataSet.hasOutputOfEmbeddedTransformation != null) {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfEmbeddedTransformation"));
		}
		if (outputTransformationDataSets != null) {
			if (outputTransformationDataSets.contains(outputTransformationDataSet)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedTransformation", "OutputTransformationDataSet"));
			}
			if (!_allowName(outputTransformationDataSets, outputTransformationDataSet)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("EmbeddedTransformation", this.getPath(), "OutputTransformationDataSet", "Name", outputTransformationDataSet.getPath()));
			}
		}
		getOutputTransformationDataSetCollection().add(outputTransformationDataSet);
		outputTransformationDataSet.hasOutputOfEmbeddedTransformation = this;
	}

	public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet outputTransformationDataSet) {
		return addOutputTransformationDataSetUniqueName(outputTransformationDataSet, '/');
	}
	
	/**
	 * Renames via _setUniqueName on a name clash instead of throwing and returns true only in that
	 * case; the rename precedes the insert for the same reason as in the input variant.
	 */
	public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet outputTransformationDataSet, char separator) {
		if (outputTransformationDataSet == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedTransformation", "OutputTransformationDataSet"));
		if (outputTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedTransformation", "OutputTransformationDataSet"));
		if (outputTransformationDataSet.hasOutputOfEmbeddedTransformation != null) {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfEmbeddedTransformation"));
		}
		boolean renamed = false;
		if (outputTransformationDataSets != null) {
			if (outputTransformationDataSets.contains(outputTransformationDataSet)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedTransformation", "OutputTransformationDataSet"));
			}
			if (!_allowName(outputTransformationDataSets, outputTransformationDataSet)) {
				outputTransformationDataSet._rename(outputTransformationDataSet._setUniqueName(outputTransformationDataSets, separator));
				renamed = true;
			}
		}
		getOutputTransformationDataSetCollection().add(outputTransformationDataSet);
		outputTransformationDataSet.hasOutputOfEmbeddedTransformation = this;
		return renamed;
	}

	@Override
	public final int getOutputTransformationDataSetCount() {
		if (outputTransformationDataSets != null) return outputTransformationDataSets.size();
		return 0;
	}
	
	@Override
	public final boolean containsOutputTransformationDataSet(MIRTransformationDataSet outputTransformationDataSet) {
		if (outputTransformationDataSet != null && outputTransformationDataSets != null) {
			return outputTransformationDataSets.contains(outputTransformationDataSet);
		}
		return false;
	}

	@Override
	public final MIRTransformationDataSet getOutputTransformationDataSet(String name) {
		if (outputTransformationDataSets != null) return outputTransformationDataSets.get(name);
		return null;
	}
	
	@Override
	public final Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
		if (outputTransformationDataSets != null) return outputTransformationDataSets.iterator();
		return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
	}
	
	/**
	 * Removal clears the output back-reference only on success and nulls the field once empty.
	 */
	public final boolean removeOutputTransformationDataSet(MIRTransformationDataSet outputTransformationDataSet) {
		if (outputTransformationDataSet != null && outputTransformationDataSets != null) {
			if (outputTransformationDataSets.remove(outputTransformationDataSet)) {
				outputTransformationDataSet.hasOutputOfEmbeddedTransformation = null;
				if (outputTransformationDataSets.isEmpty()) outputTransformationDataSets = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Back-references are cleared inside the loop and the collection is dropped afterwards, so the
	 * iteration runs over an unchanged collection.
	 */
	public final void removeOutputTransformationDataSets() {
		if (outputTransformationDataSets != null) {
			Iterator<MIRTransformationDataSet> it = outputTransformationDataSets.iterator();
			while (it.hasNext()) {
				it.next().hasOutputOfEmbeddedTransformation = null;
			}
			outputTransformationDataSets = null;
		}
	}

	

	/* SourceStoreConnection links */
	

	transient protected MIRObjectCollection<MIRStoreConnection> sourceStoreConnections = null;
	/**
	 * OBJECT key type like the destination link, and no name check is made on add.
	 */
	protected MIRObjectCollection<MIRStoreConnection> getSourceStoreConnectionCollection() {
		sourceStoreConnections = MIRObjectCollections.get(sourceStoreConnections, MIRSdkCollection.Type.OBJECT);
		return sourceStoreConnections;
	}
	
	public SortedSet<MIRStoreConnection> getSourceStoreConnections() {
		return MIRObjectCollections.sortedSet(sourceStoreConnections);
	}
	
	/**
	 * Consults only hasSourceOfEmbeddedTransformation, so the same connection can also be a
	 * destination or a general store connection of an embedded transformation, since each link has
	 * its own back-reference field.
	 */
	public final void addSourceStoreConnection(MIRStoreConnection sourceStoreConnection) {
		if (sourceStoreConnection == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedTransformation", "SourceStoreConnection"));
		if (sourceStoreConnection._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedTransformation", "SourceStoreConnection"));
		if (sourceStoreConnection.hasSourceOfEmbeddedTransformation != null) {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "SourceOfEmbeddedTransformation"));
		}
		if (sourceStoreConnections != null) {
			if (sourceStoreConnections.contains(sourceStoreConnection)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedTransformation", "SourceStoreConnection"));
			}
		}
		getSourceStoreConnectionCollection().add(sourceStoreConnection);
		sourceStoreConnection.hasSourceOfEmbeddedTransformation = this;
	}

	public final int getSourceStoreConnectionCount() {
		if (sourceStoreConnections != null) return sourceStoreConnections.size();
		return 0;
	}
	
	public final boolean containsSourceStoreConnection(MIRStoreConnection sourceStoreConnection) {
		if (sourceStoreConnection != null && sourceStoreConnections != null) {
			return sourceStoreConnections.contains(sourceStoreConnection);
		}
		return false;
	}

	public final MIRStoreConnection getSourceStoreConnection(String name) {
		if (sourceStoreConnections != null) return sourceStoreConnections.get(name);
		return null;
	}
	
	public final Iterator<MIRStoreConnection> getSourceStoreConnectionIterator() {
		if (sourceStoreConnections != null) return sourceStoreConnections.iterator();
		return MIRObjectCollections.<MIRStoreConnection>emptySet().iterator();
	}
	
	/**
	 * Clears the source back-reference only when the collection removed the connection, then nulls
	 * the field if it became empty.
	 */
	public final boolean removeSourceStoreConnection(MIRStoreConnection sourceStoreConnection) {
		if (sourceStoreConnection != null && sourceStoreConnections != null) {
			if (sourceStoreConnections.remove(sourceStoreConnection)) {
				sourceStoreConnection.hasSourceOfEmbeddedTransformation = null;
				if (sourceStoreConnections.isEmpty()) sourceStoreConnections = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears each member's source back-reference and then drops the collection.
	 */
	public final void removeSourceStoreConnections() {
		if (sourceStoreConnections != null) {
			Iterator<MIRStoreConnection> it = sourceStoreConnections.iterator();
			while (it.hasNext()) {
				it.next().hasSourceOfEmbeddedTransformation = null;
			}
			sourceStoreConnections = null;
		}
	}

	

	/* StoreConnection links */
	

	transient protected MIRObjectCollection<MIRStoreConnection> storeConnections = null;
	/**
	 * Requested with the PHYSICAL_NAME key type, matching the "PhysicalName" attribute named in
	 * this link's collision message.
	 */
	protected MIRObjectCollection<MIRStoreConnection> getStoreConnectionCollection() {
		storeConnections = MIRObjectCollections.get(storeConnections, MIRSdkCollection.Type.PHYSICAL_NAME);
		return storeConnections;
	}
	
	public SortedSet<MIRStoreConnection> getStoreConnections() {
		return MIRObjectCollections.sortedSet(storeConnections);
	}
	
	/**
	 * Uses the hasEmbeddedTransformation back-reference, which is separate from the source and
	 * destination ones; name clashes among existing members throw NAME_COLLISION.
	 */
	public final void addStoreConnection(MIRStoreConnection storeConnection) {
		if (storeConnection == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedTransformation", "StoreConnection"));
		if (storeConnection._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedTransformation", "StoreConnection"));
		if (storeConnection.hasEmbeddedTransformation != null) {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "EmbeddedTransformation"));
		}
		if (storeConnections != null) {
			if (storeConnections.contains(storeConnection)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedTransformation", "StoreConnection"));
			}
			if (!_allowName(storeConnections, storeConnection)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("EmbeddedTransformation", this.getPath(), "StoreConnection", "PhysicalName", storeConnection.getPath()));
			}
		}
		getStoreConnectionCollection().add(storeConnection);
		storeConnection.hasEmbeddedTransformation = this;
	}

	public final boolean addStoreConnectionUniqueName(MIRStoreConnection storeConnection) {
		return addStoreConnectionUniqueName(storeConnection, '/');
	}
	
	/**
	 * Renames on a clash instead of throwing and returns whether it did; when no collection exists
	 * yet, nothing is renamed and the result is false.
	 */
	public final boolean addStoreConnectionUniqueName(MIRStoreConnection storeConnection, char separator) {
		if (storeConnection == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedTransformation", "StoreConnection"));
		if (storeConnection._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedTransformation", "StoreConnection"));
		if (storeConnection.hasEmbeddedTransformation != null) {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "EmbeddedTransformation"));
		}
		boolean renamed = false;
		if (storeConnections != null) {
			if (storeConnections.contains(storeConnection)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedTransformation", "StoreConnection"));
			}
			if (!_allowName(storeConnections, storeConnection)) {
				storeConnection._rename(storeConnection._setUniqueName(storeConnections, separator));
				renamed = true;
			}
		}
		getStoreConnectionCollection().add(storeConnection);
		storeConnection.hasEmbeddedTransformation = this;
		return renamed;
	}

	public final int getStoreConnectionCount() {
		if (storeConnections != null) return storeConnections.size();
		return 0;
	}
	
	public final boolean containsStoreConnection(MIRStoreConnection storeConnection) {
		if (storeConnection != null && storeConnections != null) {
			return storeConnections.contains(storeConnection);
		}
		return false;
	}

	public final MIRStoreConnection getStoreConnection(String name) {
		if (storeConnections != null) return storeConnections.get(name);
		return null;
	}
	
	public final Iterator<MIRStoreConnection> getStoreConnectionIterator() {
		if (storeConnections != null) return storeConnections.iterator();
		return MIRObjectCollections.<MIRStoreConnection>emptySet().iterator();
	}
	
	/**
	 * Clears hasEmbeddedTransformation only when removal succeeds, and nulls the field when the
	 * last connection goes.
	 */
	public final boolean removeStoreConnection(MIRStoreConnection storeConnection) {
		if (storeConnection != null && storeConnections != null) {
			if (storeConnections.remove(storeConnection)) {
				storeConnection.hasEmbeddedTransformation = null;
				if (storeConnections.isEmpty()) storeConnections = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Drops all store connections after unlinking each one's back-reference.
	 */
	public final void removeStoreConnections() {
		if (storeConnections != null) {
			Iterator<MIRStoreConnection> it = storeConnections.iterator();
			while (it.hasNext()) {
				it.next().hasEmbeddedTransformation = null;
			}
			storeConnections = null;
		}
	}

	/** VariableTransformationDataSet link **/
	transient protected MIRTransformationDataSet hasVariableTransformationDataSet = null;

	/**
	 * Single-valued link: the existing reference is checked before the argument's back-reference,
	 * so passing the data set already linked gives CANNOT_ADD_TWICE, passing a different one gives
	 * ALREADY_LINKED, and replacing requires removeVariableTransformationDataSet first.
	 */
	public final void addVariableTransformationDataSet(MIRTransformationDataSet variableTransformationDataSet) {
		if (variableTransformationDataSet == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedTransformation", "VariableTransformationDataSet"));
		if (variableTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedTransformation", "VariableTransformationDataSet"));
		if (hasVariableTransformationDataSet != null) {
			if (hasVariableTransformationDataSet._equals(variableTransformationDataSet)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedTransformation", "VariableTransformationDataSet"));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("EmbeddedTransformation", "VariableTransformationDataSet"));
		}
		// A data set can be the variable of only one embedded transformation, tracked by its
		// hasVariableOfEmbeddedTransformation field.
		if (variableTransformationDataSet.hasVariableOfEmbeddedTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "VariableOfEmbeddedTransformation"));
		hasVariableTransformationDataSet = variableTransformationDataSet;
		variableTransformationDataSet.hasVariableOfEmbeddedTransformation = this;
	}
	
	public final MIRTransformationDataSet getVariableTransformationDataSet() {
		return hasVariableTransformationDataSet;
	}

	/**
	 * Clears the data set's back-reference before dropping this side's reference, since afterwards
	 * it could no longer be reached from here; returns false when nothing was linked.
	 */
	public final boolean removeVariableTransformationDataSet() {
		if (hasVariableTransformationDataSet != null) {
			hasVariableTransformationDataSet.hasVariableOfEmbeddedTransformation = null;
			hasVariableTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * Initialised during class loading by calling staticGetMetaClass; the null check there makes
	 * later calls, including those from getMetaClass, return the same object instead of rebuilding
	 * it.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent metaclass comes from MIRTransformation.staticGetMetaClass, matching the
			// extends clause, and the type code equals getElementType's value.
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), (short) 319, "EmbeddedTransformation", true);
			// Each MIRMetaLink is built with metaClass and not stored here; the six names match
			// this class's link groups, and VariableTransformationDataSet is the only entry
			// passing true.
			new MIRMetaLink(metaClass, (short) 945, "DestinationStoreConnection", false, (byte) 0, (short) 216, (short) 952);
			new MIRMetaLink(metaClass, (short) 946, "InputTransformationDataSet", false, (byte) 3, (short) 256, (short) 956);
			new MIRMetaLink(metaClass, (short) 947, "OutputTransformationDataSet", false, (byte) 3, (short) 256, (short) 957);
			new MIRMetaLink(metaClass, (short) 948, "SourceStoreConnection", false, (byte) 0, (short) 216, (short) 954);
			new MIRMetaLink(metaClass, (short) 949, "StoreConnection", false, (byte) 3, (short) 216, (short) 953);
			new MIRMetaLink(metaClass, (short) 958, "VariableTransformationDataSet", true, (byte) 3, (short) 256, (short) 959);
		}
		return metaClass;
	}
	/**
	 * Delegates to the static builder, so every instance shares one metaclass object.
	 */
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

}
