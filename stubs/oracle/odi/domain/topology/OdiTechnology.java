// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.topology;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.adapter.topology.ITechnology;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Holds a technology's flags and its data types, data servers and logical schemas; getTechnologyId
 * and getInternalId both return the inherited id.
 */
public class OdiTechnology extends AbstractOdiEntity implements ITechnology
{
    protected String internalName;
    protected boolean catalogSupported;
    protected boolean schemaSupported;
    protected boolean fileTechnology;
    protected List<OdiDataType> dataTypes = new ArrayList<>();
    protected List<OdiDataServer> dataServers = new ArrayList<>();
    protected List<OdiLogicalSchema> logicalSchemas = new ArrayList<>();

    protected OdiTechnology()
    {
    }

    public String getInternalName()
    {
        return internalName;
    }

    public boolean isCatalogSupported()
    {
        return catalogSupported;
    }

    public boolean isSchemaSupported()
    {
        return schemaSupported;
    }

    public boolean isFileTechnology()
    {
        return fileTechnology;
    }

    public Number getTechnologyId()
    {
        return id;
    }

    public Number getInternalId()
    {
        return id;
    }

    /** The data type of this technology with the code, or null. */
    public OdiDataType getDataType(String code)
    {
        for (OdiDataType dataType : dataTypes)
            if (dataType.getCode().equals(code))
                return dataType;
        return null;
    }
}
