/*
 * Holds one glossary relationship between two terms: five plain attributes (two multiplicity
 * strings, two role names and a byte type) plus three single-valued links to a destination term, a
 * source term and an owning glossary model. Each add method stores the link here and also puts
 * this object into the matching collection on the other side, and each remove method undoes both
 * sides, so the two directions stay in step. Renaming pushes the new name into every linked
 * owner's collection before the base rename runs. The metaclass describing these attributes and
 * links is built once, when the class loads.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Represents a relationship between two terms of a business glossary.  A relationship has its own
 * properties, such as multiplicity and role names.
 */
public class MIRTermRelationship extends MIRElement
{
    /** Constructs a MIRTermRelationship. */
    public MIRTermRelationship()
    {
        super();
    }

    /**
     * Clones a MIRTermRelationship.
     * @param   original Original MIRTermRelationship.
     */
    public MIRTermRelationship(MIRTermRelationship original)
    {
        // The setFrom override below copies the five attributes; it sets none of the term or
        // glossary model link fields.
        setFrom(original);
    }

    /**
     * Clones a MIRTermRelationship.
     * @return  Cloned object.
     */
    public Object clone()
    {
        // Goes through the copy constructor, so the clone gets the attributes but not the links
        // set up in this class.
        return new MIRTermRelationship(this);
    }

    public short getElementType()
    {
        // The same number is used in setFrom's instance check and in the metaclass created in
        // staticGetMetaClass.
        return 204;
    }

    public void setFrom(MIR_Object mirObject)
    {
        super.setFrom(mirObject);

        // Base state is copied from any object, but the casts below run only when the source is a
        // term relationship; without this guard they would throw ClassCastException.
        if (mirObject.isInstanceOf((short)204))
        {
            setDestinationMultiplicity(((MIRTermRelationship)mirObject).getDestinationMultiplicity());
            setDestinationRoleName(((MIRTermRelationship)mirObject).getDestinationRoleName());
            setSourceMultiplicity(((MIRTermRelationship)mirObject).getSourceMultiplicity());
            setSourceRoleName(((MIRTermRelationship)mirObject).getSourceRoleName());
            setType(((MIRTermRelationship)mirObject).getType());
        }
    }

    /**
     * Returns whether a MIRTermRelationship is similar to another.
     *
     * @param   termrelationship The MIRTermRelationship to compare to.
     * @return  True if the MIRTermRelationship is similar to the compare object, false otherwise.
     */
    public final boolean isSimilar(MIRTermRelationship termrelationship)
    {
        // A null argument gives false instead of throwing; otherwise attributes are compared by
        // value and the base comparison runs last.
        if (termrelationship == null) { return false; }

        // The setters never store null and the string fields start non-null, so these equals calls
        // normally have a non-null receiver.
        return
            (aDestinationMultiplicity.equals(termrelationship.aDestinationMultiplicity)) &&
            (aDestinationRoleName.equals(termrelationship.aDestinationRoleName)) &&
            (aSourceMultiplicity.equals(termrelationship.aSourceMultiplicity)) &&
            (aSourceRoleName.equals(termrelationship.aSourceRoleName)) &&
            (aType == termrelationship.aType) &&
            (super.isSimilar(termrelationship));
    }

    // GlossaryModel
    public MIRObject getParent()
    {
        // A linked glossary model takes priority as the parent; with no model the base class
        // decides.
        if (hasGlossaryModel != null) { return hasGlossaryModel; }
        return super.getParent();
    }
    
    public int getParentCount()
    {
        // Adds one for a linked glossary model to whatever the base class counts, e.g. 1 + 0 = 1
        // when only the model is set.
        return ((hasGlossaryModel != null) ? 1 : 0) + super.getParentCount();
    }

    // Attributes
    protected transient String aDestinationMultiplicity = "0";
    /**
     * Setter for DestinationMultiplicity.
     *
     * @param   destinationMultiplicity The new value for DestinationMultiplicity.
     */
    public final void setDestinationMultiplicity(String destinationMultiplicity)
    {
        // Null is stored as "0", the same value as the field default and the metaclass default, so
        // a cleared multiplicity equals a fresh one in isSimilar.
        if (destinationMultiplicity == null)
        {
            this.aDestinationMultiplicity = "0";
        }
        else
        {
            this.aDestinationMultiplicity = destinationMultiplicity;
        }
    }

    /**
     * Getter for DestinationMultiplicity.
     *
     * @return  The DestinationMultiplicity value.
     */
    public final String getDestinationMultiplicity()
    {
        return aDestinationMultiplicity;
    }
    protected transient String aDestinationRoleName = "";
    /**
     * Setter for DestinationRoleName.
     *
     * @param   destinationRoleName The new value for DestinationRoleName.
     */
    public final void setDestinationRoleName(String destinationRoleName)
    {
        // Null is stored as the empty string, matching the field and metaclass defaults.
        if (destinationRoleName == null)
        {
            this.aDestinationRoleName = "";
        }
        else
        {
            this.aDestinationRoleName = destinationRoleName;
        }
    }

