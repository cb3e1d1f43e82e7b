package MITI.server.services.repository.database;

/**
 * An attribute row of a repository database entity. The backend of RepositoryInternal defines what it holds.
 */
public abstract class DbAttribute {
}
