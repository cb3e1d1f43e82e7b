/*
 * Finds plugins by id in one or more plugin folders and appends their paths to a ClassPath. Both
 * public methods first gather the plugin folders: either the installation's own "plugins" folder,
 * or every "plugins" folder found by walking the tree. They then share appendPlugins, which takes
 * for each id the highest version across all the folders. A missing plugin does not stop the
 * others from being added; it only turns the result to false.
 */
package MITI.bridges.eclipselib;

import MITI.bridges.javabridgeinterface.ClassPath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the class path of a bridge from the plugins of an Eclipse-based tool installation. A
 * plugin is found by its id as a jar "<id>_<version>.jar" or a folder "<id>_<version>" in a
 * plugins folder; of several versions the highest is taken. A folder plugin gives the folder and
 * the jars in it and in its lib folder.
 */
public class EclipseLib
{
	public EclipseLib() {
	}

	/**
	 * Appends the plugins found in the "plugins" folder of the installation directory.
	 *
	 * @return false if a plugin is not found
	 */
	public boolean computeEclipseClasspathFromPlugins(String installDir, List<String> pluginIds, ClassPath classPath) {
		List<File> pluginDirs = new ArrayList<File>();
		pluginDirs.add(new File(installDir, "plugins"));
		return appendPlugins(pluginDirs, pluginIds, classPath);
	}

	/**
	 * Appends the plugins found in any "plugins" folder of the installation directory, at any
	 * depth (a product and its shared plugin area).
	 *
	 * @return false if a plugin is not found
	 */
	public boolean computeEclipseClasspath(String installDir, List<String> pluginIds, ClassPath classPath) {
		List<File> pluginDirs = new ArrayList<File>();
		// The walk does not descend into a folder named "plugins", so plugin folders nested inside
		// one are not collected. Folders that cannot be listed are skipped.
		findPluginDirs(new File(installDir), pluginDirs);
		return appendPlugins(pluginDirs, pluginIds, classPath);
	}

	private static void findPluginDirs(File dir, List<File> pluginDirs) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				if (file.getName().equals("plugins")) {
					pluginDirs.add(file);
				}
				else {
					findPluginDirs(file, pluginDirs);
				}
			}
		}
	}

	private static boolean appendPlugins(List<File> pluginDirs, List<String> pluginIds, ClassPath classPath) {
		boolean found = true;
		for (String pluginId : pluginIds) {
			File plugin = null;
			for (File pluginDir : pluginDirs) {
				File candidate = findPlugin(pluginDir, pluginId);
				// A candidate from a later folder replaces the current one only when its version
				// is strictly higher, so on a tie the folder found first wins.
				if (candidate != null && (plugin == null || compareVersions(version(candidate, pluginId), version(plugin, pluginId)) > 0)) {
					plugin = candidate;
				}
			}
			if (plugin == null) {
				found = false;
			}
			else if (plugin.isDirectory()) {
				classPath.appendString(plugin.getPath());
				// Paths are appended in this order: the plugin folder itself, then its jars sorted
				// by name, then the jars of its lib folder. A missing lib folder adds nothing.
				appendJars(plugin, classPath);
				appendJars(new File(plugin, "lib"), classPath);
			}
			else {
				classPath.appendString(plugin.getPath());
			}
		}
		return found;
	}

	private static void appendJars(File dir, ClassPath classPath) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		java.util.Arrays.sort(files);
		for (File file : files) {
			if (file.isFile() && file.getName().endsWith(".jar")) {
				classPath.appendString(file.getPath());
			}
		}
	}

	/** The highest version of the plugin in the folder, or null. */
	private static File findPlugin(File pluginDir, String pluginId) {
		File[] files = pluginDir.listFiles();
		if (files == null) {
			return null;
		}
		File best = null;
		for (File file : files) {
			String version = version(file, pluginId);
			// Entries that are not of this id give null and are skipped.
			if (version != null && (best == null || compareVersions(version, version(best, pluginId)) > 0)) {
				best = file;
			}
		}
		return best;
	}

	/** The version of a plugin file or folder of that id, or null when it is not one. */
	private static String version(File file, String pluginId) {
		String name = file.getName();
		if (file.isFile()) {
			if (!name.endsWith(".jar")) {
				return null;
			}
			// Stripping ".jar" makes "org.x_1.2.jar" and a folder "org.x_1.2" yield the same
			// version "1.2".
			name = name.substring(0, name.length() - 4);
		}
		if (name.equals(pluginId)) {
			// A name equal to the id yields "", which ranks below any versioned name: "" compared
			// with "1" is negative.
			return "";
		}
		// Requiring the underscore keeps id "org.x" from matching "org.xy_1.0".
		if (!name.startsWith(pluginId + "_")) {
			return null;
		}
		return name.substring(pluginId.length() + 1);
	}

	/** Compares dotted versions part by part, numerically where both parts are numbers. */
	private static int compareVersions(String v1, String v2) {
		String[] p1 = v1.split("\\.");
		String[] p2 = v2.split("\\.");
		for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
			// A missing part counts as "", so "1.0" against "1.0.1" is negative and 1.0.1 is
			// higher.
			String a = i < p1.length ? p1[i] : "";
			String b = i < p2.length ? p2[i] : "";
			int c;
			if (a.matches("\\d+") && b.matches("\\d+")) {
				// Numeric parts compare by value, so 1.10 beats 1.9. Mixed parts compare as
				// strings, so "v20" ranks below "v3".
				c = Long.compare(Long.parseLong(a), Long.parseLong(b));
			}
			else {
				c = a.compareTo(b);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
