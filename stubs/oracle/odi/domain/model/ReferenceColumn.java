// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.model;

import oracle.odi.core.repository.RepositoryObject;

public class ReferenceColumn extends RepositoryObject
{
    protected OdiColumn foreignKeyColumn;
    protected OdiColumn primaryKeyColumn;

    protected ReferenceColumn()
    {
    }

    public OdiColumn getForeignKeyColumn()
    {
        return foreignKeyColumn;
    }

    public OdiColumn getPrimaryKeyColumn()
    {
        return primaryKeyColumn;
    }
}
