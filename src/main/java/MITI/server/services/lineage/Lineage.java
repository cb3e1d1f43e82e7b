package MITI.server.services.lineage;

/**
 * Lineage of the repository's models; the script commands ask nothing of it.
 */
public abstract class Lineage {
}
