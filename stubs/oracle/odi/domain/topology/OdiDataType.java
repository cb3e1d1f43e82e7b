// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.topology;

import oracle.odi.domain.adapter.topology.IDataType;
import oracle.odi.domain.adapter.topology.ITechnology;
import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiDataType extends AbstractOdiEntity implements IDataType
{
    protected String code;
    protected String ddlPattern;
    protected OdiTechnology technology;
    protected String convertedCode;

    protected OdiDataType()
    {
    }

    public String getCode()
    {
        return code;
    }

    public String getDdlPattern()
    {
        return ddlPattern;
    }

    public String getTechnologyName()
    {
        return technology.getInternalName();
    }

    /** The type of the other technology whose code is this type's converted code (else its own code). */
    public IDataType getConvertedDataType(ITechnology other)
    {
        if (!(other instanceof OdiTechnology))
            return null;
        return ((OdiTechnology) other).getDataType(convertedCode != null ? convertedCode : code);
    }
}
