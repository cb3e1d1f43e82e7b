/*
 * Models an element that joins two MIRDiDesignContent objects through single-valued links, one
 * called client and one called supplier, and mirrors each link in the partner's collection. The
 * add methods check the argument and the current link before changing anything, then set the field
 * and add this object to the partner's collection; the remove methods undo both sides. Only the
 * client link also serves as parent and constrains this object's name, which _isValidName checks
 * and _rename keeps in step.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRDiEmbedding extends MIRElement
{
    public MIRDiEmbedding()
    {
        super();
    }

    public MIRDiEmbedding(final MIRDiEmbedding object)
    {
        super();
        setFrom(object);
    }

    @Override
    public Object clone()
    {
        // Copies through the copy constructor, so setFrom decides which state the clone carries
        // over.
        return new MIRDiEmbedding(this);
    }

    @Override
    public short getElementType()
    {
        // Matches the id given to the meta class in staticGetMetaClass.
        return 312;
    }

    @Override
    public MIRObject getParent()
    {
        // The client design content takes precedence as parent; the supplier link is never
        // reported here.
        if (hasClientDiDesignContent != null)
        {
            return hasClientDiDesignContent;
        }
        return super.getParent();
    }

    @Override
    public int getParentCount()
    {
        // Counts the client link as one parent on top of the superclass count; the supplier is not
        // counted, which matches getParent.
        return (hasClientDiDesignContent != null ? 1 : 0) + super.getParentCount();
    }

    /**
     * @see MIRDiEmbedding#addClientDiDesignContent(MIRDiDesignContent)
     * @see MIRDiEmbedding#getClientDiDesignContent()
     * @see MIRDiEmbedding#removeClientDiDesignContent()
     */
    protected transient MIRDiDesignContent hasClientDiDesignContent = null;

    /**
     * @see MIRDiEmbedding#hasClientDiDesignContent
     * @see MIRDiEmbedding#getClientDiDesignContent()
     * @see MIRDiEmbedding#removeClientDiDesignContent()
     */
    public final void addClientDiDesignContent(final MIRDiDesignContent client)
    {
        if (client == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiEmbedding", "ClientDiDesignContent"));
        }
        // Every check runs before any field changes, so a rejected add leaves both sides as they
        // were.
        if (client._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiEmbedding", "ClientDiDesignContent"));
        }

        // If we already have an object linked
        if (hasClientDiDesignContent != null)
        {
            // Re-adding the same client and adding a different one raise distinct messages; to
            // switch clients, call removeClientDiDesignContent first.
            if (hasClientDiDesignContent._equals(client))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiEmbedding", "ClientDiDesignContent"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiEmbedding", "ClientDiDesignContent)"));
        }

        // If the opposite side already has a link
        if (client.clientOfDiEmbeddings != null)
        {
            // The client's collection must accept this object's name. While the client has no
            // collection yet, there is nothing to collide with and the check is skipped.
            if (!client._allowName(client.clientOfDiEmbeddings, this))
            {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiDesignContent", client.getPath(), "ClientOfDiEmbedding", "Object", this.getName()));
            }
        }

        // add the link on both sides
        hasClientDiDesignContent = client;
        // The field is set first and this object is then added to the partner's collection, so
        // each side refers to the other when the method returns.
        client.getClientOfDiEmbeddingCollection().add(this);
    }

    /**
     * @see MIRDiEmbedding#hasClientDiDesignContent
     * @see MIRDiEmbedding#addClientDiDesignContent(MIRDiDesignContent)
     * @see MIRDiEmbedding#removeClientDiDesignContent()
     */
    public final MIRDiDesignContent getClientDiDesignContent()
    {
        return hasClientDiDesignContent;
    }

    /**
     * @see MIRDiEmbedding#hasClientDiDesignContent
     * @see MIRDiEmbedding#addClientDiDesignContent(MIRDiDesignContent)
     * @see MIRDiEmbedding#getClientDiDesignContent()
     */
    public final boolean removeClientDiDesignContent()
    {
        // Returns false and changes nothing when no client is linked.
        if (hasClientDiDesignContent != null)
        {
            hasClientDiDesignContent.clientOfDiEmbeddings.remove(this);
            if (hasClientDiDesignContent.clientOfDiEmbeddings.isEmpty())
            {
                // An emptied partner collection goes back to null, the same state as a partner
                // that was never linked.
                hasClientDiDesignContent.clientOfDiEmbeddings = null;
            }
            hasClientDiDesignContent = null;
            return true;
        }
        return false;
    }

    /**
     * @see MIRDiEmbedding#addSupplierDiDesignContent(MIRDiDesignContent)
     * @see MIRDiEmbedding#getSupplierDiDesignContent()
     * @see MIRDiEmbedding#removeSupplierDiDesignContent()
     */
    protected transient MIRDiDesignContent hasSupplierDiDesignContent = null;

    /**
     * @see MIRDiEmbedding#hasSupplierDiDesignContent
     * @see MIRDiEmbedding#getSupplierDiDesignContent()
     * @see MIRDiEmbedding#removeSupplierDiDesignContent()
     */
    public final void addSupplierDiDesignContent(final MIRDiDesignContent supplier)
    {
        if (supplier == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiEmbedding", "SupplierDiDesignContent"));
        }
        // Same null and self checks as the client link, done before any change.
        if (supplier._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiEmbedding", "SupplierDiDesignContent"));
        }

        // If we already have an object linked
        if (hasSupplierDiDesignContent != null)
        {
            if (hasSupplierDiDesignContent._equals(supplier))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiEmbedding", "SupplierDiDesignContent"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiEmbedding", "SupplierDiDesignContent)"));
        }

        // add the link on both sides
        hasSupplierDiDesignContent = supplier;
        // Unlike the client link, no name check is made against the supplier's collection, and
        // this link plays no part in getParent or _isValidName.
        supplier.getSupplierOfDiEmbeddingCollection().add(this);
    }

    /**
     * @see MIRDiEmbedding#hasSupplierDiDesignContent
     * @see MIRDiEmbedding#addSupplierDiDesignContent(MIRDiDesignContent)
     * @see MIRDiEmbedding#removeSupplierDiDesignContent()
     */
    public final MIRDiDesignContent getSupplierDiDesignContent()
    {
        return hasSupplierDiDesignContent;
    }

    /**
     * @see MIRDiEmbedding#hasSupplierDiDesignContent
     * @see MIRDiEmbedding#addSupplierDiDesignContent(MIRDiDesignContent)
     * @see MIRDiEmbedding#getSupplierDiDesignContent()
     */
    public final boolean removeSupplierDiDesignContent()
    {
        if (hasSupplierDiDesignContent != null)
        {
            // Mirrors removeClientDiDesignContent on the supplier's collection, nulling it once it
            // is empty.
            hasSupplierDiDesignContent.supplierOfDiEmbeddings.remove(this);
            if (hasSupplierDiDesignContent.supplierOfDiEmbeddings.isEmpty())
            {
                hasSupplierDiDesignContent.supplierOfDiEmbeddings = null;
            }
            hasSupplierDiDesignContent = null;
            return true;
        }
        return false;
    }

    /**
     * Caches the meta class definition.
     *
     * @see MIRDiEmbedding#staticGetMetaClass()
     */
    private static MIRMetaClass metaClass = MIRDiEmbedding.staticGetMetaClass();

    /**
     * <p>
     * Gets the {@link MIRMetaClass} for this class.
     * </p>
     *
     * @see MIRDiEmbedding#getMetaClass()
     * @see MIRMetaClass
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        // Builds the meta class only on the first call; the static metaClass initializer makes
        // that call when the class initializes, and the MIRElement meta class is fetched first as
        // its parent.
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 312, "DiEmbedding", false /* abstract */);
            // @formatter:off
            new MIRMetaLink(metaClass, (short) 917, "ClientDiDesignContent",    true  /* single */, (byte) 2, (short) 278, (short) 915);
            new MIRMetaLink(metaClass, (short) 918, "SupplierDiDesignContent",  true  /* single */, (byte) 0, (short) 278, (short) 916);
            // @formatter:on
        }
        return metaClass;
    }

    /**
     * @see MIRDiEmbedding#staticGetMetaClass()
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

    @Override
    protected boolean _isValidName()
    {
        if (hasClientDiDesignContent != null) // this link rules the name because this naming must be unique, uses class Object rules
        {
            // Fails when the client's collection rejects this name; otherwise the superclass rules
            // decide.
            if (!hasClientDiDesignContent._allowName(hasClientDiDesignContent.clientOfDiEmbeddings, this))
            {
                return false;
            }
        }
        return super._isValidName();
    }

    /**
     * <p>
     * Renames this object in the collections of all linked partners.
     * </p>
     */
    @Override
    protected void _rename(final String newName)
    {
        // Partner collections are told of the new name before super._rename runs, while this
        // object still carries its old name.
        if (hasClientDiDesignContent != null) // class Object rules
        {
            hasClientDiDesignContent.clientOfDiEmbeddings.rename(this, newName);
        }
        if (hasSupplierDiDesignContent != null)
        {
            hasSupplierDiDesignContent.supplierOfDiEmbeddings.rename(this, newName);
        }
        super._rename(newName);
    }
}
