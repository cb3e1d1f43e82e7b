package MITI.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlUtil {

	public static class NsName {
		private String prefix;
		private String uri;

		public NsName(String prefix, String uri) {
			this.prefix = prefix;
			this.uri = uri;
		}

		public String getPrefix() {
			return prefix;
		}

		public String getUri() {
			return uri;
		}
	}

	public static final NsName NS_XMLNS_XSI = new NsName("xsi", "http://www.w3.org/2001/XMLSchema-instance");
	public static final NsName NS_XMI = new NsName("xmi", "http://www.omg.org/XMI");
	public static final NsName NS_MIR = new NsName("mir", "http://www.metaintegration.com/MIR_XMI_61");
	
	/**
	 * Escapes XML special characters with &, ", ', < and > were escaped.
	 * Uses default XML 1.0 escape algorithm.
	 * 
	 * @param str
	 *            characters to escape
	 * @return escaped string
	 */
	public static final String escapeXml(String str) {
		return escapeXml(str, XML10_ESCAPES);
	}

	/**
	 * Escapes XML special characters with &, ", ', < and > were escaped.
	 * Uses default XML 1.1 escape algorithm.
	 * 
	 * @param str
	 *            characters to escape
	 * @return escaped string
	 */
	public static final String escapeXml11(String str) {
		return escapeXml(str, XML11_ESCAPES);
	}
	
	/**
	 * Array of characters and their escapes for default XML 1.0 escaping.
	 */
	private static final String[] XML10_ESCAPES;
	
	/**
	 * Array of characters and their escapes for default XML 1.1 escaping.
	 */
	private static final String[] XML11_ESCAPES;
	
	static {
		// XML 1.0
		XML10_ESCAPES = new String[0x80];
		// In XML 1.0 output, NUL and the control characters 0x01-0x1F map to "" and are dropped,
		// except tab, LF and CR, which are set below.
		XML10_ESCAPES[0] = "";
		for (int i1 = 0x01; i1 < 0x20; i1++) {
			XML10_ESCAPES[i1] = "";
        }
        // Tab, LF and CR become character references so that attribute value normalization does
        // not turn them into spaces.
        XML10_ESCAPES[0x09] = "&#09;"; // NOSONAR
        XML10_ESCAPES[0x0A] = "&#10;"; // NOSONAR
        XML10_ESCAPES[0x0D] = "&#13;"; // NOSONAR
        XML10_ESCAPES['"'] = "&quot;"; // NOSONAR  
        XML10_ESCAPES['&'] = "&amp;"; // NOSONAR   
        XML10_ESCAPES['\''] = "&apos;"; // NOSONAR
        XML10_ESCAPES['<'] = "&lt;"; // NOSONAR
        XML10_ESCAPES['>'] = "&gt;"; // NOSONAR

        // XML 1.1
        XML11_ESCAPES = new String[0x80];
		XML11_ESCAPES[0] = "";
		for (int i1 = 0x01; i1 < 0x20; i1++) {
			// XML 1.1 keeps control characters as hex references, for example 0x1B becomes
			// "&#x1B;". NUL is still dropped.
			XML11_ESCAPES[i1] = String.format("&#x%02X;", i1); // NOSONAR
        }
        XML11_ESCAPES[0x09] = "&#09;"; // NOSONAR
        XML11_ESCAPES[0x0A] = "&#10;"; // NOSONAR
        XML11_ESCAPES[0x0D] = "&#13;"; // NOSONAR
        XML11_ESCAPES['"'] = "&quot;"; // NOSONAR  
        XML11_ESCAPES['&'] = "&amp;"; // NOSONAR   
        XML11_ESCAPES['\''] = "&apos;"; // NOSONAR
        XML11_ESCAPES['<'] = "&lt;"; // NOSONAR
        XML11_ESCAPES['>'] = "&gt;"; // NOSONAR
	}

	/**
	 * Escapes XML special characters with &, ", ', < and > were escaped.
	 * 
	 * @param str
	 *            characters to escape
	 * @param escapes
	 *            XML escapes
	 * @return escaped string
	 */
	public static final String escapeXml(String str, String[] escapes) {
		// Null gives null. Characters at or above 0x80 pass through unchanged. tail marks the
		// start of text not yet copied, so "a<b" becomes "a&lt;b". When nothing is escaped, the
		// input string itself is returned.
		if (str != null) {
			StringBuffer res = new StringBuffer(str.length() + 32);
			int tail = 0;
			for (int i1 = 0; i1 < str.length(); i1++) {
				char ch1 = str.charAt(i1);
				if (ch1 < escapes.length && escapes[ch1] != null) {
					res.append(str, tail, i1).append(escapes[ch1]); // NOSONAR
					tail = i1 + 1;
				}
			}
			if (tail > 0) {
				return res.append(str, tail, str.length()).toString();
			}
		}
		return str;
	}
	
	/**
	 * Prints XML representation of element and its children. Root element is not
	 * indented.
	 */
	public static void printXml(Element root, StringBuffer b) {
		printXml(root, b, "", true);
	}

	/**
	 * Prints XML representation of element and its children.
	 */
	public static void printXml(Element el, StringBuffer b, String indent,
			boolean qualified) {
		String name1 = null;
		if (qualified) {
			name1 = el.getNodeName();
		} else {
			name1 = el.getLocalName();
			if (name1 == null) {
				name1 = el.getNodeName();
			}
		}
		String eol = "\n";
		// A null indent gives compact output with no newlines and no indentation.
		if (indent == null) {
			indent = "";
			eol = "";
		}
		b.append(indent).append('<').append(name1);

		NamedNodeMap attrs = el.getAttributes();
		for (int i1 = 0; i1 < attrs.getLength(); i1++) {
			Node attr = attrs.item(i1);
			String name2 = null;
			if (qualified) {
				name2 = attr.getNodeName();
			} else {
				name2 = attr.getLocalName();
				if (name2 == null) {
					name2 = attr.getNodeName();
				}
			}
			// Exclude namespace declarations if not qualified
			if (qualified || name2.indexOf("xmlns:") < 0) {
				String val = escapeXml(attr.getNodeValue());
				b.append(eol).append(indent).append(' ').append(name2)
						.append("=\"").append(val).append('"');
			}
		}
		boolean haveElements = false;
		boolean haveText = false;
		boolean textOnNewLine = true;
		String newIndent = null;
		NodeList nl = el.getChildNodes();
		for (int i1 = 0; i1 < nl.getLength(); i1++) {
			Node c = nl.item(i1);
			if (c.getNodeType() == Node.ELEMENT_NODE) {
				// No previous element children processed
				if (!haveElements) {
					haveElements = true;
					// No children with text value
					if (!haveText) {
						b.append(">").append(eol);
						// Also records that the start tag is closed, so the end of the method
						// writes a full closing tag instead of "/>".
						haveText = true;
					} else {
						b.append(eol);
					}
					// Children get the indent doubled, not one extra step: "  " gives children
					// four spaces and grandchildren eight. An empty indent keeps every level at
					// column 0.
					newIndent = indent + indent;
					textOnNewLine = true;
				}
				printXml((Element) c, b, newIndent, qualified);
			}
		}
		// No child element processed
		if (!haveElements) {
			// Text is written only when there are no child elements. Text that sits among child
			// elements is not printed.
			String val = getElementValue(el);
			if (val != null && val.length() > 0) {
				val = escapeXml(val);
				b.append('>').append(val);
				haveText = true;
				textOnNewLine = false;
			}
		}
		if (haveText) {
			if (textOnNewLine) {
				b.append(indent);
			}
			b.append("</").append(name1).append(">").append(eol);
		} else {
			b.append("/>").append(eol);
		}
	}
	
	/**
	 * Sets element value.
	 */
	public static void setElementValue(Element el, String value) {
		// Replaces only the first text node. Other text and CDATA nodes are left as they are, and
		// a new text node is appended when there is none.
		NodeList nl = el.getChildNodes();
		for (int i1 = 0; i1 < nl.getLength(); i1++) {
			Node c = nl.item(i1);
			if (c.getNodeType() == Node.TEXT_NODE) {
				c.setNodeValue(value);
				return;
			}
		}
		el.appendChild(el.getOwnerDocument().createTextNode(value));
	}
	
	/**
	 * Returns optimal node name (does not use name space prefix).
	 */
	public static String getNodeName(Node node) {
		return node.getLocalName() != null ? node.getLocalName() : node
				.getNodeName();
	}
	
	/**
	 * Returns immediate text or CDATA content of the element.
	 */
	public static String getElementValue(Node element) {
		// Returns the first text or CDATA child even when it is only whitespace, so indented XML
		// can yield whitespace here.
		if (element != null) {
			NodeList nl = element.getChildNodes();
			for (int i1 = 0; i1 < nl.getLength(); i1++) {
				Node c1 = nl.item(i1);
				switch (c1.getNodeType()) {
				case Node.TEXT_NODE:
				case Node.CDATA_SECTION_NODE:
					return c1.getNodeValue();
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns first child element with given namespace and name or null.
	 */
	public static Element getFirstElement(Element parent, NsName ns, String name) {
		if (parent != null) {
			NodeList nl = parent.getChildNodes();
			for (int i1 = 0; i1 < nl.getLength(); i1++) {
				Node c = nl.item(i1);
				if (isElementNode(c, ns, name)) {
					return (Element) c;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns first child element with given name or null.
	 */
	public static Element getFirstElement(Element parent, String name) {
		return getFirstElement(parent, null, name);
	}

	/**
	 * Returns first child element or null.
	 */
	public static Element getFirstElement(Element parent) {
		return getFirstElement(parent, null, null);
	}
	
	/**
	 * Returns document builder with possible schema validation.
	 */
	public static DocumentBuilder getDocumentBuilder(URL xsd) throws ParserConfigurationException {
		DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
		df.setNamespaceAware(true);
		// block external entities and external DTDs
		try {
			// A parser that rejects one of these features throws, and the exception is ignored.
			// The builder is still created, with the remaining features at their defaults.
			df.setFeature("http://xml.org/sax/features/external-general-entities", false);
			df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			df.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException err) {} // NOSONAR
		if (xsd != null) {
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			try {
				// A schema that cannot be loaded fails the call, so no builder is returned without validation.
				Schema sc = sf.newSchema(xsd);
				df.setSchema(sc);
			} catch (SAXException | UnsupportedOperationException err) {
				throw (ParserConfigurationException) new ParserConfigurationException(err.getMessage()).initCause(err);
			}
		}
		return df.newDocumentBuilder();
	}
		
	/**
	 * Returns document builder without schema validation.
	 */
	public static DocumentBuilder getDocumentBuilder() throws ParserConfigurationException {
		return getDocumentBuilder((URL)null);
	}
	
	/**
	 * Returns document builder with possible schema validation.
	 */
	public static DocumentBuilder getDocumentBuilder(File xsd) throws ParserConfigurationException {
		URL xsdUrl = null;
		try {
			// xsd must not be null.
			xsdUrl = xsd.toURI().toURL();
		} catch (MalformedURLException err) {} // NOSONAR
		return getDocumentBuilder(xsdUrl);
	}
	
	/**
	 * Returns all child elements.
	 */
	public static ArrayList<Element> getChildElements(Element parent) {
		return getChildElements(parent, null, null);
	}
	
	/**
	 * Returns all child elements with the given name.
	 */
	public static ArrayList<Element> getChildElements(Element parent, String name) {
		return getChildElements(parent, null, name);
	}
	
	/**
	 * Returns all child elements with the given namespace name pair.
	 */
	public static ArrayList<Element> getChildElements(Element parent, NsName ns, String name) {
		ArrayList<Element> childs = new ArrayList<Element>();
		// parent must not be null, unlike getFirstElement, which returns null for a null parent.
		NodeList nl = parent.getChildNodes();
		for (int i1 = 0; i1 < nl.getLength(); i1++) {
			Node c = nl.item(i1);
			if (isElementNode(c, ns, name)) {
				childs.add((Element) c);
			}
		}
		return childs;
	}
	
	/**
	 * Returns true if node is actual element node with matching namespace and name.
	 * If ns or name is null, that part is not matched.
	 */
	private static boolean isElementNode(Node node, NsName ns, String name) {
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			// Only the namespace URI is compared, never the prefix. The name is compared with the
			// local name, or with the node name when there is no local name.
			return (ns == null || ns.getUri().equals(node.getNamespaceURI())) && 
				(name == null || name.equals(getNodeName(node)));
		}
		return false;
	}
	
}
