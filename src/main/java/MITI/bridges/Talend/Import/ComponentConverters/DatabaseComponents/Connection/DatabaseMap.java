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
	private final int releaseVersion;
	public final String talendDbmsId;
	private final byte storeType;
	private final String versionName;

	public DatabaseMap(String dataStoreType, int majorVersion, int minorVersion, int releaseVersion, String talendDbmsId, byte storeType, String versionName)
	{
		this.dataStoreType = dataStoreType;
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
		this.releaseVersion = releaseVersion;
		this.talendDbmsId = talendDbmsId;
		this.storeType = storeType;
		this.versionName = versionName;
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
