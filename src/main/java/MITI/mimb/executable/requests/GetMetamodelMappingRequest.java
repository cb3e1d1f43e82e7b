/*
 * Holds the bridges and options of a metamodel mapping query as root attributes. parse reads them
 * after the common ones, and serialize writes them back under the same names. The strings stay
 * non-null, holding "" for an absent attribute or a null value passed to a setter.
 */
package MITI.mimb.executable.requests;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the metamodel mapping file (attribute mappingFile) of an import bridge, an export
 * bridge or both (importBridgeIdentifier, exportBridgeIdentifier, "" for none), with the join type
 * and whether the models are merged.
 */
public class GetMetamodelMappingRequest extends Request
{
	static final String ROOT = "GetMetamodelMappingRequest";

	private String importBridgeId = "";
	private String exportBridgeId = "";
	private String mappingJoinType = "";
	private String mappingFile = "";
	private boolean mergeModels = false;

	@Override
	public void parse(Element element) {
		super.parse(element);
		// An absent identifier reads as "", meaning no bridge on that side. For example, a root
		// with only importBridgeIdentifier set gives exportBridgeId "".
		importBridgeId = element.getAttribute("importBridgeIdentifier");
		exportBridgeId = element.getAttribute("exportBridgeIdentifier");
		// The field is named mappingJoinType but the attribute is joinType; keep parse and
		// serialize on the same attribute name when changing either.
		mappingJoinType = element.getAttribute("joinType");
		mappingFile = element.getAttribute("mappingFile");
		// Merging is on only for the exact text "true".
		mergeModels = element.getAttribute("mergeModels").equals("true");
	}

	@Override
	protected void serialize(Document doc, Element root) {
		super.serialize(doc, root);
		root.setAttribute("importBridgeIdentifier", importBridgeId);
		root.setAttribute("exportBridgeIdentifier", exportBridgeId);
		root.setAttribute("joinType", mappingJoinType);
		root.setAttribute("mappingFile", mappingFile);
		// Written as "true" or "false" and never left out, so the printed request always states
		// the choice.
		root.setAttribute("mergeModels", mergeModels ? "true" : "false");
	}

	@Override
	protected String getRootName() {
		return ROOT;
	}

	public String getImportBridgeId() {
		return importBridgeId;
	}

	public void setImportBridgeId(String importBridgeId) {
		this.importBridgeId = importBridgeId != null ? importBridgeId : "";
	}

	public String getExportBridgeId() {
		return exportBridgeId;
	}

	public void setExportBridgeId(String exportBridgeId) {
		this.exportBridgeId = exportBridgeId != null ? exportBridgeId : "";
	}

	public String getMappingJoinType() {
		return mappingJoinType;
	}

	public void setMappingJoinType(String mappingJoinType) {
		this.mappingJoinType = mappingJoinType != null ? mappingJoinType : "";
	}

	public String getMappingFile() {
		return mappingFile;
	}

	public void setMappingFile(String mappingFile) {
		this.mappingFile = mappingFile != null ? mappingFile : "";
	}

	public boolean getMergeModels() {
		return mergeModels;
	}

	public void setMergeModels(boolean mergeModels) {
		this.mergeModels = mergeModels;
	}
}
