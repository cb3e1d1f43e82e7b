/*
 * Models a content reference element that can sit in a tree of other content references and can
 * link to summary maps and to one transformation task model. Every link is kept on both sides:
 * each adder validates first, then fills this object's field or list and sets the back-link on the
 * other object, and each remover clears both sides. The list fields are created lazily and set
 * back to null once emptied, so a null list means no entries. Child names must be unique within
 * their parent's list, and this is checked on add, on rename and on name validation. The metaclass
 * describing this type and its links is built once and shared through a static field.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRContentReference extends MIRElement {

    public MIRContentReference() {
        super();
    }

    /**
     * Builds an empty element and copies state from object through the inherited setFrom; clone
     * relies on this constructor.
     */
    public MIRContentReference(MIRContentReference object) {
        super();
        setFrom(object);
    }

    @Override
    public Object clone() {
        return new MIRContentReference(this);
    }

    @Override
    public short getElementType() {
        // Matches the id given to this type's metaclass in staticGetMetaClass.
        return 270;
    }

    /**
     * Picks one parent in a fixed order: the enclosing content reference first, then the
     * transformation task model, then whatever MIRElement reports. An element that has both links
     * reports only its tree parent.
     */
    @Override
    public MIRObject getParent() {
        // check to make sure the parent is not null
        if (hasChildOfContentReference != null) {
            return hasChildOfContentReference;
        }
        // check to make sure the parent is not null
        if (hasTransformationTaskModel != null) {
            return hasTransformationTaskModel;
        }
        return super.getParent();
    }

    @Override
    public int getParentCount() {
        // Counts every link that is set, so the result can exceed what getParent shows; with both
        // links set and zero from super the count is 2.
        return  (hasChildOfContentReference != null ? 1 : 0) +
                (hasTransformationTaskModel != null ? 1 : 0) +
                super.getParentCount();
    }

    /**
     * Null until the first child is added, and reset to null when the last child leaves, so every
     * reader tests for null before use.
     */
    protected transient MIRObjectCollection<MIRContentReference> childContentReferences = null;

    protected MIRObjectCollection<MIRContentReference> getChildContentReferenceCollection() {
        // Asks for a NAME-type collection, unlike the OBJECT type used for summary maps, which
        // fits the name checks made on children. The result is stored back so later calls share
        // the same list.
        childContentReferences = MIRObjectCollections.get(childContentReferences, MIRSdkCollection.Type.NAME);
        return childContentReferences;
    }

    public SortedSet<MIRContentReference> getChildContentReferences() {
        // Reads the field directly rather than through the getter, so asking for children never
        // creates an empty list.
        return MIRObjectCollections.sortedSet(childContentReferences);
    }

    /**
     * Makes object a child of this. All checks run before any change, so a failed add leaves both
     * objects as they were. Rejecting an object whose back-link is already set keeps each element
     * under at most one content-reference parent.
     */
    public final void addChildContentReference(MIRContentReference object) {
        // Module #1 validation (NotNull, NotSelf, NameIsUnique)
        if (object == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ContentReference", "ChildContentReference"));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ContentReference", "ChildContentReference"));
        }
        // check to make sure its not reciprocated
        if (object.hasChildOfContentReference != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ContentReference", "ChildOfContentReference"));
        }
        // The duplicate and name checks are needed only when the list exists, because with no
        // children there is nothing to collide with.
        if (childContentReferences != null) {
            if (childContentReferences.contains(object)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ContentReference", "ChildContentReference"));
            }
            if (!_allowName(childContentReferences, object)) {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ContentReference", getPath(), "ChildContentReference", "Name", object.getPath()));
            }
        }
        // Module #2 -- adding the object to this list Case 1 -- Name is unique
        getChildContentReferenceCollection().add(object);
        // Module #3 -- setting object's reciprocal reference
        object.hasChildOfContentReference = this;
    }

    /**
     * Delegates with '/' as the prefix passed on to _setUniqueName.
     */
    public final boolean addChildContentReferenceUniqueName(MIRContentReference object) {
        return addChildContentReferenceUniqueName(object, '/');
    }

    /**
     * Runs the same checks as addChildContentReference, but a name clash renames object instead of
     * throwing. It returns true only when a rename happened; for example, adding a second child
     * whose name is taken returns true and stores it under the name _setUniqueName produced.
     */
    public final boolean addChildContentReferenceUniqueName(MIRContentReference object, char prefix) {
        // Module #1 validation (NotNull, NotSelf, NameIsUnique)
        if (object == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ContentReference", "ChildContentReference"));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ContentReference", "ChildContentReference"));
        }
        // check to make sure its not reciprocated
        if (object.hasChildOfContentReference != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ContentReference", "ChildOfContentReference"));
        }
        boolean bAltered = false;
        if (childContentReferences != null) {
            if (childContentReferences.contains(object)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ContentReference", "ChildContentReference"));
            }
            // The rename happens before the insert, so object enters the name-keyed list under its
            // new name. Because object has no parent yet, the overridden _rename skips the
            // namespace update and only calls super.
            if (!_allowName(childContentReferences, object)) {
                // Module #2a -- setting name to unique name
                object._rename(object._setUniqueName(childContentReferences, prefix));
                bAltered = true;
            }
        }
        // Module #2b -- adding the object with unique name to this list
        getChildContentReferenceCollection().add(object);
        // Module #3 -- setting object's reciprocal reference
        object.hasChildOfContentReference = this;
        return bAltered;
    }

    /**
     * A null list means no children, so the count is 0.
     */
    public final int getChildContentReferenceCount() {
        if (childContentReferences != null) {
            return childContentReferences.size();
        }
        return 0;
    }

    public final boolean containsChildContentReference(MIRContentReference object) {
        if (object != null && childContentReferences != null) {
            return childContentReferences.contains(object);
        }
        return false;
    }

    /**
     * Returns null without a lookup when no child has been added or all children have been
     * removed.
     */
    public final MIRContentReference getChildContentReference(String name) {
        if (childContentReferences != null) {
            return childContentReferences.get(name);
        }
        return null;
    }

    /**
     * Gives an empty iterator rather than null when there are no children, so callers can loop
     * without a null check.
     */
    public final Iterator<MIRContentReference> getChildContentReferenceIterator() {
        if (childContentReferences != null) {
            return childContentReferences.iterator();
        }
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * The child's back-link is cleared only when it was really in the list. The list is dropped
     * when it empties, to keep the null-means-empty rule.
     */
    public final boolean removeChildContentReference(MIRContentReference object) {
        if (object != null && childContentReferences != null) {
            if (childContentReferences.remove(object)) {
                object.hasChildOfContentReference = null;
                if (childContentReferences.isEmpty()) {
                    childContentReferences = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears each child's back-link and then discards the whole list in one step instead of
     * removing children one by one.
     */
    public final void removeChildContentReferences() {
        if (childContentReferences != null) {
            Iterator<MIRContentReference> iterator = childContentReferences.iterator();
            while (iterator.hasNext()) {
                iterator.next().hasChildOfContentReference = null;
            }
            childContentReferences = null;
        }
    }

    /**
     * Back-link to the parent content reference. Both addChildContentReference and
     * addChildOfContentReference set it together with the parent's list, so the two always change
     * in step.
     */
    protected transient MIRContentReference hasChildOfContentReference = null;

    /**
     * Reverse-side adder that makes object the parent of this. It throws CANNOT_ADD_TWICE when
     * object is already the parent and ALREADY_LINKED for any other parent, so re-parenting needs
     * removeChildOfContentReference first. The name check tests this element's name against
     * object's existing children.
     */
    public final void addChildOfContentReference(MIRContentReference object) {
        if (object == null) { // Module #1 -- Argument validation
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ContentReference", "ChildOfContentReference"));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ContentReference", "ChildOfContentReference"));
        }
        if (this.hasChildOfContentReference != null) { // Module #2a -- check for cardinality and reciprocation
            if (this.hasChildOfContentReference._equals(object)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ContentReference", "ChildOfContentReference"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ContentReference", "ChildOfContentReference)"));
        }
        // Module #2b -- check for name conflicts in the parent's namespace
        if (object.childContentReferences != null) {
            if (!object._allowName(object.childContentReferences, this)) { // Name space: Object
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ContentReference", object.getPath(), "ChildContentReference", "Object", getName()));
            }
        }
        // Module #3 -- adding reference
        this.hasChildOfContentReference = object;
        // The getter creates the parent's list if it was null, so a parent with no children can
        // still accept this one.
        object.getChildContentReferenceCollection().add(this);
    }

    public final MIRContentReference getChildOfContentReference() {
        return hasChildOfContentReference;
    }

    /**
     * Takes this out of the parent's list, drops that list if it is now empty, then clears the
     * back-link. It returns false when there was no parent.
     */
    public final boolean removeChildOfContentReference() {
        if (hasChildOfContentReference != null) {
            hasChildOfContentReference.childContentReferences.remove(this);
            if (hasChildOfContentReference.childContentReferences.isEmpty()) {
                hasChildOfContentReference.childContentReferences = null;
            }
            hasChildOfContentReference = null;
            return true;
        }
        return false;
    }

    /**
     * Lazily created list of OBJECT type that follows the same null-means-empty rule as the child
     * list.
     */
    protected transient MIRObjectCollection<MIRSummaryMap> summaryMaps = null;

    protected MIRObjectCollection<MIRSummaryMap> getSummaryMapCollection() {
        summaryMaps = MIRObjectCollections.get(summaryMaps, MIRSdkCollection.Type.OBJECT);
        return summaryMaps;
    }

    public SortedSet<MIRSummaryMap> getSummaryMaps() {
        return MIRObjectCollections.sortedSet(summaryMaps);
    }

    /**
     * Unlike children, summary maps get no name check. A map already held by another content
     * reference fails with ALREADY_LINKED before the duplicate test runs.
     */
    public final void addSummaryMap(MIRSummaryMap object) {
        // Module #1 validation (NotNull, NotSelf, NotTwice -- objects have no name)
        if (object == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ContentReference", "SummaryMap"));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ContentReference", "SummaryMap"));
        }
        if (object.hasContentReference != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SummaryMap", "ContentReference"));
        }
        if (summaryMaps != null && summaryMaps.contains(object)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ContentReference", "SummaryMap"));
        }
        // Module #2a -- adding the object to this list
        getSummaryMapCollection().add(object);
        // Module #2b -- setting object's reciprocal reference
        object.hasContentReference = this;
    }

    public final int getSummaryMapCount() {
        if (summaryMaps != null) {
            return summaryMaps.size();
        }
        return 0;
    }

    public final boolean containsSummaryMap(MIRSummaryMap object) {
        if (object != null && summaryMaps != null) {
            return summaryMaps.contains(object);
        }
        return false;
    }

    public final MIRSummaryMap getSummaryMap(String name) {
        if (summaryMaps != null) {
            return summaryMaps.get(name);
        }
        return null;
    }

    public final Iterator<MIRSummaryMap> getSummaryMapIterator() {
        if (summaryMaps != null) {
            return summaryMaps.iterator();
        }
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Clears the map's back-link only when it was in the list, and drops the list once it is
     * empty.
     */
    public final boolean removeSummaryMap(MIRSummaryMap object) {
        if (object != null && summaryMaps != null) {
            if (summaryMaps.remove(object)) {
                object.hasContentReference = null;
                if (summaryMaps.isEmpty()) {
                    summaryMaps = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Unlinks every map from this element, then discards the list.
     */
    public final void removeSummaryMaps() {
        if (summaryMaps != null) {
            Iterator<MIRSummaryMap> iterator = summaryMaps.iterator();
            while (iterator.hasNext()) {
                iterator.next().hasContentReference = null;
            }
            summaryMaps = null;
        }
    }

    /**
     * One-to-one link: this field and the task model's hasContentReference field point at each
     * other.
     */
    protected transient MIRTransformationTaskModel hasTransformationTaskModel = null;

    /**
     * Fails when either side is already linked, so both fields are null before the pair is set.
     * Adding the same task model again gives CANNOT_ADD_TWICE instead of ALREADY_LINKED.
     */
    public final void addTransformationTaskModel(MIRTransformationTaskModel object) {
        if (object == null) { // Module #1 -- Argument validation
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ContentReference", "TransformationTaskModel"));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ContentReference", "TransformationTaskModel"));
        }
        if (this.hasTransformationTaskModel != null) { // Module #2a -- check for cardinality and reciprocation
            if (this.hasTransformationTaskModel._equals(object)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ContentReference", "TransformationTaskModel"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ContentReference", "TransformationTaskModel)"));
        }
        if (object.hasContentReference != null) { // check to make sure its not reciprocated
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationTaskModel", "ContentReference"));
        }
        // Module #2b -- adding reference
        this.hasTransformationTaskModel = object;
        object.hasContentReference = this;
    }

    public final MIRTransformationTaskModel getTransformationTaskModel() {
        return hasTransformationTaskModel;
    }

    /**
     * Clears both ends of the pair; returns false when nothing was linked.
     */
    public final boolean removeTransformationTaskModel() {
        if (hasTransformationTaskModel != null) {
            hasTransformationTaskModel.hasContentReference = null;
            hasTransformationTaskModel = null;
            return true;
        }
        return false;
    }

    /**
     * Filled during class initialisation by calling the lazy builder, so later calls return this
     * cached instance.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass() {
        // The null test makes the build run once. The parent metaclass comes from MIRElement,
        // matching the superclass.
        if (metaClass == null) {
            // create the metaclass for this object
            metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 270, "ContentReference", false);
            // The last argument of the ChildContentReference and ChildOfContentReference links is
            // the other link's id, 770 and 769, so the pair names each other both ways, as the
            // two-sided add methods do.
            new MIRMetaLink(metaClass, (short) 769, "ChildContentReference", false, (byte) 3, (short) 270, (short) 770);
            new MIRMetaLink(metaClass, (short) 770, "ChildOfContentReference", true, (byte) 2, (short) 270, (short) 769);
            new MIRMetaLink(metaClass, (short) 799, "SummaryMap", false, (byte) 0, (short) 262, (short) 800);
            new MIRMetaLink(metaClass, (short) 802, "TransformationTaskModel", true, (byte) 2, (short) 258, (short) 801);
        }
        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass() {
        // Every instance returns the shared static metaclass.
        return staticGetMetaClass();
    }

    // Verifies the name is unique in the parent's namespace, then defers to the superclass
    @Override
    protected boolean _isValidName() {
        // Only an element with a parent checks its name against its siblings; a root element goes
        // straight to the superclass check.
        if (hasChildOfContentReference != null) {
            if (!hasChildOfContentReference._allowName(hasChildOfContentReference.childContentReferences, this)) {
                return false;
            }
        }
        return super._isValidName();
    }

    // Renames the object and updates the parent's namespace
    @Override
    protected void _rename(String name) {
        // For an element with no parent, as during addChildContentReferenceUniqueName, only super
        // runs; otherwise the parent's name-keyed list is given the new name first.
        if (hasChildOfContentReference != null) {
            hasChildOfContentReference.childContentReferences.rename(this, name);
        }
        super._rename(name);
    }
}
