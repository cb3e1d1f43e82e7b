/*
 * Adds a direction to the bridge run request. The same element then carries the bridge attributes,
 * its BridgeParameter values and whether the bridge is an import or an export.
 */
package MITI.mimb.executable.requests;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Saves parameter values of a bridge (its BridgeParameter elements) for the user identity, so
 * that later runs and the bridge information start from them.
 */
public class SaveBridgeParametersRequest extends BridgeRunRequest
{
	static final String ROOT = "SaveBridgeParametersRequest";

	private boolean isExport = false;

	@Override
	public void parse(Element element) {
		super.parse(element);
		// Read after the bridge part; absent or unknown text counts as import.
		isExport = isExport(element);
	}

	@Override
	protected void serialize(Document doc, Element root) {
		super.serialize(doc, root);
		root.setAttribute("direction", direction(isExport));
	}

	@Override
	protected String getRootName() {
		return ROOT;
	}

	public boolean isExport() {
		return isExport;
	}
}
