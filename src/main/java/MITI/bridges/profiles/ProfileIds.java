/*
 * Holds the integer ids of the model profiles as constants, one per tool and model type. Each tool
 * takes a block of ids, often starting at a multiple of ten, and its model types count up from the
 * start of that block. The class has a private constructor and only constants, so it is never
 * instantiated. Only the values matter to code comparing ids, so a new profile needs an id no
 * other constant uses.
 */
package MITI.bridges.profiles;

/**
 * The ids of the model profiles: the kind of model (tool and model type) that a metadata origin
 * names. Each id is unique.
 */
public final class ProfileIds
{
	/** A model of the program's own, of no tool profile. */
	public static final int META_INTEGRATION = 1;
	/**
	 * The program's own group keeps the first block, 1 and 2.
	 */
	public static final int META_INTEGRATION_CONFIGURATION = 2;

	/**
	 * Tool blocks begin at 10.
	 */
	public static final int APACHEHADOOP__FILESYSTEM = 10;

	public static final int APACHE_HIVE__BROWSING = 20;
	public static final int APACHE_HIVE__DATABASE = 21;

	public static final int CA_ERWIN_DATA_MODELER__MART = 30;
	public static final int CA_ERWIN_DATA_MODELER__MODEL = 31;

	public static final int DATA_MODELING__BUSINESS = 40;
	public static final int DATA_MODELING__EXCEL = 41;
	public static final int DATA_MODELING__EXCEL_MAPPING = 42;
	public static final int DATA_MODELING__EXCEL_REPOSITORY = 43;

	public static final int EMBARCADERO_ER_STUDIO__DIAGRAM = 50;
	public static final int EMBARCADERO_ER_STUDIO__FLAT_FILE_MODEL = 51;
	public static final int EMBARCADERO_ER_STUDIO__LOGICAL_MODEL = 52;
	public static final int EMBARCADERO_ER_STUDIO__PHYSICAL_MODEL = 53;
	public static final int EMBARCADERO_ER_STUDIO__REPOSITORY = 54;

	public static final int INFORMATICA_POWERCENTER__REPOSITORY = 60;

	public static final int META_INTEGRATION_ETL_SUMMARY__DATA_STORE = 70;
	public static final int META_INTEGRATION_ETL_SUMMARY__RUNTIME_SUMMARY = 71;

	/**
	 * This tool uses fifteen ids, 80 through 94, running past the tens into 90. The next tool
	 * therefore starts at 100.
	 */
	public static final int ORACLE_DATA_INTEGRATOR__CONTEXT = 80;
	public static final int ORACLE_DATA_INTEGRATOR__INTERFACE = 81;
	public static final int ORACLE_DATA_INTEGRATOR__INTERFACERUNTIME = 82;
	public static final int ORACLE_DATA_INTEGRATOR__LOADPLAN = 83;
	public static final int ORACLE_DATA_INTEGRATOR__MAPPING = 84;
	public static final int ORACLE_DATA_INTEGRATOR__MODEL = 85;
	public static final int ORACLE_DATA_INTEGRATOR__PACKAGE = 86;
	public static final int ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE = 87;
	public static final int ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE_CONTEXT = 88;
	public static final int ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE_PROJECTS = 89;
	public static final int ORACLE_DATA_INTEGRATOR__REPOSITORY_ORGANIZATION = 90;
	public static final int ORACLE_DATA_INTEGRATOR__REUSABLE_MAPPING = 91;
	public static final int ORACLE_DATA_INTEGRATOR__SCENARIO = 92;
	public static final int ORACLE_DATA_INTEGRATOR__SEQUENCE = 93;
	public static final int ORACLE_DATA_INTEGRATOR__VARIABLE = 94;

	public static final int ORACLE_DATA_MODELER__DESIGN = 100;
	public static final int ORACLE_DATA_MODELER__LOGICAL_MODEL = 101;
	public static final int ORACLE_DATA_MODELER__RELATIONAL_MODEL = 102;

	/**
	 * The two profiles of this block set a job apart from a transformation, ids 110 and 111.
	 */
	public static final int PENTAHODI__JOB = 110;
	public static final int PENTAHODI__TRANSFORMATION = 111;

	public static final int RDBMS_RELATIONAL_DATABASE__BROWSING = 120;
	public static final int RDBMS_RELATIONAL_DATABASE__DATABASE = 121;

	public static final int SYBASE_POWERDESIGNER__CONCEPTUAL_DATA_MODEL = 130;
	public static final int SYBASE_POWERDESIGNER__LOGICAL_DATA_MODEL = 131;
	public static final int SYBASE_POWERDESIGNER__PHYSICAL_DATA_MODEL = 132;

	public static final int TABLEAU__BUSINESS = 140;
	public static final int TABLEAU__TABLEAUDIRECTORY = 141;
	public static final int TABLEAU__WORKBOOK = 142;

	/**
	 * The last block, 150 to 155. A tool added later needs ids above 155, or ids in an unused gap,
	 * to stay unique.
	 */
	public static final int TALEND__MAPREDUCE_JOB = 150;
	public static final int TALEND__REPOSITORY = 151;
	public static final int TALEND__STORM_JOB = 152;
	public static final int TALEND__TALEND_JOB = 153;
	public static final int TALEND__TALEND_JOBLET = 154;
	public static final int TALEND__TALEND_RUNJOB = 155;

	/**
	 * The private constructor stops instances, since the class holds only constants.
	 */
	private ProfileIds() {
	}
}
