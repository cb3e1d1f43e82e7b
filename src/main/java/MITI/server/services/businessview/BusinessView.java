package MITI.server.services.businessview;

/**
 * Business views of the repository; the script commands ask nothing of it.
 */
public abstract class BusinessView {
}
