/*
 * Declares the messages reported while reaching a metadata repository server and locating its
 * contents, versions and attachments, and registers the catalog from a trailing static block. It
 * holds messages only, so it imports no ParameterLiteral.
 */
package MITI.messages.MIRMetaIntegrationRepositoryImpl;

import MITI.util.text.MessageCatalog;

/**
 * Messages of the connection to the metadata repository server and its objects, shared by the
 * Metadata Repository import and export bridges.
 */
public class MBC_MIRAPIIMPL extends MessageCatalog
{
	/**
	 * The URL messages split failures three ways: a URL that does not parse, one where no server
	 * answers, and a server that answers but is not initialized.
	 */
	public static final MessageInstance ERR_WRONG_USER_PASS = new MessageInstance(ERROR, "Wrong user name or password for the repository server.");
	public static final MessageInstance ERR_WRONG_MIR_URL = new MessageInstance(ERROR, "Wrong repository server URL: no repository server answers at that address.");
	public static final MessageInstance ERR_BROKEN_MIR_URL = new MessageInstance(ERROR, "The repository server URL is not a valid URL.");
	public static final MessageInstance ERR_MIR_SERVER_NOT_INITIALIZED = new MessageInstance(ERROR, "The repository server is not initialized.");
	/**
	 * {0} receives a single string describing why the services could not be reached.
	 */
	public static final MessageInstance_String ERR_SERVICE = new MessageInstance_String(ERROR, "The repository server's services cannot be reached: {0}");
	/**
	 * {0} is the repository location that could not be found.
	 */
	public static final MessageInstance_String ERR_MIR_OBJECT_NOT_FOUND = new MessageInstance_String(ERROR, "The repository location \"{0}\" does not exist.");
	public static final MessageInstance_String ERR_CANT_FIND_ATTACHMENT_FILE = new MessageInstance_String(ERROR, "Cannot find the attachment file \"{0}\".");
	public static final MessageInstance ERR_MIR_VERSION_NOT_FOUND = new MessageInstance(ERROR, "The repository content has no version.");
	/**
	 * The only WARNING in this catalog; every other message here is an ERROR.
	 */
	public static final MessageInstance WRN_NO_ATTACHMENT_FILE = new MessageInstance(WARNING, "The repository version has no attachment file.");

	public static String prefix()
	{
		return "MBC_MIRAPIIMPL";
	}

	/**
	 * Runs after the message fields, so each is assigned when register receives the instance.
	 */
	static
	{
		register(new MBC_MIRAPIIMPL());
	}
}
