package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Abstract base for runtime content, with three kinds of link. The first is a parent/child tree of
 * runtime contents whose child names must be unique. The second is one optional design content
 * whose runtime contents must have unique names. The third is any number of implemented design
 * contents, with no name rule.
 */
public abstract class MIRDiRuntimeContent extends MIRContent
{
    @Override
    public short getElementType()
    {
        // Subclasses override this; MIRDiRuntimeActivityContent returns 282. The value 283 must
        // match the id in staticGetMetaClass.
        return 283;
    }

    @Override
    public MIRObject getParent()
    {
        // The design content wins over the runtime parent when both are set. getParentCount counts
        // each, so it may return 2 while this method returns only the design content.
        if (hasDiDesignContent != null)
        {
            return hasDiDesignContent;
        }

        if (hasParentDiRuntimeContent != null)
        {
            return hasParentDiRuntimeContent;
        }
        return super.getParent();
    }

    @Override
    public int getParentCount()
    {
        return (hasDiDesignContent != null ? 1 : 0) + (hasParentDiRuntimeContent != null ? 1 : 0) + super.getParentCount();
    }

    /**
     * @see MIRDiRuntimeContent#addChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#addChildDiRuntimeContentUniqueName(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#containsChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContent(String)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentIterator()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentCount()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContents()
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContents()
     */
    protected transient MIRObjectCollection<MIRDiRuntimeContent> childDiRuntimeContents = null;

    /**
     * This method will lazy create {@link #childDiRuntimeContents}.
     *
     * @return {@link #childDiRuntimeContents} A non null instance of the collection (which will be empty at worst)
     * @see MIRDiRuntimeContent#childDiRuntimeContents
     * @see MIRDiRuntimeContent#getChildDiRuntimeContents()
     * @see MIRObjectCollections
     */
    protected MIRObjectCollection<MIRDiRuntimeContent> getChildDiRuntimeContentCollection()
    {
        // Uses the NAME type, unlike the OBJECT type used for implementation links. Children are
        // looked up by name and must not share one.
        childDiRuntimeContents = MIRObjectCollections.get(childDiRuntimeContents, MIRSdkCollection.Type.NAME);
        return childDiRuntimeContents;
    }

    /**
     * @see MIRDiRuntimeContent#childDiRuntimeContents
     * @see MIRDiRuntimeContent#addChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#addChildDiRuntimeContentUniqueName(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#containsChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContent(String)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentCount()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentIterator()
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContents()
     */
    public SortedSet<MIRDiRuntimeContent> getChildDiRuntimeContents()
    {
        // Reads the field directly, so asking for the set never creates the collection.
        return MIRObjectCollections.sortedSet(childDiRuntimeContents);
    }

    /**
     * @see MIRDiRuntimeContent#childDiRuntimeContents
     * @see MIRDiRuntimeContent#addChildDiRuntimeContentUniqueName(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#containsChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContent(String)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentCount()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentIterator()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContents()
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContents()
     */
    public final void addChildDiRuntimeContent(final MIRDiRuntimeContent object)
    {
        // All checks run before any state changes, so a rejected child leaves both objects as they
        // were.
        if (object == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiRuntimeContent", "ChildDiRuntimeContent"));
        }
        if (object._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiRuntimeContent", "ChildDiRuntimeContent"));
        }

        // the child must not have a parent yet
        if (object.hasParentDiRuntimeContent != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiRuntimeContent", "ParentDiRuntimeContent"));
        }

        // the child must not be present yet and its name must be unique among the children
        if (childDiRuntimeContents != null)
        {
            if (childDiRuntimeContents.contains(object))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiRuntimeContent", "ChildDiRuntimeContent"));
            }
            // The name test is skipped while there are no children, so the first child is always
            // accepted.
            if (!this._allowName(childDiRuntimeContents, object))
            {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiRuntimeContent", this.getPath(), "ChildDiRuntimeContent", "Name", object.getPath()));
            }
        }

