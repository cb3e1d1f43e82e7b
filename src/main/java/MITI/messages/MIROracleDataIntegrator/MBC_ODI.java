/*
 * Declares the messages logged while searching for the ODI home and SDK, reporting the ODI version
 * found and mapping system types to ODI technologies, and registers one instance after all the
 * fields exist.
 */
package MITI.messages.MIROracleDataIntegrator;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the ODI class path search and of the ODI technology mapping.
 */
public class MBC_ODI extends MessageCatalog
{
	public static final MessageInstance_String MSG_FOUND_MANIFEST = new MessageInstance_String(INFO, "Found the ODI SDK \"{0}\".");
	public static final MessageInstance_String WARN_FOUND_VERSION = new MessageInstance_String(WARNING, "Found ODI version {0}.");
	/**
	 * Two distinct failures: WARN_HOME_NOTFOUND takes the home directory itself, while
	 * WARN_SDK_NOTFOUND below takes the directory searched for the SDK.
	 */
	public static final MessageInstance_String WARN_HOME_NOTFOUND = new MessageInstance_String(WARNING, "The ODI home \"{0}\" was not found.");
	public static final MessageInstance_String WARN_SDK_NOTFOUND = new MessageInstance_String(WARNING, "The ODI SDK was not found under \"{0}\".");
	public static final MessageInstance_String WARN_UNKNOWN_VERSION = new MessageInstance_String(WARNING, "Unknown ODI version \"{0}\".");
	/**
	 * The text says the supported types follow, so it is meant to be logged first, followed by one
	 * WARN_SUPPORTED_TECHNOLOGY line per supported type.
	 */
	public static final MessageInstance_String WARN_UNSUPPORTED_TECHNOLOGY = new MessageInstance_String(WARNING, "The system type \"{0}\" has no ODI technology; the supported system types follow.");
	public static final MessageInstance_String WARN_SUPPORTED_TECHNOLOGY = new MessageInstance_String(WARNING, "Supported system type: {0}");

	static
	{
		register(new MBC_ODI());
	}
}
