/*
 * Declares one error, raised when libraries expected under the installation directory are missing,
 * and registers the catalog on class initialization.
 */
package MITI.messages.MIRIbmWisCm9Xml;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the IBM InfoSphere class path search.
 */
public class MBC_IBMCM extends MessageCatalog
{
	public static final MessageInstance ERR_IBM_DIRECTORY_IS_NOT_VALID = new MessageInstance(ERROR, "The IBM installation directory is not valid: some of its libraries were not found.");

	static
	{
		register(new MBC_IBMCM());
	}
}