        // add the link on both sides
        getChildDiRuntimeContentCollection().add(object);
        object.hasParentDiRuntimeContent = this;
    }

    /**
     * @see MIRDiRuntimeContent#childDiRuntimeContents
     * @see MIRDiRuntimeContent#addChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#addChildDiRuntimeContentUniqueName(MIRDiRuntimeContent,char)
     * @see MIRDiRuntimeContent#containsChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContent(String)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentCount()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentIterator()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContents()
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContents()
     */
    public final boolean addChildDiRuntimeContentUniqueName(final MIRDiRuntimeContent object)
    {
        // Same as the two-argument form with '/' passed as objectNameParent.
        return addChildDiRuntimeContentUniqueName(object, '/');
    }

    /**
     * Adds a child, renaming it to a unique name if its name collides with an existing child.
     *
     * @return true if the child was renamed
     * @see MIRDiRuntimeContent#childDiRuntimeContents
     * @see MIRDiRuntimeContent#addChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#addChildDiRuntimeContentUniqueName(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#containsChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContent(String)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentCount()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentIterator()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContents()
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContents()
     */
    public final boolean addChildDiRuntimeContentUniqueName(final MIRDiRuntimeContent object, final char objectNameParent)
    {
        // Runs the same checks as addChildDiRuntimeContent, except that a name collision renames
        // the child instead of throwing. Returns true only when the child was renamed.
        boolean fixed = false;
        if (object == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiRuntimeContent", "ChildDiRuntimeContent"));
        }
        if (object._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiRuntimeContent", "ChildDiRuntimeContent"));
        }

        // the child must not have a parent yet
        if (object.hasParentDiRuntimeContent != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiRuntimeContent", "ParentDiRuntimeContent"));
        }
        // the child must not be present yet; a colliding name is made unique
        if (childDiRuntimeContents != null)
        {
            if (childDiRuntimeContents.contains(object))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiRuntimeContent", "ChildDiRuntimeContent"));
            }
            if (!this._allowName(childDiRuntimeContents, object))
            {
                // The rename happens before the add, so the child enters the name-keyed collection
                // under its new name. _rename also updates the child's own partner collections.
                object._rename(object._setUniqueName(childDiRuntimeContents, objectNameParent));
                fixed = true;
            }
        }
        // add the link on both sides
        getChildDiRuntimeContentCollection().add(object);
        object.hasParentDiRuntimeContent = this;
        return fixed;
    }

    /**
     * @see MIRDiRuntimeContent#childDiRuntimeContents
     * @see MIRDiRuntimeContent#addChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#addChildDiRuntimeContentUniqueName(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#containsChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContent(String)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentIterator()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContents()
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContents()
     */
    public final int getChildDiRuntimeContentCount()
    {
        // Returns 0 when no child was ever added or all were removed, since the collection is then
        // null.
        return (childDiRuntimeContents != null ? childDiRuntimeContents.size() : 0);
    }

    /**
     * @see MIRDiRuntimeContent#childDiRuntimeContents
     * @see MIRDiRuntimeContent#addChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#addChildDiRuntimeContentUniqueName(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContent(String)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentCount()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentIterator()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContents()
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContents()
     */
    public final boolean containsChildDiRuntimeContent(final MIRDiRuntimeContent object)
    {
        // Returns false for a null argument or when there are no children.
        return (object != null && childDiRuntimeContents != null ? childDiRuntimeContents.contains(object) : false);
    }

    /**
     * @see MIRDiRuntimeContent#childDiRuntimeContents
     * @see MIRDiRuntimeContent#addChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#addChildDiRuntimeContentUniqueName(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#containsChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentCount()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentIterator()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContents()
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContents()
     */
    public final MIRDiRuntimeContent getChildDiRuntimeContent(final String name)
    {
        return (childDiRuntimeContents != null ? childDiRuntimeContents.get(name) : null);
    }

    /**
     * @see MIRDiRuntimeContent#childDiRuntimeContents
     * @see MIRDiRuntimeContent#addChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#addChildDiRuntimeContentUniqueName(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#containsChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContent(String)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentCount()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContents()
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContents()
     */
    public final Iterator<MIRDiRuntimeContent> getChildDiRuntimeContentIterator()
    {
        // Hands back an empty iterator instead of null when there are no children.
        return (childDiRuntimeContents != null ? childDiRuntimeContents.iterator() : MIRObjectCollections.<MIRDiRuntimeContent>emptySet().iterator());
    }

    /**
     * @see MIRDiRuntimeContent#childDiRuntimeContents
     * @see MIRDiRuntimeContent#addChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#addChildDiRuntimeContentUniqueName(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#containsChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContent(String)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentCount()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentIterator()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContents()
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContents()
     */
    public final boolean removeChildDiRuntimeContent(final MIRDiRuntimeContent object)
    {
        // A false result leaves everything untouched. On success the child's back link is cleared,
        // and an emptied collection is set back to null, which the null checks in the add methods
        // rely on.
        if (object != null && childDiRuntimeContents != null)
        {
            if (childDiRuntimeContents.remove(object))
            {
                object.hasParentDiRuntimeContent = null;
                if (childDiRuntimeContents.isEmpty())
                {
                    childDiRuntimeContents = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * @see MIRDiRuntimeContent#childDiRuntimeContents
     * @see MIRDiRuntimeContent#addChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#addChildDiRuntimeContentUniqueName(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#containsChildDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContent(String)
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentCount()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContentIterator()
     * @see MIRDiRuntimeContent#getChildDiRuntimeContents()
     * @see MIRDiRuntimeContent#removeChildDiRuntimeContent(MIRDiRuntimeContent)
     */
    public final void removeChildDiRuntimeContents()
    {
        if (childDiRuntimeContents != null)
        {
            // Only back links are cleared inside the loop. The collection itself is dropped
            // afterwards, so it is never modified while being iterated.
            for (MIRDiRuntimeContent child : childDiRuntimeContents)
            {
                child.hasParentDiRuntimeContent = null;
            }
            childDiRuntimeContents = null;
        }
    }

    /**
     * @see MIRDiRuntimeContent#addDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#getDiDesignContent()
     * @see MIRDiRuntimeContent#removeDiDesignContent()
     */
    protected transient MIRDiDesignContent hasDiDesignContent = null;

    /**
     * @see MIRDiRuntimeContent#hasDiDesignContent
     * @see MIRDiRuntimeContent#getDiDesignContent()
     * @see MIRDiRuntimeContent#removeDiDesignContent()
     */
    public final void addDiDesignContent(final MIRDiDesignContent design)
    {
        // Single link, checked in the same order as the other add methods. The name must be unique
        // among the design content's runtime contents.
        if (design == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiRuntimeContent", "DiDesignContent"));
        }
        if (design._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiRuntimeContent", "DiDesignContent"));
        }

        // If we already have an object linked
        if (hasDiDesignContent != null)
        {
            // Relinking to the same design content or to another one both throw. Call
            // removeDiDesignContent first.
            if (hasDiDesignContent._equals(design))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiRuntimeContent", "DiDesignContent"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiRuntimeContent", "DiDesignContent)"));
        }

        // If the opposite side already has a link
        if (design.diRuntimeContents != null)
        {
            if (!design._allowName(design.diRuntimeContents, this))
            {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiDesignContent", design.getPath(), "DiRuntimeContent", "Object", this.getName()));
            }
        }

        // add the link on both sides
        hasDiDesignContent = design;
        // The field and the partner's collection must always change together.
        // removeDiDesignContent undoes both.
        design.getDiRuntimeContentCollection().add(this);
    }

    /**
     * @see MIRDiRuntimeContent#hasDiDesignContent
     * @see MIRDiRuntimeContent#addDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#removeDiDesignContent()
     */
    public final MIRDiDesignContent getDiDesignContent()
    {
        return hasDiDesignContent;
    }

    /**
     * @see MIRDiRuntimeContent#hasDiDesignContent
     * @see MIRDiRuntimeContent#addDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#getDiDesignContent()
     */
    public final boolean removeDiDesignContent()
    {
        if (hasDiDesignContent != null)
        {
            hasDiDesignContent.diRuntimeContents.remove(this);
            if (hasDiDesignContent.diRuntimeContents.isEmpty())
            {
                // An emptied partner collection is set back to null, keeping null as the sole
                // marker for no links.
                hasDiDesignContent.diRuntimeContents = null;
            }
            hasDiDesignContent = null;
            return true;
        }
        return false;
    }

    /**
     * @see MIRDiRuntimeContent#addImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#containsImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContent(String)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentIterator()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentCount()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContents()
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContents()
     */
    protected transient MIRObjectCollection<MIRDiDesignContent> implementationOfDiDesignContents = null;

    /**
     * This method will lazy create {@link #implementationOfDiDesignContents}.
     *
     * @return {@link #implementationOfDiDesignContents} A non null instance of the collection (which will be empty at worst)
     * @see MIRDiRuntimeContent#implementationOfDiDesignContents
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContents()
     * @see MIRObjectCollections
     */
    protected MIRObjectCollection<MIRDiDesignContent> getImplementationOfDiDesignContentCollection()
    {
        // Uses the OBJECT type. These links carry no name rule, so the add method checks only for
        // the same object twice.
        implementationOfDiDesignContents = MIRObjectCollections.get(implementationOfDiDesignContents, MIRSdkCollection.Type.OBJECT);
        return implementationOfDiDesignContents;
    }

    /**
     * @see MIRDiRuntimeContent#implementationOfDiDesignContents
     * @see MIRDiRuntimeContent#addImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#containsImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContent(String)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentCount()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentIterator()
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContents()
     */
    public SortedSet<MIRDiDesignContent> getImplementationOfDiDesignContents()
    {
        return MIRObjectCollections.sortedSet(implementationOfDiDesignContents);
    }

    /**
     * @see MIRDiRuntimeContent#implementationOfDiDesignContents
     * @see MIRDiRuntimeContent#containsImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContent(String)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentCount()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentIterator()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContents()
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContents()
     */
    public final void addImplementationOfDiDesignContent(final MIRDiDesignContent object)
    {
        if (object == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiRuntimeContent", "ImplementationOfDiDesignContent"));
        }
        if (object._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiRuntimeContent", "ImplementationOfDiDesignContent"));
        }

        // No name check is made here, unlike the child and design-content links.
        if (implementationOfDiDesignContents != null)
        {
            if (implementationOfDiDesignContents.contains(object))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiRuntimeContent", "ImplementationOfDiDesignContent"));
            }
        }
        // Both sides are added. removeImplementationOfDiDesignContent and
        // removeImplementationOfDiDesignContents undo both.
        getImplementationOfDiDesignContentCollection().add(object);
        object.getImplementationDiRuntimeContentCollection().add(this);
    }

    /**
     * @see MIRDiRuntimeContent#implementationOfDiDesignContents
     * @see MIRDiRuntimeContent#addImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#containsImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContent(String)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentIterator()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContents()
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContents()
     */
    public final int getImplementationOfDiDesignContentCount()
    {
        return (implementationOfDiDesignContents != null ? implementationOfDiDesignContents.size() : 0);
    }

    /**
     * @see MIRDiRuntimeContent#implementationOfDiDesignContents
     * @see MIRDiRuntimeContent#addImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContent(String)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentCount()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentIterator()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContents()
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContents()
     */
    public final boolean containsImplementationOfDiDesignContent(final MIRDiDesignContent object)
    {
        return (object != null && implementationOfDiDesignContents != null ? implementationOfDiDesignContents.contains(object) : false);
    }

    /**
     * @see MIRDiRuntimeContent#implementationOfDiDesignContents
     * @see MIRDiRuntimeContent#addImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#containsImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentCount()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentIterator()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContents()
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContents()
     */
    public final MIRDiDesignContent getImplementationOfDiDesignContent(final String name)
    {
        return (implementationOfDiDesignContents != null ? implementationOfDiDesignContents.get(name) : null);
    }

    /**
     * @see MIRDiRuntimeContent#implementationOfDiDesignContents
     * @see MIRDiRuntimeContent#addImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#containsImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContent(String)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentCount()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContents()
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContents()
     */
    public final Iterator<MIRDiDesignContent> getImplementationOfDiDesignContentIterator()
    {
        return (implementationOfDiDesignContents != null ? implementationOfDiDesignContents.iterator() : MIRObjectCollections.<MIRDiDesignContent>emptySet().iterator());
    }

    /**
     * @see MIRDiRuntimeContent#implementationOfDiDesignContents
     * @see MIRDiRuntimeContent#addImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#containsImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContent(String)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentCount()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentIterator()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContents()
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContents()
     */
    public final boolean removeImplementationOfDiDesignContent(final MIRDiDesignContent object)
    {
        if (object != null && implementationOfDiDesignContents != null)
        {
            // The partner side is updated only if this side held the link. Each side's collection
            // is set to null once emptied.
            if (implementationOfDiDesignContents.remove(object))
            {
                object.implementationDiRuntimeContents.remove(this);
                if (object.implementationDiRuntimeContents.isEmpty())
                {
                    object.implementationDiRuntimeContents = null;
                }
                if (implementationOfDiDesignContents.isEmpty())
                {
                    implementationOfDiDesignContents = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * @see MIRDiRuntimeContent#implementationOfDiDesignContents
     * @see MIRDiRuntimeContent#addImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#containsImplementationOfDiDesignContent(MIRDiDesignContent)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContent(String)
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentCount()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContentIterator()
     * @see MIRDiRuntimeContent#getImplementationOfDiDesignContents()
     * @see MIRDiRuntimeContent#removeImplementationOfDiDesignContent(MIRDiDesignContent)
     */
    public final void removeImplementationOfDiDesignContents()
    {
        if (implementationOfDiDesignContents != null)
        {
            // The loop changes only the partners' collections. This side's collection is dropped
            // after the loop, so it is never modified while iterated.
            for (MIRDiDesignContent object : implementationOfDiDesignContents)
            {
                object.implementationDiRuntimeContents.remove(this);
                if (object.implementationDiRuntimeContents.isEmpty())
                {
                    object.implementationDiRuntimeContents = null;
                }
            }
            implementationOfDiDesignContents = null;
        }
    }

    /**
     * @see MIRDiRuntimeContent#addParentDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#getParentDiRuntimeContent()
     * @see MIRDiRuntimeContent#removeParentDiRuntimeContent()
     */
    protected transient MIRDiRuntimeContent hasParentDiRuntimeContent = null;

    /**
     * @see MIRDiRuntimeContent#hasParentDiRuntimeContent
     * @see MIRDiRuntimeContent#getParentDiRuntimeContent()
     * @see MIRDiRuntimeContent#removeParentDiRuntimeContent()
     */
    public final void addParentDiRuntimeContent(final MIRDiRuntimeContent parent)
    {
        // Child-side counterpart of addChildDiRuntimeContent. An object already in the parent's
        // collection would have its own parent set, so the check on hasParentDiRuntimeContent
        // covers that case.
        if (parent == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiRuntimeContent", "ParentDiRuntimeContent"));
        }
        if (parent._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiRuntimeContent", "ParentDiRuntimeContent"));
        }

        // If we already have an object linked
        if (hasParentDiRuntimeContent != null)
        {
            // The same parent and a different one both throw. Call removeParentDiRuntimeContent
            // first.
            if (hasParentDiRuntimeContent._equals(parent))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiRuntimeContent", "ParentDiRuntimeContent"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiRuntimeContent", "ParentDiRuntimeContent)"));
        }

        // If the opposite side already has a link
        if (parent.childDiRuntimeContents != null)
        {
            // the name must be unique among the parent's children
            if (!parent._allowName(parent.childDiRuntimeContents, this))
            {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiRuntimeContent", parent.getPath(), "ChildDiRuntimeContent", "Object", this.getName()));
            }
        }

        // add the link on both sides
        hasParentDiRuntimeContent = parent;
        parent.getChildDiRuntimeContentCollection().add(this);
    }

    /**
     * @see MIRDiRuntimeContent#hasParentDiRuntimeContent
     * @see MIRDiRuntimeContent#addParentDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#removeParentDiRuntimeContent()
     */
    public final MIRDiRuntimeContent getParentDiRuntimeContent()
    {
        return hasParentDiRuntimeContent;
    }

    /**
     * @see MIRDiRuntimeContent#hasParentDiRuntimeContent
     * @see MIRDiRuntimeContent#addParentDiRuntimeContent(MIRDiRuntimeContent)
     * @see MIRDiRuntimeContent#getParentDiRuntimeContent()
     */
    public final boolean removeParentDiRuntimeContent()
    {
        if (hasParentDiRuntimeContent != null)
        {
            // Clears both sides and nulls the parent's emptied child collection, as
            // removeChildDiRuntimeContent does.
            hasParentDiRuntimeContent.childDiRuntimeContents.remove(this);
            if (hasParentDiRuntimeContent.childDiRuntimeContents.isEmpty())
            {
                hasParentDiRuntimeContent.childDiRuntimeContents = null;
            }
            hasParentDiRuntimeContent = null;
            return true;
        }
        return false;
    }

    /**
     * Caches the meta class definition.
     *
     * @see MIRDiRuntimeContent#staticGetMetaClass()
     */
    private static MIRMetaClass metaClass = MIRDiRuntimeContent.staticGetMetaClass();

    /**
     * <p>
     * Gets the {@link MIRMetaClass} for this class.
     * </p>
     *
     * @see MIRDiRuntimeContent#getMetaClass()
     * @see MIRMetaClass
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // Flagged abstract to match the class. The id 283 matches getElementType, and
            // MIRContent's meta class is the parent.
            metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(), (short) 283, "DiRuntimeContent", true /* abstract */);
            // @formatter:off
            new MIRMetaLink(metaClass, (short) 822, "ChildDiRuntimeContent",                 false  /* single */, (byte) 3, (short) 283, (short) 821);
            new MIRMetaLink(metaClass, (short) 823, "DiDesignContent",                       true  /* single */, (byte) 2, (short) 278, (short) 820);
            new MIRMetaLink(metaClass, (short) 866, "ImplementationOfDiDesignContent",       false  /* single */, (byte) 1, (short) 278, (short) 864);
            new MIRMetaLink(metaClass, (short) 821, "ParentDiRuntimeContent",                true  /* single */, (byte) 2, (short) 283, (short) 822);
            // @formatter:on
        }
        return metaClass;
    }

    /**
     * @see MIRDiRuntimeContent#staticGetMetaClass()
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

    @Override
    protected boolean _isValidName()
    {
        // Both the design-content link and the parent link must accept the name; implementation
        // links impose no rule. If either fails, the name is invalid before the superclass is
        // asked.
        if (hasDiDesignContent != null) // this link rules the name because this naming must be unique, uses class Object rules
        {
            if (!hasDiDesignContent._allowName(hasDiDesignContent.diRuntimeContents, this))
            {
                return false;
            }
        }
        if (hasParentDiRuntimeContent != null) // this link rules the name because this naming must be unique among the parent's children
        {
            if (!hasParentDiRuntimeContent._allowName(hasParentDiRuntimeContent.childDiRuntimeContents, this))
            {
                return false;
            }
        }
        return super._isValidName();
    }

    /**
     * Renames this object in the collections of all linked partners.
     */
    @Override
    protected void _rename(final String newName)
    {
        // Every partner collection holding this object is updated while the object still carries
        // its old name, including each implemented design content. super._rename runs last.
        if (hasDiDesignContent != null) // class Object rules
        {
            hasDiDesignContent.diRuntimeContents.rename(this, newName);
        }
        if (implementationOfDiDesignContents != null)
        {
            for (MIRDiDesignContent object : implementationOfDiDesignContents)
            {
                object.implementationDiRuntimeContents.rename(this, newName);
            }
        }
        if (hasParentDiRuntimeContent != null)
        {
            hasParentDiRuntimeContent.childDiRuntimeContents.rename(this, newName);
        }
        super._rename(newName);
    }
}
