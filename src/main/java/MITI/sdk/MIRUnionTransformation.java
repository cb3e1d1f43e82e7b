/*
 * Models a union transformation that takes any number of owned input data sets and at most one
 * owned output data set. Each link is mirrored on the data set through its
 * hasInputOfUnionTransformation or hasOutputOfUnionTransformation field. Add methods check for
 * null, self, an existing owner, duplicates and, for inputs, name collisions before they change
 * either side, so an add that throws leaves both objects as they were. The input collection is
 * created on first add by getInputTransformationDataSetCollection and set back to null when it
 * becomes empty. The single output offers the same count, contains, lookup and iterator methods as
 * a collection would. The meta class is built once, when the class is initialized.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * UnionTransformation (element type 259).
 * Owns: InputTransformationDataSet, OutputTransformationDataSet.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRUnionTransformation extends MIRTransformation {

	public MIRUnionTransformation() {
		super();
	}

	/**
	 * Builds a new object and fills it from v through setFrom; clone relies on this constructor.
	 */
	public MIRUnionTransformation(MIRUnionTransformation v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRUnionTransformation(this);
	}

	public short getElementType() {
		return 259;
	}

	/**
	 * Link inputTransformationDataSets (TransformationDataSet, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTransformationDataSet> inputTransformationDataSets = null;

	/**
	 * Creates the collection on first use through MIRObjectCollections.get, keyed by NAME, and
	 * stores it back in the field. Only the add methods call this, so read methods never allocate
	 * a collection.
	 */
	protected MIRObjectCollection<MIRTransformationDataSet> getInputTransformationDataSetCollection() {
		inputTransformationDataSets = MIRObjectCollections.get(inputTransformationDataSets, MIRSdkCollection.Type.NAME);
		return inputTransformationDataSets;
	}

	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
		// Reads the raw field, so a null collection is passed to MIRObjectCollections.sortedSet
		// instead of being created here.
		return MIRObjectCollections.sortedSet(inputTransformationDataSets);
	}

	public final void addInputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UnionTransformation", "InputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UnionTransformation", "InputTransformationDataSet"));
		// An input data set may belong to only one union transformation. A data set already added
		// to this union also fails here with ALREADY_LINKED, before the CANNOT_ADD_TWICE check
		// below is reached.
		if (newObject.hasInputOfUnionTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfUnionTransformation"));
		// While the collection is still null there is nothing to collide with, so the duplicate
		// and name checks are skipped.
		if (inputTransformationDataSets != null) {
			if (inputTransformationDataSets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UnionTransformation", "InputTransformationDataSet"));
			// _allowName decides whether newObject's name fits the NAME-keyed collection. If it
			// refuses, nothing has been changed yet.
			if (!_allowName(inputTransformationDataSets, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("UnionTransformation", getPath(), "InputTransformationDataSet", "Name", newObject.getPath()));
		}
		// The collection side is added first and the back reference second, so the link is
		// mirrored on both objects.
		getInputTransformationDataSetCollection().add(newObject);
		newObject.hasInputOfUnionTransformation = this;
	}

	public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet newObject) {
		// Passes '/' as the separator used by _setUniqueName.
		return addInputTransformationDataSetUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addInputTransformationDataSet, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UnionTransformation", "InputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UnionTransformation", "InputTransformationDataSet"));
		if (newObject.hasInputOfUnionTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfUnionTransformation"));
		boolean changed = false;
		if (inputTransformationDataSets != null) {
			if (inputTransformationDataSets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UnionTransformation", "InputTransformationDataSet"));
			// Instead of throwing, the object is renamed through _rename to the name that
			// _setUniqueName derives from this collection and the separator.
			if (!_allowName(inputTransformationDataSets, newObject)) {
				newObject._rename(newObject._setUniqueName(inputTransformationDataSets, separator));
				changed = true;
			}
		}
		getInputTransformationDataSetCollection().add(newObject);
		newObject.hasInputOfUnionTransformation = this;
		// Returns true only when the rename branch ran. When the collection was null no collision
		// is possible, so the result is false.
		return changed;
	}

	public final int getInputTransformationDataSetCount() {
		return (inputTransformationDataSets != null ? inputTransformationDataSets.size() : 0);
	}

	public final boolean containsInputTransformationDataSet(MIRTransformationDataSet theObject) {
		return theObject != null && inputTransformationDataSets != null && inputTransformationDataSets.contains(theObject);
	}

	public final MIRTransformationDataSet getInputTransformationDataSet(String name) {
		// Looks up by name in the NAME-keyed collection. Returns null when there are no inputs or
		// no match.
		return (inputTransformationDataSets != null ? inputTransformationDataSets.get(name) : null);
	}

	public final Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
		if (inputTransformationDataSets != null) {
			return inputTransformationDataSets.iterator();
		} else {
			// Returns an empty iterator rather than null, so callers can loop without a null
			// check.
			return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
		}
	}

	public final boolean removeInputTransformationDataSet(MIRTransformationDataSet theObject) {
		// remove returns false for an object not held here, and in that case the object's back
		// reference is left untouched.
		if (theObject != null && inputTransformationDataSets != null && inputTransformationDataSets.remove(theObject)) {
			theObject.hasInputOfUnionTransformation = null;
			// Drops the emptied collection to keep the rule that it is null while empty.
			if (inputTransformationDataSets.isEmpty()) inputTransformationDataSets = null;
			return true;
		}
		return false;
	}

	public final void removeInputTransformationDataSets() {
		if (inputTransformationDataSets != null) {
			// Every back reference is cleared before the collection is dropped, so no data set
			// keeps pointing at this union.
			for (MIRTransformationDataSet o : inputTransformationDataSets) {
				o.hasInputOfUnionTransformation = null;
			}
			inputTransformationDataSets = null;
		}
	}

	/**
	 * Link hasOutputTransformationDataSet (TransformationDataSet, owned): 0..1.
	 */
	protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

	public final void addOutputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UnionTransformation", "OutputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UnionTransformation", "OutputTransformationDataSet"));
		// If the same output is already linked, the result is CANNOT_ADD_TWICE. If a different
		// output is linked, the result is ALREADY_LINKED. Either way,
		// removeOutputTransformationDataSet must be called first.
		if (hasOutputTransformationDataSet != null) {
			if (hasOutputTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UnionTransformation", "OutputTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UnionTransformation", "OutputTransformationDataSet"));
		}
		// A data set may be the output of only one union transformation.
		if (newObject.hasOutputOfUnionTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfUnionTransformation"));
		hasOutputTransformationDataSet = newObject;
		newObject.hasOutputOfUnionTransformation = this;
	}

	public final MIRTransformationDataSet getOutputTransformationDataSet() {
		return hasOutputTransformationDataSet;
	}

	public final boolean removeOutputTransformationDataSet() {
		if (hasOutputTransformationDataSet != null) {
			// Clears the data set's back reference before dropping the forward one.
			hasOutputTransformationDataSet.hasOutputOfUnionTransformation = null;
			hasOutputTransformationDataSet = null;
			return true;
		}
		return false;
	}

	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
		// Wraps the single link in a set so callers can treat it like the input collection. Passes
		// null when there is no output.
		return MIRObjectCollections.singleton(hasOutputTransformationDataSet);
	}

	public int getOutputTransformationDataSetCount() {
		return (hasOutputTransformationDataSet == null) ? 0 : 1;
	}

	public boolean containsOutputTransformationDataSet(MIRTransformationDataSet theObject) {
		// Compares by reference, unlike the _equals checks used when adding.
		return theObject != null && hasOutputTransformationDataSet == theObject;
	}

	public MIRTransformationDataSet getOutputTransformationDataSet(String name) {
		// A null name matches whatever output exists. A non-null name must equal getName exactly:
		// asking for "b" when the output is named "a" returns null. With no output the result is
		// null either way.
		if (name != null && hasOutputTransformationDataSet != null && !name.equals(hasOutputTransformationDataSet.getName())) return null;
		return hasOutputTransformationDataSet;
	}

	public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
		return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
	}

	/**
	 * Runs at class initialization: staticGetMetaClass sees the field still null and builds the
	 * meta class, and later calls return that same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the UnionTransformation class on
	 * first use, and returns the static copy. The id 259 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), (short) 259, "UnionTransformation", false);
			new MIRMetaLink(metaClass, (short) 763, "InputTransformationDataSet", false, (byte) 3, (short) 256, (short) 764);
			new MIRMetaLink(metaClass, (short) 675, "OutputTransformationDataSet", true, (byte) 3, (short) 256, (short) 676);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
