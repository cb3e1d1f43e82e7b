/*
 * Models a structural feature that links to summary maps through four relationships: control, data
 * control, destination and source. For the control, data control and source links, the add and
 * remove methods update a collection on this side and a mirror collection on the MIRSummaryMap
 * side together. For the destination link, the map keeps a single back reference instead, so each
 * map has at most one destination attribute. Each collection stays null until its first add and
 * goes back to null once emptied, which is why every reader checks for null first. Renaming
 * re-keys this attribute in the three mirror collections before the superclass applies the new
 * name.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRConnectionDataAttribute extends MIRStructuralFeature {
	// ////////////////////////////////////////////////////////////////////////////
	// Constructors
	// ////////////////////////////////////////////////////////////////////////////
	/** Default constructor */
	public MIRConnectionDataAttribute() {
	}

	/**
	 * This constructor creates a MIRConnectionDataAttribute from another
	 * MIRConnectionDataAttribute.
	 */
	public MIRConnectionDataAttribute(MIRConnectionDataAttribute obj) {
		// Copying is done entirely by setFrom; clone relies on this constructor, so whatever
		// setFrom copies is what a clone gets.
		setFrom(obj);
	}

	@Override
	public Object clone() {
		// Going through the copy constructor makes the clone an instance of this exact class
		// rather than of the superclass.
		return new MIRConnectionDataAttribute(this);
	}

	@Override
	public short getElementType() {
		// Matches the type code 261 that staticGetMetaClass registers for this class; the two must
		// change together.
		return 261;
	}

	// /////////////////////////////////////////////////////////////////////////////
	// Links : ControlOfSummaryMap
	// /////////////////////////////////////////////////////////////////////////////
	protected transient MIRObjectCollection<MIRSummaryMap> controlOfSummaryMaps = null;

	/**
	 * Stores the result of MIRObjectCollections.get back into the field, so later calls reuse it.
	 * Add methods call this to create storage on demand, while the read-only methods test the
	 * field directly and never create it.
	 */
	protected MIRObjectCollection<MIRSummaryMap> getControlOfSummaryMapCollection() {
		controlOfSummaryMaps = MIRObjectCollections.get(controlOfSummaryMaps,
				MIRSdkCollection.Type.OBJECT);
		return controlOfSummaryMaps;
	}

	/**
	 * The raw field is passed as is, so it is null whenever this attribute has no control links.
	 */
	public SortedSet<MIRSummaryMap> getControlOfSummaryMaps() {
		return MIRObjectCollections.sortedSet(controlOfSummaryMaps);
	}

	/**
	 * Rejects a null map, then the attribute itself, then a map already linked. The duplicate test
	 * only runs when the collection exists, since a null field means no links yet. Both sides
	 * change only after all checks pass.
	 */
	final public void addControlOfSummaryMap(MIRSummaryMap obj) {
		if (obj == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"ConnectionDataAttribute", "ControlOfSummaryMap"));
		else if (obj._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"ConnectionDataAttribute", "ControlOfSummaryMap"));
		else if (controlOfSummaryMaps != null && controlOfSummaryMaps.contains(obj))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					"ConnectionDataAttribute", "ControlOfSummaryMap"));
		// This side is updated first, then the map records this attribute in its own control
		// collection, so contains queries agree from either end.
		getControlOfSummaryMapCollection().add(obj);
		obj.getControlConnectionDataAttributeCollection().add(this);
	}

	/**
	 * A null collection counts as zero links.
	 */
	final public int getControlOfSummaryMapCount() {
		if (controlOfSummaryMaps != null)
			return controlOfSummaryMaps.size();
		return 0;
	}

	final public boolean containsControlOfSummaryMap(MIRSummaryMap obj) {
		if (obj == null || controlOfSummaryMaps == null)
			return false;
		return controlOfSummaryMaps.contains(obj);
	}

	/**
	 * Lookup is by key in this side's collection; with no links, the result is null without
	 * touching MIRObjectCollections.
	 */
	final public MIRSummaryMap getControlOfSummaryMap(String key) {
		if (controlOfSummaryMaps != null)
			return controlOfSummaryMaps.get(key);
		return null;
	}

	final public Iterator<MIRSummaryMap> getControlOfSummaryMapIterator() {
		if (controlOfSummaryMaps != null)
			return controlOfSummaryMaps.iterator();
		// Returns an empty iterator instead of null, so callers can loop without a null check.
		return MIRObjectCollections.<MIRSummaryMap> emptySet().iterator();
	}

	/**
	 * The mirror is touched only if this side really held the map. After unlinking, a collection
	 * left empty on either side is set to null, restoring the no-link state that the count and
	 * contains methods expect.
	 */
	final public boolean removeControlOfSummaryMap(MIRSummaryMap obj) {
		if (obj != null && controlOfSummaryMaps != null && controlOfSummaryMaps.remove(obj)) {
			obj.controlConnectionDataAttributes.remove(this);
			if (obj.controlConnectionDataAttributes.isEmpty())
				obj.controlConnectionDataAttributes = null;
			if (controlOfSummaryMaps.isEmpty())
				controlOfSummaryMaps = null;
			return true;
		}
		return false;
	}

	/**
	 * Unlinks this attribute from each map's mirror, then drops the whole collection at once, so
	 * nothing is removed from the collection being iterated.
	 */
	final public void removeControlOfSummaryMaps() {
		if (controlOfSummaryMaps != null) {
			for (MIRSummaryMap obj : controlOfSummaryMaps) {
				obj.controlConnectionDataAttributes.remove(this);
				if (obj.controlConnectionDataAttributes.isEmpty())
					obj.controlConnectionDataAttributes = null;
			}
			controlOfSummaryMaps = null;
		}
	}

	// /////////////////////////////////////////////////////////////////////////////
	// Links : DataControlOfSummaryMap
	// /////////////////////////////////////////////////////////////////////////////
	protected transient MIRObjectCollection<MIRSummaryMap> dataControlOfSummaryMaps = null;

	/**
	 * Same lazy creation as for control links, kept in a separate field so the two relationships
	 * never share storage.
	 */
	protected MIRObjectCollection<MIRSummaryMap> getDataControlOfSummaryMapCollection() {
		dataControlOfSummaryMaps = MIRObjectCollections.get(dataControlOfSummaryMaps,
				MIRSdkCollection.Type.OBJECT);
		return dataControlOfSummaryMaps;
	}

	public SortedSet<MIRSummaryMap> getDataControlOfSummaryMaps() {
		return MIRObjectCollections.sortedSet(dataControlOfSummaryMaps);
	}

	/**
	 * Same checks and order as addControlOfSummaryMap, but on the data control pair of
	 * collections.
	 */
	final public void addDataControlOfSummaryMap(MIRSummaryMap obj) {
		if (obj == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"ConnectionDataAttribute", "DataControlOfSummaryMap"));
		else if (obj._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"ConnectionDataAttribute", "DataControlOfSummaryMap"));
		else if (dataControlOfSummaryMaps != null && dataControlOfSummaryMaps.contains(obj))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					"ConnectionDataAttribute", "DataControlOfSummaryMap"));
		getDataControlOfSummaryMapCollection().add(obj);
		// Mirrors the link into the map's data control collection, not its control collection.
		obj.getDataControlConnectionDataAttributeCollection().add(this);
	}

	final public int getDataControlOfSummaryMapCount() {
		if (dataControlOfSummaryMaps != null)
			return dataControlOfSummaryMaps.size();
		return 0;
	}

	final public boolean containsDataControlOfSummaryMap(MIRSummaryMap obj) {
		if (obj == null || dataControlOfSummaryMaps == null)
			return false;
		return dataControlOfSummaryMaps.contains(obj);
	}

	final public MIRSummaryMap getDataControlOfSummaryMap(String key) {
		if (dataControlOfSummaryMaps != null)
			return dataControlOfSummaryMaps.get(key);
		return null;
	}

	final public Iterator<MIRSummaryMap> getDataControlOfSummaryMapIterator() {
		if (dataControlOfSummaryMaps != null)
			return dataControlOfSummaryMaps.iterator();
		return MIRObjectCollections.<MIRSummaryMap> emptySet().iterator();
	}

	/**
	 * Both the map's mirror and this side's collection are nulled out when they become empty.
	 */
	final public boolean removeDataControlOfSummaryMap(MIRSummaryMap obj) {
		if (obj != null && dataControlOfSummaryMaps != null && dataControlOfSummaryMaps.remove(obj)) {
			obj.dataControlConnectionDataAttributes.remove(this);
			if (obj.dataControlConnectionDataAttributes.isEmpty())
				obj.dataControlConnectionDataAttributes = null;
			if (dataControlOfSummaryMaps.isEmpty())
				dataControlOfSummaryMaps = null;
			return true;
		}
		return false;
	}

	/**
	 * Iterates before clearing the field, so each map's mirror is pruned while the full list is
	 * still available.
	 */
	final public void removeDataControlOfSummaryMaps() {
		if (dataControlOfSummaryMaps != null) {
			for (MIRSummaryMap obj : dataControlOfSummaryMaps) {
				obj.dataControlConnectionDataAttributes.remove(this);
				if (obj.dataControlConnectionDataAttributes.isEmpty())
					obj.dataControlConnectionDataAttributes = null;
			}
			dataControlOfSummaryMaps = null;
		}
	}

	// /////////////////////////////////////////////////////////////////////////////
	// Links : DestinationOfSummaryMap
	// /////////////////////////////////////////////////////////////////////////////
	protected transient MIRObjectCollection<MIRSummaryMap> destinationOfSummaryMaps = null;

	protected MIRObjectCollection<MIRSummaryMap> getDestinationOfSummaryMapCollection() {
		destinationOfSummaryMaps = MIRObjectCollections.get(destinationOfSummaryMaps,
				MIRSdkCollection.Type.OBJECT);
		return destinationOfSummaryMaps;
	}

	public SortedSet<MIRSummaryMap> getDestinationOfSummaryMaps() {
		return MIRObjectCollections.sortedSet(destinationOfSummaryMaps);
	}

	/**
	 * Adds an extra check that the map has no destination attribute yet, placed before the
	 * duplicate test. If map M is already in this collection, then
	 * M.hasDestinationConnectionDataAttribute is this, so adding M again fails with
	 * ALREADY_LINKED, never CANNOT_ADD_TWICE.
	 */
	final public void addDestinationOfSummaryMap(MIRSummaryMap obj) {
		if (obj == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"ConnectionDataAttribute", "DestinationOfSummaryMap"));
		else if (obj._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"ConnectionDataAttribute", "DestinationOfSummaryMap"));
		else if (obj.hasDestinationConnectionDataAttribute != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SummaryMap",
					"DestinationConnectionDataAttribute"));
		else if (destinationOfSummaryMaps != null && destinationOfSummaryMaps.contains(obj))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					"ConnectionDataAttribute", "DestinationOfSummaryMap"));
		getDestinationOfSummaryMapCollection().add(obj);
		// On the map side this is a single field, not a collection, which is what limits a map to
		// one destination attribute.
		obj.hasDestinationConnectionDataAttribute = this;
	}

	final public int getDestinationOfSummaryMapCount() {
		if (destinationOfSummaryMaps != null)
			return destinationOfSummaryMaps.size();
		return 0;
	}

	final public boolean containsDestinationOfSummaryMap(MIRSummaryMap obj) {
		if (obj == null || destinationOfSummaryMaps == null)
			return false;
		return destinationOfSummaryMaps.contains(obj);
	}

	/**
	 * Returns null when no map has this attribute as its destination.
	 */
	final public MIRSummaryMap getDestinationOfSummaryMap(String key) {
		if (destinationOfSummaryMaps != null)
			return destinationOfSummaryMaps.get(key);
		return null;
	}

	final public Iterator<MIRSummaryMap> getDestinationOfSummaryMapIterator() {
		if (destinationOfSummaryMaps != null)
			return destinationOfSummaryMaps.iterator();
		return MIRObjectCollections.<MIRSummaryMap> emptySet().iterator();
	}

	/**
	 * Clearing the map's single reference is enough on that side; it has no collection to prune.
	 */
	final public boolean removeDestinationOfSummaryMap(MIRSummaryMap obj) {
		if (obj != null && destinationOfSummaryMaps != null && destinationOfSummaryMaps.remove(obj)) {
			obj.hasDestinationConnectionDataAttribute = null;
			if (destinationOfSummaryMaps.isEmpty())
				destinationOfSummaryMaps = null;
			return true;
		}
		return false;
	}

	/**
	 * Every linked map loses its destination reference, then this side drops its collection.
	 */
	final public void removeDestinationOfSummaryMaps() {
		if (destinationOfSummaryMaps != null) {
			for (MIRSummaryMap obj : destinationOfSummaryMaps) {
				obj.hasDestinationConnectionDataAttribute = null;
			}
			destinationOfSummaryMaps = null;
		}
	}

	// /////////////////////////////////////////////////////////////////////////////
	// Links : SourceOfSummaryMap
	// /////////////////////////////////////////////////////////////////////////////
	protected transient MIRObjectCollection<MIRSummaryMap> sourceOfSummaryMaps = null;

	/**
	 * Created only by addSourceOfSummaryMap; the read-only methods leave the field null.
	 */
	protected MIRObjectCollection<MIRSummaryMap> getSourceOfSummaryMapCollection() {
		sourceOfSummaryMaps = MIRObjectCollections.get(sourceOfSummaryMaps,
				MIRSdkCollection.Type.OBJECT);
		return sourceOfSummaryMaps;
	}

	public SortedSet<MIRSummaryMap> getSourceOfSummaryMaps() {
		return MIRObjectCollections.sortedSet(sourceOfSummaryMaps);
	}

	/**
	 * Same checks as the control link: null, self, then duplicate. Here the map keeps a
	 * collection, so it may have many source attributes.
	 */
	final public void addSourceOfSummaryMap(MIRSummaryMap obj) {
		if (obj == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"ConnectionDataAttribute", "SourceOfSummaryMap"));
		else if (obj._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"ConnectionDataAttribute", "SourceOfSummaryMap"));
		else if (sourceOfSummaryMaps != null && sourceOfSummaryMaps.contains(obj))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					"ConnectionDataAttribute", "SourceOfSummaryMap"));
		getSourceOfSummaryMapCollection().add(obj);
		// Mirrors into the map's source collection, keeping both ends consistent.
		obj.getSourceConnectionDataAttributeCollection().add(this);
	}

	final public int getSourceOfSummaryMapCount() {
		if (sourceOfSummaryMaps != null)
			return sourceOfSummaryMaps.size();
		return 0;
	}

	final public boolean containsSourceOfSummaryMap(MIRSummaryMap obj) {
		if (obj == null || sourceOfSummaryMaps == null)
			return false;
		return sourceOfSummaryMaps.contains(obj);
	}

	/**
	 * Returns null when there are no source links.
	 */
	final public MIRSummaryMap getSourceOfSummaryMap(String key) {
		if (sourceOfSummaryMaps != null)
			return sourceOfSummaryMaps.get(key);
		return null;
	}

	final public Iterator<MIRSummaryMap> getSourceOfSummaryMapIterator() {
		if (sourceOfSummaryMaps != null)
			return sourceOfSummaryMaps.iterator();
		return MIRObjectCollections.<MIRSummaryMap> emptySet().iterator();
	}

	/**
	 * Succeeds only if this side held the map; then it prunes the mirror and nulls any emptied
	 * collection.
	 */
	final public boolean removeSourceOfSummaryMap(MIRSummaryMap obj) {
		if (obj != null && sourceOfSummaryMaps != null && sourceOfSummaryMaps.remove(obj)) {
			obj.sourceConnectionDataAttributes.remove(this);
			if (obj.sourceConnectionDataAttributes.isEmpty())
				obj.sourceConnectionDataAttributes = null;
			if (sourceOfSummaryMaps.isEmpty())
				sourceOfSummaryMaps = null;
			return true;
		}
		return false;
	}

	/**
	 * Unlinks every map's mirror entry before dropping this side's collection.
	 */
	final public void removeSourceOfSummaryMaps() {
		if (sourceOfSummaryMaps != null) {
			for (MIRSummaryMap obj : sourceOfSummaryMaps) {
				obj.sourceConnectionDataAttributes.remove(this);
				if (obj.sourceConnectionDataAttributes.isEmpty())
					obj.sourceConnectionDataAttributes = null;
			}
			sourceOfSummaryMaps = null;
		}
	}

	// //////////////////////////////////////////////////////////
	// metaClass
	// //////////////////////////////////////////////////////////
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Builds the metaclass once, under the structural feature metaclass, and then registers one
	 * meta link for each of the four link sections above. The static field initializer is the
	 * first caller; later calls return the stored instance.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(),
					(short) 261, "ConnectionDataAttribute", false);
			new MIRMetaLink(metaClass, (short) 574,
					"ControlOfSummaryMap", false, (byte) 1, (short) 262,
					(short) 573);
			new MIRMetaLink(metaClass, (short) 1016,
					"DataControlOfSummaryMap", false, (byte) 1, (short) 262,
					(short) 1017);
			new MIRMetaLink(metaClass, (short) 683,
					"DestinationOfSummaryMap", false, (byte) 3,
					(short) 262, (short) 684);
			new MIRMetaLink(metaClass, (short) 679,
					"SourceOfSummaryMap", false, (byte) 1, (short) 262,
					(short) 680);
		}
		// Every caller, including getMetaClass, receives this same shared object.
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass() {
		// Instances have no metaclass of their own; all of them share the static one.
		return staticGetMetaClass();
	}

	// /////////////////////////////////////////////////////////////////////////////
	// SDK internal methods
	// /////////////////////////////////////////////////////////////////////////////
	@Override
	protected void _rename(String newName) {
		// For the control, data control and source links, the map holds this attribute in a
		// collection, and rename(this, newName) re-keys it there. Destination maps hold a plain
		// reference, so they need no update. This runs before the superclass rename.
		if (controlOfSummaryMaps != null)
			for (MIRSummaryMap obj : controlOfSummaryMaps) {
				obj.controlConnectionDataAttributes.rename(this, newName);
			}
		if (dataControlOfSummaryMaps != null)
			for (MIRSummaryMap obj : dataControlOfSummaryMaps) {
				obj.dataControlConnectionDataAttributes.rename(this, newName);
			}
		if (sourceOfSummaryMaps != null)
			for (MIRSummaryMap obj : sourceOfSummaryMaps) {
				obj.sourceConnectionDataAttributes.rename(this, newName);
			}
		// The superclass rename runs last, after every mirror collection has been re-keyed under
		// the new name.
		super._rename(newName);
	}
}