    /**
     * Getter for DestinationRoleName.
     *
     * @return  The DestinationRoleName value.
     */
    public final String getDestinationRoleName()
    {
        return aDestinationRoleName;
    }
    protected transient String aSourceMultiplicity = "0";
    /**
     * Setter for SourceMultiplicity.
     *
     * @param   sourceMultiplicity The new value for SourceMultiplicity.
     */
    public final void setSourceMultiplicity(String sourceMultiplicity)
    {
        // Same null handling as the destination multiplicity: null becomes "0".
        if (sourceMultiplicity == null)
        {
            this.aSourceMultiplicity = "0";
        }
        else
        {
            this.aSourceMultiplicity = sourceMultiplicity;
        }
    }

    /**
     * Getter for SourceMultiplicity.
     *
     * @return  The SourceMultiplicity value.
     */
    public final String getSourceMultiplicity()
    {
        return aSourceMultiplicity;
    }
    protected transient String aSourceRoleName = "";
    /**
     * Setter for SourceRoleName.
     *
     * @param   sourceRoleName The new value for SourceRoleName.
     */
    public final void setSourceRoleName(String sourceRoleName)
    {
        // Null becomes the empty string, as for the destination role name.
        if (sourceRoleName == null)
        {
            this.aSourceRoleName = "";
        }
        else
        {
            this.aSourceRoleName = sourceRoleName;
        }
    }

    /**
     * Getter for SourceRoleName.
     *
     * @return  The SourceRoleName value.
     */
    public final String getSourceRoleName()
    {
        return aSourceRoleName;
    }
    /**
     * The default of 2 matches the default given to the Type attribute in staticGetMetaClass.
     */
    protected transient byte aType = 2;
    /**
     * Setter for Type.
     *
     * @param   type The new value for Type.
     */
    public final void setType(byte type)
    {
        // Any byte is accepted here; no range check is made against the type class registered in
        // the metaclass.
        this.aType = type;
    }

    /**
     * Getter for Type.
     *
     * @return  The Type value.
     */
    public final byte getType()
    {
        return aType;
    }

