/*
 * Maps each numeric element-type code to three spellings and, through one of them, to a Java
 * class. The short constants are the codes. Four private arrays run in parallel, so that position
 * i in items, labels, cppStrings and names all describe the same code. The instance side hands
 * these arrays to the MIREnumeration base class and reports its current item through get. The
 * static methods translate codes to and from display labels, upper-case constant spellings and
 * joined names by scanning items for a matching position. Codes are sparse, so a code's position
 * in the arrays generally differs from its value.
 */
package MITI.sdk;

/**
 * An enumeration value type whose allowed items are the codes below. Every lookup it offers,
 * static or instance, goes through the shared parallel arrays, so a code declared as a constant
 * but left out of items is unknown to all of them.
 */
public class MIRElementType extends MIREnumeration {
	
	/**
	 * Codes are short values in ascending order starting at zero, with gaps: no constant equals 8,
	 * 28, 29, 30 or 32, for instance. Because of the gaps a code cannot serve directly as an array
	 * index, so the methods below find its position by searching items.
	 */
	public static final short     ELEMENT    =   0;
	public static final short     NOTE    =   1;
	public static final short     STORE_MODEL    =   2;
	public static final short     TYPE    =   3;
	public static final short     BASE_TYPE    =   4;
	public static final short     DERIVED_TYPE    =   5;
	public static final short     ALIAS_TYPE    =   6;
	public static final short     TYPE_VALUE    =   7;
	/**
	 * This is the first gap in the numbering. DESIGN_PACKAGE is 9 but sits at position 8 of items,
	 * since no code 8 exists. Each later code sits at least one position below its value; CLASS,
	 * for example, is 13 at position 12.
	 */
	public static final short     DESIGN_PACKAGE    =   9;
	public static final short     DIAGRAM    =   10;
	public static final short     CLASS_DIAGRAM    =   11;
	public static final short     MODEL_ELEMENT    =   12;
	public static final short     CLASS    =   13;
	public static final short     ATTRIBUTE    =   14;
	public static final short     RELATIONSHIP    =   15;
	public static final short     GENERALIZATION    =   16;
	public static final short     ASSOCIATION    =   17;
	public static final short     ASSOCIATION_ROLE    =   18;
	public static final short     ASSOCIATION_ROLE_NAME_MAP    =   19;
	public static final short     KEY    =   20;
	public static final short     CANDIDATE_KEY    =   21;
	public static final short     FOREIGN_KEY    =   22;
	public static final short     OPERATION    =   23;
	public static final short     ARGUMENT    =   24;
	public static final short     SQL_VIEW_ENTITY    =   25;
	public static final short     SQL_VIEW_ATTRIBUTE    =   26;
	public static final short     SQL_VIEW_ASSOCIATION    =   27;
	public static final short     VERSION    =   31;
	public static final short     OBJECT    =   33;
	public static final short     DEPENDENCY    =   40;
	public static final short     REALIZATION    =   41;
	public static final short     SYNONYM    =   49;
	public static final short     CONCRETE_TYPE    =   50;
	public static final short     INDEX    =   51;
	public static final short     INDEX_MEMBER    =   52;
	public static final short     PHYSICAL_TARGET    =   53;
	public static final short     PHYSICAL_OBJECT    =   54;
	public static final short     PHYSICAL_RELATIONSHIP    =   56;
	public static final short     REPOSITORY_OBJECT    =   58;
	public static final short     MODEL_OBJECT    =   59;
	public static final short     PRESENTATION_ELEMENT    =   61;
	public static final short     PROJECTION    =   62;
	public static final short     RELATIONSHIP_PROJECTION    =   63;
	public static final short     GROUPING    =   65;
	public static final short     CLASS_TYPE    =   66;
	public static final short     STORED_PROCEDURE    =   67;
	public static final short     TRIGGER    =   68;
	public static final short     PROPERTY_ELEMENT_TYPE_SCOPE    =   69;
	public static final short     PROPERTY_TYPE    =   70;
	public static final short     PROPERTY_VALUE    =   71;
	public static final short     DATABASE_SCHEMA    =   72;
	public static final short     CLASSIFIER    =   75;
	public static final short     CLASSIFIER_MAP    =   76;
	public static final short     FEATURE    =   77;
	public static final short     FEATURE_MAP    =   78;
	public static final short     TRANSFORMATION    =   79;
	public static final short     MAPPING_MODEL    =   80;
	public static final short     AGGREGATION_RULE    =   83;
	public static final short     CONDITION    =   84;
	public static final short     CUBE    =   85;
	public static final short     CUBE_DIMENSION_ASSOCIATION    =   86;
	public static final short     DIMENSION    =   87;
	public static final short     DIMENSION_ATTRIBUTE    =   88;
	public static final short     FILTER    =   89;
	public static final short     HIERARCHY    =   90;
	public static final short     HIERARCHY_LEVEL_ASSOCIATION    =   91;
	public static final short     JOIN    =   92;
	public static final short     JOIN_ROLE    =   93;
	public static final short     LEVEL    =   94;
	public static final short     LEVEL_ATTRIBUTE    =   95;
	public static final short     LEVEL_KEY    =   96;
	public static final short     MEASURE    =   97;
	public static final short     METADATA_ORIGIN    =   98;
	public static final short     STRUCTURAL_FEATURE    =   99;
	public static final short     BUSINESS_RULE    =   100;
	public static final short     ALIAS_CLASSIFIER    =   101;
	public static final short     ALIAS_FEATURE    =   102;
	public static final short     BRANCHING_NODE    =   103;
	public static final short     CONSTANT_NODE    =   104;
	public static final short     DATA_ATTRIBUTE    =   105;
	public static final short     DATA_SET    =   106;
	public static final short     DELIMITER_NODE    =   107;
	public static final short     DRILL_PATH    =   108;
	public static final short     DRILL_PATH_LEVEL_ASSOCIATION    =   109;
	public static final short     ELEMENT_NAME_PART    =   110;
	public static final short     ELEMENT_NODE    =   111;
	public static final short     EXPRESSION    =   112;
	public static final short     EXPRESSION_NODE    =   113;
	public static final short     OPERATION_NODE    =   114;
	public static final short     OPERATOR_NODE    =   115;
	public static final short     PARSER_NODE    =   116;
	public static final short     PREDICATE    =   117;
	public static final short     PREDICATE_NODE    =   118;
	public static final short     REPORT    =   119;
	public static final short     REPORT_ATTRIBUTE    =   120;
	public static final short     REPORT_CHART    =   121;
	public static final short     REPORT_DATA_SET    =   122;
	public static final short     REPORT_FIELD    =   123;
	public static final short     REPORT_ITEM    =   124;
	public static final short     REPORT_LIST    =   125;
	public static final short     REPORT_MATRIX    =   126;
	public static final short     REPORT_PAGE    =   127;
	public static final short     REPORT_PAGE_BODY    =   128;
	public static final short     REPORT_PAGE_FOOTER    =   129;
	public static final short     REPORT_PAGE_HEADER    =   130;
	public static final short     REPORT_RECTANGLE    =   131;
	public static final short     REPORT_TABLE    =   132;
	public static final short     REPORT_TEXT    =   133;
	public static final short     STATEMENT_NODE    =   134;
	public static final short     LEVEL_ASSOCIATION    =   138;
	public static final short     OLAP_SCHEMA    =   140;
	public static final short     DATA_PACKAGE    =   141;
	public static final short     XML_SCHEMA    =   142;
	public static final short     PACKAGE    =   144;
	public static final short     REPORT_BLOCK    =   146;
	public static final short     REPORT_AXIS    =   147;
	public static final short     PROMPT    =   148;
	public static final short     PROMPT_ANSWER    =   149;
	public static final short     SHAPE    =   151;
	public static final short     JOIN_GROUP    =   152;
	public static final short     SEQUENCE    =   153;
	public static final short     IDENTITY    =   154;
	public static final short     GENERALIZATION_ROLE    =   155;
	public static final short     REPOSITORY    =   156;
	public static final short     FOLDER    =   157;
	public static final short     FOLDER_CONTENT    =   158;
	public static final short     CONTENT    =   159;
	public static final short     FILE_ATTACHMENT    =   160;
	public static final short     CONFIGURATION_CONTENT    =   168;
	public static final short     CONFIGURATION_VERSION    =   169;
	public static final short     USER_GROUP    =   170;
	public static final short     BRIDGE_PARAMETER_VALUE    =   175;
	public static final short     USER    =   176;
	public static final short     SCHEDULED_EVENT    =   177;
	public static final short     INTEGRATION_SERVER    =   179;
	public static final short     CATEGORY    =   195;
	public static final short     ELEMENT_MAP    =   197;
	public static final short     NAMESPACE    =   198;
	public static final short     GLOSSARY_CONTENT    =   199;
	public static final short     MODEL_USER    =   201;
	public static final short     SYNONYM_GROUP    =   202;
	public static final short     TERM    =   203;
	public static final short     TERM_RELATIONSHIP    =   204;
	public static final short     CONCEPTUAL_DOMAIN    =   205;
	public static final short     FILE_DIRECTORY    =   207;
	public static final short     FLAT_TEXT_FILE    =   209;
	public static final short     SEMANTIC_MAPPING_MODEL    =   210;
	public static final short     NAMESPACE_ELEMENT    =   211;
	public static final short     SEMANTIC_MAPPING_CONTENT    =   212;
	public static final short     CONNECTION    =   213;
	public static final short     CONNECTION_PACKAGE    =   215;
	public static final short     STORE_CONNECTION    =   216;
	public static final short     MODEL    =   218;
	public static final short     AGGREGATION_TRANSFORMATION    =   219;
	public static final short     CONNECTED_TRANSFORMATION    =   220;
	public static final short     CUSTOM_TRANSFORMATION    =   221;
	/**
	 * No code is defined between CUSTOM_TRANSFORMATION at 221 and this one at 236. A search for
	 * any value from 222 to 235 therefore finds nothing.
	 */
	public static final short     EXPRESSION_TRANSFORMATION    =   236;
	public static final short     FILTERING_TRANSFORMATION    =   237;
	public static final short     GENERIC_CONNECTED_TRANSFORMATION    =   238;
	public static final short     GENERIC_TRANSFORMATION    =   239;
	public static final short     JOIN_TRANSFORMATION    =   240;
	public static final short     LOOKUP_TRANSFORMATION    =   241;
	public static final short     QUERY_COLUMN    =   242;
	public static final short     QUERY_TABLE    =   243;
	public static final short     READER_TRANSFORMATION    =   251;
	public static final short     SEQUENCE_GENERATOR_TRANSFORMATION    =   252;
	public static final short     SORTING_TRANSFORMATION    =   253;
	public static final short     CONNECTION_DATA_SET    =   254;
	public static final short     TRANSFORMATION_DATA_ATTRIBUTE    =   255;
	public static final short     TRANSFORMATION_DATA_SET    =   256;
	public static final short     TRANSFORMATION_TASK_CALL_TRANSFORMATION    =   257;
	public static final short     TRANSFORMATION_TASK_MODEL    =   258;
	public static final short     UNION_TRANSFORMATION    =   259;
	public static final short     WRITER_TRANSFORMATION    =   260;
	public static final short     CONNECTION_DATA_ATTRIBUTE    =   261;
	public static final short     SUMMARY_MAP    =   262;
	public static final short     GLOSSARY_MODEL    =   266;
	public static final short     SYSTEM_PACKAGE    =   267;
	public static final short     USED_PARAMETER    =   268;
	public static final short     FUNCTION_RETURN_ATTRIBUTE    =   269;
	public static final short     CONTENT_REFERENCE    =   270;
	public static final short     ACTIVITY_MODEL    =   271;
	public static final short     CONFIGURATION_MODEL    =   274;
	public static final short     QUERY_MAPPING    =   276;
	public static final short     DI_DESIGN_ACTIVITY_CONTENT    =   277;
	public static final short     DI_DESIGN_CONTENT    =   278;
	public static final short     DI_DESIGN_TASK_CONTENT    =   279;
	public static final short     DI_PARAMETER_CONTENT    =   281;
	public static final short     DI_RUNTIME_ACTIVITY_CONTENT    =   282;
	public static final short     DI_RUNTIME_CONTENT    =   283;
	public static final short     DI_RUNTIME_TASK_CONTENT    =   284;
	public static final short     DIRECTORY_STRUCTURE_MODEL    =   286;
	public static final short     FOLDER_CONTENT_MODEL    =   288;
	public static final short     PARAMETER_MODEL    =   291;
	public static final short     REPOSITORY_CONTENT_PARAMETERS    =   292;
	public static final short     STITCHING_IMPL    =   293;
	public static final short     STORE_CONTENT    =   295;
	public static final short     ACTIVITY_STEP    =   297;
	public static final short     ANY_PARAMETER_CONTEXT    =   298;
	public static final short     DI_QUERY_MAPPING_CONTENT    =   299;
	public static final short     GENERIC_STEP    =   301;
	public static final short     NAMED_PARAMETER_CONTEXT    =   302;
	public static final short     PARAMETER_CONTEXT    =   303;
	public static final short     PARAMETER_DEFINITION    =   304;
	public static final short     START_STEP    =   305;
	public static final short     STEP_REFERENCE    =   306;
	public static final short     EXTERNAL_CONTENT    =   308;
	public static final short     LOGICAL_DATA_MAPPING_CONTENT    =   310;
	public static final short     EXTERNAL_CONTENT_COMPONENT    =   311;
	public static final short     DI_EMBEDDING    =   312;
	public static final short     EMBEDDED_CALL_STEP    =   313;
	public static final short     CONTAINER_STEP    =   315;
	public static final short     CONNECTION_ELEMENT    =   317;
	public static final short     SQL_QUERY    =   318;
	public static final short     EMBEDDED_TRANSFORMATION    =   319;
	public static final short     EMBEDDED_TRANSFORMATION_TASK_TRANSFORMATION    =   320;
	public static final short     CONNECTION_NAMESPACE    =   321;
	public static final short     LDAP_QUERY    =   323;
	public static final short     LDAP_SERVER    =   324;
	public static final short     DELIMITED_FILE_DESCRIPTOR    =   325;
	public static final short     FIXED_WIDTH_FILE_DESCRIPTOR    =   326;
	public static final short     FLAT_FILE_DESCRIPTOR    =   327;
	public static final short     CONNECTION_CLASSIFIER    =   328;
	public static final short     CONNECTION_FEATURE    =   329;
	public static final short     BOOKMARK    =   330;
	public static final short     NAMING_STANDARDS    =   331;
	public static final short     QUERY_FILTER    =   333;
	public static final short     QUERY_JOIN    =   334;
	public static final short     QUERY_LOOKUP    =   335;
	public static final short     QUERY_SORT_ITEM    =   336;
	public static final short     QUERY_UNION    =   337;
	public static final short     PHYSICAL_DATA_MAPPING_CONTENT    =   338;
	public static final short     QUERY_NODE    =   339;
	public static final short     QUERY_GROUP_BY    =   340;
	public static final short     QUERY_SORT    =   341;
	public static final short     LINEAGE_SUMMARY_CONTENT    =   343;
	public static final short     TRANSFORMATION_SORT_ITEM    =   344;
	public static final short     SECURITY_OBJECT    =   345;
	public static final short     JOIN_RELATIONSHIP    =   346;
	/**
	 * One above the largest listed code, JOIN_RELATIONSHIP at 346, so every code in items is below
	 * it. It is not an entry of items, so every search in this class treats it as unknown;
	 * getName(MAX_ELEMENT_TYPE) returns null, and getByName never returns it.
	 */
	public static final short     MAX_ELEMENT_TYPE    =   347;

