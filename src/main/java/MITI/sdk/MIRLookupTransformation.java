/*
 * Models a lookup transformation that holds three single data sets, control, data and output, each
 * linked one-to-one through a back-reference field on the data set. The control and data sets
 * together form the input side and the output set forms the output side. The input and output
 * query methods work these out from the three fields on every call rather than storing them. Adds
 * check both ends before linking, removes clear both ends, and the static meta class lists the
 * three links on top of those of MIRConnectedTransformation.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * LookupTransformation (element type 241).
 * Owns: ControlTransformationDataSet, DataTransformationDataSet, OutputTransformationDataSet.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRLookupTransformation extends MIRConnectedTransformation {

	public MIRLookupTransformation() {
		super();
	}

	public MIRLookupTransformation(MIRLookupTransformation v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRLookupTransformation(this);
	}

	public short getElementType() {
		return 241;
	}

	/**
	 * Link hasControlTransformationDataSet (TransformationDataSet, owned): 0..1.
	 */
	protected transient MIRTransformationDataSet hasControlTransformationDataSet = null;

	public final void addControlTransformationDataSet(MIRTransformationDataSet newObject) {
		// Checks run in a fixed order: null, self, an existing control set (the same one is
		// reported as a duplicate, another as already linked), then the data set's own back field.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LookupTransformation", "ControlTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LookupTransformation", "ControlTransformationDataSet"));
		if (hasControlTransformationDataSet != null) {
			if (hasControlTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LookupTransformation", "ControlTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LookupTransformation", "ControlTransformationDataSet"));
		}
		// Each role has its own back field on the data set, so this checks only the control role.
		if (newObject.hasControlOfLookupTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "ControlOfLookupTransformation"));
		hasControlTransformationDataSet = newObject;
		// Both fields are set together so that getControlTransformationDataSet and the data set's
		// back field agree.
		newObject.hasControlOfLookupTransformation = this;
	}

	public final MIRTransformationDataSet getControlTransformationDataSet() {
		return hasControlTransformationDataSet;
	}

	public final boolean removeControlTransformationDataSet() {
		if (hasControlTransformationDataSet != null) {
			// Clears the data set's back field first so it no longer points to this
			// transformation.
			hasControlTransformationDataSet.hasControlOfLookupTransformation = null;
			hasControlTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDataTransformationDataSet (TransformationDataSet, owned): 0..1.
	 */
	protected transient MIRTransformationDataSet hasDataTransformationDataSet = null;

	public final void addDataTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LookupTransformation", "DataTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LookupTransformation", "DataTransformationDataSet"));
		if (hasDataTransformationDataSet != null) {
			if (hasDataTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LookupTransformation", "DataTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LookupTransformation", "DataTransformationDataSet"));
		}
		// Checks only the data role's back field on the data set, as the control check does for
		// its own role.
		if (newObject.hasDataOfLookupTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "DataOfLookupTransformation"));
		hasDataTransformationDataSet = newObject;
		newObject.hasDataOfLookupTransformation = this;
	}

	public final MIRTransformationDataSet getDataTransformationDataSet() {
		return hasDataTransformationDataSet;
	}

	public final boolean removeDataTransformationDataSet() {
		if (hasDataTransformationDataSet != null) {
			// Clears both ends so neither keeps a one-sided data link.
			hasDataTransformationDataSet.hasDataOfLookupTransformation = null;
			hasDataTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasOutputTransformationDataSet (TransformationDataSet, owned): 0..1.
	 */
	protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

	public final void addOutputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LookupTransformation", "OutputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LookupTransformation", "OutputTransformationDataSet"));
		if (hasOutputTransformationDataSet != null) {
			if (hasOutputTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LookupTransformation", "OutputTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LookupTransformation", "OutputTransformationDataSet"));
		}
		// Checks only the output role's back field on the data set.
		if (newObject.hasOutputOfLookupTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfLookupTransformation"));
		hasOutputTransformationDataSet = newObject;
		newObject.hasOutputOfLookupTransformation = this;
	}

	public final MIRTransformationDataSet getOutputTransformationDataSet() {
		return hasOutputTransformationDataSet;
	}

	public final boolean removeOutputTransformationDataSet() {
		if (hasOutputTransformationDataSet != null) {
			// Clears both ends of the output link.
			hasOutputTransformationDataSet.hasOutputOfLookupTransformation = null;
			hasOutputTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * The input data sets are the Control and Data data sets, built fresh on each call.
	 */
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
		// A new TreeSet on each call, so changes to the returned set do not touch the links; its
		// order is the TreeSet order of the data sets.
		SortedSet<MIRTransformationDataSet> dataSets = new TreeSet<MIRTransformationDataSet>();
		if (hasControlTransformationDataSet != null) dataSets.add(hasControlTransformationDataSet);
		if (hasDataTransformationDataSet != null) dataSets.add(hasDataTransformationDataSet);
		return dataSets;
	}

	public int getInputTransformationDataSetCount() {
		// Counts the two fields directly, e.g. a control set and no data set give 1.
		return (hasControlTransformationDataSet != null ? 1 : 0) + (hasDataTransformationDataSet != null ? 1 : 0);
	}

	public boolean containsInputTransformationDataSet(MIRTransformationDataSet theObject) {
		// Compares by reference with ==, not with _equals as the add methods do.
		return theObject != null && (hasControlTransformationDataSet == theObject || hasDataTransformationDataSet == theObject);
	}

	public MIRTransformationDataSet getInputTransformationDataSet(String name) {
		// A null name matches any linked set, and control is tried before data, so with both
		// linked and a null name the control set is returned. A name "X" returns the data set only
		// when the control set is absent or has another name.
		if (hasControlTransformationDataSet != null && (name == null || name.equals(hasControlTransformationDataSet.getName()))) return hasControlTransformationDataSet;
		if (hasDataTransformationDataSet != null && (name == null || name.equals(hasDataTransformationDataSet.getName()))) return hasDataTransformationDataSet;
		return null;
	}

	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
		// Iterates over a freshly built set, so a removal made through this iterator does not
		// unlink anything.
		return getInputTransformationDataSets().iterator();
	}

	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
		// How an unlinked output, which is a null field, is turned into a set is left to
		// MIRObjectCollections.singleton.
		return MIRObjectCollections.singleton(hasOutputTransformationDataSet);
	}

	public int getOutputTransformationDataSetCount() {
		// At most one output set, so the count is 0 or 1.
		return (hasOutputTransformationDataSet == null) ? 0 : 1;
	}

	public boolean containsOutputTransformationDataSet(MIRTransformationDataSet theObject) {
		return theObject != null && hasOutputTransformationDataSet == theObject;
	}

	public MIRTransformationDataSet getOutputTransformationDataSet(String name) {
		// Returns null for a non-null name that differs from the output set's name; a null name
		// returns whatever is linked, which is null when there is no output.
		if (name != null && hasOutputTransformationDataSet != null && !name.equals(hasOutputTransformationDataSet.getName())) return null;
		return hasOutputTransformationDataSet;
	}

	public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
		// Builds the same singleton set as getOutputTransformationDataSets and iterates over it.
		return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
	}

	/**
	 * Set during class initialization through staticGetMetaClass, whose null check builds the meta
	 * class only once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the LookupTransformation class on
	 * first use, and returns the static copy. The id 241 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), (short) 241, "LookupTransformation", false);
			new MIRMetaLink(metaClass, (short) 707, "ControlTransformationDataSet", true, (byte) 3, (short) 256, (short) 708);
			new MIRMetaLink(metaClass, (short) 709, "DataTransformationDataSet", true, (byte) 3, (short) 256, (short) 710);
			new MIRMetaLink(metaClass, (short) 711, "OutputTransformationDataSet", true, (byte) 3, (short) 256, (short) 712);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
