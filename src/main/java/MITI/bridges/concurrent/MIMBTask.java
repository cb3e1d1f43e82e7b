/*
 * run calls prepareParameters so that the subclass can fill in the bridge ids and options. It then
 * builds the command line and starts the executable as a child process. Both of its output streams
 * are relayed to the logger until it exits. Any nonzero or failed run ends in displayErrorMessage.
 */
package MITI.bridges.concurrent;

import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A run of the bridge executable (an import bridge, then an export bridge) as a task of a bridge:
 * the subclass names the bridges and their options in prepareParameters, and run starts the
 * executable in a child JVM of the same installation and class path, its log going to the logger.
 */
public abstract class MIMBTask implements Runnable
{
	/** The executable's main class. */
	public static final String MIMB_MAIN = "MITI.mimb.executable.MimbExecutable";

	private MIRLogger logger;
	private String importBridge;
	private String exportBridge;
	private Map<String, String> importOptions = new LinkedHashMap<String, String>();
	private Map<String, String> exportOptions = new LinkedHashMap<String, String>();

	/** @param logger the logger of the run's log, or null for the default logger */
	public MIMBTask(MIRLogger logger) {
		// A null logger falls back to the default logger, so the output relays always have a
		// target.
		this.logger = logger != null ? logger : MIRLogger.getLogger();
	}

	/** Names the bridges and sets their options. */
	public abstract void prepareParameters();

	/** Tells that the task starts. */
	public abstract void displayStartMessage();

	/** Tells that the task failed. */
	public abstract void displayErrorMessage();

	public void setImportBridge(String bridgeId) {
		this.importBridge = bridgeId;
	}

	public void addImportOption(String name, String value) {
		importOptions.put(name, value);
	}

	public void setExportBridge(String bridgeId) {
		this.exportBridge = bridgeId;
	}

	public void addExportOption(String name, String value) {
		exportOptions.put(name, value);
	}

	/** The command line of the executable. */
	List<String> getCommand() {
		List<String> command = new ArrayList<String>();
		// The java binary of the JVM that is running is used, so the child runs on the same
		// installation.
		command.add(new File(System.getProperty("java.home"), "bin" + File.separator + "java").getPath());
		String home = System.getProperty("mimb.home");
		if (home != null) {
			// mimb.home is passed on only when it is set in this JVM.
			command.add("-Dmimb.home=" + home);
		}
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(MIMB_MAIN);
		// Import options are added only when an import bridge is named, each as a separate -o
		// argument in insertion order: the option a with value b becomes "-o", "a=b".
		if (importBridge != null) {
			command.add("-i");
			command.add(importBridge);
			for (Map.Entry<String, String> option : importOptions.entrySet()) {
				command.add("-o");
				command.add(option.getKey() + "=" + option.getValue());
			}
		}
		if (exportBridge != null) {
			command.add("-e");
			command.add(exportBridge);
			for (Map.Entry<String, String> option : exportOptions.entrySet()) {
				// Export options use -p and are likewise dropped when no export bridge is named.
				command.add("-p");
				command.add(option.getKey() + "=" + option.getValue());
			}
		}
		return command;
	}

	public void run() {
		// The parameters are prepared on every run, before the command is built from them.
		prepareParameters();
		displayStartMessage();
		int exitStatus;
		try {
			Process process = new ProcessBuilder(getCommand()).start();
			// Closing the child's input tells it that no input will come.
			process.getOutputStream().close();
			Thread err = JavaBridgeExec.pump(process.getErrorStream(), new JavaBridgeExec.RelayStream(logger));
			// Both streams are drained on their own threads so the child cannot block on a full
			// output pipe.
			Thread out = JavaBridgeExec.pump(process.getInputStream(), new JavaBridgeExec.RelayStream(logger));
			exitStatus = process.waitFor();
			err.join();
			// Joining the pump threads makes sure all output has been logged before the exit
			// status is judged.
			out.join();
		}
		catch (Exception e) {
			// A failure to start, a relay error or an interruption counts as exit status -1, so it
			// also triggers the error message.
			exitStatus = -1;
		}
		if (exitStatus != 0) {
			displayErrorMessage();
		}
	}
}
