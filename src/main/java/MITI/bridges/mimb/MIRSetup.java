/*
 * Wraps the configuration MitiConfig loads for a home directory, and derives the installation's
 * standard folders from its home and data directories.
 */
package MITI.bridges.mimb;

import MITI.util.config.MitiConfig;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The setup of an installation: its home directory with conf/ (conf.properties, the licence
 * file, the bridge list) and java/ (bridge jars and driver folders), and its data directory
 * with data-history/ (the saved bridge parameters).
 */
public class MIRSetup extends MitiConfig
{
	/**
	 * Folder names, each resolved against the home or the data directory.
	 */
	public static final String CONF_DIRECTORY = "conf";
	public static final String JAVA_DIRECTORY = "java";
	public static final String DATA_HISTORY_DIRECTORY = "data-history";

	protected MIRSetup(MitiConfig config) {
		super(config);
	}

	/** Loads the setup of the installation in homeDirectory. */
	public static MIRSetup load(File homeDirectory, MIRLogger logger) {
		return new MIRSetup(MitiConfig.load(homeDirectory));
	}

	/**
	 * Each getter builds a new File; it neither checks that the folder exists nor creates it.
	 */
	public File getConfDirectory() {
		return new File(getHomeDirectory(), CONF_DIRECTORY);
	}

	public File getJavaDirectory() {
		return new File(getHomeDirectory(), JAVA_DIRECTORY);
	}

	/**
	 * Resolved under the data directory, not the home directory as conf and java are.
	 */
	public File getDataHistoryDirectory() {
		return new File(getDataDirectory(), DATA_HISTORY_DIRECTORY);
	}
}
