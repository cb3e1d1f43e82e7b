// Stand-in for the Oracle Data Integrator SDK: failure to open, read or write the repository.
package oracle.odi.core.repository;

public class RepositoryException extends RuntimeException
{
    public RepositoryException(String message)
    {
        super(message);
    }

    public RepositoryException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
