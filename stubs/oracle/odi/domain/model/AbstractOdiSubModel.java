// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.model;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.core.repository.RepositoryObject;
import oracle.odi.domain.support.AbstractOdiEntity;

public abstract class AbstractOdiSubModel extends AbstractOdiEntity
{
    protected List<OdiDataStore> dataStores = new ArrayList<>();

    protected AbstractOdiSubModel()
    {
    }

    public List<OdiDataStore> getDataStores()
    {
        return dataStores;
    }

    protected AbstractOdiSubModel(RepositoryObject owner, String name)
    {
        super(owner, name);
    }
}
