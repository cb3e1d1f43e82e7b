// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.topology;

import oracle.odi.core.repository.RepositoryObject;

/** Which physical schema a logical schema stands for in a context (held by the context). */
public class OdiContextualSchemaMapping extends RepositoryObject
{
    protected OdiLogicalSchema logicalSchema;
    protected OdiPhysicalSchema physicalSchema;

    protected OdiContextualSchemaMapping()
    {
    }
}
