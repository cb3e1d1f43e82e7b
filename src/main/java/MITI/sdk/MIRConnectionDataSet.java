/*
 * Models a connection data set as a classifier with seven single-valued owner links to
 * transformations, call transformations and task models, plus two many-valued sets of join
 * relationships for which it is the left or right side. Every add and remove method writes both
 * ends of a link, either the other object's collection or its single back-pointer field, so the
 * two sides stay consistent. Empty link collections are stored as null throughout. getParent,
 * getParentCount, _isValidName and _rename all derive their results from whichever owner links are
 * set. The class metadata is built once in a static field and registers one meta link per
 * association.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRConnectionDataSet extends MIRClassifier {
    public MIRConnectionDataSet() {
    }

    /**
     * Only setFrom runs in the body; the link field initializers have already set every link to
     * null before it is called.
     */
    public MIRConnectionDataSet(MIRConnectionDataSet other) {
        setFrom(other);
    }

    @Override
    public Object clone() {
        // Builds the copy through the copy constructor rather than super.clone, so no Cloneable
        // field-by-field copy is involved.
        return new MIRConnectionDataSet(this);
    }

    @Override
    public short getElementType() {
        // This code must match the short 254 passed to MIRMetaClass in staticGetMetaClass, so the
        // two values change together.
        return 254;
    }

    @Override
    public MIRObject getParent() {
        // Returns the first non-null owner link in this fixed order and falls back to super only
        // when all seven are null. For example, if hasInputOfTransformationTaskModel and
        // hasOutputOfTransformationTaskModel are both set, the input model is returned and the
        // output model is never reported as the parent.
        if (hasConnectedTransformation != null) return hasConnectedTransformation;
        if (hasInputOfTransformationTaskCallTransformation != null) return hasInputOfTransformationTaskCallTransformation;
        if (hasInputOfTransformationTaskModel != null) return hasInputOfTransformationTaskModel;
        if (hasOutputOfTransformationTaskCallTransformation != null) return hasOutputOfTransformationTaskCallTransformation;
        if (hasOutputOfTransformationTaskModel != null) return hasOutputOfTransformationTaskModel;
        if (hasValiableOfTransformationTaskCallTransformation != null) return hasValiableOfTransformationTaskCallTransformation;
        if (hasVariableOfTransformationTaskModel != null) return hasVariableOfTransformationTaskModel;
        return super.getParent();
    }

    @Override
    public int getParentCount() {
        // Counts every non-null owner link, not just the one getParent picks, then adds the
        // superclass count; in the example above the result is 2 plus super.getParentCount().
        return (hasConnectedTransformation != null ? 1 : 0)
            +(hasInputOfTransformationTaskCallTransformation != null ? 1 : 0)
            +(hasInputOfTransformationTaskModel != null ? 1 : 0)
            +(hasOutputOfTransformationTaskCallTransformation != null ? 1 : 0)
            +(hasOutputOfTransformationTaskModel != null ? 1 : 0)
            +(hasValiableOfTransformationTaskCallTransformation != null ? 1 : 0)
            +(hasVariableOfTransformationTaskModel != null ? 1 : 0)
            +super.getParentCount();
    }

    
    /*=====================================*
     * Connected Transformation            *
     *=====================================*/
    protected transient MIRConnectedTransformation hasConnectedTransformation = null;

    /**
     * All checks run before any field is written, so a rejected call leaves both ends unchanged.
     * Unlike the input and output links, no _allowName check runs before this object joins the
     * transformation's collection.
     */
    public final void addConnectedTransformation(MIRConnectedTransformation hasConnectedTransformation) {
        if (hasConnectedTransformation == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionDataSet", "ConnectedTransformation"));
        }

        // Rejects an attempt to link the object to itself, as decided by _equals.
        if (hasConnectedTransformation._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionDataSet", "ConnectedTransformation"));
        }

        // The link is single-valued: re-adding the same transformation reports CANNOT_ADD_TWICE,
        // while any other transformation reports ALREADY_LINKED, so callers must call
        // removeConnectedTransformation first to move the data set.
        if (this.hasConnectedTransformation != null) {
            if (this.hasConnectedTransformation._equals(hasConnectedTransformation)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionDataSet", "ConnectedTransformation"));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "ConnectedTransformation)"));
        }

        // The own field is set first and then this object is appended through the transformation's
        // collection accessor, so both ends agree once the method returns.
        this.hasConnectedTransformation = hasConnectedTransformation;

        hasConnectedTransformation.getConnectionDataSetCollection().add(this);
    }

    /**
     * 
     * @return Connected Transformation
     */
    public final MIRConnectedTransformation getConnectedTransformation() {
        return hasConnectedTransformation;
    }

    /**
     * Returns false when nothing is linked. Otherwise it edits the transformation's
     * connectionDataSets field directly, relying on the invariant that a linked transformation's
     * collection holds this object and so is non-null.
     */
    public final boolean removeConnectedTransformation() {
        if (hasConnectedTransformation == null) {
            return false;
        }

        hasConnectedTransformation.connectionDataSets.remove(this);
        // An emptied collection is reset to null, the same convention the join-relationship sets
        // in this class follow, where null stands for zero members.
        if (hasConnectedTransformation.connectionDataSets.isEmpty()) {
            hasConnectedTransformation.connectionDataSets = null;
        }

        hasConnectedTransformation = null;

        return true;
    }

    /*=====================================*
     * Input of Transformation Task Call Transformation *
     *=====================================*/
    protected transient MIRTransformationTaskCallTransformation hasInputOfTransformationTaskCallTransformation = null;

    /**
     * Follows the same null, self, twice and already-linked checks as addConnectedTransformation,
     * then adds a name check against the call transformation's input data sets.
     */
    public final void addInputOfTransformationTaskCallTransformation(MIRTransformationTaskCallTransformation hasInputOfTransformationTaskCallTransformation) {
        if (hasInputOfTransformationTaskCallTransformation == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionDataSet", "InputOfTransformationTaskCallTransformation"));
        }

        if (hasInputOfTransformationTaskCallTransformation._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionDataSet", "InputOfTransformationTaskCallTransformation"));
        }

        if (this.hasInputOfTransformationTaskCallTransformation != null) {
            if (this.hasInputOfTransformationTaskCallTransformation._equals(hasInputOfTransformationTaskCallTransformation)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionDataSet", "InputOfTransformationTaskCallTransformation"));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "InputOfTransformationTaskCallTransformation)"));
        }

        // When the call transformation already has input data sets, _allowName decides whether
        // this object's name may join them, and a refusal raises NAME_COLLISION with the owner's
        // path and this name. A null collection means there are no siblings yet, so the check is
        // skipped.
        if (hasInputOfTransformationTaskCallTransformation.inputConnectionDataSets != null && !hasInputOfTransformationTaskCallTransformation._allowName(hasInputOfTransformationTaskCallTransformation.inputConnectionDataSets, this)) {
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("TransformationTaskCallTransformation", hasInputOfTransformationTaskCallTransformation.getPath(), "InputConnectionDataSet", "Object", getName()));
        }

        this.hasInputOfTransformationTaskCallTransformation = hasInputOfTransformationTaskCallTransformation;

        // Written only after the name check passed; the own field comes first, then this object is
        // added through the owner's collection accessor.
        hasInputOfTransformationTaskCallTransformation.getInputConnectionDataSetCollection().add(this);
    }

    /**
     * 
     * @return Input of Transformation Task Call Transformation
     */
    public final MIRTransformationTaskCallTransformation getInputOfTransformationTaskCallTransformation() {
        return hasInputOfTransformationTaskCallTransformation;
    }

    /**
     * Mirrors removeConnectedTransformation: the owner's inputConnectionDataSets must hold this
     * object while the link is set, and it is nulled when the removal empties it.
     */
    public final boolean removeInputOfTransformationTaskCallTransformation() {
        if (hasInputOfTransformationTaskCallTransformation == null) {
            return false;
        }

        hasInputOfTransformationTaskCallTransformation.inputConnectionDataSets.remove(this);
        if (hasInputOfTransformationTaskCallTransformation.inputConnectionDataSets.isEmpty()) {
            hasInputOfTransformationTaskCallTransformation.inputConnectionDataSets = null;
        }

        hasInputOfTransformationTaskCallTransformation = null;

        return true;
    }

    /*=====================================*
     * Input of Transformation Task Model  *
     *=====================================*/
    protected transient MIRTransformationTaskModel hasInputOfTransformationTaskModel = null;

    /**
     * Same sequence as the call-transformation input link, but the owner is a task model and the
     * name check uses the model's inputConnectionDataSets.
     */
    public final void addInputOfTransformationTaskModel(MIRTransformationTaskModel hasInputOfTransformationTaskModel) {
        if (hasInputOfTransformationTaskModel == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionDataSet", "InputOfTransformationTaskModel"));
        }

        if (hasInputOfTransformationTaskModel._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionDataSet", "InputOfTransformationTaskModel"));
        }

        if (this.hasInputOfTransformationTaskModel != null) {
            if (this.hasInputOfTransformationTaskModel._equals(hasInputOfTransformationTaskModel)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionDataSet", "InputOfTransformationTaskModel"));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "InputOfTransformationTaskModel)"));
        }

        // The name check is skipped while the model has no input data sets, because its collection
        // is then null.
        if (hasInputOfTransformationTaskModel.inputConnectionDataSets != null && !hasInputOfTransformationTaskModel._allowName(hasInputOfTransformationTaskModel.inputConnectionDataSets, this)) {
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("TransformationTaskModel", hasInputOfTransformationTaskModel.getPath(), "InputConnectionDataSet", "Object", getName()));
        }

        this.hasInputOfTransformationTaskModel = hasInputOfTransformationTaskModel;

        hasInputOfTransformationTaskModel.getInputConnectionDataSetCollection().add(this);
    }

    /**
     * 
     * @return Input of Transformation Task Model
     */
    public final MIRTransformationTaskModel getInputOfTransformationTaskModel() {
        return hasInputOfTransformationTaskModel;
    }

    /**
     * Returns false when unlinked; otherwise removes this object from the model's input
     * collection, nulls the collection if it is now empty, and clears the own field last.
     */
    public final boolean removeInputOfTransformationTaskModel() {
        if (hasInputOfTransformationTaskModel == null) {
            return false;
        }

        hasInputOfTransformationTaskModel.inputConnectionDataSets.remove(this);
        if (hasInputOfTransformationTaskModel.inputConnectionDataSets.isEmpty()) {
            hasInputOfTransformationTaskModel.inputConnectionDataSets = null;
        }

        hasInputOfTransformationTaskModel = null;

        return true;
    }

    /*=====================================*
     * Left of Join Relationship           *
     *=====================================*/
    protected transient MIRObjectCollection<MIRJoinRelationship> leftOfJoinRelationships = null;

    /**
     * Reassigns the field from MIRObjectCollections.get with the OBJECT collection type on every
     * call. Adds go through this accessor because the field is null whenever the set is empty.
     */
    protected MIRObjectCollection<MIRJoinRelationship> getLeftOfJoinRelationshipCollection() {
        leftOfJoinRelationships = MIRObjectCollections.get(leftOfJoinRelationships,
                MIRSdkCollection.Type.OBJECT);

        return leftOfJoinRelationships;
    }

    /**
     * 
     * @return Left of Join Relationship
     */
    public SortedSet<MIRJoinRelationship> getLeftOfJoinRelationships() {
        // Passes the raw field, which may be null, to MIRObjectCollections.sortedSet.
        return MIRObjectCollections.sortedSet(leftOfJoinRelationships);
    }

    /**
     * A join relationship may be the left side of at most one data set, which it records in its
     * hasLeftConnectionDataSet field, while a data set may be the left side of many relationships.
     */
    public final void addLeftOfJoinRelationship(MIRJoinRelationship joinRelationship) {
        if (joinRelationship == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionDataSet", "LeftOfJoinRelationship"));
        }

        if (joinRelationship._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionDataSet", "LeftOfJoinRelationship"));
        }

        // Rejects a relationship whose left slot is already filled by any data set, including this
        // one.
        if (joinRelationship.hasLeftConnectionDataSet != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinRelationship", "LeftConnectionDataSet"));
        }

        if (leftOfJoinRelationships != null && leftOfJoinRelationships.contains(joinRelationship)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionDataSet", "LeftOfJoinRelationship"));
        }

        // The collection is updated first and the back-pointer second, and both writes happen only
        // after every check has passed.
        getLeftOfJoinRelationshipCollection().add(joinRelationship);

        joinRelationship.hasLeftConnectionDataSet = this;
    }

    public final int getLeftOfJoinRelationshipCount() {
        // A null field means the set is empty, so the count is 0.
        return leftOfJoinRelationships != null ? leftOfJoinRelationships.size() : 0;
    }

    public final boolean containsLeftOfJoinRelationship(MIRJoinRelationship joinRelationship) {
        if (joinRelationship == null || leftOfJoinRelationships == null) {
            return false;
        }

        return leftOfJoinRelationships.contains(joinRelationship);
    }

    public final MIRJoinRelationship getLeftOfJoinRelationship(String path) {
        // Looks the relationship up by its path string and returns null when the set is empty or
        // nothing matches.
        return (leftOfJoinRelationships != null) ? leftOfJoinRelationships.get(path) : null;
    }

    public final Iterator<MIRJoinRelationship> getLeftOfJoinRelationshipIterator() {
        // Falls back to an empty iterator instead of null, so callers can loop without a null
        // check.
        return (leftOfJoinRelationships != null) ? leftOfJoinRelationships.iterator() : MIRObjectCollections.<MIRJoinRelationship> emptySet().iterator();
    }

    public final boolean removeLeftOfJoinRelationship(MIRJoinRelationship joinRelationship) {
        // Evaluation short-circuits: remove is only tried when both the argument and the set are
        // non-null, and the back-pointer is cleared only when remove returned true, so a
        // relationship outside this set keeps its left link.
        if (joinRelationship == null || leftOfJoinRelationships == null || !leftOfJoinRelationships.remove(joinRelationship)) {
            return false;
        }

        joinRelationship.hasLeftConnectionDataSet = null;

        // Restores the null-when-empty convention that getLeftOfJoinRelationshipCount and the
        // other accessors rely on.
        if (leftOfJoinRelationships.isEmpty()) {
            leftOfJoinRelationships = null;
        }

        return true;
    }

    public final void removeLeftOfJoinRelationships() {
        if (leftOfJoinRelationships != null) {
            // The loop only clears back-pointers and never calls it.remove(); the whole collection
            // is dropped after the loop, so nothing modifies it while it is being iterated.
            for (Iterator<MIRJoinRelationship> it = leftOfJoinRelationships.iterator(); it.hasNext();) {
                MIRJoinRelationship leftOfJoinRelationship = it.next();

                leftOfJoinRelationship.hasLeftConnectionDataSet = null;
            }
            leftOfJoinRelationships = null;
        }
    }

    /*=====================================*
     * Output of Transformation Task Call Transformation *
     *=====================================*/
    protected transient MIRTransformationTaskCallTransformation hasOutputOfTransformationTaskCallTransformation = null;

    /**
     * Same checks as the input links, with the name check made against the call transformation's
     * outputConnectionDataSets.
     */
    public final void addOutputOfTransformationTaskCallTransformation(MIRTransformationTaskCallTransformation hasOutputOfTransformationTaskCallTransformation) {
        if (hasOutputOfTransformationTaskCallTransformation == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionDataSet", "OutputOfTransformationTaskCallTransformation"));
        }

        if (hasOutputOfTransformationTaskCallTransformation._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionDataSet", "OutputOfTransformationTaskCallTransformation"));
        }

        if (this.hasOutputOfTransformationTaskCallTransformation != null) {
            if (this.hasOutputOfTransformationTaskCallTransformation._equals(hasOutputOfTransformationTaskCallTransformation)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionDataSet", "OutputOfTransformationTaskCallTransformation"));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "OutputOfTransformationTaskCallTransformation)"));
        }

        // The collision check only runs once the owner has at least one output data set, since a
        // null collection has no names to clash with.
        if (hasOutputOfTransformationTaskCallTransformation.outputConnectionDataSets != null && !hasOutputOfTransformationTaskCallTransformation._allowName(hasOutputOfTransformationTaskCallTransformation.outputConnectionDataSets, this)) {
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("TransformationTaskCallTransformation", hasOutputOfTransformationTaskCallTransformation.getPath(), "OutputConnectionDataSet", "Object", getName()));
        }

        this.hasOutputOfTransformationTaskCallTransformation = hasOutputOfTransformationTaskCallTransformation;

        hasOutputOfTransformationTaskCallTransformation.getOutputConnectionDataSetCollection().add(this);
    }

    /**
     * 
     * @return Output of Transformation Task Call Transformation
     */
    public final MIRTransformationTaskCallTransformation getOutputOfTransformationTaskCallTransformation() {
        return hasOutputOfTransformationTaskCallTransformation;
    }

    /**
     * Removes this object from the owner's output collection, nulls that collection when it
     * becomes empty, and then clears the own field.
     */
    public final boolean removeOutputOfTransformationTaskCallTransformation() {
        if (hasOutputOfTransformationTaskCallTransformation == null) {
            return false;
        }

        hasOutputOfTransformationTaskCallTransformation.outputConnectionDataSets.remove(this);
        if (hasOutputOfTransformationTaskCallTransformation.outputConnectionDataSets.isEmpty()) {
            hasOutputOfTransformationTaskCallTransformation.outputConnectionDataSets = null;
        }

        hasOutputOfTransformationTaskCallTransformation = null;

        return true;
    }

    /*=====================================*
     * Output of Transformation Task Model *
     *=====================================*/
    protected transient MIRTransformationTaskModel hasOutputOfTransformationTaskModel = null;

    /**
     * The task-model output link follows the same order of checks and writes as the other owner
     * links.
     */
    public final void addOutputOfTransformationTaskModel(MIRTransformationTaskModel hasOutputOfTransformationTaskModel) {
        if (hasOutputOfTransformationTaskModel == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionDataSet", "OutputOfTransformationTaskModel"));
        }

        if (hasOutputOfTransformationTaskModel._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionDataSet", "OutputOfTransformationTaskModel"));
        }

        if (this.hasOutputOfTransformationTaskModel != null) {
            if (this.hasOutputOfTransformationTaskModel._equals(hasOutputOfTransformationTaskModel)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionDataSet", "OutputOfTransformationTaskModel"));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "OutputOfTransformationTaskModel)"));
        }

        // A NAME_COLLISION here names the model's path and the OutputConnectionDataSet role
        // together with this object's current name.
        if (hasOutputOfTransformationTaskModel.outputConnectionDataSets != null && !hasOutputOfTransformationTaskModel._allowName(hasOutputOfTransformationTaskModel.outputConnectionDataSets, this)) {
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("TransformationTaskModel", hasOutputOfTransformationTaskModel.getPath(), "OutputConnectionDataSet", "Object", getName()));
        }

        this.hasOutputOfTransformationTaskModel = hasOutputOfTransformationTaskModel;

        hasOutputOfTransformationTaskModel.getOutputConnectionDataSetCollection().add(this);
    }

    /**
     * 
     * @return Output of Transformation Task Model
     */
    public final MIRTransformationTaskModel getOutputOfTransformationTaskModel() {
        return hasOutputOfTransformationTaskModel;
    }

    /**
     * The owner's outputConnectionDataSets is assumed non-null while this link is set, because the
     * add method put this object into it.
     */
    public final boolean removeOutputOfTransformationTaskModel() {
        if (hasOutputOfTransformationTaskModel == null) {
            return false;
        }

        hasOutputOfTransformationTaskModel.outputConnectionDataSets.remove(this);
        if (hasOutputOfTransformationTaskModel.outputConnectionDataSets.isEmpty()) {
            hasOutputOfTransformationTaskModel.outputConnectionDataSets = null;
        }

        hasOutputOfTransformationTaskModel = null;

        return true;
    }

    /*=====================================*
     * Right of Join Relationship          *
     *=====================================*/
    protected transient MIRObjectCollection<MIRJoinRelationship> rightOfJoinRelationships = null;

    protected MIRObjectCollection<MIRJoinRelationship> getRightOfJoinRelationshipCollection() {
        rightOfJoinRelationships = MIRObjectCollections.get(rightOfJoinRelationships,
                MIRSdkCollection.Type.OBJECT);

        return rightOfJoinRelationships;
    }

    /**
     * 
     * @return Right of Join Relationship
     */
    public SortedSet<MIRJoinRelationship> getRightOfJoinRelationships() {
        return MIRObjectCollections.sortedSet(rightOfJoinRelationships);
    }

    /**
     * Mirrors addLeftOfJoinRelationship for the right side, using the relationship's
     * hasRightConnectionDataSet back-pointer.
     */
    public final void addRightOfJoinRelationship(MIRJoinRelationship joinRelationship) {
        if (joinRelationship == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionDataSet", "RightOfJoinRelationship"));
        }

        if (joinRelationship._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionDataSet", "RightOfJoinRelationship"));
        }

        // A relationship whose right slot is already filled by any data set is refused before
        // anything is written.
        if (joinRelationship.hasRightConnectionDataSet != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinRelationship", "RightConnectionDataSet"));
        }

        if (rightOfJoinRelationships != null && rightOfJoinRelationships.contains(joinRelationship)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionDataSet", "RightOfJoinRelationship"));
        }

        // The set is created through the accessor when needed, and the back-pointer is set
        // afterwards.
        getRightOfJoinRelationshipCollection().add(joinRelationship);

        joinRelationship.hasRightConnectionDataSet = this;
    }

    public final int getRightOfJoinRelationshipCount() {
        return rightOfJoinRelationships != null ? rightOfJoinRelationships.size() : 0;
    }

    public final boolean containsRightOfJoinRelationship(MIRJoinRelationship joinRelationship) {
        if (joinRelationship == null || rightOfJoinRelationships == null) {
            return false;
        }

        return rightOfJoinRelationships.contains(joinRelationship);
    }

    public final MIRJoinRelationship getRightOfJoinRelationship(String path) {
        return (rightOfJoinRelationships != null) ? rightOfJoinRelationships.get(path) : null;
    }

    public final Iterator<MIRJoinRelationship> getRightOfJoinRelationshipIterator() {
        return (rightOfJoinRelationships != null) ? rightOfJoinRelationships.iterator() : MIRObjectCollections.<MIRJoinRelationship> emptySet().iterator();
    }

    public final boolean removeRightOfJoinRelationship(MIRJoinRelationship joinRelationship) {
        // Clears the right back-pointer only when the relationship was actually in this set.
        if (joinRelationship == null || rightOfJoinRelationships == null || !rightOfJoinRelationships.remove(joinRelationship)) {
            return false;
        }

        joinRelationship.hasRightConnectionDataSet = null;

        if (rightOfJoinRelationships.isEmpty()) {
            rightOfJoinRelationships = null;
        }

        return true;
    }

    public final void removeRightOfJoinRelationships() {
        if (rightOfJoinRelationships != null) {
            // Clears every back-pointer without removing items through the iterator, then drops
            // the collection in one step.
            for (Iterator<MIRJoinRelationship> it = rightOfJoinRelationships.iterator(); it.hasNext();) {
                MIRJoinRelationship rightOfJoinRelationship = it.next();

                rightOfJoinRelationship.hasRightConnectionDataSet = null;
            }
            rightOfJoinRelationships = null;
        }
    }

    /*=====================================*
     * Valiable of Transformation Task Call Transformation *
     *=====================================*/
    protected transient MIRTransformationTaskCallTransformation hasValiableOfTransformationTaskCallTransformation = null;

    /**
     * This link is one-to-one: the call transformation keeps a single hasVariableConnectionDataSet
     * field rather than a collection, so no name check applies.
     */
    public final void addValiableOfTransformationTaskCallTransformation(MIRTransformationTaskCallTransformation hasValiableOfTransformationTaskCallTransformation) {
        if (hasValiableOfTransformationTaskCallTransformation == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionDataSet", "ValiableOfTransformationTaskCallTransformation"));
        }

        if (hasValiableOfTransformationTaskCallTransformation._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionDataSet", "ValiableOfTransformationTaskCallTransformation"));
        }

        if (this.hasValiableOfTransformationTaskCallTransformation != null) {
            if (this.hasValiableOfTransformationTaskCallTransformation._equals(hasValiableOfTransformationTaskCallTransformation)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionDataSet", "ValiableOfTransformationTaskCallTransformation"));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "ValiableOfTransformationTaskCallTransformation)"));
        }

        // Also rejects a call transformation whose variable slot already holds another data set,
        // so neither end is ever overwritten.
        if (hasValiableOfTransformationTaskCallTransformation.hasVariableConnectionDataSet != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationTaskCallTransformation", "VariableConnectionDataSet"));
        }

        this.hasValiableOfTransformationTaskCallTransformation = hasValiableOfTransformationTaskCallTransformation;

        // The other end is written directly through its field; there is no collection to add to.
        hasValiableOfTransformationTaskCallTransformation.hasVariableConnectionDataSet = this;
    }

    /**
     * 
     * @return Valiable of Transformation Task Call Transformation
     */
    public final MIRTransformationTaskCallTransformation getValiableOfTransformationTaskCallTransformation() {
        return hasValiableOfTransformationTaskCallTransformation;
    }

    /**
     * With no collection to shrink, removal just clears the back-pointer and then the own field.
     */
    public final boolean removeValiableOfTransformationTaskCallTransformation() {
        if (hasValiableOfTransformationTaskCallTransformation == null) {
            return false;
        }

        hasValiableOfTransformationTaskCallTransformation.hasVariableConnectionDataSet = null;

        hasValiableOfTransformationTaskCallTransformation = null;

        return true;
    }

    /*=====================================*
     * Variable of Transformation Task Model *
     *=====================================*/
    protected transient MIRTransformationTaskModel hasVariableOfTransformationTaskModel = null;

    /**
     * Same one-to-one pattern as the Valiable link, but the other end is a task model's
     * hasVariableConnectionDataSet field.
     */
    public final void addVariableOfTransformationTaskModel(MIRTransformationTaskModel hasVariableOfTransformationTaskModel) {
        if (hasVariableOfTransformationTaskModel == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionDataSet", "VariableOfTransformationTaskModel"));
        }

        if (hasVariableOfTransformationTaskModel._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionDataSet", "VariableOfTransformationTaskModel"));
        }

        if (this.hasVariableOfTransformationTaskModel != null) {
            if (this.hasVariableOfTransformationTaskModel._equals(hasVariableOfTransformationTaskModel)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionDataSet", "VariableOfTransformationTaskModel"));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "VariableOfTransformationTaskModel)"));
        }

        // Refuses a model whose variable slot is already taken, keeping the link one-to-one on
        // both sides.
        if (hasVariableOfTransformationTaskModel.hasVariableConnectionDataSet != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationTaskModel", "VariableConnectionDataSet"));
        }

        this.hasVariableOfTransformationTaskModel = hasVariableOfTransformationTaskModel;

        hasVariableOfTransformationTaskModel.hasVariableConnectionDataSet = this;
    }

    /**
     * 
     * @return Variable of Transformation Task Model
     */
    public final MIRTransformationTaskModel getVariableOfTransformationTaskModel() {
        return hasVariableOfTransformationTaskModel;
    }

    /**
     * Returns false when unlinked; otherwise clears both single-valued ends, the model's field
     * first.
     */
    public final boolean removeVariableOfTransformationTaskModel() {
        if (hasVariableOfTransformationTaskModel == null) {
            return false;
        }

        hasVariableOfTransformationTaskModel.hasVariableConnectionDataSet = null;

        hasVariableOfTransformationTaskModel = null;

        return true;
    }

    /**
     * The initializer calls staticGetMetaClass while this field still holds its default null, so
     * the metadata is built once when the class loads and later calls return the cached instance.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Builds the metaclass under MIRClassifier's metaclass, then creates one MIRMetaLink per
     * association against it without keeping the references. The boolean flag is true for the
     * seven links getParent consults and false for the two join-relationship links.
     */
    public static MIRMetaClass staticGetMetaClass() {
        if (metaClass == null) {
            metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 254, "ConnectionDataSet", false);

            new MIRMetaLink(metaClass, (short) 646, "ConnectedTransformation", true, (byte) 2, (short) 220, (short) 645);
            new MIRMetaLink(metaClass, (short) 752, "InputOfTransformationTaskCallTransformation", true, (byte) 2, (short) 257, (short) 751);
            new MIRMetaLink(metaClass, (short) 758, "InputOfTransformationTaskModel", true, (byte) 2, (short) 258, (short) 757);
            new MIRMetaLink(metaClass, (short) 1104, "LeftOfJoinRelationship", false, (byte) 3, (short) 346, (short) 1107);
            new MIRMetaLink(metaClass, (short) 754, "OutputOfTransformationTaskCallTransformation", true, (byte) 2, (short) 257, (short) 753);
            new MIRMetaLink(metaClass, (short) 760, "OutputOfTransformationTaskModel", true, (byte) 2, (short) 258, (short) 759);
            new MIRMetaLink(metaClass, (short) 1105, "RightOfJoinRelationship", false, (byte) 0, (short) 346, (short) 1108);
            new MIRMetaLink(metaClass, (short) 960, "ValiableOfTransformationTaskCallTransformation", true, (byte) 2, (short) 257, (short) 755);
            new MIRMetaLink(metaClass, (short) 762, "VariableOfTransformationTaskModel", true, (byte) 2, (short) 258, (short) 761);
        }

        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass() {
        // Instances delegate to the static accessor, so every instance reports the same shared
        // metaclass.
        return staticGetMetaClass();
    }

    @Override
    protected boolean _isValidName() {
        // Checks this object's current name against each of the four owners that keep named input
        // or output collections and returns false at the first refusal before deferring to super.
        // The connected transformation and the two variable links are not consulted here.
        if (hasInputOfTransformationTaskCallTransformation != null && !hasInputOfTransformationTaskCallTransformation._allowName(hasInputOfTransformationTaskCallTransformation.inputConnectionDataSets, this)) return false;

        if (hasInputOfTransformationTaskModel != null && !hasInputOfTransformationTaskModel._allowName(hasInputOfTransformationTaskModel.inputConnectionDataSets, this)) return false;

        if (hasOutputOfTransformationTaskCallTransformation != null && !hasOutputOfTransformationTaskCallTransformation._allowName(hasOutputOfTransformationTaskCallTransformation.outputConnectionDataSets, this)) return false;

        if (hasOutputOfTransformationTaskModel != null && !hasOutputOfTransformationTaskModel._allowName(hasOutputOfTransformationTaskModel.outputConnectionDataSets, this)) return false;

        return super._isValidName();
    }

    @Override
    protected void _rename(String newName) {
        // Each linked owner's collection is given the new name before super._rename runs. This
        // covers the connected transformation's connectionDataSets and the four input and output
        // collections, but not the variable links, which hold this object in a plain field.
        if (hasConnectedTransformation != null) hasConnectedTransformation.connectionDataSets.rename(this, newName);
        if (hasInputOfTransformationTaskCallTransformation != null) hasInputOfTransformationTaskCallTransformation.inputConnectionDataSets.rename(this, newName);
        if (hasInputOfTransformationTaskModel != null) hasInputOfTransformationTaskModel.inputConnectionDataSets.rename(this, newName);
        if (hasOutputOfTransformationTaskCallTransformation != null) hasOutputOfTransformationTaskCallTransformation.outputConnectionDataSets.rename(this, newName);
        if (hasOutputOfTransformationTaskModel != null) hasOutputOfTransformationTaskModel.outputConnectionDataSets.rename(this, newName);
        super._rename(newName);
    }
}
