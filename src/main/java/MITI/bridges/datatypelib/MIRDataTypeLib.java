/*
 * Static helpers that write a data store type and version onto a system package's fields, read
 * them back as a MIRDataStoreVersion, and map product names through MIRDataTypeConverter.
 */
package MITI.bridges.datatypelib;

import MITI.sdk.MIRSystemPackage;

/**
 * The data store of a model or store connection: its system type and version.
 */
public class MIRDataTypeLib {

	private MIRDataTypeLib() {
	}

	/** Records the data store (type and version) on a model, store connection or other system package. */
	public static void setDataStore(MIRSystemPackage systemPackage, MIRDataStoreVersion dataStore) {
		// A null version leaves the package unchanged.
		if (dataStore == null) {
			return;
		}
		systemPackage.setSystemType(dataStore.getDataStoreType());
		systemPackage.setSystemMajorVersion(dataStore.getMajorVersion());
		systemPackage.setSystemMinorVersion(dataStore.getMinorVersion());
		systemPackage.setSystemReleaseVersion(dataStore.getReleaseVersion());
	}

	/** The data store recorded on a system package (invalid when it records none). */
	public static MIRDataStoreVersion getDataStore(MIRSystemPackage systemPackage) {
		// The constructor trims the package's type, and a null type gives an invalid version.
		return new MIRDataStoreVersion(systemPackage);
	}

	/**
	 * The data store version a product name stands for, e.g. "Oracle 11.2" or "SQL Server"; an
	 * invalid version when the name is no known data store.
	 */
	public static MIRDataStoreVersion getMappedDataStoreVersion(String name) {
		return MIRDataTypeConverter.getMappedDataStoreVersion(name);
	}
}
