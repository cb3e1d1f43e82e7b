package MITI.mimb.executable.actions;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.configuration.BridgeConfiguration;
import MITI.mimb.executable.oem.OEM;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.responses.Response;
import MITI.sdk.MIRDate;
import MITI.server.services.common.LogEvent;
import MITI.util.Encryption;
import MITI.util.VersionInfo;
import MITI.util.file.FileUtil;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 ******************************************************************************************************
 * Common functionality for any BridgeController operation.
 ******************************************************************************************************
 */
public abstract class Action implements Runnable
{
	/*----------------------------------------------------------------------------
	Class Data
	----------------------------------------------------------------------------*/
	public static final String BO_FILE = "File";
	public static final String BO_DIRECTORY = "Directory";
	/**
	 * Never a real bridge option; setBridgeOption resolves it to BO_FILE, falling back to
	 * BO_DIRECTORY.
	 */
	public static final String BO_FILE_DIRECTORY = "File/Directory";		// Used so MIMB can dispatch to BO_FILE or BO_DIRECTORY.

	/**
	 * An encrypted password is hex text between these two markers; both must be present for it to
	 * be decrypted.
	 */
	private static final String MIMB_ENCRYPTED_PASSWORD_START = "$MIMB_Encrypted_Start$";
	private static final String MIMB_ENCRYPTED_PASSWORD_END = "$MIMB_Encrypted_End$";

	/*----------------------------------------------------------------------------
	Instance Data
	----------------------------------------------------------------------------*/
	/** The Bridge Setup. */
	protected MIRSetup setup;

	/** Logger to use for log messages. */
	protected MIRLogger logger;

	/** Logger to use for buffered log messages. */
	protected MIRLogger bufferedLog;

	/** Log Event Handler for the buffered log messages. */
	protected BufferedLogEventHandler bufferedLogEventHandler;

	/** The user identity from the command line. */
	protected String userIdentity;

	/** Set to "true" if the log messages are buffered instead of written directly. */
	protected boolean disableLog;

	/** The Return Code */
	protected MimbExecutable.MIMBReturnCode result;

	/** Where this action is executed, or null for default. */
	protected File dir;

	/** The Bridge Configuration for the bridge use. */
	protected BridgeConfiguration config;

	/** The Java Bridge Interface to use. */
	protected BridgeInterface bridgeInterface;

	/** The parameters for the [target] Java bridge. */
	protected Parameters bridgeParameters;

	/** The OEM Code for licensing. */
	protected OEMCode oemCode;

	/** The bridge options given by the user. */
	protected MimbOptions userOptions = new MimbOptions();

	/** MimbOptions for this bridge. */
	protected MimbOptions bridgeOptions = new MimbOptions();

	/** The Bridge Loader. */
	protected BridgeLoader bridgeLoader;

	/** The Model Bridges for the project being used. */
	protected MIRModelBridges modelBridges;

	/** The response from running the command. */
	protected Response response = null;

	/*----------------------------------------------------------------------------
	Initialization
	----------------------------------------------------------------------------*/
	/**
	 * Instantiates a new bridge Action.
	 * @param logger the logger to use inside this Action.
	 * @param bridgeLoader The Bridge Loader.
	 * @param setup The Bridge Setup
	 * @param modelBridges The Model Bridges.
	 * @param userIdentity The user identity from the command line.
	 * @param oemCode The OEM Code for licensing.
	 */
	public Action(MIRLogger logger, BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, String userIdentity, OEMCode oemCode) {
		this.logger = logger;
		this.setup = setup;
		this.modelBridges = modelBridges;
		this.userIdentity = userIdentity;
		this.oemCode = oemCode;
		this.disableLog = false;
		this.result = MimbExecutable.MIMBReturnCode.SUCCESS;
		this.bufferedLogEventHandler = new BufferedLogEventHandler();
		this.bufferedLog = MIRLogger.getLogger("BufferedLog");
		// Clearing the handlers first leaves this action's buffer as the only handler on the
		// logger named "BufferedLog".
		this.bufferedLog.removeAllHandlers();
		this.bufferedLog.addHandler(bufferedLogEventHandler);
		this.bridgeLoader = bridgeLoader;
	}

