// Stand-in for the Oracle Data Integrator SDK: base of every object of the in-memory repository.
package oracle.odi.core.repository;

/**
 * An object kept in the repository file: a numeric id (unique in the file, also the key that
 * references name), a global id and the object that holds it in the file (null for the top level).
 */
public abstract class RepositoryObject
{
    protected Integer id;
    protected String globalId;
    protected transient RepositoryObject owner;

    protected RepositoryObject()
    {
    }

    /** Creates an object held by the given owner (set again when the object is persisted). */
    protected RepositoryObject(RepositoryObject owner)
    {
        this.owner = owner;
    }
}
