/*
 * Starts a child JVM on JavaBridge, feeds it a run description and turns its exit status into a
 * return or a MIRException. All four java* methods go through execute, which builds the XML
 * description with getRunXml and the command line with getCommand, starts the process, drains its
 * standard error and standard output into RelayStreams on daemon threads, writes the description
 * and waits. configureMiscellaneousOptions and appendMitiWebServicesJars take effect only if they
 * are called before a run. A failure raises the text of the last coded error relayed from standard
 * error, or otherwise a generic message with the status.
 */
package MITI.bridges.javabridgeinterface;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.server.services.common.LogEvent;
import MITI.util.Exec;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;
import MITI.util.log.MimbLogOutputStream;
import MITI.util.text.MessageLiteral;
import MITI.util.text.ParameterLiteral;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Runs a bridge class in a child JVM. The child's entry is JavaBridge's main, which reads the
 * run description (bridge class, mode, model file, log level, specification, options) from its
 * standard input and writes its log as XML records on its standard error; those records are read
 * back with MimbLogOutputStream and logged on this side's logger.
 */
public class JavaBridgeExec
{
	/** The child JVM's entry class. */
	public static final String JAVA_BRIDGE_MAIN = "MITI.bridges.javabridge.JavaBridge";

	/** Miscellaneous option that sets the child JVM's maximum heap, e.g. "-java.memory 2G". */
	public static final String MISC_JAVA_MEMORY = "-java.memory";

	/** The web services client jars, relative to the java directory. */
	private static final String[] WEB_SERVICES_JARS = {
		"axis.jar", "jaxrpc.jar", "saaj.jar", "wsdl4j.jar", "commons-discovery.jar", "commons-logging.jar", "mail.jar", "activation.jar"
	};

	private MIRLogger logger;
	private String bridgeClass;
	private ClassPath classPath;
	private BridgeEnvironment environment;
	/**
	 * JVM flags added by configureMiscellaneousOptions; they follow the setup's java options on
	 * the command line.
	 */
	private List<String> jvmOptions = new ArrayList<String>();

	/**
	 * @param logger the logger that receives the child's log
	 * @param bridgeClass the bridge class, '.' or '/' separated
	 * @param classPath the entries the bridge needs beyond the program's own class path
	 * @param environment the installation
	 */
	public JavaBridgeExec(MIRLogger logger, String bridgeClass, ClassPath classPath, BridgeEnvironment environment) {
		this.logger = logger;
		this.bridgeClass = bridgeClass;
		// A null class path is replaced by an empty one, so neither the append methods nor
		// getCommand ever see null.
		this.classPath = classPath != null ? classPath : new ClassPath();
		this.environment = environment;
	}

	/**
	 * Takes the child JVM's heap size from the miscellaneous option of the bridge (other JVM
	 * options come from M_JAVA_OPTIONS of conf.properties).
	 */
	public void configureMiscellaneousOptions(MimbOptions options, ParameterLiteral miscellaneous) throws MIRException {
		String value = options.getOptionValue(miscellaneous.getParameterId(), false);
		// An empty option value leaves the JVM flags unchanged.
		if (value.isEmpty()) {
			return;
		}
		Map<String, String> arguments = Exec.getMiscellaneousArguments(value);
		String memory = arguments.get(MISC_JAVA_MEMORY);
		if (memory != null && !memory.isEmpty()) {
			// Example: "-java.memory 2G" adds -Xmx2G; each call that finds a memory value appends
			// another flag.
			jvmOptions.add("-Xmx" + memory);
		}
	}

	/** Adds the web services client jars of the java directory (those there are). */
	public void appendMitiWebServicesJars() {
		// Jars that are missing are skipped silently, since the optional append never fails.
		classPath.appendOptionalRelativeFilePaths(environment.getJavaDirectory(), WEB_SERVICES_JARS, logger);
	}

	/**
	 * Imports: the bridge writes its model into modelFile, or, for the multi-model file of a
	 * directory (MIRMixManager.getMultiModelFile), its directory of models.
	 */
	public void javaImport(File modelFile, MimbOptions options, BridgeSpecification specification) throws MIRException {
		// Import and browse send the specification; export and test runs leave it out.
		execute("import", modelFile, options, specification, null);
	}

