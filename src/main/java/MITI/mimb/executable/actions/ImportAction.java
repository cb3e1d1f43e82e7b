/*
 * Runs the import half of a bridge run. It loads the import bridge, applies the request's options,
 * checks the required input files, logs the bridge's identity and version, then has the bridge
 * write into the run directory and validates the result. A run directory already set on the action
 * is reused; otherwise a new one is created. Any failure up to and during the bridge run gives
 * ERROR_IMPORT, a failed validation gives ERROR_VALIDATION, and only when both pass is the result
 * SUCCESS.
 */
package MITI.mimb.executable.actions;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.VersionInfo;
import MITI.util.log.MIRLogger;

/**
 * The import step of a run: the import bridge saves its model in a new run directory, which is
 * then validated at the run's validation level. The next actions of the run take that directory.
 */
public class ImportAction extends BridgeAction
{
	private MIRValidationLevel.Enum validationLevel;

	public ImportAction(MIRLogger logger, BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, BridgeRunRequest request,
			MIRValidationLevel.Enum validationLevel, String logLevel, String language, OEMCode oemCode) {
		super(logger, bridgeLoader, setup, modelBridges, request.getUserIdentity(), oemCode, request.getBridgeId(), false);
		this.validationLevel = validationLevel;
		setRequest(request);
	}

	public void run() {
		MIRLogger log = getRunLogger();
		try {
			// The checks short-circuit in order, so options are applied only to a loaded bridge,
			// and input files are tested only once options are set.
			if (!loadBridge(log) || !setBridgeOptions(log) || !testRequiredInputFiles(false, log)) {
				fail(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
				return;
			}
			displayBridgeInfo(bridgeParameters, bridgeId, getLibraryDisplayName(), bridgeLibrary.getSpecification(), VersionInfo.loadMitiJar(bridgeInterface.getClass()), log);
			if (dir == null) {
				dir = createRunDirectory();
			}
			if (!bridgeInterface.run(bridgeId, dir, bridgeOptions, getEnvironment(), log)) {
				MBCM.ERR_IMPORT_ERROR.log(log);
				fail(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
				return;
			}
		}
		catch (MIRException e) {
			MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
			MBCM.ERR_IMPORT_ERROR.log(log);
			fail(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
			return;
		}
		// Validation has its own try so that its failure is reported as ERROR_VALIDATION rather
		// than ERROR_IMPORT.
		try {
			validate(dir, validationLevel, log);
		}
		catch (MIRException e) {
			MIMB.GENERAL_ERROR.log(log, e.getMessage());
			MBCM.ERR_VALIDATION_ERROR.log(log);
			fail(MimbExecutable.MIMBReturnCode.ERROR_VALIDATION);
			return;
		}
		result = MimbExecutable.MIMBReturnCode.SUCCESS;
	}

	/** Adds the import bridge, its path and options, and the validation level to the script. */
	@Override
	public void printCommandLine(StringBuilder command) {
		printCommandLine(command, "import", "-i", "-f", "-o");
		printCommandLineAdd(command, "validate");
		command.append("-v ").append(validationLevel.name()).append("\n");
	}
}
