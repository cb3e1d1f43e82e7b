/*
 * Identifies a data store by a trimmed type name and a three-part version, built either from
 * values or from a system package's type and version fields. The ordering compares names ignoring
 * case, then the major, minor and release numbers. Because equals is defined through that
 * ordering, two versions that differ only in the case of their names are equal, and hashCode
 * upper-cases the name to agree with that.
 */
package MITI.bridges.datatypelib;

import MITI.sdk.MIRSystemPackage;

/**
 * A data store type (the MIR system type name of a database or tool, e.g. "ORACLE",
 * "MICROSOFT SQL SERVER", "ODBC") and its version. It is valid when it names a type.
 */
public class MIRDataStoreVersion implements Comparable<MIRDataStoreVersion> {

	private String dataStoreType;
	private int majorVersion;
	private int minorVersion;
	private int releaseVersion;

	public MIRDataStoreVersion(String dataStoreType, int majorVersion, int minorVersion, int releaseVersion) {
		// A null type becomes "", which is what isValid tests. Trimming makes " ORACLE " and
		// "ORACLE" compare equal.
		this.dataStoreType = dataStoreType != null ? dataStoreType.trim() : "";
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
		this.releaseVersion = releaseVersion;
	}

	/** The data store of a model, store connection or other system package (its system type and version). */
	public MIRDataStoreVersion(MIRSystemPackage systemPackage) {
		this(systemPackage.getSystemType(), systemPackage.getSystemMajorVersion(), systemPackage.getSystemMinorVersion(),
				systemPackage.getSystemReleaseVersion());
	}

	public String getDataStoreType() {
		return dataStoreType;
	}

	public int getMajorVersion() {
		return majorVersion;
	}

	public int getMinorVersion() {
		return minorVersion;
	}

	public int getReleaseVersion() {
		return releaseVersion;
	}

	/** True when a data store type is named. */
	public boolean isValid() {
		return !dataStoreType.isEmpty();
	}

	/** Orders by type name (case ignored), then by version. */
	public int compareTo(MIRDataStoreVersion other) {
		int result = dataStoreType.compareToIgnoreCase(other.dataStoreType);
		if (result == 0) {
			result = compareVersion(other);
		}
		return result;
	}

	/** Compares the versions alone. */
	int compareVersion(MIRDataStoreVersion other) {
		// Each part decides only when the earlier parts tie. For example, 11.2.0 against 10.9.9
		// returns a positive result at the major step, without looking at the minor number.
		if (majorVersion != other.majorVersion) {
			return Integer.compare(majorVersion, other.majorVersion);
		}
		if (minorVersion != other.minorVersion) {
			return Integer.compare(minorVersion, other.minorVersion);
		}
		return Integer.compare(releaseVersion, other.releaseVersion);
	}

	public boolean equals(Object object) {
		return object instanceof MIRDataStoreVersion && compareTo((MIRDataStoreVersion) object) == 0;
	}

	public int hashCode() {
		// Only the upper-cased name and the major version are hashed. Objects that are equal share
		// both, so the hash stays consistent with equals.
		return dataStoreType.toUpperCase().hashCode() * 31 + majorVersion;
	}

	public String toString() {
		return dataStoreType + " " + majorVersion + "." + minorVersion + "." + releaseVersion;
	}
}
