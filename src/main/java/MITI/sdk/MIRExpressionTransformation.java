/*
 * Models an expression transformation that can own up to three TransformationDataSet objects: one
 * as input, one as output and one as variable. Each link is mirrored in a back-reference field on
 * the data set. Every add method runs all of its checks before it touches either side, so a
 * rejected call leaves both objects unchanged. Every remove method clears the data set's
 * back-reference and then its own field. The input and output roles also get set-style accessors
 * (sorted set, count, contains, iterator, lookup by name) built over the single field, and a
 * static MIRMetaClass, built once, describes the same three links for generic code.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * ExpressionTransformation (element type 236).
 * Owns: InputTransformationDataSet, OutputTransformationDataSet, VariableTransformationDataSet.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRExpressionTransformation extends MIRTransformation {

	public MIRExpressionTransformation() {
		super();
	}

	public MIRExpressionTransformation(MIRExpressionTransformation v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		// Returns a fresh MIRExpressionTransformation built by the copy constructor, so cloning
		// goes through the same setFrom path as copying.
		return new MIRExpressionTransformation(this);
	}

	public short getElementType() {
		return 236;
	}

	/**
	 * Link hasInputTransformationDataSet (TransformationDataSet, owned): 0..1.
	 */
	protected transient MIRTransformationDataSet hasInputTransformationDataSet = null;

	public final void addInputTransformationDataSet(MIRTransformationDataSet newObject) {
		// Checks run in a fixed order: null, then self, then this role already filled (the same
		// object gives CANNOT_ADD_TWICE, a different one ALREADY_LINKED), then the data set
		// already being the input of some expression transformation. Only after all of them pass
		// are the two fields written.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionTransformation", "InputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionTransformation", "InputTransformationDataSet"));
		if (hasInputTransformationDataSet != null) {
			if (hasInputTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionTransformation", "InputTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionTransformation", "InputTransformationDataSet"));
		}
		// A data set can be the input of at most one expression transformation, so one that
		// already points at an owner is refused rather than moved.
		if (newObject.hasInputOfExpressionTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfExpressionTransformation"));
		hasInputTransformationDataSet = newObject;
		// Both directions are written together, so this getter and the data set's back-reference
		// always name each other.
		newObject.hasInputOfExpressionTransformation = this;
	}

	public final MIRTransformationDataSet getInputTransformationDataSet() {
		return hasInputTransformationDataSet;
	}

	public final boolean removeInputTransformationDataSet() {
		if (hasInputTransformationDataSet != null) {
			// The back-reference is cleared through the field while it still points at the data
			// set. An empty role changes nothing and gives false.
			hasInputTransformationDataSet.hasInputOfExpressionTransformation = null;
			hasInputTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasOutputTransformationDataSet (TransformationDataSet, owned): 0..1.
	 */
	protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

	/**
	 * Uses the same check order and two-sided linking as the input role, but tests the data set's
	 * output back-reference. Because the input and output checks look at different fields, one
	 * data set can be input of one transformation and output of another at the same time.
	 */
	public final void addOutputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionTransformation", "OutputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionTransformation", "OutputTransformationDataSet"));
		if (hasOutputTransformationDataSet != null) {
			if (hasOutputTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionTransformation", "OutputTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionTransformation", "OutputTransformationDataSet"));
		}
		if (newObject.hasOutputOfExpressionTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfExpressionTransformation"));
		hasOutputTransformationDataSet = newObject;
		newObject.hasOutputOfExpressionTransformation = this;
	}

	public final MIRTransformationDataSet getOutputTransformationDataSet() {
		return hasOutputTransformationDataSet;
	}

	public final boolean removeOutputTransformationDataSet() {
		if (hasOutputTransformationDataSet != null) {
			hasOutputTransformationDataSet.hasOutputOfExpressionTransformation = null;
			hasOutputTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasVariableTransformationDataSet (TransformationDataSet, owned): 0..1.
	 */
	protected transient MIRTransformationDataSet hasVariableTransformationDataSet = null;

	/**
	 * Uses the same checks and linking as the input and output roles. Unlike them, the variable
	 * role has no set-style accessors, only this add, the getter and the remove.
	 */
	public final void addVariableTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionTransformation", "VariableTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionTransformation", "VariableTransformationDataSet"));
		if (hasVariableTransformationDataSet != null) {
			if (hasVariableTransformationDataSet._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionTransformation", "VariableTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionTransformation", "VariableTransformationDataSet"));
		}
		if (newObject.hasVariableOfExpressionTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "VariableOfExpressionTransformation"));
		hasVariableTransformationDataSet = newObject;
		newObject.hasVariableOfExpressionTransformation = this;
	}

	public final MIRTransformationDataSet getVariableTransformationDataSet() {
		return hasVariableTransformationDataSet;
	}

	public final boolean removeVariableTransformationDataSet() {
		if (hasVariableTransformationDataSet != null) {
			hasVariableTransformationDataSet.hasVariableOfExpressionTransformation = null;
			hasVariableTransformationDataSet = null;
			return true;
		}
		return false;
	}

	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
		// Wraps the possibly null field through MIRObjectCollections.singleton, so callers can
		// treat the 0..1 link like a collection.
		return MIRObjectCollections.singleton(hasInputTransformationDataSet);
	}

	public int getInputTransformationDataSetCount() {
		return (hasInputTransformationDataSet == null) ? 0 : 1;
	}

	public boolean containsInputTransformationDataSet(MIRTransformationDataSet theObject) {
		// Compares by reference identity, not _equals, and gives false for a null argument even
		// when the role is empty.
		return theObject != null && hasInputTransformationDataSet == theObject;
	}

	public MIRTransformationDataSet getInputTransformationDataSet(String name) {
		// A null name returns the linked data set without filtering; any other name returns it
		// only on an exact match. For example, with a data set named A linked, get("A") and
		// get(null) return it and get("B") returns null. With nothing linked, every call returns
		// null.
		if (name != null && hasInputTransformationDataSet != null && !name.equals(hasInputTransformationDataSet.getName())) return null;
		return hasInputTransformationDataSet;
	}

	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
		// Iterates the same singleton view that getInputTransformationDataSets returns.
		return MIRObjectCollections.singleton(hasInputTransformationDataSet).iterator();
	}

	/**
	 * The output accessors mirror the input ones exactly but read hasOutputTransformationDataSet.
	 */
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
		if (name != null && hasOutputTransformationDataSet != null && !name.equals(hasOutputTransformationDataSet.getName())) return null;
		return hasOutputTransformationDataSet;
	}

	public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
		return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
	}

	/**
	 * Runs staticGetMetaClass during class initialization; the null check inside that method makes
	 * later calls return this same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ExpressionTransformation class on
	 * first use, and returns the static copy. The id 236 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The Transformation meta class is obtained first so this one can be built on it. The
			// three MIRMetaLink objects are created against metaClass and are not kept in locals.
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), (short) 236, "ExpressionTransformation", false);
			new MIRMetaLink(metaClass, (short) 687, "InputTransformationDataSet", true, (byte) 3, (short) 256, (short) 688);
			new MIRMetaLink(metaClass, (short) 689, "OutputTransformationDataSet", true, (byte) 3, (short) 256, (short) 690);
			new MIRMetaLink(metaClass, (short) 691, "VariableTransformationDataSet", true, (byte) 3, (short) 256, (short) 692);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		// Instance access goes through the static method, so every ExpressionTransformation shares
		// one meta class.
		return staticGetMetaClass();
	}
}
