/*
 * Lets a transformation own two separate, name-keyed sets of transformation data sets: its inputs
 * and its outputs. An add puts the data set into this object's collection and sets a back field on
 * the data set; a remove undoes both, so each data set has at most one generic transformation per
 * side. The back fields are separate from those used by MIRGenericConnectedTransformation, and
 * input ownership is separate from output ownership. The plain add methods throw on a name clash,
 * while the UniqueName variants rename and then add. An empty collection is kept as null, and
 * every read method treats null as empty.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * GenericTransformation (element type 239).
 * Owns: InputTransformationDataSet, OutputTransformationDataSet.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRGenericTransformation extends MIRTransformation {

	public MIRGenericTransformation() {
		super();
	}

	/**
	 * Copies only what setFrom takes over; the two collections stay null, so the copy starts with
	 * no data sets.
	 */
	public MIRGenericTransformation(MIRGenericTransformation v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRGenericTransformation(this);
	}

	public short getElementType() {
		return 239;
	}

	/**
	 * Link inputTransformationDataSets (TransformationDataSet, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTransformationDataSet> inputTransformationDataSets = null;

	/**
	 * Stores the result of MIRObjectCollections.get back in the field, which is how the add
	 * methods get a collection to add to when the field is still null.
	 */
	protected MIRObjectCollection<MIRTransformationDataSet> getInputTransformationDataSetCollection() {
		inputTransformationDataSets = MIRObjectCollections.get(inputTransformationDataSets, MIRSdkCollection.Type.NAME);
		return inputTransformationDataSets;
	}

	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
		return MIRObjectCollections.sortedSet(inputTransformationDataSets);
	}

	public final void addInputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GenericTransformation", "InputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GenericTransformation", "InputTransformationDataSet"));
		// A data set already held as an input by any generic transformation, this one included, is
		// refused until it is removed there.
		if (newObject.hasInputOfGenericTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfGenericTransformation"));
		// With no collection there is nothing to collide with, so the duplicate and name checks
		// are skipped for the first data set.
		if (inputTransformationDataSets != null) {
			if (inputTransformationDataSets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericTransformation", "InputTransformationDataSet"));
			if (!_allowName(inputTransformationDataSets, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("GenericTransformation", getPath(), "InputTransformationDataSet", "Name", newObject.getPath()));
		}
		// Every check is done before this line, so the collection and the back field are both
		// written or neither is.
		getInputTransformationDataSetCollection().add(newObject);
		newObject.hasInputOfGenericTransformation = this;
	}

	public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet newObject) {
		// Defaults the separator to '/' for building a unique name.
		return addInputTransformationDataSetUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addInputTransformationDataSet, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GenericTransformation", "InputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GenericTransformation", "InputTransformationDataSet"));
		if (newObject.hasInputOfGenericTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfGenericTransformation"));
		boolean changed = false;
		if (inputTransformationDataSets != null) {
			if (inputTransformationDataSets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericTransformation", "InputTransformationDataSet"));
			// Instead of throwing on a clash, renames the data set to a name made unique against
			// this collection, then adds it.
			if (!_allowName(inputTransformationDataSets, newObject)) {
				newObject._rename(newObject._setUniqueName(inputTransformationDataSets, separator));
				changed = true;
			}
		}
		getInputTransformationDataSetCollection().add(newObject);
		newObject.hasInputOfGenericTransformation = this;
		// True only when a rename took place; the first data set added never needs one.
		return changed;
	}

	public final int getInputTransformationDataSetCount() {
		return (inputTransformationDataSets != null ? inputTransformationDataSets.size() : 0);
	}

	public final boolean containsInputTransformationDataSet(MIRTransformationDataSet theObject) {
		// Null argument or empty set gives false without touching the collection.
		return theObject != null && inputTransformationDataSets != null && inputTransformationDataSets.contains(theObject);
	}

	public final MIRTransformationDataSet getInputTransformationDataSet(String name) {
		// Returns null when no inputs are owned or none has that name.
		return (inputTransformationDataSets != null ? inputTransformationDataSets.get(name) : null);
	}

	public final Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
		if (inputTransformationDataSets != null) {
			return inputTransformationDataSets.iterator();
		} else {
			// An empty iterator stands in for the null collection, so callers never receive null.
			return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
		}
	}

	public final boolean removeInputTransformationDataSet(MIRTransformationDataSet theObject) {
		// The back field is cleared only when this collection actually held the data set, so
		// another owner's link is never broken here.
		if (theObject != null && inputTransformationDataSets != null && inputTransformationDataSets.remove(theObject)) {
			theObject.hasInputOfGenericTransformation = null;
			// Keeps the rule that an empty collection is null.
			if (inputTransformationDataSets.isEmpty()) inputTransformationDataSets = null;
			return true;
		}
		return false;
	}

	public final void removeInputTransformationDataSets() {
		if (inputTransformationDataSets != null) {
			// Clears all back fields first and then drops the collection whole, avoiding removal
			// from the collection while iterating it.
			for (MIRTransformationDataSet o : inputTransformationDataSets) {
				o.hasInputOfGenericTransformation = null;
			}
			inputTransformationDataSets = null;
		}
	}

	/**
	 * Link outputTransformationDataSets (TransformationDataSet, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTransformationDataSet> outputTransformationDataSets = null;

	protected MIRObjectCollection<MIRTransformationDataSet> getOutputTransformationDataSetCollection() {
		outputTransformationDataSets = MIRObjectCollections.get(outputTransformationDataSets, MIRSdkCollection.Type.NAME);
		return outputTransformationDataSets;
	}

	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
		return MIRObjectCollections.sortedSet(outputTransformationDataSets);
	}

	public final void addOutputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GenericTransformation", "OutputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GenericTransformation", "OutputTransformationDataSet"));
		// Output ownership uses its own back field, so an input link on the same data set does not
		// block this add.
		if (newObject.hasOutputOfGenericTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfGenericTransformation"));
		if (outputTransformationDataSets != null) {
			if (outputTransformationDataSets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericTransformation", "OutputTransformationDataSet"));
			// A name clash among outputs throws; the UniqueName variant renames the data set
			// instead.
			if (!_allowName(outputTransformationDataSets, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("GenericTransformation", getPath(), "OutputTransformationDataSet", "Name", newObject.getPath()));
		}
		// Both sides are written only after all checks have passed.
		getOutputTransformationDataSetCollection().add(newObject);
		newObject.hasOutputOfGenericTransformation = this;
	}

	public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet newObject) {
		return addOutputTransformationDataSetUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addOutputTransformationDataSet, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GenericTransformation", "OutputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GenericTransformation", "OutputTransformationDataSet"));
		if (newObject.hasOutputOfGenericTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfGenericTransformation"));
		boolean changed = false;
		if (outputTransformationDataSets != null) {
			if (outputTransformationDataSets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericTransformation", "OutputTransformationDataSet"));
			if (!_allowName(outputTransformationDataSets, newObject)) {
				// The new name is set before the add, so the collection receives the data set
				// under a name it does not already hold.
				newObject._rename(newObject._setUniqueName(outputTransformationDataSets, separator));
				changed = true;
			}
		}
		getOutputTransformationDataSetCollection().add(newObject);
		newObject.hasOutputOfGenericTransformation = this;
		return changed;
	}

	public final int getOutputTransformationDataSetCount() {
		return (outputTransformationDataSets != null ? outputTransformationDataSets.size() : 0);
	}

	public final boolean containsOutputTransformationDataSet(MIRTransformationDataSet theObject) {
		return theObject != null && outputTransformationDataSets != null && outputTransformationDataSets.contains(theObject);
	}

	public final MIRTransformationDataSet getOutputTransformationDataSet(String name) {
		return (outputTransformationDataSets != null ? outputTransformationDataSets.get(name) : null);
	}

	public final Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
		if (outputTransformationDataSets != null) {
			return outputTransformationDataSets.iterator();
		} else {
			return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
		}
	}

	public final boolean removeOutputTransformationDataSet(MIRTransformationDataSet theObject) {
		// Nothing changes unless the data set was held here; the output back field is cleared only
		// in that case.
		if (theObject != null && outputTransformationDataSets != null && outputTransformationDataSets.remove(theObject)) {
			theObject.hasOutputOfGenericTransformation = null;
			if (outputTransformationDataSets.isEmpty()) outputTransformationDataSets = null;
			return true;
		}
		return false;
	}

	public final void removeOutputTransformationDataSets() {
		if (outputTransformationDataSets != null) {
			// Unlinks every output data set, then sets the field to null.
			for (MIRTransformationDataSet o : outputTransformationDataSets) {
				o.hasOutputOfGenericTransformation = null;
			}
			outputTransformationDataSets = null;
		}
	}

	/**
	 * The static initializer builds the meta class at class load, and the null check in
	 * staticGetMetaClass keeps it from being rebuilt.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the GenericTransformation class on
	 * first use, and returns the static copy. The id 239 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// The two owned links are registered only when the meta class is first made, under the
		// Transformation meta class.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), (short) 239, "GenericTransformation", false);
			new MIRMetaLink(metaClass, (short) 699, "InputTransformationDataSet", false, (byte) 3, (short) 256, (short) 700);
			new MIRMetaLink(metaClass, (short) 767, "OutputTransformationDataSet", false, (byte) 3, (short) 256, (short) 768);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
