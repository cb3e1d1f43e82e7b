/*
 * Builds a BridgeListResponse of the import or export bridges that the model bridges hold, as the
 * request asks, and records whether specifications were wanted. Without an OEM code every bridge
 * goes in; with one, a bridge goes in only when the code accepts its specification. The action has
 * no failure path and always ends with SUCCESS_BRIDGE_LIST.
 */
package MITI.mimb.executable.actions;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.responses.BridgeListResponse;
import MITI.util.log.MIRLogger;

/**
 * Lists the installed import or export bridges, those an OEM code allows if the run has one.
 */
public class GetBridgeListAction extends Action
{
	private GetBridgeListRequest request;

	public GetBridgeListAction(MIRLogger logger, MIRSetup setup, MIRModelBridges modelBridges, GetBridgeListRequest request, OEMCode oemCode) {
		super(logger, null, setup, modelBridges, request.getUserIdentity(), oemCode);
		this.request = request;
	}

	public void run() {
		BridgeListResponse list = new BridgeListResponse();
		list.setIsExport(request.isExport());
		list.setWithSpecification(request.getWithSpecification());
		for (BridgeLibrary bridge : modelBridges.getBridges(request.isExport())) {
			// The NOT_OEM test comes first, so isValidBridge is consulted only for a run that has
			// an OEM code.
			if (oemCode == OEMCode.NOT_OEM || oemCode.isValidBridge(bridge.getSpecification(), request.isExport())) {
				list.addBridge(bridge, bridge.getSpecification());
			}
		}
		list.setReturnCode(MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_LIST);
		response = list;
		result = MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_LIST;
	}

	@Override
	public void printCommandLine(StringBuilder command) {
	}
}
