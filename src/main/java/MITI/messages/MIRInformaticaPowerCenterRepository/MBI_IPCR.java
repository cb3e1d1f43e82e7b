/*
 * Declares the parameters and messages of the bridge that lists and imports objects from a
 * repository through a command-line tool. The parameters reach the repository either by domain and
 * security domain or by gateway host and port. They also supply credentials, the tool's directory,
 * listing filters, the subset to import, a cache switch and an optional export-only file. The
 * error messages state the rules between the connection parameters, and the output messages relay
 * the tool's lines. prefix() names the catalog, and the static block registers it last.
 */
package MITI.messages.MIRInformaticaPowerCenterRepository;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

/** Messages and parameters of the PowerCenter repository import bridge (through pmrep). */
public class MBI_IPCR extends MessageCatalog
{
	/**
	 * Domain and gateway are alternatives. ERR_CANNOT_USE_DOAMIN_AND_GATEWAY covers both being
	 * given, ERR_MUST_SPECIFY_DOMAIN_OR_GATEWAY covers neither, and
	 * ERR_MUST_SPECIFY_SECURITY_DOMAIN covers a domain given without BP_SECURITY_DOMAIN.
	 */
	public static final ParameterLiteral BP_INFORMATICA_DOMAIN = new ParameterLiteral("Domain", ParameterLiteral.Type.STRING, "Domain",
		"The Informatica domain of the repository service; leave empty to connect through the gateway host and port.", "");
	public static final ParameterLiteral BP_SECURITY_DOMAIN = new ParameterLiteral("Security domain", ParameterLiteral.Type.STRING, "Security domain",
		"The security domain of the user; required with a domain.", "");
	public static final ParameterLiteral BP_GATEWAY_HOST_NAME_OR_ADDRESS = new ParameterLiteral("Gateway host", ParameterLiteral.Type.STRING,
		"Gateway host", "The host name or address of the domain gateway, when no domain is given.", "");
	/**
	 * The only NUMERIC parameter in this catalog, and it applies only with the gateway host.
	 */
	public static final ParameterLiteral BP_GATEWAY_PORT_NUMBER = new ParameterLiteral("Gateway port", ParameterLiteral.Type.NUMERIC, "Gateway port",
		"The port number of the domain gateway, when no domain is given.", "");
	public static final ParameterLiteral BP_REPOSITORY_NAME = new ParameterLiteral("Repository", ParameterLiteral.Type.STRING, "Repository",
		"The name of the PowerCenter repository.", "");
	public static final ParameterLiteral BP_REPOSITORY_USER_NAME = new ParameterLiteral("User", ParameterLiteral.Type.STRING, "User",
		"The repository user.", "");
	/**
	 * A PASSWORD-typed value. BP_REPOSITORY_USER_PASSWORD_IS_ENCRYPTED, a BOOLEAN defaulting to
	 * "False", says whether this value is given encrypted.
	 */
	public static final ParameterLiteral BP_REPOSITORY_USER_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password",
		"The password of the repository user.", "");
	public static final ParameterLiteral BP_REPOSITORY_USER_PASSWORD_IS_ENCRYPTED = new ParameterLiteral("Password is encrypted", ParameterLiteral.Type.BOOLEAN,
		"Password is encrypted", "True when the password is given encrypted (pmrep -X reads it from an environment variable).", "False");
	public static final ParameterLiteral BP_PATH_TO_THE_INFORMATICA_BINARY_FILES = new ParameterLiteral("Informatica binaries", ParameterLiteral.Type.DIRECTORY,
		"Informatica binaries", "The directory that holds the pmrep program.", "");
	public static final ParameterLiteral BP_FOLDER_NAME_FILTER = new ParameterLiteral("Folder filter", ParameterLiteral.Type.STRING, "Folder filter",
		"The repository folders to list, separated by ';'; empty lists every folder.", "");
	public static final ParameterValueLiteral BP_OBJECT_TYPES_ENUM_ALL_SUPPORTED_OBJECTS = new ParameterValueLiteral("All supported objects", "All supported objects");
	public static final ParameterValueLiteral BP_OBJECT_TYPES_ENUM_SOURCES_ONLY = new ParameterValueLiteral("Sources only", "Sources only");
	public static final ParameterValueLiteral BP_OBJECT_TYPES_ENUM_TARGETS_ONLY = new ParameterValueLiteral("Targets only", "Targets only");
	public static final ParameterValueLiteral BP_OBJECT_TYPES_ENUM_MAPPINGS__SOURCES_AND_TARGETS = new ParameterValueLiteral("Mappings, sources and targets",
		"Mappings, sources and targets");
	public static final ParameterValueLiteral BP_OBJECT_TYPES_ENUM_WORKFLOWS_ONLY = new ParameterValueLiteral("Workflows only", "Workflows only");
	/**
	 * The default "All supported objects" is the same text as
	 * BP_OBJECT_TYPES_ENUM_ALL_SUPPORTED_OBJECTS, the first value passed. The five value fields
	 * become choices only through these trailing arguments.
	 */
	public static final ParameterLiteral BP_OBJECT_TYPES = new ParameterLiteral("Object types", ParameterLiteral.Type.ENUMERATED, "Object types",
		"The kinds of repository objects to list and import.", "All supported objects", BP_OBJECT_TYPES_ENUM_ALL_SUPPORTED_OBJECTS,
		BP_OBJECT_TYPES_ENUM_SOURCES_ONLY, BP_OBJECT_TYPES_ENUM_TARGETS_ONLY, BP_OBJECT_TYPES_ENUM_MAPPINGS__SOURCES_AND_TARGETS,
		BP_OBJECT_TYPES_ENUM_WORKFLOWS_ONLY);
	/**
	 * BP_FOLDER_NAME_FILTER and BP_OBJECT_TYPES narrow what is listed, while this subset picks the
	 * objects imported from that listing. Both this parameter and the folder filter take several
	 * ';'-separated entries.
	 */
	public static final ParameterLiteral BP_REPOSITORY_SUBSET = new ParameterLiteral("Repository subset", ParameterLiteral.Type.REPOSITORY_SUBSET,
		"Repository subset", "The objects to import, as browsed paths separated by ';' (folder/type/name, '*' for all).", "");
	public static final ParameterLiteral BP_USE_CACHE = new ParameterLiteral("Use cache", ParameterLiteral.Type.BOOLEAN, "Use cache",
		"Keeps imported objects in a cache between runs.", "False");
	/**
	 * Giving a file switches the run to export only. MSG_EXPORT_DONE_WHITOUTIMPORTING reports that
	 * outcome in place of an import.
	 */
	public static final ParameterLiteral BP_PATH_TO_THE_GENERATED_MODEL_FILE = new ParameterLiteral("Export file", ParameterLiteral.Type.FILE, "Export file",
		"When given, the objects are only exported by pmrep to this PowerCenter XML file, and not imported.", "");
	public static final ParameterLiteral BP_MISCELLANEOUS = new ParameterLiteral("Miscellaneous", ParameterLiteral.Type.STRING, "Miscellaneous",
		"Other options, passed on to the PowerCenter XML import.", "");

	/**
	 * Comes in two forms for the tool's output lines with the same text, differing only in
	 * severity: DEBUG here and INFO in MSG_PMREP_OUTPUT. Both fill {0} with one line.
	 */
	public static final MessageInstance_String DBG_PMREP_OUT_LINE = new MessageInstance_String(DEBUG, "pmrep: {0}");
	public static final MessageInstance_String MSG_PMREP_OUTPUT = new MessageInstance_String(INFO, "pmrep: {0}");
	public static final MessageInstance ERR_CANNOT_USE_DOAMIN_AND_GATEWAY = new MessageInstance(ERROR, "Give either a domain or a gateway host and port, not both.");
	public static final MessageInstance ERR_CONNECTION_FAILED = new MessageInstance(ERROR, "The connection to the repository failed.");
	public static final MessageInstance ERR_MUST_SPECIFY_DOMAIN_OR_GATEWAY = new MessageInstance(ERROR, "Give a domain, or a gateway host and port.");
	public static final MessageInstance ERR_MUST_SPECIFY_SECURITY_DOMAIN = new MessageInstance(ERROR, "A domain needs a security domain.");
	public static final MessageInstance EX_FAILED_TO_EXECUTE_PMREP = new MessageInstance(ERROR, "Failed to execute pmrep.");
	public static final MessageInstance MSG_EXPORT_DONE_WHITOUTIMPORTING = new MessageInstance(STATUS, "The objects are exported; they are not imported.");
	public static final MessageInstance_String MSG_PROCESSING_CONTENT = new MessageInstance_String(STATUS, "Importing from the repository \"{0}\".");
	public static final MessageInstance_String MSG_PROCESSING_DIRECTORY = new MessageInstance_String(STATUS, "Browsing the repository \"{0}\".");
	public static final MessageInstance WRN_PMREP_ERRORS_FOUND = new MessageInstance(WARNING, "pmrep reported errors.");
	/**
	 * {0} is the number of attempts still left. The argument "2" reads: pmrep failed; 2 attempts
	 * left.
	 */
	public static final MessageInstance_String WRN_PMREP_OUTPUT_ATTEMPT = new MessageInstance_String(WARNING, "pmrep failed; {0} attempts left.");

	/**
	 * Returns a literal equal to the simple class name; it is static and is not derived from the
	 * class.
	 */
	public static String prefix()
	{
		return "MBI_IPCR";
	}

	static
	{
		register(new MBI_IPCR());
	}
}
