package MITI.server.services.license;

/**
 * Licence of the repository server; the script commands ask nothing of it.
 */
public abstract class License {
}
