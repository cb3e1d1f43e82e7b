package MITI.sdk.constants;

/**
 * 
 * Contains constants of the MIR metamodel.
 *
 */
public class MIRConstants
{
	/*
	 * Objects.
	 */
	public static final short NOT_AN_OBJECT = -1 ;

	/*
	 * Attributes.
	 */
	public static final short NOT_AN_ATTRIBUTE = -1 ;
	/**
	 * Every group in this class reuses the same small negative numbers, so -2 here is also
	 * LINK_TO_SELF and SYSTEM_USER_ID; a value means something only together with the kind of
	 * constant it is.
	 */
	public static final short PHYSICAL_NAME_OR_NAME = -2 ;

	/*
	 * Database Attributes
	 */
	public static final short DB_LABEL = -3 ;
	public static final short DB_COMMENT = -4 ;
	public static final short DB_OTHERS = -5 ;

		
	/*
	 * Links.
	 */
	public static final short NOT_A_LINK = -1 ;

	public static final short LINK_TO_SELF = -2 ;
	public static final short LINK_TO_PARENT = -3 ;
	public static final short LINK_TO_MODEL = -4 ;
	public static final short LINK_TO_CONTENT = -5 ;
	public static final short LINK_TO_LATEST_VERSION = -6 ;
	public static final short LINK_TO_REVERSE_ROLE = -7 ;

	/* List of pseudo identifiers used to reference objects which already exists in the target
	   but does not have a well known Internal A.K.A. MIR id.
	   IMPORTANT: all must be negative in order not to clash with normal identifier 
	 */
	public static final short REPO_ID = -1 ;
	/**
	 * Pseudo ids must stay negative so they never clash with real identifiers.
	 */
	public static final short SYSTEM_USER_ID = -2 ;
	public static final short ADMIN_GROUP_ID = -3 ;
	public static final short ADMIN_USER_ID = -4 ;
	
	/**
	 * These ids start at -10, so -5 to -9 are unused.
	 */
	public static final short UDP_FOLDER_ID = -10 ;
	public static final short UDP_EXTERNAL_CONTENT_ID = -11 ;
	public static final short UDP_LOGICAL_DATA_MAPPING_CONTENT_ID = -12 ;
	public static final short UDP_SEMANTIC_MAPPING_CONTENT_ID = -13 ;
	public static final short UDP_CONFIGURATION_CONTENT_ID = -14 ;
	public static final short UDP_GLOSSARY_CONTENT_ID = -15 ;
	public static final short UDP_USER_ID = -16 ;
	public static final short UDP_PHYSICAL_DATA_MAPPING_CONTENT_ID = -17 ;
}
