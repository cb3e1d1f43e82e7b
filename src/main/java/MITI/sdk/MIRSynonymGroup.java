package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Makes a collection of business terms that have the same meaning.
 */
public class MIRSynonymGroup extends MIRElement
{
    /** Constructs a MIRSynonymGroup. */
    public MIRSynonymGroup()
    {
        super();
    }

    /**
     * Clones a MIRSynonymGroup.
     * @param   original Original MIRSynonymGroup.
     */
    public MIRSynonymGroup(MIRSynonymGroup original)
    {
        // The glossary model, preferred term and term links are fields of this class and are not
        // assigned here, so the copy starts with them null.
        setFrom(original);
    }

    /**
     * Clones a MIRSynonymGroup.
     * @return  Cloned object.
     */
    public Object clone()
    {
        return new MIRSynonymGroup(this);
    }

    public short getElementType()
    {
        return 202;
    }

    // GlossaryModel
    public MIRObject getParent()
    {
        // When a glossary model is linked, it takes precedence over whatever parent the superclass
        // reports.
        if (hasGlossaryModel != null) { return hasGlossaryModel; }
        return super.getParent();
    }
    
    public int getParentCount()
    {
        // The glossary model counts as one extra parent on top of the inherited count.
        return ((hasGlossaryModel != null) ? 1 : 0) + super.getParentCount();
    }