	/**
	 * Every listed code in declaration order, strictly ascending and therefore free of duplicates.
	 * This array fixes the positions that labels, cppStrings and names must follow. Its entries
	 * are int and are narrowed back to short by get and getByName; the cast never loses data
	 * because all values lie between 0 and 346. Adding a code means inserting it here and at the
	 * same position in the other three arrays. Otherwise every later position maps to the wrong
	 * text and the wrong Java class.
	 */
	private static final int[] items = {
		ELEMENT,   
		NOTE,   
		STORE_MODEL,   
		TYPE,   
		BASE_TYPE,   
		DERIVED_TYPE,   
		ALIAS_TYPE,   
		TYPE_VALUE,   
		DESIGN_PACKAGE,   
		DIAGRAM,   
		CLASS_DIAGRAM,   
		MODEL_ELEMENT,   
		CLASS,   
		ATTRIBUTE,   
		RELATIONSHIP,   
		GENERALIZATION,   
		ASSOCIATION,   
		ASSOCIATION_ROLE,   
		ASSOCIATION_ROLE_NAME_MAP,   
		KEY,   
		CANDIDATE_KEY,   
		FOREIGN_KEY,   
		OPERATION,   
		ARGUMENT,   
		SQL_VIEW_ENTITY,   
		SQL_VIEW_ATTRIBUTE,   
		SQL_VIEW_ASSOCIATION,   
		VERSION,   
		OBJECT,   
		DEPENDENCY,   
		REALIZATION,   
		SYNONYM,   
		CONCRETE_TYPE,   
		INDEX,   
		INDEX_MEMBER,   
		PHYSICAL_TARGET,   
		PHYSICAL_OBJECT,   
		PHYSICAL_RELATIONSHIP,   
		REPOSITORY_OBJECT,   
		MODEL_OBJECT,   
		PRESENTATION_ELEMENT,   
		PROJECTION,   
		RELATIONSHIP_PROJECTION,   
		GROUPING,   
		CLASS_TYPE,   
		STORED_PROCEDURE,   
		TRIGGER,   
		PROPERTY_ELEMENT_TYPE_SCOPE,   
		PROPERTY_TYPE,   
		PROPERTY_VALUE,   
		DATABASE_SCHEMA,   
		CLASSIFIER,   
		CLASSIFIER_MAP,   
		FEATURE,   
		FEATURE_MAP,   
		TRANSFORMATION,   
		MAPPING_MODEL,   
		AGGREGATION_RULE,   
		CONDITION,   
		CUBE,   
		CUBE_DIMENSION_ASSOCIATION,   
		DIMENSION,   
		DIMENSION_ATTRIBUTE,   
		FILTER,   
		HIERARCHY,   
		HIERARCHY_LEVEL_ASSOCIATION,   
		JOIN,   
		JOIN_ROLE,   
		LEVEL,   
		LEVEL_ATTRIBUTE,   
		LEVEL_KEY,   
		MEASURE,   
		METADATA_ORIGIN,   
		STRUCTURAL_FEATURE,   
		BUSINESS_RULE,   
		ALIAS_CLASSIFIER,   
		ALIAS_FEATURE,   
		BRANCHING_NODE,   
		CONSTANT_NODE,   
		DATA_ATTRIBUTE,   
		DATA_SET,   
		DELIMITER_NODE,   
		DRILL_PATH,   
		DRILL_PATH_LEVEL_ASSOCIATION,   
		ELEMENT_NAME_PART,   
		ELEMENT_NODE,   
		EXPRESSION,   
		EXPRESSION_NODE,   
		OPERATION_NODE,   
		OPERATOR_NODE,   
		PARSER_NODE,   
		PREDICATE,   
		PREDICATE_NODE,   
		REPORT,   
		REPORT_ATTRIBUTE,   
		REPORT_CHART,   
		REPORT_DATA_SET,   
		REPORT_FIELD,   
		REPORT_ITEM,   
		REPORT_LIST,   
		REPORT_MATRIX,   
		REPORT_PAGE,   
		REPORT_PAGE_BODY,   
		REPORT_PAGE_FOOTER,   
		REPORT_PAGE_HEADER,   
		REPORT_RECTANGLE,   
		REPORT_TABLE,   
		REPORT_TEXT,   
		STATEMENT_NODE,   
		LEVEL_ASSOCIATION,   
		OLAP_SCHEMA,   
		DATA_PACKAGE,   
		XML_SCHEMA,   
		PACKAGE,   
		REPORT_BLOCK,   
		REPORT_AXIS,   
		PROMPT,   
		PROMPT_ANSWER,   
		SHAPE,   
		JOIN_GROUP,   
		SEQUENCE,   
		IDENTITY,   
		GENERALIZATION_ROLE,   
		REPOSITORY,   
		FOLDER,   
		FOLDER_CONTENT,   
		CONTENT,   
		FILE_ATTACHMENT,   
		CONFIGURATION_CONTENT,   
		CONFIGURATION_VERSION,   
		USER_GROUP,   
		BRIDGE_PARAMETER_VALUE,   
		USER,   
		SCHEDULED_EVENT,   
		INTEGRATION_SERVER,   
		CATEGORY,   
		ELEMENT_MAP,   
		NAMESPACE,   
		GLOSSARY_CONTENT,   
		MODEL_USER,   
		SYNONYM_GROUP,   
		TERM,   
		TERM_RELATIONSHIP,   
		CONCEPTUAL_DOMAIN,   
		FILE_DIRECTORY,   
		FLAT_TEXT_FILE,   
		SEMANTIC_MAPPING_MODEL,   
		NAMESPACE_ELEMENT,   
		SEMANTIC_MAPPING_CONTENT,   
		CONNECTION,   
		CONNECTION_PACKAGE,   
		STORE_CONNECTION,   
		MODEL,   
		AGGREGATION_TRANSFORMATION,   
		CONNECTED_TRANSFORMATION,   
		CUSTOM_TRANSFORMATION,   
		EXPRESSION_TRANSFORMATION,   
		FILTERING_TRANSFORMATION,   
		GENERIC_CONNECTED_TRANSFORMATION,   
		GENERIC_TRANSFORMATION,   
		JOIN_TRANSFORMATION,   
		LOOKUP_TRANSFORMATION,   
		QUERY_COLUMN,   
		QUERY_TABLE,   
		READER_TRANSFORMATION,   
		SEQUENCE_GENERATOR_TRANSFORMATION,   
		SORTING_TRANSFORMATION,   
		CONNECTION_DATA_SET,   
		TRANSFORMATION_DATA_ATTRIBUTE,   
		TRANSFORMATION_DATA_SET,   
		TRANSFORMATION_TASK_CALL_TRANSFORMATION,   
		TRANSFORMATION_TASK_MODEL,   
		UNION_TRANSFORMATION,   
		WRITER_TRANSFORMATION,   
		CONNECTION_DATA_ATTRIBUTE,   
		SUMMARY_MAP,   
		GLOSSARY_MODEL,   
		SYSTEM_PACKAGE,   
		USED_PARAMETER,   
		FUNCTION_RETURN_ATTRIBUTE,   
		CONTENT_REFERENCE,   
		ACTIVITY_MODEL,   
		CONFIGURATION_MODEL,   
		QUERY_MAPPING,   
		DI_DESIGN_ACTIVITY_CONTENT,   
		DI_DESIGN_CONTENT,   
		DI_DESIGN_TASK_CONTENT,   
		DI_PARAMETER_CONTENT,   
		DI_RUNTIME_ACTIVITY_CONTENT,   
		DI_RUNTIME_CONTENT,   
		DI_RUNTIME_TASK_CONTENT,   
		DIRECTORY_STRUCTURE_MODEL,   
		FOLDER_CONTENT_MODEL,   
		PARAMETER_MODEL,   
		REPOSITORY_CONTENT_PARAMETERS,   
		STITCHING_IMPL,   
		STORE_CONTENT,   
		ACTIVITY_STEP,   
		ANY_PARAMETER_CONTEXT,   
		DI_QUERY_MAPPING_CONTENT,   
		GENERIC_STEP,   
		NAMED_PARAMETER_CONTEXT,   
		PARAMETER_CONTEXT,   
		PARAMETER_DEFINITION,   
		START_STEP,   
		STEP_REFERENCE,   
		EXTERNAL_CONTENT,   
		LOGICAL_DATA_MAPPING_CONTENT,   
		EXTERNAL_CONTENT_COMPONENT,   
		DI_EMBEDDING,   
		EMBEDDED_CALL_STEP,   
		CONTAINER_STEP,   
		CONNECTION_ELEMENT,   
		SQL_QUERY,   
		EMBEDDED_TRANSFORMATION,   
		EMBEDDED_TRANSFORMATION_TASK_TRANSFORMATION,   
		CONNECTION_NAMESPACE,   
		LDAP_QUERY,   
		LDAP_SERVER,   
		DELIMITED_FILE_DESCRIPTOR,   
		FIXED_WIDTH_FILE_DESCRIPTOR,   
		FLAT_FILE_DESCRIPTOR,   
		CONNECTION_CLASSIFIER,   
		CONNECTION_FEATURE,   
		BOOKMARK,   
		NAMING_STANDARDS,   
		QUERY_FILTER,   
		QUERY_JOIN,   
		QUERY_LOOKUP,   
		QUERY_SORT_ITEM,   
		QUERY_UNION,   
		PHYSICAL_DATA_MAPPING_CONTENT,   
		QUERY_NODE,   
		QUERY_GROUP_BY,   
		QUERY_SORT,   
		LINEAGE_SUMMARY_CONTENT,   
		TRANSFORMATION_SORT_ITEM,   
		SECURITY_OBJECT,   
		JOIN_RELATIONSHIP		
	};

