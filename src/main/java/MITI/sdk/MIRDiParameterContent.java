/*
 * Declares a concrete design content subtype with no links or state of its own. Its only work is
 * to register a meta class under the MIRDiDesignContent meta class. The copy constructor and clone
 * both go through setFrom, and getElementType returns 281, the same number used as the meta class
 * id.
 */
package MITI.sdk;

public class MIRDiParameterContent extends MIRDiDesignContent
{
    public MIRDiParameterContent()
    {
        super();
    }

    public MIRDiParameterContent(final MIRDiParameterContent object)
    {
        super();
        setFrom(object);
    }

    @Override
    public Object clone()
    {
        return new MIRDiParameterContent(this);
    }

    @Override
    public short getElementType()
    {
        return 281;
    }

    /**
     * Caches the meta class definition.
     *
     * @see MIRDiParameterContent#staticGetMetaClass()
     */
    private static MIRMetaClass metaClass = MIRDiParameterContent.staticGetMetaClass();

    /**
     * <p>
     * Gets the {@link MIRMetaClass} for this class.
     * </p>
     *
     * @see MIRDiParameterContent#getMetaClass()
     * @see MIRMetaClass
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // Runs once, when the static metaClass initializer first calls this method; the parent
            // meta class comes from MIRDiDesignContent.
            metaClass = new MIRMetaClass(MIRDiDesignContent.staticGetMetaClass(), (short) 281, "DiParameterContent", false /* abstract */);
        }
        return metaClass;
    }

    /**
     * @see MIRDiParameterContent#staticGetMetaClass()
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
}
