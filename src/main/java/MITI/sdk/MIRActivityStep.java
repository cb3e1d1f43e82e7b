/*
 * Defines the behaviour shared by all activity steps. This covers a disabled flag, two optional
 * parent links (an activity model and a container step), and two collections of step references
 * that name this step as predecessor or as successor. The add methods here link both sides: they
 * set the step's own parent field and insert the step into the parent's activitySteps collection,
 * mirroring what MIRActivityModel.addActivityStep does from the model side. The remove methods
 * undo both sides and set a parent's collection to null once it becomes empty. Name validation and
 * renames are forwarded to whichever parents are set, so their name-based collections stay in
 * agreement with the step's name.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * The abstract class representing an activity step.
 */
public abstract class MIRActivityStep extends MIRElement {

  /**
   * The default constructor: creates an object instance representing an activity
   * step
   */
  public MIRActivityStep() {
    super();
  }

  @Override
  public short getElementType() {
    // The class is abstract, yet it still reports 297. That is the code setFrom tests with
    // isInstanceOf and the code registered in the meta class below.
    return 297;
  }

  @Override
  public void setFrom(MIR_Object object) {
    // Only attributes are copied. Parent links and step-reference collections are never taken over
    // from the source object.
    super.setFrom(object);
    // The disabled flag is copied only when the source is itself an activity step. Any other
    // source gets just the inherited copying, and this step's flag keeps its current value.
    if (object.isInstanceOf((short) 297)) {
      setDisabled(((MIRActivityStep) object).getDisabled());
    }
  }

  /**
   * Tests if this element is similar to the specified object. Returns true if this
   * element is similar to the specified element, false otherwise.
   * 
   * @param activityStep the object to compare this element against
   * @return true if this element is similar to the activity step argument, false
   *         otherwise
   */
  public final boolean isSimilar(MIRActivityStep activityStep) {
    if (activityStep == null) {
      return false;
    }
    // The cheap flag comparison comes first. Because of &&, the inherited comparison is skipped
    // when the flags differ.
    return this.aDisabled == activityStep.aDisabled && super.isSimilar(activityStep);
  }

  /**
   * Get the parent of the ActivityStep instance: the activity model or the
   * container step if set, otherwise the parent given by the superclass.
   * 
   * @return the parent
   */
  public MIRObject getParent() {
    // When both links are set, the activity model wins over the container step. The inherited
    // parent is used only when neither is set.
    if (hasActivityModel != null) {
      return hasActivityModel;
    } else if (hasContainerStep != null) {
      return hasContainerStep;
    } else {
      return super.getParent();
    }
  }

  /**
   * Get the number of parents of the ActivityStep instance.
   * 
   * @return the number of parents
   */
  public int getParentCount() {
    // Each own link adds one to the inherited count. For example, a step with both a model and a
    // container step, whose superclass reports 0, returns 1 + 1 + 0 = 2.
    return ((this.hasActivityModel != null) ? 1 : 0) + ((this.hasContainerStep != null) ? 1 : 0)
        + super.getParentCount();
  }

  /**
   * The disabled flag of the activity step. The default value of the flag is
   * false.
   */
  protected transient boolean aDisabled = false;

  /**
   * Sets the disabled flag for the activity step instance.
   * 
   * @param aDisabled the new value for the disabled flag
   */
  public final void setDisabled(boolean aDisabled) {
    this.aDisabled = aDisabled;
  }

  /**
   * The method returns the status of the disabled flag.
   * 
   * @return the state of the disabled flag
   */
  public final boolean getDisabled() {
    return this.aDisabled;
  }

  /**
   * The model of the activity steps
   * <p>
   * Composition with {@link MIRActivityModel}
   */
  protected transient MIRActivityModel hasActivityModel = null;

