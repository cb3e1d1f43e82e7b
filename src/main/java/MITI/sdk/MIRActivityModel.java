/*
 * Maintains an activity model as the owning side of a composition with activity steps. The steps
 * live in a name-based collection that is created only when the first step is added, and it is set
 * back to null whenever a removal leaves it empty. Every add path puts the step into that
 * collection and sets the step's hasActivityModel back-link. Every remove path clears that
 * back-link. The two add variants differ only on a name conflict: one throws, and the other
 * renames the step through its own _setUniqueName and _rename before linking it. Read-only
 * accessors treat a null collection as having no steps.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A class representing an activity model.
 */
public class MIRActivityModel extends MIRModel {

  /**
   * The default constructor: creates an activity model instance
   */
  public MIRActivityModel() {
    super();
  }

  /**
   * A constructor creating an activity model instance by using the passed
   * activity model instance as the model.
   * 
   * @param model the model for the new model instance
   */
  public MIRActivityModel(MIRActivityModel model) {
    super();
    // This class has no setFrom override, so the copy gets only what the inherited setFrom copies.
    // Nothing here copies activitySteps, and the existing steps stay linked to the source model.
    setFrom(model);
  }

  /**
   * Creates a new activity model instance that is set from the current instance
   * by the method {@link #setFrom}.
   * 
   * @return the new activity model instance
   */
  public Object clone() {
    // The clone is built through the copy constructor, so it follows exactly the same setFrom
    // rules as that constructor.
    return new MIRActivityModel(this);
  }

  @Override
  public short getElementType() {
    // This is the same type code that staticGetMetaClass passes to the MIRMetaClass for this
    // class. Steps check for it through isInstanceOf.
    return 271;
  }

  /**
   * The activity steps attached to the {@link MIRActivityModel}
   * <p>
   * Composition with {@link MIRActivityStep}
   */
  protected transient MIRObjectCollection<MIRActivityStep> activitySteps = null;

  /**
   * Helper method to create activity steps object collection.
   * 
   * @return activity steps collection.
   */
  protected MIRObjectCollection<MIRActivityStep> getActivityStepCollection() {
    // The current field, which may be null, is passed in and the returned collection is stored
    // back. Later add and lookup calls therefore work on the same instance. Only the add paths
    // call this helper, so read-only calls never create a collection.
    activitySteps = MIRObjectCollections.get(activitySteps, MIRSdkCollection.Type.NAME);
    return activitySteps;
  }

  /**
   * The method returns the activity steps of the current activity model as a
   * sorted set.
   * 
   * @return collection of the activity steps
   */
  public SortedSet<MIRActivityStep> getActivitySteps() {
    // This reads the field directly instead of going through getActivityStepCollection, so asking
    // for the set never creates an empty collection as a side effect.
    return MIRObjectCollections.sortedSet(activitySteps);
  }

