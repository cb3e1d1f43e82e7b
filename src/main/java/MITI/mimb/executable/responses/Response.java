/*
 * Base type for the MIMB executable's XML responses, covering both directions. parse turns a
 * received XML string into the matching subclass by its root element name, and toXmlString renders
 * a subclass through its printTo into a fresh document. Subclasses build their elements with
 * addChildElement, which adds a namespace prefix only inside a SOAP body, and attach log events
 * through printLogEvent. The return code, language and user identity are shared state carried by
 * every response.
 */
package MITI.mimb.executable.responses;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.mimb.executable.MimbExecutable;
import MITI.server.services.common.LogEvent;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;
import MITI.util.xml.SoapUtil;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public abstract class Response
{
	protected MimbExecutable.MIMBReturnCode res;

	/**
	 * Serialized form of this response: it is set from the received string when the response was
	 * parsed, or filled in by the first toXmlString call.
	 */
	protected String	xml;
	protected Document	document;
	protected Element	element;

	protected String	language;
	protected String	userIdentity;

	protected Response() {
		
	}
	
	/**
	 * root must be non-null, because language and userIdentity are read from its attributes.
	 */
	protected Response(String xml, Element root)
	{
		this.xml = xml;
		this.element = root;
		this.language = this.element.getAttribute("language");
		this.userIdentity = this.element.getAttribute("userIdentity");
	}

	public MimbExecutable.MIMBReturnCode getReturnCode()
	{
		return res;
	}

	public void setReturnCode(MimbExecutable.MIMBReturnCode res)
	{
		this.res = res;
	}

	/**
	 * Parse failures are logged and yield null, so callers get null both for unreadable XML and
	 * for unrecognized root elements.
	 */
	public static Response parse(String xml, MIRLogger logger)
	{
		Document doc;
		try {
			doc = MIRBridgeLib.parseXmlString(xml, logger);
		} catch (ParserConfigurationException e) {
			MIRSDK.XML_PARSER_INIT.log(logger, e, e.getMessage());
			return null;
		} catch (SAXException e) {
			BLIB.DBG_DEBUG.log(logger, e.toString());
			return null;
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log(logger, e.toString());
			return null;
		}
		return parse(doc.getDocumentElement(), xml, logger);
	}
	
	public static Response parse(Element root, String xml, MIRLogger logger)
	{
		if (root == null) {
			BLIB.DBG_DEBUG.log(logger, "MIMB failed with no response");
			return null;
		}
		// Error responses are checked first, so they are never logged as a success.
		if (root.getNodeName().equals("MimbErrorResponse")) {
			return new ErrorResponse(xml, root);
		}
		
		BLIB.DBG_DEBUG.log(logger, "MIMB completed successfully");
		
		if (root.getNodeName().equals("GetBridgeInformationResponse")) {
			return new BridgeInformationResponse(xml, root);
		}
		if (root.getNodeName().equals("RunMimbResponse")) {
			return new RunMimbResponse(xml, root);
		}
		if (root.getNodeName().equals("SaveBridgeParametersResponse")) {
			return new SaveBridgeParametersResponse(xml, root);
		}
		// Any other root element name yields null.
		return null;
	}
	
	public abstract Element printTo(Document doc, Element root, List<LogEvent> logEvents);
	
	public abstract void printTo(StringBuffer b);
	
	protected void printLogEvent(Element parentEle, LogEvent log)
	{
		// threadId and stackTrace are written only when present. The timestamp is formatted as
		// UTC, and the event text becomes the element's content.
		Element logEle1 = addChildElement(parentEle, SoapUtil.NS_COMMON, "Message");
		if (log.getThreadId() != null)
			logEle1.setAttribute("threadId", log.getThreadId());
		logEle1.setAttribute("type", MessageLiteral.convertLevelToText(log.getLevel()));
		logEle1.setAttribute("code", log.getCode());
		logEle1.setAttribute("timestamp", DateUtil.formatUtcDate(log.getTime()));
		if (log.getStackTrace() != null)
			logEle1.setAttribute("stackTrace", log.getStackTrace());
		XmlUtil.setElementValue(logEle1, log.getText());
	}
	
	public String toXmlString(List<LogEvent> logEvents)
	{
		// Only the first call builds output. Later calls, and any response created from parsed
		// XML, return the stored string and ignore the logEvents passed in.
		if (xml == null)
		{
			try
			{
				document = XmlUtil.getDocumentBuilder().newDocument();
			}
			catch (ParserConfigurationException e)
			{
				return null;
			}
			element = printTo(document, null, logEvents);
			xml = toString(element);
		}
		
		return xml;
	}
	
	public static String toString(Element root)
	{
		StringWriter strWr = new StringWriter();
		StreamResult strResult = new StreamResult(strWr);
		TransformerFactory tfac = TransformerFactory.newInstance();
		try
		{
			Transformer t = tfac.newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			// The whole owner document is serialized, not just root, so a root nested inside a
			// larger document returns that entire document.
			DOMSource dSource = new DOMSource(root.getOwnerDocument());
			try
			{
				t.transform(dSource, strResult);
			} catch (TransformerException e) {
				
			}
		} catch (TransformerConfigurationException e) {
		}
		return strWr.toString();
	}

	public String getUserIdentity()
	{
		return userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
	
	protected Element addChildElement(Node parent, String name)
	{
		return addChildElement(parent, SoapUtil.NS_MIMB_EXE, name);
	}
	
	private Element addChildElement(Node parent, XmlUtil.NsName ns, String name)
	{
		Element child = null;
		// parent may be the Document itself when a top-level element is being created, in which
		// case it serves as its own owner.
		Document doc = (parent instanceof Document) ? (Document)parent : parent.getOwnerDocument();
		// inside a SOAP envelope the elements get a namespace prefix
		if(SoapUtil.getSoapBody(doc) != null) {
			child = doc.createElementNS(ns.getUri(), ns.getPrefix() + ":" + name);
		}
		else {
			child = doc.createElement(name);
		}
		parent.appendChild(child);
		return child;
	}	
}
