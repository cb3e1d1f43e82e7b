/*
 * Maps a bridge, a connection and a cache format to a cache directory, and maps each resource id
 * to a pair of XMI and date files in it. getXmiFile records which files are in use so that
 * garbageCollectOldFiles can delete the rest. It should therefore be called only after every
 * needed resource has been asked for. The reset flags and the root directory are static and shared
 * by all caches opened afterwards.
 */
package MITI.bridges.cache;

import MITI.sdk.MIRDate;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * The cache of a bridge's models between runs: one directory per bridge, connection and cache
 * version under the cache directory, holding one XMI file per resource and, beside it, the date
 * of the source it was written from. A resource is written if its XMI file was written from a
 * source of the same date.
 */
public class MIMBCache
{
	private static boolean resetXmiCache = false;
	private static boolean resetNativeCache = false;
	/**
	 * By default the caches live under the JVM's temporary directory.
	 */
	private static File cacheDirectory = new File(System.getProperty("java.io.tmpdir"), "MetaIntegration/cache");

	private File directory;
	/** The file names of the resources asked for since the cache was opened. */
	private Set<String> used = new HashSet<String>();

	/**
	 * Opens the cache of a bridge connection; with the XMI cache reset, its XMI files are deleted
	 * first.
	 * @param bridgeName the bridge
	 * @param connectionName what identifies the source (connection settings)
	 * @param majorVersion the cache format of the bridge
	 * @param minorVersion the cache format of the bridge
	 */
	public MIMBCache(String bridgeName, String connectionName, int majorVersion, int minorVersion) throws IOException {
		// The connection text becomes a short hex hash, so connection settings of any length give
		// a directory name such as 1a2b3c_2.1.
		String connection = Integer.toHexString(connectionName.hashCode());
		directory = new File(new File(cacheDirectory, bridgeName), connection + "_" + majorVersion + "." + minorVersion);
		// An existing directory is reused; when it is missing and cannot be created, an
		// IOException carries its path.
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new IOException(directory.getPath());
		}
		// The reset deletes every file in the directory, date files included, so no resource
		// counts as written afterwards.
		if (resetXmiCache) {
			File[] files = directory.listFiles();
			if (files != null) {
				for (File file : files) {
					file.delete();
				}
			}
		}
	}

	/** The XMI file of a resource, written if it was written from a source of this date. */
	public MIMBCacheResourceFile getXmiFile(String resourceId, MIRDate date) throws IOException {
		// Characters outside letters, digits, underscore, dot and dash become underscores, and the
		// id's hash is appended. For example, "a/b" becomes "a_b_" followed by the hex hash, which
		// usually keeps apart ids that clean to the same text.
		String name = resourceId.replaceAll("[^A-Za-z0-9_.-]", "_") + "_" + Integer.toHexString(resourceId.hashCode());
		used.add(name + ".xml");
		used.add(name + ".date");
		// The date is compared as text; a null date becomes the text "null".
		return new MIMBCacheResourceFile(new File(directory, name + ".xml"), new File(directory, name + ".date"), String.valueOf(date));
	}

	/** Deletes the files of the resources that were not asked for since the cache was opened. */
	public void garbageCollectOldFiles() throws IOException {
		File[] files = directory.listFiles();
		if (files == null) {
			throw new IOException(directory.getPath());
		}
		for (File file : files) {
			// The first failed delete throws, and the files after it are left in place.
			if (!used.contains(file.getName()) && !file.delete()) {
				throw new IOException(file.getPath());
			}
		}
	}

	/** Deletes the XMI files of the caches opened after this is set. */
	public static void setResetXmiCache(boolean reset) {
		resetXmiCache = reset;
	}

	public static boolean isResetXmiCache() {
		return resetXmiCache;
	}

	/** Asks the bridges to read their sources again instead of the native files they keep. */
	public static void setResetNativeCache(boolean reset) {
		resetNativeCache = reset;
	}

	public static boolean isResetNativeCache() {
		return resetNativeCache;
	}

	/** The directory under which the caches are kept. */
	public static void setCacheDirectory(File directory) {
		cacheDirectory = directory;
	}
}