	/**
	 * Display text for each code, with words separated by spaces, such as "Foreign Key" for
	 * FOREIGN_KEY. toString and parseString use this array. Its length is also the loop bound in
	 * getName, getJavaClass and getByName, so it must be exactly as long as items and names. If it
	 * is shorter, those loops skip trailing codes; if it is longer, they run past the end of items
	 * and throw ArrayIndexOutOfBoundsException.
	 */
	private static final String[] labels = {
		"Element",   
		"Note",   
		"Store Model",   
		"Type",   
		"Base Type",   
		"Derived Type",   
		"Alias Type",   
		"Type Value",   
		"Design Package",   
		"Diagram",   
		"Class Diagram",   
		"Model Element",   
		"Class",   
		"Attribute",   
		"Relationship",   
		"Generalization",   
		"Association",   
		"Association Role",   
		"Association Role Name Map",   
		"Key",   
		"Candidate Key",   
		"Foreign Key",   
		"Operation",   
		"Argument",   
		"SQL View Entity",   
		"SQL View Attribute",   
		"SQL View Association",   
		"Version",   
		"Object",   
		"Dependency",   
		"Realization",   
		"Synonym",   
		"Concrete Type",   
		"Index",   
		"Index Member",   
		"Physical Target",   
		"Physical Object",   
		"Physical Relationship",   
		"Repository Object",   
		"Model Object",   
		"Presentation Element",   
		"Projection",   
		"Relationship Projection",   
		"Grouping",   
		"Class Type",   
		"Stored Procedure",   
		"Trigger",   
		"Property Element Type Scope",   
		"Property Type",   
		"Property Value",   
		"Database Schema",   
		"Classifier",   
		"Classifier Map",   
		"Feature",   
		"Feature Map",   
		"Transformation",   
		"Mapping Model",   
		"Aggregation Rule",   
		"Condition",   
		"Cube",   
		"Cube Dimension Association",   
		"Dimension",   
		"Dimension Attribute",   
		"Filter",   
		"Hierarchy",   
		"Hierarchy Level Association",   
		"Join",   
		"Join Role",   
		"Level",   
		"Level Attribute",   
		"Level Key",   
		"Measure",   
		"Metadata Origin",   
		"Structural Feature",   
		"Business Rule",   
		"Alias Classifier",   
		"Alias Feature",   
		"Branching Node",   
		"Constant Node",   
		"Data Attribute",   
		"Data Set",   
		"Delimiter Node",   
		"Drill Path",   
		"Drill Path Level Association",   
		"Element Name Part",   
		"Element Node",   
		"Expression",   
		"Expression Node",   
		"Operation Node",   
		"Operator Node",   
		"Parser Node",   
		"Predicate",   
		"Predicate Node",   
		"Report",   
		"Report Attribute",   
		"Report Chart",   
		"Report Data Set",   
		"Report Field",   
		"Report Item",   
		"Report List",   
		"Report Matrix",   
		"Report Page",   
		"Report Page Body",   
		"Report Page Footer",   
		"Report Page Header",   
		"Report Rectangle",   
		"Report Table",   
		"Report Text",   
		"Statement Node",   
		"Level Association",   
		"Olap Schema",   
		"Data Package",   
		"Xml Schema",   
		"Package",   
		"Report Block",   
		"Report Axis",   
		"Prompt",   
		"Prompt Answer",   
		"Shape",   
		"Join Group",   
		"Sequence",   
		"Identity",   
		"Generalization Role",   
		"Repository",   
		"Folder",   
		"Folder Content",   
		"Content",   
		"File Attachment",   
		"Configuration Content",   
		"Configuration Version",   
		"User Group",   
		"Bridge Parameter Value",   
		"User",   
		"Scheduled Event",   
		"Integration Server",   
		"Category",   
		"Element Map",   
		"Namespace",   
		"Glossary Content",   
		"Model User",   
		"Synonym Group",   
		"Term",   
		"Term Relationship",   
		"Conceptual Domain",   
		"File Directory",   
		"Flat Text File",   
		"Semantic Mapping Model",   
		"Namespace Element",   
		"Semantic Mapping Content",   
		"Connection",   
		"Connection Package",   
		"Store Connection",   
		"Model",   
		"Aggregation Transformation",   
		"Connected Transformation",   
		"Custom Transformation",   
		"Expression Transformation",   
		"Filtering Transformation",   
		"Generic Connected Transformation",   
		"Generic Transformation",   
		"Join Transformation",   
		"Lookup Transformation",   
		"Query Column",   
		"Query Table",   
		"Reader Transformation",   
		"Sequence Generator Transformation",   
		"Sorting Transformation",   
		"Connection Data Set",   
		"Transformation Data Attribute",   
		"Transformation Data Set",   
		"Transformation Task Call Transformation",   
		"Transformation Task Model",   
		"Union Transformation",   
		"Writer Transformation",   
		"Connection Data Attribute",   
		"Summary Map",   
		"Glossary Model",   
		"System Package",   
		"Used Parameter",   
		"Function Return Attribute",   
		"Content Reference",   
		"Activity Model",   
		"Configuration Model",   
		"Query Mapping",   
		"Di Design Activity Content",   
		"Di Design Content",   
		"Di Design Task Content",   
		"Di Parameter Content",   
		"Di Runtime Activity Content",   
		"Di Runtime Content",   
		"Di Runtime Task Content",   
		"Directory Structure Model",   
		"Folder Content Model",   
		"Parameter Model",   
		"Repository Content Parameters",   
		"Stitching Impl",   
		"Store Content",   
		"Activity Step",   
		"Any Parameter Context",   
		"Di Query Mapping Content",   
		"Generic Step",   
		"Named Parameter Context",   
		"Parameter Context",   
		"Parameter Definition",   
		"Start Step",   
		"Step Reference",   
		"External Content",   
		"Logical Data Mapping Content",   
		"External Content Component",   
		"Di Embedding",   
		"Embedded Call Step",   
		"Container Step",   
		"Connection Element",   
		"Sql Query",   
		"Embedded Transformation",   
		"Embedded Transformation Task Transformation",   
		"Connection Namespace",   
		"Ldap Query",   
		"Ldap Server",   
		"Delimited File Descriptor",   
		"Fixed Width File Descriptor",   
		"Flat File Descriptor",   
		"Connection Classifier",   
		"Connection Feature",   
		"Bookmark",   
		"Naming Standards",   
		"Query Filter",   
		"Query Join",   
		"Query Lookup",   
		"Query Sort Item",   
		"Query Union",   
		"Physical Data Mapping Content",   
		"Query Node",   
		"Query Group By",   
		"Query Sort",   
		"Lineage Summary Content",   
		"Transformation Sort Item",   
		"Security Object",   
		"Join Relationship"		
	};