	/** Returns the OEM token for the OEM code. */
	protected String getOemToken() {
		return OEM.getOemToken(oemCode);
	}

	/** The response from running the command. */
	public Response getResponse() {
		return response;
	}

	/**
	 * Options added without client text get an empty string, so getClientSpecifiedText() is never
	 * null for them.
	 */
	public void addUserOption(String optionName, String optionValue) {
		this.userOptions.addOption(optionName, optionValue, "");
	}

	public void addUserOption(String optionName, String optionValue, String clientSpecifiedText) {
		this.userOptions.addOption(optionName, optionValue, clientSpecifiedText);
	}

	/** The Return Code */
	public MimbExecutable.MIMBReturnCode getResult() {
		return result;
	}

	/**
	 * Get the Directory where this command is run, or null for the default.
	 * @return
	 */
	public File getDirectory() {
		return dir;
	}

	/**
	 * Set an alternate directory from which to run this command.
	 * @param dir
	 */
	public void setDirectory(File dir) {
		this.dir = dir;
	}
	
	/**
	 * Returns the userID / Java Bridge Configuration being used for the current run.
	 */
	public String getUserIdentity() {
		return userIdentity;
	}


	/*----------------------------------------------------------------------------
	Current Methods
	----------------------------------------------------------------------------*/
	/**
	 * Return the current date enclosed in angle brackets.
	 */
	public String getCurrentDate() {
		return "<" + MIRDate.getCurrentDate().toString() + ">";
	}


	/*----------------------------------------------------------------------------
	Command Line Building
	----------------------------------------------------------------------------*/
	static final boolean isWindows = System.getProperty("os.name").startsWith("Windows");

	/**
	 * The script dialect is chosen once, from os.name at class load: "rem", "set" and %VAR% on
	 * Windows, sh syntax elsewhere.
	 */
	public static void printCommandLineHeader(StringBuilder command) {
		if (isWindows) {
			command.append("rem DOS batch file");
		}
		else {
			command.append("#!/bin/sh");
		}
	}

	public static void printCommandLineIni(StringBuilder command, String name) {
		if (isWindows) {
			command.append("set ").append(name).append("=");
		}
		else {
			command.append("set --");
		}
	}

	/**
	 * Appends the variable's current value plus a space, so later text extends it, e.g. "set X=%X%
	 * ". sh keeps each quoted word whole only in its argument list: the words of every variable are
	 * added to it ("set -- "$@" "), in the order of the run line.
	 */
	public static void printCommandLineAdd(StringBuilder command, String name) {
		if (isWindows) {
			command.append("set ").append(name).append("=%").append(name).append("% ");
		}
		else {
			command.append("set -- \"$@\" ");
		}
	}

	/** The run line's use of a variable; in sh the first one, import, hands on the whole argument list. */
	public static void printCommandLineUse(StringBuilder command, String name) {
		if (isWindows) {
			command.append("%").append(name).append("%");
		}
		else if (name.equals("import")) {
			command.append("\"$@\"");
		}
	}

	public static void printCommandLineComment(StringBuilder command, String name) {
		if (isWindows) {
			command.append("rem ").append(name);
		}
		else {
			command.append("#").append(name);
		}
	}

	public abstract void printCommandLine(StringBuilder command);

	/**
	 * Returns true if this is a MITI Bridge that's valid for Intermediate Steps
	 */
	public static boolean isMitiBridge(String bridgeName) {
		// Exact, case-sensitive name match.
		return bridgeName.equals("MetaIntegrationXml") || bridgeName.equals("MetaIntegrationMultiModelXml") || bridgeName.equals("MetaIntegrationXmlExport.MetaIntegrationDataModelXml");
	}

	/**
	 * Returns true if logging is disabled, we are using a MITI Bridge, and the only user option is -f or -d.
	 * If this is true then an intermediate step is being run.
	 */
	public boolean isMIMBIntermediateStep(String bridgeName, String stepName) {
		// Exactly one user option, and it must be File or Directory; the step name must match this
		// literal.
		if (disableLog && userOptions.getCount() == 1 && isMitiBridge(bridgeName) && stepName.equals("MIMB Intermediate Step")) {
			if (userOptions.getOption(BO_FILE) != null || userOptions.getOption(BO_DIRECTORY) != null) {
				return true;
			}
		}
		return false;
	}

