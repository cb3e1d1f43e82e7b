/*
 * Holds a sequence generator's start, end and increment values as strings, plus one owned output
 * TransformationDataSet linked one-to-one through plain fields on both sides. It answers the
 * collection-style input and output data-set queries from that state. Input queries always report
 * nothing, and output queries present the single output field as a set of at most one. The three
 * values are kept as text; nothing here parses them or checks them against each other.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * SequenceGeneratorTransformation (element type 252).
 * Owns: OutputTransformationDataSet.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRSequenceGeneratorTransformation extends MIRConnectedTransformation {

	public MIRSequenceGeneratorTransformation() {
		super();
	}

	public MIRSequenceGeneratorTransformation(MIRSequenceGeneratorTransformation v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRSequenceGeneratorTransformation(this);
	}

	public short getElementType() {
		return 252;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of SequenceGeneratorTransformation (type 252);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 252)) {
			setEndValue(((MIRSequenceGeneratorTransformation) theObject).getEndValue());
			setIncrement(((MIRSequenceGeneratorTransformation) theObject).getIncrement());
			setStartValue(((MIRSequenceGeneratorTransformation) theObject).getStartValue());
		}
	}

	/**
	 * Values are compared as text, so an Increment of "1" against "01" gives false; none can be
	 * null because the setters store "" instead.
	 */
	public final boolean isSimilar(MIRSequenceGeneratorTransformation rhs) {
		if (rhs == null) return false;
		return
			this.aEndValue.equals(rhs.aEndValue) &&
			this.aIncrement.equals(rhs.aIncrement) &&
			this.aStartValue.equals(rhs.aStartValue) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute EndValue (String).
	 */
	protected transient String aEndValue = "";

	/** null is stored as "", so getEndValue never returns null. */
	public final void setEndValue(String newValue) {
		if (newValue == null) {
			aEndValue = "";
		} else {
			aEndValue = newValue;
		}
	}

	public final String getEndValue() {
		return aEndValue;
	}

	/**
	 * Attribute Increment (String).
	 */
	protected transient String aIncrement = "";

	/** null is stored as "", so getIncrement never returns null. */
	public final void setIncrement(String newValue) {
		if (newValue == null) {
			aIncrement = "";
		} else {
			aIncrement = newValue;
		}
	}

	public final String getIncrement() {
		return aIncrement;
	}

	/**
	 * Attribute StartValue (String).
	 */
	protected transient String aStartValue = "";

	/** null is stored as "", so getStartValue never returns null. */
	public final void setStartValue(String newValue) {
		if (newValue == null) {
			aStartValue = "";
		} else {
			aStartValue = newValue;
		}
	}

	public final String getStartValue() {
		return aStartValue;
	}

	/**
	 * Link hasOutputTransformationDataSet (TransformationDataSet, owned): 0..1.
	 */
	protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

	/**
	 * Checks run in order: null, self, this side already set (the same object gives
	 * CANNOT_ADD_TWICE, any other gives ALREADY_LINKED), then the data set's own back field; both
	 * fields are assigned only after all pass.
	 */
	public final void addOutputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SequenceGeneratorTransformation", "OutputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SequenceGeneratorTransformation", "OutputTransformationDataSet"));
		if (hasOutputTransformationDataSet != null) {
			if (hasOutputTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SequenceGeneratorTransformation", "OutputTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SequenceGeneratorTransformation", "OutputTransformationDataSet"));
		}
		if (newObject.hasOutputOfSequenceGeneratorTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfSequenceGeneratorTransformation"));
		hasOutputTransformationDataSet = newObject;
		newObject.hasOutputOfSequenceGeneratorTransformation = this;
	}

	public final MIRTransformationDataSet getOutputTransformationDataSet() {
		return hasOutputTransformationDataSet;
	}

	/**
	 * Returns false when unlinked; otherwise it clears the data set's back pointer before this
	 * side.
	 */
	public final boolean removeOutputTransformationDataSet() {
		if (hasOutputTransformationDataSet != null) {
			hasOutputTransformationDataSet.hasOutputOfSequenceGeneratorTransformation = null;
			hasOutputTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * The input side is always empty whatever the object's state: empty set, count 0, contains
	 * false, lookup null, and an empty iterator.
	 */
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
		return MIRObjectCollections.emptySet();
	}

	public int getInputTransformationDataSetCount() {
		return 0;
	}

	public boolean containsInputTransformationDataSet(MIRTransformationDataSet theObject) {
		return false;
	}

	public MIRTransformationDataSet getInputTransformationDataSet(String name) {
		return null;
	}

	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
		return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
	}

	/**
	 * The output view is derived from hasOutputTransformationDataSet alone.
	 */
	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
		return MIRObjectCollections.singleton(hasOutputTransformationDataSet);
	}

	public int getOutputTransformationDataSetCount() {
		return (hasOutputTransformationDataSet == null) ? 0 : 1;
	}

	/**
	 * Uses identity (==), not _equals; the null test keeps a null argument from matching when no
	 * output is linked.
	 */
	public boolean containsOutputTransformationDataSet(MIRTransformationDataSet theObject) {
		return theObject != null && hasOutputTransformationDataSet == theObject;
	}

	/**
	 * With output named "OUT", a query for "OUT" or a null name returns it and a query for "X"
	 * returns null; with no output, any query returns null.
	 */
	public MIRTransformationDataSet getOutputTransformationDataSet(String name) {
		if (name != null && hasOutputTransformationDataSet != null && !name.equals(hasOutputTransformationDataSet.getName())) return null;
		return hasOutputTransformationDataSet;
	}

	public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
		return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
	}

	/**
	 * Filled when the class loads, so staticGetMetaClass builds the metadata only once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the SequenceGeneratorTransformation class on
	 * first use, and returns the static copy. The id 252 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), (short) 252, "SequenceGeneratorTransformation", false);
			new MIRMetaAttribute(metaClass, (short) 352, "EndValue", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 353, "Increment", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 354, "StartValue", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 743, "OutputTransformationDataSet", true, (byte) 3, (short) 256, (short) 744);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