  /**
   * Add an activity step to the collection of activity steps of the current
   * activity model. It is not allowed to add null values, to add the activity
   * model to itself, to add the activity step instance twice and to link the
   * instance to another instance (Composition.Checks). Each activity step has
   * to be unique in the collection, i.e. no duplicates of names are allowed.
   * 
   * @param step activity step to be added to the collection of activity steps,
   *        not null
   * @throws IllegalArgumentException if the attempted operation is prohibited
   */
  public final void addActivityStep(MIRActivityStep step) {
    // Composition.Checks
    if (step == null) {
      // The checks run before anything is changed. A rejected step leaves both this model and the
      // step exactly as they were.
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ActivityModel", "ActivityStep"));
    }

    if (step._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ActivityModel", "ActivityStep"));
    }

    // Only the model back-link is tested here. A step that already belongs to a container step can
    // still be added to a model, which is why a step's getParentCount can reach 2 from its own
    // links.
    if (step.hasActivityModel != null) {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ActivityStep", "ActivityModel"));
    }

    // Unique name for activity steps attached to the same activity model
    if (activitySteps != null) {
      // When no collection exists yet, the duplicate and name checks are skipped entirely, so the
      // first step is always accepted.
      if (activitySteps.contains(step)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ActivityModel", "ActivityStep"));
      } else if (!_allowName(activitySteps, step)) {
        throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ActivityModel", getPath(),
            "ActivityStep", "Name", step.getPath()));
      }
    }

    // Element can be added to current activity model
    getActivityStepCollection().add(step);
    // The back-link is set only after the collection accepted the step. This keeps the invariant
    // that removeActivityModel on the step relies on: a non-null hasActivityModel means the
    // model's activitySteps holds the step.
    step.hasActivityModel = this;
  }

  /**
   * Method behaves just like {@link #addActivityStep(MIRActivityStep)} but
   * renames the step to a unique name instead of failing when its name
   * collides with an existing step of the current activity model.
   * 
   * @param step activity step to be added to the collection of activity steps,
   *        not null
   * @return true if name is changed
   * @throws IllegalArgumentException if the attempted operation is prohibited
   */
  public final boolean addActivityStepUniqueName(MIRActivityStep step) {
    // Uses '/' as the separator that is handed on to _setUniqueName.
    return addActivityStepUniqueName(step, '/');
  }

  /**
   * Method behaves just like {@link #addActivityStep(MIRActivityStep)} but
   * renames the step to a unique name instead of failing when its name
   * collides with an existing step of the current activity model.
   *
   * @param step         activity step to be added to the collection of
   *                     activity steps, not null
   * @param pathSeparator separator to be used while setting name
   * @return true if name is changed
   * @throws IllegalArgumentException if the attempted operation is prohibited
   */
  public final boolean addActivityStepUniqueName(MIRActivityStep step, char pathSeparator) {
    // Composition.Checks
    if (step == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ActivityModel", "ActivityStep"));
    }

    if (step._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ActivityModel", "ActivityStep"));
    }

    if (step.hasActivityModel != null) {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ActivityStep", "ActivityModel"));
    }

    boolean changed = false;

    // Unique name for activity steps attached to the same activity model
    if (activitySteps != null) {
      if (activitySteps.contains(step)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ActivityModel", "ActivityStep"));
      } else if (!_allowName(activitySteps, step)) {
        // The new name is computed against this model's current steps, so it cannot clash with any
        // of them.
        String newName = step._setUniqueName(activitySteps, pathSeparator);
        // The rename happens while step.hasActivityModel is still null. As a result, the step's
        // _rename does not touch this model's collection, which does not yet hold it, and the step
        // is then added below under its new name.
        step._rename(newName);
        changed = true;
      }
    }

    // Element can be added to current activity model
    getActivityStepCollection().add(step);
    step.hasActivityModel = this;

    // True only when a rename was needed. When the collection was null or the name was accepted,
    // the step keeps its name and false is returned.
    return changed;
  }

  /**
   * Returns the number of activity steps of the current activity model.
   * 
   * @return the number of activity steps, 0 if no activity steps exist
   */
  public final int getActivityStepCount() {
    // A null collection means there are no steps, so 0 is returned without creating one.
    if (activitySteps != null) {
      return activitySteps.size();
    }
    return 0;
  }

  /**
   * Does the collection of the current activity model contain the passed
   * activity step?
   * 
   * @param step the activity step to be checked
   * @return true if the collection contains the passed activity step,
   *         otherwise false.
   */
  public final boolean containsActivityStep(MIRActivityStep step) {
    if (step != null && activitySteps != null) {
      return activitySteps.contains(step);
    }
    return false;
  }

  /**
   * Returns the activity step if the collection contains an activity step with
   * the passed name, otherwise null.
   * 
   * @param name the name of the activity step to be returned
   * @return the activity step if the collection contains an activity step with
   *         the passed name, otherwise null
   */
  public final MIRActivityStep getActivityStep(String name) {
    if (activitySteps != null) {
      // This is a lookup by name in the name-based collection. It returns null both when no
      // collection exists and when no step has that name.
      return activitySteps.get(name);
    }
    return null;
  }

  /**
   * The method returns an iterator for the activity steps of the collection of
   * the current activity model.
   * 
   * @return iterator for the activity steps, an empty iterator if no activity
   *         steps exist
   */
  public final Iterator<MIRActivityStep> getActivityStepIterator() {
    if (activitySteps != null) {
      return activitySteps.iterator();
    }
    // Callers never receive null and can iterate without checking.
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Remove the passed activity step from the collection of the current activity
   * model.
   * 
   * @param step the activity step to be removed
   * @return true if the activity steps contained the passed activity step,
   *         otherwise false
   */
  public final boolean removeActivityStep(MIRActivityStep step) {
    if (step != null && activitySteps != null) {
      // The back-link is cleared only when the step was actually present. Passing a step from
      // another model changes nothing and returns false.
      if (activitySteps.remove(step)) {
        step.hasActivityModel = null;
        if (activitySteps.isEmpty()) {
          // The empty collection is dropped so that the count, iterator and lookup all take their
          // null branch. The next add creates a fresh collection through
          // getActivityStepCollection.
          activitySteps = null;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Delete the collection of the activity steps of the current activity model
   * and unlink the steps from it.
   */
  public final void removeActivitySteps() {
    if (activitySteps != null) {
      // Each step's back-link is cleared while iterating, without removing entries. The whole
      // collection is then discarded, which avoids changing it during the iteration.
      Iterator<MIRActivityStep> it = activitySteps.iterator();
      while (it.hasNext()) {
        ((MIRActivityStep) it.next()).hasActivityModel = null;
      }
      activitySteps = null;
    }
  }

  /**********************************************
   * Meta model
   **********************************************/

  /**
   * The static meta class for the ActivityModel class, created when the class
   * is loaded.
   */
  private static MIRMetaClass metaClass = MIRActivityModel.staticGetMetaClass();

  /**
   * Create the meta class structure for the concrete class ActivityModel.
   */
  public static MIRMetaClass staticGetMetaClass() {
    // The static metaClass field initializer calls this method during class loading, when the
    // field is still null. That first call builds the structure, and every later call returns the
    // same instance.
    if (metaClass == null) {
      // The meta class is chained to MIRModel's meta class and uses 271, the same code that
      // getElementType returns. The link it registers to ActivityStep carries the ids 857 and 858,
      // and MIRActivityStep's link back to ActivityModel carries the same pair in reverse order.
      metaClass = new MIRMetaClass(MIRModel.staticGetMetaClass(), (short) 271, "ActivityModel",
          false);
      // Link to sub objects
      new MIRMetaLink(metaClass, (short) 857, "ActivityStep", false, (byte) 3,
          (short) 297, (short) 858);
    }
    return metaClass;
  }

  /**
   * Returns the meta class for this model object.
   */
  public MIRMetaClass getMetaClass() {
    // Every instance shares the single static meta class instead of building its own.
    return MIRActivityModel.staticGetMetaClass();
  }

}
