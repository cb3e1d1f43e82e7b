/*
 * Loads the bridge, applies the request's options and asks the bridge to test its connection,
 * logging success and returning SUCCESS. A failed load, a rejected option, a failed test or a
 * MIRException all fall through to the same logged failure and ERROR_TEST.
 */
package MITI.mimb.executable.actions;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.TestRequest;
import MITI.util.log.MIRLogger;

/**
 * Tests a bridge's connection with the options of the request.
 */
public class TestAction extends BridgeAction
{
	public TestAction(MIRLogger logger, BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, TestRequest request, OEMCode oemCode) {
		super(logger, bridgeLoader, setup, modelBridges, request.getUserIdentity(), oemCode, request.getBridgeId(), request.isExport());
		setRequest(request);
	}

	public void run() {
		MIRLogger log = getRunLogger();
		try {
			// The && chain stops at the first false, so the test runs only on a loaded bridge
			// whose options were accepted.
			if (loadBridge(log) && setBridgeOptions(log) && bridgeInterface.test(bridgeId, bridgeOptions, getEnvironment(), log)) {
				MIMB.MSG_BRIDGE_TEST_SUCCEEDED.log(log, bridgeId);
				result = MimbExecutable.MIMBReturnCode.SUCCESS;
				return;
			}
		}
		catch (MIRException e) {
			MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
		}
		MIMB.ERR_BRIDGE_TEST_FAILED.log(log, bridgeId);
		fail(MimbExecutable.MIMBReturnCode.ERROR_TEST);
	}

	@Override
	public void printCommandLine(StringBuilder command) {
	}
}
