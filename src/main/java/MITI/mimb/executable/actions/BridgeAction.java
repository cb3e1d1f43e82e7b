/*
 * Shares the steps of the actions that run one bridge: finding it by id and direction, loading its
 * Interface, setting its options, making a run directory, validating saved models and writing
 * script lines. A subclass constructor calls setRequest, so the log choice and user options are
 * known before run. BrowseAction and ExportAction call loadBridge before setBridgeOptions and stop
 * at the first false. Logging goes through getRunLogger, which returns the buffer when the request
 * disables the log, and fail prints those buffered messages.
 */
package MITI.mimb.executable.actions;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Iterator;

/**
 * An action on one bridge of the bridge list: finds the bridge of its id and direction, loads
 * its Interface and sets its options from the parameters, the saved values and the user's options.
 */
abstract class BridgeAction extends Action
{
	/**
	 * Never null, because the constructor turns a null id into "".
	 */
	protected String bridgeId = "";
	protected String bridgeDisplayName = "";
	protected boolean isExport;
	/**
	 * Null until loadBridge runs, and still null when the bridge list has no such bridge;
	 * getLibraryDisplayName then falls back to bridgeId.
	 */
	protected BridgeLibrary bridgeLibrary;

	BridgeAction(MIRLogger logger, BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, String userIdentity, OEMCode oemCode, String bridgeId, boolean isExport) {
		super(logger, bridgeLoader, setup, modelBridges, userIdentity != null ? userIdentity : "", oemCode);
		this.bridgeId = bridgeId != null ? bridgeId : "";
		this.isExport = isExport;
	}

	/** Takes the display name, log setting and options of a bridge request. */
	protected void setRequest(BridgeRunRequest request) {
		// getRunLogger reads disableLog, so this must run before the first call to it.
		bridgeDisplayName = request.getBridgeDisplayName();
		disableLog = request.getDisableLog();
		// Options keep the request's order; setBridgeOptions applies them after the defaults and
		// saved values.
		for (Iterator<MimbOption> i = request.getUserOptions().iterator(); i.hasNext();) {
			MimbOption option = i.next();
			addUserOption(option.getName(), option.getValue(), option.getClientSpecifiedText());
		}
	}

	public String getBridgeId() {
		return bridgeId;
	}

	/** The display name the request gave the bridge ("" if none). */
	public String getBridgeDisplayName() {
		return bridgeDisplayName;
	}

	public boolean isExport() {
		return isExport;
	}

	/** The specification of the bridge, or null if the bridge list has no such bridge. */
	public BridgeSpecificationLiteral getBridgeSpec() {
		// Looks the bridge up again instead of using bridgeLibrary, so it works before loadBridge
		// has run.
		BridgeLibrary library = modelBridges.getBridge(bridgeId, isExport);
		return library != null ? library.getSpecification() : null;
	}

	/** The display name of the installed bridge. */
	protected String getLibraryDisplayName() {
		return bridgeLibrary != null ? bridgeLibrary.getDisplayName() : bridgeId;
	}

	/** The logger of the bridge's run: the buffer when the request disables the log. */
	protected MIRLogger getRunLogger() {
		return disableLog ? bufferedLog : logger;
	}

