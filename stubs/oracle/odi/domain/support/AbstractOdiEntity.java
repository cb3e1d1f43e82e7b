// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.support;

import java.util.Date;

import oracle.odi.core.repository.RepositoryObject;

/** A named entity with its creation and last change dates. */
public abstract class AbstractOdiEntity extends AbstractRepositoryEntity
{
    protected String name;
    protected String description;
    protected Date firstDate;
    protected Date lastDate;

    protected AbstractOdiEntity()
    {
    }

    protected AbstractOdiEntity(RepositoryObject owner, String name)
    {
        super(owner);
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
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
