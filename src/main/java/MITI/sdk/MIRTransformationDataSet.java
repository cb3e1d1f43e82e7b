/*
 * Models a data set that sits between transformations and keeps at most one transformation per
 * link kind, with every link recorded on both ends. For each link kind, an add method checks the
 * argument and then writes this object's field together with the matching field or collection on
 * the transformation. A get method reads the field, and a remove method clears both ends. Links
 * whose far end is a named collection also take part in name validation through _isValidName and
 * in renames through _rename. getParent and getParentCount read the link fields to report owners,
 * and staticGetMetaClass builds the class's runtime description once and shares it.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

/**
 * Each link field starts as null and is transient, so Java serialization, if applied, skips it.
 * Apart from those fields, the only state the class declares is the static metaClass.
 */
public class MIRTransformationDataSet extends MIRClassifier
{
	/**
	 * Leaves every link null; the object joins transformations only through later add calls.
	 */
	public MIRTransformationDataSet()
	{
		super();
	}

	/**
	 * Copy constructor used by clone. The copy receives whatever setFrom transfers, applied after
	 * super() has set up the base and the field initialisers have reset every link to null.
	 */
	public MIRTransformationDataSet(MIRTransformationDataSet dataset)
	{
		super();
		// setFrom runs last, so anything it copies overrides the null initial values of the link
		// fields.
		setFrom(dataset);
	}

	/**
	 * Builds the copy through the copy constructor rather than Object.clone, so the copy starts
	 * with fresh field initialisers before setFrom fills it.
	 */
	@Override
	public Object clone()
	{
		return new MIRTransformationDataSet(this);
	}

	/**
	 * Returns the same type code that staticGetMetaClass passes to the MIRMetaClass constructor;
	 * the two literals must stay equal for type checks to agree with the meta description.
	 */
	@Override
	public short getElementType()
	{
		return 256;
	}

	/**
	 * Returns the first non-null link in the fixed order below and falls back to the classifier's
	 * own parent only when none is set. When several links are set, order decides the answer: with
	 * both an aggregation input and a reader output linked, the aggregation is returned because it
	 * is tested first.
	 */
	@Override
	public MIRObject getParent()
	{
		// The checks follow the link names in alphabetical order; moving a line changes which
		// owner wins when more than one link is set.
		if (hasControlOfLookupTransformation != null)
			return hasControlOfLookupTransformation;
		if (hasDataOfLookupTransformation != null)
			return hasDataOfLookupTransformation;
		if (hasErrorOfTransformation != null)
			return hasErrorOfTransformation;
		if (hasInputOfAggregationTransformation != null)
			return hasInputOfAggregationTransformation;
		if (hasInputOfCustomTransformation != null)
			return hasInputOfCustomTransformation;
		if (hasInputOfEmbeddedTransformation != null)
			return hasInputOfEmbeddedTransformation;
		if (hasInputOfExpressionTransformation != null)
			return hasInputOfExpressionTransformation;
		if (hasInputOfFilteringTransformation != null)
			return hasInputOfFilteringTransformation;
		if (hasInputOfGenericConnectedTransformation != null)
			return hasInputOfGenericConnectedTransformation;
		if (hasInputOfGenericTransformation != null)
			return hasInputOfGenericTransformation;
		if (hasInputOfSortingTransformation != null)
			return hasInputOfSortingTransformation;
		if (hasInputOfUnionTransformation != null)
			return hasInputOfUnionTransformation;
		if (hasInputOfWriterTransformation != null)
			return hasInputOfWriterTransformation;
		if (hasLeftOfJoinTransformation != null)
			return hasLeftOfJoinTransformation;
		if (hasOutputOfAggregationTransformation != null)
			return hasOutputOfAggregationTransformation;
		if (hasOutputOfCustomTransformation != null)
			return hasOutputOfCustomTransformation;
		if (hasOutputOfEmbeddedTransformation != null)
			return hasOutputOfEmbeddedTransformation;
		if (hasOutputOfExpressionTransformation != null)
			return hasOutputOfExpressionTransformation;
		if (hasOutputOfFilteringTransformation != null)
			return hasOutputOfFilteringTransformation;
		if (hasOutputOfGenericConnectedTransformation != null)
			return hasOutputOfGenericConnectedTransformation;
		if (hasOutputOfGenericTransformation != null)
			return hasOutputOfGenericTransformation;
		if (hasOutputOfJoinTransformation != null)
			return hasOutputOfJoinTransformation;
		if (hasOutputOfLookupTransformation != null)
			return hasOutputOfLookupTransformation;
		if (hasOutputOfReaderTransformation != null)
			return hasOutputOfReaderTransformation;
		if (hasOutputOfSequenceGeneratorTransformation != null)
			return hasOutputOfSequenceGeneratorTransformation;
		if (hasOutputOfSortingTransformation != null)
			return hasOutputOfSortingTransformation;
		if (hasOutputOfUnionTransformation != null)
			return hasOutputOfUnionTransformation;
		if (hasRightOfJoinTransformation != null)
			return hasRightOfJoinTransformation;
		if (hasVariableOfAggregationTransformation != null)
			return hasVariableOfAggregationTransformation;
		if (hasVariableOfEmbeddedTransformation != null)
			return hasVariableOfEmbeddedTransformation;
		if (hasVariableOfExpressionTransformation != null)
			return hasVariableOfExpressionTransformation;

		// Reached only when every link tested above is null, so the inherited parent is used as
		// the last resort.
		return super.getParent();
	}

	/**
	 * Adds one for each link field tested in getParent that is non-null and then adds the base
	 * count. For example, an object linked as input of an expression transformation and as output
	 * of a reader transformation adds 2 to whatever super.getParentCount returns. The fields
	 * listed here match those in getParent, so a link added to one method belongs in the other
	 * too.
	 */
	@Override
	public int getParentCount()
	{
		return (hasControlOfLookupTransformation != null ? 1 : 0)
			+ (hasDataOfLookupTransformation != null ? 1 : 0)
			+ (hasErrorOfTransformation != null ? 1 : 0)
			+ (hasInputOfAggregationTransformation != null ? 1 : 0)
			+ (hasInputOfCustomTransformation != null ? 1 : 0)
			+ (hasInputOfEmbeddedTransformation != null ? 1 : 0)
			+ (hasInputOfExpressionTransformation != null ? 1 : 0)
			+ (hasInputOfFilteringTransformation != null ? 1 : 0)
			+ (hasInputOfGenericConnectedTransformation != null ? 1 : 0)
			+ (hasInputOfGenericTransformation != null ? 1 : 0)
			+ (hasInputOfSortingTransformation != null ? 1 : 0)
			+ (hasInputOfUnionTransformation != null ? 1 : 0)
			+ (hasInputOfWriterTransformation != null ? 1 : 0)
			+ (hasLeftOfJoinTransformation != null ? 1 : 0)
			+ (hasOutputOfAggregationTransformation != null ? 1 : 0)
			+ (hasOutputOfCustomTransformation != null ? 1 : 0)
			+ (hasOutputOfEmbeddedTransformation != null ? 1 : 0)
			+ (hasOutputOfExpressionTransformation != null ? 1 : 0)
			+ (hasOutputOfFilteringTransformation != null ? 1 : 0)
			+ (hasOutputOfGenericConnectedTransformation != null ? 1 : 0)
			+ (hasOutputOfGenericTransformation != null ? 1 : 0)
			+ (hasOutputOfJoinTransformation != null ? 1 : 0)
			+ (hasOutputOfLookupTransformation != null ? 1 : 0)
			+ (hasOutputOfReaderTransformation != null ? 1 : 0)
			+ (hasOutputOfSequenceGeneratorTransformation != null ? 1 : 0)
			+ (hasOutputOfSortingTransformation != null ? 1 : 0)
			+ (hasOutputOfUnionTransformation != null ? 1 : 0)
			+ (hasRightOfJoinTransformation != null ? 1 : 0)
			+ (hasVariableOfAggregationTransformation != null ? 1 : 0)
			+ (hasVariableOfEmbeddedTransformation != null ? 1 : 0)
			+ (hasVariableOfExpressionTransformation != null ? 1 : 0)
			+ super.getParentCount();
	}

	/** #### Transformation DataSet -> Lookup Transformation (/Information Model/Lookup Transformation#Control Transformation DataSet) */
	transient protected MIRLookupTransformation hasControlOfLookupTransformation = null;

