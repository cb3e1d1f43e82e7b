/*
 * Models a call step that owns a set of ParameterDefinitions, keyed by name, and gives each
 * definition a back pointer hasEmbeddedCallStep to this step. The add methods check for null,
 * self, an existing owner, duplicates and name clashes before they touch either side. They then
 * insert into the collection and set the back pointer, so a thrown exception leaves both objects
 * unchanged. The remove methods clear the back pointer and drop the collection once it is empty,
 * which keeps the rule that an empty link is null. A static meta class describes the type and its
 * one link.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * EmbeddedCallStep (element type 313).
 * Owns: ParameterDefinition.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIREmbeddedCallStep extends MIRActivityStep {

	public MIREmbeddedCallStep() {
		super();
	}

	public MIREmbeddedCallStep(MIREmbeddedCallStep v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		// The copy is made through the copy constructor, so clone and new MIREmbeddedCallStep(v)
		// give the same result.
		return new MIREmbeddedCallStep(this);
	}

	public short getElementType() {
		return 313;
	}

	/**
	 * Link parameterDefinitions (ParameterDefinition, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRParameterDefinition> parameterDefinitions = null;

	protected MIRObjectCollection<MIRParameterDefinition> getParameterDefinitionCollection() {
		// Stores whatever MIRObjectCollections.get returns back into the field, so a collection
		// obtained here stays in place for later calls. Only the add paths call this, so they are
		// where the null-while-empty field gets filled.
		parameterDefinitions = MIRObjectCollections.get(parameterDefinitions, MIRSdkCollection.Type.NAME);
		return parameterDefinitions;
	}

	public SortedSet<MIRParameterDefinition> getParameterDefinitions() {
		return MIRObjectCollections.sortedSet(parameterDefinitions);
	}

	public final void addParameterDefinition(MIRParameterDefinition newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedCallStep", "ParameterDefinition"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedCallStep", "ParameterDefinition"));
		// A definition belongs to at most one step. It must be removed from its current step
		// first; otherwise this throws before anything changes.
		if (newObject.hasEmbeddedCallStep != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition", "EmbeddedCallStep"));
		// With no collection there is nothing to clash with, so the duplicate and name checks are
		// skipped for the first definition.
		if (parameterDefinitions != null) {
			if (parameterDefinitions.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedCallStep", "ParameterDefinition"));
			if (!_allowName(parameterDefinitions, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("EmbeddedCallStep", getPath(), "ParameterDefinition", "Name", newObject.getPath()));
		}
		// The collection is filled before the back pointer is set, and both happen only after
		// every check has passed.
		getParameterDefinitionCollection().add(newObject);
		newObject.hasEmbeddedCallStep = this;
	}

	public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition newObject) {
		// '/' is the default separator handed to _setUniqueName.
		return addParameterDefinitionUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addParameterDefinition, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedCallStep", "ParameterDefinition"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedCallStep", "ParameterDefinition"));
		if (newObject.hasEmbeddedCallStep != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition", "EmbeddedCallStep"));
		boolean changed = false;
		if (parameterDefinitions != null) {
			if (parameterDefinitions.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedCallStep", "ParameterDefinition"));
			if (!_allowName(parameterDefinitions, newObject)) {
				// The rename is applied before the add, so the collection keys the object under
				// its new name. For example, adding a second definition named P renames it and
				// returns true, while a first definition P is added unchanged and returns false.
				newObject._rename(newObject._setUniqueName(parameterDefinitions, separator));
				changed = true;
			}
		}
		getParameterDefinitionCollection().add(newObject);
		newObject.hasEmbeddedCallStep = this;
		return changed;
	}

	public final int getParameterDefinitionCount() {
		return (parameterDefinitions != null ? parameterDefinitions.size() : 0);
	}

	public final boolean containsParameterDefinition(MIRParameterDefinition theObject) {
		// A null argument or a step with no definitions gives false without touching the
		// collection.
		return theObject != null && parameterDefinitions != null && parameterDefinitions.contains(theObject);
	}

	public final MIRParameterDefinition getParameterDefinition(String name) {
		return (parameterDefinitions != null ? parameterDefinitions.get(name) : null);
	}

	public final Iterator<MIRParameterDefinition> getParameterDefinitionIterator() {
		if (parameterDefinitions != null) {
			return parameterDefinitions.iterator();
		} else {
			// Returns an empty iterator rather than null, so callers can loop without a null
			// check.
			return MIRObjectCollections.<MIRParameterDefinition>emptySet().iterator();
		}
	}

	public final boolean removeParameterDefinition(MIRParameterDefinition theObject) {
		if (theObject != null && parameterDefinitions != null && parameterDefinitions.remove(theObject)) {
			theObject.hasEmbeddedCallStep = null;
			// Dropping the empty collection restores the null-while-empty rule, so the count and
			// the iterator see the same state as on a new step.
			if (parameterDefinitions.isEmpty()) parameterDefinitions = null;
			return true;
		}
		return false;
	}

	public final void removeParameterDefinitions() {
		if (parameterDefinitions != null) {
			// Back pointers are cleared in a plain loop and the whole collection is dropped at
			// once, so nothing is removed from the collection while it is being iterated.
			for (MIRParameterDefinition o : parameterDefinitions) {
				o.hasEmbeddedCallStep = null;
			}
			parameterDefinitions = null;
		}
	}

	/**
	 * Initialized at class load by calling staticGetMetaClass, so the null check there normally
	 * finds the meta class already built.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the EmbeddedCallStep class on
	 * first use, and returns the static copy. The id 313 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRActivityStep.staticGetMetaClass(), (short) 313, "EmbeddedCallStep", false);
			new MIRMetaLink(metaClass, (short) 923, "ParameterDefinition", false, (byte) 3, (short) 304, (short) 924);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
