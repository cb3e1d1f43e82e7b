/*
 * Runs one bridge in a child JVM and reports the outcome through the exit status. main routes all
 * logging to XML records on standard error, parses the run description from standard input and
 * passes it to run. run applies the log level, cache settings, static specification and options
 * before loading the bridge class by name. The mode then selects the bridge interface and how
 * models move through MIRMixManager, converting between a single model and a one-content
 * multi-model when the bridge accepts only the other form. generateMetadataOrigin depends on the
 * specification that run stored, so bridges must call it during run.
 */
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;
import MITI.util.log.XmlLogEventHandler;

import java.io.File;
import java.util.TreeMap;

import org.w3c.dom.Element;

/**
 * Base class of the bridge classes, and the entry of the child JVM that JavaBridgeExec starts:
 * main reads the run description from standard input, loads the named bridge class and runs it
 * in import, export, test or browse mode, saving or reading the models through MIRMixManager. The
 * log goes to standard error as XML records, and the exit status is 0 on success.
 */
public abstract class JavaBridge
{
	/** The specification of the current run, or null when the run gives none. */
	private static BridgeSpecification specification;

	protected JavaBridge() {
	}

	/** The metadata origin of the models this bridge produces. */
	public MIRMetadataOrigin generateMetadataOrigin() {
		// Uses the runtime class, so a subclass gets its own simple name and jar version.
		return generateMetadataOrigin(getClass());
	}

	/**
	 * The metadata origin of the models of a bridge class: the bridge name (the bridge id and
	 * "Import" when the run names it, else the class name, then ';' and the version), the bridge
	 * version and the tool of the specification.
	 */
	public static MIRMetadataOrigin generateMetadataOrigin(Class<?> bridgeClass) {
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		// Starts empty so that a jar without version information gives a bridge name with no ';'
		// suffix.
		String version = "";
		VersionInfo info = VersionInfo.loadMitiJar(bridgeClass);
		if (info != null && info.getVersionString() != null) {
			version = info.getVersionString();
		}
		String name = bridgeClass.getSimpleName();
		// run sets specification from the Specification element; without it the simple class name
		// and jar version stand and the tool fields stay unset.
		if (specification != null) {
			name = specification.getBridgeName() + "Import";
			// An empty specification version keeps the jar's version; e.g. bridgeName "Foo", an
			// empty bridgeVersion and jar version "1.2" give the bridge name "FooImport;1.2".
			if (!specification.getBridgeVersion().isEmpty()) {
				version = specification.getBridgeVersion();
			}
			origin.setToolName(specification.getProductName());
			origin.setToolVersion(specification.getProductVersion());
			origin.setVendorName(specification.getProductCompany());
		}
		// Example: class FooBridge with no specification and jar version "1.2" gives
		// "FooBridge;1.2"; with no version at all it gives just "FooBridge".
		origin.setBridgeName(version.isEmpty() ? name : name + ";" + version);
		origin.setBridgeVersion(version);
		return origin;
	}

	/**
	 * Logs the version of the jars of the given classes, one line per version with its jars.
	 */
	public static void printVersionInfo(Class<?>[] classes, MIRLogger logger) {
		// Keys are version strings and values are comma-joined jar names, so the TreeMap logs
		// versions in sorted text order; e.g. a.jar and b.jar at the same version v give one entry
		// v -> "a.jar, b.jar".
		TreeMap<String, String> verMap = new TreeMap<String, String>();
		for (Class<?> clazz : classes) {
			VersionInfo verInfo = VersionInfo.loadMitiJar(clazz);
			// A class whose jar has no version info or no component is skipped entirely.
			if (verInfo != null && verInfo.getComponent() != null) {
				String jar = verInfo.getComponent() + ".jar";
				// Stays empty when the jar has no version string, which sends its jars to the
				// empty-version message below.
				String ver = "";
				if (verInfo.getVersionString() != null) {
					ver = verInfo.getVersionString();
					// the date without its time of day
					if (verInfo.getDate() != null && verInfo.getDate().length() > 9)
						ver += " - " + verInfo.getDate().substring(0, verInfo.getDate().length() - 9);
				}
				// Appends to the list of a version already seen instead of replacing it.
				String jars = verMap.get(ver);
				verMap.put(ver, jars == null ? jar : jars + ", " + jar);
			}
		}
		for (String key : verMap.keySet()) {
			if (key.isEmpty())
				BLIB.MITI_COMPONENT_EMPTY_BUILD_VERSION.log(logger, verMap.get(key));
			else
				BLIB.MITI_COMPONENT_BUILD_VERSION.log(logger, key, verMap.get(key));
		}
	}

