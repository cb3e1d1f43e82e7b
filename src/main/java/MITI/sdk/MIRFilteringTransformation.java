/*
 * Models a filtering transformation that links to transformation data sets in three ways: one
 * optional input, one optional default output, and a collection of outputs keyed by name. Every
 * add method runs all of its checks before it writes anything, and then sets both ends of the
 * link, so a rejected call leaves both objects unchanged. Every remove method clears both ends.
 * The output collection is created on the first add and set back to null when its last member is
 * removed. The single input link is also offered through collection-style accessors, so inputs and
 * outputs can be handled alike. The static meta class describes the three links for generic code.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * FilteringTransformation (element type 237).
 * Owns: InputTransformationDataSet, OutputTransformationDataSet.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRFilteringTransformation extends MIRTransformation {

	public MIRFilteringTransformation() {
		super();
	}

	/**
	 * The copy goes through setFrom from the superclass, because this class declares no attributes
	 * of its own to copy.
	 */
	public MIRFilteringTransformation(MIRFilteringTransformation v) {
		super();
		setFrom(v);
	}

	/**
	 * Builds the copy with the copy constructor rather than with a field-by-field copy from
	 * Object.clone.
	 */
	public Object clone() {
		return new MIRFilteringTransformation(this);
	}

	public short getElementType() {
		return 237;
	}

	/**
	 * Link hasDefaultOutputTransformationDataSet (TransformationDataSet, reference): 0..1.
	 */
	protected transient MIRTransformationDataSet hasDefaultOutputTransformationDataSet = null;

	/**
	 * The checks run in a fixed order: null, self, this side already set, then the data set
	 * already being the default output of some filtering transformation. When this side is set,
	 * the same object gives CANNOT_ADD_TWICE and any other object gives ALREADY_LINKED. Example:
	 * with A already the default output, adding A again fails as a duplicate, and adding B fails
	 * as already linked.
	 */
	public final void addDefaultOutputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FilteringTransformation", "DefaultOutputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FilteringTransformation", "DefaultOutputTransformationDataSet"));
		if (hasDefaultOutputTransformationDataSet != null) {
			if (hasDefaultOutputTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FilteringTransformation", "DefaultOutputTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FilteringTransformation", "DefaultOutputTransformationDataSet"));
		}
		if (newObject.hasDefaultOutputOfFilteringTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "DefaultOutputOfFilteringTransformation"));
		// Both ends are written together, so getDefaultOutputTransformationDataSet and the data
		// set's back reference always name each other.
		hasDefaultOutputTransformationDataSet = newObject;
		newObject.hasDefaultOutputOfFilteringTransformation = this;
	}

	public final MIRTransformationDataSet getDefaultOutputTransformationDataSet() {
		return hasDefaultOutputTransformationDataSet;
	}

	/**
	 * Clears the data set's back reference first, then this side. Returns false, and changes
	 * nothing, when no default output is set.
	 */
	public final boolean removeDefaultOutputTransformationDataSet() {
		if (hasDefaultOutputTransformationDataSet != null) {
			hasDefaultOutputTransformationDataSet.hasDefaultOutputOfFilteringTransformation = null;
			hasDefaultOutputTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasInputTransformationDataSet (TransformationDataSet, owned): 0..1.
	 */
	protected transient MIRTransformationDataSet hasInputTransformationDataSet = null;

	/**
	 * Uses the same check order as the default output link. The back reference checked and written
	 * here is hasInputOfFilteringTransformation, a separate field, so a data set that is already a
	 * default output can still be added as an input.
	 */
	public final void addInputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FilteringTransformation", "InputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FilteringTransformation", "InputTransformationDataSet"));
		if (hasInputTransformationDataSet != null) {
			if (hasInputTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FilteringTransformation", "InputTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FilteringTransformation", "InputTransformationDataSet"));
		}
		if (newObject.hasInputOfFilteringTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfFilteringTransformation"));
		hasInputTransformationDataSet = newObject;
		newObject.hasInputOfFilteringTransformation = this;
	}

	public final MIRTransformationDataSet getInputTransformationDataSet() {
		return hasInputTransformationDataSet;
	}

	/**
	 * Returns true only when a link existed. Both ends are then reset to null.
	 */
	public final boolean removeInputTransformationDataSet() {
		if (hasInputTransformationDataSet != null) {
			hasInputTransformationDataSet.hasInputOfFilteringTransformation = null;
			hasInputTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * Link outputTransformationDataSets (TransformationDataSet, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTransformationDataSet> outputTransformationDataSets = null;

	/**
	 * Creates the name-keyed collection on demand through MIRObjectCollections.get and stores it
	 * back in the field. In this class only the add methods call it, so the read methods never
	 * allocate a collection.
	 */
	protected MIRObjectCollection<MIRTransformationDataSet> getOutputTransformationDataSetCollection() {
		outputTransformationDataSets = MIRObjectCollections.get(outputTransformationDataSets, MIRSdkCollection.Type.NAME);
		return outputTransformationDataSets;
	}

	/**
	 * Passes the field even while it is null, and leaves the empty case to
	 * MIRObjectCollections.sortedSet.
	 */
	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
		return MIRObjectCollections.sortedSet(outputTransformationDataSets);
	}

	/**
	 * There is no "this side already set" check, because the collection holds many members. The
	 * data set's own back reference still ties it to at most one filtering transformation. The
	 * duplicate check and the name check run only when the collection exists, since a missing
	 * collection is empty and cannot contain either.
	 */
	public final void addOutputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FilteringTransformation", "OutputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FilteringTransformation", "OutputTransformationDataSet"));
		if (newObject.hasOutputOfFilteringTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfFilteringTransformation"));
		if (outputTransformationDataSets != null) {
			if (outputTransformationDataSets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FilteringTransformation", "OutputTransformationDataSet"));
			// A name already held by another member is rejected, because
			// getOutputTransformationDataSet(String) finds members by name.
			if (!_allowName(outputTransformationDataSets, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("FilteringTransformation", getPath(), "OutputTransformationDataSet", "Name", newObject.getPath()));
		}
		// The collection entry and the back reference are written only after every check has
		// passed.
		getOutputTransformationDataSetCollection().add(newObject);
		newObject.hasOutputOfFilteringTransformation = this;
	}

	/**
	 * Passes '/' as the separator for the unique-name routine.
	 */
	public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet newObject) {
		return addOutputTransformationDataSetUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addOutputTransformationDataSet, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FilteringTransformation", "OutputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FilteringTransformation", "OutputTransformationDataSet"));
		if (newObject.hasOutputOfFilteringTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfFilteringTransformation"));
		boolean changed = false;
		if (outputTransformationDataSets != null) {
			if (outputTransformationDataSets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FilteringTransformation", "OutputTransformationDataSet"));
			// On a name collision, the object is renamed to the name that _setUniqueName derives
			// from the collection and the separator, and the add goes ahead instead of failing.
			// The rename happens before the add, so the collection stores the object under its new
			// name.
			if (!_allowName(outputTransformationDataSets, newObject)) {
				newObject._rename(newObject._setUniqueName(outputTransformationDataSets, separator));
				changed = true;
			}
		}
		getOutputTransformationDataSetCollection().add(newObject);
		newObject.hasOutputOfFilteringTransformation = this;
		return changed;
	}

	/**
	 * A null collection counts as zero members.
	 */
	public final int getOutputTransformationDataSetCount() {
		return (outputTransformationDataSets != null ? outputTransformationDataSets.size() : 0);
	}

	public final boolean containsOutputTransformationDataSet(MIRTransformationDataSet theObject) {
		return theObject != null && outputTransformationDataSets != null && outputTransformationDataSets.contains(theObject);
	}

	/**
	 * Looks the member up by name. Returns null when the collection does not exist yet.
	 */
	public final MIRTransformationDataSet getOutputTransformationDataSet(String name) {
		return (outputTransformationDataSets != null ? outputTransformationDataSets.get(name) : null);
	}

	/**
	 * Returns an empty iterator rather than null when there are no outputs, so callers can loop
	 * without a null check.
	 */
	public final Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
		if (outputTransformationDataSets != null) {
			return outputTransformationDataSets.iterator();
		} else {
			return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
		}
	}

	/**
	 * Clears the back reference only if the collection really held the object. If this removal
	 * empties the collection, the collection is set back to null, which keeps the rule that an
	 * empty link is stored as null.
	 */
	public final boolean removeOutputTransformationDataSet(MIRTransformationDataSet theObject) {
		if (theObject != null && outputTransformationDataSets != null && outputTransformationDataSets.remove(theObject)) {
			theObject.hasOutputOfFilteringTransformation = null;
			if (outputTransformationDataSets.isEmpty()) outputTransformationDataSets = null;
			return true;
		}
		return false;
	}

	/**
	 * Clears every member's back reference and then drops the whole collection at once. The loop
	 * never removes from the collection it is walking.
	 */
	public final void removeOutputTransformationDataSets() {
		if (outputTransformationDataSets != null) {
			for (MIRTransformationDataSet o : outputTransformationDataSets) {
				o.hasOutputOfFilteringTransformation = null;
			}
			outputTransformationDataSets = null;
		}
	}

	/**
	 * Shows the single input link as a sorted set, so callers can treat input and output data sets
	 * the same way.
	 */
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
		return MIRObjectCollections.singleton(hasInputTransformationDataSet);
	}

	public int getInputTransformationDataSetCount() {
		return (hasInputTransformationDataSet == null) ? 0 : 1;
	}

	/**
	 * Compares by identity (==), unlike the collection-based contains used for the outputs.
	 */
	public boolean containsInputTransformationDataSet(MIRTransformationDataSet theObject) {
		return theObject != null && hasInputTransformationDataSet == theObject;
	}

	/**
	 * A null name matches any input. Example: with an input named "Orders", the name "Orders" or
	 * null returns it and "Items" returns null. With no input set, every name returns null.
	 */
	public MIRTransformationDataSet getInputTransformationDataSet(String name) {
		if (name != null && hasInputTransformationDataSet != null && !name.equals(hasInputTransformationDataSet.getName())) return null;
		return hasInputTransformationDataSet;
	}

	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
		return MIRObjectCollections.singleton(hasInputTransformationDataSet).iterator();
	}

	/**
	 * Filled when the class is initialized, because this field initializer calls
	 * staticGetMetaClass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the FilteringTransformation class on
	 * first use, and returns the static copy. The id 237 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// Builds the meta class only when the field is still null. Every later call returns the
		// same stored instance.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), (short) 237, "FilteringTransformation", false);
			// Each link is registered with its own id and then the id of the matching link on the
			// data set side.
			new MIRMetaLink(metaClass, (short) 932, "DefaultOutputTransformationDataSet", true, (byte) 0, (short) 256, (short) 933);
			new MIRMetaLink(metaClass, (short) 693, "InputTransformationDataSet", true, (byte) 3, (short) 256, (short) 694);
			new MIRMetaLink(metaClass, (short) 695, "OutputTransformationDataSet", false, (byte) 3, (short) 256, (short) 696);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
