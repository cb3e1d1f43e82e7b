/*
 * A model element for an aggregation transformation: a SortedInput flag plus up to three owned
 * data sets, for input, output and variables. Each add checks that the link is free on both ends
 * and then sets both; each remove clears both. This object and its data set therefore always point
 * at each other. The plural and iterator accessors present the single input or output link through
 * collection types. A static meta class, built once on top of the parent's, describes the
 * attribute and links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * AggregationTransformation (element type 219).
 * Owns: InputTransformationDataSet, OutputTransformationDataSet, VariableTransformationDataSet.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRAggregationTransformation extends MIRTransformation {

	public MIRAggregationTransformation() {
		super();
	}

	public MIRAggregationTransformation(MIRAggregationTransformation v) {
		super();
		setFrom(v);
	}

	/**
	 * Returns a new object built by the copy constructor. Because setFrom skips links, the clone
	 * holds SortedInput and the inherited attributes but no data sets.
	 */
	public Object clone() {
		return new MIRAggregationTransformation(this);
	}

	public short getElementType() {
		return 219;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of AggregationTransformation (type 219);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Inherited attributes are copied first. The cast below is reached only after isInstanceOf
		// accepts type 219.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 219)) {
			setSortedInput(((MIRAggregationTransformation) theObject).getSortedInput());
		}
	}

	public final boolean isSimilar(MIRAggregationTransformation rhs) {
		// Null is never similar. Otherwise the flag must match, and then the inherited attributes.
		if (rhs == null) return false;
		return
			(this.aSortedInput == rhs.aSortedInput) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute SortedInput (boolean).
	 */
	protected transient boolean aSortedInput = false;

	public final void setSortedInput(boolean newValue) {
		aSortedInput = newValue;
	}

	public final boolean getSortedInput() {
		return aSortedInput;
	}

	/**
	 * Link hasInputTransformationDataSet (TransformationDataSet, owned): 0..1.
	 */
	protected transient MIRTransformationDataSet hasInputTransformationDataSet = null;

	public final void addInputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AggregationTransformation", "InputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AggregationTransformation", "InputTransformationDataSet"));
		// Only one input data set is allowed. Adding the same one again is reported as added
		// twice, and a different one as already linked; the old one must be removed first.
		if (hasInputTransformationDataSet != null) {
			if (hasInputTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AggregationTransformation", "InputTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AggregationTransformation", "InputTransformationDataSet"));
		}
		// The data set's side must be free too, so one data set cannot be the input of two
		// aggregation transformations.
		if (newObject.hasInputOfAggregationTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfAggregationTransformation"));
		// Both ends are set together only after every check has passed, so a failed add leaves
		// neither object changed.
		hasInputTransformationDataSet = newObject;
		newObject.hasInputOfAggregationTransformation = this;
	}

	public final MIRTransformationDataSet getInputTransformationDataSet() {
		return hasInputTransformationDataSet;
	}

	public final boolean removeInputTransformationDataSet() {
		if (hasInputTransformationDataSet != null) {
			// Clears the back link on the data set before dropping this side, so neither end keeps
			// pointing at the other. Returns false when nothing was linked.
			hasInputTransformationDataSet.hasInputOfAggregationTransformation = null;
			hasInputTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasOutputTransformationDataSet (TransformationDataSet, owned): 0..1.
	 */
	protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

	public final void addOutputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AggregationTransformation", "OutputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AggregationTransformation", "OutputTransformationDataSet"));
		// Same checks and error order as the input link: the same data set again gives "twice",
		// and a different one gives "already linked".
		if (hasOutputTransformationDataSet != null) {
			if (hasOutputTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AggregationTransformation", "OutputTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AggregationTransformation", "OutputTransformationDataSet"));
		}
		// Checks the data set's output back field, which is separate from its input back field.
		if (newObject.hasOutputOfAggregationTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfAggregationTransformation"));
		hasOutputTransformationDataSet = newObject;
		newObject.hasOutputOfAggregationTransformation = this;
	}

	public final MIRTransformationDataSet getOutputTransformationDataSet() {
		return hasOutputTransformationDataSet;
	}

	public final boolean removeOutputTransformationDataSet() {
		if (hasOutputTransformationDataSet != null) {
			// Clears both ends, the same way as removeInputTransformationDataSet.
			hasOutputTransformationDataSet.hasOutputOfAggregationTransformation = null;
			hasOutputTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasVariableTransformationDataSet (TransformationDataSet, owned): 0..1.
	 */
	protected transient MIRTransformationDataSet hasVariableTransformationDataSet = null;

	public final void addVariableTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AggregationTransformation", "VariableTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AggregationTransformation", "VariableTransformationDataSet"));
		// Same rules for the variable link.
		if (hasVariableTransformationDataSet != null) {
			if (hasVariableTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AggregationTransformation", "VariableTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AggregationTransformation", "VariableTransformationDataSet"));
		}
		// The check here looks only at the variable back field. A data set linked as input or
		// output elsewhere is not refused by this test.
		if (newObject.hasVariableOfAggregationTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "VariableOfAggregationTransformation"));
		hasVariableTransformationDataSet = newObject;
		newObject.hasVariableOfAggregationTransformation = this;
	}

	public final MIRTransformationDataSet getVariableTransformationDataSet() {
		return hasVariableTransformationDataSet;
	}

	public final boolean removeVariableTransformationDataSet() {
		if (hasVariableTransformationDataSet != null) {
			// Clears both ends, the same way as the other two remove methods.
			hasVariableTransformationDataSet.hasVariableOfAggregationTransformation = null;
			hasVariableTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * Presents the single input link through the collection accessors that many-valued links use.
	 */
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
		return MIRObjectCollections.singleton(hasInputTransformationDataSet);
	}

	public int getInputTransformationDataSetCount() {
		// Either 0 or 1, depending on whether the link is set.
		return (hasInputTransformationDataSet == null) ? 0 : 1;
	}

	public boolean containsInputTransformationDataSet(MIRTransformationDataSet theObject) {
		// Compares by identity, not _equals. A null argument is never contained, even when no data
		// set is linked.
		return theObject != null && hasInputTransformationDataSet == theObject;
	}

	public MIRTransformationDataSet getInputTransformationDataSet(String name) {
		// The name only filters. A null name returns the link as it is, a different name returns
		// null, and with no link the result is null. For example, a data set named "A" is returned
		// for "A" or for null, but not for "B".
		if (name != null && hasInputTransformationDataSet != null && !name.equals(hasInputTransformationDataSet.getName())) return null;
		return hasInputTransformationDataSet;
	}

	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
		return MIRObjectCollections.singleton(hasInputTransformationDataSet).iterator();
	}

	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
		return MIRObjectCollections.singleton(hasOutputTransformationDataSet);
	}

	public int getOutputTransformationDataSetCount() {
		return (hasOutputTransformationDataSet == null) ? 0 : 1;
	}

	public boolean containsOutputTransformationDataSet(MIRTransformationDataSet theObject) {
		return theObject != null && hasOutputTransformationDataSet == theObject;
	}

	public MIRTransformationDataSet getOutputTransformationDataSet(String name) {
		// Same name filtering as the input lookup.
		if (name != null && hasOutputTransformationDataSet != null && !name.equals(hasOutputTransformationDataSet.getName())) return null;
		return hasOutputTransformationDataSet;
	}

	public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
		return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
	}

	/**
	 * Filled during class initialization by calling staticGetMetaClass. Its null test finds the
	 * field still null at that point and builds the meta class.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the AggregationTransformation class on
	 * first use, and returns the static copy. The id 219 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// Built only once. The parent meta class is obtained first so this one can extend it. The
		// SortedInput attribute, with default false, and the three links are then created against
		// it.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), (short) 219, "AggregationTransformation", false);
			new MIRMetaAttribute(metaClass, (short) 436, "SortedInput", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaLink(metaClass, (short) 639, "InputTransformationDataSet", true, (byte) 3, (short) 256, (short) 640);
			new MIRMetaLink(metaClass, (short) 641, "OutputTransformationDataSet", true, (byte) 3, (short) 256, (short) 642);
			new MIRMetaLink(metaClass, (short) 643, "VariableTransformationDataSet", true, (byte) 3, (short) 256, (short) 644);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		// Gives instances the same shared meta class, so every instance reports the one built
		// above.
		return staticGetMetaClass();
	}
}
