/*
 * Models a transformation task as a mapping model that owns four kinds of children: classifier
 * maps, input, output and variable connection data sets, transformations and one content
 * reference. Each link is two-way: an add method checks the argument, stores it on this side and
 * sets the child's back-pointer field to this model, and a remove method clears both sides again.
 * Collection fields stay null until the first add and go back to null when the last element is
 * removed. A static meta-class, built once, records the same links so generic code can describe
 * the type.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Owns its children one-to-many or one-to-one, and each child points back here through its own
 * has... field. A child with a non-null back-pointer is refused by the matching add method, so a
 * child can belong to only one task model per link kind.
 */
public class
	MIRTransformationTaskModel
		extends
			MIRMappingModel
{
	public MIRTransformationTaskModel () { super(); }
    /**
     * Copy constructor used by clone; the copying itself is left to setFrom, so what ends up
     * shared or duplicated is decided there.
     */
    public MIRTransformationTaskModel(MIRTransformationTaskModel rhs) { setFrom(rhs); }
    /**
     * Returns a new instance built by the copy constructor, so the result has the same runtime
     * class even when called through a MIRMappingModel reference.
     */
    @Override
	public Object clone() { return new MIRTransformationTaskModel(this); }
	/**
	 * The returned code is the same value passed as the id to MIRMetaClass in staticGetMetaClass,
	 * so element type and meta-class agree.
	 */
	@Override
	public short getElementType() { return 0x0102; }
	/**
	 * Null means no classifier maps; readers test for null and never create the collection, and
	 * only adds go through the getter below.
	 */
	protected transient MIRObjectCollection<MIRClassifierMap> classifierMaps = null;
	/**
	 * Replaces the field with what MIRObjectCollections.get returns for the current value and the
	 * OBJECT kind. OBJECT differs from the PHYSICAL_NAME and NAME kinds used for the other
	 * collections, and no _allowName check is made for classifier maps.
	 */
	protected MIRObjectCollection<MIRClassifierMap> getClassifierMapCollection() {
		classifierMaps = MIRObjectCollections.get(classifierMaps, MIRSdkCollection.Type.OBJECT);
		return classifierMaps;
	}
	public SortedSet<MIRClassifierMap> getClassifierMaps() {
		return MIRObjectCollections.sortedSet(classifierMaps);
	}
	/**
	 * Checks run in a fixed order: null, self, already owned by some task model, already in this
	 * collection. Only after all pass is the map stored and its back-pointer set, so a failed add
	 * leaves both objects unchanged.
	 */
	public final void addClassifierMap(MIRClassifierMap _value) {
		if (_value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskModel", "ClassifierMap"));
		}
		if (_value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskModel", "ClassifierMap"));
		}
		if (_value.hasTransformationTaskModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "TransformationTaskModel"));
		}
		// When the field is null nothing has been added yet, so the duplicate test is skipped
		// instead of creating an empty collection.
		if (classifierMaps != null) {
			if (classifierMaps.contains(_value)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskModel", "ClassifierMap"));
			}
		}
		getClassifierMapCollection().add(_value);
		// Set after the add so that the child never points at a model whose collection lacks it.
		_value.hasTransformationTaskModel = this;
	}
	public final int getClassifierMapCount() {
		return ((classifierMaps != null) ? classifierMaps.size() : 0);
	}
	public final boolean containsClassifierMap(MIRClassifierMap _value ) {
		// Precedence makes the ternary test the whole conjunction, so a null argument or an absent
		// collection yields false without calling contains.
		return ((_value != null) && (classifierMaps != null) ? classifierMaps.contains(_value) : false);
	}
	public final MIRClassifierMap getClassifierMap(String _value ) {
		// Looks up by string key through the collection; with no collection the result is null
		// rather than an exception.
		return ((classifierMaps != null) ? classifierMaps.get(_value) : null);
	}
	public final Iterator<MIRClassifierMap> getClassifierMapIterator() {
		// Falls back to an empty set's iterator so callers can loop without a null check.
		return ((classifierMaps != null) ? classifierMaps.iterator() : MIRObjectCollections.<MIRClassifierMap>emptySet().iterator());
	}
	/**
	 * The back-pointer is cleared only when remove reports success, so removing a map owned by
	 * another model leaves that link intact. Dropping the emptied collection keeps null as the
	 * single empty state.
	 */
	public final boolean removeClassifierMap(MIRClassifierMap _value ) { 
		if ((_value != null) && (classifierMaps != null) && (classifierMaps.remove(_value))) {
			_value.hasTransformationTaskModel = null;
			if(classifierMaps.isEmpty()) {
				classifierMaps = null;
			}
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Clears every back-pointer first, then discards the collection as a whole instead of removing
	 * elements during iteration.
	 */
	public final void removeClassifierMaps() {
		if (classifierMaps != null) {
			for (MIRClassifierMap _value :classifierMaps) {
				_value.hasTransformationTaskModel = null;
			}
			classifierMaps = null;
		}
	}
	/**
	 * Single-valued link; null means no content reference.
	 */
	protected transient MIRContentReference hasContentReference = null;
	public final void addContentReference(MIRContentReference _value) {
		if (_value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskModel", "ContentReference"));
		}
		if (_value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskModel", "ContentReference"));
		}
		// An occupied slot always causes a throw: CANNOT_ADD_TWICE when the same object is
		// re-added, ALREADY_LINKED when it is a different one. To replace it, call
		// removeContentReference first.
		if (hasContentReference != null) {
			if (hasContentReference._equals(_value)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskModel", "ContentReference"));
			}
			else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationTaskModel", "ContentReference)"));
			}
		}
		// Also refuses a reference already attached to another task model, keeping the link
		// one-to-one in both directions.
		if(_value.hasTransformationTaskModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ContentReference", "TransformationTaskModel"));
		}
		hasContentReference = _value;
		_value.hasTransformationTaskModel = this;
	}
	public final MIRContentReference getContentReference() {
		return hasContentReference;
	}
	/**
	 * Returns false when nothing was linked; otherwise clears the reference's back-pointer before
	 * dropping it here.
	 */
	public final boolean removeContentReference() {
		if (hasContentReference != null) {
			hasContentReference.hasTransformationTaskModel = null;
			hasContentReference = null;
			return true;
		}
		return false;
	}
	/**
	 * Input data sets are kept in a PHYSICAL_NAME collection, and adds are checked for
	 * physical-name clashes via _allowName. Inputs, outputs and the variable data set use separate
	 * back-pointer fields, so one data set may fill more than one of these roles for the same
	 * model.
	 */
	protected transient MIRObjectCollection<MIRConnectionDataSet> inputConnectionDataSets = null;
	protected MIRObjectCollection<MIRConnectionDataSet> getInputConnectionDataSetCollection() {
		inputConnectionDataSets = MIRObjectCollections.get(inputConnectionDataSets, MIRSdkCollection.Type.PHYSICAL_NAME);
		return inputConnectionDataSets;
	}
	public SortedSet<MIRConnectionDataSet> getInputConnectionDataSets() {
		return MIRObjectCollections.sortedSet(inputConnectionDataSets);
	}
	/**
	 * Same checks as addClassifierMap plus a name-collision test. A clash throws NAME_COLLISION,
	 * with this model's path and the data set's path in the message.
	 */
	public final void addInputConnectionDataSet(MIRConnectionDataSet _value) {
		if (_value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskModel", "InputConnectionDataSet"));
		}
		if (_value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskModel", "InputConnectionDataSet"));
		}
		if (_value.hasInputOfTransformationTaskModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "InputOfTransformationTaskModel"));
		}
		if (inputConnectionDataSets != null) {
			if (inputConnectionDataSets.contains(_value)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskModel", "InputConnectionDataSet"));
			}
			// Reached only when the collection exists, so the first data set added never clashes.
			if (!_allowName(inputConnectionDataSets, _value)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("TransformationTaskModel", this.getPath(), "InputConnectionDataSet", "PhysicalName", _value.getPath() ));
			}
		}
		getInputConnectionDataSetCollection().add(_value);
		_value.hasInputOfTransformationTaskModel = this;
	}
	/**
	 * Uses '/' as the separator passed on to the unique-name routine.
	 */
	public final boolean addInputConnectionDataSetUniqueName(MIRConnectionDataSet _value) {
		return addInputConnectionDataSetUniqueName(_value, '/');
	}
	/**
	 * Like addInputConnectionDataSet, but a name clash makes the data set rename itself instead of
	 * throwing. Returns true only when a rename happened, so callers can tell the stored name may
	 * differ from the one they set.
	 */
	public final boolean addInputConnectionDataSetUniqueName(MIRConnectionDataSet _value, char _separator) {
		if (_value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskModel", "InputConnectionDataSet"));
		}
		if (_value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskModel", "InputConnectionDataSet"));
		}
		if (_value.hasInputOfTransformationTaskModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "InputOfTransformationTaskModel"));
		}
		boolean _return = false;
		if (inputConnectionDataSets != null) {
			if (inputConnectionDataSets.contains(_value)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskModel", "InputConnectionDataSet"));
			}
			if (!_allowName(inputConnectionDataSets, _value)) {
				// The new name comes from _setUniqueName, computed against the current input
				// collection and the separator, and is applied by _rename before the add.
				_value._rename(_value._setUniqueName(inputConnectionDataSets, _separator));
				_return = true;
			}
		}
		getInputConnectionDataSetCollection().add(_value);
		_value.hasInputOfTransformationTaskModel = this;
		return _return;
	}
	public final int getInputConnectionDataSetCount() {
		return ((inputConnectionDataSets != null) ? inputConnectionDataSets.size() : 0);
	}
	public final boolean containsInputConnectionDataSet(MIRConnectionDataSet _value ) {
		return ((_value != null) && (inputConnectionDataSets != null) ? inputConnectionDataSets.contains(_value) : false);
	}
	public final MIRConnectionDataSet getInputConnectionDataSet(String _value ) {
		return ((inputConnectionDataSets != null) ? inputConnectionDataSets.get(_value) : null);
	}
	public final Iterator<MIRConnectionDataSet> getInputConnectionDataSetIterator() {
		return ((inputConnectionDataSets != null) ? inputConnectionDataSets.iterator() : MIRObjectCollections.<MIRConnectionDataSet>emptySet().iterator());
	}
	public final boolean removeInputConnectionDataSet(MIRConnectionDataSet _value ) { 
		if ((_value != null) && (inputConnectionDataSets != null) && (inputConnectionDataSets.remove(_value))) {
			// Clears the input role only; any output or variable link the same data set holds is
			// untouched.
			_value.hasInputOfTransformationTaskModel = null;
			if(inputConnectionDataSets.isEmpty()) {
				inputConnectionDataSets = null;
			}
			return true;
		} else {
			return false;
		}
	}
	public final void removeInputConnectionDataSets() {
		if (inputConnectionDataSets != null) {
			// Clears each back-pointer, then drops the collection in one step, as in
			// removeClassifierMaps.
			for (MIRConnectionDataSet _value :inputConnectionDataSets) {
				_value.hasInputOfTransformationTaskModel = null;
			}
			inputConnectionDataSets = null;
		}
	}
	/**
	 * Output data sets: a separate PHYSICAL_NAME collection, so a name used among inputs does not
	 * clash with an output of the same name.
	 */
	protected transient MIRObjectCollection<MIRConnectionDataSet> outputConnectionDataSets = null;
	protected MIRObjectCollection<MIRConnectionDataSet> getOutputConnectionDataSetCollection() {
		outputConnectionDataSets = MIRObjectCollections.get(outputConnectionDataSets, MIRSdkCollection.Type.PHYSICAL_NAME);
		return outputConnectionDataSets;
	}
	public SortedSet<MIRConnectionDataSet> getOutputConnectionDataSets() {
		return MIRObjectCollections.sortedSet(outputConnectionDataSets);
	}
	/**
	 * Mirrors addInputConnectionDataSet but tests and sets hasOutputOfTransformationTaskModel.
	 */
	public final void addOutputConnectionDataSet(MIRConnectionDataSet _value) {
		if (_value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskModel", "OutputConnectionDataSet"));
		}
		if (_value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskModel", "OutputConnectionDataSet"));
		}
		if (_value.hasOutputOfTransformationTaskModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "OutputOfTransformationTaskModel"));
		}
		if (outputConnectionDataSets != null) {
			if (outputConnectionDataSets.contains(_value)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskModel", "OutputConnectionDataSet"));
			}
			if (!_allowName(outputConnectionDataSets, _value)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("TransformationTaskModel", this.getPath(), "OutputConnectionDataSet", "PhysicalName", _value.getPath() ));
			}
		}
		getOutputConnectionDataSetCollection().add(_value);
		_value.hasOutputOfTransformationTaskModel = this;
	}
	public final boolean addOutputConnectionDataSetUniqueName(MIRConnectionDataSet _value) {
		return addOutputConnectionDataSetUniqueName(_value, '/');
	}
	/**
	 * Renames on clash against the output collection only; returns true when a rename happened.
	 */
	public final boolean addOutputConnectionDataSetUniqueName(MIRConnectionDataSet _value, char _separator) {
		if (_value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskModel", "OutputConnectionDataSet"));
		}
		if (_value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskModel", "OutputConnectionDataSet"));
		}
		if (_value.hasOutputOfTransformationTaskModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "OutputOfTransformationTaskModel"));
		}
		boolean _return = false;
		if (outputConnectionDataSets != null) {
			if (outputConnectionDataSets.contains(_value)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskModel", "OutputConnectionDataSet"));
			}
			if (!_allowName(outputConnectionDataSets, _value)) {
				_value._rename(_value._setUniqueName(outputConnectionDataSets, _separator));
				_return = true;
			}
		}
		getOutputConnectionDataSetCollection().add(_value);
		_value.hasOutputOfTransformationTaskModel = this;
		return _return;
	}
	public final int getOutputConnectionDataSetCount() {
		return ((outputConnectionDataSets != null) ? outputConnectionDataSets.size() : 0);
	}
	public final boolean containsOutputConnectionDataSet(MIRConnectionDataSet _value ) {
		return ((_value != null) && (outputConnectionDataSets != null) ? outputConnectionDataSets.contains(_value) : false);
	}
	public final MIRConnectionDataSet getOutputConnectionDataSet(String _value ) {
		return ((outputConnectionDataSets != null) ? outputConnectionDataSets.get(_value) : null);
	}
	public final Iterator<MIRConnectionDataSet> getOutputConnectionDataSetIterator() {
		return ((outputConnectionDataSets != null) ? outputConnectionDataSets.iterator() : MIRObjectCollections.<MIRConnectionDataSet>emptySet().iterator());
	}
	public final boolean removeOutputConnectionDataSet(MIRConnectionDataSet _value ) { 
		// Clears only the output back-pointer and drops the collection once it is empty.
		if ((_value != null) && (outputConnectionDataSets != null) && (outputConnectionDataSets.remove(_value))) {
			_value.hasOutputOfTransformationTaskModel = null;
			if(outputConnectionDataSets.isEmpty()) {
				outputConnectionDataSets = null;
			}
			return true;
		} else {
			return false;
		}
	}
	public final void removeOutputConnectionDataSets() {
		if (outputConnectionDataSets != null) {
			for (MIRConnectionDataSet _value :outputConnectionDataSets) {
				_value.hasOutputOfTransformationTaskModel = null;
			}
			outputConnectionDataSets = null;
		}
	}
	/**
	 * Transformations are kept in a NAME collection, so collisions are judged on Name rather than
	 * PhysicalName.
	 */
	protected transient MIRObjectCollection<MIRTransformation> transformations = null;
	protected MIRObjectCollection<MIRTransformation> getTransformationCollection() {
		transformations = MIRObjectCollections.get(transformations, MIRSdkCollection.Type.NAME);
		return transformations;
	}
	public SortedSet<MIRTransformation> getTransformations() {
		return MIRObjectCollections.sortedSet(transformations);
	}
	/**
	 * Same check order as the data set adds; a clash is reported against the Name property.
	 */
	public final void addTransformation(MIRTransformation _value) {
		if (_value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskModel", "Transformation"));
		}
		if (_value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskModel", "Transformation"));
		}
		if (_value.hasTransformationTaskModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Transformation", "TransformationTaskModel"));
		}
		if (transformations != null) {
			if (transformations.contains(_value)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskModel", "Transformation"));
			}
			if (!_allowName(transformations, _value)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("TransformationTaskModel", this.getPath(), "Transformation", "Name", _value.getPath() ));
			}
		}
		getTransformationCollection().add(_value);
		_value.hasTransformationTaskModel = this;
	}
	public final boolean addTransformationUniqueName(MIRTransformation _value) {
		return addTransformationUniqueName(_value, '/');
	}
	/**
	 * Renames a clashing transformation instead of throwing; the boolean tells whether the name
	 * was changed.
	 */
	public final boolean addTransformationUniqueName(MIRTransformation _value, char _separator) {
		if (_value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskModel", "Transformation"));
		}
		if (_value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskModel", "Transformation"));
		}
		if (_value.hasTransformationTaskModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Transformation", "TransformationTaskModel"));
		}
		boolean _return = false;
		if (transformations != null) {
			if (transformations.contains(_value)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskModel", "Transformation"));
			}
			if (!_allowName(transformations, _value)) {
				_value._rename(_value._setUniqueName(transformations, _separator));
				_return = true;
			}
		}
		getTransformationCollection().add(_value);
		_value.hasTransformationTaskModel = this;
		return _return;
	}
	public final int getTransformationCount() {
		return ((transformations != null) ? transformations.size() : 0);
	}
	public final boolean containsTransformation(MIRTransformation _value ) {
		return ((_value != null) && (transformations != null) ? transformations.contains(_value) : false);
	}
	public final MIRTransformation getTransformation(String _value ) {
		return ((transformations != null) ? transformations.get(_value) : null);
	}
	public final Iterator<MIRTransformation> getTransformationIterator() {
		return ((transformations != null) ? transformations.iterator() : MIRObjectCollections.<MIRTransformation>emptySet().iterator());
	}
	public final boolean removeTransformation(MIRTransformation _value ) { 
		if ((_value != null) && (transformations != null) && (transformations.remove(_value))) {
			_value.hasTransformationTaskModel = null;
			if(transformations.isEmpty()) {
				transformations = null;
			}
			return true;
		} else {
			return false;
		}
	}
	public final void removeTransformations() {
		if (transformations != null) {
			// Each transformation's back-pointer is cleared before the collection is discarded.
			for (MIRTransformation _value :transformations) {
				_value.hasTransformationTaskModel = null;
			}
			transformations = null;
		}
	}
	/**
	 * Single variable data set; guarded by hasVariableOfTransformationTaskModel, which is separate
	 * from the input and output back-pointers.
	 */
	protected transient MIRConnectionDataSet hasVariableConnectionDataSet = null;
	public final void addVariableConnectionDataSet(MIRConnectionDataSet _value) {
		if (_value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationTaskModel", "VariableConnectionDataSet"));
		}
		if (_value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationTaskModel", "VariableConnectionDataSet"));
		}
		// As with the content reference, an occupied slot always throws, so replacing the variable
		// data set takes removeVariableConnectionDataSet first.
		if (hasVariableConnectionDataSet != null) {
			if (hasVariableConnectionDataSet._equals(_value)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationTaskModel", "VariableConnectionDataSet"));
			}
			else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationTaskModel", "VariableConnectionDataSet)"));
			}
		}
		if(_value.hasVariableOfTransformationTaskModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "VariableOfTransformationTaskModel"));
		}
		hasVariableConnectionDataSet = _value;
		_value.hasVariableOfTransformationTaskModel = this;
	}
	public final MIRConnectionDataSet getVariableConnectionDataSet() {
		return hasVariableConnectionDataSet;
	}
	/**
	 * Returns false when no variable data set is set; otherwise unlinks both sides.
	 */
	public final boolean removeVariableConnectionDataSet() {
		if (hasVariableConnectionDataSet != null) {
			hasVariableConnectionDataSet.hasVariableOfTransformationTaskModel = null;
			hasVariableConnectionDataSet = null;
			return true;
		}
		return false;
	}
	/**
	 * The initializer calls the builder during class initialization. The null check in the builder
	 * makes later calls return that same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	/**
	 * Builds the meta-class under the MIRMappingModel meta-class and registers one MIRMetaLink per
	 * relationship handled above. The boolean is true for the two single-valued links
	 * (ContentReference and VariableConnectionDataSet) and false for the four collections.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRMappingModel.staticGetMetaClass(), (short) 0x0102, "TransformationTaskModel", false);
			new MIRMetaLink(metaClass, (short) 0x021d, "ClassifierMap", false, (byte) 3, (short) 0x004c, (short) 0x021e);
			new MIRMetaLink(metaClass, (short) 0x0321, "ContentReference", true, (byte) 3, (short) 0x010e, (short) 0x0322);
			new MIRMetaLink(metaClass, (short) 0x02f5, "InputConnectionDataSet", false, (byte) 3, (short) 0x00fe, (short) 0x02f6);
			new MIRMetaLink(metaClass, (short) 0x02f7, "OutputConnectionDataSet", false, (byte) 3, (short) 0x00fe, (short) 0x02f8);
			new MIRMetaLink(metaClass, (short) 0x0117, "Transformation", false, (byte) 3, (short) 0x004f, (short) 0x0145 );
			new MIRMetaLink(metaClass, (short) 0x02f9, "VariableConnectionDataSet", true, (byte) 3, (short) 0x00fe, (short) 0x02fa);
		}
		return metaClass;
	}
	/**
	 * Every instance reports the one shared static meta-class.
	 */
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
