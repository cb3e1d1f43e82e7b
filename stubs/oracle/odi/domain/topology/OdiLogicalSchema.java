// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.topology;

import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiLogicalSchema extends AbstractOdiEntity
{
    protected OdiTechnology technology;

    protected OdiLogicalSchema()
    {
    }

    public OdiTechnology getTechnology()
    {
        return technology;
    }

    /** The physical schema this logical schema stands for in the context, or null. */
    public OdiPhysicalSchema getPhysicalSchema(OdiContext context)
    {
        if (context != null)
            for (OdiContextualSchemaMapping mapping : context.schemaMappings)
                if (mapping.logicalSchema.id.equals(id))
                    return mapping.physicalSchema;
        return null;
    }
}