    // DestinationTerm
    protected transient MIRTerm hasDestinationTerm = null;
    /**
     * Checks run in a fixed order: null, self, then an existing link, where the same term gives
     * the add-twice error and a different term gives the already-linked error. To point at another
     * term, call removeDestinationTerm first. Nothing here stops one term from being both source
     * and destination.
     */
    public final void addDestinationTerm(MIRTerm hasDestinationTerm)
    {
        if (hasDestinationTerm == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TermRelationship", "DestinationTerm")); }
        if (hasDestinationTerm._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TermRelationship", "DestinationTerm")); }
        if (this.hasDestinationTerm != null)
        {
            if (this.hasDestinationTerm._equals(hasDestinationTerm))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TermRelationship", "DestinationTerm"));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TermRelationship", "DestinationTerm)"));
            }
        }
        this.hasDestinationTerm = hasDestinationTerm;
        // Adds this relationship to the term's collection of relationships it is the destination
        // of, keeping the reverse side in step.
        hasDestinationTerm.getDestinationOfTermRelationshipCollection().add(this);
    }
    
    /**
     * Getter for DestinationTerm.
     *
     * @return  The associated DestinationTerm object for this TermRelationship.
     */
    public final MIRTerm getDestinationTerm()
    {
        return hasDestinationTerm;
    }
    
    /**
     * Returns false when no term is linked. Otherwise it removes this object from the term's
     * collection and sets that collection to null once it is empty, so an unused collection is not
     * kept.
     */
    public final boolean removeDestinationTerm()
    {
        if (this.hasDestinationTerm != null)
        {
            this.hasDestinationTerm.destinationOfTermRelationships.remove(this);
            if (this.hasDestinationTerm.destinationOfTermRelationships.isEmpty())
            {
                this.hasDestinationTerm.destinationOfTermRelationships = null;
            }
            this.hasDestinationTerm = null;
            return true;
        }
        return false;
    }

    // GlossaryModel
    protected transient MIRGlossaryModel hasGlossaryModel = null;
    /**
     * Same checks and order as addDestinationTerm; once they pass, the model's term relationship
     * collection gains this object.
     */
    public final void addGlossaryModel(MIRGlossaryModel hasGlossaryModel)
    {
        if (hasGlossaryModel == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TermRelationship", "GlossaryModel")); }
        if (hasGlossaryModel._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TermRelationship", "GlossaryModel")); }
        if (this.hasGlossaryModel != null)
        {
            if (this.hasGlossaryModel._equals(hasGlossaryModel))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TermRelationship", "GlossaryModel"));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TermRelationship", "GlossaryModel)"));
            }
        }
        this.hasGlossaryModel = hasGlossaryModel;
        hasGlossaryModel.getTermRelationshipCollection().add(this);
    }
    
    /**
     * Getter for GlossaryModel.
     *
     * @return  The associated GlossaryModel object for this TermRelationship.
     */
    public final MIRGlossaryModel getGlossaryModel()
    {
        return hasGlossaryModel;
    }
    
    /**
     * Mirrors removeDestinationTerm on the glossary model's term relationship collection,
     * returning false when no model is linked.
     */
    public final boolean removeGlossaryModel()
    {
        if (this.hasGlossaryModel != null)
        {
            this.hasGlossaryModel.termRelationships.remove(this);
            if (this.hasGlossaryModel.termRelationships.isEmpty())
            {
                this.hasGlossaryModel.termRelationships = null;
            }
            this.hasGlossaryModel = null;
            return true;
        }
        return false;
    }
    
    // SourceTerm
    protected transient MIRTerm hasSourceTerm = null;
    /**
     * Same rules as addDestinationTerm, but this object goes into the term's collection of
     * relationships it is the source of.
     */
    public final void addSourceTerm(MIRTerm hasSourceTerm)
    {
        if (hasSourceTerm == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TermRelationship", "SourceTerm")); }
        if (hasSourceTerm._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TermRelationship", "SourceTerm")); }
        if (this.hasSourceTerm != null)
        {
            if (this.hasSourceTerm._equals(hasSourceTerm))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TermRelationship", "SourceTerm"));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TermRelationship", "SourceTerm)"));
            }
        }
        this.hasSourceTerm = hasSourceTerm;
        hasSourceTerm.getSourceOfTermRelationshipCollection().add(this);
    }
    
    /**
     * Getter for SourceTerm.
     *
     * @return  The associated SourceTerm object for this TermRelationship.
     */
    public final MIRTerm getSourceTerm()
    {
        return hasSourceTerm;
    }
    
    /**
     * Undoes addSourceTerm on both sides and returns true only when a source term was linked.
     */
    public final boolean removeSourceTerm()
    {
        if (this.hasSourceTerm != null)
        {
            this.hasSourceTerm.sourceOfTermRelationships.remove(this);
            if (this.hasSourceTerm.sourceOfTermRelationships.isEmpty())
            {
                this.hasSourceTerm.sourceOfTermRelationships = null;
            }
            this.hasSourceTerm = null;
            return true;
        }
        return false;
    }

    // MIRMetaClass
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Creates the MIRMetaClass for the TermRelationship.
     *
     * @return  The MIRMetaClass for the TermRelationship.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        // The static field initializer calls this while the class loads, so later calls return the
        // instance already built. The attributes and links created below register themselves
        // against the new metaclass.
        if (metaClass == null)
        {
            // Creating the inherited MIRMetaClass.
            metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short)204, "TermRelationship", false);

            // Creating the MIRMetaClass's MIRMetaAttributes.
            new MIRMetaAttribute(metaClass, (short)311, "Type", "java.lang.Byte", MIRTermRelationshipType.class, new Byte((byte)2));
            new MIRMetaAttribute(metaClass, (short)313, "SourceMultiplicity", "java.lang.String", null, "0");
            new MIRMetaAttribute(metaClass, (short)314, "DestinationMultiplicity", "java.lang.String", null, "0");
            new MIRMetaAttribute(metaClass, (short)315, "SourceRoleName", "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short)316, "DestinationRoleName", "java.lang.String", null, "");

            // Creating the MIRMetaClass's MIRMetaLinks.
            new MIRMetaLink(metaClass, (short)571, "DestinationTerm", true, (byte)1, (short)203, (short)572);
            new MIRMetaLink(metaClass, (short)562, "GlossaryModel", true, (byte)2, (short)266, (short)561);
            new MIRMetaLink(metaClass, (short)569, "SourceTerm", true, (byte)1, (short)203, (short)570);
        }

        return metaClass;
    }

    /**
     * Every instance shares the single static metaclass.
     */
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

    /**
     * Each linked owner keeps this object in a collection that supports lookup by name, so each
     * one is told the new name before the base rename; owners that are not linked are skipped.
     */
    protected void _rename(String newName)
    {
        if (hasDestinationTerm != null)
        {
            hasDestinationTerm.destinationOfTermRelationships.rename(this, newName);
        }
        if (hasGlossaryModel != null)
        {
            hasGlossaryModel.termRelationships.rename(this, newName);
        }
        if (hasSourceTerm != null)
        {
            hasSourceTerm.sourceOfTermRelationships.rename(this, newName);
        }
        super._rename(newName);
    }
}