	/**
	 * Runs a bridge as the run description on standard input says (root element JavaBridge:
	 * attributes class, mode, file, browseId, logLevel, cache settings; child Specification; Option
	 * elements with name and value).
	 */
	public static void main(String[] args) {
		// log as XML records on stderr, which the parent reads back
		MIRLogger logger = MIRLogger.getLogger();
		// Drops every other handler so that standard error carries only the XML records that the
		// parent's RelayStream parses.
		logger.removeAllHandlers();
		logger.addHandler(new XmlLogEventHandler(System.err));

		int status;
		try {
			// Blocks until the parent closes the child's standard input after writing the run
			// description.
			Element root = XmlUtil.getDocumentBuilder().parse(System.in).getDocumentElement();
			// A false result from run becomes status 1 without passing through the exception
			// handlers.
			status = run(root, logger) ? 0 : 1;
		}
		catch (MIRException e) {
			MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(logger, e, e.getMessage());
			status = 1;
		}
		catch (Exception e) {
			MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(logger, e, e.toString());
			status = 1;
		}
		catch (Error e) {
			// Errors such as OutOfMemoryError are caught too, so the parent still gets a record
			// with their text before status 1.
			MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(logger, e, e.toString());
			status = 1;
		}
		// Flushes so that the last records are on the pipe before exit; the parent builds its
		// failure message from them.
		System.err.flush();
		// ends the JVM even if the bridge left threads running
		System.exit(status);
	}

