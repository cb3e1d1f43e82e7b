/*
 * Answers a bridge-information request. It loads the requested bridge and takes its parameter
 * list. When the request carries a user identity, it fills each parameter with the value that user
 * saved and the earlier values, read from the data-history configuration. The filled parameters go
 * into a BridgeInformationResponse with the bridge's specification and display name, and the
 * action's response and result fields are set for the caller to read after run. A bridge that
 * cannot be loaded ends as a usage error; a MIRException from the bridge or the configuration ends
 * as an execution error.
 */
package MITI.mimb.executable.actions;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.configuration.BridgeConfiguration;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.util.log.MIRLogger;

import java.util.Iterator;

/**
 * The parameters and specification of a bridge, with the values the user saved and saved
 * before.
 */
public class GetBridgeInformationAction extends BridgeAction
{
	public GetBridgeInformationAction(MIRLogger logger, BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, GetBridgeInformationRequest request, OEMCode oemCode) {
		super(logger, bridgeLoader, setup, modelBridges, request.getUserIdentity(), oemCode, request.getBridgeId(), request.isExport());
		// Kept so that run can prefer the name the request gives over the library's own display
		// name.
		bridgeDisplayName = request.getBridgeDisplayName();
	}

	public void run() {
		try {
			if (!loadBridge(logger)) {
				fail(MimbExecutable.MIMBReturnCode.ERROR_USAGE);
				return;
			}
			Parameters parameters = bridgeInterface.getParameters();
			// An empty identity has no configuration folder to read from, so the parameters go out
			// exactly as the bridge returned them.
			if (!userIdentity.isEmpty()) {
				BridgeConfiguration configuration = new BridgeConfiguration(userIdentity);
				configuration.loadBridgeConfiguration(logger, setup.getDataHistoryDirectory(), BridgeLoader.getBridgeId(bridgeId), isExport);
				for (Iterator<Parameter> i = parameters.iterator(); i.hasNext();) {
					Parameter parameter = i.next();
					parameter.setSavedValue(configuration.getSavedValue(parameter.getName()));
					parameter.setHistoricalValues(configuration.getHistoricalValues(parameter.getName()));
				}
			}
			BridgeInformationResponse information = new BridgeInformationResponse();
			information.setBridgeId(bridgeId);
			// An empty display name in the request falls back to the display name of the loaded
			// bridge library.
			information.setBridgeDisplayName(!bridgeDisplayName.isEmpty() ? bridgeDisplayName : bridgeLibrary.getDisplayName());
			information.setIsExport(isExport);
			information.setSpecification(bridgeInterface.getSpecification(bridgeId));
			information.setParameters(parameters);
			information.setUserIdentity(userIdentity);
			information.setReturnCode(MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_INFORMATION);
			response = information;
			result = MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_INFORMATION;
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
