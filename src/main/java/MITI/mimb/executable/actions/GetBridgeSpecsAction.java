/*
 * Finds every public static BridgeSpecificationLiteral constant of MBLST by reflection and maps it
 * to the installed bridge that modelBridges returns for it. The map is sent back in a
 * BridgeSpecsResponse, and the action always ends with SUCCESS_BRIDGE_SPECS. A specification with
 * no installed bridge is still listed, mapped to whatever getBridge returns for it.
 */
package MITI.mimb.executable.actions;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.requests.GetBridgeSpecsRequest;
import MITI.mimb.executable.responses.BridgeSpecsResponse;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lists the specifications of all bridges of catalog MBLST, each with its installed bridge, or
 * none (disabled) when the bridge list does not hold it.
 */
public class GetBridgeSpecsAction extends Action
{
	public GetBridgeSpecsAction(MIRLogger logger, MIRSetup setup, MIRModelBridges modelBridges, GetBridgeSpecsRequest request) {
		super(logger, null, setup, modelBridges, request.getUserIdentity(), null);
	}

	public void run() {
		// A LinkedHashMap keeps the specifications in the order the fields were returned, and the
		// response sees that order.
		Map<BridgeSpecificationLiteral, BridgeLibrary> specs = new LinkedHashMap<BridgeSpecificationLiteral, BridgeLibrary>();
		for (Field field : MBLST.class.getFields()) {
			// Only static fields of exactly this type count: field.get(null) needs a static field,
			// and any other constants of MBLST are skipped.
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == BridgeSpecificationLiteral.class) {
				try {
					BridgeSpecificationLiteral spec = (BridgeSpecificationLiteral) field.get(null);
					specs.put(spec, modelBridges.getBridge(spec));
				}
				catch (IllegalAccessException e) {
					// the fields are public
				}
			}
		}
		BridgeSpecsResponse specsResponse = new BridgeSpecsResponse();
		specsResponse.setSpecs(specs);
		specsResponse.setReturnCode(MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_SPECS);
		response = specsResponse;
		result = MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_SPECS;
	}

	@Override
	public void printCommandLine(StringBuilder command) {
	}
}
