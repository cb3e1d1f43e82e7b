// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.core;

import java.io.File;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.core.persistence.transaction.ITransactionManager;
import oracle.odi.core.repository.EntityManager;
import oracle.odi.core.repository.Repository;
import oracle.odi.core.repository.RepositoryException;
import oracle.odi.domain.topology.OdiMasterRepositoryInfo;
import oracle.odi.domain.topology.OdiWorkRepositoryInfo;

/**
 * A connection to a repository. The master repository URL names the repository file, as a path,
 * a file: URL or jdbc:odi: followed by either. The master user and password and the work
 * repository name must be those the file gives; the supervisor is checked by {@link #authenticate}.
 */
public class OdiInstance
{
    private final OdiInstanceConfig config;
    private final Repository repository;
    private final OdiMasterRepositoryInfo master;
    private final OdiWorkRepositoryInfo work;
    private final EntityManager entityManager;

    private OdiInstance(OdiInstanceConfig config, Repository repository, OdiMasterRepositoryInfo master, OdiWorkRepositoryInfo work)
    {
        this.config = config;
        this.repository = repository;
        this.master = master;
        this.work = work;
        this.entityManager = new EntityManager(repository);
    }

    public static OdiInstance createInstance(OdiInstanceConfig config)
    {
        MasterRepositoryDbInfo masterInfo = config.getMasterRepositoryDbInfo();
        Repository repository = Repository.load(repositoryFile(masterInfo.getJdbcUrl()));
        OdiMasterRepositoryInfo master = null;
        for (OdiMasterRepositoryInfo info : repository.findAll(OdiMasterRepositoryInfo.class))
            master = info;
        if (master == null)
            throw new RepositoryException("No master repository in '" + repository.getFile() + "'.");
        if (!master.acceptsUser(masterInfo.getUser(), masterInfo.getPassword()))
            throw new RepositoryException("Invalid user name or password for the master repository '" + master.getName() + "'.");
        // Without a work repository in the config, workName stays null and matches no work
        // repository here, so this stub fails; the ODI SDK instead accepts a config with no work
        // repository and connects to the master repository alone.
        String workName = config.getWorkRepositoryDbInfo() == null ? null : config.getWorkRepositoryDbInfo().getWorkRepositoryName();
        for (OdiWorkRepositoryInfo info : repository.findAll(OdiWorkRepositoryInfo.class))
            if (info.getName().equals(workName))
                return new OdiInstance(config, repository, master, info);
        throw new RepositoryException("The work repository '" + workName + "' does not exist in the master repository '" + master.getName() + "'.");
    }

    static File repositoryFile(String url)
    {
        String path = url == null ? "" : url.trim();
        if (path.startsWith("jdbc:odi:"))
            path = path.substring("jdbc:odi:".length());
        if (path.startsWith("file:"))
            return new File(java.net.URI.create(path));
        return new File(path);
    }

    /** Checks the ODI user (the supervisor) against the repository's users. */
    public Authentication authenticate(String user, String password)
    {
        if (!master.acceptsSupervisor(user, password))
            throw new RepositoryException("Invalid ODI user name or password for '" + user + "'.");
        return new Authentication();
    }

    public OdiInstanceConfig getConfig()
    {
        return config;
    }

    public OdiMasterRepositoryInfo getMasterRepository()
    {
        return master;
    }

    public OdiWorkRepositoryInfo getWorkRepository()
    {
        return work;
    }

    public IOdiEntityManager createEntityManager()
    {
        return new EntityManager(repository);
    }

    public IOdiEntityManager getTransactionalEntityManager()
    {
        return entityManager;
    }

    public ITransactionManager getTransactionManager()
    {
        return repository;
    }

    /**
     * Does nothing in this stub, unlike the ODI SDK, where closing an instance releases its
     * repository connections; an instance here holds no connection, and commits have already
     * written the file.
     */
    public void close()
    {
    }
}