	/** Exports the model, or multi-model, saved in modelFile. */
	public void javaExport(File modelFile, MimbOptions options) throws MIRException {
		execute("export", modelFile, options, null, null);
	}

	/** Tests the bridge's connection; throws if the test fails. */
	public void javaTest(MimbOptions options) throws MIRException {
		// No file is sent; a failed test shows as a non-zero exit status and so as a thrown
		// MIRException.
		execute("test", null, options, null, null);
	}

	/** Browses the bridge's source from the given id; the directory model goes into modelFile. */
	public void javaBrowse(File modelFile, MimbOptions options, BridgeSpecification specification, String id) throws MIRException {
		execute("browse", modelFile, options, specification, id);
	}

	/** The command line of the child JVM. */
	List<String> getCommand() {
		MIRSetup setup = environment.getSetup();
		List<String> command = new ArrayList<String>();
		String java = setup.getJavaExecutable();
		// Falls back to the java launcher of the running JVM when the setup names none, or names a
		// path that is not a file.
		if (java == null || !new File(java).isFile()) {
			java = new File(System.getProperty("java.home"), "bin" + File.separator + "java").getPath();
		}
		command.add(java);
		String options = setup.getJavaOptions();
		if (options != null && !options.trim().isEmpty()) {
			// Splits on runs of whitespace, so an option value that contains spaces becomes
			// several arguments.
			Collections.addAll(command, options.trim().split("\\s+"));
		}
		command.addAll(jvmOptions);
		command.add("-Dmimb.home=" + setup.getHomeDirectory().getAbsolutePath());
		String cp = System.getProperty("java.class.path");
		if (!classPath.getEntries().isEmpty()) {
			// The program's own class path comes first; e.g. "app.jar" plus the entries x.jar and
			// y.jar gives "app.jar:x.jar:y.jar" on Unix-like systems.
			cp = cp + File.pathSeparator + classPath.toString();
		}
		command.add("-cp");
		command.add(cp);
		command.add(JAVA_BRIDGE_MAIN);
		return command;
	}

	/** The run description the child reads. */
	String getRunXml(String mode, File modelFile, MimbOptions options, BridgeSpecification specification, String id) throws MIRException {
		try {
			Document doc = XmlUtil.getDocumentBuilder().newDocument();
			Element root = doc.createElement("JavaBridge");
			doc.appendChild(root);
			root.setAttribute("class", bridgeClass);
			root.setAttribute("mode", mode);
			// Left out for test runs, so the child finds no attribute and treats the file as null.
			if (modelFile != null) {
				root.setAttribute("file", modelFile.getAbsolutePath());
			}
			if (id != null) {
				root.setAttribute("browseId", id);
			}
			// The child sets the same level on its logger, so it filters records the way this side
			// would.
			root.setAttribute("logLevel", Integer.toString(logger.getLevel()));
			// The cache flags are this JVM's current MIMBCache settings, copied to the child; its
			// cache lives in the cache folder of the data directory.
			root.setAttribute("resetXmiCache", Boolean.toString(MIMBCache.isResetXmiCache()));
			root.setAttribute("resetNativeCache", Boolean.toString(MIMBCache.isResetNativeCache()));
			root.setAttribute("cacheDirectory", new File(environment.getSetup().getDataDirectory(), "cache").getAbsolutePath());
			if (specification != null) {
				Element spec = doc.createElement("Specification");
				root.appendChild(spec);
				spec.setAttribute("productWeb", specification.getProductWeb());
				spec.setAttribute("productCompany", specification.getProductCompany());
				spec.setAttribute("productName", specification.getProductName());
				spec.setAttribute("productVersion", specification.getProductVersion());
				spec.setAttribute("methodology", specification.getProductMethodology());
				spec.setAttribute("bridgeName", specification.getBridgeName());
				spec.setAttribute("bridgeVersion", specification.getBridgeVersion());
				spec.setAttribute("isMultiModel", Boolean.toString(specification.getMultiModel()));
			}
			// Each option becomes one Option element with its name and value, in the options'
			// iteration order.
			for (Iterator<MimbOption> i = options.iterator(); i.hasNext();) {
				MimbOption option = i.next();
				Element element = doc.createElement("Option");
				root.appendChild(element);
				element.setAttribute("name", option.getName());
				element.setAttribute("value", option.getValue());
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// UTF-8 matches the bytes that execute writes to the child's standard input.
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(doc), new StreamResult(writer));
			return writer.toString();
		}
		catch (ParserConfigurationException e) {
			throw new MIRException(e.toString(), e);
		}
		catch (TransformerException e) {
			throw new MIRException(e.toString(), e);
		}
	}