	/**
	 * Spelling of each code exactly as its constant's identifier, such as "FOREIGN_KEY".
	 * toCppString and parseCppString pair this array with items and do not consult labels or
	 * names, so the three text forms can be searched independently.
	 */
	private static final String[] cppStrings = {
		"ELEMENT",   
		"NOTE",   
		"STORE_MODEL",   
		"TYPE",   
		"BASE_TYPE",   
		"DERIVED_TYPE",   
		"ALIAS_TYPE",   
		"TYPE_VALUE",   
		"DESIGN_PACKAGE",   
		"DIAGRAM",   
		"CLASS_DIAGRAM",   
		"MODEL_ELEMENT",   
		"CLASS",   
		"ATTRIBUTE",   
		"RELATIONSHIP",   
		"GENERALIZATION",   
		"ASSOCIATION",   
		"ASSOCIATION_ROLE",   
		"ASSOCIATION_ROLE_NAME_MAP",   
		"KEY",   
		"CANDIDATE_KEY",   
		"FOREIGN_KEY",   
		"OPERATION",   
		"ARGUMENT",   
		"SQL_VIEW_ENTITY",   
		"SQL_VIEW_ATTRIBUTE",   
		"SQL_VIEW_ASSOCIATION",   
		"VERSION",   
		"OBJECT",   
		"DEPENDENCY",   
		"REALIZATION",   
		"SYNONYM",   
		"CONCRETE_TYPE",   
		"INDEX",   
		"INDEX_MEMBER",   
		"PHYSICAL_TARGET",   
		"PHYSICAL_OBJECT",   
		"PHYSICAL_RELATIONSHIP",   
		"REPOSITORY_OBJECT",   
		"MODEL_OBJECT",   
		"PRESENTATION_ELEMENT",   
		"PROJECTION",   
		"RELATIONSHIP_PROJECTION",   
		"GROUPING",   
		"CLASS_TYPE",   
		"STORED_PROCEDURE",   
		"TRIGGER",   
		"PROPERTY_ELEMENT_TYPE_SCOPE",   
		"PROPERTY_TYPE",   
		"PROPERTY_VALUE",   
		"DATABASE_SCHEMA",   
		"CLASSIFIER",   
		"CLASSIFIER_MAP",   
		"FEATURE",   
		"FEATURE_MAP",   
		"TRANSFORMATION",   
		"MAPPING_MODEL",   
		"AGGREGATION_RULE",   
		"CONDITION",   
		"CUBE",   
		"CUBE_DIMENSION_ASSOCIATION",   
		"DIMENSION",   
		"DIMENSION_ATTRIBUTE",   
		"FILTER",   
		"HIERARCHY",   
		"HIERARCHY_LEVEL_ASSOCIATION",   
		"JOIN",   
		"JOIN_ROLE",   
		"LEVEL",   
		"LEVEL_ATTRIBUTE",   
		"LEVEL_KEY",   
		"MEASURE",   
		"METADATA_ORIGIN",   
		"STRUCTURAL_FEATURE",   
		"BUSINESS_RULE",   
		"ALIAS_CLASSIFIER",   
		"ALIAS_FEATURE",   
		"BRANCHING_NODE",   
		"CONSTANT_NODE",   
		"DATA_ATTRIBUTE",   
		"DATA_SET",   
		"DELIMITER_NODE",   
		"DRILL_PATH",   
		"DRILL_PATH_LEVEL_ASSOCIATION",   
		"ELEMENT_NAME_PART",   
		"ELEMENT_NODE",   
		"EXPRESSION",   
		"EXPRESSION_NODE",   
		"OPERATION_NODE",   
		"OPERATOR_NODE",   
		"PARSER_NODE",   
		"PREDICATE",   
		"PREDICATE_NODE",   
		"REPORT",   
		"REPORT_ATTRIBUTE",   
		"REPORT_CHART",   
		"REPORT_DATA_SET",   
		"REPORT_FIELD",   
		"REPORT_ITEM",   
		"REPORT_LIST",   
		"REPORT_MATRIX",   
		"REPORT_PAGE",   
		"REPORT_PAGE_BODY",   
		"REPORT_PAGE_FOOTER",   
		"REPORT_PAGE_HEADER",   
		"REPORT_RECTANGLE",   
		"REPORT_TABLE",   
		"REPORT_TEXT",   
		"STATEMENT_NODE",   
		"LEVEL_ASSOCIATION",   
		"OLAP_SCHEMA",   
		"DATA_PACKAGE",   
		"XML_SCHEMA",   
		"PACKAGE",   
		"REPORT_BLOCK",   
		"REPORT_AXIS",   
		"PROMPT",   
		"PROMPT_ANSWER",   
		"SHAPE",   
		"JOIN_GROUP",   
		"SEQUENCE",   
		"IDENTITY",   
		"GENERALIZATION_ROLE",   
		"REPOSITORY",   
		"FOLDER",   
		"FOLDER_CONTENT",   
		"CONTENT",   
		"FILE_ATTACHMENT",   
		"CONFIGURATION_CONTENT",   
		"CONFIGURATION_VERSION",   
		"USER_GROUP",   
		"BRIDGE_PARAMETER_VALUE",   
		"USER",   
		"SCHEDULED_EVENT",   
		"INTEGRATION_SERVER",   
		"CATEGORY",   
		"ELEMENT_MAP",   
		"NAMESPACE",   
		"GLOSSARY_CONTENT",   
		"MODEL_USER",   
		"SYNONYM_GROUP",   
		"TERM",   
		"TERM_RELATIONSHIP",   
		"CONCEPTUAL_DOMAIN",   
		"FILE_DIRECTORY",   
		"FLAT_TEXT_FILE",   
		"SEMANTIC_MAPPING_MODEL",   
		"NAMESPACE_ELEMENT",   
		"SEMANTIC_MAPPING_CONTENT",   
		"CONNECTION",   
		"CONNECTION_PACKAGE",   
		"STORE_CONNECTION",   
		"MODEL",   
		"AGGREGATION_TRANSFORMATION",   
		"CONNECTED_TRANSFORMATION",   
		"CUSTOM_TRANSFORMATION",   
		"EXPRESSION_TRANSFORMATION",   
		"FILTERING_TRANSFORMATION",   
		"GENERIC_CONNECTED_TRANSFORMATION",   
		"GENERIC_TRANSFORMATION",   
		"JOIN_TRANSFORMATION",   
		"LOOKUP_TRANSFORMATION",   
		"QUERY_COLUMN",   
		"QUERY_TABLE",   
		"READER_TRANSFORMATION",   
		"SEQUENCE_GENERATOR_TRANSFORMATION",   
		"SORTING_TRANSFORMATION",   
		"CONNECTION_DATA_SET",   
		"TRANSFORMATION_DATA_ATTRIBUTE",   
		"TRANSFORMATION_DATA_SET",   
		"TRANSFORMATION_TASK_CALL_TRANSFORMATION",   
		"TRANSFORMATION_TASK_MODEL",   
		"UNION_TRANSFORMATION",   
		"WRITER_TRANSFORMATION",   
		"CONNECTION_DATA_ATTRIBUTE",   
		"SUMMARY_MAP",   
		"GLOSSARY_MODEL",   
		"SYSTEM_PACKAGE",   
		"USED_PARAMETER",   
		"FUNCTION_RETURN_ATTRIBUTE",   
		"CONTENT_REFERENCE",   
		"ACTIVITY_MODEL",   
		"CONFIGURATION_MODEL",   
		"QUERY_MAPPING",   
		"DI_DESIGN_ACTIVITY_CONTENT",   
		"DI_DESIGN_CONTENT",   
		"DI_DESIGN_TASK_CONTENT",   
		"DI_PARAMETER_CONTENT",   
		"DI_RUNTIME_ACTIVITY_CONTENT",   
		"DI_RUNTIME_CONTENT",   
		"DI_RUNTIME_TASK_CONTENT",   
		"DIRECTORY_STRUCTURE_MODEL",   
		"FOLDER_CONTENT_MODEL",   
		"PARAMETER_MODEL",   
		"REPOSITORY_CONTENT_PARAMETERS",   
		"STITCHING_IMPL",   
		"STORE_CONTENT",   
		"ACTIVITY_STEP",   
		"ANY_PARAMETER_CONTEXT",   
		"DI_QUERY_MAPPING_CONTENT",   
		"GENERIC_STEP",   
		"NAMED_PARAMETER_CONTEXT",   
		"PARAMETER_CONTEXT",   
		"PARAMETER_DEFINITION",   
		"START_STEP",   
		"STEP_REFERENCE",   
		"EXTERNAL_CONTENT",   
		"LOGICAL_DATA_MAPPING_CONTENT",   
		"EXTERNAL_CONTENT_COMPONENT",   
		"DI_EMBEDDING",   
		"EMBEDDED_CALL_STEP",   
		"CONTAINER_STEP",   
		"CONNECTION_ELEMENT",   
		"SQL_QUERY",   
		"EMBEDDED_TRANSFORMATION",   
		"EMBEDDED_TRANSFORMATION_TASK_TRANSFORMATION",   
		"CONNECTION_NAMESPACE",   
		"LDAP_QUERY",   
		"LDAP_SERVER",   
		"DELIMITED_FILE_DESCRIPTOR",   
		"FIXED_WIDTH_FILE_DESCRIPTOR",   
		"FLAT_FILE_DESCRIPTOR",   
		"CONNECTION_CLASSIFIER",   
		"CONNECTION_FEATURE",   
		"BOOKMARK",   
		"NAMING_STANDARDS",   
		"QUERY_FILTER",   
		"QUERY_JOIN",   
		"QUERY_LOOKUP",   
		"QUERY_SORT_ITEM",   
		"QUERY_UNION",   
		"PHYSICAL_DATA_MAPPING_CONTENT",   
		"QUERY_NODE",   
		"QUERY_GROUP_BY",   
		"QUERY_SORT",   
		"LINEAGE_SUMMARY_CONTENT",   
		"TRANSFORMATION_SORT_ITEM",   
		"SECURITY_OBJECT",   
		"JOIN_RELATIONSHIP"		
	};


