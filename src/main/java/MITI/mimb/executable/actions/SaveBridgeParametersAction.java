/*
 * Stores option values for one user. It loads the bridge, reads that user's existing configuration
 * for it, and records each request option that names a real parameter and holds one of its
 * possible values, then writes the configuration back. Options that fail either check are logged
 * and dropped without failing the action. A request without a user identity, or a bridge that
 * cannot be loaded, is a usage error; a MIRException while reading or writing the configuration is
 * an execution error.
 */
package MITI.mimb.executable.actions;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.configuration.BridgeConfiguration;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.SaveBridgeParametersRequest;
import MITI.mimb.executable.responses.SaveBridgeParametersResponse;
import MITI.util.log.MIRLogger;

import java.util.Iterator;

/**
 * Saves the parameter values of the request for the user identity: later runs of the bridge and
 * its bridge information start from them.
 */
public class SaveBridgeParametersAction extends BridgeAction
{
	public SaveBridgeParametersAction(MIRLogger logger, BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, SaveBridgeParametersRequest request, OEMCode oemCode) {
		super(logger, bridgeLoader, setup, modelBridges, request.getUserIdentity(), oemCode, request.getBridgeId(), request.isExport());
		setRequest(request);
	}

	public void run() {
		// Checked before the bridge is loaded, because the configuration file lives under the user
		// identity and there is nowhere to save without one.
		if (userIdentity.isEmpty()) {
			MIMB.ERR_NO_USER_IDENTITY.log(logger);
			fail(MimbExecutable.MIMBReturnCode.ERROR_USAGE);
			return;
		}
		try {
			if (!loadBridge(logger)) {
				fail(MimbExecutable.MIMBReturnCode.ERROR_USAGE);
				return;
			}
			bridgeParameters = bridgeInterface.getParameters();
			BridgeConfiguration configuration = new BridgeConfiguration(userIdentity);
			// Loading first keeps the values of parameters this request does not mention, and the
			// earlier history, since saving writes back every parameter held in memory.
			configuration.loadBridgeConfiguration(logger, setup.getDataHistoryDirectory(), BridgeLoader.getBridgeId(bridgeId), isExport);
			for (Iterator<MimbOption> i = userOptions.iterator(); i.hasNext();) {
				MimbOption option = i.next();
				Parameter parameter = bridgeParameters.getParameter(option.getName());
				if (parameter == null) {
					MIMB.TOOL_INVALID_BRIDGE_OPTION.log(logger, option.getName());
				}
				else if (!parameter.isPossibleValue(option.getValue())) {
					MIMB.TOOL_INVALID_BRIDGE_OPTION_VALUE.log(logger, option.getName(), option.getValue());
				}
				else {
					configuration.setSavedValue(option.getName(), option.getValue());
				}
			}
			configuration.saveBridgeConfiguration(logger);
			MIMB.MSG_BRIDGE_PARAMETERS_SAVED.log(logger, bridgeId, userIdentity);
			response = new SaveBridgeParametersResponse(MimbExecutable.MIMBReturnCode.SUCCESS_SAVE_OPTIONS);
			result = MimbExecutable.MIMBReturnCode.SUCCESS_SAVE_OPTIONS;
		}
		catch (MIRException e) {
			MIMB.GENERAL_ERROR.log(logger, e, e.getMessage());
			fail(MimbExecutable.MIMBReturnCode.ERROR_EXE);
		}
	}

	@Override
	public void printCommandLine(StringBuilder command) {
	}
}
