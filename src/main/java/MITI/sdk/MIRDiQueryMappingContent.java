/*
 * Declares a concrete design content subtype that adds no links or state of its own and only
 * registers its meta class under the MIRDiDesignContent meta class. Copying and clone go through
 * setFrom, and getElementType returns 299, the same number passed as the meta class id.
 */
package MITI.sdk;

public class MIRDiQueryMappingContent extends MIRDiDesignContent
{
    public MIRDiQueryMappingContent()
    {
        super();
    }

    public MIRDiQueryMappingContent(final MIRDiQueryMappingContent object)
    {
        super();
        setFrom(object);
    }

    @Override
    public Object clone()
    {
        return new MIRDiQueryMappingContent(this);
    }

    @Override
    public short getElementType()
    {
        return 299;
    }

    /**
     * Caches the meta class definition.
     *
     * @see MIRDiQueryMappingContent#staticGetMetaClass()
     */
    private static MIRMetaClass metaClass = MIRDiQueryMappingContent.staticGetMetaClass();

    /**
     * <p>
     * Gets the {@link MIRMetaClass} for this class.
     * </p>
     *
     * @see MIRDiQueryMappingContent#getMetaClass()
     * @see MIRMetaClass
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // Created only on the first call, which the static metaClass initializer makes; the
            // MIRDiDesignContent meta class is obtained first as its parent.
            metaClass = new MIRMetaClass(MIRDiDesignContent.staticGetMetaClass(), (short) 299, "DiQueryMappingContent", false /* abstract */);
        }
        return metaClass;
    }

    /**
     * @see MIRDiQueryMappingContent#staticGetMetaClass()
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
}
