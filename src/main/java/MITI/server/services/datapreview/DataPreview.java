package MITI.server.services.datapreview;

/**
 * Data preview of the repository's models; the script commands ask nothing of it.
 */
public abstract class DataPreview {
}
