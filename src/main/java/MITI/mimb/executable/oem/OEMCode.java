/*
 * The two licensing modes a run can have. Their bridge checks answer false for every bridge and
 * direction, whichever constant is asked, so GetBridgeListAction admits bridges only through its
 * NOT_OEM test.
 */
package MITI.mimb.executable.oem;

import MITI.util.text.BridgeSpecificationLiteral;

/**
 * The licensing mode of a run. NOT_OEM: the licence file of the installation decides; MIMB_WEB:
 * a run raised by a licence file that validates. No OEM code of a partner is known here, so no
 * bridge is white-listed or valid for one.
 */
public enum OEMCode {
	NOT_OEM,
	MIMB_WEB;

	/** True if the bridge is white-listed for this OEM code; no bridge is. */
	public boolean isOemBridge(String bridgeId, boolean isExport) {
		return false;
	}

	/** True if the bridge of this specification may run with this OEM code; none may. */
	public boolean isValidBridge(BridgeSpecificationLiteral spec, boolean isExport) {
		return false;
	}
}
