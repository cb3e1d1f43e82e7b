// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.support;

import oracle.odi.core.repository.RepositoryObject;
import oracle.odi.domain.IOdiEntity;

/** An entity of the repository: found by id or global id. */
public abstract class AbstractRepositoryEntity extends RepositoryObject implements IOdiEntity
{
    protected AbstractRepositoryEntity()
    {
    }

    protected AbstractRepositoryEntity(RepositoryObject owner)
    {
        super(owner);
    }

    public String getGlobalId()
    {
        return globalId;
    }

    public Integer getNumericId()
    {
        return id;
    }
}