    // GlossaryModel
    protected transient MIRGlossaryModel hasGlossaryModel = null;
    /**
     * Links this group to its glossary model on both sides. Every check runs before any field is
     * written, so a rejected call leaves both objects as they were. To move the group to another
     * model, call removeGlossaryModel first.
     */
    public final void addGlossaryModel(MIRGlossaryModel hasGlossaryModel)
    {
        if (hasGlossaryModel == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SynonymGroup", "GlossaryModel")); }
        if (hasGlossaryModel._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SynonymGroup", "GlossaryModel")); }
        if (this.hasGlossaryModel != null)
        {
            if (this.hasGlossaryModel._equals(hasGlossaryModel))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SynonymGroup", "GlossaryModel"));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SynonymGroup", "GlossaryModel)"));
            }
        }
        this.hasGlossaryModel = hasGlossaryModel;
        // This back-link is what makes the model list this group; the two sides are set together
        // so they never disagree.
        hasGlossaryModel.getSynonymGroupCollection().add(this);
    }
    
    /**
     * Getter for GlossaryModel.
     *
     * @return  The associated GlossaryModel object for this SynonymGroup.
     */
    public final MIRGlossaryModel getGlossaryModel()
    {
        return hasGlossaryModel;
    }
    
    public final boolean removeGlossaryModel()
    {
        if (this.hasGlossaryModel != null)
        {
            this.hasGlossaryModel.synonymGroups.remove(this);
            // An emptied collection on the model is dropped to null, the same null-when-empty
            // pattern this class uses for its own terms field.
            if (this.hasGlossaryModel.synonymGroups.isEmpty())
            {
                this.hasGlossaryModel.synonymGroups = null;
            }
            this.hasGlossaryModel = null;
            return true;
        }
        return false;
    }

    // PreferredTerm
    protected transient MIRTerm hasPreferredTerm = null;
    public final void addPreferredTerm(MIRTerm hasPreferredTerm)
    {
        if (hasPreferredTerm == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SynonymGroup", "PreferredTerm")); }
        if (hasPreferredTerm._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SynonymGroup", "PreferredTerm")); }
        if (this.hasPreferredTerm != null)
        {
            if (this.hasPreferredTerm._equals(hasPreferredTerm))
            {
              throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SynonymGroup", "PreferredTerm"));
            }
            else
            {
              throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SynonymGroup", "PreferredTerm)"));
            }
        }
        // A term already preferred by another group is rejected before either side is written,
        // which keeps the preferred link one-to-one.
        if (hasPreferredTerm.hasPreferredBySynonymGroup != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Term", "PreferredBySynonymGroup")); }
        this.hasPreferredTerm = hasPreferredTerm;
        hasPreferredTerm.hasPreferredBySynonymGroup = this;
    }
    
    /**
     * Getter for PreferredTerm.
     *
     * @return  The associated PreferredTerm object for this SynonymGroup.
     */
    public final MIRTerm getPreferredTerm()
    {
        return hasPreferredTerm;
    }
    
    public final boolean removePreferredTerm()
    {
        if (this.hasPreferredTerm != null)
        {
            // Both ends are cleared, so the term can afterwards be made the preferred term of
            // another group.
            this.hasPreferredTerm.hasPreferredBySynonymGroup = null;
            this.hasPreferredTerm = null;
            return true;
        }
        return false;
    }

    // Term
    protected transient MIRObjectCollection<MIRTerm> terms = null;
    /**
     * The terms field stays null while the group has no terms. Every reader below treats null as
     * empty, and this method is the only place here that assigns it a collection.
     */
    protected MIRObjectCollection<MIRTerm> getTermCollection()
    {
        terms = MIRObjectCollections.get(terms, MIRSdkCollection.Type.OBJECT);
        return terms;
    }

    /**
     * Returns the set of Terms directly owned by the SynonymGroup.
     *
     * @return  The sorted set of Terms directly owned by the SynonymGroup.
     */
    public SortedSet<MIRTerm> getTerms()
    {
        return MIRObjectCollections.sortedSet(terms);
    }

    /**
     * Adds a new Term as a child of the SynonymGroup.
     *
     * @param   term A Term owned by the SynonymGroup.
     */
    public final void addTerm(MIRTerm term)
    {
        if (term == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SynonymGroup", "Term")); }
        if (term._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SynonymGroup", "Term")); }
        // A term belongs to at most one group; the term's own back-link is checked, not just this
        // group's collection.
        if (term.hasSynonymGroup != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Term", "SynonymGroup")); }
        // The duplicate test skips a null collection, since that means no members, and so avoids
        // creating a collection just to test it.
        if ((terms != null) && terms.contains(term))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SynonymGroup", "Term"));
        }
        // The collection entry and the back-link are written only after all checks pass, so they
        // stay in step.
        getTermCollection().add(term);
        term.hasSynonymGroup = this;
    }

    /**
     * Returns the number of Terms directly owned by the SynonymGroup.
     *
     * @return  The number of Terms directly owned by the SynonymGroup.
     */
    public final int getTermCount()
    {
        return ((terms != null) ? terms.size() : 0);
    }

    /**
     * Returns whether a Term is owned by the SynonymGroup.
     *
     * @param   term A Term object.
     * @return  True if the term is owned by the SynonymGroup, false otherwise.
     */
    public final boolean containsTerm(MIRTerm term)
    {
        if ((term != null) && (terms != null))
        {
            return terms.contains(term);
        }
        return false;
    }

    /**
     * Returns a Term directly owned by the SynonymGroup.
     *
     * @param   name The name of Term.
     * @return  The Term directly owned by the SynonymGroup, null otherwise.
     */
    public final MIRTerm getTerm(String name)
    {
        if (terms != null)
        {
            // Returns null without a lookup when the group holds no terms.
            return terms.get(name);
        }
        return null;
    }
    
    /**
     * Iterator of the Terms aggregated by the SynonymGroup.
     *
     * @return  The iterator for the Terms aggregated by the SynonymGroup.
     */
    public final Iterator<MIRTerm> getTermIterator()
    {
        return ((terms != null) ? terms.iterator() : MIRObjectCollections.<MIRTerm>emptySet().iterator());
    }
    
    /**
     * Removes a Term from the SynonymGroup container.
     *
     * @param   term A Term that does not have children.
     * @return  True if the Term was successfully removed, false otherwise.
     */
    public final boolean removeTerm(MIRTerm term)
    {
        boolean result = false;
        // result is assigned inside the condition, so it is true only when the term was actually
        // in the collection, and only then is the back-link cleared.
        if ((term != null) && (terms != null) && (result = terms.remove(term)))
        {
            term.hasSynonymGroup = null;
            // Dropping the emptied collection restores the null state that getTermCount and the
            // other readers take as no terms.
            if (terms.isEmpty())
            {
                terms = null;
            }
        }
        return result;
    }
    
    /**
     * Removes all the Terms from the SynonymGroup container.
     */
    public final void removeTerms()
    {
        if (terms != null)
        {
            // Back-links are cleared by walking the collection rather than calling removeTerm,
            // which would change the collection while it is being iterated.
            Iterator<MIRTerm> iterator = terms.iterator();
            while (iterator.hasNext())
            {
                MIRTerm term = iterator.next();
                term.hasSynonymGroup = null;
            }
            terms = null;
        }
    }

    // MIRMetaClass
    private static MIRMetaClass metaClass  = staticGetMetaClass();

    /**
     * Creates the MIRMetaClass for the SynonymGroup.
     *
     * @return  The MIRMetaClass for the SynonymGroup.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        // Built once. The static field initializer triggers this at class load, and the inherited
        // MIRElement metaclass is built first so it can be passed in.
        if (metaClass == null)
        {
            // Creating the inherited MIRMetaClass.
            metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short)202, "SynonymGroup", false);

            // Creating the MIRMetaClass's MIRMetaLinks.
            new MIRMetaLink(metaClass, (short)560, "GlossaryModel", true, (byte)2, (short)266, (short)559);
            new MIRMetaLink(metaClass, (short)565, "PreferredTerm", true, (byte)0, (short)203, (short)566);
            new MIRMetaLink(metaClass, (short)563, "Term", false, (byte)0, (short)203, (short)564);
        }

        return metaClass;
    }

    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

    protected void _rename(String newName)
    {
        if (hasGlossaryModel != null)
        {
            // Runs before super._rename, so the model's collection is updated while this group
            // still carries its old name.
            hasGlossaryModel.synonymGroups.rename(this, newName);
        }
        super._rename(newName);
    }
}
