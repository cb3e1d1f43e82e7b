/*
 * Holds one bridge's settings and converts them between an XML element and fields. parse and
 * serialize first call the base class for userIdentity and language, then handle the bridge
 * attributes and the BridgeParameter children. String fields never hold null: DOM's getAttribute
 * gives "" for an absent attribute, and the setters map null to "". Subclasses and
 * RunMimbExtendedRequest reuse both methods on their own elements.
 */
package MITI.mimb.executable.requests;

import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.util.XmlUtil;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One bridge of a request with the options the user gives it: attributes bridgeIdentifier,
 * bridgeDisplayName and disableLog, and one BridgeParameter element per option (attributes
 * bridgeParameterIdentifier and clientSpecifiedText, the value as text).
 */
public class BridgeRunRequest extends Request
{
	private String bridgeId = "";
	private String bridgeDisplayName = "";
	private boolean disableLog = false;
	private MimbOptions userOptions = new MimbOptions();

	@Override
	public void parse(Element element) {
		super.parse(element);
		bridgeId = element.getAttribute("bridgeIdentifier");
		bridgeDisplayName = element.getAttribute("bridgeDisplayName");
		// Only the exact text "true" turns it on; "TRUE", "1" or an absent attribute leave it off.
		disableLog = element.getAttribute("disableLog").equals("true");
		// The options are rebuilt from scratch, so parsing again does not add to the options of an
		// earlier parse.
		userOptions = new MimbOptions();
		for (Element parameter : XmlUtil.getChildElements(element, "BridgeParameter")) {
			// A null value read from the element is stored as "", so every option carries text.
			String value = XmlUtil.getElementValue(parameter);
			userOptions.addOption(parameter.getAttribute("bridgeParameterIdentifier"), value != null ? value : "", parameter.getAttribute("clientSpecifiedText"));
		}
	}

	@Override
	protected void serialize(Document doc, Element root) {
		super.serialize(doc, root);
		root.setAttribute("bridgeIdentifier", bridgeId);
		root.setAttribute("bridgeDisplayName", bridgeDisplayName);
		root.setAttribute("disableLog", disableLog ? "true" : "false");
		for (Iterator<MimbOption> i = userOptions.iterator(); i.hasNext();) {
			MimbOption option = i.next();
			Element parameter = doc.createElement("BridgeParameter");
			root.appendChild(parameter);
			parameter.setAttribute("bridgeParameterIdentifier", option.getName());
			// The attribute is left out when empty. parse reads an absent attribute as "", so the
			// option comes back the same.
			if (!option.getClientSpecifiedText().isEmpty()) {
				parameter.setAttribute("clientSpecifiedText", option.getClientSpecifiedText());
			}
			XmlUtil.setElementValue(parameter, option.getValue());
		}
	}

	@Override
	protected String getRootName() {
		return "BridgeRunRequest";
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

	/** True if the bridge's log is kept back and shown only when the run fails. */
	public boolean getDisableLog() {
		return disableLog;
	}

	public void setDisableLog(boolean disableLog) {
		this.disableLog = disableLog;
	}

	public MimbOptions getUserOptions() {
		return userOptions;
	}

	public void setUserOptions(MimbOptions userOptions) {
		// Null gives a fresh empty set, so serialize can always iterate over the options.
		this.userOptions = userOptions != null ? userOptions : new MimbOptions();
	}
}
