/*
 * Renders a set of bridge specifications either as an XML element tree or as a plain text list,
 * with one entry per spec. The caller stores a map from each spec to its loaded library with
 * setSpecs, then calls one of the two printTo overloads. Each overload walks the map keys and
 * hands each spec and its library to the matching private printExtendedBridgeSpec. A spec whose
 * library is null is still printed, but it is marked disabled and shows its own display name
 * instead of the library's.
 */
package MITI.mimb.executable.responses;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.server.services.common.LogEvent;
import MITI.util.text.BridgeSpecificationLiteral;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BridgeSpecsResponse extends Response
{
	/**
	 * Keys are the specs to print, and a value may be null, which marks that bridge as not
	 * enabled. The output order follows the key iteration order of whatever Map implementation is
	 * passed in.
	 */
	protected Map<BridgeSpecificationLiteral, BridgeLibrary> specs;

	/**
	 * Add the map of extended bridge specs to the response
	 * 
	 * @param specs
	 */
	public void setSpecs(Map<BridgeSpecificationLiteral, BridgeLibrary> specs) 
	{
		// The reference is stored as given, and both printTo methods read it directly, so it must
		// be set before either is called.
		this.specs = specs;
	}

	/**
	 * Return the map of extended bridge specs
	 * 
	 * @return specs
	 */
	public Map<BridgeSpecificationLiteral, BridgeLibrary> getSpecs() 
	{ 
		return specs; 
	}

	/**
	 * Print out the ModelBridge info
	 * 
	 * @param spec
	 * @param eLib
	 * @param root
	 */
	private void printExtendedBridgeSpec(BridgeSpecificationLiteral spec, BridgeLibrary eLib, Element root)
	{
		// Builds one ModelBridge element under root with Bridge, Vendor, Tool, Methodology and
		// ToolInterface children. Every value comes from spec except the enabled flag and, when a
		// library is present, the display name.
		Element modelBridge = addChildElement(root, "ModelBridge");
		// Enabled simply means that a library value was found for this spec in the map.
		boolean isEnabled = eLib != null;
		String displayName = spec.getBridge_DisplayName();
		if (eLib != null)
			displayName = eLib.getDisplayName();
		// Only a direction equal to Import, ignoring case (for example "import"), yields IMPORT;
		// every other value, such as Export, yields EXPORT.
		String direction = spec.getBridge_Direction().equalsIgnoreCase("Import") ? "IMPORT" : "EXPORT";
		Element bridge = addChildElement(modelBridge, "Bridge");
		bridge.setAttribute("displayName", displayName);
		bridge.setAttribute("direction", direction);
		bridge.setAttribute("id", spec.getBridge_Id());
		// Bridge element flags are written as the words true or false, unlike the coverage flags
		// further down, which are written as 1 or 0.
		bridge.setAttribute("isEnabled", isEnabled ? "true" : "false");
		bridge.setAttribute("isAlias", spec.isBridge_IsAlias() ? "true" : "false");
		bridge.setAttribute("isWindowsOnly", spec.isBridge_IsWindowsOnly() ? "true" : "false");
		bridge.setAttribute("isToolRequired", spec.isBridge_IsToolRequired() ? "true" : "false");
		bridge.setAttribute("isRepositoryBrowsable", spec.isBridge_IsRepositoryBrowsable() ? "true" : "false");
		bridge.setAttribute("isIncrementallyHarvestable", spec.isBridge_IsIncrementallyHarvestable() ? "true" : "false");
		bridge.setAttribute("isRepositoryMultiModel", spec.isBridge_IsRepositoryMultiModel() ? "true" : "false");
		bridge.setAttribute("isMimbOemEnabled", spec.isBridge_IsMimbOemEnabled() ? "true" : "false");
		bridge.setAttribute("partnershipLevel", spec.getBridge_PartnershipLevel());
		Element vendor = addChildElement(modelBridge, "Vendor");
		vendor.setAttribute("name", spec.getVendor_Name());
		vendor.setAttribute("id", spec.getVendor_Id());
		vendor.setAttribute("web", spec.getVendor_Web());
		Element tool = addChildElement(modelBridge, "Tool");
		tool.setAttribute("name", spec.getTool_Name());
		tool.setAttribute("previousName", spec.getTool_PreviousName());
		tool.setAttribute("versions", spec.getTool_Versions());
		tool.setAttribute("web", spec.getTool_Web());
		Element methodology = addChildElement(modelBridge, "Methodology");
		methodology.setAttribute("summary", spec.getMethodology_Summary());
		methodology.setAttribute("toolCategory", spec.getMethodology_ToolCategory());
		// MetadataCoverage nests under Methodology rather than under ModelBridge, and it has
		// DataStore, DataIntegrationProcess and BusinessIntelligenceProcess as its children.
		Element metadataCoverage = addChildElement(methodology, "MetadataCoverage");
		metadataCoverage.setAttribute("summary", spec.getMethodology_MetadataCoverage_Summary());
		metadataCoverage.setAttribute("repository", spec.isMethodology_MetadataCoverage_Repository() ? "1" : "0");
		Element dataStore = addChildElement(metadataCoverage, "DataStore");
		dataStore.setAttribute("recordModel", spec.isMethodology_MetadataCoverage_DataStore_RecordModel() ? "1" : "0");
		dataStore.setAttribute("xmlSchemas", spec.isMethodology_MetadataCoverage_DataStore_XmlSchemas() ? "1" : "0");
		dataStore.setAttribute("objectModel", spec.isMethodology_MetadataCoverage_DataStore_ObjectModel() ? "1" : "0");
		dataStore.setAttribute("physicalDataModel", spec.isMethodology_MetadataCoverage_DataStore_PhysicalDataModel() ? "1" : "0");
		dataStore.setAttribute("logicalDataModel", spec.isMethodology_MetadataCoverage_DataStore_LogicalDataModel() ? "1" : "0");
		dataStore.setAttribute("dimensionalModel", spec.isMethodology_MetadataCoverage_DataStore_DimensionalModel() ? "1" : "0");
		// The attribute named expressionParser here carries the spec's view expression parsing
		// flag.
		dataStore.setAttribute("expressionParser", spec.isMethodology_MetadataCoverage_DataStore_ViewExpressionParsing() ? "1" : "0");
		Element dataIntegrationProcess = addChildElement(metadataCoverage, "DataIntegrationProcess");
		dataIntegrationProcess.setAttribute("type", spec.getMethodology_MetadataCoverage_DataIntegrationProcess_Type());
		dataIntegrationProcess.setAttribute("sourceTargetDataStore", spec.isMethodology_MetadataCoverage_DataIntegrationProcess_SourceTargetDataStore() ? "1" : "0");
		dataIntegrationProcess.setAttribute("transformationLineage", spec.isMethodology_MetadataCoverage_DataIntegrationProcess_TransformationLineage() ? "1" : "0");
		dataIntegrationProcess.setAttribute("expressionParser", spec.isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionParsing() ? "1" : "0");
		dataIntegrationProcess.setAttribute("expressionConversion", spec.isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionConversion() ? "1" : "0");
		Element businessIntelligenceProcess = addChildElement(metadataCoverage, "BusinessIntelligenceProcess");
		businessIntelligenceProcess.setAttribute("type", spec.getMethodology_MetadataCoverage_BusinessIntelligenceProcess_Type());
		// modelGraphicalLayout is read from a coverage-level flag of the spec but is placed on the
		// BusinessIntelligenceProcess element.
		businessIntelligenceProcess.setAttribute("modelGraphicalLayout", spec.isMethodology_MetadataCoverage_ModelGraphicalLayout() ? "1" : "0");
		Element design = addChildElement(businessIntelligenceProcess, "Design");
		design.setAttribute("rdbmsSource", spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_RdbmsSource() ? "1" : "0");
		design.setAttribute("olapSource", spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_OlapSource() ? "1" : "0");
		design.setAttribute("dimensionalTarget", spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_DimensionalTarget() ? "1" : "0");
		design.setAttribute("lineageTransformation", spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_TransformationLineage() ? "1" : "0");
		design.setAttribute("expressionParsing", spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionParsing() ? "1" : "0");
		design.setAttribute("expressionConversion", spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionConversion() ? "1" : "0");
		Element report = addChildElement(businessIntelligenceProcess, "Report");
		report.setAttribute("relationalSource", spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_RelationalSource() ? "1" : "0");
		report.setAttribute("dimensionalSource", spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_DimensionalSource() ? "1" : "0");
		report.setAttribute("expressionParsing", spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ExpressionParsing() ? "1" : "0");
		report.setAttribute("reportStructure", spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ReportStructure() ? "1" : "0");
		// ToolInterface is again a direct child of ModelBridge and is added after the whole
		// Methodology subtree is complete.
		Element toolInterface = addChildElement(modelBridge, "ToolInterface");
		toolInterface.setAttribute("summary", spec.getToolInterface_Summary());
		toolInterface.setAttribute("api", spec.getToolInterface_Api());
		toolInterface.setAttribute("file", spec.getToolInterface_File());
	}

	@Override
	public Element printTo(Document doc, Element root, List<LogEvent> logEvents)
	{	
		// With no parent given, the response element is appended to the document itself and so
		// becomes its root; otherwise it goes under root. The new element is what gets returned,
		// and logEvents is not used for this response.
		root = addChildElement(root == null ? doc : root, "GetBridgeSpecsResponse");

		// Each spec yields one ModelBridge child, so an empty map gives an empty
		// GetBridgeSpecsResponse element.
		for (BridgeSpecificationLiteral spec : specs.keySet())
			printExtendedBridgeSpec(spec, specs.get(spec), root);

		return root;
	}
	/**
	 * Writes one line per spec: id, direction, display name and Enabled or Disabled, separated by
	 * spaces. For example, a spec with id X, direction import and no library gives X IMPORT, then
	 * the spec's own display name, then Disabled.
	 */
	private void printExtendedBridgeSpec(BridgeSpecificationLiteral spec, BridgeLibrary eLib, StringBuffer b)
	{
		boolean isEnabled = eLib != null;
		String displayName = spec.getBridge_DisplayName();
		if (eLib != null)
			displayName = eLib.getDisplayName();
		String direction = spec.getBridge_Direction().equalsIgnoreCase("Import") ? "IMPORT" : "EXPORT";
		b.append(spec.getBridge_Id() + " " + direction + " " + displayName + " "
				+ (isEnabled ? "Enabled" : "Disabled")).append("\n");
	}
	
	@Override
	public void printTo(StringBuffer b)
	{
		// Appends to the caller's buffer without clearing it, and an empty map appends nothing.
		for (BridgeSpecificationLiteral spec : specs.keySet())
			printExtendedBridgeSpec(spec, specs.get(spec), b);
	}
}
