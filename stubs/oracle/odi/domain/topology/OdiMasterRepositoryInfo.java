// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.topology;

import java.util.Objects;
import oracle.odi.domain.support.AbstractOdiEntity;

/** The master repository, with the users allowed to open it. */
public class OdiMasterRepositoryInfo extends AbstractOdiEntity
{
    protected String technologyCode;
    protected String repositorySignature;
    protected String version;
    protected String user;
    protected String password;
    protected String supervisor;
    protected String supervisorPassword;

    protected OdiMasterRepositoryInfo()
    {
    }

    public String getTechnologyCode()
    {
        return technologyCode;
    }

    public String getRepositorySignature()
    {
        return repositorySignature;
    }

    public String getVersion()
    {
        return version;
    }

    public boolean acceptsUser(String user, String password)
    {
        return Objects.equals(this.user, user) && Objects.equals(this.password, password);
    }

    public boolean acceptsSupervisor(String user, String password)
    {
        return Objects.equals(supervisor, user) && Objects.equals(supervisorPassword, password);
    }
}