	/** Finds the bridge in the bridge list and loads its Interface; false, logged, if it cannot. */
	protected boolean loadBridge(MIRLogger log) {
		bridgeLibrary = modelBridges.getBridge(bridgeId, isExport);
		if (bridgeLibrary == null) {
			// The direction word fills the first placeholder: "export" and "X" for a missing
			// export bridge X.
			MIMB.ERR_UNKNOWN_BRIDGE.log(log, isExport ? "export" : "import", bridgeId);
			return false;
		}
		try {
			// Stored in the inherited bridgeInterface, which browse and run then call.
			bridgeInterface = bridgeLoader.load(bridgeLibrary);
		}
		catch (MIRException e) {
			MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Sets the bridge options: the parameters' defaults, the values the user saved, then the
	 * options of the request.
	 * @return false, logged, if a mandatory option has no value
	 */
	protected boolean setBridgeOptions(MIRLogger log) throws MIRException {
		getBridgeOptions(BridgeLoader.getBridgeId(bridgeId), isExport, log);
		for (Iterator<MimbOption> i = userOptions.iterator(); i.hasNext();) {
			setBridgeOption(i.next());
		}
		return checkMandatoryOptions(false);
	}

	protected BridgeEnvironment getEnvironment() {
		return new BridgeEnvironment(setup);
	}

	/** Ends the action with an error: its result and response, and the log kept back. */
	protected void fail(MimbExecutable.MIMBReturnCode code) {
		result = code;
		response = new ErrorResponse(code);
		printBufferedLogMessages();
	}

	/** A new run directory in the data directory of the installation. */
	protected File createRunDirectory() throws MIRException {
		File parent = new File(setup.getDataDirectory(), "tmp");
		try {
			// When tmp cannot be made, createTempDirectory fails with an IOException, which the
			// catch turns into a MIRException naming the parent path.
			parent.mkdirs();
			// Always creates a directory that did not exist before, named mimb plus a generated
			// suffix, such as tmp/mimb4187 under the data directory.
			return Files.createTempDirectory(parent.toPath(), "mimb").toFile();
		}
		catch (IOException e) {
			throw new MIRException(MIMB.ERR_CANNOT_CREATE_DIRECTORY.getMessage(parent.getPath()), e);
		}
	}

	/**
	 * Validates the model, or the directory structure of the multi-model, saved in a run
	 * directory.
	 * @throws MIRException if there is no model or it is not valid
	 */
	protected static void validate(File dir, MIRValidationLevel.Enum level, MIRLogger log) throws MIRException {
		File modelFile = MIRMixManager.getModelFile(dir);
		// A single model file is used when it exists; otherwise the multi-model file of the same
		// directory is read.
		validateFile(modelFile.isFile() ? modelFile : MIRMixManager.getMultiModelFile(dir), level, log);
	}

	/** Validates the model of a file. */
	protected static void validateFile(File file, MIRValidationLevel.Enum level, MIRLogger log) throws MIRException {
		MIRModel model = new MIRMixManager(log, file).readFile(file);
		MIRValidation.validateModel(model, level, false, log);
	}

	/** A value quoted for the command-line script. */
	protected static String quote(String value) {
		if (isWindows) {
			// On Windows the value is wrapped in double quotes and each inner double quote is
			// escaped, so a"b becomes "a\"b".
			return "\"" + value.replace("\"", "\\\"") + "\"";
		}
		// Elsewhere the value is wrapped in single quotes and each inner quote becomes a close, an
		// escaped quote and a reopen, so it's becomes 'it'\''s'.
		return "'" + value.replace("'", "'\\''") + "'";
	}

	/** Appends the bridge, path and options of a run to a variable of the script. */
	protected void printCommandLine(StringBuilder command, String variable, String bridgeKey, String pathKey, String optionKey) {
		printCommandLineAdd(command, variable);
		command.append(bridgeKey).append(" ").append(quote(bridgeId)).append("\n");
		for (Iterator<MimbOption> i = userOptions.iterator(); i.hasNext();) {
			MimbOption option = i.next();
			printCommandLineAdd(command, variable);
			// The option named BO_FILE_DIRECTORY is written with the path key and every other
			// option as one quoted name=value. For an export on a non-Windows system, the options
			// foo=1 and the path /out give the lines -p 'foo=1' and -t '/out'.
			if (option.getName().equals(BO_FILE_DIRECTORY)) {
				command.append(pathKey).append(" ").append(quote(option.getValue()));
			}
			else {
				command.append(optionKey).append(" ").append(quote(option.getName() + "=" + option.getValue()));
			}
			command.append("\n");
		}
	}
}
