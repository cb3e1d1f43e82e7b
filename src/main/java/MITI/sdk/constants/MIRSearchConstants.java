package MITI.sdk.constants;

/**
 * Constants of the repository text search.
 */
public class MIRSearchConstants
{
	/**
	 * Attribute id of a text filter that searches every text attribute of the objects (no attribute
	 * has this id).
	 */
	public static final int ALL_ATTRIBUTES = -1 ;
}
