// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.topology;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.adapter.topology.IPhysicalSchema;
import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiDataServer extends AbstractOdiEntity
{
    protected OdiTechnology technology;
    protected String serverInstanceName;
    protected List<OdiPhysicalSchema> physicalSchemas = new ArrayList<>();

    protected OdiDataServer()
    {
    }

    public OdiTechnology getTechnology()
    {
        return technology;
    }

    public String getServerInstanceName()
    {
        return serverInstanceName;
    }

    /** The physical schema marked as default, else the first one. */
    public IPhysicalSchema getDefaultPhysicalSchema()
    {
        for (OdiPhysicalSchema schema : physicalSchemas)
            if (schema.defaultSchema)
                return schema;
        return physicalSchemas.isEmpty() ? null : physicalSchemas.get(0);
    }
}
