package MITI.server.services.connection;

/**
 * Connections of the repository's models; the script commands ask nothing of it.
 */
public abstract class Connection {
}
