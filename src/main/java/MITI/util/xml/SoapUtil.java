/*
 * Builds and reads SOAP envelopes with the DOM API. Namespace constants pair a prefix with a URI,
 * and generateSoapMessageWithBody creates an Envelope that declares a fixed set of them as xmlns
 * attributes plus a Body, optionally holding one message element with attributes. The getters walk
 * Envelope to Body to the first message element. prepareFaultMessage builds a Fault whose detail
 * carries the error message, stack trace lines and nested cause chain. printXml renders an element
 * as indented text, and copyElementToElement deep-copies element content, optionally moving it
 * into another namespace.
 */
package MITI.util.xml;

import MITI.util.XmlUtil;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SoapUtil
{
	/* ------------------------------------------------------------------------
	 *  NAMESPACES CONSTANTS
	 * ------------------------------------------------------------------------ */
	// SOAP
	public static final XmlUtil.NsName NS_XMLNS_ENV = new XmlUtil.NsName("env", "http://schemas.xmlsoap.org/soap/envelope/");
	public static final XmlUtil.NsName NS_XMLNS_XSD = new XmlUtil.NsName("xsd", "http://www.w3.org/2001/XMLSchema");
	public static final XmlUtil.NsName NS_XMLNS_XSI = new XmlUtil.NsName("xsi", "http://www.w3.org/2001/XMLSchema-instance");
	public static final XmlUtil.NsName NS_XMLNS_ENC = new XmlUtil.NsName("enc", "http://schemas.xmlsoap.org/soap/encoding/");

	// MIMB - common
	public static final XmlUtil.NsName NS_COMMON = new XmlUtil.NsName("common", "http://vendor.example/integration/common/5");

	// MIMB - message
	public static final XmlUtil.NsName NS_MIMB_EXE = new XmlUtil.NsName("mimb_exe", "http://vendor.example/MIMB/Integration/5");

	// MIMB - messageEx
	public static final XmlUtil.NsName NS_MIMBEX = new XmlUtil.NsName("mimbex", "http://vendor.example/MIMB/IntegrationEx/5");

	// MIMB - environment
	public static final XmlUtil.NsName NS_MIMB = new XmlUtil.NsName("mimb", "http://vendor.example/integration/mimb/5");

	// MIMB - log
	public static final XmlUtil.NsName NS_LOG = new XmlUtil.NsName("log", "http://vendor.example/integration/log/5");

	// MIMB - config
	public static final XmlUtil.NsName NS_CONFIG = new XmlUtil.NsName("config", "http://vendor.example/integration/config/5");

	// MIMB - fileaccess
	public static final XmlUtil.NsName NS_FILEACCESS = new XmlUtil.NsName("fileaccess", "http://vendor.example/integration/fileaccess/5");

	// MIMB - filebrowse
	public static final XmlUtil.NsName NS_FILEBROWSE = new XmlUtil.NsName("filebrowse", "http://vendor.example/integration/filebrowse/5");

	// MIMB - license
	public static final XmlUtil.NsName NS_LICENSE = new XmlUtil.NsName("license", "http://vendor.example/integration/license/5");

	// MIMB - setup
	public static final XmlUtil.NsName NS_SETUP = new XmlUtil.NsName("setup", "http://vendor.example/MIMB/setup/5");
	public static final XmlUtil.NsName NS_PREFERENCES = new XmlUtil.NsName("usrp", "http://vendor.example/MIMB/userpreferences/5");
	
	// XLink
	public static final XmlUtil.NsName NS_XLINK = new XmlUtil.NsName("xlink", "http://www.w3.org/1999/XLink");
	
	// XMI
	public static final XmlUtil.NsName NS_XMI = new XmlUtil.NsName("xmi", "http://www.omg.org/XMI");
	
	/**
	 * NS_XLINK, NS_XMI and this namespace are not among those addSoapEnvelope declares on the
	 * Envelope.
	 */
	public static final XmlUtil.NsName NS_MIR = new XmlUtil.NsName("mir", "http://www.vendor.example/MIR_XMI_61");

	/* ------------------------------------------------------------------------
	 *  ELEMENTS AND ATTRIBUTES NAMES
	 * ------------------------------------------------------------------------ */
	// SOAP primary elements
	public static final String SOAP_ENVELOPE = "Envelope";
	public static final String SOAP_BODY = "Body";
	public static final String SOAP_HEADER = "Header";
	public static final String SOAP_FAULT = "Fault";
	public static final String SOAP_FAULT_FAULTCODE = "faultcode";
	public static final String SOAP_FAULT_FAULTSTRING = "faultstring";
	public static final String SOAP_FAULT_DETAIL = "detail";
	
	public static final String OEM_PARTNER_TOKEN_HEADER_ELEMENT = "OEMLicenseToken";
	
	public static final String TEMPORARY_LICENSE_TOKEN_HEADER_ATTRIBUTE = "temporaryLicenseToken";
	public static final String OEM_PARTNER_TOKEN_HEADER_ATTRIBUTE = "oemPartnerToken";
	
	// Server side exceptional messages constants
	public static final String MIMB_AGENT_EXCEPTION = "MimbAgentException";
		/**
		 * The indentation mirrors nesting: errorMessage is an attribute of the detail element,
		 * StackTraceLines and CauseException are its children, and StackTraceLine sits inside
		 * StackTraceLines.
		 */
		public static final String ATTR_ERROR_MESSAGE = "errorMessage";
		public static final String ELM_STACK_TRACE = "StackTraceLines";
			public static final String ELM_STACK_TRACE_LINE = "StackTraceLine";
		public static final String ELM_CAUSE = "CauseException";

	// end of SOAP constants

	public static void printXml(Element e, StringBuffer sb)
	{
		// An empty prefix still puts each tag on its own line, but every level stays unindented
		// because doubling "" gives "".
		printXml(e, sb, "", true);
	}

	public static void printXml(Element e, StringBuffer sb, String prefix, boolean printQualifiedName)
	{
		Object myName = null;

		String name;
		if (printQualifiedName)
		{
			// qualified names
			name = e.getNodeName();
		}
		else
		{
			// local names
			name = e.getLocalName();
			if (name == null)
			{
				name = e.getNodeName();
			}
		}

		// A null prefix switches to single-line output with no newlines and no indentation at any
		// depth.
		String delim = "\n";
		if (prefix == null)
		{
			prefix = "";
			delim = "";
		}

		sb.append(prefix).append('<').append(name);

		// Get all the attributes and add them in
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
		{
			Node attr = attrs.item(i);
			Object myAttrName = null;
			String attrName;
			if (printQualifiedName)
			{
				attrName = attr.getNodeName();
			}
			else
			{
				attrName = attr.getLocalName();
				if (attrName == null)
				{
					attrName = attr.getNodeName();
				}
			}

			// When printing local names, namespace declarations are dropped, matched by the
			// "xmlns:" text in the chosen attribute name.
			if (!printQualifiedName && (attrName.indexOf("xmlns:") > -1))
			{
				continue;
			}
			
			String value = XmlUtil.escapeXml(attr.getNodeValue());
			// In indented mode each attribute goes on its own line after the element's prefix and
			// a space.
			sb.append(delim).append(prefix).append(' ').append(attrName).append("=\"").append(value).append('\"');
		}

		boolean innerElement = false;
		boolean endsWithClosingTag = false;
		String tagEnding = "";
		String childPrefix = "";
		
		NodeList childNodes = e.getChildNodes();
		
		for (int i = 0; i < childNodes.getLength(); i++)
		{
			Node node = childNodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				if (!innerElement)
				{
					innerElement = true;
					if (!endsWithClosingTag)
					{
						sb.append(">").append(delim);
						endsWithClosingTag = true;
					}
					else
					{
						sb.append(delim);
					}
					// The indentation doubles at each level: with prefix "  ", <a><b>x</b></a>
					// prints "  <a>", then "    <b>x</b>", then "  </a>", each followed by a
					// newline.
					childPrefix = prefix + prefix;
					// Indenting the end tag with the element's own prefix lines it up with the
					// start tag.
					tagEnding = prefix;
				}
				printXml((Element) node, sb, childPrefix, printQualifiedName);
			}
		}

		// Get the value
		if (!innerElement)
		{
			// Text is printed only when there are no child elements, so text mixed with child
			// elements is left out.
			String value = XmlUtil.getElementValue(e);
			if ((value != null) && (value.length() > 0))
			{
				value = XmlUtil.escapeXml(value);
				sb.append('>').append(value);
				endsWithClosingTag = true;
				tagEnding = "";
			}
		}

		// Add the end tag
		if (endsWithClosingTag)
		{
			// An element with neither child elements nor non-empty text becomes self-closing, as
			// in <a/>.
			sb.append(tagEnding).append("</").append(name).append(">").append(delim);
		}
		else
		{
			sb.append("/>").append(delim);
		}
	}

	// Sets element's text content to the given value.
	public static void setElementValue(Element element, String value)
	{
		// Only the first text node is replaced; any later text nodes keep their old values.
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node n = nodes.item(i);
			if (n.getNodeType() == Node.TEXT_NODE)
			{
				n.setNodeValue(value);
				return;
			}
		}
		element.appendChild(element.getOwnerDocument().createTextNode(value));
	}

	public static Element getSoapHeader(Element elm)
	{
		return XmlUtil.getFirstElement(elm, NS_XMLNS_ENV, SOAP_HEADER);
	}

	public static Document generateSoapMessageWithBody() throws ParserConfigurationException
	{
		Document res = XmlUtil.getDocumentBuilder().newDocument();
		Element root = addSoapEnvelope(res);
		// appendNewElement has already attached the Body, and DOM appendChild moves a node that is
		// already in the tree, so the envelope still holds one Body.
		root.appendChild(appendNewElement(root, NS_XMLNS_ENV, SOAP_BODY));
		return res;
	}
	
	private static Element addSoapEnvelope(Document doc)
	{
		// The qualified name is prefix plus local name, giving "env:Envelope".
		Element root = doc.createElementNS(NS_XMLNS_ENV.getUri(), NS_XMLNS_ENV.getPrefix() + ":" + SOAP_ENVELOPE);
		doc.appendChild(root);
		addNamespaceAttribute(root, NS_XMLNS_ENV);
		addNamespaceAttribute(root, NS_XMLNS_XSD);
		addNamespaceAttribute(root, NS_XMLNS_XSI);
		addNamespaceAttribute(root, NS_XMLNS_ENC);
		addNamespaceAttribute(root, NS_COMMON);
		addNamespaceAttribute(root, NS_MIMB_EXE);
		addNamespaceAttribute(root, NS_MIMBEX);
		addNamespaceAttribute(root, NS_MIMB);
		addNamespaceAttribute(root, NS_LOG);
		addNamespaceAttribute(root, NS_CONFIG);
		addNamespaceAttribute(root, NS_FILEACCESS);
		addNamespaceAttribute(root, NS_FILEBROWSE);
		addNamespaceAttribute(root, NS_LICENSE);
		addNamespaceAttribute(root, NS_SETUP);
		addNamespaceAttribute(root, NS_PREFERENCES);
		return root;
	}

	private static void addNamespaceAttribute(Element e, XmlUtil.NsName ns)
	{
		// Declarations are set as plain attributes with setAttribute rather than setAttributeNS.
		e.setAttribute("xmlns:" + ns.getPrefix(), ns.getUri());
	}

	private static Element appendNewElement(Element parent, XmlUtil.NsName namespace, String name)
	{
		Element e = parent.getOwnerDocument().createElementNS(namespace.getUri(), namespace.getPrefix() + ":" + name);
		parent.appendChild(e);
		return e;
	}

	public static Document generateSoapMessageWithBody(XmlUtil.NsName namespace, String msgName, String[] msgAttrValues) throws ParserConfigurationException
	{
		Document res = XmlUtil.getDocumentBuilder().newDocument();
		// Produces Envelope, then Body, then the message element named msgName in the given
		// namespace, carrying msgAttrValues as name-value pairs.
		addChildElement(addChildElement(addSoapEnvelope(res), SoapUtil.NS_XMLNS_ENV, SoapUtil.SOAP_BODY, null), namespace, msgName, msgAttrValues);
		return res;
	}

	// Creates child element of the given parent; this element is qualified with 
	// the given namespace, and the given attributes.
	// attrArray is a set of attr name and value pairs. It must contains even number of strings.
	public static Element addChildElement(Element parent, XmlUtil.NsName namespace, String elementName, String[] attrArray)
	{
		Element e = appendNewElement(parent, namespace, elementName);
		if ((attrArray != null) && (attrArray.length > 0))
		{
			// The element is already attached to the parent when this throws, so {"a","1","b"}
			// leaves an attribute-less element behind.
			if (attrArray.length % 2 > 0)
			{
				throw new IllegalArgumentException("Odd number in attributes name-value array parameter.");
			}
			for (int i = 0; i < attrArray.length; i = i + 2)
			{
				e.setAttribute(attrArray[i], attrArray[i + 1]);
			}
		}
		return e;
	}

	public static Element getSoapBody(Document doc)
	{
		Element env = doc.getDocumentElement();
		if (env == null)
		{
			return null;
		}
		return XmlUtil.getFirstElement(env, NS_XMLNS_ENV, SOAP_BODY);
	}
	
	public static String getSoapBodyMessageAttributeValue(Element soapBody, String attrName)
	{
		Element elm = XmlUtil.getFirstElement(soapBody);
		// Reads from the Body's first child element; DOM getAttribute returns an empty string when
		// that element lacks the attribute.
		return (elm == null) ? null : elm.getAttribute(attrName);
	}

	public static String getSoapBodyMessageElementValue(Element soapBody)
	{
		Element elm = XmlUtil.getFirstElement(soapBody);
		if (elm == null)
		{
			return null;
		}
		
		return XmlUtil.getElementValue(elm);
	}

	public static Element getFirstMessageElement(Document doc)
	{
		Element body = getSoapBody(doc);
		if (body == null)
		{
			return null;
		}
		return XmlUtil.getFirstElement(body);
	}

	public static Document prepareFaultMessage(Throwable ex, String faultcode, String detailName)
	{
		try
		{
			// The Fault is created in the envelope namespace, so the prefix read from msg below is
			// "env".
			Document doc = generateSoapMessageWithBody(NS_XMLNS_ENV, SOAP_FAULT, null);
			Element msg = getFirstMessageElement(doc);

			// faultcode, faultstring and detail are created without a namespace, so they print
			// unprefixed under the Fault.
			Element faultCodeElm = doc.createElement(SOAP_FAULT_FAULTCODE);
			msg.appendChild(faultCodeElm);
			// A faultcode of "Server" becomes the text "env:Server".
			setElementValue(faultCodeElm, msg.getPrefix() + ":" + faultcode);

			Element faultStringElm = doc.createElement(SOAP_FAULT_FAULTSTRING);
			msg.appendChild(faultStringElm);
			String message = ex.getMessage();
			if (message == null)
			{
				message = "";
			}
			setElementValue(faultStringElm, message);

			Element faultDetailElm = doc.createElement(SOAP_FAULT_DETAIL);
			msg.appendChild(faultDetailElm);
			appendThrowableDataToElement(ex, faultDetailElm, detailName);

			return doc;
		}
		catch (ParserConfigurationException ex2)
		{
			// The parser configuration failure is rethrown unchecked and keeps only its message.
			throw new IllegalStateException(ex2.getMessage());
		}
	}

	// This method creates a detail section of the SOAP fault. The section
	// has verbose error message and stack trace information.
	private static void appendThrowableDataToElement(Throwable ex, Element parentElement, String elementName)
	{
		// shall we give them error message?
		Element ratherDetail = appendNewElement(parentElement, NS_COMMON, elementName);
		ratherDetail.setAttribute(ATTR_ERROR_MESSAGE, ex.getMessage());

		// let's make a stack trace
		Element stackTraceBody = appendNewElement(ratherDetail, NS_COMMON, ELM_STACK_TRACE);
		StackTraceElement[] stackTrace = ex.getStackTrace();
		for (int i = 0; i < stackTrace.length; i++)
		{
			StackTraceElement line = stackTrace[i];
			Element stackTraceLine = appendNewElement(stackTraceBody, NS_COMMON, ELM_STACK_TRACE_LINE);
			// appendNewElement already attached this line, so appending it again just moves it to
			// the end and creates no duplicate.
			stackTraceBody.appendChild(stackTraceLine);
			setElementValue(stackTraceLine, line.toString());
		}

		// for each cause add a sub-element
		Throwable cause = ex.getCause();
		// Each cause nests inside the previous detail element as a CauseException, recursing down
		// the chain; a cause that is the throwable itself is skipped.
		if (cause != null && cause != ex) /* CAUTION : IS IT A GOOD IDEA TO ALWAYS ELIMINATE REDUNDANT INFORMATION? */
		{
			appendThrowableDataToElement(cause, ratherDetail, ELM_CAUSE);
		}
	}

	public static void copyElementToElement(Element src, Element dest, XmlUtil.NsName destNs)
	{
		String textValue = null;
		boolean noEmptyElementRule = false;

		NodeList childNodes = src.getChildNodes();
		for (int cndx = 0; cndx < childNodes.getLength(); cndx++)
		{
			Node child = childNodes.item(cndx);
			if (child.getNodeType() == Node.ATTRIBUTE_NODE)
			{
				// deal with attributes first
				dest.setAttribute(child.getNodeName(), child.getNodeValue());
			}
			else if (child.getNodeType() == Node.TEXT_NODE)
			{
				// deal with text node here
				textValue = child.getNodeValue();	// it may have been changed already
			}
			else if (child.getNodeType() == Node.ELEMENT_NODE)
			{
				noEmptyElementRule = true;	// if the element has a child, we do not nake it empty
				
				Element newDomElement;
				if (destNs != null)
				{
					// With a destination namespace, copied elements are renamed into it using
					// their local name, or their node name when the local name is null.
					newDomElement = appendNewElement(dest, destNs, (child.getLocalName() != null) ? child.getLocalName() : child.getNodeName());
				}
				else
				{
					// Without a destination namespace, each copy keeps the source's namespace URI
					// and qualified name.
					newDomElement = dest.getOwnerDocument().createElementNS(child.getNamespaceURI(), child.getNodeName());
					dest.appendChild(newDomElement);
				}
				copyElementToElement((Element)child, newDomElement, destNs);
			}
		}

		NamedNodeMap attributes = src.getAttributes();
		for (int cndx = 0; cndx < attributes.getLength(); cndx++)
		{
			Node attr = attributes.item(cndx);
			// Attributes are copied by node name and value, so their prefixes are kept even when
			// destNs renames the elements.
			dest.setAttribute(attr.getNodeName(), attr.getNodeValue());
		}
		// Text is copied only when the source has no child elements, and the last text node seen
		// wins: <a>hi</a> copies "hi", but <a>hi<b/></a> copies only the <b/>.
		if (!noEmptyElementRule && textValue != null)
		{
			setElementValue(dest, textValue);
		}
	}
	
	// Loads integer value from the given string.
	// Gracefully handles null and empty strings, returning 0 for them.
	public static int getInt(String stringValue)
	{
		// Any unparsable text also yields 0: " 5" (parseInt does not trim), "12x" and "3000000000"
		// (beyond int range) all return 0.
		if (stringValue != null && !stringValue.isEmpty())
		{
			try
			{
				return Integer.parseInt(stringValue);
			}
			catch (NumberFormatException ex)
			{
				;
			}
		}
		return 0;
	}
	
}
