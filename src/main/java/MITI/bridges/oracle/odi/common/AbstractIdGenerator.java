package MITI.bridges.oracle.odi.common;

import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Base class for ID generation for folders
 * Generates unique IDs for translated objects
 */
public abstract class AbstractIdGenerator  {
	
	public static final  String IdDivider = "_";
	/**
	 * Despite the name, this is the number of parts an ID must split into on IdDivider, not the
	 * length of the prefix.
	 */
	public static final  int PrefixLength = 2;
	
	public static final String loadPlanPrefix = "LP";
	public static final String scenarioPrefix = "SC";
	public static final String scenarioFolderPrefix = "SF";	
	public static final String projectPrefix = "PR";
	public static final String projectFolderPrefix = "PF";	
	public static final String packagePrefix = "PG";
	public static final String interfacePrefix = "IN";
	public static final String projectInterfacesFolderPrefix = "Interfaces";
	public static final String projectPackagesFolderPrefix = "Packages";
	
	public static final String modelPrefix = "MD";
	public static final String modelFolderPrefix = "MF";

	public static final String sequencePrefix = "SQ";
	public static final String variablePrefix = "VR";	
	public static final String contextPrefix = "CX";
	
	/**
	 * Builds id based on prefix & ODI entity ID
	 * @param prefix ID prefix (for entities) 
	 * @param id entity ID
	 * @return
	 */
	public String buildIdWithPrefix(String prefix, Long id) {

		// For example, "SC" and 42 give "SC_42", and a null id gives "SC_null".
		return prefix + IdDivider + id;
	}
	
	/**
	 * Retrieves prefix (of an entity) from unique id, or null, if
	 * the ID is not in right format.
	 * @param uniqueId
	 * @return
	 */
	public static String getPrefix(String uniqueId) {
		// "SC_42" splits into {"SC", "42"}. Any extra "_" in the prefix or id, as in "SC_4_2",
		// gives three parts and so null. "SC_" splits into one part and also gives null. A null
		// uniqueId throws.
		String [] splitIds = uniqueId.split(IdDivider);
		if(splitIds.length != PrefixLength) // IDs should look like: AB_23456
			return null;
		
		return splitIds[0];
	}
	
	/**
	 * Retrieves ODI ID (of an entity) from unique id, or null, if
	 * the ID is not in right format.
	 * @param uniqueId
	 * @return
	 */
	public static String getId(String uniqueId) {
		String [] splitIds = uniqueId.split(IdDivider);
		if(splitIds.length != PrefixLength) // IDs should look like: AB_23456
			return null;
		
		return splitIds[1];
	}

	public abstract String buildUniqueId(AbstractRepositoryEntity odiEntity);
	
	/**
	 * Callback method that should create location explorer friendly ID 
	 * @return
	 */
	protected String buildDisplayId(String displayPrefix, Integer objectDisplayID, String name) {
		// For example, "PG", 7 and "Load" give "PG_7 (Load)". getId() on that string returns "7
		// (Load)", or null if the name contains "_".
		String retval = displayPrefix + IdDivider + objectDisplayID + " " + "(" + name + ")";
		return retval;
	}
	
	public abstract String buildUniquebuildDisplayId(String projectCode, AbstractRepositoryEntity odiEntity);
	
}