	/** Print the buffered log messages if logging was disabled, then clear them. */
	public void printBufferedLogMessages() {
		if (disableLog) {
			List<LogEvent> events = bufferedLogEventHandler.getEvents();
			// The buffer is cleared even when there are no events, so a second call never prints
			// the same messages again.
			if (events != null) {
				for (LogEvent event : events) {
					logger.log(event);
				}
			}
			bufferedLogEventHandler.clear();
		}
	}

	/*----------------------------------------------------------------------------
	Bridge Parameters
	----------------------------------------------------------------------------*/
	/**
	 * Gets the bridge Options, filling them in from the saved bridge configuration if there is a user identity.
	 * @param oldBridgeName the old style (MIMB 5 and earlier) bridgeName for this bridge
	 * @param areExporting
	 * @param userOptionMessageLog
	 * @throws MIRException 
	 */
	protected void getBridgeOptions(String oldBridgeName, boolean areExporting, MIRLogger userOptionMessageLog) throws MIRException {
		// add an option for every bridge parameter
		bridgeParameters = bridgeInterface.getParameters();
		for (Iterator i = bridgeParameters.iterator(); i.hasNext();) {
			Parameter param = (Parameter) i.next();
			bridgeOptions.addOption(param);
		}
		
		// userIdentity must not be null; an empty identity means no saved configuration is loaded.
		if (!userIdentity.isEmpty()) {
			config = new BridgeConfiguration(userIdentity);
			config.loadBridgeConfiguration(userOptionMessageLog, setup.getDataHistoryDirectory(), oldBridgeName, areExporting);
			
			for (Iterator i = bridgeOptions.iterator(); i.hasNext();) {
				MimbOption opt = (MimbOption) i.next();
				Parameter param = opt.getParameter();
				String saved = config.getSavedValue(opt.getName());
				// A saved value the parameter rejects is ignored and the option keeps its current
				// value.
				if (param.isPossibleValue(saved)) {
					opt.setValue(saved);
				}
			}
		}
	}

