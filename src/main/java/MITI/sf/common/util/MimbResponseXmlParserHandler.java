/*
 * Rebuilds SAX events as DOM nodes under a given element of an existing document, keeping a cursor
 * node that each start tag moves down and each end tag moves back up.
 */
package MITI.sf.common.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Copies the parsed XML of a response under the given element (for example the detail element of
 * a SOAP fault): elements with their attributes, and text.
 */
public class MimbResponseXmlParserHandler extends DefaultHandler {

	private Document document;
	private Node current;

	public MimbResponseXmlParserHandler(Element parent) {
		this.document = parent.getOwnerDocument();
		this.current = parent;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// With a namespace URI the element is created namespace-aware; attributes are copied by
		// qualified name only.
		Element element = uri != null && uri.length() > 0 ? document.createElementNS(uri, qName) : document.createElement(qName);
		for (int i = 0; i < attributes.getLength(); i++)
			element.setAttribute(attributes.getQName(i), attributes.getValue(i));
		current.appendChild(element);
		current = element;
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		current = current.getParentNode();
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may deliver one text run in several calls, and each call becomes its own text node.
		current.appendChild(document.createTextNode(new String(ch, start, length)));
	}
}
