/*
 * Streams a GraphML file through SAX callbacks into a repository. startElement opens a key, node,
 * edge or data element. characters collects data text. endElement stores that text as a property
 * and hands a finished node or edge to the repository. current, dataKey and text carry state
 * between these callbacks, so only one element of each kind is open at a time. parse wraps all
 * parse failures in MIRException naming the file.
 */
package MITI.bridges.pentaho.di.graphml.parser;

import MITI.MIRException;
import MITI.bridges.pentaho.di.graphml.parser.objects.AbstractItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.EdgeItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.KeyItem;
import MITI.messages.MIRPentahoDataIntegration.MBI_PENTAHO;

import java.io.File;
import java.io.IOException;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a GraphML file into a GraphmlRepository: each key, node and edge element becomes an item,
 * and the text of each data element a property of its node or edge, stored under the data key id.
 */
public class GraphmlParser extends DefaultHandler {
	private GraphmlRepository repository;
	/**
	 * The node or edge being read. It is null outside one, and data elements are then ignored.
	 */
	private AbstractItem current = null;
	/**
	 * Set only while inside a data element of a node or edge. It gates both characters and the end
	 * of data.
	 */
	private String dataKey = null;
	/**
	 * Reused for every data element. It is reset when each data element starts.
	 */
	private StringBuilder text = new StringBuilder();
	/**
	 * Set when the root graphml element is seen. Any element before it aborts the parse.
	 */
	private boolean graphml = false;

	private GraphmlParser(GraphmlRepository repository) {
		this.repository = repository;
	}

	/**
	 * Reads the file into a new repository.
	 */
	public static GraphmlRepository parse(File file) throws MIRException {
		GraphmlRepository repository = new GraphmlRepository();
		GraphmlParser handler = new GraphmlParser(repository);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Namespace awareness fills localName. Secure processing is on, and external entities
			// and external DTDs are not loaded.
			factory.setNamespaceAware(true);
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.newSAXParser().parse(file, handler);
		} catch (SAXException e) {
			throw new MIRException(MBI_PENTAHO.ERR_INVALID_GRAPHML_FILE.getMessage(file.getPath(), e.getMessage()));
		} catch (ParserConfigurationException e) {
			throw new MIRException(e);
		} catch (IOException e) {
			throw new MIRException(MBI_PENTAHO.ERR_INVALID_GRAPHML_FILE.getMessage(file.getPath(), e.toString()));
		}
		// A document whose root is not graphml fails in startElement. This check covers the case
		// where the parse ends with the flag never set.
		if (!handler.graphml) {
			throw new MIRException(MBI_PENTAHO.ERR_INVALID_GRAPHML_FILE.getMessage(file.getPath(), "no graphml root element"));
		}
		return repository;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// localName is empty when the parser gives only qualified names. Falling back to qName
		// keeps the name tests working.
		String name = localName.isEmpty() ? qName : localName;
		if (name.equals("graphml")) {
			graphml = true;
		} else if (!graphml) {
			throw new SAXException("the root element is " + name);
		} else if (name.equals("key")) {
			// Keys carry everything in their attributes, so they are added at once rather than at
			// their end tag.
			repository.addBaseNode(new KeyItem(name, attributes.getValue("id"), attributes.getValue("for"), attributes.getValue("attr.name")));
		} else if (name.equals("node")) {
			current = new BaseNodeItem(name, attributes.getValue("id"));
		} else if (name.equals("edge")) {
			current = new EdgeItem(name, attributes.getValue("id"), attributes.getValue("source"), attributes.getValue("target"));
		} else if (name.equals("data") && current != null) {
			dataKey = attributes.getValue("key");
			text.setLength(0);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (dataKey != null) {
			// SAX may deliver one text in several chunks, so the pieces are appended rather than
			// replaced.
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String name = localName.isEmpty() ? qName : localName;
		// The text is stored as is, without trimming, under the key id rather than the key's
		// attribute name.
		if (name.equals("data") && dataKey != null) {
			current.addProperty(dataKey, text.toString());
			dataKey = null;
		} else if ((name.equals("node") || name.equals("edge")) && current != null) {
			// added once all its data are read, since the repository files a node by its type
			repository.addBaseNode(current);
			current = null;
		}
	}
}