	/** Sets a Bridge Option from the user's option: updates its value and sets its ClientSpecifiedText. */
	protected void setBridgeOption(MimbOption optionFromUser) {
		String name = optionFromUser.getName();
		String value = optionFromUser.getValue();

		MimbOption bridgeOption;
		// On export, a value the File parameter rejects gets its first extension, e.g. "out" with
		// extensions ["xml"] becomes "out.xml". The Directory fallback gets no extension.
		if (name.equals(Action.BO_FILE_DIRECTORY)) {
			// use the "File" option, or the "Directory" option if there is no "File" option.
			boolean areWriting = (this instanceof ExportAction);
			bridgeOption = bridgeOptions.getOption(Action.BO_FILE);
			if (bridgeOption == null) {
				bridgeOption = bridgeOptions.getOption(Action.BO_DIRECTORY);
			}
			else if (areWriting){
				Parameter param = bridgeOption.getParameter();
				if (!param.isPossibleValue(value)) {		// append the first file extension if the value is not accepted.
					List<String> extList = param.getFileExtensions();
					if (extList != null && extList.size() >= 1) {
						value += "." + extList.get(0);
					}
				}
			}
		}
		else {
			bridgeOption = bridgeOptions.getOption(name);
		}

		// An unknown option name is logged and otherwise ignored.
		if (bridgeOption == null) {
			MIMB.TOOL_INVALID_BRIDGE_OPTION.log(logger, name);
		}
		else {
			Parameter bridgeParam = bridgeOption.getParameter();
			if (!bridgeParam.isPossibleValue(value)) {
				MIMB.TOOL_INVALID_BRIDGE_OPTION_VALUE.log(logger, name, value);
				// An invalid FILE value is only logged and still stored; other invalid values
				// leave the option unchanged.
				if (bridgeParam.getType() != Parameter.Type.FILE) {
					return;
				}
			}
			// decrypt the value if this is a password parameter and encrypted.
			if (bridgeParam.getType() == Parameter.Type.PASSWORD) {
				// Strips the markers, turns the hex into bytes, decrypts them, then drops the
				// first 8 bytes. For example, 20 decrypted bytes give a 12-byte UTF-8 password.
				if (value.startsWith(MIMB_ENCRYPTED_PASSWORD_START) && value.endsWith(MIMB_ENCRYPTED_PASSWORD_END)) {
					value = value.substring(MIMB_ENCRYPTED_PASSWORD_START.length(), value
							.length()
							- MIMB_ENCRYPTED_PASSWORD_END.length());
					byte[] bytes = Encryption.decrypt(Encryption.hexToBytes(value));
					// the first 8 decrypted bytes are not part of the password
					value = new String(bytes, 8, bytes.length - 8, FileUtil.UTF8);
				}
			}
			else if (bridgeParam.getType() == Parameter.Type.FILE) {
				File f = new File(value);
				// A path that exists but is the wrong kind is only logged; the value is still set.
				// Paths that do not exist yet are accepted.
				if (f.exists() && !f.isFile()) {
					MIMB.TOOL_INVALID_BRIDGE_OPTION_VALUE.log(logger, name, value);
				}
			}
			else if (bridgeParam.getType() == Parameter.Type.DIRECTORY) {
				File f = new File(value);
				if (f.exists() && !f.isDirectory()) {
					MIMB.TOOL_INVALID_BRIDGE_OPTION_VALUE.log(logger, name, value);
				}
			}
			bridgeOption.setValue(value);
			// Client text is kept only for paths; displayBridgeInfo shows it in place of the
			// value.
			if (bridgeParam.getType() == Parameter.Type.FILE || bridgeParam.getType() == Parameter.Type.DIRECTORY) {
				// store user clientSpecifiedText
				bridgeOption.setClientSpecifiedText(optionFromUser.getClientSpecifiedText());
			}
		}
	}

