/*
 * A request with no attributes of its own. Only its root name tells it apart, so parse and
 * serialize handle just the common ones.
 */
package MITI.mimb.executable.requests;

/**
 * Lists the specifications of all bridges the program knows, installed (enabled) or not.
 */
public class GetBridgeSpecsRequest extends Request
{
	static final String ROOT = "GetBridgeSpecsRequest";

	@Override
	protected String getRootName() {
		return ROOT;
	}
}
