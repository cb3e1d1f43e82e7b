/*
 * Names one bridge and its direction for a bridge information query. These are read from and
 * written to attributes of the root element, after the common user identity and language.
 */
package MITI.mimb.executable.requests;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The parameters and specification of one bridge (attributes bridgeIdentifier,
 * bridgeDisplayName, direction), with the user's saved and earlier values.
 */
public class GetBridgeInformationRequest extends Request
{
	/**
	 * decodeXmlRequest matches the root name against this value, and getRootName gives it to
	 * toString.
	 */
	static final String ROOT = "GetBridgeInformationRequest";

	private String bridgeId = "";
	private String bridgeDisplayName = "";
	private boolean isExport = false;

	@Override
	public void parse(Element element) {
		super.parse(element);
		bridgeId = element.getAttribute("bridgeIdentifier");
		bridgeDisplayName = element.getAttribute("bridgeDisplayName");
		// The direction is kept as a flag, so an absent or unknown value becomes import.
		isExport = isExport(element);
	}

	@Override
	protected void serialize(Document doc, Element root) {
		super.serialize(doc, root);
		root.setAttribute("bridgeIdentifier", bridgeId);
		root.setAttribute("bridgeDisplayName", bridgeDisplayName);
		// Serialized as text again, so a request that is decoded, printed and decoded again keeps
		// its direction.
		root.setAttribute("direction", direction(isExport));
	}

	@Override
	protected String getRootName() {
		return ROOT;
	}

	public String getBridgeId() {
		return bridgeId;
	}

	public void setBridgeId(String bridgeId) {
		this.bridgeId = bridgeId != null ? bridgeId : "";
	}

	public String getBridgeDisplayName() {
		return bridgeDisplayName;
	}

	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName != null ? bridgeDisplayName : "";
	}

	public boolean isExport() {
		return isExport;
	}

	public void setIsExport(boolean isExport) {
		this.isExport = isExport;
	}
}
