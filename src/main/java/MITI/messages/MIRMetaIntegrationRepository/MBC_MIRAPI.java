/*
 * Declares the error messages and parameters for storing models in a metadata repository server
 * and reading them back, then registers the catalog from a trailing static block. Messages pair a
 * severity with a text whose {n} placeholders take string arguments. Parameters cover the server
 * login, the content and configuration paths, an attached original file, and whether to wait for
 * the server.
 */
package MITI.messages.MIRMetaIntegrationRepository;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Messages and parameters of the Metadata Repository import and export bridges.
 */
public class MBC_MIRAPI extends MessageCatalog
{
	/**
	 * MessageInstance_String takes one string for {0}, the attachment file name; MBC_MIRAPIIMPL
	 * declares its own constant with the same name and text, so callers choose by catalog class.
	 */
	public static final MessageInstance_String ERR_CANT_FIND_ATTACHMENT_FILE = new MessageInstance_String(ERROR, "Cannot find the attachment file \"{0}\".");
	public static final MessageInstance ERR_MIR_OPERATION_FAILED = new MessageInstance(ERROR, "The repository operation that stores the model failed.");
	/**
	 * Tied to BP_REPOSITORY_CONTENT_PATH: its description falls back to the source file name from
	 * the metadata origin when the path is empty, so this error concerns that fallback.
	 */
	public static final MessageInstance ERR_NO_SRC_FILE_IN_ORIGIN = new MessageInstance(ERROR, "The metadata origin of the model names no source file.");

	public static final ParameterLiteral BP_MIR_URL = new ParameterLiteral("URL", ParameterLiteral.Type.STRING, "URL",
		"The URL of the metadata repository server, e.g. http://localhost:19980/MM.", "http://localhost:19980/MM");
	public static final ParameterLiteral BP_MIR_USER = new ParameterLiteral("User", ParameterLiteral.Type.STRING, "User",
		"The user name to log in to the repository server.", "Administrator");
	public static final ParameterLiteral BP_MIR_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password",
		"The user's password.", "");
	/**
	 * The description is split over two concatenated literals; the text names a
	 * public/<bridge>/<source file name> default taken when the path is left empty.
	 */
	public static final ParameterLiteral BP_REPOSITORY_CONTENT_PATH = new ParameterLiteral("Content path", ParameterLiteral.Type.STRING, "Content path",
		"The path of the model's content in the repository, folder names then the content's name separated by '/'. The export creates the missing folders and content; "
			+ "without a path it uses public/<bridge>/<source file name> from the model's metadata origin.", "");
	/**
	 * BOOLEAN with "false" as its last argument; per its description it relies on
	 * BP_REPOSITORY_CONFIGURATION_PATH naming a configuration that exists.
	 */
	public static final ParameterLiteral BP_ADD_TO_CONFIGURATION = new ParameterLiteral("Add to configuration", ParameterLiteral.Type.BOOLEAN, "Add to configuration",
		"Add the stored version to the configuration of the configuration path, which must exist.", "false");
	/**
	 * The last argument is "/Published", unlike the empty content path above.
	 */
	public static final ParameterLiteral BP_REPOSITORY_CONFIGURATION_PATH = new ParameterLiteral("Configuration path", ParameterLiteral.Type.STRING, "Configuration path",
		"The path of the configuration in the repository.", "/Published");
	public static final ParameterLiteral BP_ORIGINAL_FILE = new ParameterLiteral("Original file", ParameterLiteral.Type.FILE, "Original file",
		"The original file of the model: the export attaches it (or the files of a directory) to the stored version, the import writes the version's attachment into it.", "");
	/**
	 * BOOLEAN with "true" as its last argument, the only switch in this catalog passing "true".
	 */
	public static final ParameterLiteral BP_WAIT_FOR_OPERATION = new ParameterLiteral("Wait for the operation", ParameterLiteral.Type.BOOLEAN, "Wait for the operation",
		"Wait until the repository server has stored the model, and log the server's messages.", "true");

	public static String prefix()
	{
		return "MBC_MIRAPI";
	}

	/**
	 * The fields above initialize first in textual order, so both messages and parameters are set
	 * before register runs.
	 */
	static
	{
		register(new MBC_MIRAPI());
	}
}
