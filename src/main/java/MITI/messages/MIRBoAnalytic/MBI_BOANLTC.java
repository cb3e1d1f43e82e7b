/*
 * Message and parameter catalog for an analytic document import bridge. It holds errors for login,
 * authentication mode, document id and document data, a warning for a universe not found, and
 * status texts for a successful login and an opened document. Its parameters cover the server, the
 * authentication mode, the user, the document and the universe folder. The static block registers
 * an instance on class initialization, and prefix returns the catalog's key.
 */
package MITI.messages.MIRBoAnalytic;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

/**
 * Messages and parameters of the BusinessObjects analytic import bridge.
 */
public class MBI_BOANLTC extends MessageCatalog
{
	public static final MessageInstance_String EXCEPTION = new MessageInstance_String(ERROR, "Exception: {0}");
	/**
	 * Argument 0 is the mode text that matched none of the authentication values defined below.
	 */
	public static final MessageInstance_String ERR_WRONG_AUTH_METHOD = new MessageInstance_String(ERROR, "Unknown authentication mode \"{0}\".");
	public static final MessageInstance ERR_EXPIRED_PASSWORD = new MessageInstance(ERROR, "The password has expired.");
	public static final MessageInstance_String ERR_LOGIN_ERROR = new MessageInstance_String(ERROR, "Log on error: {0}");
	/**
	 * Argument 0 is the user and 1 the server name.
	 */
	public static final MessageInstance_String_String ERR_LOGIN_FAILED = new MessageInstance_String_String(ERROR, "User \"{0}\" could not log on to the CMS \"{1}\".");
	public static final MessageInstance_String ERR_INVALID_DOCUMENT_ID = new MessageInstance_String(ERROR, "\"{0}\" is not the id of an analytic document.");
	public static final MessageInstance_String ERR_NOT_BASED_ON_UNIVERSE = new MessageInstance_String(ERROR, "The document \"{0}\" is not based on a universe.");
	public static final MessageInstance_String ERR_INVALID_DOCUMENT_DATA = new MessageInstance_String(ERROR, "The document data cannot be read: {0}");
	/**
	 * A warning rather than an error; argument 0 names the universe and 1 the document.
	 */
	public static final MessageInstance_String_String UNIVERSE_NOT_FOUND = new MessageInstance_String_String(WARNING, "The universe \"{0}\" of the document \"{1}\" was not found in the universe directory.");
	/**
	 * Argument 2 reports the server version after a successful login.
	 */
	public static final MessageInstance_String_String_String STS_LOGIN_SUCCESS = new MessageInstance_String_String_String(STATUS, "User \"{0}\" logged on to the CMS \"{1}\" (version {2}).");
	public static final MessageInstance_String STS_OPEN_DOC_SUCCESS = new MessageInstance_String(STATUS, "Opened the document \"{0}\".");

	public static final ParameterLiteral BP_REPOSITORY_NAME = new ParameterLiteral("CMS name", ParameterLiteral.Type.STRING, "CMS name",
		"The name of the Central Management Server (CMS) to log on to.", "");
	/**
	 * Each value literal takes two strings, which are equal except in the Windows entry.
	 */
	public static final ParameterValueLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = new ParameterValueLiteral("Enterprise", "Enterprise");
	public static final ParameterValueLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = new ParameterValueLiteral("LDAP", "LDAP");
	public static final ParameterValueLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = new ParameterValueLiteral("Windows AD", "Windows Active Directory");
	/**
	 * The default "Enterprise" equals the first value literal's strings, so the default is one of
	 * the listed choices; a new mode needs a new literal added to this list too.
	 */
	public static final ParameterLiteral BP_REPOSITORY_AUTHENTICATION_MODE = new ParameterLiteral("Authentication mode", ParameterLiteral.Type.ENUMERATED,
		"Authentication mode", "How the user is authenticated.", "Enterprise", BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE,
		BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);
	public static final ParameterLiteral BP_REPOSITORY_USER_NAME = new ParameterLiteral("User name", ParameterLiteral.Type.STRING, "User name",
		"The user who logs on to the CMS.", "");
	/**
	 * Typed as a password, unlike the plain string user name.
	 */
	public static final ParameterLiteral BP_REPOSITORY_USER_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password",
		"The password of the user.", "");
	/**
	 * Typed NUMERIC, since the document is chosen by its numeric id.
	 */
	public static final ParameterLiteral BP_ANALYTIC_DOCUMENT_ID = new ParameterLiteral("Document id", ParameterLiteral.Type.NUMERIC, "Document id",
		"The id (SI_ID) of the analytic document to import.", "");
	/**
	 * Per its description, the folder holds one XML file per universe id.
	 */
	public static final ParameterLiteral BP_UNIVERSE_DIRECTORY = new ParameterLiteral("Universe directory", ParameterLiteral.Type.DIRECTORY,
		"Universe directory", "The folder of the saved universe models (<universe id>.xml) that the document's objects are traced to.", "");

	public static String prefix()
	{
		return "MBI_BOANLTC";
	}

	static
	{
		register(new MBI_BOANLTC());
	}
}
