/*
 * Declares two error messages of the bridge agent's service providers, one for a file handle
 * outside the working directory and one for a failed bridge run, and registers the catalog.
 */
package MITI.messages.SfCommon;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the service providers of the bridge agent.
 */
public class SFCM extends MessageCatalog
{
	public static final MessageInstance_String INVALID_FILE_HANDLE = new MessageInstance_String(ERROR, "The file handle \"{0}\" is not in the working directory.");
	public static final MessageInstance GENERIC_MIMB_FAILURE = new MessageInstance(ERROR, "The bridge run failed; see its log.");

	static
	{
		register(new SFCM());
	}
}
