// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping;

import java.util.Date;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/** A first-class object that holds map components. */
public abstract class FCOMapComponentOwner extends AbstractRepositoryEntity
{
    protected Date firstDate;
    protected Date lastDate;

    protected FCOMapComponentOwner()
    {
    }

    public Date getFirstDate()
    {
        return firstDate;
    }

    public Date getLastDate()
    {
        return lastDate;
    }
}
