/*
 * Parameter catalog for a family of repository import bridges: a version enumeration that picks
 * the bridge, dispatcher and login parameters, and settings for browsing, subset, folders,
 * transformer configuration and a single model or report. It defines no messages. The static block
 * registers it on class initialization, and prefix gives its key.
 */
package MITI.messages.MIRCognosRepositoryCommon;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

/**
 * Parameters of the Cognos repository import bridges (multi-model, single model and single report),
 * common to every Cognos version.
 */
public class MBI_COGNR extends MessageCatalog
{
	/**
	 * One value literal per version choice; each must also be passed to BP_VERSION below to be
	 * offered.
	 */
	public static final ParameterValueLiteral BP_VERSION_ENUM_COGNOS_REPORTNET_1_X = new ParameterValueLiteral("Cognos ReportNet 1.x", "Cognos ReportNet 1.x");
	public static final ParameterValueLiteral BP_VERSION_ENUM_COGNOS_8 = new ParameterValueLiteral("Cognos 8", "Cognos 8");
	public static final ParameterValueLiteral BP_VERSION_ENUM_COGNOS_8_3 = new ParameterValueLiteral("Cognos 8.3", "Cognos 8.3");
	public static final ParameterValueLiteral BP_VERSION_ENUM_COGNOS_8_4 = new ParameterValueLiteral("Cognos 8.4", "Cognos 8.4");
	public static final ParameterValueLiteral BP_VERSION_ENUM_COGNOS_10 = new ParameterValueLiteral("Cognos 10", "Cognos 10");
	/**
	 * The default string equals the last literal's value, so that literal is chosen when no
	 * version is given.
	 */
	public static final ParameterLiteral BP_VERSION = new ParameterLiteral("Version", ParameterLiteral.Type.ENUMERATED, "Version",
		"The version of the Cognos server; it chooses the bridge and its client libraries.", "Cognos 10", BP_VERSION_ENUM_COGNOS_REPORTNET_1_X,
		BP_VERSION_ENUM_COGNOS_8, BP_VERSION_ENUM_COGNOS_8_3, BP_VERSION_ENUM_COGNOS_8_4, BP_VERSION_ENUM_COGNOS_10);
	/**
	 * A URL, typed as a plain string.
	 */
	public static final ParameterLiteral BP_DISPATCHER_URL = new ParameterLiteral("Dispatcher", ParameterLiteral.Type.STRING, "Dispatcher",
		"The URL of the Cognos dispatcher.", "");
	/**
	 * Per its description an empty namespace means anonymous access.
	 */
	public static final ParameterLiteral BP_LOGIN_NAMESPACE = new ParameterLiteral("Namespace", ParameterLiteral.Type.STRING, "Namespace",
		"The security namespace of the user; empty for anonymous access.", "");
	public static final ParameterLiteral BP_LOGIN_USER = new ParameterLiteral("User", ParameterLiteral.Type.STRING, "User",
		"The user of the Cognos server.", "");
	public static final ParameterLiteral BP_LOGIN_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password",
		"The password of the user.", "");
	/**
	 * A free string with an empty default, unlike the version, which is an enumeration.
	 */
	public static final ParameterLiteral BP_CONTENT_BROWSING_MODE = new ParameterLiteral("Content browsing mode", ParameterLiteral.Type.STRING,
		"Content browsing mode", "How the repository content is listed when browsing.", "");
	/**
	 * Holds several browsed paths joined with ';'.
	 */
	public static final ParameterLiteral BP_REPOSITORY_SUBSET = new ParameterLiteral("Repository subset", ParameterLiteral.Type.REPOSITORY_SUBSET,
		"Repository subset", "The repository objects to import, as browsed paths separated by ';'.", "");
	/**
	 * A boolean whose default is given as the string "True".
	 */
	public static final ParameterLiteral BP_ADD_DEPENDENT_OBJECTS = new ParameterLiteral("Add dependent objects", ParameterLiteral.Type.BOOLEAN,
		"Add dependent objects", "Also imports the objects that the selected objects depend on.", "True");
	public static final ParameterLiteral BP_FOLDER_REPRESENTATION = new ParameterLiteral("Folder representation", ParameterLiteral.Type.STRING,
		"Folder representation", "How the repository folders appear in the imported models.", "");
	public static final ParameterLiteral BP_TRANSFORMER_CONFIG_FILE = new ParameterLiteral("Transformer configuration file", ParameterLiteral.Type.FILE,
		"Transformer configuration file", "The XML file that configures the import of PowerPlay Transformer models.", "");
	/**
	 * BP_MODEL and BP_REPORT share the repository-model type, and each names exactly one path.
	 */
	public static final ParameterLiteral BP_MODEL = new ParameterLiteral("Model", ParameterLiteral.Type.REPOSITORY_MODEL, "Model",
		"The repository path of the one model to import.", "");
	public static final ParameterLiteral BP_REPORT = new ParameterLiteral("Report", ParameterLiteral.Type.REPOSITORY_MODEL, "Report",
		"The repository path of the one report to import.", "");

	/**
	 * Returns a fixed key equal to the class name.
	 */
	public static String prefix()
	{
		return "MBI_COGNR";
	}

	static
	{
		register(new MBI_COGNR());
	}
}
