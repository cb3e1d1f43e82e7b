/*
 * Maps each BW object type to its TLOGO code, its display name, and whether it depends on objects
 * of its own type. BWObject stores only the code, and getValue turns a code back into its
 * constant.
 */
package MITI.bridges.sap.bw.Import.jco;

/**
 * The types of BW objects: the object type code of the BW repository (TLOGO) that dependencies
 * carry, and the native type name the MIR contents get.
 */
public enum BWObjectType2 {
	/**
	 * UNDEFINED is what getValue returns for any code that no other constant has.
	 */
	UNDEFINED("", "Undefined", false),
	SOURCESYSTEM("LSYS", "Source System", false),
	APPLICATION("APCO", "Application", false),
	DSAPPLICATION("DSAA", "DataSource Application", false),
	INFOAREA("AREA", "InfoArea", false),
	ROLE("ACGR", "Role", false),
	INFOOBJECTCATALOG("IOBC", "InfoObject Catalog", false),
	/**
	 * The only constant whose recursive-dependency flag is true.
	 */
	INFOOBJECT("IOBJ", "InfoObject", true),
	INFOCUBE("CUBE", "InfoCube", false),
	AGGREGATIONLEVEL("ALVL", "Aggregation Level", false),
	AGGREGATE("AGGR", "Aggregate", false),
	DATASTOREOBJECT("ODSO", "DataStore Object", false),
	INFOSET("ISET", "InfoSet", false),
	MULTIPROVIDER("MPRO", "MultiProvider", false),
	DATASOURCE("RSDS", "DataSource", false),
	DATASOURCE3X("ISFS", "DataSource 3.x", false),
	TRANSFERRULES("ISMP", "Transfer Rules", false),
	TRANSFORMATION("TRFN", "Transformation", false),
	UPDATERULE("UPDR", "Update Rules", false),
	INFOSOURCE("TRCS", "InfoSource", false),
	INFOSOURCE3X("ISTD", "InfoSource 3.x", false),
	OPENHUBDEST("DEST", "Open Hub Destination", false),
	INFOSPOKE("SPOK", "InfoSpoke", false),
	CLASSICINFOSET("AQSG", "Classic InfoSet", false),
	INFOSETQUERY("AQQU", "InfoSet Query", false),
	QUERYELEMENT("ELEM", "Query", false),
	QUERYVIEW("QVIW", "Query View", false),
	EXCELWORKBOOK("XLWB", "Workbook", false),
	BEXWEBTEMPLATE("BTMP", "Web Template", false),
	BEXWEBITEM("BITM", "Web Item", false),
	WEBTEMPLATE3X("WTMP", "Web Template 3.x", false),
	WEBITEM3X("WITM", "Web Item 3.x", false),
	CRYSTALREPORT("CRWB", "Crystal Report", false),
	ENTERPRISEREPORT("ERPT", "Enterprise Report", false),
	ENTERPRISEREPORTELEMENT("ERPE", "Enterprise Report Element", false);

	/**
	 * The TLOGO code that BWObject stores as its type and that getValue matches. Every constant's
	 * code is distinct, so a code maps to exactly one type.
	 */
	private final String _strValue;
	private final String _techName;
	private final boolean _recursiveDependencies;

	private BWObjectType2(String strValue, String techName, boolean recursiveDependencies) {
		_strValue = strValue;
		_techName = techName;
		_recursiveDependencies = recursiveDependencies;
	}

	/** The object type code (TLOGO). */
	public String getStrValue() {
		return _strValue;
	}

	/** The native type name of the MIR elements of this type. */
	public String getTechName() {
		return _techName;
	}

	/**
	 * True for types whose objects depend on objects of the same type (an InfoObject reads its
	 * parent's details), so their details are kept after their import.
	 */
	public boolean containesRecurciveDependencies() {
		return _recursiveDependencies;
	}

	/** The type of an object type code; UNDEFINED when none has it. */
	public static BWObjectType2 getValue(String strValue) {
		// A linear scan in declaration order. A null or unknown code matches nothing, because
		// String.equals is false for both, so it falls through to UNDEFINED; callers never receive
		// null.
		for (BWObjectType2 type : values())
			if (type._strValue.equals(strValue))
				return type;
		return UNDEFINED;
	}
}
