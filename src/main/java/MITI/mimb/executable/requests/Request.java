/*
 * Base of all executable requests. decodeXmlRequest picks a subclass from the root element name
 * and lets it parse. toString does the reverse: it builds a document whose root is getRootName and
 * fills it through serialize. Each subclass overrides parse, serialize and getRootName and calls
 * the base first, so userIdentity and language are handled in one place.
 */
package MITI.mimb.executable.requests;

import MITI.util.XmlUtil;

import java.io.StringWriter;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A request to the executable, from the command line or an XML request file. The XML root names
 * the request; the attributes userIdentity and language are common to all. A root that names no
 * known request gives a plain Request, which the executable answers as an invalid request.
 */
public class Request
{
	private String userIdentity = "";
	private String language = "";

	/** Decodes the request of an XML root element. */
	public static Request decodeXmlRequest(Element element) {
		String name = XmlUtil.getNodeName(element);
		Request request;
		// Names are compared exactly, case included. For example, a root "RunMimbRequest" gives a
		// RunMimbExtendedRequest, while "runMimbRequest" falls through to a plain Request.
		if (name.equals(RunMimbExtendedRequest.ROOT))
			request = new RunMimbExtendedRequest();
		else if (name.equals(GetBridgeListRequest.ROOT))
			request = new GetBridgeListRequest();
		else if (name.equals(GetBridgeSpecsRequest.ROOT))
			request = new GetBridgeSpecsRequest();
		else if (name.equals(GetBridgeInformationRequest.ROOT))
			request = new GetBridgeInformationRequest();
		else if (name.equals(GetMetamodelMappingRequest.ROOT))
			request = new GetMetamodelMappingRequest();
		else if (name.equals(SaveBridgeParametersRequest.ROOT))
			request = new SaveBridgeParametersRequest();
		else if (name.equals(BrowseRequest.ROOT))
			request = new BrowseRequest();
		else if (name.equals("TestMimbRequest"))
			request = new TestRequest();
		else
			request = new Request();
		// Parsing through the chosen instance runs the subclass override, which reads its own
		// attributes after the common ones.
		request.parse(element);
		return request;
	}

	/** Reads the request from its element. */
	public void parse(Element element) {
		// getAttribute gives "" for an absent attribute, so these fields stay non-null just as the
		// setters keep them.
		userIdentity = element.getAttribute("userIdentity");
		language = element.getAttribute("language");
	}

	/** Writes the request into its element. */
	protected void serialize(Document doc, Element root) {
		root.setAttribute("userIdentity", userIdentity);
		root.setAttribute("language", language);
	}

	/** The name of the request's XML root. */
	protected String getRootName() {
		return "Request";
	}

	/** The XML text of a request document. */
	protected static String toString(Document doc, Element root) {
		try {
			// The indenting transformer writes the whole document with line breaks and
			// indentation, so printed requests are readable.
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			StringWriter writer = new StringWriter();
			t.transform(new DOMSource(doc), new StreamResult(writer));
			return writer.toString();
		}
		catch (TransformerException e) {
			// A transform failure comes back as the exception text instead of being thrown, so
			// callers get a string either way.
			return e.toString();
		}
	}

	/** The request as an XML document that decodeXmlRequest reads back. */
	@Override
	public String toString() {
		Document doc;
		try {
			doc = XmlUtil.getDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e) {
			return e.toString();
		}
		// getRootName and serialize dispatch to the subclass, so the root name and attributes
		// match what decodeXmlRequest expects for that class.
		Element root = doc.createElement(getRootName());
		doc.appendChild(root);
		serialize(doc, root);
		return toString(doc, root);
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	/** Null is taken as no identity. */
	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity != null ? userIdentity : "";
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language != null ? language : "";
	}

	/** Reads a direction attribute: only the exact text "EXPORT" means export. */
	protected static boolean isExport(Element element) {
		return element.getAttribute("direction").equals("EXPORT");
	}

	/**
	 * The inverse of isExport: it writes the text that isExport reads back as the same flag.
	 */
	protected static String direction(boolean isExport) {
		return isExport ? "EXPORT" : "IMPORT";
	}
}
