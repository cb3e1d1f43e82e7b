package MITI.server.services.repository.database;

/**
 * A relationship row between two repository database entities. The backend of RepositoryInternal defines what it holds.
 */
public abstract class DbRelationship {
}
