/*
 * Loads a bridge's BridgeInterface implementation by class name and instantiates it with its
 * no-argument constructor. Classes resolve through a single class loader per BridgeLoader, built
 * on first use from the program's own loader and extended by the jar files found directly in the
 * java directory. Every load failure is wrapped in a MIRException that names the class.
 */
package MITI.bridges.javabridgeinterface;

import MITI.MIRException;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the BridgeInterface class of a bridge: from the program's own class path, or from the
 * jars of the java directory.
 */
public class BridgeLoader
{
	private File javaDirectory;
	private MIRLogger logger;
	private ClassLoader classLoader;

	public BridgeLoader(File javaDirectory, MIRLogger logger) {
		this.javaDirectory = javaDirectory;
		this.logger = logger;
	}

	/**
	 * The bridge name of an id as the licence and the saved bridge parameters know it: an alias
	 * id ("Bridge.Alias") gives the id of the bridge it names, any other id itself.
	 */
	public static String getBridgeId(String bridgeId) {
		// Example: "Bridge.Alias" gives "Bridge"; "Bridge" is returned unchanged, and so is an id
		// that starts with a dot, since only a dot after the first character counts.
		int dot = bridgeId.indexOf('.');
		return dot > 0 ? bridgeId.substring(0, dot) : bridgeId;
	}

	/** Loads and instantiates the Interface class of a bridge of the bridge list. */
	public BridgeInterface load(BridgeLibrary bridge) throws MIRException {
		return load(bridge.getInterfaceClassName());
	}

	/** Loads and instantiates a BridgeInterface class by name. */
	public BridgeInterface load(String interfaceClassName) throws MIRException {
		MBCM.DBG_LOADING_JAVA_BRIDGE_CLASS.log(logger, interfaceClassName);
		try {
			// Initialises the class while loading it, so a failing static initialiser surfaces
			// here as a LinkageError.
			Class<?> clazz = Class.forName(interfaceClassName, true, getClassLoader());
			return (BridgeInterface) clazz.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e) {
			throw new MIRException(MBCM.COULD_NOT_LOAD_JAVA_CLASS.getMessage(interfaceClassName), e);
		}
		catch (LinkageError e) {
			throw new MIRException(MBCM.COULD_NOT_LOAD_JAVA_CLASS.getMessage(interfaceClassName), e);
		}
		catch (ClassCastException e) {
			// Raised when the loaded class does not implement BridgeInterface.
			throw new MIRException(MBCM.COULD_NOT_LOAD_JAVA_CLASS.getMessage(interfaceClassName), e);
		}
	}

	/** The program's class loader, extended by the jars of the java directory if it holds any. */
	private synchronized ClassLoader getClassLoader() {
		// Built once and then reused; jars added to the directory later are not seen.
		if (classLoader == null) {
			classLoader = BridgeLoader.class.getClassLoader();
			File[] files = javaDirectory != null ? javaDirectory.listFiles() : null;
			if (files != null) {
				// Sorting fixes the jar order, and so decides which jar wins when two of them hold
				// the same class.
				Arrays.sort(files);
				List<URL> urls = new ArrayList<URL>();
				for (File file : files) {
					if (file.isFile() && file.getName().toLowerCase().endsWith(".jar")) {
						try {
							urls.add(file.toURI().toURL());
						}
						catch (MalformedURLException e) {
							// a file of the directory always gives a URL
						}
					}
				}
				if (!urls.isEmpty()) {
					// The program's loader is the parent, so under standard delegation its classes
					// take precedence over the directory's jars.
					classLoader = new URLClassLoader(urls.toArray(new URL[urls.size()]), classLoader);
				}
			}
		}
		return classLoader;
	}
}
