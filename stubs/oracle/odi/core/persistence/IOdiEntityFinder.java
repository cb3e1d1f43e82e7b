// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.core.persistence;

import java.util.Collection;

import oracle.odi.domain.IOdiEntity;

/** Looks up the entities of one class. */
public interface IOdiEntityFinder
{
    /** The entities whose ids are given; ids that name none are left out. */
    Collection<IOdiEntity> findByIds(Collection<? extends Number> ids);
}
