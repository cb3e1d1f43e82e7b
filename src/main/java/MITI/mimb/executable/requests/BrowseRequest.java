/*
 * Adds the browse settings to a bridge run request: direction, log level, browse path and output
 * file. Its parse and serialize handle the bridge part first. The bridge attributes and
 * BridgeParameter children therefore share the BrowseRequest element with these attributes.
 */
package MITI.mimb.executable.requests;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Browses the source of a bridge from a path (attribute browsePath) with the bridge's options;
 * the browsed directory model is saved in the file of attribute file.
 */
public class BrowseRequest extends BridgeRunRequest
{
	/**
	 * decodeXmlRequest compares the root name with this value to create this class. getRootName
	 * returns it too, so toString writes a root that decodes back to the same class.
	 */
	static final String ROOT = "BrowseRequest";

	private boolean isExport = false;
	private String logLevel = "";
	private String browsePath = "";
	private String file = "";

	@Override
	public void parse(Element element) {
		super.parse(element);
		isExport = isExport(element);
		logLevel = element.getAttribute("logLevel");
		browsePath = element.getAttribute("browsePath");
		file = element.getAttribute("file");
	}

	@Override
	protected void serialize(Document doc, Element root) {
		super.serialize(doc, root);
		// Written as "IMPORT" or "EXPORT", which parse reads back to the same flag.
		root.setAttribute("direction", direction(isExport));
		root.setAttribute("logLevel", logLevel);
		root.setAttribute("browsePath", browsePath);
		root.setAttribute("file", file);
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

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		// Null is stored as "", like every other string field, so serialize never writes a null
		// attribute.
		this.logLevel = logLevel != null ? logLevel : "";
	}

	public String getBrowsePath() {
		return browsePath;
	}

	public void setBrowsePath(String browsePath) {
		this.browsePath = browsePath != null ? browsePath : "";
	}

	/** The file of the browsed directory model. */
	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file != null ? file : "";
	}
}
