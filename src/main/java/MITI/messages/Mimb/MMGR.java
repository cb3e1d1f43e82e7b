/*
 * Declares the one error message of the license manager and registers an instance of the catalog
 * when the class initializes.
 */
package MITI.messages.Mimb;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the license manager.
 */
public class MMGR extends MessageCatalog
{
	public static final MessageInstance MANAGER_LICENSE_UNSPECIFIED = new MessageInstance(ERROR, "No valid license was found.");

	static
	{
		register(new MMGR());
	}
}
