package MITI.sdk;

/**
 * Base class for system packages, holding the system type and version numbers.
 */
public abstract class MIRSystemPackage extends MIRModelObject
{
    public short getElementType()
    {
        return 267;
    }

    /**
     * The system fields are copied only from a source of element type 267, the value
     * getElementType returns here. Any other source gets only the inherited copy.
     */
    public void setFrom(MIR_Object mirObject)
    {
        super.setFrom(mirObject);

        if (mirObject.isInstanceOf((short)267))
        {
            setSystemMajorVersion(((MIRSystemPackage)mirObject).getSystemMajorVersion());
            setSystemMinorVersion(((MIRSystemPackage)mirObject).getSystemMinorVersion());
            setSystemReleaseVersion(((MIRSystemPackage)mirObject).getSystemReleaseVersion());
            setSystemType(((MIRSystemPackage)mirObject).getSystemType());
            setSystemTypeOld(((MIRSystemPackage)mirObject).getSystemTypeOld());
        }
    }

    /**
     * Returns whether a MIRSystemPackage is similar to another.
     *
     * @param   mirsp The MIRSystemPackage to compare to.
     * @return  True if the MIRSystemPackage is similar to the compare object, false otherwise.
     */
    public final boolean isSimilar(MIRSystemPackage mirsp)
    {
        // A null argument counts as not similar instead of throwing.
        if (mirsp == null) { return false; }

        // The string fields are compared with equals and no null checks. This holds because the
        // initializers and setters never store null.
        return
            (aSystemMajorVersion == mirsp.aSystemMajorVersion) &&
            (aSystemMinorVersion == mirsp.aSystemMinorVersion) &&
            (aSystemReleaseVersion == mirsp.aSystemReleaseVersion) &&
            (aSystemType.equals(mirsp.aSystemType)) &&
            (aSystemTypeOld.equals(mirsp.aSystemTypeOld)) &&
            (super.isSimilar(mirsp));
    }

    // Attributes
    protected transient int aSystemMajorVersion = 0;
    /**
     * Setter for SystemMajorVersion.
     *
     * @param   systemMajorVersion The new value for SystemMajorVersion.
     */
    public final void setSystemMajorVersion(int systemMajorVersion)
    {
        this.aSystemMajorVersion = systemMajorVersion;
    }

    /**
     * Getter for SystemMajorVersion.
     *
     * @return  The SystemMajorVersion value.
     */
    public final int getSystemMajorVersion()
    {
        return aSystemMajorVersion;
    }
    protected transient int aSystemMinorVersion = 0;
    /**
     * Setter for SystemMinorVersion.
     *
     * @param   systemMinorVersion The new value for SystemMinorVersion.
     */
    public final void setSystemMinorVersion(int systemMinorVersion)
    {
        this.aSystemMinorVersion = systemMinorVersion;
    }

    /**
     * Getter for SystemMinorVersion.
     *
     * @return  The SystemMinorVersion value.
     */
    public final int getSystemMinorVersion()
    {
        return aSystemMinorVersion;
    }
    protected transient int aSystemReleaseVersion = 0;
    /**
     * Setter for SystemReleaseVersion.
     *
     * @param   systemReleaseVersion The new value for SystemReleaseVersion.
     */
    public final void setSystemReleaseVersion(int systemReleaseVersion)
    {
        this.aSystemReleaseVersion = systemReleaseVersion;
    }

    /**
     * Getter for SystemReleaseVersion.
     *
     * @return  The SystemReleaseVersion value.
     */
    public final int getSystemReleaseVersion()
    {
        return aSystemReleaseVersion;
    }
    protected transient String aSystemType = "";
    /**
     * Setter for SystemType.
     *
     * @param   systemType The new value for SystemType.
     */
    public final void setSystemType(String systemType)
    {
        // Null is stored as the empty string, matching the field initializer and the metaattribute
        // default.
        if (systemType == null)
        {
            this.aSystemType = "";
        }
        else
        {
            this.aSystemType = systemType;
        }
    }

    /**
     * Getter for SystemType.
     *
     * @return  The SystemType value.
     */
    public final String getSystemType()
    {
        return aSystemType;
    }
    protected transient String aSystemTypeOld = "";
    /**
     * Setter for SystemTypeOld.
     *
     * @param   systemTypeOld The new value for SystemTypeOld.
     */
    public final void setSystemTypeOld(String systemTypeOld)
    {
        // Null is stored as the empty string, for the same reason as in setSystemType.
        if (systemTypeOld == null)
        {
            this.aSystemTypeOld = "";
        }
        else
        {
            this.aSystemTypeOld = systemTypeOld;
        }
    }

    /**
     * Getter for SystemTypeOld.
     *
     * @return  The SystemTypeOld value.
     */
    public final String getSystemTypeOld()
    {
        return aSystemTypeOld;
    }

    // MIRMetaClass
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Creates the MIRMetaClass for the MIRSystemPackage.
     *
     * @return  The MIRMetaClass for the MIRSystemPackage.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        // Built once. The defaults registered here, 0 and the empty string, match the field
        // initializers and must stay in step with them.
        if (metaClass == null)
        {
            // Creating the inherited MIRMetaClass.
            metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short)267, "SystemPackage", true);

            // Creating the MIRMetaClass's MIRMetaAttributes.
            new MIRMetaAttribute(metaClass, (short)298, "SystemMajorVersion", "java.lang.Integer", null, new Integer(0));
            new MIRMetaAttribute(metaClass, (short)299, "SystemMinorVersion", "java.lang.Integer", null, new Integer(0));
            new MIRMetaAttribute(metaClass, (short)300, "SystemReleaseVersion", "java.lang.Integer", null, new Integer(0));
            new MIRMetaAttribute(metaClass, (short)297, "SystemType", "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short)30, "SystemTypeOld", "java.lang.String", null, "");
        }

        return metaClass;
    }

    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
}
