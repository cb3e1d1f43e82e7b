package MITI.server.services.repository.database;

/**
 * An entity row of the repository database. The backend of RepositoryInternal defines what it holds.
 */
public abstract class DbEntity {
}
