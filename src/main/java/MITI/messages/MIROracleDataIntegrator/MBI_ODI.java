/*
 * Declares the parameters of the ODI import and two warnings about feature data types, and
 * registers one instance after all the fields exist. The connection fields match the export
 * catalog of this package. The browse-mode values must exist before BP_BROWSE_MODE, because that
 * parameter takes them as constructor arguments and the fields initialize in source order. Field
 * names, first arguments, Types and closing strings are shared with the import catalog in
 * MIROracleDataIntegrator12 and must change together with it.
 */
package MITI.messages.MIROracleDataIntegrator;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

/**
 * Parameters of the Oracle Data Integrator import bridge, as its Interface declares them, and the
 * messages of the shared ODI type import. The bridge reads the parameters through
 * MITI.messages.MIROracleDataIntegrator12.MBI_ODI, which gives them the same ids.
 */
public class MBI_ODI extends MessageCatalog
{
	/**
	 * Three arguments in order: data type, model, then data store.
	 */
	public static final MessageInstance_String_String_String WARN_UNDEFINED_FEATURE_TYPE = new MessageInstance_String_String_String(WARNING, "The data type \"{0}\" of model \"{1}\" is not defined for the data store \"{2}\".");
	public static final MessageInstance_String_String WARN_WRONG_FEATURE_TYPE = new MessageInstance_String_String(WARNING, "Wrong feature type \"{0}\" for the data type \"{1}\".");

	/**
	 * The first argument of each value is its value string. BP_BROWSE_MODE below passes
	 * "BP_BROWSE_MODE_ODI" as its closing string, so renaming this value without that string
	 * breaks the match.
	 */
	public static final ParameterValueLiteral BP_BROWSE_MODE_ENUM_ODI = new ParameterValueLiteral("BP_BROWSE_MODE_ODI", "Projects: mappings and packages by project folder");
	public static final ParameterValueLiteral BP_BROWSE_MODE_ENUM_DATAMODELING = new ParameterValueLiteral("BP_BROWSE_MODE_DATAMODELING", "Models by model folder");
	public static final ParameterValueLiteral BP_BROWSE_MODE_ENUM_OBIA = new ParameterValueLiteral("BP_BROWSE_MODE_OBIA", "Load plans and scenarios by scenario folder");

	/**
	 * DIRECTORY typed. The value is the installation root, and the description places the SDK jars
	 * in odi/sdk/lib below it.
	 */
	public static final ParameterLiteral BP_ODISDK_PATH = new ParameterLiteral("ODI home", ParameterLiteral.Type.DIRECTORY, "ODI home",
		"The ODI installation directory, whose odi/sdk/lib folder holds the ODI SDK (oracle.odi-sdk-jse*.jar).", "");
	public static final ParameterLiteral BP_DRIVER_CLASS = new ParameterLiteral("Driver", ParameterLiteral.Type.STRING, "Driver",
		"The JDBC driver class of the master repository database.", "oracle.jdbc.OracleDriver");
	public static final ParameterLiteral BP_URL_JDBC = new ParameterLiteral("URL", ParameterLiteral.Type.STRING, "URL",
		"The JDBC URL of the master repository.", "");
	public static final ParameterLiteral BP_USER_MASTER = new ParameterLiteral("Master user", ParameterLiteral.Type.STRING, "Master user",
		"The database user of the master repository.", "");
	public static final ParameterLiteral BP_PASSWORD_MASTER = new ParameterLiteral("Master password", ParameterLiteral.Type.PASSWORD, "Master password",
		"The database password of the master repository user.", "");
	public static final ParameterLiteral BP_SUPERVISOR_NAME = new ParameterLiteral("User", ParameterLiteral.Type.STRING, "User",
		"The ODI user (e.g. SUPERVISOR).", "SUPERVISOR");
	public static final ParameterLiteral BP_SUPERVISOR_PASSWORD = new ParameterLiteral("Password", ParameterLiteral.Type.PASSWORD, "Password",
		"The password of the ODI user.", "");
	public static final ParameterLiteral BP_WORK_REPOSITORY = new ParameterLiteral("Work repository", ParameterLiteral.Type.STRING, "Work repository",
		"The name of the work repository.", "");
	/**
	 * ENUMERATED, with the three values above passed in that order after the closing string
	 * "BP_BROWSE_MODE_ODI". That closing string is the value string of BP_BROWSE_MODE_ENUM_ODI.
	 */
	public static final ParameterLiteral BP_BROWSE_MODE = new ParameterLiteral("Browse mode", ParameterLiteral.Type.ENUMERATED, "Browse mode",
		"What browsing the Content parameter lists: the projects, the models or the load plans and scenarios.", "BP_BROWSE_MODE_ODI",
		BP_BROWSE_MODE_ENUM_ODI, BP_BROWSE_MODE_ENUM_DATAMODELING, BP_BROWSE_MODE_ENUM_OBIA);
	/**
	 * REPOSITORY_SUBSET typed, with ';' or ',' accepted as separators. By its description a value
	 * such as "PR_1;MD_3" names one project and one model, each id being a type prefix and a
	 * number joined by an underscore.
	 */
	public static final ParameterLiteral BP_LOAD_PLANS = new ParameterLiteral("Content", ParameterLiteral.Type.REPOSITORY_SUBSET, "Content",
		"The objects to import, separated by ';' or ',': ids as browsing gives them, e.g. PR_1 (project), PF_2 (project folder), MD_3 (model), IN_4 (mapping), RM_5 (reusable mapping), PG_6 (package), SC_7 (scenario), SF_8 (scenario folder), LP_9 (load plan).", "");
	/**
	 * Pre-filled with "Global": the context that logical schemas resolve through.
	 */
	public static final ParameterLiteral BP_DEFAULT_CONTEXT = new ParameterLiteral("Context", ParameterLiteral.Type.STRING, "Context",
		"The name of the context whose physical schemas the logical schemas resolve to.", "Global");
	/**
	 * FILE typed and empty by default. The file supplies the functions that evaluate the
	 * <%=odiRef...%> substitution methods found in expressions.
	 */
	public static final ParameterLiteral BP_JAVASCRIPT_FILE = new ParameterLiteral("JavaScript file", ParameterLiteral.Type.FILE, "JavaScript file",
		"A JavaScript file whose functions evaluate the ODI substitution methods (<%=odiRef...%>) in expressions.", "");
	/**
	 * A free STRING of options. The description's example, -java.memory 2G, shows the
	 * flag-then-value form.
	 */
	public static final ParameterLiteral BP_MISCELLANEOUS = new ParameterLiteral("Miscellaneous", ParameterLiteral.Type.STRING, "Miscellaneous",
		"Miscellaneous options, e.g. -java.memory 2G.", "");

	/**
	 * Returns the class name as a literal, so a rename must update it.
	 */
	public static String prefix()
	{
		return "MBI_ODI";
	}

	static
	{
		register(new MBI_ODI());
	}
}
