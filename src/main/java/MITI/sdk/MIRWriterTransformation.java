/*
 * Models a writer transformation that owns at most one input TransformationDataSet and never has
 * outputs. The input is a single field that addInputTransformationDataSet sets on both ends and
 * removeInputTransformationDataSet clears on both. The collection-style methods present that field
 * as a set of zero or one, while every output method answers as if empty.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * WriterTransformation (element type 260).
 * Owns: InputTransformationDataSet.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRWriterTransformation extends MIRConnectedTransformation {

	public MIRWriterTransformation() {
		super();
	}

	public MIRWriterTransformation(MIRWriterTransformation v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRWriterTransformation(this);
	}

	public short getElementType() {
		return 260;
	}

	/**
	 * Link hasInputTransformationDataSet (TransformationDataSet, owned): 0..1.
	 */
	protected transient MIRTransformationDataSet hasInputTransformationDataSet = null;

	/**
	 * Every check runs before either field is written. The same data set twice is a duplicate, a
	 * different one is already linked, and a data set that already feeds another writer is
	 * refused.
	 */
	public final void addInputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("WriterTransformation", "InputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("WriterTransformation", "InputTransformationDataSet"));
		if (hasInputTransformationDataSet != null) {
			if (hasInputTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("WriterTransformation", "InputTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("WriterTransformation", "InputTransformationDataSet"));
		}
		if (newObject.hasInputOfWriterTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfWriterTransformation"));
		hasInputTransformationDataSet = newObject;
		newObject.hasInputOfWriterTransformation = this;
	}

	public final MIRTransformationDataSet getInputTransformationDataSet() {
		return hasInputTransformationDataSet;
	}

	public final boolean removeInputTransformationDataSet() {
		if (hasInputTransformationDataSet != null) {
			// Clears the data set's back-link before dropping this side, so neither end keeps a
			// stale reference.
			hasInputTransformationDataSet.hasInputOfWriterTransformation = null;
			hasInputTransformationDataSet = null;
			return true;
		}
		return false;
	}

	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
		// Presents the single field as a sorted set for callers that treat inputs as a collection.
		return MIRObjectCollections.singleton(hasInputTransformationDataSet);
	}

	public int getInputTransformationDataSetCount() {
		// Always 0 or 1, matching the 0..1 link.
		return (hasInputTransformationDataSet == null) ? 0 : 1;
	}

	public boolean containsInputTransformationDataSet(MIRTransformationDataSet theObject) {
		// Compares by identity with ==, not through _equals.
		return theObject != null && hasInputTransformationDataSet == theObject;
	}

	public MIRTransformationDataSet getInputTransformationDataSet(String name) {
		// A null name matches whatever is linked, and a differing name gives null. With a data set
		// named "A" linked, asking for "B" returns null and asking for "A" returns it.
		if (name != null && hasInputTransformationDataSet != null && !name.equals(hasInputTransformationDataSet.getName())) return null;
		return hasInputTransformationDataSet;
	}

	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
		return MIRObjectCollections.singleton(hasInputTransformationDataSet).iterator();
	}

	/**
	 * A writer has no outputs, so the output methods always answer empty: an empty set, count 0,
	 * false, null and an empty iterator.
	 */
	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
		return MIRObjectCollections.emptySet();
	}

	public int getOutputTransformationDataSetCount() {
		return 0;
	}

	public boolean containsOutputTransformationDataSet(MIRTransformationDataSet theObject) {
		return false;
	}

	public MIRTransformationDataSet getOutputTransformationDataSet(String name) {
		return null;
	}

	public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
		return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the WriterTransformation class on
	 * first use, and returns the static copy. The id 260 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// Builds on the ConnectedTransformation meta class and adds the one input link; first run
		// from the static field initializer above.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), (short) 260, "WriterTransformation", false);
			new MIRMetaLink(metaClass, (short) 655, "InputTransformationDataSet", true, (byte) 3, (short) 256, (short) 656);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
