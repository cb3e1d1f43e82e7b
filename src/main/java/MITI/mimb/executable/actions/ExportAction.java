/*
 * Runs the export step: it loads the export bridge, sets its options and checks the required input
 * files, then hands the run directory to the Interface's run. The run directory must already hold
 * the model or multi-model file saved by an earlier step, since this class never sets dir. Every
 * failure logs its cause, responds with ERROR_EXPORT and returns; SUCCESS is set only after run
 * returns true.
 */
package MITI.mimb.executable.actions;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.VersionInfo;
import MITI.util.log.MIRLogger;

/**
 * The export step of a run: the export bridge writes the model, or multi-model, that the import
 * saved in the run directory.
 */
public class ExportAction extends BridgeAction
{
	public ExportAction(MIRLogger logger, BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, BridgeRunRequest request,
			MIRValidationLevel.Enum validationLevel, String logLevel, String language, OEMCode oemCode) {
		// The direction here is always export, whatever the request says.
		super(logger, bridgeLoader, setup, modelBridges, request.getUserIdentity(), oemCode, request.getBridgeId(), true);
		setRequest(request);
	}

	public void run() {
		MIRLogger log = getRunLogger();
		try {
			// The checks short-circuit: each step logs its own error, and the later steps are
			// skipped.
			if (!loadBridge(log) || !setBridgeOptions(log) || !testRequiredInputFiles(true, log)) {
				fail(MimbExecutable.MIMBReturnCode.ERROR_EXPORT);
				return;
			}
			if (dir == null || !(MIRMixManager.getModelFile(dir).isFile() || MIRMixManager.getMultiModelFile(dir).isFile())) {
				MIMB.ERR_NO_MODEL_TO_EXPORT.log(log);
				fail(MimbExecutable.MIMBReturnCode.ERROR_EXPORT);
				return;
			}
			// bridgeLibrary is non-null here because loadBridge returned true above.
			displayBridgeInfo(bridgeParameters, bridgeId, getLibraryDisplayName(), bridgeLibrary.getSpecification(), VersionInfo.loadMitiJar(bridgeInterface.getClass()), log);
			if (!bridgeInterface.run(bridgeId, dir, bridgeOptions, getEnvironment(), log)) {
				MIMB.ERR_EXPORT_FAILED.log(log);
				fail(MimbExecutable.MIMBReturnCode.ERROR_EXPORT);
				return;
			}
		}
		catch (MIRException e) {
			MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
			MIMB.ERR_EXPORT_FAILED.log(log);
			fail(MimbExecutable.MIMBReturnCode.ERROR_EXPORT);
			return;
		}
		result = MimbExecutable.MIMBReturnCode.SUCCESS;
	}

	/** Adds the export bridge, its path and options to the script. */
	@Override
	public void printCommandLine(StringBuilder command) {
		// Writes the export lines, with -e for the bridge, -t for the path option and -p for each
		// other option.
		printCommandLine(command, "export", "-e", "-t", "-p");
	}
}
