// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.model;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiReference extends AbstractOdiEntity
{
    protected OdiDataStore foreignDataStore;
    protected OdiDataStore primaryDataStore;
    protected List<ReferenceColumn> referenceColumns = new ArrayList<>();

    protected OdiReference()
    {
    }

    public OdiDataStore getForeignDataStore()
    {
        return foreignDataStore;
    }

    public OdiDataStore getPrimaryDataStore()
    {
        return primaryDataStore;
    }

    public List<ReferenceColumn> getReferenceColumns()
    {
        return referenceColumns;
    }
}
