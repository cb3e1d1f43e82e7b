/*
 * Describes a full bridge run. Run-wide attributes sit on the root, with an optional Import and an
 * optional Export child, each parsed into a BridgeRunRequest. parse reads the root attributes and
 * then each child. serialize writes the attributes and then appends the children that are set,
 * Import before Export. A null import or export request means that side is not part of the run.
 */
package MITI.mimb.executable.requests;

import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.XmlUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A bridge run: an import, an export or both (child elements Import and Export), with the
 * validation level, the log level ("1" to "6", or "" to keep it), the cache reset
 * (CLEAN_XMI_ONLY, CLEAN_ALL) and, to only write the run as a command-line script, the script
 * file.
 */
public class RunMimbExtendedRequest extends Request
{
	/**
	 * The root name is RunMimbRequest although the class is named RunMimbExtendedRequest.
	 * decodeXmlRequest and getRootName both use this constant, so keep them together.
	 */
	static final String ROOT = "RunMimbRequest";

	private String logLevel = "";
	/**
	 * Starts at the default level, which the setter also restores when given null.
	 */
	private MIRValidationLevel.Enum validationLevel = MIRValidationLevel.getDefaultLevel();
	private String resetCache = "";
	private String commandLineFile = "";
	private BridgeRunRequest importRequest = null;
	private BridgeRunRequest exportRequest = null;

	@Override
	public void parse(Element element) {
		super.parse(element);
		logLevel = element.getAttribute("logLevel");
		// The level text is mapped to the enum by name. serialize writes name(), so the same text
		// comes back when the request is decoded again.
		validationLevel = MIRValidationLevel.getByName(element.getAttribute("validationLevel"));
		resetCache = element.getAttribute("resetCache");
		commandLineFile = element.getAttribute("commandLineFile");
		importRequest = parseBridge(element, "Import");
		exportRequest = parseBridge(element, "Export");
	}

	private static BridgeRunRequest parseBridge(Element element, String name) {
		// A missing child gives null, which leaves that side out of the run.
		Element bridge = XmlUtil.getFirstElement(element, name);
		if (bridge == null)
			return null;
		BridgeRunRequest request = new BridgeRunRequest();
		request.parse(bridge);
		return request;
	}

	@Override
	protected void serialize(Document doc, Element root) {
		super.serialize(doc, root);
		root.setAttribute("logLevel", logLevel);
		root.setAttribute("validationLevel", validationLevel.name());
		root.setAttribute("resetCache", resetCache);
		root.setAttribute("commandLineFile", commandLineFile);
		if (importRequest != null)
			serializeBridge(doc, root, "Import", importRequest);
		if (exportRequest != null)
			serializeBridge(doc, root, "Export", exportRequest);
	}

	private static void serializeBridge(Document doc, Element root, String name, BridgeRunRequest request) {
		Element bridge = doc.createElement(name);
		root.appendChild(bridge);
		// The bridge request writes into the child element, not a root of its own. Its identity,
		// language, bridge attributes and parameters all land on Import or Export, where
		// parseBridge reads them back.
		request.serialize(doc, bridge);
	}

	@Override
	protected String getRootName() {
		return ROOT;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel != null ? logLevel : "";
	}

	public MIRValidationLevel.Enum getValidationLevel() {
		return validationLevel;
	}

	public void setValidationLevel(MIRValidationLevel.Enum validationLevel) {
		this.validationLevel = validationLevel != null ? validationLevel : MIRValidationLevel.getDefaultLevel();
	}

	public String getResetCache() {
		return resetCache;
	}

	public void setResetCache(String resetCache) {
		this.resetCache = resetCache != null ? resetCache : "";
	}

	/** The script file to write instead of running, or "" to run. */
	public String getCommandLineFile() {
		return commandLineFile;
	}

	public void setCommandLineFile(String commandLineFile) {
		this.commandLineFile = commandLineFile != null ? commandLineFile : "";
	}

	public BridgeRunRequest getImportRequest() {
		return importRequest;
	}

	public void setImportRequest(BridgeRunRequest importRequest) {
		// Null is allowed here and makes serialize leave out the Import child.
		this.importRequest = importRequest;
	}

	public BridgeRunRequest getExportRequest() {
		return exportRequest;
	}

	public void setExportRequest(BridgeRunRequest exportRequest) {
		// Null is allowed here and makes serialize leave out the Export child.
		this.exportRequest = exportRequest;
	}
}
