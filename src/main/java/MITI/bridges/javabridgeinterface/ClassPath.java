/*
 * Collects the extra class path entries of a bridge's child JVM as absolute paths in insertion
 * order, dropping duplicates. The append methods check that each entry exists and say through
 * their result whether the required ones were found, logging each missing one at debug level;
 * optional entries are left out silently. JavaBridgeExec places the joined entries after the
 * program's own class path.
 */
package MITI.bridges.javabridgeinterface;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The class path entries that a bridge's child JVM gets beyond the program's own class path.
 * Entries that do not exist are left out: the append methods say whether they were found.
 */
public class ClassPath
{
	/**
	 * appendString keeps this list duplicate-free; getEntries hands out this same list.
	 */
	private List<String> entries = new ArrayList<String>();

	public ClassPath() {
	}

	/** Appends an existing file or directory; returns false, leaving it out, if it does not exist. */
	public boolean appendFilePath(String path, MIRLogger logger) {
		File file = new File(path);
		if (!file.exists()) {
			BLIB.DBG_DEBUG.log(logger, "Class path entry not found: " + file.getAbsolutePath());
			return false;
		}
		// Absolute paths let a relative spelling and an absolute spelling of the same file
		// collapse into one entry.
		appendString(file.getAbsolutePath());
		return true;
	}

	/** Appends every jar and zip file of a directory, in name order; false if there is none. */
	public boolean appendFilesInDirectory(File directory, MIRLogger logger) {
		File[] files = directory.listFiles();
		// listFiles gives null when the directory is missing or is not a directory.
		if (files == null) {
			BLIB.DBG_DEBUG.log(logger, "Class path directory not found: " + directory.getAbsolutePath());
			return false;
		}
		// Sorting makes the entry order the same from run to run.
		Arrays.sort(files);
		boolean added = false;
		for (File file : files) {
			String name = file.getName().toLowerCase();
			// The match ignores case, so A.JAR counts, and subdirectories are skipped; an existing
			// directory with no such files returns false.
			if (file.isFile() && (name.endsWith(".jar") || name.endsWith(".zip"))) {
				appendString(file.getAbsolutePath());
				added = true;
			}
		}
		return added;
	}

	/**
	 * Appends a file given relative to a directory (a jar of the java directory, a driver of a
	 * tool's installation).
	 * @param required true if a missing file counts as not found; a file that is not required
	 *                 and missing is left out silently
	 * @return false if the file is required and missing
	 */
	public boolean appendRelativeFilePath(File directory, String relativePath, MIRLogger logger, boolean required) {
		File file = new File(directory, relativePath);
		if (file.exists()) {
			appendString(file.getAbsolutePath());
			return true;
		}
		if (required) {
			BLIB.DBG_DEBUG.log(logger, "Class path entry not found: " + file.getAbsolutePath());
			return false;
		}
		// A missing optional file still reports success.
		return true;
	}

	public boolean appendRelativeFilePath(String directory, String relativePath, MIRLogger logger, boolean required) {
		return appendRelativeFilePath(new File(directory), relativePath, logger, required);
	}

	/** Appends a required file given relative to a directory. */
	public boolean appendRelativeFilePath(File directory, String relativePath, MIRLogger logger) {
		return appendRelativeFilePath(directory, relativePath, logger, true);
	}

	public boolean appendRelativeFilePath(String directory, String relativePath, MIRLogger logger) {
		return appendRelativeFilePath(new File(directory), relativePath, logger, true);
	}

	/** Appends required files given relative to a directory; false if any is missing. */
	public boolean appendRelativeFilePaths(File directory, String[] relativePaths, MIRLogger logger) {
		boolean found = true;
		for (String relativePath : relativePaths) {
			// &= evaluates every call, so all present files are appended and each missing one is
			// logged; e.g. three paths with the second missing append the other two and return
			// false.
			found &= appendRelativeFilePath(directory, relativePath, logger, true);
		}
		return found;
	}

	public boolean appendRelativeFilePaths(String directory, String[] relativePaths, MIRLogger logger) {
		return appendRelativeFilePaths(new File(directory), relativePaths, logger);
	}

	/** Appends those of the files given relative to a directory that exist. */
	public boolean appendOptionalRelativeFilePaths(File directory, String[] relativePaths, MIRLogger logger) {
		for (String relativePath : relativePaths) {
			appendRelativeFilePath(directory, relativePath, logger, false);
		}
		// Always true, since a missing optional file never fails.
		return true;
	}

	public boolean appendOptionalRelativeFilePaths(String directory, String[] relativePaths, MIRLogger logger) {
		return appendOptionalRelativeFilePaths(new File(directory), relativePaths, logger);
	}

	/** Appends an entry as it is. */
	public void appendString(String entry) {
		// Keeps only the first occurrence, so a repeated entry never moves.
		if (!entries.contains(entry)) {
			entries.add(entry);
		}
	}

	/** The entries in order. */
	public List<String> getEntries() {
		// Returns the list itself, so changes to it change this class path.
		return entries;
	}

	/** The entries joined with the path separator. */
	@Override
	public String toString() {
		// Example: entries a.jar and b.jar give "a.jar:b.jar" on Unix-like systems and
		// "a.jar;b.jar" on Windows.
		return String.join(File.pathSeparator, entries);
	}
}
