/*
 * Lets a ContainerStep own any number of ActivitySteps, held in a name-keyed collection and
 * mirrored by each step's hasContainerStep. There are two ways to add. addActivityStep rejects a
 * name already used in the collection, while addActivityStepUniqueName renames the step first and
 * reports that it did. Removal clears the back pointer, and the collection returns to null
 * whenever it empties, so counts, lookups and iterators all treat null as empty.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * ContainerStep (element type 315).
 * Owns: ActivityStep.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRContainerStep extends MIRActivityStep {

	public MIRContainerStep() {
		super();
	}

	public MIRContainerStep(MIRContainerStep v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRContainerStep(this);
	}

	public short getElementType() {
		return 315;
	}

	/**
	 * Link activitySteps (ActivityStep, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRActivityStep> activitySteps = null;

	/**
	 * Created on demand with NAME keying, which is what makes _allowName and getActivityStep
	 * meaningful for this link.
	 */
	protected MIRObjectCollection<MIRActivityStep> getActivityStepCollection() {
		activitySteps = MIRObjectCollections.get(activitySteps, MIRSdkCollection.Type.NAME);
		return activitySteps;
	}

	public SortedSet<MIRActivityStep> getActivitySteps() {
		return MIRObjectCollections.sortedSet(activitySteps);
	}

	/**
	 * A name clash is only possible once the collection exists. A step already in this collection
	 * has hasContainerStep == this, so it fails with ALREADY_LINKED before the contains check is
	 * reached.
	 */
	public final void addActivityStep(MIRActivityStep newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ContainerStep", "ActivityStep"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ContainerStep", "ActivityStep"));
		if (newObject.hasContainerStep != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ActivityStep", "ContainerStep"));
		if (activitySteps != null) {
			if (activitySteps.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ContainerStep", "ActivityStep"));
			if (!_allowName(activitySteps, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("ContainerStep", getPath(), "ActivityStep", "Name", newObject.getPath()));
		}
		getActivityStepCollection().add(newObject);
		newObject.hasContainerStep = this;
	}

	/**
	 * Uses '/' as the separator handed on to _setUniqueName.
	 */
	public final boolean addActivityStepUniqueName(MIRActivityStep newObject) {
		return addActivityStepUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addActivityStep, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addActivityStepUniqueName(MIRActivityStep newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ContainerStep", "ActivityStep"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ContainerStep", "ActivityStep"));
		if (newObject.hasContainerStep != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ActivityStep", "ContainerStep"));
		boolean changed = false;
		if (activitySteps != null) {
			if (activitySteps.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ContainerStep", "ActivityStep"));
			// The step is renamed while its hasContainerStep is still null, so its own _rename
			// cannot reach this collection; it then enters the collection under its final name and
			// the method returns true.
			if (!_allowName(activitySteps, newObject)) {
				newObject._rename(newObject._setUniqueName(activitySteps, separator));
				changed = true;
			}
		}
		getActivityStepCollection().add(newObject);
		newObject.hasContainerStep = this;
		return changed;
	}

	public final int getActivityStepCount() {
		return (activitySteps != null ? activitySteps.size() : 0);
	}

	public final boolean containsActivityStep(MIRActivityStep theObject) {
		return theObject != null && activitySteps != null && activitySteps.contains(theObject);
	}

	/**
	 * Works by name because the collection is NAME keyed; returns null when no step has that name
	 * or no step is linked.
	 */
	public final MIRActivityStep getActivityStep(String name) {
		return (activitySteps != null ? activitySteps.get(name) : null);
	}

	public final Iterator<MIRActivityStep> getActivityStepIterator() {
		if (activitySteps != null) {
			return activitySteps.iterator();
		} else {
			return MIRObjectCollections.<MIRActivityStep>emptySet().iterator();
		}
	}

	/**
	 * Returns false for null, for an empty container or for a step owned elsewhere; otherwise both
	 * sides are cleared and an emptied collection goes back to null.
	 */
	public final boolean removeActivityStep(MIRActivityStep theObject) {
		if (theObject != null && activitySteps != null && activitySteps.remove(theObject)) {
			theObject.hasContainerStep = null;
			if (activitySteps.isEmpty()) activitySteps = null;
			return true;
		}
		return false;
	}

	/**
	 * Clears each back pointer while walking the collection, then drops the whole collection at
	 * once, so the loop never removes from the collection it iterates.
	 */
	public final void removeActivitySteps() {
		if (activitySteps != null) {
			for (MIRActivityStep o : activitySteps) {
				o.hasContainerStep = null;
			}
			activitySteps = null;
		}
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ContainerStep class on
	 * first use, and returns the static copy. The id 315 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRActivityStep.staticGetMetaClass(), (short) 315, "ContainerStep", false);
			// Extends ActivityStep's meta class, so the owned link sits alongside the attributes
			// and links ActivityStep already registers.
			new MIRMetaLink(metaClass, (short) 935, "ActivityStep", false, (byte) 3, (short) 297, (short) 934);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
