package MITI.util.config;

import MITI.util.MachineInfo;
import MITI.util.file.FileCache;
import MITI.util.file.PropertyFile;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Configuration data read from the home directory.
 * The configuration file must be defined under the conf subdirectory of the home directory
 * and must be named "conf.properties".
 * 
 */
public class MitiConfig {
	private static FileCache<MitiConfig> cache = new FileCache<MitiConfig>();
	private File mitiHomeDir;
	private File mitiDataDir;
	private String javaExe;
	private HashMap<String, String> properties;

	// Define all the property names
	private static final String DATA_DIRECTORY="M_DATA_DIRECTORY";
	private static final String BROWSE_PATH="M_BROWSE_PATH";
	private static final String JAVA_HOME="M_JAVA_HOME";
	private static final String JAVA_OPTIONS="M_JAVA_OPTIONS";
	private static final String CONVERSATION_DIRECTORY="M_CONVERSATION_DIRECTORY";
	private static final String LOG_LEVEL="MIR_LOG_LEVEL";
	
	/**
	 * Read conf.properties from the specified home dir and save the 
	 * properties locally. Instances are cached per configuration file.
	 * 
	 * @param homeDirectory IN home dir
	 * @return the cached or newly loaded MitiConfig
	 */
	public static MitiConfig load(File homeDirectory) {
		File confFile = new File(homeDirectory, "conf/conf.properties");
		// Lookup and insert happen under one lock, so concurrent callers for the same home share
		// one instance. The cache reloads once the file's modification time changes.
		synchronized(cache) {
			MitiConfig config = cache.get(confFile);
			if(config == null) {
				config = new MitiConfig(homeDirectory);
				cache.add(confFile, config);
			}
			return config;
		}
	}
	
	/**
	 * Initialize class member variables and load the properties
	 * 
	 * @param mitiHomeDir IN
	 */
	private MitiConfig(File mitiHomeDir) {
		this.mitiHomeDir = mitiHomeDir;
		this.properties = new HashMap<String, String>();
		load();
	}
	
	/**
	 * Creates a new instance defaulted with the config information from another config instance. 
	 * @param config
	 */
	protected MitiConfig(MitiConfig config) {		
		this.mitiHomeDir   = config.mitiHomeDir;
		this.mitiDataDir   = config.mitiDataDir;
		this.javaExe       = config.javaExe;
		// Copy into a new map so later puts on this instance leave the source's properties
		// untouched.
		this.properties    = new HashMap<String, String>();
		this.properties.putAll(config.properties);
	}
		
	/**
	 * Load the properties from the main config file, determine the data directory
	 * and the java executable, and default the remaining properties.
	 * 
	 */
	private void load() {

		String envDataDir = System.getenv(DATA_DIRECTORY);

		// add the config file properties to the properties object
		PropertyFile config = new PropertyFile(new File(mitiHomeDir, "conf/conf.properties"));
		properties.putAll(config.getProperties());
		// The environment's M_DATA_DIRECTORY takes precedence over the config file.
		if (envDataDir != null && !envDataDir.isEmpty()) {
			properties.put(DATA_DIRECTORY, envDataDir);
		}

		String dataDir = properties.get(DATA_DIRECTORY);
		// A missing or empty M_DATA_DIRECTORY falls back to home/data.
		if (dataDir == null || dataDir.isEmpty()) {
			mitiDataDir = new File(mitiHomeDir, "data");
		} else {
			mitiDataDir = new File(dataDir);
		}

		// check for write permissions in specified data dir
		File tempFile = null;
		try {
			// Probe write access by creating a temp file. A missing or unwritable directory makes
			// this fail, and the data dir falls back under java.io.tmpdir.
			tempFile = File.createTempFile("test",null,mitiDataDir);
		} catch (IOException e) {
			tempFile = null;
		}
		if (tempFile == null) {
			mitiDataDir = new File(System.getProperty("java.io.tmpdir"),"MetaIntegration/data");
		} else {
			tempFile.delete();
		}
		String javaHome = properties.get(JAVA_HOME);
		String javaExecutable = "bin" + File.separator + ( MachineInfo.isWindows() ? "javaw.exe" : "java" );
		// Searched in order: home/jre, parent/jre, parent/jdk/jre, then MachineInfo.getJavaHome().
		// The first holding bin/java (bin\javaw.exe on Windows) wins.
		if(javaHome == null || javaHome.isEmpty()) {  // search order
			javaHome = new File(mitiHomeDir, "jre").getPath();	// $MIR_HOME/jre
			if(!new File(javaHome, javaExecutable).exists()) {
				javaHome = new File(mitiHomeDir.getParentFile(), "jre").getPath();	// $MIR_HOME/../jre
				if(!new File(javaHome, javaExecutable).exists()) {
					javaHome = new File(mitiHomeDir.getParentFile(), "jdk/jre").getPath();	// $MIR_HOME/../jdk/jre
					if(!new File(javaHome, javaExecutable).exists()) {
						javaHome = MachineInfo.getJavaHome();
					}
				}
			}			
		}
		// Store the resolved value so getJavaHome agrees with getJavaExecutable.
		properties.put(JAVA_HOME, javaHome);   // store the final value
		javaExe = javaHome+File.separator+"bin" + File.separator+( MachineInfo.isWindows() ? "javaw.exe" : "java" );	// create java exe full path
		// These default to an empty string so their getters never return null. M_BROWSE_PATH has
		// no default, so getBrowsePath returns null when the file lacks it.
		if(!properties.containsKey(JAVA_OPTIONS))
			properties.put(JAVA_OPTIONS, "");
		if(!properties.containsKey(CONVERSATION_DIRECTORY))
			properties.put(CONVERSATION_DIRECTORY, "");
		if(!properties.containsKey(LOG_LEVEL))
			properties.put(LOG_LEVEL, "");
	}

	/**
	 * @return Browse path
	 */
	public String getBrowsePath() {
		return properties.get(BROWSE_PATH);
	}

	/**
	 * @return Java home
	 */
	public String getJavaHome() {
		return properties.get(JAVA_HOME);
	}

	/**
	 * @return Java executable
	 */
	public String getJavaExecutable() {
		return javaExe;
	}

	/**
	 * @return Java options
	 */
	public String getJavaOptions() {
		return properties.get(JAVA_OPTIONS);
	}

	/**
	 * @return Model bridge XML conversation directory
	 */
	public String getModelBridgeXmlConversationDirectory() {
		return properties.get(CONVERSATION_DIRECTORY);
	}

	/**
	 * @return Log Level 
	 */
	public String getLogLevel() {
		return properties.get(LOG_LEVEL);
	}
	
	/**
	 * Get MITI Home directory
	 * 
	 * @return MITIHomeDir as File
	 */
	public File getHomeDirectory() {
		return mitiHomeDir;
	}

	/**
	 * Get data directory
	 * 
	 * @return MITIDataDir as File
	 */
	public File getDataDirectory() {
		return mitiDataDir;
	}

}