	// Return corresponding name for use in code
	private static final String names[] = {
		"Element",   
		"Note",   
		"StoreModel",   
		"Type",   
		"BaseType",   
		"DerivedType",   
		"AliasType",   
		"TypeValue",   
		"DesignPackage",   
		"Diagram",   
		"ClassDiagram",   
		"ModelElement",   
		"Class",   
		"Attribute",   
		"Relationship",   
		"Generalization",   
		"Association",   
		"AssociationRole",   
		"AssociationRoleNameMap",   
		"Key",   
		"CandidateKey",   
		"ForeignKey",   
		"Operation",   
		"Argument",   
		"SQLViewEntity",   
		"SQLViewAttribute",   
		"SQLViewAssociation",   
		"Version",   
		"Object",   
		"Dependency",   
		"Realization",   
		"Synonym",   
		"ConcreteType",   
		"Index",   
		"IndexMember",   
		"PhysicalTarget",   
		"PhysicalObject",   
		"PhysicalRelationship",   
		"RepositoryObject",   
		"ModelObject",   
		"PresentationElement",   
		"Projection",   
		"RelationshipProjection",   
		"Grouping",   
		"ClassType",   
		"StoredProcedure",   
		"Trigger",   
		"PropertyElementTypeScope",   
		"PropertyType",   
		"PropertyValue",   
		"DatabaseSchema",   
		"Classifier",   
		"ClassifierMap",   
		"Feature",   
		"FeatureMap",   
		"Transformation",   
		"MappingModel",   
		"AggregationRule",   
		"Condition",   
		"Cube",   
		"CubeDimensionAssociation",   
		"Dimension",   
		"DimensionAttribute",   
		"Filter",   
		"Hierarchy",   
		"HierarchyLevelAssociation",   
		"Join",   
		"JoinRole",   
		"Level",   
		"LevelAttribute",   
		"LevelKey",   
		"Measure",   
		"MetadataOrigin",   
		"StructuralFeature",   
		"BusinessRule",   
		"AliasClassifier",   
		"AliasFeature",   
		"BranchingNode",   
		"ConstantNode",   
		"DataAttribute",   
		"DataSet",   
		"DelimiterNode",   
		"DrillPath",   
		"DrillPathLevelAssociation",   
		"ElementNamePart",   
		"ElementNode",   
		"Expression",   
		"ExpressionNode",   
		"OperationNode",   
		"OperatorNode",   
		"ParserNode",   
		"Predicate",   
		"PredicateNode",   
		"Report",   
		"ReportAttribute",   
		"ReportChart",   
		"ReportDataSet",   
		"ReportField",   
		"ReportItem",   
		"ReportList",   
		"ReportMatrix",   
		"ReportPage",   
		"ReportPageBody",   
		"ReportPageFooter",   
		"ReportPageHeader",   
		"ReportRectangle",   
		"ReportTable",   
		"ReportText",   
		"StatementNode",   
		"LevelAssociation",   
		"OlapSchema",   
		"DataPackage",   
		"XmlSchema",   
		"Package",   
		"ReportBlock",   
		"ReportAxis",   
		"Prompt",   
		"PromptAnswer",   
		"Shape",   
		"JoinGroup",   
		"Sequence",   
		"Identity",   
		"GeneralizationRole",   
		"Repository",   
		"Folder",   
		"FolderContent",   
		"Content",   
		"FileAttachment",   
		"ConfigurationContent",   
		"ConfigurationVersion",   
		"UserGroup",   
		"BridgeParameterValue",   
		"User",   
		"ScheduledEvent",   
		"IntegrationServer",   
		"Category",   
		"ElementMap",   
		"Namespace",   
		"GlossaryContent",   
		"ModelUser",   
		"SynonymGroup",   
		"Term",   
		"TermRelationship",   
		"ConceptualDomain",   
		"FileDirectory",   
		"FlatTextFile",   
		"SemanticMappingModel",   
		"NamespaceElement",   
		"SemanticMappingContent",   
		"Connection",   
		"ConnectionPackage",   
		"StoreConnection",   
		"Model",   
		"AggregationTransformation",   
		"ConnectedTransformation",   
		"CustomTransformation",   
		"ExpressionTransformation",   
		"FilteringTransformation",   
		"GenericConnectedTransformation",   
		"GenericTransformation",   
		"JoinTransformation",   
		"LookupTransformation",   
		"QueryColumn",   
		"QueryTable",   
		"ReaderTransformation",   
		"SequenceGeneratorTransformation",   
		"SortingTransformation",   
		"ConnectionDataSet",   
		"TransformationDataAttribute",   
		"TransformationDataSet",   
		"TransformationTaskCallTransformation",   
		"TransformationTaskModel",   
		"UnionTransformation",   
		"WriterTransformation",   
		"ConnectionDataAttribute",   
		"SummaryMap",   
		"GlossaryModel",   
		"SystemPackage",   
		"UsedParameter",   
		"FunctionReturnAttribute",   
		"ContentReference",   
		"ActivityModel",   
		"ConfigurationModel",   
		"QueryMapping",   
		"DiDesignActivityContent",   
		"DiDesignContent",   
		"DiDesignTaskContent",   
		"DiParameterContent",   
		"DiRuntimeActivityContent",   
		"DiRuntimeContent",   
		"DiRuntimeTaskContent",   
		"DirectoryStructureModel",   
		"FolderContentModel",   
		"ParameterModel",   
		"RepositoryContentParameters",   
		"StitchingImpl",   
		"StoreContent",   
		"ActivityStep",   
		"AnyParameterContext",   
		"DiQueryMappingContent",   
		"GenericStep",   
		"NamedParameterContext",   
		"ParameterContext",   
		"ParameterDefinition",   
		"StartStep",   
		"StepReference",   
		"ExternalContent",   
		"LogicalDataMappingContent",   
		"ExternalContentComponent",   
		"DiEmbedding",   
		"EmbeddedCallStep",   
		"ContainerStep",   
		"ConnectionElement",   
		"SqlQuery",   
		"EmbeddedTransformation",   
		"EmbeddedTransformationTaskTransformation",   
		"ConnectionNamespace",   
		"LdapQuery",   
		"LdapServer",   
		"DelimitedFileDescriptor",   
		"FixedWidthFileDescriptor",   
		"FlatFileDescriptor",   
		"ConnectionClassifier",   
		"ConnectionFeature",   
		"Bookmark",   
		"NamingStandards",   
		"QueryFilter",   
		"QueryJoin",   
		"QueryLookup",   
		"QuerySortItem",   
		"QueryUnion",   
		"PhysicalDataMappingContent",   
		"QueryNode",   
		"QueryGroupBy",   
		"QuerySort",   
		"LineageSummaryContent",   
		"TransformationSortItem",   
		"SecurityObject",   
		"JoinRelationship"		
	};