	/**
	 * Returns a boolean indicting whether the mandatory option was specified. If any mandatory option was not specifed return false.
	 */
	protected boolean checkMandatoryOptions(boolean asJobSequence) {
		boolean result = true;
		for (Iterator i = bridgeOptions.iterator(); i.hasNext();) {
			MimbOption opt = (MimbOption) i.next();
			Parameter param = bridgeParameters.getParameter(opt.getName());
			// Repository model and subset options count as mandatory only in a job sequence. Every
			// option is checked, so each missing one is logged.
			if (asJobSequence || (param.getType() != Parameter.Type.REPOSITORY_MODEL && param.getType() != Parameter.Type.REPOSITORY_SUBSET)) {
				if (param.isMandatory() && opt.getValue().isEmpty()) {
					MIMB.TOOL_INVALID_MANDATORY_OPTION.log(logger, opt.getName());
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 *	Make sure all required files exist for this bridge. Takes a boolean (areWriting - true for export) and a logger (the user options log).
	 *  Returns true if all the required files exist.
	 */
	protected boolean testRequiredInputFiles(boolean areWriting, MIRLogger logger) {
		for (Iterator i = bridgeOptions.iterator(); i.hasNext();) {
			MimbOption opt = (MimbOption) i.next();
			Parameter param = bridgeParameters.getParameter(opt.getName());
			// Returns at the first failure, so only one problem is reported per call.
			if (param.isMandatory() && (param.getType() == Parameter.Type.FILE || param.getType() == Parameter.Type.DIRECTORY)) {
				String value = opt.getValue();
				if (value.isEmpty()) {
					BLIB.ERR_MISSING_REQUIRED_FILE.log(logger, value);
					return false;
				}

				File f = new File(value);
				// When reading, any mandatory path whose open mode is not WRITE must already
				// exist.
				if (!areWriting && param.getOpenMode() != Parameter.OpenMode.WRITE && !f.exists()) {
					BLIB.ERR_MISSING_REQUIRED_FILE.log(logger, value);
					return false;
				}
				else if (areWriting && param.getOpenMode() != Parameter.OpenMode.READ && param.getType() == Parameter.Type.FILE) {
					// check for parent directory
					String parent = f.getParent();
					// Parents of two characters or fewer, such as "/" or "C:", are not checked.
					if (parent != null && parent.length() > 2 && !new File(parent).exists()) {
						BLIB.ERR_MISSING_REQUIRED_FILE.log(logger, parent);
						return false;
					}
					if (f.exists() && !f.canWrite()) {
						// make sure the user can write to the file. 
						BLIB.ERR_FILE_NOT_WRITABLE.log(logger, value);
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Return the correct Display value for the Bridge Option.
	 * @param bridgeOption
	 * @param param
	 * @return The Display value for the Bridge Option.
	 */
	protected String getDisplayValue(MimbOption bridgeOption, Parameter param) {
		String value;
		if (param.getType() == Parameter.Type.ENUMERATED || param.getType() == Parameter.Type.BOOLEAN) {
			value = param.getDisplayPossibleValue(bridgeOption.getValue());
			// When no display text is found, the raw value is shown.
			if (value.isEmpty()) {
				value = bridgeOption.getValue();
			}
		}
		else {
			value = bridgeOption.getValue();
		}
		return value;
	}
	
	
	/*----------------------------------------------------------------------------
	Bridge Info
	----------------------------------------------------------------------------*/
	/** Display the Bridge Information and all bridge options. Uses Parameters to get the Display Name for all bridge options, the VersionInfo for info only,
	and translates the display values for Boolean and Enum. Masks passwords! */
	protected void displayBridgeInfo(Parameters bridgeParameters, String bridgeName, String projectName, BridgeSpecificationLiteral bsl, VersionInfo executionVersion, MIRLogger logger) {
		MIMB.MessageInstance_String_String_String_String compiledCommand;
		MIMB.MessageInstance_String_String_String modelInformation;
		MIMB.MessageInstance_String_String bridgeInformation;
		if (this instanceof ExportAction) {
			compiledCommand = MIMB.TOOL_EXPORT_SPECIFICATION;
			modelInformation = MIMB.TOOL_MODEL_EXPORT;
			bridgeInformation = MIMB.TOOL_EXPORT_BRIDGE;
		}
		else {
			compiledCommand = MIMB.TOOL_IMPORT_SPECIFICATION;
			modelInformation = MIMB.TOOL_MODEL_IMPORT;
			bridgeInformation = MIMB.TOOL_IMPORT_BRIDGE;
		}
		compiledCommand.log(logger, bsl.getVendor_Name(), bsl.getTool_Name(), bsl.getTool_Versions(), bsl.getTool_Web());
		modelInformation.log(logger, bsl.getMethodology_Summary(), projectName, getCurrentDate());
		bridgeInformation.log(logger, bridgeName, executionVersion != null ? executionVersion.toString() : "");
		
		for (Iterator i = bridgeOptions.iterator(); i.hasNext();) {
			MimbOption bridgeOption = (MimbOption) i.next();
			Parameter param = bridgeParameters.getParameter(bridgeOption.getName());
			String displayName = param.getDisplayName();
			// Shows the internal name only when it differs, e.g. "Model file (File)".
			if (!bridgeOption.getName().equals(displayName)) {
				displayName += " (" + bridgeOption.getName() + ")";
			}
			
			String value = getDisplayValue(bridgeOption, param);
			if (!bridgeOption.getValue().equals(value)) {
				value += " (" + bridgeOption.getValue() + ")";
			}
			
			// The mask replaces the whole text, including any raw value appended above, so a
			// password is never logged.
			if (param.getType() == Parameter.Type.PASSWORD) {
				value = "******";
			}
			else if ((param.getType() == Parameter.Type.FILE || param.getType() == Parameter.Type.DIRECTORY) && !bridgeOption.getClientSpecifiedText().isEmpty()) {
				value = bridgeOption.getClientSpecifiedText();
			}
			MIMB.TOOL_BRIDGE_PARAMETER.log(logger, displayName, value);
		}
	}
}