	private void execute(String mode, File modelFile, MimbOptions options, BridgeSpecification specification, String id) throws MIRException {
		// Both are built before the process starts, so a failure to build the description throws
		// without starting a child.
		String runXml = getRunXml(mode, modelFile, options, specification, id);
		List<String> command = getCommand();
		MBCM.DBG_LOADING_JAVA_BRIDGE_CLASS.log(logger, bridgeClass);

		// Only this relay's last error is used for the failure message; the standard output relay
		// is logged but never consulted.
		RelayStream relay = new RelayStream(logger);
		int status;
		Process process = null;
		try {
			process = new ProcessBuilder(command).start();
			// Each stream is drained on its own thread while the child runs, so a full pipe cannot
			// stall the child.
			Thread err = pump(process.getErrorStream(), relay);
			Thread out = pump(process.getInputStream(), new RelayStream(logger));
			OutputStream in = process.getOutputStream();
			// Written after the pumps have started; closing the stream ends the input so that the
			// child's parser returns.
			in.write(runXml.getBytes("UTF-8"));
			in.close();
			status = process.waitFor();
			// Joining after waitFor ensures that every record, the last error included, has been
			// relayed before the status is checked.
			err.join();
			out.join();
		}
		catch (IOException e) {
			throw new MIRException(MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.getMessage(e.toString()), e);
		}
		catch (InterruptedException e) {
			// An interrupted wait kills the child and restores this thread's interrupt flag before
			// throwing.
			if (process != null) {
				process.destroy();
			}
			Thread.currentThread().interrupt();
			throw new MIRException(MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.getMessage(e.toString()), e);
		}
		if (status != 0) {
			String error = relay.getLastError();
			// When a last error record exists its text becomes the message; otherwise the message
			// names the class and the exit status.
			throw new MIRException(error != null ? error : MBCM.ERR_JAVA_BRIDGE_FAILED.getMessage(bridgeClass, Integer.toString(status)));
		}
	}

	/** Copies a stream of the child into a relay stream on a thread of its own. */
	public static Thread pump(final InputStream from, final OutputStream to) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[8192];
				try {
					int n;
					// Copies until end of stream and only then closes the target.
					while ((n = from.read(buffer)) != -1) {
						to.write(buffer, 0, n);
					}
					to.close();
				}
				catch (IOException e) {
					// the child ended; what was read is relayed
				}
			}
		});
		// Daemon threads do not keep this JVM alive if a child's stream never ends.
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	/**
	 * Logs each record of a child's stream on the given logger, and keeps the text of the last
	 * error.
	 */
	public static class RelayStream extends MimbLogOutputStream
	{
		private MIRLogger logger;
		/**
		 * Text of the latest coded record whose level is no higher than ERROR; null until one
		 * arrives.
		 */
		private String lastError;

		public RelayStream(MIRLogger logger) {
			this.logger = logger;
		}

		/**
		 * Synchronized like getLastError, so the thread that reads the last error sees what the
		 * pump thread wrote.
		 */
		@Override
		protected synchronized void processEvent(LogEvent event) {
			// a line of plain text has no level of its own
			if (event.getLevel() < MessageLiteral.FATAL) {
				event.setLevel(MessageLiteral.INFO);
			}
			// Only records that carry a non-empty message code count as errors, so uncoded text
			// never becomes the failure message.
			if (event.getCode() != null && !event.getCode().isEmpty() && event.getLevel() <= MessageLiteral.ERROR) {
				lastError = event.getText();
			}
			logger.log(event);
		}

		public synchronized String getLastError() {
			return lastError;
		}
	}
}
