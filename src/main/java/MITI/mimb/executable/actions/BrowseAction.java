/*
 * Runs a browse on one bridge: it loads the bridge, sets its options and calls the Interface's
 * browse with the request's browse path. It then validates the written file and logs where it is.
 * Every failure, whether a step returns false or a MIRException is thrown, falls through to the
 * same browse-failed message and ERROR_BROWSE response.
 */
package MITI.mimb.executable.actions;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.BrowseRequest;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Browses the source of a bridge from the request's path: the bridge saves the directory model
 * of what it finds in the request's file (a new run directory's model file when there is none).
 */
public class BrowseAction extends BridgeAction
{
	private BrowseRequest request;
	private MIRValidationLevel.Enum validationLevel;

	public BrowseAction(MIRLogger logger, BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, BrowseRequest request,
			MIRValidationLevel.Enum validationLevel, OEMCode oemCode) {
		super(logger, bridgeLoader, setup, modelBridges, request.getUserIdentity(), oemCode, request.getBridgeId(), request.isExport());
		this.request = request;
		this.validationLevel = validationLevel;
		// Called here so that the request's disable-log choice and user options are in place
		// before run.
		setRequest(request);
	}

	public void run() {
		MIRLogger log = getRunLogger();
		try {
			if (loadBridge(log) && setBridgeOptions(log)) {
				File file;
				if (!request.getFile().isEmpty()) {
					file = new File(request.getFile()).getAbsoluteFile();
				}
				else {
					// The run directory goes into the inherited dir field, and the browse writes
					// that directory's model file.
					dir = createRunDirectory();
					file = MIRMixManager.getModelFile(dir);
				}
				if (bridgeInterface.browse(bridgeId, file, request.getBrowsePath(), bridgeOptions, getEnvironment(), log)) {
					// a browse result validates as one: a level that validates checks it at BROWSE
					validateFile(file, validationLevel.getCode() == 0 ? validationLevel : MIRValidationLevel.BROWSE, log);
					MIMB.MSG_BROWSE_RESULT.log(log, file.getPath());
					result = MimbExecutable.MIMBReturnCode.SUCCESS;
					return;
				}
			}
		}
		catch (MIRException e) {
			MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
		}
		MIMB.ERR_BROWSE_FAILED.log(log, bridgeId);
		fail(MimbExecutable.MIMBReturnCode.ERROR_BROWSE);
	}

	/**
	 * A browse adds nothing to the script.
	 */
	@Override
	public void printCommandLine(StringBuilder command) {
	}
}
