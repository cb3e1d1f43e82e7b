// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.core;

/** Where the master repository is: its URL names the repository file (the driver is not used). */
public class MasterRepositoryDbInfo
{
    private final String jdbcUrl;
    private final String user;
    private final String password;

    public MasterRepositoryDbInfo(String jdbcUrl, String driverClass, String user, String password)
    {
        this.jdbcUrl = jdbcUrl;
        this.user = user;
        this.password = password;
    }

    public String getJdbcUrl()
    {
        return jdbcUrl;
    }

    String getUser()
    {
        return user;
    }

    String getPassword()
    {
        return password;
    }
}
