/*
 * An immutable row of the id-to-store table, built once with its values and read through getters.
 * talendDbmsId is a public final field, so it can be read directly.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

/**
 * One row of the table that maps a Talend database id (dbmsId) to a MIR data store type and
 * version.
 */
public class DatabaseMap
{
	private final String dataStoreType;
	private final int majorVersion;
	private final int minorVersion;
	/**
	 * Read directly rather than through a getter, and never changed after construction.
	 */
	public final String talendDbmsId;

	/**
	 * @param dataStoreType the MIR data store type, e.g. "POSTGRESQL"
	 * @param majorVersion its major version
	 * @param minorVersion its minor version
	 * @param releaseVersion its release version
	 * @param talendDbmsId the Talend database id, e.g. "postgres_id"
	 * @param storeType the MIR store type (0 database)
	 * @param versionName the version as shown, e.g. "PostgreSQL 7"
	 */
	public DatabaseMap(String dataStoreType, int majorVersion, int minorVersion, int releaseVersion, String talendDbmsId, byte storeType, String versionName)
	{
		this.dataStoreType = dataStoreType;
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
		this.talendDbmsId = talendDbmsId;
	}

	public String getDataStoreType()
	{
		return dataStoreType;
	}

	public int getMajorVersion()
	{
		return majorVersion;
	}

	public int getMinorVersion()
	{
		return minorVersion;
	}
}
