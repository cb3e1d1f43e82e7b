package MITI.server.services.comparison;

/**
 * Model comparison; the script commands ask nothing of it.
 */
public abstract class Comparison {
}