	/** The model of the only content of a multi-model. */
	private static MIRModel getOnlyModel(MIRMixManager manager, String className) throws MIRException {
		// Collects the content objects of the saved directory structure by walking it depth first.
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { 159 });
		manager.loadDirectoryStructure().depthTraversal(contents);
		// Exactly one content is required; zero or several raise an error that gives the
		// multi-model file, the count and the bridge class.
		if (contents.getObjects().size() != 1) {
			throw new MIRException(MBCM.ERR_NOT_ONE_MODEL.getMessage(manager.getMultiModelFile().getPath(), String.valueOf(contents.getObjects().size()), className));
		}
		// Loads that content's model from the multi-model.
		return manager.loadModel(contents.getObjects().iterator().next());
	}

	/** Runs the bridge of a run description; false if a test fails, the class cannot be loaded or an import gives no model. */
	static boolean run(Element root, MIRLogger logger) throws Exception {
		// A missing logLevel keeps the logger's level; a non-numeric one throws
		// NumberFormatException, which main turns into status 1.
		if (!root.getAttribute("logLevel").isEmpty()) {
			logger.setLocalLevel(Integer.parseInt(root.getAttribute("logLevel")));
		}
		MBCM.MSG_STARTING_JVM.log(logger, MachineInfo.getJavaVersion(), MachineInfo.getJavaHome(), MachineInfo.getJavaMemory(), MachineInfo.getJavaOptions());

		// Applied before the bridge class is loaded, so every cache use during the run sees these
		// settings.
		MIMBCache.setCacheDirectory(new File(root.getAttribute("cacheDirectory")));
		// The cache flags count as set only for the exact text "true"; a missing attribute means
		// false.
		MIMBCache.setResetXmiCache(root.getAttribute("resetXmiCache").equals("true"));
		MIMBCache.setResetNativeCache(root.getAttribute("resetNativeCache").equals("true"));

		// Only import and browse runs send a specification; without one, generateMetadataOrigin
		// falls back to the class name.
		Element spec = XmlUtil.getFirstElement(root, "Specification");
		if (spec != null) {
			// The tool tip is not part of the run description, so it is always empty on this side.
			specification = new BridgeSpecification(spec.getAttribute("productWeb"), spec.getAttribute("productCompany"), spec.getAttribute("productName"),
					spec.getAttribute("productVersion"), spec.getAttribute("methodology"), spec.getAttribute("bridgeName"), spec.getAttribute("bridgeVersion"),
					"", spec.getAttribute("isMultiModel").equals("true"));
		}
		// Each Option element becomes one name/value pair of the bridge options.
		BridgeOptions options = new BridgeOptions();
		for (Element option : XmlUtil.getChildElements(root, "Option")) {
			options.setValue(option.getAttribute("name"), option.getAttribute("value"));
		}

		// a class name may come with '/' separators
		String className = root.getAttribute("class").replace("/", ".");
		Object bridge;
		try {
			MBCM.DBG_LOADING_JAVA_BRIDGE_CLASS.log(logger, className);
			// Needs an accessible no-argument constructor; the instance is then tested against the
			// mode interfaces below.
			bridge = Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e) {
			// Load failures are logged and reported as false rather than thrown, so the exit
			// status is 1.
			MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(logger, e, e.toString());
			MBCM.COULD_NOT_LOAD_JAVA_CLASS.log(logger, className);
			return false;
		}
		catch (LinkageError e) {
			// Covers classes that fail to link or initialise, such as those with a missing
			// dependency or a failing static initialiser.
			MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(logger, e, e.toString());
			MBCM.COULD_NOT_LOAD_JAVA_CLASS.log(logger, className);
			return false;
		}
		// Logs the jar versions of the bridge, of this runner and of the model SDK.
		printVersionInfo(new Class<?>[] { bridge.getClass(), JavaBridge.class, MIRObject.class }, logger);

		String mode = root.getAttribute("mode");
		// An absent file attribute gives null, as in test runs.
		File file = root.getAttribute("file").isEmpty() ? null : new File(root.getAttribute("file"));
		// Multi-model when the file's name matches the multi-model file name that MIRMixManager
		// gives its parent directory; a null file is never multi-model.
		boolean multiModel = file != null && file.getName().equals(MIRMixManager.getMultiModelFile(file.getParentFile()).getName());
		if (mode.equals("import")) {
			// MultiModelImport is used for a multi-model target, or whenever the bridge cannot
			// import a single model; a bridge with both interfaces that writes a plain file goes
			// through ModelImport.
			if (bridge instanceof MultiModelImport && (multiModel || !(bridge instanceof ModelImport))) {
				// Creates the run directory so that the manager can save into it.
				file.getParentFile().mkdirs();
				MIRMixManager manager = new MIRMixManager(logger, file);
				// The bridge saves its models through the manager during this call; the structure
				// is saved only after the call returns.
				MIRDirectoryStructureModel model = ((MultiModelImport) bridge).run(options, manager);
				if (model == null) return false;	// the bridge has logged why it gave no model
				manager.saveDirectoryStructure(model);
			}
			else if (bridge instanceof ModelImport) {
				MIRStoreModel model = ((ModelImport) bridge).run(options);
				if (model == null) return false;	// the bridge has logged why it gave no model
				// Directories are made only once a model exists.
				file.getParentFile().mkdirs();
				// Writes the single model to the run file.
				new MIRMixManager(logger, file).writeFile(file, model);
			}
			else {
				throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(className, mode));
			}
		}
		else if (mode.equals("export")) {
			// The manager is bound to the run file; the conversion below may replace it.
			MIRMixManager manager = new MIRMixManager(logger, file);
			if (!multiModel && !(bridge instanceof ModelExport) && bridge instanceof MultiModelExport) {
				// one model to a bridge that reads a multi-model: a multi-model of one content, in a directory of its own
				MIRObject model = manager.readFile(file);
				// The one-content multi-model is built under a new manager on the file "multi" in
				// the run file's directory.
				manager = new MIRMixManager(logger, new File(file.getParentFile(), "multi"));
				MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
				// The structure and the content both take the model's name, and the content is
				// stamped with the current time.
				structure.setName(model.getName());
				MIRStoreContent content = new MIRStoreContent();
				content.setName(model.getName());
				content.setLastModificationTime(MIRDate.getCurrentDate());
				structure.addFolderContent(content);
				content.addModel((MIRStoreModel) model);
				// The content and its model are saved before the directory structure that lists
				// them.
				manager.saveModel(content);
				manager.saveDirectoryStructure(structure);
				// From here on the run is treated as a multi-model export through the new manager.
				multiModel = true;
			}
			// Passes the structure loaded from the manager; the bridge loads each content's model
			// through that same manager.
			if (multiModel && bridge instanceof MultiModelExport) {
				((MultiModelExport) bridge).run(manager.loadDirectoryStructure(), options, manager);
			}
			else if (bridge instanceof ModelExport) {
				// a multi-model to a bridge that reads one model: the model of its only content
				MIRObject model = multiModel ? getOnlyModel(manager, className) : manager.readFile(file);
				// Only store models can go to ModelExport; anything else read here is reported as
				// an unsupported operation.
				if (!(model instanceof MIRStoreModel)) {
					throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(className, mode));
				}
				((ModelExport) bridge).run((MIRStoreModel) model, options, manager);
			}
			else {
				throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(className, mode));
			}
		}
		else if (mode.equals("test")) {
			if (!(bridge instanceof ModelTest)) {
				throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(className, mode));
			}
			// A false result is logged and reported as false, which gives exit status 1.
			if (!((ModelTest) bridge).test(options)) {
				MBCM.ERR_BRIDGE_TEST_FAILED.log(logger, className);
				return false;
			}
		}
		else if (mode.equals("browse")) {
			if (!(bridge instanceof Browse)) {
				throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(className, mode));
			}
			// The browseId attribute is passed as sent, together with the bridge options.
			MIRDirectoryStructureModel model = ((Browse) bridge).browse(root.getAttribute("browseId"), options);
			file.getParentFile().mkdirs();
			// Writes the browsed structure as a single file at the run path, not as a directory of
			// models.
			new MIRMixManager(logger, file).writeFile(file, model);
		}
		else {
			// Any other mode text is unsupported.
			throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(className, mode));
		}
		return true;
	}
}