	/**
	 * Returns the current item as a boxed Short holding the code, not its position. index is not
	 * declared in this class and comes from MIREnumeration; here it is used as a position into
	 * items, with -1 meaning no item is set. For example, with index 12 the result is a Short
	 * holding 13, the code of CLASS.
	 */
	@Override
	public Object get() {
		// The code is read from items because positions and codes differ; returning index itself
		// would give 12 instead of 13 for CLASS. The int entry is narrowed to short before boxing,
		// which is lossless for all codes.
		if (index != -1)
			return new Short((short) items[index]);
		// With no current item there is nothing to report, so the caller gets an exception rather
		// than null or a made-up code.
		throw new IllegalStateException();
	}

	/**
	 * Passes the three arrays the base class takes (codes, labels and constant spellings) to the
	 * MIREnumeration constructor. names is private and is not passed, so it is reached only
	 * through the methods of this class.
	 */
	public MIRElementType() {
		super(items, labels, cppStrings);
	}

	/**
	 * Sets up the same three arrays as the no-argument constructor and forwards defaultValue to
	 * the base class; how that default is applied is decided in MIREnumeration.
	 */
	public MIRElementType(MIRMetaAttribute attr, Object defaultValue) {
		super(items, labels, cppStrings, defaultValue);
	}

	/**
	 * Converts a code to its display label. The shared helper receives items and labels, which are
	 * aligned by position, so FOREIGN_KEY (22) corresponds to "Foreign Key" at position 21. Only
	 * codes present in items have a label; MAX_ELEMENT_TYPE is not one of them.
	 */
	public static final String toString(short anItem) {
		return toString(items, labels, anItem);
	}

