/*
 * Declares a concrete subtype of the abstract MIRDiRuntimeContent that adds no links or state and
 * only registers its own non-abstract meta class beneath the runtime content meta class. Copying
 * and clone go through setFrom, and getElementType returns 282, the same number passed as the meta
 * class id.
 */
package MITI.sdk;

public class MIRDiRuntimeActivityContent extends MIRDiRuntimeContent
{
    public MIRDiRuntimeActivityContent()
    {
        super();
    }

    public MIRDiRuntimeActivityContent(final MIRDiRuntimeActivityContent object)
    {
        super();
        setFrom(object);
    }

    @Override
    public Object clone()
    {
        return new MIRDiRuntimeActivityContent(this);
    }

    @Override
    public short getElementType()
    {
        return 282;
    }

    /**
     * Caches the meta class definition.
     *
     * @see MIRDiRuntimeActivityContent#staticGetMetaClass()
     */
    private static MIRMetaClass metaClass = MIRDiRuntimeActivityContent.staticGetMetaClass();

    /**
     * <p>
     * Gets the {@link MIRMetaClass} for this class.
     * </p>
     *
     * @see MIRDiRuntimeActivityContent#getMetaClass()
     * @see MIRMetaClass
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // Created once, on the first call from the static metaClass initializer; the
            // MIRDiRuntimeContent meta class is obtained first and becomes its parent.
            metaClass = new MIRMetaClass(MIRDiRuntimeContent.staticGetMetaClass(), (short) 282, "DiRuntimeActivityContent", false /* abstract */);
        }
        return metaClass;
    }

    /**
     * @see MIRDiRuntimeActivityContent#staticGetMetaClass()
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
}
