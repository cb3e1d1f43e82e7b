/*
 * Carries the two choices of a bridge list query as root attributes: the direction, and whether
 * specifications are included.
 */
package MITI.mimb.executable.requests;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Lists the import or export bridges (attribute direction), with their specifications if
 * withSpecification is "true".
 */
public class GetBridgeListRequest extends Request
{
	static final String ROOT = "GetBridgeListRequest";

	private boolean isExport = false;
	private boolean withSpecification = false;

	@Override
	public void parse(Element element) {
		super.parse(element);
		isExport = isExport(element);
		// Only the exact text "true" asks for specifications; an absent value or any other text
		// means no.
		withSpecification = element.getAttribute("withSpecification").equals("true");
	}

	@Override
	protected void serialize(Document doc, Element root) {
		super.serialize(doc, root);
		root.setAttribute("direction", direction(isExport));
		// Always written, as "false" when off, so the printed request states both choices.
		root.setAttribute("withSpecification", withSpecification ? "true" : "false");
	}

	@Override
	protected String getRootName() {
		return ROOT;
	}

	public boolean isExport() {
		return isExport;
	}

	public void setIsExport(boolean isExport) {
		this.isExport = isExport;
	}

	public boolean getWithSpecification() {
		return withSpecification;
	}

	public void setWithSpecification(boolean withSpecification) {
		this.withSpecification = withSpecification;
	}
}
