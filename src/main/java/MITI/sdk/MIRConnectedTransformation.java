/*
 * Base for transformations tied to a connection: it holds a connection name and two query flags,
 * and owns three kinds of child objects, each pointing back through its hasConnectedTransformation
 * field. Connection data sets form a plain 0..n collection, the flat file descriptor fills a
 * single 0..1 slot, and used parameters live in a name-keyed collection whose names are checked on
 * entry. Every add checks null, self and existing ownership before changing state, then sets the
 * parent's side and the child's pointer together. Every remove clears both and restores the
 * null-while-empty rule.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * ConnectedTransformation (element type 220), abstract.
 * Owns: ConnectionDataSet, FlatFileDescriptor, UsedParameter.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRConnectedTransformation extends MIRTransformation {

	public short getElementType() {
		return 220;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ConnectedTransformation (type 220);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The casts are reached only for type 220 sources; any other source copies just the
		// inherited transformation attributes.
		if (theObject.isInstanceOf((short) 220)) {
			setConnectionName(((MIRConnectedTransformation) theObject).getConnectionName());
			setPositionBasedQuery(((MIRConnectedTransformation) theObject).getPositionBasedQuery());
			setUserDefinedQuery(((MIRConnectedTransformation) theObject).getUserDefinedQuery());
		}
	}

	public final boolean isSimilar(MIRConnectedTransformation rhs) {
		if (rhs == null) return false;
		return
			this.aConnectionName.equals(rhs.aConnectionName) &&
			(this.aPositionBasedQuery == rhs.aPositionBasedQuery) &&
			(this.aUserDefinedQuery == rhs.aUserDefinedQuery) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute ConnectionName (String).
	 */
	protected transient String aConnectionName = "";

	/** null is stored as "", so getConnectionName never returns null. */
	public final void setConnectionName(String newValue) {
		if (newValue == null) {
			aConnectionName = "";
		} else {
			aConnectionName = newValue;
		}
	}

	public final String getConnectionName() {
		return aConnectionName;
	}

	/**
	 * Attribute PositionBasedQuery (boolean).
	 */
	protected transient boolean aPositionBasedQuery = false;

	public final void setPositionBasedQuery(boolean newValue) {
		aPositionBasedQuery = newValue;
	}

	public final boolean getPositionBasedQuery() {
		return aPositionBasedQuery;
	}

	/**
	 * Attribute UserDefinedQuery (boolean).
	 */
	protected transient boolean aUserDefinedQuery = false;

	public final void setUserDefinedQuery(boolean newValue) {
		aUserDefinedQuery = newValue;
	}

	public final boolean getUserDefinedQuery() {
		return aUserDefinedQuery;
	}

	/**
	 * Link connectionDataSets (ConnectionDataSet, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRConnectionDataSet> connectionDataSets = null;

	protected MIRObjectCollection<MIRConnectionDataSet> getConnectionDataSetCollection() {
		connectionDataSets = MIRObjectCollections.get(connectionDataSets, MIRSdkCollection.Type.OBJECT);
		return connectionDataSets;
	}

	public SortedSet<MIRConnectionDataSet> getConnectionDataSets() {
		return MIRObjectCollections.sortedSet(connectionDataSets);
	}

	public final void addConnectionDataSet(MIRConnectionDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectedTransformation", "ConnectionDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectedTransformation", "ConnectionDataSet"));
		// A data set belongs to only one transformation at a time; ownership is tested before the
		// duplicate check, so re-adding one already here throws ALREADY_LINKED.
		if (newObject.hasConnectedTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "ConnectedTransformation"));
		if (connectionDataSets != null) {
			if (connectionDataSets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectedTransformation", "ConnectionDataSet"));
		}
		getConnectionDataSetCollection().add(newObject);
		// The back pointer is set only after the add succeeds, so every data set in the collection
		// points here.
		newObject.hasConnectedTransformation = this;
	}

	public final int getConnectionDataSetCount() {
		return (connectionDataSets != null ? connectionDataSets.size() : 0);
	}

	public final boolean containsConnectionDataSet(MIRConnectionDataSet theObject) {
		return theObject != null && connectionDataSets != null && connectionDataSets.contains(theObject);
	}

	/**
	 * Returns null when no data sets are linked; the lookup goes through a collection keyed by
	 * OBJECT, unlike getUsedParameter.
	 */
	public final MIRConnectionDataSet getConnectionDataSet(String name) {
		return (connectionDataSets != null ? connectionDataSets.get(name) : null);
	}

	public final Iterator<MIRConnectionDataSet> getConnectionDataSetIterator() {
		if (connectionDataSets != null) {
			return connectionDataSets.iterator();
		} else {
			return MIRObjectCollections.<MIRConnectionDataSet>emptySet().iterator();
		}
	}

	public final boolean removeConnectionDataSet(MIRConnectionDataSet theObject) {
		// When remove returns false, the data set may belong elsewhere, so its pointer is left
		// untouched.
		if (theObject != null && connectionDataSets != null && connectionDataSets.remove(theObject)) {
			theObject.hasConnectedTransformation = null;
			if (connectionDataSets.isEmpty()) connectionDataSets = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasFlatFileDescriptor (FlatFileDescriptor, owned): 0..1.
	 */
	protected transient MIRFlatFileDescriptor hasFlatFileDescriptor = null;

	public final void addFlatFileDescriptor(MIRFlatFileDescriptor newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectedTransformation", "FlatFileDescriptor"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectedTransformation", "FlatFileDescriptor"));
		// An occupied slot is never replaced: the same descriptor gives CANNOT_ADD_TWICE, any
		// other gives ALREADY_LINKED, and removeFlatFileDescriptor must run first.
		if (hasFlatFileDescriptor != null) {
			if (hasFlatFileDescriptor._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectedTransformation", "FlatFileDescriptor"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectedTransformation", "FlatFileDescriptor"));
		}
		// Checked after this object's own slot, so a descriptor owned by another transformation is
		// refused even while the slot is empty.
		if (newObject.hasConnectedTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatFileDescriptor", "ConnectedTransformation"));
		hasFlatFileDescriptor = newObject;
		newObject.hasConnectedTransformation = this;
	}

	public final MIRFlatFileDescriptor getFlatFileDescriptor() {
		return hasFlatFileDescriptor;
	}

	public final boolean removeFlatFileDescriptor() {
		if (hasFlatFileDescriptor != null) {
			// The child's pointer is cleared before the slot, both through the same reference; the
			// method returns false when nothing was attached.
			hasFlatFileDescriptor.hasConnectedTransformation = null;
			hasFlatFileDescriptor = null;
			return true;
		}
		return false;
	}

	/**
	 * Link usedParameters (UsedParameter, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRUsedParameter> usedParameters = null;

	protected MIRObjectCollection<MIRUsedParameter> getUsedParameterCollection() {
		// Keyed by NAME rather than OBJECT, which is why the adds below also test names.
		usedParameters = MIRObjectCollections.get(usedParameters, MIRSdkCollection.Type.NAME);
		return usedParameters;
	}

	public SortedSet<MIRUsedParameter> getUsedParameters() {
		return MIRObjectCollections.sortedSet(usedParameters);
	}

	public final void addUsedParameter(MIRUsedParameter newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectedTransformation", "UsedParameter"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectedTransformation", "UsedParameter"));
		// Same single-owner rule as the other owned links: a parameter already attached anywhere,
		// this object included, fails here.
		if (newObject.hasConnectedTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UsedParameter", "ConnectedTransformation"));
		if (usedParameters != null) {
			if (usedParameters.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectedTransformation", "UsedParameter"));
			// _allowName is consulted only when the collection exists, so the first parameter is
			// always accepted; a refusal reports both this transformation's path and the
			// newcomer's.
			if (!_allowName(usedParameters, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("ConnectedTransformation", getPath(), "UsedParameter", "Name", newObject.getPath()));
		}
		getUsedParameterCollection().add(newObject);
		newObject.hasConnectedTransformation = this;
	}

	public final boolean addUsedParameterUniqueName(MIRUsedParameter newObject) {
		// Delegates with '/' as the separator passed on to _setUniqueName.
		return addUsedParameterUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addUsedParameter, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addUsedParameterUniqueName(MIRUsedParameter newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectedTransformation", "UsedParameter"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectedTransformation", "UsedParameter"));
		if (newObject.hasConnectedTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UsedParameter", "ConnectedTransformation"));
		// Stays false when the name is accepted or the collection is still null, since no
		// collision check runs in either case.
		boolean changed = false;
		if (usedParameters != null) {
			if (usedParameters.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectedTransformation", "UsedParameter"));
			if (!_allowName(usedParameters, newObject)) {
				// _setUniqueName picks the replacement name from the current members and the
				// separator; _rename applies it before the add below, so the object goes in under
				// that name.
				newObject._rename(newObject._setUniqueName(usedParameters, separator));
				changed = true;
			}
		}
		getUsedParameterCollection().add(newObject);
		newObject.hasConnectedTransformation = this;
		// Callers that need to know whether the stored name differs from the one they set should
		// test this result.
		return changed;
	}

	public final int getUsedParameterCount() {
		return (usedParameters != null ? usedParameters.size() : 0);
	}

	public final boolean containsUsedParameter(MIRUsedParameter theObject) {
		return theObject != null && usedParameters != null && usedParameters.contains(theObject);
	}

	public final MIRUsedParameter getUsedParameter(String name) {
		// Returns null when no parameters are linked; otherwise the name-keyed collection answers
		// the lookup.
		return (usedParameters != null ? usedParameters.get(name) : null);
	}

	public final Iterator<MIRUsedParameter> getUsedParameterIterator() {
		if (usedParameters != null) {
			return usedParameters.iterator();
		} else {
			return MIRObjectCollections.<MIRUsedParameter>emptySet().iterator();
		}
	}

	public final boolean removeUsedParameter(MIRUsedParameter theObject) {
		if (theObject != null && usedParameters != null && usedParameters.remove(theObject)) {
			theObject.hasConnectedTransformation = null;
			// Removing the last parameter drops the collection, so a later add starts over with no
			// names to collide with.
			if (usedParameters.isEmpty()) usedParameters = null;
			return true;
		}
		return false;
	}

	public final void removeUsedParameters() {
		if (usedParameters != null) {
			// Back pointers are cleared in one pass and the collection is discarded whole, instead
			// of calling removeUsedParameter per element, which would modify the collection while
			// it is being iterated.
			for (MIRUsedParameter o : usedParameters) {
				o.hasConnectedTransformation = null;
			}
			usedParameters = null;
		}
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ConnectedTransformation class on
	 * first use, and returns the static copy. The id 220 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), (short) 220, "ConnectedTransformation", true);
			// The attribute defaults, an empty string and false, match the field initializers, so
			// a new object already holds the described defaults.
			new MIRMetaAttribute(metaClass, (short) 342, "ConnectionName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 357, "PositionBasedQuery", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 456, "UserDefinedQuery", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaLink(metaClass, (short) 645, "ConnectionDataSet", false, (byte) 3, (short) 254, (short) 646);
			new MIRMetaLink(metaClass, (short) 1002, "FlatFileDescriptor", true, (byte) 3, (short) 327, (short) 1003);
			new MIRMetaLink(metaClass, (short) 798, "UsedParameter", false, (byte) 3, (short) 268, (short) 797);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
