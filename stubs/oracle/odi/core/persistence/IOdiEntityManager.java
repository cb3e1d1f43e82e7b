// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.core.persistence;

import java.io.Serializable;
import java.util.Collection;

import oracle.odi.domain.IOdiEntity;

public interface IOdiEntityManager
{
    <T extends IOdiEntity> Collection<T> findAll(Class<T> type);

    <T extends IOdiEntity> T findById(Class<T> type, Serializable id);

    <T extends IOdiEntity> T findByGlobalId(Class<T> type, String globalId);

    IOdiEntityFinder getFinder(Class<? extends IOdiEntity> type);

    /** Records a new entity; inside a transaction it is kept when the transaction commits. */
    void persist(IOdiEntity entity);
}