  /**
   * Add an activity model to the current activity step. Checks not to add null
   * values, not to add the activity step to itself, not to add twice and not to
   * link again (Composition.Checks).
   * 
   * @param hasActivityModel the activity model to be added to the activity step,
   *                         not null
   * @throws IllegalArgumentException if the attempted operation is prohibited
   */
  public final void addActivityModel(MIRActivityModel hasActivityModel) {
    // Composition.Checks
    if (hasActivityModel == null) {
      // All checks run before any field is written, so a rejected call leaves both objects
      // untouched.
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ActivityStep", "ActivityModel"));
    }
    if (hasActivityModel._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ActivityStep", "ActivityModel"));
    }
    // Any existing model link blocks the call. Relinking the same model reports CANNOT_ADD_TWICE,
    // and a different model reports ALREADY_LINKED. To move a step, call removeActivityModel
    // first.
    if (this.hasActivityModel != null) {
      if (this.hasActivityModel._equals(hasActivityModel)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ActivityStep", "ActivityModel"));
      } else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ActivityStep", "ActivityModel)"));
      }
    }
    // Unique name for activity model steps attached to the same activity model
    if (hasActivityModel.activitySteps != null && !hasActivityModel._allowName(hasActivityModel.activitySteps, this)) {
      // The check is done against the model's current steps using the model's _allowName, the same
      // rule MIRActivityModel.addActivityStep applies. It is skipped when the model has no steps
      // yet.
      throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ActivityModel",
          hasActivityModel.getPath(), "ActivityStep", "Object", getName()));
    }
    // Element can be added to the activity model
    this.hasActivityModel = hasActivityModel;
    // The back-link is set before insertion, the reverse of MIRActivityModel.addActivityStep.
    // Either order ends with both sides linked.
    hasActivityModel.getActivityStepCollection().add(this);
  }

  /**
   * Get the activity model, return null for no activity model.
   * 
   * @return the activity model of this activity step
   */
  public final MIRActivityModel getActivityModel() {
    return hasActivityModel;
  }

  /**
   * Remove the activity step from the activity model.
   * 
   * @return true if the activity step was added to an activity model,
   *         otherwise false
   */
  public final boolean removeActivityModel() {
    if (hasActivityModel != null) {
      // This relies on the invariant that a set hasActivityModel means the model's collection
      // exists and holds this step. Both add paths establish that invariant.
      hasActivityModel.activitySteps.remove(this);
      if (hasActivityModel.activitySteps.isEmpty()) {
        // An emptied collection is returned to null, matching MIRActivityModel.removeActivityStep,
        // so the model's count and iterator take their empty branch.
        hasActivityModel.activitySteps = null;
      }
      hasActivityModel = null;
      // True means a link existed and has now been removed from both sides.
      return true;
    }
    return false;
  }

  /**
   * The container step of the activity steps
   * <p>
   * Composition with {@link MIRContainerStep}
   */
  protected transient MIRContainerStep hasContainerStep = null;

  /**
   * Add a container step to the current activity step. Checks not to add null
   * values, not to add the activity step to itself, not to add twice and not to
   * link again (Composition.Checks).
   * 
   * @param hasContainerStep the container step to be added to the activity step,
   *                         not null
   * @throws IllegalArgumentException if the attempted operation is prohibited
   */
  public final void addContainerStep(MIRContainerStep hasContainerStep) {
    // Composition.Checks
    if (hasContainerStep == null) {
      // This follows the same check order as addActivityModel, applied to the container-step link.
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ActivityStep", "ContainerStep"));
    }
    if (hasContainerStep._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ActivityStep", "ContainerStep"));
    }
    if (this.hasContainerStep != null) {
      if (this.hasContainerStep._equals(hasContainerStep)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ActivityStep", "ContainerStep"));
      } else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ActivityStep", "ContainerStep)"));
      }
    }
    // Unique name for activity steps attached to the same container step
    if (hasContainerStep.activitySteps != null && !hasContainerStep._allowName(hasContainerStep.activitySteps, this)) {
      // The uniqueness rule uses the container step's own activitySteps collection, so steps under
      // one container step need distinct names independently of any activity model.
      throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ContainerStep",
          hasContainerStep.getPath(), "ActivityStep", "Object", getName()));
    }
    // Element can be added to the container step
    this.hasContainerStep = hasContainerStep;
    // This adds to the container step's own collection. The step can be listed there and in an
    // activity model at the same time.
    hasContainerStep.getActivityStepCollection().add(this);
  }

  /**
   * Get the container step, return null for no container step.
   * 
   * @return the container step of this activity step
   */
  public final MIRContainerStep getContainerStep() {
    return hasContainerStep;
  }

  /**
   * Remove the activity step from the container step.
   * 
   * @return true if the activity step was added to a container step,
   *         otherwise false
   */
  public final boolean removeContainerStep() {
    if (hasContainerStep != null) {
      // The container's collection is assumed to exist and hold this step whenever
      // hasContainerStep is set, as addContainerStep ensures.
      hasContainerStep.activitySteps.remove(this);
      if (hasContainerStep.activitySteps.isEmpty()) {
        hasContainerStep.activitySteps = null;
      }
      hasContainerStep = null;
      return true;
    }
    return false;
  }

  /**
   * The step references having this activity step as predecessor
   */
  protected transient MIRObjectCollection<MIRStepReference> predecessorOfStepReferences = null;

  /**
   * Helper method to create predecessor of step references object collection.
   * 
   * @return predecessor of step references collection.
   */
  protected MIRObjectCollection<MIRStepReference> getPredecessorOfStepReferenceCollection() {
    // The OBJECT kind is used here, while the parent step collections use the NAME kind. No
    // name-collision check is made when adding references.
    predecessorOfStepReferences = MIRObjectCollections.get(predecessorOfStepReferences, MIRSdkCollection.Type.OBJECT);
    return predecessorOfStepReferences;
  }

  /**
   * The method returns the predecessor of step references of the current activity
   * step as a sorted set.
   * 
   * @return collection of the predecessor of step references
   */
  public SortedSet<MIRStepReference> getPredecessorOfStepReferences() {
    // The field is read directly, so asking for the set never creates a collection.
    return MIRObjectCollections.sortedSet(predecessorOfStepReferences);
  }

  /**
   * Add a predecessor step reference to the collection of predecessor of step
   * references of the current activity step. It is not allowed to add null
   * values,
   * to add the activity step to itself, to add the step reference instance twice
   * and to link the instance to another instance.
   * 
   * @param reference step reference to be added, not null
   * @throws IllegalArgumentException if the attempted operation is prohibited
   */
  public final void addPredecessorOfStepReference(MIRStepReference reference) {
    // Null, self, already-linked and duplicate references are all rejected before anything is
    // changed.
    if (reference == null) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_NULL.getMessage("ActivityStep", "PredecessorOfStepReference"));
    }

    if (reference._equals(this)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_SELF.getMessage("ActivityStep", "PredecessorOfStepReference"));
    }

    // A reference can have only one predecessor step. It must be unlinked from its current one
    // before it can be added here.
    if (reference.hasPredecessorActivityStep != null) {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StepReference", "PredecessorActivityStep"));
    }

    // The duplicate check runs only when the collection exists. The first reference therefore
    // skips it.
    if (predecessorOfStepReferences != null) {
      if (predecessorOfStepReferences.contains(reference)) {
        throw new IllegalArgumentException(
            MIRSDK.CANNOT_ADD_TWICE.getMessage("ActivityStep", "PredecessorOfStepReference"));
      }
    }

    // Element can be added to current activity step
    getPredecessorOfStepReferenceCollection().add(reference);
    // Setting the back-link after insertion keeps the rule that a reference's
    // hasPredecessorActivityStep points to the step whose collection holds it.
    reference.hasPredecessorActivityStep = this;
  }

  /**
   * Returns the number of predecessor of step references of the current activity
   * step.
   * 
   * @return the number of predecessor of step references, 0 if no such
   *         instances exist
   */
  public final int getPredecessorOfStepReferenceCount() {
    // A null collection means no references, so this returns 0 and creates nothing.
    if (predecessorOfStepReferences != null) {
      return predecessorOfStepReferences.size();
    }
    return 0;
  }

  /**
   * Does the collection of the current activity step contain the passed step
   * reference?
   * 
   * @param reference the step reference to be checked
   * @return true if the collection contains the passed step reference, otherwise
   *         false.
   */
  public final boolean containsPredecessorOfStepReference(MIRStepReference reference) {
    // A null argument or a missing collection both give false, so callers need no null check.
    if (reference != null && predecessorOfStepReferences != null) {
      return predecessorOfStepReferences.contains(reference);
    }
    return false;
  }

  /**
   * Returns the step reference if the collection contains a step reference with
   * the
   * passed name, otherwise null.
   * 
   * @param name the name of the step reference to be returned
   * @return the step reference if the collection contains a step reference with
   *         the
   *         passed name, otherwise null
   */
  public final MIRStepReference getPredecessorOfStepReference(String name) {
    if (predecessorOfStepReferences != null) {
      // Returns null when no collection exists or no reference has that name.
      return predecessorOfStepReferences.get(name);
    }
    return null;
  }

  /**
   * The method returns an iterator for the step references of the
   * collection of the current activity step.
   * 
   * @return iterator for the step references, an empty iterator if no step
   *         references exist
   */
  public final Iterator<MIRStepReference> getPredecessorOfStepReferenceIterator() {
    if (predecessorOfStepReferences != null) {
      return predecessorOfStepReferences.iterator();
    }
    // Returns an empty iterator rather than null, so loops need no guard.
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Remove the passed step reference from the collection of the current activity
   * step.
   * 
   * @param reference the step reference to be removed
   * @return true if the step reference was in the collection, otherwise false
   */
  public final boolean removePredecessorOfStepReference(MIRStepReference reference) {
    if (reference != null && predecessorOfStepReferences != null) {
      // Only a reference that was actually held gets its back-link cleared. A reference belonging
      // to another step is left as it is.
      if (predecessorOfStepReferences.remove(reference)) {
        reference.hasPredecessorActivityStep = null;
        if (predecessorOfStepReferences.isEmpty()) {
          // The empty collection is set to null so that later reads take the null branch and the
          // next add recreates it.
          predecessorOfStepReferences = null;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Delete the collection of the predecessor of step references of the current
   * activity step and unlink the references from it.
   */
  public final void removePredecessorOfStepReferences() {
    if (predecessorOfStepReferences != null) {
      // All back-links are cleared first, without changing the collection during iteration. The
      // collection is then dropped as a whole.
      Iterator<MIRStepReference> it = predecessorOfStepReferences.iterator();
      while (it.hasNext()) {
        ((MIRStepReference) it.next()).hasPredecessorActivityStep = null;
      }
      predecessorOfStepReferences = null;
    }
  }

  /**
   * The step references having this activity step as successor
   */
  protected transient MIRObjectCollection<MIRStepReference> successorOfStepReferences = null;

  /**
   * Helper method to create successor of step references object collection.
   * 
   * @return successor of step references collection.
   */
  protected MIRObjectCollection<MIRStepReference> getSuccessorOfStepReferenceCollection() {
    // This mirrors the predecessor helper. It uses the OBJECT kind and stores the returned
    // collection so that later calls share it.
    successorOfStepReferences = MIRObjectCollections.get(successorOfStepReferences, MIRSdkCollection.Type.OBJECT);
    return successorOfStepReferences;
  }

  /**
   * The method returns the successor of step references of the current activity
   * step as a sorted set.
   * 
   * @return collection of the successor of step references
   */
  public SortedSet<MIRStepReference> getSuccessorOfStepReferences() {
    // As with predecessors, the field is passed as is, so calling this never creates a collection.
    return MIRObjectCollections.sortedSet(successorOfStepReferences);
  }

  /**
   * Add a successor step reference to the collection of successor of step
   * references
   * of the current activity step. It is not allowed to add null values,
   * to add the activity step to itself, to add the step reference instance twice
   * and to link the instance to another instance.
   * 
   * @param reference step reference to be added, not null
   * @throws IllegalArgumentException if the attempted operation is prohibited
   */
  public final void addSuccessorOfStepReference(MIRStepReference reference) {
    // The same check sequence as for predecessors applies, but it is tested against the
    // reference's successor back-link.
    if (reference == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ActivityStep", "SuccessorOfStepReference"));
    }

    if (reference._equals(this)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_SELF.getMessage("ActivityStep", "SuccessorOfStepReference"));
    }

    // A reference can have only one successor step at a time.
    if (reference.hasSuccessorActivityStep != null) {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StepReference", "SuccessorActivityStep"));
    }

    // Duplicates are detected only once a collection exists.
    if (successorOfStepReferences != null) {
      if (successorOfStepReferences.contains(reference)) {
        throw new IllegalArgumentException(
            MIRSDK.CANNOT_ADD_TWICE.getMessage("ActivityStep", "SuccessorOfStepReference"));
      }
    }

    // Element can be added to current activity step
    getSuccessorOfStepReferenceCollection().add(reference);
    // The back-link is set after insertion, keeping the reference and this step consistent.
    reference.hasSuccessorActivityStep = this;
  }

  /**
   * Returns the number of successor of step references of the current activity
   * step.
   * 
   * @return the number of successor of step references, 0 if no such instances
   *         exist
   */
  public final int getSuccessorOfStepReferenceCount() {
    // A null collection gives 0.
    if (successorOfStepReferences != null) {
      return successorOfStepReferences.size();
    }
    return 0;
  }

  /**
   * Does the collection of the current activity step contain the passed step
   * reference?
   * 
   * @param reference the step reference to be checked
   * @return true if the collection contains the passed step reference, otherwise
   *         false.
   */
  public final boolean containsSuccessorOfStepReference(MIRStepReference reference) {
    // This returns false for a null reference or when no successor collection exists.
    if (reference != null && successorOfStepReferences != null) {
      return successorOfStepReferences.contains(reference);
    }
    return false;
  }

  /**
   * Returns the step reference if the collection contains a step reference with
   * the
   * passed name, otherwise null.
   * 
   * @param name the name of the step reference to be returned
   * @return the step reference if the collection contains a step reference with
   *         the
   *         passed name, otherwise null
   */
  public final MIRStepReference getSuccessorOfStepReference(String name) {
    if (successorOfStepReferences != null) {
      // Lookup by name. Returns null when nothing matches or no collection exists.
      return successorOfStepReferences.get(name);
    }
    return null;
  }

  /**
   * The method returns an iterator for the step references of the
   * collection of the current activity step.
   * 
   * @return iterator for the step references, an empty iterator if no step
   *         references exist
   */
  public final Iterator<MIRStepReference> getSuccessorOfStepReferenceIterator() {
    if (successorOfStepReferences != null) {
      return successorOfStepReferences.iterator();
    }
    // Never returns null, which keeps loops over successors simple.
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Remove the passed step reference from the collection of the current activity
   * step.
   * 
   * @param reference the step reference to be removed
   * @return true if the step reference was in the collection, otherwise false
   */
  public final boolean removeSuccessorOfStepReference(MIRStepReference reference) {
    if (reference != null && successorOfStepReferences != null) {
      // The back-link is cleared only when the reference was present, and the collection is
      // dropped once it becomes empty.
      if (successorOfStepReferences.remove(reference)) {
        reference.hasSuccessorActivityStep = null;
        if (successorOfStepReferences.isEmpty()) {
          successorOfStepReferences = null;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Delete the collection of the successor of step references of the current
   * activity step and unlink the references from it.
   */
  public final void removeSuccessorOfStepReferences() {
    if (successorOfStepReferences != null) {
      // Every successor back-link is cleared before the whole collection is discarded.
      Iterator<MIRStepReference> it = successorOfStepReferences.iterator();
      while (it.hasNext()) {
        ((MIRStepReference) it.next()).hasSuccessorActivityStep = null;
      }
      successorOfStepReferences = null;
    }
  }

  /**********************************************
   * Meta model
   **********************************************/

  /**
   * The static meta class for the ActivityStep class, created when the class is
   * loaded.
   */
  private static MIRMetaClass metaClass = MIRActivityStep.staticGetMetaClass();

  /**
   * Create the meta class structure for the abstract class ActivityStep.
   */
  public static MIRMetaClass staticGetMetaClass() {
    // The first call, made from the static field initializer during class loading, builds the
    // structure. Later calls return the cached instance.
    if (metaClass == null) {
      // The abstract flag is true, matching the abstract Java class. The Disabled attribute
      // defaults to false, the same as the aDisabled field.
      metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 297, "ActivityStep", true);
      // Attributes
      new MIRMetaAttribute(metaClass, (short) 390, "Disabled", "java.lang.Boolean", null,
          new Boolean(false));
      // Link to super objects
      new MIRMetaLink(metaClass, (short) 858, "ActivityModel", true, (byte) 2,
          (short) 271, (short) 857);
      // The two parent links mirror sub-object links on their parents. For example, 858 pairs with
      // 857 in MIRActivityModel's meta class, which points back with 858.
      new MIRMetaLink(metaClass, (short) 934, "ContainerStep", true, (byte) 2,
          (short) 315, (short) 935);
      // Link to sub objects
      new MIRMetaLink(metaClass, (short) 860, "PredecessorOfStepReference", false,
          (byte) 1, (short) 306, (short) 879);
      // The predecessor and successor links both target the type code 306 with different link ids.
      // Their byte arguments also differ.
      new MIRMetaLink(metaClass, (short) 861, "SuccessorOfStepReference", false,
          (byte) 3, (short) 306, (short) 880);
    }
    return metaClass;
  }

  /**
   * Returns the meta class for this model object.
   */
  public MIRMetaClass getMetaClass() {
    // All instances share the single static meta class.
    return MIRActivityStep.staticGetMetaClass();
  }

  /**
   * Checks if the name of the element is allowed with respect to its
   * ActivityModel or ContainerStep, then with respect to the superclass rules.
   * 
   * @return true if the name is valid, false otherwise
   */
  protected boolean _isValidName() {
    // Each parent that is set is asked whether the current name fits among its steps. A conflict
    // in either parent makes the name invalid before the inherited rules are consulted.
    if (hasActivityModel != null && !hasActivityModel._allowName(hasActivityModel.activitySteps, this)) {
      return false;
    }

    if (hasContainerStep != null && !hasContainerStep._allowName(hasContainerStep.activitySteps, this)) {
      return false;
    }

    // The inherited name rules are consulted only after both parents have accepted the name.
    return super._isValidName();
  }

  /**
   * Rename the model object.
   * <p>
   * For ActivityStep this method also updates the step collections of the
   * ActivityModel and ContainerStep.
   * 
   * @param name new name to set
   */
  protected void _rename(java.lang.String name) {
    // Each parent's name-based collection is told about the new name before super._rename runs,
    // while the element still carries its old name. This is why MIRActivityModel calls _rename
    // before linking a step.
    if (hasActivityModel != null) {
      hasActivityModel.activitySteps.rename(this, name);
    }
    if (hasContainerStep != null) {
      hasContainerStep.activitySteps.rename(this, name);
    }
    // The inherited rename runs last, after both parent collections have been updated.
    super._rename(name);
  }

}
