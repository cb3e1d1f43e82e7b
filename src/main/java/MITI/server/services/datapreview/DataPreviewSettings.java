package MITI.server.services.datapreview;

/**
 * Settings of a data preview, handed to the script commands as an argument.
 */
public class DataPreviewSettings {
}