	/**
	 * Inverse of toString. The text is matched against labels, not against names or cppStrings, so
	 * "Foreign Key" belongs here, while "ForeignKey" belongs to getByName and "FOREIGN_KEY" to
	 * parseCppString.
	 */
	public static final short parseString(String aString) {
		// The helper returns an int that is narrowed to short. Every real code fits, since the
		// largest is 346.
		return (short) parseString(items, labels, aString);
	}

	/**
	 * Converts a code to its constant spelling by pairing items with cppStrings by position; for
	 * example, CLASS (13) corresponds to "CLASS".
	 */
	public static final String toCppString(short anItem) {
		return toCppString(items, cppStrings, anItem);
	}

	/**
	 * Inverse of toCppString. It matches against the upper-case spellings in cppStrings and
	 * narrows the helper's int result to short.
	 */
	public static final short parseCppString(String aString) {
		return (short) parseCppString(items, cppStrings, aString);
	}

	/**
	 * Looks up the joined name for a code by a linear scan of items and returns the entry of names
	 * at the matching position. Codes are matched by value, not position, so getName((short) 13)
	 * gives "Class". A code absent from items, such as 8 or MAX_ELEMENT_TYPE, lets the loop finish
	 * and the method returns null, so callers must check the result.
	 */
	public static String getName(short aType) {
		// The bound is labels.length, which relies on labels, items and names having the same
		// length. A short counter is enough, since each array has far fewer than 32767 entries.
		for (short i = 0; i < labels.length; ++i) {
			// The first position whose code equals aType wins. Because items is strictly
			// ascending, at most one position can match.
			if (aType == items[i])
				return names[i];
		}
		return null;
	}