	/**
	 * Links this data set as the control data set of the given lookup transformation, on both
	 * ends. Every check runs before either field is written, so a rejected call leaves both
	 * objects unchanged.
	 */
	public final void addControlOfLookupTransformation(MIRLookupTransformation element)
	{
		// A null element is refused with CANNOT_ADD_NULL rather than being stored as an empty
		// link.
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "ControlOfLookupTransformation"));
		// Refuses an element that _equals reports as this very object, using the CANNOT_ADD_SELF
		// message.
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "ControlOfLookupTransformation"));
		// This side holds at most one lookup for this link. Adding the same one again raises
		// CANNOT_ADD_TWICE, and adding a different one raises ALREADY_LINKED; to replace the
		// lookup, call removeControlOfLookupTransformation first.
		if (hasControlOfLookupTransformation != null)
			if (hasControlOfLookupTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "ControlOfLookupTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "ControlOfLookupTransformation)"));
		// The lookup also keeps a single control data set, so a lookup already tied to another
		// data set is refused even when this side is still free.
		if (element.hasControlTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LookupTransformation", "ControlTransformationDataSet"));

		// Both fields are written one after the other; leaving either unwritten would make the two
		// ends disagree about the link.
		hasControlOfLookupTransformation = element;
		// The back-pointer lets the lookup reach this data set without a search.
		element.hasControlTransformationDataSet = this;
	}

	/**
	 * Returns the linked lookup or null. Because this link is tested first in getParent, a
	 * non-null value here is always the parent getParent reports.
	 */
	public final MIRLookupTransformation getControlOfLookupTransformation()
	{
		return hasControlOfLookupTransformation;
	}

	/**
	 * Clears the link on both ends and reports whether one existed; calling it with nothing linked
	 * returns false and changes nothing.
	 */
	public final boolean removeControlOfLookupTransformation()
	{
		if (hasControlOfLookupTransformation != null)
		{
			// The far end is cleared first, while the field still names the lookup to reach.
			hasControlOfLookupTransformation.hasControlTransformationDataSet = null;
			// Once both ends are null, a later addControlOfLookupTransformation with any lookup
			// passes the link checks again.
			hasControlOfLookupTransformation = null;
			return true;
		}

		// No link existed, so nothing was touched.
		return false;
	}

	/** #### Transformation DataSet -> Lookup Transformation (/Information Model/Lookup Transformation#Data Transformation DataSet) */
	transient protected MIRLookupTransformation hasDataOfLookupTransformation = null;

	/**
	 * Links this data set as the data data set of the given lookup, on both ends. This slot is
	 * independent of the control link, so the same lookup may hold this object in both roles.
	 */
	public final void addDataOfLookupTransformation(MIRLookupTransformation element)
	{
		// Null is refused before any other check runs, so the later checks can call methods on
		// element.
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "DataOfLookupTransformation"));
		// Self-links are refused through _equals with CANNOT_ADD_SELF.
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "DataOfLookupTransformation"));
		// Same element again gives CANNOT_ADD_TWICE; any other element while a link exists gives
		// ALREADY_LINKED.
		if (hasDataOfLookupTransformation != null)
			if (hasDataOfLookupTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "DataOfLookupTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "DataOfLookupTransformation)"));
		// The lookup's own data data set slot must be empty, which keeps the link one-to-one from
		// both sides.
		if (element.hasDataTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LookupTransformation", "DataTransformationDataSet"));

		// Validation is complete at this point, so both ends are written without further checks.
		hasDataOfLookupTransformation = element;
		element.hasDataTransformationDataSet = this;
	}

	/**
	 * Returns the lookup that uses this object as its data data set, or null; getParent reports it
	 * only when the control link is empty.
	 */
	public final MIRLookupTransformation getDataOfLookupTransformation()
	{
		return hasDataOfLookupTransformation;
	}

	/**
	 * Returns true after clearing both ends, or false when no lookup was linked.
	 */
	public final boolean removeDataOfLookupTransformation()
	{
		if (hasDataOfLookupTransformation != null)
		{
			// Clears the lookup's data data set slot before this object forgets which lookup it
			// was.
			hasDataOfLookupTransformation.hasDataTransformationDataSet = null;
			hasDataOfLookupTransformation = null;
			return true;
		}

		// Nothing to undo when the field was already null.
		return false;
	}

	/** #### Transformation DataSet -> Filtering Transformation (/Information Model/Filtering Transformation#Default Output Transformation DataSet) */
	transient protected MIRFilteringTransformation hasDefaultOutputOfFilteringTransformation = null;

	/**
	 * Links this data set as the default output of the given filtering transformation. Unlike the
	 * other links, this one is not tested by getParent or getParentCount, so setting it does not
	 * change the reported parent or parent count.
	 */
	public final void addDefaultOutputOfFilteringTransformation(MIRFilteringTransformation element)
	{
		// A null element is rejected with CANNOT_ADD_NULL.
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "DefaultOutputOfFilteringTransformation"));
		// _equals decides whether the element is this same object, which is refused with
		// CANNOT_ADD_SELF.
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "DefaultOutputOfFilteringTransformation"));
		// Only one filtering transformation may use this object as its default output; a repeat
		// gives CANNOT_ADD_TWICE and a different one gives ALREADY_LINKED.
		if (hasDefaultOutputOfFilteringTransformation != null)
			if (hasDefaultOutputOfFilteringTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "DefaultOutputOfFilteringTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "DefaultOutputOfFilteringTransformation)"));
		// The filtering transformation keeps one default output data set, so it must not already
		// have one.
		if (element.hasDefaultOutputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FilteringTransformation", "DefaultOutputTransformationDataSet"));

		// Both ends are written after all checks pass, so the link is never half made by a failed
		// call.
		hasDefaultOutputOfFilteringTransformation = element;
		element.hasDefaultOutputTransformationDataSet = this;
	}

	/**
	 * Returns the filtering transformation that uses this object as its default output, or null.
	 */
	public final MIRFilteringTransformation getDefaultOutputOfFilteringTransformation()
	{
		return hasDefaultOutputOfFilteringTransformation;
	}

	/**
	 * Undoes addDefaultOutputOfFilteringTransformation on both ends; it returns false when there
	 * was no link.
	 */
	public final boolean removeDefaultOutputOfFilteringTransformation()
	{
		if (hasDefaultOutputOfFilteringTransformation != null)
		{
			// The transformation's default output slot is cleared first so it does not keep
			// pointing at this object.
			hasDefaultOutputOfFilteringTransformation.hasDefaultOutputTransformationDataSet = null;
			hasDefaultOutputOfFilteringTransformation = null;
			return true;
		}

		// Returns false without side effects when unlinked.
		return false;
	}

	/** #### Transformation DataSet -> Transformation (/Information Model/Transformation#Error Transformation DataSet) */
	transient protected MIRTransformation hasErrorOfTransformation = null;

	/**
	 * Links this data set as the error data set of any transformation, on both ends. The parameter
	 * is the general MIRTransformation, so every transformation type accepted by it can use this
	 * link.
	 */
	public final void addErrorOfTransformation(MIRTransformation element)
	{
		// Null is refused before the remaining checks dereference element.
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "ErrorOfTransformation"));
		// An element that _equals this object is refused with CANNOT_ADD_SELF.
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "ErrorOfTransformation"));
		// This side keeps one transformation for the error role; the same one again gives
		// CANNOT_ADD_TWICE and another gives ALREADY_LINKED.
		if (hasErrorOfTransformation != null)
			if (hasErrorOfTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "ErrorOfTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "ErrorOfTransformation)"));
		// The transformation keeps one error data set, so a transformation that already has one is
		// refused.
		if (element.hasErrorTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Transformation", "ErrorTransformationDataSet"));

		// Both ends are set together after all checks have passed.
		hasErrorOfTransformation = element;
		element.hasErrorTransformationDataSet = this;
	}

	/**
	 * Returns the transformation using this object for errors, or null; getParent reports it only
	 * when both lookup links are empty.
	 */
	public final MIRTransformation getErrorOfTransformation()
	{
		return hasErrorOfTransformation;
	}

	/**
	 * Breaks the error link on both ends; the result tells whether a link was present.
	 */
	public final boolean removeErrorOfTransformation()
	{
		if (hasErrorOfTransformation != null)
		{
			// The transformation's error slot is cleared before this side's field.
			hasErrorOfTransformation.hasErrorTransformationDataSet = null;
			hasErrorOfTransformation = null;
			return true;
		}

		// Returns false and changes nothing when no error link exists.
		return false;
	}

	/** #### Transformation DataSet -> Aggregation Transformation (/Information Model/Aggregation Transformation#Input Transformation DataSet) */
	transient protected MIRAggregationTransformation hasInputOfAggregationTransformation = null;

	/**
	 * Links this data set as the input of an aggregation transformation. The aggregation keeps a
	 * single input field, in contrast to the collection-based input links used by custom,
	 * embedded, generic and union transformations.
	 */
	public final void addInputOfAggregationTransformation(MIRAggregationTransformation element)
	{
		// Null input is refused with CANNOT_ADD_NULL.
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfAggregationTransformation"));
		// Linking an element that _equals this object raises CANNOT_ADD_SELF.
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfAggregationTransformation"));
		// A second call with the same aggregation gives CANNOT_ADD_TWICE; a different aggregation
		// while linked gives ALREADY_LINKED.
		if (hasInputOfAggregationTransformation != null)
			if (hasInputOfAggregationTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfAggregationTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfAggregationTransformation)"));
		// The aggregation may have only one input data set, so a filled slot is refused even if
		// this side is free.
		if (element.hasInputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AggregationTransformation", "InputTransformationDataSet"));

		// Both ends are written only after all checks pass.
		hasInputOfAggregationTransformation = element;
		element.hasInputTransformationDataSet = this;
	}

	/**
	 * Returns the aggregation reading from this object, or null.
	 */
	public final MIRAggregationTransformation getInputOfAggregationTransformation()
	{
		return hasInputOfAggregationTransformation;
	}

	/**
	 * Clears the input link on both ends and returns whether one existed.
	 */
	public final boolean removeInputOfAggregationTransformation()
	{
		if (hasInputOfAggregationTransformation != null)
		{
			// The aggregation's input slot is emptied first so it stops naming this object.
			hasInputOfAggregationTransformation.hasInputTransformationDataSet = null;
			hasInputOfAggregationTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Custom Transformation (/Information Model/Custom Transformation#Input Transformation DataSet) */
	transient protected MIRCustomTransformation hasInputOfCustomTransformation = null;

	/**
	 * Links this data set as one of possibly many inputs of a custom transformation. On the far
	 * end this object joins the transformation's inputTransformationDataSets collection instead of
	 * a single field, so names inside that collection must be allowed.
	 */
	public final void addInputOfCustomTransformation(MIRCustomTransformation element)
	{
		// Null is refused before the collection or name checks dereference element.
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfCustomTransformation"));
		// An element that _equals this object is refused with CANNOT_ADD_SELF.
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfCustomTransformation"));
		// This side still holds only one custom transformation for the input role; a repeat gives
		// CANNOT_ADD_TWICE and a different one gives ALREADY_LINKED.
		if (hasInputOfCustomTransformation != null)
			if (hasInputOfCustomTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfCustomTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfCustomTransformation)"));
		// When the transformation already has input data sets, _allowName must accept this
		// object's name for that collection; otherwise NAME_COLLISION is raised with the
		// transformation's path and this object's name. A null collection has nothing to collide
		// with, so the name check is skipped.
		if (element.inputTransformationDataSets != null	&& !element._allowName(element.inputTransformationDataSets, this))
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("CustomTransformation", element.getPath(), "InputTransformationDataSet", "Object", getName()));

		// This side's field is set first, then this object is added to the far collection.
		hasInputOfCustomTransformation = element;
		// The collection is reached through its getter rather than the field, because the field
		// may be null here (remove resets it to null when it empties).
		element.getInputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the custom transformation this object feeds, or null.
	 */
	public final MIRCustomTransformation getInputOfCustomTransformation()
	{
		return hasInputOfCustomTransformation;
	}

	/**
	 * Removes this object from the transformation's input collection and resets the collection to
	 * null when it becomes empty, which keeps the null-means-empty form that the name check in add
	 * tests for.
	 */
	public final boolean removeInputOfCustomTransformation()
	{
		if (hasInputOfCustomTransformation != null)
		{
			// Expects the collection to exist, as add left it holding this object.
			hasInputOfCustomTransformation.inputTransformationDataSets.remove(this);
			// An emptied collection is dropped, so the next add skips the name check and the
			// getter is asked for the collection again.
			if (hasInputOfCustomTransformation.inputTransformationDataSets.isEmpty())
				hasInputOfCustomTransformation.inputTransformationDataSets = null;
			// This side's field is cleared last, after the far collection no longer lists this
			// object.
			hasInputOfCustomTransformation = null;
			// Returns true only when a link was actually removed.
			return true;
		}

		// Returns false when no custom transformation was linked.
		return false;
	}

	/** #### Transformation DataSet -> Embedded Transformation (/Information Model/Embedded Transformation#Input Transformation DataSet) */
	transient protected MIREmbeddedTransformation hasInputOfEmbeddedTransformation = null;

	/**
	 * Links this data set as an input of an embedded transformation, joining its
	 * inputTransformationDataSets collection; several data sets can feed one embedded
	 * transformation, subject to the name rule below.
	 */
	public final void addInputOfEmbeddedTransformation(MIREmbeddedTransformation element)
	{
		// Null is rejected with CANNOT_ADD_NULL.
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfEmbeddedTransformation"));
		// _equals rejects linking the element to this same object.
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfEmbeddedTransformation"));
		// One embedded transformation per input link on this side; a repeat or a different one
		// raises CANNOT_ADD_TWICE or ALREADY_LINKED.
		if (hasInputOfEmbeddedTransformation != null)
			if (hasInputOfEmbeddedTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfEmbeddedTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfEmbeddedTransformation)"));
		// _allowName decides whether this object's name may join the existing input collection; a
		// rejection raises NAME_COLLISION, and a null collection skips the check.
		if (element.inputTransformationDataSets != null	&& !element._allowName(element.inputTransformationDataSets, this))
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("EmbeddedTransformation", element.getPath(), "InputTransformationDataSet", "Object", getName()));

		// This side's field is recorded before this object joins the far collection.
		hasInputOfEmbeddedTransformation = element;
		// Goes through the getter because the collection field can be null before the first input
		// is added.
		element.getInputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the embedded transformation using this object as input, or null.
	 */
	public final MIREmbeddedTransformation getInputOfEmbeddedTransformation()
	{
		return hasInputOfEmbeddedTransformation;
	}

	/**
	 * Takes this object out of the embedded transformation's input collection and clears this
	 * side, returning false if there was no link.
	 */
	public final boolean removeInputOfEmbeddedTransformation()
	{
		if (hasInputOfEmbeddedTransformation != null)
		{
			// Relies on add having put this object in the collection.
			hasInputOfEmbeddedTransformation.inputTransformationDataSets.remove(this);
			// A collection that becomes empty is reset to null, matching the state before the
			// first add.
			if (hasInputOfEmbeddedTransformation.inputTransformationDataSets.isEmpty())
				hasInputOfEmbeddedTransformation.inputTransformationDataSets = null;
			// The field on this side is cleared last.
			hasInputOfEmbeddedTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Expression Transformation (/Information Model/Expression Transformation#Input Transformation DataSet) */
	transient protected MIRExpressionTransformation hasInputOfExpressionTransformation = null;

	/**
	 * Links this data set as the single input of an expression transformation, on both ends.
	 */
	public final void addInputOfExpressionTransformation(MIRExpressionTransformation element)
	{
		// Null is refused before any field access.
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfExpressionTransformation"));
		// An element that _equals this object is refused with CANNOT_ADD_SELF.
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfExpressionTransformation"));
		// This side holds one expression transformation for the input role; the same one again or
		// a different one is refused.
		if (hasInputOfExpressionTransformation != null)
			if (hasInputOfExpressionTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfExpressionTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfExpressionTransformation)"));
		// The expression transformation keeps one input data set, so an occupied slot is refused.
		if (element.hasInputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionTransformation", "InputTransformationDataSet"));

		// Both ends are written after all checks succeed.
		hasInputOfExpressionTransformation = element;
		element.hasInputTransformationDataSet = this;
	}

	/**
	 * Returns the expression transformation reading from this object, or null.
	 */
	public final MIRExpressionTransformation getInputOfExpressionTransformation()
	{
		return hasInputOfExpressionTransformation;
	}

	/**
	 * Clears the input link on both ends, returning false when there is none.
	 */
	public final boolean removeInputOfExpressionTransformation()
	{
		if (hasInputOfExpressionTransformation != null)
		{
			// The far slot is emptied before this side forgets the transformation.
			hasInputOfExpressionTransformation.hasInputTransformationDataSet = null;
			hasInputOfExpressionTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Filtering Transformation (/Information Model/Filtering Transformation#Input Transformation DataSet) */
	transient protected MIRFilteringTransformation hasInputOfFilteringTransformation = null;

	/**
	 * Links this data set as the input of a filtering transformation. The filtering input is a
	 * single field, while the filtering output link below uses a named collection.
	 */
	public final void addInputOfFilteringTransformation(MIRFilteringTransformation element)
	{
		// A null element is refused with CANNOT_ADD_NULL.
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfFilteringTransformation"));
		// Self-linking, as judged by _equals, is refused.
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfFilteringTransformation"));
		// At most one filtering transformation per input link on this side.
		if (hasInputOfFilteringTransformation != null)
			if (hasInputOfFilteringTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfFilteringTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfFilteringTransformation)"));
		// The filtering transformation may have only one input data set, so a filled slot is
		// refused.
		if (element.hasInputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FilteringTransformation", "InputTransformationDataSet"));

		// Both ends are written only after all checks pass.
		hasInputOfFilteringTransformation = element;
		element.hasInputTransformationDataSet = this;
	}

	/**
	 * Returns the filtering transformation reading from this object, or null.
	 */
	public final MIRFilteringTransformation getInputOfFilteringTransformation()
	{
		return hasInputOfFilteringTransformation;
	}

	/**
	 * Breaks the input link on both ends; returns false if none existed.
	 */
	public final boolean removeInputOfFilteringTransformation()
	{
		if (hasInputOfFilteringTransformation != null)
		{
			// Clears the filtering transformation's input slot first.
			hasInputOfFilteringTransformation.hasInputTransformationDataSet = null;
			hasInputOfFilteringTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Generic Connected Transformation (/Information Model/Generic Connected Transformation#Input Transformation DataSet) */
	transient protected MIRGenericConnectedTransformation hasInputOfGenericConnectedTransformation = null;

	/**
	 * Links this data set as an input of a generic connected transformation, joining its
	 * inputTransformationDataSets collection under the name rule enforced below.
	 */
	public final void addInputOfGenericConnectedTransformation(MIRGenericConnectedTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfGenericConnectedTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfGenericConnectedTransformation"));
		if (hasInputOfGenericConnectedTransformation != null)
			if (hasInputOfGenericConnectedTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfGenericConnectedTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfGenericConnectedTransformation)"));
		// When input data sets already exist, _allowName must accept this object's name, or
		// NAME_COLLISION is raised; a null collection skips the check.
		if (element.inputTransformationDataSets != null	&& !element._allowName(element.inputTransformationDataSets, this))
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GenericConnectedTransformation", element.getPath(), "InputTransformationDataSet", "Object", getName()));

		// The field on this side is set before this object is added to the far collection.
		hasInputOfGenericConnectedTransformation = element;
		// The getter is used because the collection field may still be null.
		element.getInputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the generic connected transformation this object feeds, or null.
	 */
	public final MIRGenericConnectedTransformation getInputOfGenericConnectedTransformation()
	{
		return hasInputOfGenericConnectedTransformation;
	}

	/**
	 * Removes this object from the far input collection and clears this side; returns false when
	 * there was no link.
	 */
	public final boolean removeInputOfGenericConnectedTransformation()
	{
		if (hasInputOfGenericConnectedTransformation != null)
		{
			// Assumes the collection exists, since add put this object into it.
			hasInputOfGenericConnectedTransformation.inputTransformationDataSets.remove(this);
			// An emptied collection is reset to null, so the next add skips the name check.
			if (hasInputOfGenericConnectedTransformation.inputTransformationDataSets.isEmpty())
				hasInputOfGenericConnectedTransformation.inputTransformationDataSets = null;
			hasInputOfGenericConnectedTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Generic Transformation (/Information Model/Generic Transformation#Input Transformation DataSet) */
	transient protected MIRGenericTransformation hasInputOfGenericTransformation = null;

	/**
	 * Links this data set as an input of a generic transformation, joining its
	 * inputTransformationDataSets collection.
	 */
	public final void addInputOfGenericTransformation(MIRGenericTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfGenericTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfGenericTransformation"));
		if (hasInputOfGenericTransformation != null)
			if (hasInputOfGenericTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfGenericTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfGenericTransformation)"));
		// Name collisions inside the existing input collection are decided by _allowName and raise
		// NAME_COLLISION; a null collection means no check.
		if (element.inputTransformationDataSets != null	&& !element._allowName(element.inputTransformationDataSets, this))
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GenericTransformation", element.getPath(), "InputTransformationDataSet", "Object", getName()));

		// This side is recorded first, then the far collection gains this object.
		hasInputOfGenericTransformation = element;
		// The collection is fetched through its getter, since its field can be null.
		element.getInputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the generic transformation using this object as input, or null.
	 */
	public final MIRGenericTransformation getInputOfGenericTransformation()
	{
		return hasInputOfGenericTransformation;
	}

	/**
	 * Reverses addInputOfGenericTransformation on both ends, returning whether a link existed.
	 */
	public final boolean removeInputOfGenericTransformation()
	{
		if (hasInputOfGenericTransformation != null)
		{
			// Expects this object to be in the collection, as add placed it there.
			hasInputOfGenericTransformation.inputTransformationDataSets.remove(this);
			// The collection returns to null once it holds no data sets.
			if (hasInputOfGenericTransformation.inputTransformationDataSets.isEmpty())
				hasInputOfGenericTransformation.inputTransformationDataSets = null;
			hasInputOfGenericTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Sorting Transformation (/Information Model/Sorting Transformation#Input Transformation DataSet) */
	transient protected MIRSortingTransformation hasInputOfSortingTransformation = null;

	/**
	 * Links this data set as the single input of a sorting transformation, on both ends.
	 */
	public final void addInputOfSortingTransformation(MIRSortingTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfSortingTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfSortingTransformation"));
		if (hasInputOfSortingTransformation != null)
			if (hasInputOfSortingTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfSortingTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfSortingTransformation)"));
		// The sorting transformation keeps one input data set, so an occupied slot raises
		// ALREADY_LINKED.
		if (element.hasInputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SortingTransformation", "InputTransformationDataSet"));

		// Both ends are set together after validation.
		hasInputOfSortingTransformation = element;
		element.hasInputTransformationDataSet = this;
	}

	/**
	 * Returns the sorting transformation reading from this object, or null.
	 */
	public final MIRSortingTransformation getInputOfSortingTransformation()
	{
		return hasInputOfSortingTransformation;
	}

	/**
	 * Clears the input link on both ends; returns false when none exists.
	 */
	public final boolean removeInputOfSortingTransformation()
	{
		if (hasInputOfSortingTransformation != null)
		{
			// The sorting transformation's input slot is cleared before this side's field.
			hasInputOfSortingTransformation.hasInputTransformationDataSet = null;
			hasInputOfSortingTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Union Transformation (/Information Model/Union Transformation#Input Transformation DataSet) */
	transient protected MIRUnionTransformation hasInputOfUnionTransformation = null;

	/**
	 * Links this data set as one of the inputs of a union transformation, joining its
	 * inputTransformationDataSets collection; the union's output link further down is
	 * single-valued instead.
	 */
	public final void addInputOfUnionTransformation(MIRUnionTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfUnionTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfUnionTransformation"));
		if (hasInputOfUnionTransformation != null)
			if (hasInputOfUnionTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfUnionTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfUnionTransformation)"));
		// _allowName must accept this object's name among the union's existing inputs, else
		// NAME_COLLISION; with no collection yet, there is nothing to check.
		if (element.inputTransformationDataSets != null	&& !element._allowName(element.inputTransformationDataSets, this))
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("UnionTransformation", element.getPath(), "InputTransformationDataSet", "Object", getName()));

		// The field on this side is set before this object is added to the union's collection.
		hasInputOfUnionTransformation = element;
		// The collection is reached through the getter because the field may still be null.
		element.getInputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the union transformation this object feeds, or null.
	 */
	public final MIRUnionTransformation getInputOfUnionTransformation()
	{
		return hasInputOfUnionTransformation;
	}

	/**
	 * Removes this object from the union's input collection and clears this side; returns false
	 * when unlinked.
	 */
	public final boolean removeInputOfUnionTransformation()
	{
		if (hasInputOfUnionTransformation != null)
		{
			// Relies on add having placed this object in the collection.
			hasInputOfUnionTransformation.inputTransformationDataSets.remove(this);
			// An empty collection is reset to null so the name check in add is skipped again.
			if (hasInputOfUnionTransformation.inputTransformationDataSets.isEmpty())
				hasInputOfUnionTransformation.inputTransformationDataSets = null;
			hasInputOfUnionTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Writer Transformation (/Information Model/Writer Transformation#Input Transformation DataSet) */
	transient protected MIRWriterTransformation hasInputOfWriterTransformation = null;

	/**
	 * Links this data set as the single input of a writer transformation, on both ends.
	 */
	public final void addInputOfWriterTransformation(MIRWriterTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfWriterTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfWriterTransformation"));
		if (hasInputOfWriterTransformation != null)
			if (hasInputOfWriterTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfWriterTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfWriterTransformation)"));
		// The writer keeps one input data set, so an occupied slot raises ALREADY_LINKED.
		if (element.hasInputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("WriterTransformation", "InputTransformationDataSet"));

		// Both ends are written after validation succeeds.
		hasInputOfWriterTransformation = element;
		element.hasInputTransformationDataSet = this;
	}

	/**
	 * Returns the writer transformation reading from this object, or null.
	 */
	public final MIRWriterTransformation getInputOfWriterTransformation()
	{
		return hasInputOfWriterTransformation;
	}

	/**
	 * Clears the writer input link on both ends; returns false when none exists.
	 */
	public final boolean removeInputOfWriterTransformation()
	{
		if (hasInputOfWriterTransformation != null)
		{
			// The writer's input slot is cleared first.
			hasInputOfWriterTransformation.hasInputTransformationDataSet = null;
			hasInputOfWriterTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Join Transformation (/Information Model/Join Transformation#Left Transformation DataSet) */
	transient protected MIRJoinTransformation hasLeftOfJoinTransformation = null;

	/**
	 * Links this data set as the left side of a join transformation, on both ends. The left and
	 * right links are checked independently, both here and on the join.
	 */
	public final void addLeftOfJoinTransformation(MIRJoinTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "LeftOfJoinTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "LeftOfJoinTransformation"));
		if (hasLeftOfJoinTransformation != null)
			if (hasLeftOfJoinTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "LeftOfJoinTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "LeftOfJoinTransformation)"));
		// The join keeps one left data set, so an occupied left slot is refused.
		if (element.hasLeftTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinTransformation", "LeftTransformationDataSet"));

		// Both ends are written after all checks pass.
		hasLeftOfJoinTransformation = element;
		element.hasLeftTransformationDataSet = this;
	}

	/**
	 * Returns the join that uses this object as its left side, or null.
	 */
	public final MIRJoinTransformation getLeftOfJoinTransformation()
	{
		return hasLeftOfJoinTransformation;
	}

	/**
	 * Clears the left-side link on both ends; returns false when there is none.
	 */
	public final boolean removeLeftOfJoinTransformation()
	{
		if (hasLeftOfJoinTransformation != null)
		{
			// The join's left slot is cleared before this side's field.
			hasLeftOfJoinTransformation.hasLeftTransformationDataSet = null;
			hasLeftOfJoinTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Aggregation Transformation (/Information Model/Aggregation Transformation#Output Transformation DataSet) */
	transient protected MIRAggregationTransformation hasOutputOfAggregationTransformation = null;

	/**
	 * Links this data set as the single output of an aggregation transformation. This slot is
	 * separate from the aggregation input and variable links, so the same aggregation may hold
	 * this object in more than one role.
	 */
	public final void addOutputOfAggregationTransformation(MIRAggregationTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfAggregationTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfAggregationTransformation"));
		if (hasOutputOfAggregationTransformation != null)
			if (hasOutputOfAggregationTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfAggregationTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfAggregationTransformation)"));
		// The aggregation keeps one output data set, so an occupied slot is refused.
		if (element.hasOutputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AggregationTransformation", "OutputTransformationDataSet"));

		// Both ends are set after validation.
		hasOutputOfAggregationTransformation = element;
		element.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the aggregation writing to this object, or null.
	 */
	public final MIRAggregationTransformation getOutputOfAggregationTransformation()
	{
		return hasOutputOfAggregationTransformation;
	}

	/**
	 * Clears the aggregation output link on both ends; returns false when unlinked.
	 */
	public final boolean removeOutputOfAggregationTransformation()
	{
		if (hasOutputOfAggregationTransformation != null)
		{
			// The aggregation's output slot is emptied first.
			hasOutputOfAggregationTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfAggregationTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Custom Transformation (/Information Model/Custom Transformation#Output Transformation DataSet) */
	transient protected MIRCustomTransformation hasOutputOfCustomTransformation = null;

	/**
	 * Links this data set as one of the outputs of a custom transformation, joining its
	 * outputTransformationDataSets collection, which is separate from the input collection used by
	 * addInputOfCustomTransformation.
	 */
	public final void addOutputOfCustomTransformation(MIRCustomTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfCustomTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfCustomTransformation"));
		if (hasOutputOfCustomTransformation != null)
			if (hasOutputOfCustomTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfCustomTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfCustomTransformation)"));
		// _allowName must accept this object's name among the existing outputs, else
		// NAME_COLLISION; a null output collection skips the check.
		if (element.outputTransformationDataSets != null	&& !element._allowName(element.outputTransformationDataSets, this))
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("CustomTransformation", element.getPath(), "OutputTransformationDataSet", "Object", getName()));

		// This side's field is set before this object is added to the far collection.
		hasOutputOfCustomTransformation = element;
		// The getter is used because the output collection field may still be null.
		element.getOutputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the custom transformation producing this object, or null.
	 */
	public final MIRCustomTransformation getOutputOfCustomTransformation()
	{
		return hasOutputOfCustomTransformation;
	}

	/**
	 * Removes this object from the far output collection and clears this side; returns false when
	 * no link exists.
	 */
	public final boolean removeOutputOfCustomTransformation()
	{
		if (hasOutputOfCustomTransformation != null)
		{
			// Expects the output collection to hold this object, as add put it there.
			hasOutputOfCustomTransformation.outputTransformationDataSets.remove(this);
			// An emptied output collection is reset to null.
			if (hasOutputOfCustomTransformation.outputTransformationDataSets.isEmpty())
				hasOutputOfCustomTransformation.outputTransformationDataSets = null;
			hasOutputOfCustomTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Embedded Transformation (/Information Model/Embedded Transformation#Output Transformation DataSet) */
	transient protected MIREmbeddedTransformation hasOutputOfEmbeddedTransformation = null;

	/**
	 * Links this data set as an output of an embedded transformation, joining its
	 * outputTransformationDataSets collection.
	 */
	public final void addOutputOfEmbeddedTransformation(MIREmbeddedTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfEmbeddedTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfEmbeddedTransformation"));
		if (hasOutputOfEmbeddedTransformation != null)
			if (hasOutputOfEmbeddedTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfEmbeddedTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfEmbeddedTransformation)"));
		// Name clashes among the existing outputs are decided by _allowName and raise
		// NAME_COLLISION; a null collection means no check.
		if (element.outputTransformationDataSets != null	&& !element._allowName(element.outputTransformationDataSets, this))
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("EmbeddedTransformation", element.getPath(), "OutputTransformationDataSet", "Object", getName()));

		// The field on this side is recorded first.
		hasOutputOfEmbeddedTransformation = element;
		// The collection is reached through its getter since its field can be null.
		element.getOutputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the embedded transformation producing this object, or null.
	 */
	public final MIREmbeddedTransformation getOutputOfEmbeddedTransformation()
	{
		return hasOutputOfEmbeddedTransformation;
	}

	/**
	 * Reverses addOutputOfEmbeddedTransformation on both ends, returning whether a link was
	 * present.
	 */
	public final boolean removeOutputOfEmbeddedTransformation()
	{
		if (hasOutputOfEmbeddedTransformation != null)
		{
			// Relies on add having put this object in the collection.
			hasOutputOfEmbeddedTransformation.outputTransformationDataSets.remove(this);
			// A collection left empty is reset to null.
			if (hasOutputOfEmbeddedTransformation.outputTransformationDataSets.isEmpty())
				hasOutputOfEmbeddedTransformation.outputTransformationDataSets = null;
			hasOutputOfEmbeddedTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Expression Transformation (/Information Model/Expression Transformation#Output Transformation DataSet) */
	transient protected MIRExpressionTransformation hasOutputOfExpressionTransformation = null;

	/**
	 * Links this data set as the single output of an expression transformation, on both ends.
	 */
	public final void addOutputOfExpressionTransformation(MIRExpressionTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfExpressionTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfExpressionTransformation"));
		if (hasOutputOfExpressionTransformation != null)
			if (hasOutputOfExpressionTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfExpressionTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfExpressionTransformation)"));
		// The expression transformation keeps one output data set, so an occupied slot raises
		// ALREADY_LINKED.
		if (element.hasOutputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionTransformation", "OutputTransformationDataSet"));

		// Both ends are written after validation.
		hasOutputOfExpressionTransformation = element;
		element.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the expression transformation writing to this object, or null.
	 */
	public final MIRExpressionTransformation getOutputOfExpressionTransformation()
	{
		return hasOutputOfExpressionTransformation;
	}

	/**
	 * Clears the expression output link on both ends; returns false when there is none.
	 */
	public final boolean removeOutputOfExpressionTransformation()
	{
		if (hasOutputOfExpressionTransformation != null)
		{
			// The far slot is cleared before this side's field.
			hasOutputOfExpressionTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfExpressionTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Filtering Transformation (/Information Model/Filtering Transformation#Output Transformation DataSet) */
	transient protected MIRFilteringTransformation hasOutputOfFilteringTransformation = null;

	/**
	 * Links this data set as one of the outputs of a filtering transformation, joining its
	 * outputTransformationDataSets collection; the default output link above uses a single field
	 * instead.
	 */
	public final void addOutputOfFilteringTransformation(MIRFilteringTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfFilteringTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfFilteringTransformation"));
		if (hasOutputOfFilteringTransformation != null)
			if (hasOutputOfFilteringTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfFilteringTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfFilteringTransformation)"));
		// _allowName must accept this object's name among the filtering transformation's outputs,
		// else NAME_COLLISION; a null collection skips the check.
		if (element.outputTransformationDataSets != null	&& !element._allowName(element.outputTransformationDataSets, this))
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("FilteringTransformation", element.getPath(), "OutputTransformationDataSet", "Object", getName()));

		// This side is recorded before the far collection gains this object.
		hasOutputOfFilteringTransformation = element;
		// The getter is used because the collection field may be null at this point.
		element.getOutputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the filtering transformation producing this object, or null.
	 */
	public final MIRFilteringTransformation getOutputOfFilteringTransformation()
	{
		return hasOutputOfFilteringTransformation;
	}

	/**
	 * Removes this object from the filtering transformation's output collection and clears this
	 * side; returns false when unlinked.
	 */
	public final boolean removeOutputOfFilteringTransformation()
	{
		if (hasOutputOfFilteringTransformation != null)
		{
			// Assumes the collection exists and contains this object, as add left it.
			hasOutputOfFilteringTransformation.outputTransformationDataSets.remove(this);
			// An emptied collection is reset to null.
			if (hasOutputOfFilteringTransformation.outputTransformationDataSets.isEmpty())
				hasOutputOfFilteringTransformation.outputTransformationDataSets = null;
			hasOutputOfFilteringTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Generic Connected Transformation (/Information Model/Generic Connected Transformation#Output Transformation DataSet) */
	transient protected MIRGenericConnectedTransformation hasOutputOfGenericConnectedTransformation = null;

	/**
	 * Links this data set as an output of a generic connected transformation, joining its
	 * outputTransformationDataSets collection.
	 */
	public final void addOutputOfGenericConnectedTransformation(MIRGenericConnectedTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfGenericConnectedTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfGenericConnectedTransformation"));
		if (hasOutputOfGenericConnectedTransformation != null)
			if (hasOutputOfGenericConnectedTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfGenericConnectedTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfGenericConnectedTransformation)"));
		// The name must be allowed by _allowName within the existing outputs, else NAME_COLLISION;
		// a null collection means no check.
		if (element.outputTransformationDataSets != null	&& !element._allowName(element.outputTransformationDataSets, this))
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GenericConnectedTransformation", element.getPath(), "OutputTransformationDataSet", "Object", getName()));

		// The field on this side is set first.
		hasOutputOfGenericConnectedTransformation = element;
		// Reached through the getter since the collection field may still be null.
		element.getOutputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the generic connected transformation producing this object, or null.
	 */
	public final MIRGenericConnectedTransformation getOutputOfGenericConnectedTransformation()
	{
		return hasOutputOfGenericConnectedTransformation;
	}

	/**
	 * Removes this object from the far output collection and clears this side, returning whether a
	 * link existed.
	 */
	public final boolean removeOutputOfGenericConnectedTransformation()
	{
		if (hasOutputOfGenericConnectedTransformation != null)
		{
			// Expects add to have placed this object in the collection.
			hasOutputOfGenericConnectedTransformation.outputTransformationDataSets.remove(this);
			// The collection returns to null once empty.
			if (hasOutputOfGenericConnectedTransformation.outputTransformationDataSets.isEmpty())
				hasOutputOfGenericConnectedTransformation.outputTransformationDataSets = null;
			hasOutputOfGenericConnectedTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Generic Transformation (/Information Model/Generic Transformation#Output Transformation DataSet) */
	transient protected MIRGenericTransformation hasOutputOfGenericTransformation = null;

	/**
	 * Links this data set as an output of a generic transformation, joining its
	 * outputTransformationDataSets collection.
	 */
	public final void addOutputOfGenericTransformation(MIRGenericTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfGenericTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfGenericTransformation"));
		if (hasOutputOfGenericTransformation != null)
			if (hasOutputOfGenericTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfGenericTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfGenericTransformation)"));
		// _allowName judges this object's name against the existing outputs; a rejection raises
		// NAME_COLLISION, and a null collection skips the check.
		if (element.outputTransformationDataSets != null	&& !element._allowName(element.outputTransformationDataSets, this))
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GenericTransformation", element.getPath(), "OutputTransformationDataSet", "Object", getName()));

		// This side's field is set before the far collection gains this object.
		hasOutputOfGenericTransformation = element;
		// The getter is used because the collection field may be null.
		element.getOutputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the generic transformation producing this object, or null.
	 */
	public final MIRGenericTransformation getOutputOfGenericTransformation()
	{
		return hasOutputOfGenericTransformation;
	}

	/**
	 * Reverses addOutputOfGenericTransformation on both ends; returns false when no link exists.
	 */
	public final boolean removeOutputOfGenericTransformation()
	{
		if (hasOutputOfGenericTransformation != null)
		{
			// Relies on this object being in the collection, as add left it.
			hasOutputOfGenericTransformation.outputTransformationDataSets.remove(this);
			// An empty collection is reset to null.
			if (hasOutputOfGenericTransformation.outputTransformationDataSets.isEmpty())
				hasOutputOfGenericTransformation.outputTransformationDataSets = null;
			hasOutputOfGenericTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Join Transformation (/Information Model/Join Transformation#Output Transformation DataSet) */
	transient protected MIRJoinTransformation hasOutputOfJoinTransformation = null;

	/**
	 * Links this data set as the output of a join transformation, separately from the left and
	 * right input links.
	 */
	public final void addOutputOfJoinTransformation(MIRJoinTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfJoinTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfJoinTransformation"));
		if (hasOutputOfJoinTransformation != null)
			if (hasOutputOfJoinTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfJoinTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfJoinTransformation)"));
		// The join keeps one output data set, so an occupied slot is refused.
		if (element.hasOutputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinTransformation", "OutputTransformationDataSet"));

		// Both ends are written after validation.
		hasOutputOfJoinTransformation = element;
		element.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the join writing to this object, or null.
	 */
	public final MIRJoinTransformation getOutputOfJoinTransformation()
	{
		return hasOutputOfJoinTransformation;
	}

	/**
	 * Clears the join output link on both ends; returns false when unlinked.
	 */
	public final boolean removeOutputOfJoinTransformation()
	{
		if (hasOutputOfJoinTransformation != null)
		{
			// The join's output slot is cleared first.
			hasOutputOfJoinTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfJoinTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Lookup Transformation (/Information Model/Lookup Transformation#Output Transformation DataSet) */
	transient protected MIRLookupTransformation hasOutputOfLookupTransformation = null;

	/**
	 * Links this data set as the output of a lookup transformation; the lookup's control, data and
	 * output slots are independent of each other.
	 */
	public final void addOutputOfLookupTransformation(MIRLookupTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfLookupTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfLookupTransformation"));
		if (hasOutputOfLookupTransformation != null)
			if (hasOutputOfLookupTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfLookupTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfLookupTransformation)"));
		// The lookup keeps one output data set, so an occupied slot raises ALREADY_LINKED.
		if (element.hasOutputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LookupTransformation", "OutputTransformationDataSet"));

		// Both ends are written after all checks pass.
		hasOutputOfLookupTransformation = element;
		element.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the lookup writing to this object, or null.
	 */
	public final MIRLookupTransformation getOutputOfLookupTransformation()
	{
		return hasOutputOfLookupTransformation;
	}

	/**
	 * Clears the lookup output link on both ends; returns false when there is none.
	 */
	public final boolean removeOutputOfLookupTransformation()
	{
		if (hasOutputOfLookupTransformation != null)
		{
			// The lookup's output slot is cleared before this side's field.
			hasOutputOfLookupTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfLookupTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Reader Transformation (/Information Model/Reader Transformation#Output Transformation DataSet) */
	transient protected MIRReaderTransformation hasOutputOfReaderTransformation = null;

	/**
	 * Links this data set as the output of a reader transformation, on both ends.
	 */
	public final void addOutputOfReaderTransformation(MIRReaderTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfReaderTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfReaderTransformation"));
		if (hasOutputOfReaderTransformation != null)
			if (hasOutputOfReaderTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfReaderTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfReaderTransformation)"));
		// The reader keeps one output data set, so an occupied slot is refused.
		if (element.hasOutputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ReaderTransformation", "OutputTransformationDataSet"));

		// Both ends are set together after validation.
		hasOutputOfReaderTransformation = element;
		element.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the reader producing this object, or null.
	 */
	public final MIRReaderTransformation getOutputOfReaderTransformation()
	{
		return hasOutputOfReaderTransformation;
	}

	/**
	 * Clears the reader output link on both ends; returns false when none exists.
	 */
	public final boolean removeOutputOfReaderTransformation()
	{
		if (hasOutputOfReaderTransformation != null)
		{
			// The reader's output slot is emptied first.
			hasOutputOfReaderTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfReaderTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Sequence Generator Transformation (/Information Model/Sequence Generator Transformation#Output Transformation DataSet) */
	transient protected MIRSequenceGeneratorTransformation hasOutputOfSequenceGeneratorTransformation = null;

	/**
	 * Links this data set as the output of a sequence generator transformation, on both ends.
	 */
	public final void addOutputOfSequenceGeneratorTransformation(MIRSequenceGeneratorTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfSequenceGeneratorTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfSequenceGeneratorTransformation"));
		if (hasOutputOfSequenceGeneratorTransformation != null)
			if (hasOutputOfSequenceGeneratorTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfSequenceGeneratorTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfSequenceGeneratorTransformation)"));
		// The sequence generator keeps one output data set, so an occupied slot raises
		// ALREADY_LINKED.
		if (element.hasOutputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SequenceGeneratorTransformation", "OutputTransformationDataSet"));

		// Both ends are written after validation succeeds.
		hasOutputOfSequenceGeneratorTransformation = element;
		element.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the sequence generator producing this object, or null.
	 */
	public final MIRSequenceGeneratorTransformation getOutputOfSequenceGeneratorTransformation()
	{
		return hasOutputOfSequenceGeneratorTransformation;
	}

	/**
	 * Clears this output link on both ends; returns false when unlinked.
	 */
	public final boolean removeOutputOfSequenceGeneratorTransformation()
	{
		if (hasOutputOfSequenceGeneratorTransformation != null)
		{
			// The generator's output slot is cleared first.
			hasOutputOfSequenceGeneratorTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfSequenceGeneratorTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Sorting Transformation (/Information Model/Sorting Transformation#Output Transformation DataSet) */
	transient protected MIRSortingTransformation hasOutputOfSortingTransformation = null;

	/**
	 * Links this data set as the output of a sorting transformation, separately from the sorting
	 * input link.
	 */
	public final void addOutputOfSortingTransformation(MIRSortingTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfSortingTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfSortingTransformation"));
		if (hasOutputOfSortingTransformation != null)
			if (hasOutputOfSortingTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfSortingTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfSortingTransformation)"));
		// The sorting transformation keeps one output data set, so an occupied slot is refused.
		if (element.hasOutputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SortingTransformation", "OutputTransformationDataSet"));

		// Both ends are written after all checks pass.
		hasOutputOfSortingTransformation = element;
		element.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the sorting transformation writing to this object, or null.
	 */
	public final MIRSortingTransformation getOutputOfSortingTransformation()
	{
		return hasOutputOfSortingTransformation;
	}

	/**
	 * Clears the sorting output link on both ends; returns false when there is none.
	 */
	public final boolean removeOutputOfSortingTransformation()
	{
		if (hasOutputOfSortingTransformation != null)
		{
			// The far slot is emptied before this side's field.
			hasOutputOfSortingTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfSortingTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Union Transformation (/Information Model/Union Transformation#Output Transformation DataSet) */
	transient protected MIRUnionTransformation hasOutputOfUnionTransformation = null;

	/**
	 * Links this data set as the single output of a union transformation; unlike the union's
	 * inputs, the output uses a plain field with no name check.
	 */
	public final void addOutputOfUnionTransformation(MIRUnionTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfUnionTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfUnionTransformation"));
		if (hasOutputOfUnionTransformation != null)
			if (hasOutputOfUnionTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfUnionTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfUnionTransformation)"));
		// The union keeps one output data set, so an occupied slot raises ALREADY_LINKED.
		if (element.hasOutputTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UnionTransformation", "OutputTransformationDataSet"));

		// Both ends are written after validation.
		hasOutputOfUnionTransformation = element;
		element.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the union producing this object, or null.
	 */
	public final MIRUnionTransformation getOutputOfUnionTransformation()
	{
		return hasOutputOfUnionTransformation;
	}

	/**
	 * Clears the union output link on both ends; returns false when unlinked.
	 */
	public final boolean removeOutputOfUnionTransformation()
	{
		if (hasOutputOfUnionTransformation != null)
		{
			// The union's output slot is cleared first.
			hasOutputOfUnionTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfUnionTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Join Transformation (/Information Model/Join Transformation#Right Transformation DataSet) */
	transient protected MIRJoinTransformation hasRightOfJoinTransformation = null;

	/**
	 * Links this data set as the right side of a join transformation; nothing here relates it to
	 * the left link, which is checked separately.
	 */
	public final void addRightOfJoinTransformation(MIRJoinTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "RightOfJoinTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "RightOfJoinTransformation"));
		if (hasRightOfJoinTransformation != null)
			if (hasRightOfJoinTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "RightOfJoinTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "RightOfJoinTransformation)"));
		// The join keeps one right data set, so an occupied right slot is refused.
		if (element.hasRightTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinTransformation", "RightTransformationDataSet"));

		// Both ends are written after validation.
		hasRightOfJoinTransformation = element;
		element.hasRightTransformationDataSet = this;
	}

	/**
	 * Returns the join using this object as its right side, or null.
	 */
	public final MIRJoinTransformation getRightOfJoinTransformation()
	{
		return hasRightOfJoinTransformation;
	}

	/**
	 * Clears the right-side link on both ends; returns false when none exists.
	 */
	public final boolean removeRightOfJoinTransformation()
	{
		if (hasRightOfJoinTransformation != null)
		{
			// The join's right slot is cleared before this side's field.
			hasRightOfJoinTransformation.hasRightTransformationDataSet = null;
			hasRightOfJoinTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Aggregation Transformation (/Information Model/Aggregation Transformation#Variable Transformation DataSet) */
	transient protected MIRAggregationTransformation hasVariableOfAggregationTransformation = null;

	/**
	 * Links this data set as the variable data set of an aggregation transformation, on both ends.
	 */
	public final void addVariableOfAggregationTransformation(MIRAggregationTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "VariableOfAggregationTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "VariableOfAggregationTransformation"));
		if (hasVariableOfAggregationTransformation != null)
			if (hasVariableOfAggregationTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "VariableOfAggregationTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "VariableOfAggregationTransformation)"));
		// The aggregation keeps one variable data set, so an occupied slot raises ALREADY_LINKED.
		if (element.hasVariableTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AggregationTransformation", "VariableTransformationDataSet"));

		// Both ends are set after all checks pass.
		hasVariableOfAggregationTransformation = element;
		element.hasVariableTransformationDataSet = this;
	}

	/**
	 * Returns the aggregation using this object for variables, or null.
	 */
	public final MIRAggregationTransformation getVariableOfAggregationTransformation()
	{
		return hasVariableOfAggregationTransformation;
	}

	/**
	 * Clears the aggregation variable link on both ends; returns false when there is none.
	 */
	public final boolean removeVariableOfAggregationTransformation()
	{
		if (hasVariableOfAggregationTransformation != null)
		{
			// The aggregation's variable slot is cleared first.
			hasVariableOfAggregationTransformation.hasVariableTransformationDataSet = null;
			hasVariableOfAggregationTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Embedded Transformation (/Information Model/Embedded Transformation#Variable Transformation DataSet) */
	transient protected MIREmbeddedTransformation hasVariableOfEmbeddedTransformation = null;

	/**
	 * Links this data set as the variable data set of an embedded transformation; unlike the
	 * embedded input and output links, this one is a single field with no name check.
	 */
	public final void addVariableOfEmbeddedTransformation(MIREmbeddedTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "VariableOfEmbeddedTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "VariableOfEmbeddedTransformation"));
		if (hasVariableOfEmbeddedTransformation != null)
			if (hasVariableOfEmbeddedTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "VariableOfEmbeddedTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "VariableOfEmbeddedTransformation)"));
		// The embedded transformation keeps one variable data set, so an occupied slot is refused.
		if (element.hasVariableTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("EmbeddedTransformation", "VariableTransformationDataSet"));

		// Both ends are written after validation.
		hasVariableOfEmbeddedTransformation = element;
		element.hasVariableTransformationDataSet = this;
	}

	/**
	 * Returns the embedded transformation using this object for variables, or null.
	 */
	public final MIREmbeddedTransformation getVariableOfEmbeddedTransformation()
	{
		return hasVariableOfEmbeddedTransformation;
	}

	/**
	 * Clears the embedded variable link on both ends; returns false when unlinked.
	 */
	public final boolean removeVariableOfEmbeddedTransformation()
	{
		if (hasVariableOfEmbeddedTransformation != null)
		{
			// The far slot is emptied before this side's field.
			hasVariableOfEmbeddedTransformation.hasVariableTransformationDataSet = null;
			hasVariableOfEmbeddedTransformation = null;
			return true;
		}

		return false;
	}

	/** #### Transformation DataSet -> Expression Transformation (/Information Model/Expression Transformation#Variable Transformation DataSet) */
	transient protected MIRExpressionTransformation hasVariableOfExpressionTransformation = null;

	/**
	 * Links this data set as the variable data set of an expression transformation; it is the last
	 * link tested by getParent, so it is reported only when every other link there is null.
	 */
	public final void addVariableOfExpressionTransformation(MIRExpressionTransformation element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "VariableOfExpressionTransformation"));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "VariableOfExpressionTransformation"));
		if (hasVariableOfExpressionTransformation != null)
			if (hasVariableOfExpressionTransformation._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "VariableOfExpressionTransformation"));
			else 
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "VariableOfExpressionTransformation)"));
		// The expression transformation keeps one variable data set, so an occupied slot raises
		// ALREADY_LINKED.
		if (element.hasVariableTransformationDataSet != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionTransformation", "VariableTransformationDataSet"));

		// Both ends are written after all checks pass.
		hasVariableOfExpressionTransformation = element;
		element.hasVariableTransformationDataSet = this;
	}

	/**
	 * Returns the expression transformation using this object for variables, or null.
	 */
	public final MIRExpressionTransformation getVariableOfExpressionTransformation()
	{
		return hasVariableOfExpressionTransformation;
	}

	/**
	 * Clears the expression variable link on both ends; returns false when none exists.
	 */
	public final boolean removeVariableOfExpressionTransformation()
	{
		if (hasVariableOfExpressionTransformation != null)
		{
			// The expression transformation's variable slot is cleared first.
			hasVariableOfExpressionTransformation.hasVariableTransformationDataSet = null;
			hasVariableOfExpressionTransformation = null;
			return true;
		}

		return false;
	}

	/**
	 * Asks MIRObjectCollections for a feature collection of type PHYSICAL_NAME, handing in the
	 * current features value, and stores the result back so later calls pass that same value in
	 * again.
	 */
	@Override
	protected MIRObjectCollection<MIRFeature> getFeatureCollection()
	{
		features = MIRObjectCollections.get(features, MIRSdkCollection.Type.PHYSICAL_NAME);
		return features;
	}

	/**
	 * Filled during class initialisation by calling staticGetMetaClass; after that, the null check
	 * there makes every call return this same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Builds the meta description once: a MIRMetaClass placed under the classifier's meta class
	 * with this class's type code and name, followed by one MIRMetaLink per link kind. Each
	 * MIRMetaLink receives metaClass as its first argument, and none of the new objects is kept in
	 * a local or field here.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			// The type code passed here equals the value returned by getElementType.
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 256, "TransformationDataSet", false);
			// Each link name matches the suffix of the add, get and remove methods for that link,
			// and there is one entry for each such method group in this class, including the
			// default output link that getParent skips.
			new MIRMetaLink(metaClass, (short) 708, "ControlOfLookupTransformation", true, (byte) 2, (short) 241, (short) 707);
			new MIRMetaLink(metaClass, (short) 710, "DataOfLookupTransformation", true, (byte) 2, (short) 241, (short) 709);
			new MIRMetaLink(metaClass, (short) 933, "DefaultOutputOfFilteringTransformation", true, (byte) 1, (short) 237, (short) 932);
			new MIRMetaLink(metaClass, (short) 750, "ErrorOfTransformation", true, (byte) 2, (short) 79, (short) 749);
			new MIRMetaLink(metaClass, (short) 640, "InputOfAggregationTransformation", true, (byte) 2, (short) 219, (short) 639);
			new MIRMetaLink(metaClass, (short) 648, "InputOfCustomTransformation", true, (byte) 2, (short) 221, (short) 647);
			new MIRMetaLink(metaClass, (short) 956, "InputOfEmbeddedTransformation", true, (byte) 2, (short) 319, (short) 946);
			new MIRMetaLink(metaClass, (short) 688, "InputOfExpressionTransformation", true, (byte) 2, (short) 236, (short) 687);
			new MIRMetaLink(metaClass, (short) 694, "InputOfFilteringTransformation", true, (byte) 2, (short) 237, (short) 693);
			new MIRMetaLink(metaClass, (short) 698, "InputOfGenericConnectedTransformation", true, (byte) 2, (short) 238, (short) 697);
			new MIRMetaLink(metaClass, (short) 700, "InputOfGenericTransformation", true, (byte) 2, (short) 239, (short) 699);
			new MIRMetaLink(metaClass, (short) 746, "InputOfSortingTransformation", true, (byte) 2, (short) 253, (short) 745);
			new MIRMetaLink(metaClass, (short) 764, "InputOfUnionTransformation", true, (byte) 2, (short) 259, (short) 763);
			new MIRMetaLink(metaClass, (short) 656, "InputOfWriterTransformation", true, (byte) 2, (short) 260, (short) 655);
			new MIRMetaLink(metaClass, (short) 702, "LeftOfJoinTransformation", true, (byte) 2, (short) 240, (short) 701);
			new MIRMetaLink(metaClass, (short) 642, "OutputOfAggregationTransformation", true, (byte) 2, (short) 219, (short) 641);
			new MIRMetaLink(metaClass, (short) 670, "OutputOfCustomTransformation", true, (byte) 2, (short) 221, (short) 669);
			new MIRMetaLink(metaClass, (short) 957, "OutputOfEmbeddedTransformation", true, (byte) 2, (short) 319, (short) 947);
			new MIRMetaLink(metaClass, (short) 690, "OutputOfExpressionTransformation", true, (byte) 2, (short) 236, (short) 689);
			new MIRMetaLink(metaClass, (short) 696, "OutputOfFilteringTransformation", true, (byte) 2, (short) 237, (short) 695);
			new MIRMetaLink(metaClass, (short) 766, "OutputOfGenericConnectedTransformation", true, (byte) 2, (short) 238, (short) 765);
			new MIRMetaLink(metaClass, (short) 768, "OutputOfGenericTransformation", true, (byte) 2, (short) 239, (short) 767);
			new MIRMetaLink(metaClass, (short) 704, "OutputOfJoinTransformation", true, (byte) 2, (short) 240, (short) 703);
			new MIRMetaLink(metaClass, (short) 712, "OutputOfLookupTransformation", true, (byte) 2, (short) 241, (short) 711);
			new MIRMetaLink(metaClass, (short) 742, "OutputOfReaderTransformation", true, (byte) 2, (short) 251, (short) 741);
			new MIRMetaLink(metaClass, (short) 744, "OutputOfSequenceGeneratorTransformation", true, (byte) 2, (short) 252, (short) 743);
			new MIRMetaLink(metaClass, (short) 748, "OutputOfSortingTransformation", true, (byte) 2, (short) 253, (short) 747);
			new MIRMetaLink(metaClass, (short) 676, "OutputOfUnionTransformation", true, (byte) 2, (short) 259, (short) 675);
			new MIRMetaLink(metaClass, (short) 706, "RightOfJoinTransformation", true, (byte) 2, (short) 240, (short) 705);
			new MIRMetaLink(metaClass, (short) 644, "VariableOfAggregationTransformation", true, (byte) 2, (short) 219, (short) 643);
			new MIRMetaLink(metaClass, (short) 959, "VariableOfEmbeddedTransformation", true, (byte) 2, (short) 319, (short) 958);
			new MIRMetaLink(metaClass, (short) 692, "VariableOfExpressionTransformation", true, (byte) 2, (short) 236, (short) 691);
		}

		return metaClass;
	}

	/**
	 * Instance access to the shared meta description; every instance returns the object held by
	 * the static metaClass.
	 */
	@Override
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

	/**
	 * Returns false as soon as a transformation that holds this object in a named collection
	 * rejects its current name through _allowName, and defers to the classifier's own check only
	 * when all ten collection links accept it. Single-valued links play no part, because their far
	 * end keeps a plain field instead of a named collection.
	 */
	@Override
	protected boolean _isValidName()
	{
		// The input collections are tested first and then the output ones; an unset link is
		// skipped.
		if (hasInputOfCustomTransformation != null && !hasInputOfCustomTransformation._allowName(hasInputOfCustomTransformation.inputTransformationDataSets, this))
				return false;
		if (hasInputOfEmbeddedTransformation != null && !hasInputOfEmbeddedTransformation._allowName(hasInputOfEmbeddedTransformation.inputTransformationDataSets, this))
				return false;
		if (hasInputOfGenericConnectedTransformation != null && !hasInputOfGenericConnectedTransformation._allowName(hasInputOfGenericConnectedTransformation.inputTransformationDataSets, this))
				return false;
		if (hasInputOfGenericTransformation != null && !hasInputOfGenericTransformation._allowName(hasInputOfGenericTransformation.inputTransformationDataSets, this))
				return false;
		if (hasInputOfUnionTransformation != null && !hasInputOfUnionTransformation._allowName(hasInputOfUnionTransformation.inputTransformationDataSets, this))
				return false;
		if (hasOutputOfCustomTransformation != null && !hasOutputOfCustomTransformation._allowName(hasOutputOfCustomTransformation.outputTransformationDataSets, this))
				return false;
		if (hasOutputOfEmbeddedTransformation != null && !hasOutputOfEmbeddedTransformation._allowName(hasOutputOfEmbeddedTransformation.outputTransformationDataSets, this))
				return false;
		if (hasOutputOfFilteringTransformation != null && !hasOutputOfFilteringTransformation._allowName(hasOutputOfFilteringTransformation.outputTransformationDataSets, this))
				return false;
		if (hasOutputOfGenericConnectedTransformation != null && !hasOutputOfGenericConnectedTransformation._allowName(hasOutputOfGenericConnectedTransformation.outputTransformationDataSets, this))
				return false;
		if (hasOutputOfGenericTransformation != null && !hasOutputOfGenericTransformation._allowName(hasOutputOfGenericTransformation.outputTransformationDataSets, this))
				return false;
		// Reached only when every linked collection accepts the name.
		return super._isValidName();
	}

	/**
	 * Passes the new name to each named collection that holds this object before super._rename
	 * runs, covering the same ten links that _isValidName tests. A link that joins a named
	 * collection in its add method must also be listed here and in _isValidName, or that
	 * collection would not be told of the rename.
	 */
	@Override
	protected void _rename(String newName)
	{
		// Only links that are currently set are touched; an unset link has no collection entry for
		// this object.
		if(hasInputOfCustomTransformation != null)
			hasInputOfCustomTransformation.inputTransformationDataSets.rename(this, newName);
		if(hasInputOfEmbeddedTransformation != null)
			hasInputOfEmbeddedTransformation.inputTransformationDataSets.rename(this, newName);
		if(hasInputOfGenericConnectedTransformation != null)
			hasInputOfGenericConnectedTransformation.inputTransformationDataSets.rename(this, newName);
		if(hasInputOfGenericTransformation != null)
			hasInputOfGenericTransformation.inputTransformationDataSets.rename(this, newName);
		if(hasInputOfUnionTransformation != null)
			hasInputOfUnionTransformation.inputTransformationDataSets.rename(this, newName);
		if(hasOutputOfCustomTransformation != null)
			hasOutputOfCustomTransformation.outputTransformationDataSets.rename(this, newName);
		if(hasOutputOfEmbeddedTransformation != null)
			hasOutputOfEmbeddedTransformation.outputTransformationDataSets.rename(this, newName);
		if(hasOutputOfFilteringTransformation != null)
			hasOutputOfFilteringTransformation.outputTransformationDataSets.rename(this, newName);
		if(hasOutputOfGenericConnectedTransformation != null)
			hasOutputOfGenericConnectedTransformation.outputTransformationDataSets.rename(this, newName);
		if(hasOutputOfGenericTransformation != null)
			hasOutputOfGenericTransformation.outputTransformationDataSets.rename(this, newName);
		// The base rename runs only after every linked collection has been told of the new name.
		super._rename(newName);
	}
}
