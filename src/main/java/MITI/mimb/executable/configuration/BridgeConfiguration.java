/*
 * Holds one user's saved parameter values for one bridge in two maps keyed by parameter name: one
 * for the current value, one for the list of earlier values. It moves both to and from an XML
 * file. loadBridgeConfiguration must be called before saveBridgeConfiguration, since loading is
 * what sets the file that saving writes to. Callers read values with getSavedValue and
 * getHistoricalValues and record a new one with setSavedValue, which also updates the history.
 */
package MITI.mimb.executable.configuration;

import MITI.MIRException;
import MITI.messages.Mimb.MIMB;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * The parameter values a user saved for a bridge, and the values saved before them (most recent
 * first). They are kept per user identity and bridge in the data-history directory of the
 * installation: data-history/&lt;user identity&gt;/&lt;bridge name&gt;.&lt;Import|Export&gt;.xml, root
 * MimbBridgeHistoryPreferences, one BridgeParameter element (attribute bridgeParameterIdentifier)
 * per parameter with a SavedValue and its HistoricalValue elements.
 */
public class BridgeConfiguration {

	private static final String ROOT = "MimbBridgeHistoryPreferences";

	private String userIdentity;
	private File file;
	private Map<String, String> savedValues = new LinkedHashMap<String, String>();
	/**
	 * Its keys decide which parameters are saved. Every name read from the file or set through
	 * setSavedValue gets an entry here, and each becomes one BridgeParameter element, in insertion
	 * order.
	 */
	private Map<String, List<String>> historicalValues = new LinkedHashMap<String, List<String>>();

	public BridgeConfiguration(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	/**
	 * Loads the configuration of a bridge; a bridge the user saved nothing for has none.
	 * @param log the logger
	 * @param dataHistoryDirectory the data-history directory of the installation
	 * @param oldBridgeName the bridge name (BridgeLoader.getBridgeId of the bridge id)
	 * @param isExport true for the export bridge
	 * @throws MIRException if the saved file cannot be read
	 */
	public void loadBridgeConfiguration(MIRLogger log, File dataHistoryDirectory, String oldBridgeName, boolean isExport) throws MIRException {
		// Both path parts are encoded. For example, user "a/b" and bridge "x.y" become folder
		// "a%2Fb" and file "x%2Ey.Import.xml".
		file = new File(new File(dataHistoryDirectory, encode(userIdentity)), encode(oldBridgeName) + (isExport ? ".Export.xml" : ".Import.xml"));
		// Cleared before the file check, so reloading for a bridge with no file leaves an empty
		// configuration rather than the previous bridge's values.
		savedValues.clear();
		historicalValues.clear();
		// A missing file is not an error: it only means the user has saved nothing for this bridge
		// and direction yet.
		if (!file.isFile()) {
			return;
		}
		Element root;
		try {
			root = XmlUtil.getDocumentBuilder().parse(file).getDocumentElement();
		}
		catch (ParserConfigurationException e) {
			throw new MIRException(MIMB.ERR_CANNOT_READ_BRIDGE_CONFIGURATION.getMessage(file.getPath(), e.toString()), e);
		}
		catch (SAXException e) {
			throw new MIRException(MIMB.ERR_CANNOT_READ_BRIDGE_CONFIGURATION.getMessage(file.getPath(), e.toString()), e);
		}
		catch (IOException e) {
			throw new MIRException(MIMB.ERR_CANNOT_READ_BRIDGE_CONFIGURATION.getMessage(file.getPath(), e.toString()), e);
		}
		for (Element parameter : XmlUtil.getChildElements(root, "BridgeParameter")) {
			String name = parameter.getAttribute("bridgeParameterIdentifier");
			Element saved = XmlUtil.getFirstElement(parameter, "SavedValue");
			// A parameter with history but no SavedValue element keeps no saved value, so
			// getSavedValue returns null for it.
			if (saved != null) {
				savedValues.put(name, text(saved));
			}
			List<String> history = new ArrayList<String>();
			for (Element value : XmlUtil.getChildElements(parameter, "HistoricalValue")) {
				history.add(text(value));
			}
			// Every parameter read gets a history list, possibly empty, so saving writes it back
			// even when it had no saved value.
			historicalValues.put(name, history);
		}
	}

	/** Saves the configuration where it was loaded from. */
	public void saveBridgeConfiguration(MIRLogger log) throws MIRException {
		try {
			Document doc = XmlUtil.getDocumentBuilder().newDocument();
			Element root = doc.createElement(ROOT);
			doc.appendChild(root);
			for (String name : historicalValues.keySet()) {
				Element parameter = doc.createElement("BridgeParameter");
				root.appendChild(parameter);
				parameter.setAttribute("bridgeParameterIdentifier", name);
				// SavedValue is written only for names that have one, matching how loading treats
				// a missing element.
				if (savedValues.containsKey(name)) {
					Element saved = doc.createElement("SavedValue");
					parameter.appendChild(saved);
					XmlUtil.setElementValue(saved, savedValues.get(name));
				}
				for (String value : historicalValues.get(name)) {
					Element history = doc.createElement("HistoricalValue");
					parameter.appendChild(history);
					XmlUtil.setElementValue(history, value);
				}
			}
			// Creates the user's folder on the first save for that identity.
			file.getParentFile().mkdirs();
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.transform(new DOMSource(doc), new StreamResult(file));
		}
		catch (ParserConfigurationException e) {
			throw new MIRException(MIMB.ERR_CANNOT_SAVE_BRIDGE_CONFIGURATION.getMessage(file.getPath(), e.toString()), e);
		}
		catch (TransformerException e) {
			throw new MIRException(MIMB.ERR_CANNOT_SAVE_BRIDGE_CONFIGURATION.getMessage(file.getPath(), e.toString()), e);
		}
	}

	/** The value the user saved for a parameter, or null. */
	public String getSavedValue(String name) {
		return savedValues.get(name);
	}

	/** The values the user saved for a parameter before, most recent first; never null. */
	public List<String> getHistoricalValues(String name) {
		List<String> history = historicalValues.get(name);
		// The empty list returned for an unknown name is not stored, so adding to it changes
		// nothing in the configuration.
		return history != null ? history : new ArrayList<String>();
	}

	/** Saves a value of a parameter; it also goes first in the parameter's historical values. */
	public void setSavedValue(String name, String value) {
		savedValues.put(name, value);
		List<String> history = historicalValues.get(name);
		if (history == null) {
			history = new ArrayList<String>();
			historicalValues.put(name, history);
		}
		// Removing the value first keeps each value once in the history. For example, saving B
		// into [A, B, C] gives [B, A, C].
		history.remove(value);
		history.add(0, value);
	}

	private static String text(Element element) {
		String value = XmlUtil.getElementValue(element);
		// A missing element value reads as an empty text instead of null, so loaded values and
		// histories never hold null.
		return value != null ? value : "";
	}

	/** A name as a file name: no separator, no dot, no character a file system refuses. */
	private static String encode(String name) {
		try {
			// URLEncoder leaves dots and asterisks unchanged, so both are escaped by hand. A name
			// made only of dots, such as "..", becomes "%2E%2E" and cannot point at a parent
			// folder.
			return URLEncoder.encode(name, "UTF-8").replace(".", "%2E").replace("*", "%2A");
		}
		catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this branch is not reached.
			throw new IllegalStateException(e);
		}
	}
}