	/**
	 * Resolves a code to the class named "MITI.sdk.MIR" followed by its entry in names. CLASS (13)
	 * gives MITI.sdk.MIRClass, and FOREIGN_KEY (22) gives MITI.sdk.MIRForeignKey. The result is
	 * null both when the code is not in items and when no class of that name can be loaded, so
	 * null alone does not tell the two cases apart.
	 */
	public static Class<?extends MIRObject> getJavaClass(short aType) {
		for (short i = 0; i < labels.length; ++i) {
			// Uses the same value-to-position search as getName(short); the position found indexes
			// names, not the code itself.
			if (aType == items[i]) {
				try {
					// Class.forName loads and initialises the class through the class loader that
					// defined MIRElementType. asSubclass throws ClassCastException if the loaded
					// class does not extend MIRObject. That exception is not caught here and
					// reaches the caller, unlike ClassNotFoundException.
					return Class.forName("MITI.sdk.MIR" + names[i]).asSubclass(MIRObject.class);
				} catch (ClassNotFoundException e) {
					// A class that cannot be found is reported as null rather than as an
					// exception. Returning here also leaves the loop, so no later position is
					// tried.
					return null;
				}
			}
		}
		// Reached only when the scan finds no position whose code equals aType.
		return null;
	}


	
	/**
	 * Returns the name at a position rather than for a code, so callers must pass an index into
	 * items, such as the inherited index. Because the static getName takes a short, an int
	 * argument picks this overload instead. getName(13) returns names[13], "Attribute", while
	 * getName((short) 13) returns "Class". A position outside 0 to length minus one, including -1,
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public String getName(int index) {
		return names[index];
	}

	/**
	 * Finds the code whose joined name equals str, the reverse of getName(short). Only names is
	 * searched, and the comparison is case-sensitive: "ForeignKey" sits at position 21 and returns
	 * 22, while "Foreign Key" or "FOREIGN_KEY" returns -1. A null str throws NullPointerException
	 * from str.equals, because the call is made on the argument.
	 */
	public static final short getByName(String str) {
		// Uses the same labels.length bound and parallel-array assumption as the other scans.
		for (short i = 0; i < labels.length; ++i) {
			// A match returns the code stored at that position, narrowed from int, not the
			// position; this keeps the result consistent with the constants above.
			if (str.equals(names[i]))
				return (short) items[i];
		}
		// -1 means not found. It cannot clash with a real code, because every code in items is 0
		// or greater.
		return -1;
	}
}
