/*
 * Extends a transformation with a String Body and two owned, name-keyed collections of
 * TransformationDataSets, one for inputs and one for outputs. Each collection has its own back
 * pointer on the data set, hasInputOfCustomTransformation or hasOutputOfCustomTransformation, so
 * the two links never check each other. Adds either reject a clashing name or, in the UniqueName
 * variants, rename the data set first. Removes clear the back pointer and reset an emptied
 * collection to null. setFrom and isSimilar extend the superclass versions with Body.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * CustomTransformation (element type 221).
 * Owns: InputTransformationDataSet, OutputTransformationDataSet.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRCustomTransformation extends MIRTransformation {

	public MIRCustomTransformation() {
		super();
	}

	public MIRCustomTransformation(MIRCustomTransformation v) {
		super();
		setFrom(v);
	}

	/**
	 * Runs the copy constructor, whose setFrom call copies Body along with the superclass
	 * attributes.
	 */
	public Object clone() {
		return new MIRCustomTransformation(this);
	}

	public short getElementType() {
		return 221;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of CustomTransformation (type 221);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Superclass attributes are copied for any source; the cast below is reached only when
		// isInstanceOf reports type 221, and otherwise the Body step is skipped.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 221)) {
			setBody(((MIRCustomTransformation) theObject).getBody());
		}
	}

	/**
	 * A null rhs gives false. aBody starts as "" and setBody turns null into "", so the equals
	 * call always has a non-null receiver. Body must match exactly, case included, and the
	 * superclass similarity must also hold.
	 */
	public final boolean isSimilar(MIRCustomTransformation rhs) {
		if (rhs == null) return false;
		return
			this.aBody.equals(rhs.aBody) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute Body (String).
	 */
	protected transient String aBody = "";

	/** null is stored as "", so getBody never returns null. */
	public final void setBody(String newValue) {
		if (newValue == null) {
			aBody = "";
		} else {
			aBody = newValue;
		}
	}

	public final String getBody() {
		return aBody;
	}

	/**
	 * Link inputTransformationDataSets (TransformationDataSet, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTransformationDataSet> inputTransformationDataSets = null;

	/**
	 * Created on demand with NAME keying, which _allowName and getInputTransformationDataSet
	 * depend on.
	 */
	protected MIRObjectCollection<MIRTransformationDataSet> getInputTransformationDataSetCollection() {
		inputTransformationDataSets = MIRObjectCollections.get(inputTransformationDataSets, MIRSdkCollection.Type.NAME);
		return inputTransformationDataSets;
	}

	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
		return MIRObjectCollections.sortedSet(inputTransformationDataSets);
	}

	/**
	 * Only hasInputOfCustomTransformation is checked, so a data set's output link plays no part
	 * here. A data set already in this collection fails with ALREADY_LINKED before the contains
	 * check.
	 */
	public final void addInputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("CustomTransformation", "InputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("CustomTransformation", "InputTransformationDataSet"));
		if (newObject.hasInputOfCustomTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfCustomTransformation"));
		if (inputTransformationDataSets != null) {
			if (inputTransformationDataSets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("CustomTransformation", "InputTransformationDataSet"));
			if (!_allowName(inputTransformationDataSets, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("CustomTransformation", getPath(), "InputTransformationDataSet", "Name", newObject.getPath()));
		}
		// Collection first, then back pointer; removeInputTransformationDataSet expects both to be
		// set.
		getInputTransformationDataSetCollection().add(newObject);
		newObject.hasInputOfCustomTransformation = this;
	}

	/**
	 * Uses '/' as the separator handed on to _setUniqueName.
	 */
	public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet newObject) {
		return addInputTransformationDataSetUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addInputTransformationDataSet, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("CustomTransformation", "InputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("CustomTransformation", "InputTransformationDataSet"));
		if (newObject.hasInputOfCustomTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfCustomTransformation"));
		boolean changed = false;
		if (inputTransformationDataSets != null) {
			if (inputTransformationDataSets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("CustomTransformation", "InputTransformationDataSet"));
			// The rename happens while the data set's input back pointer is still null, so its own
			// _rename cannot reach this collection; it then enters under its final name and the
			// method returns true.
			if (!_allowName(inputTransformationDataSets, newObject)) {
				newObject._rename(newObject._setUniqueName(inputTransformationDataSets, separator));
				changed = true;
			}
		}
		getInputTransformationDataSetCollection().add(newObject);
		newObject.hasInputOfCustomTransformation = this;
		return changed;
	}

	public final int getInputTransformationDataSetCount() {
		return (inputTransformationDataSets != null ? inputTransformationDataSets.size() : 0);
	}

	public final boolean containsInputTransformationDataSet(MIRTransformationDataSet theObject) {
		return theObject != null && inputTransformationDataSets != null && inputTransformationDataSets.contains(theObject);
	}

	/**
	 * Works by name because the collection is NAME keyed; returns null when nothing matches or no
	 * inputs are linked.
	 */
	public final MIRTransformationDataSet getInputTransformationDataSet(String name) {
		return (inputTransformationDataSets != null ? inputTransformationDataSets.get(name) : null);
	}

	public final Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
		if (inputTransformationDataSets != null) {
			return inputTransformationDataSets.iterator();
		} else {
			return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
		}
	}

	/**
	 * Returns false for null, for no inputs or for a data set owned elsewhere; otherwise both
	 * sides are cleared and an emptied collection becomes null.
	 */
	public final boolean removeInputTransformationDataSet(MIRTransformationDataSet theObject) {
		if (theObject != null && inputTransformationDataSets != null && inputTransformationDataSets.remove(theObject)) {
			theObject.hasInputOfCustomTransformation = null;
			if (inputTransformationDataSets.isEmpty()) inputTransformationDataSets = null;
			return true;
		}
		return false;
	}

	/**
	 * Clears every input back pointer while walking the collection, then drops the collection at
	 * once, so the loop never removes from what it iterates.
	 */
	public final void removeInputTransformationDataSets() {
		if (inputTransformationDataSets != null) {
			for (MIRTransformationDataSet o : inputTransformationDataSets) {
				o.hasInputOfCustomTransformation = null;
			}
			inputTransformationDataSets = null;
		}
	}

	/**
	 * Link outputTransformationDataSets (TransformationDataSet, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRTransformationDataSet> outputTransformationDataSets = null;

	/**
	 * Created on demand with NAME keying; names are unique within outputs only.
	 */
	protected MIRObjectCollection<MIRTransformationDataSet> getOutputTransformationDataSetCollection() {
		outputTransformationDataSets = MIRObjectCollections.get(outputTransformationDataSets, MIRSdkCollection.Type.NAME);
		return outputTransformationDataSets;
	}

	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
		return MIRObjectCollections.sortedSet(outputTransformationDataSets);
	}

	/**
	 * Names are checked against outputs only, so an output may carry the same name as an input of
	 * this transformation.
	 */
	public final void addOutputTransformationDataSet(MIRTransformationDataSet newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("CustomTransformation", "OutputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("CustomTransformation", "OutputTransformationDataSet"));
		if (newObject.hasOutputOfCustomTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfCustomTransformation"));
		if (outputTransformationDataSets != null) {
			if (outputTransformationDataSets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("CustomTransformation", "OutputTransformationDataSet"));
			if (!_allowName(outputTransformationDataSets, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("CustomTransformation", getPath(), "OutputTransformationDataSet", "Name", newObject.getPath()));
		}
		// Collection first, then back pointer, matching what removeOutputTransformationDataSet
		// expects.
		getOutputTransformationDataSetCollection().add(newObject);
		newObject.hasOutputOfCustomTransformation = this;
	}

	public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet newObject) {
		return addOutputTransformationDataSetUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addOutputTransformationDataSet, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("CustomTransformation", "OutputTransformationDataSet"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("CustomTransformation", "OutputTransformationDataSet"));
		if (newObject.hasOutputOfCustomTransformation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfCustomTransformation"));
		boolean changed = false;
		if (outputTransformationDataSets != null) {
			if (outputTransformationDataSets.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("CustomTransformation", "OutputTransformationDataSet"));
			// For example, an output whose name clashes with another output takes the name from
			// _setUniqueName(outputTransformationDataSets, separator) and the method returns true;
			// inputs are not consulted.
			if (!_allowName(outputTransformationDataSets, newObject)) {
				newObject._rename(newObject._setUniqueName(outputTransformationDataSets, separator));
				changed = true;
			}
		}
		getOutputTransformationDataSetCollection().add(newObject);
		newObject.hasOutputOfCustomTransformation = this;
		return changed;
	}

	public final int getOutputTransformationDataSetCount() {
		return (outputTransformationDataSets != null ? outputTransformationDataSets.size() : 0);
	}

	public final boolean containsOutputTransformationDataSet(MIRTransformationDataSet theObject) {
		return theObject != null && outputTransformationDataSets != null && outputTransformationDataSets.contains(theObject);
	}

	/**
	 * Searches outputs only, so the same name can return a different object from
	 * getInputTransformationDataSet.
	 */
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

	/**
	 * Returns false for null, for no outputs or for a data set owned elsewhere; otherwise both
	 * sides are cleared and an emptied collection becomes null.
	 */
	public final boolean removeOutputTransformationDataSet(MIRTransformationDataSet theObject) {
		if (theObject != null && outputTransformationDataSets != null && outputTransformationDataSets.remove(theObject)) {
			theObject.hasOutputOfCustomTransformation = null;
			if (outputTransformationDataSets.isEmpty()) outputTransformationDataSets = null;
			return true;
		}
		return false;
	}

	/**
	 * Clears every output back pointer, then drops the collection, leaving any input links of
	 * those data sets untouched.
	 */
	public final void removeOutputTransformationDataSets() {
		if (outputTransformationDataSets != null) {
			for (MIRTransformationDataSet o : outputTransformationDataSets) {
				o.hasOutputOfCustomTransformation = null;
			}
			outputTransformationDataSets = null;
		}
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the CustomTransformation class on
	 * first use, and returns the static copy. The id 221 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), (short) 221, "CustomTransformation", false);
			// The final argument matches the "" that aBody starts with and that setBody stores for
			// null.
			new MIRMetaAttribute(metaClass, (short) 343, "Body", "java.lang.String", null, "");
			// The input and output links are registered separately, matching the two independent
			// collections and back pointers above.
			new MIRMetaLink(metaClass, (short) 647, "InputTransformationDataSet", false, (byte) 3, (short) 256, (short) 648);
			new MIRMetaLink(metaClass, (short) 669, "OutputTransformationDataSet", false, (byte) 3, (short) 256, (short) 670);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
