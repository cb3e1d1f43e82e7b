// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.core.repository;

import java.io.Serializable;
import java.util.Collection;

import oracle.odi.core.persistence.IOdiEntityFinder;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.IOdiEntity;

/** Finds and records the entities of one repository. */
public class EntityManager implements IOdiEntityManager
{
    private final Repository repository;

    public EntityManager(Repository repository)
    {
        this.repository = repository;
    }

    public <T extends IOdiEntity> Collection<T> findAll(Class<T> type)
    {
        return repository.findAll(type);
    }

    public <T extends IOdiEntity> T findById(Class<T> type, Serializable id)
    {
        return repository.findById(type, id);
    }

    public <T extends IOdiEntity> T findByGlobalId(Class<T> type, String globalId)
    {
        return repository.findByGlobalId(type, globalId);
    }

    public IOdiEntityFinder getFinder(Class<? extends IOdiEntity> type)
    {
        return new RepositoryFinder(repository, type);
    }

    public void persist(IOdiEntity entity)
    {
        repository.persist((RepositoryObject) entity);
    }
}
