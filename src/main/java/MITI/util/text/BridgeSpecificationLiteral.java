/*
 * Keeps a bridge's descriptive properties, passed as a flat list of alternating names and values,
 * in a HashMap. Every string getter looks up the exact key that matches its name through
 * getProperty, and every flag getter reads its key through isProperty. getText makes the display
 * name the literal's text.
 */
package MITI.util.text;

import java.util.HashMap;
import java.util.Map;

/**
 * The specification of a bridge (MBLST.BRIDGE_SPEC_<X>): its id, direction, names, vendor, tool,
 * methodology and metadata coverage. A catalog gives the properties as name and value pairs, named
 * after the getters without "get"/"is" (e.g. "Tool_Name", "Bridge_IsAlias"); a property not
 * given is "" (false for a flag, which is true for "true" or "1"). The text is the display name.
 */
public class BridgeSpecificationLiteral extends TextLiteral
{
	private Map<String, String> properties = new HashMap<String, String>();

	public BridgeSpecificationLiteral(String... namesAndValues)
	{
		// Both TextLiteral arguments are null; the text comes from the getText override instead.
		super(null, null);
		// Takes names and values two at a time. With an odd count the last name has no value and
		// is dropped, so ("A", "1", "B") stores only A. A name given twice keeps its last value.
		for (int i = 0; i + 1 < namesAndValues.length; i += 2)
		{
			properties.put(namesAndValues[i], namesAndValues[i + 1]);
		}
	}

	public String getProperty(String name)
	{
		String value = properties.get(name);
		// An absent property and one given as "" both read as "", so callers cannot tell them
		// apart.
		return value != null ? value : "";
	}

	private boolean isProperty(String name)
	{
		String value = getProperty(name);
		// Case is ignored for "true", so "TRUE" counts, but "1" must match exactly; " true", "yes"
		// and "2" all read as false.
		return value.equalsIgnoreCase("true") || value.equals("1");
	}

	@Override
	public String getText()
	{
		// With no Bridge_DisplayName given, the text is "".
		return getBridge_DisplayName();
	}

	/**
	 * Keys are case-sensitive HashMap keys, so each string below must match the catalog's name
	 * exactly; renaming a getter does not rename its key.
	 */
	public String getBridge_Direction()
	{
		return getProperty("Bridge_Direction");
	}

	public String getBridge_DisplayName()
	{
		return getProperty("Bridge_DisplayName");
	}

	public String getBridge_Id()
	{
		return getProperty("Bridge_Id");
	}

	public String getBridge_PartnershipLevel()
	{
		return getProperty("Bridge_PartnershipLevel");
	}

	/**
	 * The two _Type getters return the raw stored strings, unlike the flags under the same prefix
	 * further down.
	 */
	public String getMethodology_MetadataCoverage_BusinessIntelligenceProcess_Type()
	{
		return getProperty("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Type");
	}

	public String getMethodology_MetadataCoverage_DataIntegrationProcess_Type()
	{
		return getProperty("Methodology_MetadataCoverage_DataIntegrationProcess_Type");
	}

	public String getMethodology_MetadataCoverage_Summary()
	{
		return getProperty("Methodology_MetadataCoverage_Summary");
	}

	public String getMethodology_Summary()
	{
		return getProperty("Methodology_Summary");
	}

	public String getMethodology_ToolCategory()
	{
		return getProperty("Methodology_ToolCategory");
	}

	public String getToolInterface_Api()
	{
		return getProperty("ToolInterface_Api");
	}

	public String getToolInterface_File()
	{
		return getProperty("ToolInterface_File");
	}

	public String getToolInterface_Summary()
	{
		return getProperty("ToolInterface_Summary");
	}

	/**
	 * Tool and vendor getters return the stored string unchanged; the constructor does not trim,
	 * so any whitespace the catalog put in a value is kept.
	 */
	public String getTool_Name()
	{
		return getProperty("Tool_Name");
	}

	public String getTool_PreviousName()
	{
		return getProperty("Tool_PreviousName");
	}

	public String getTool_Versions()
	{
		return getProperty("Tool_Versions");
	}

	public String getTool_Web()
	{
		return getProperty("Tool_Web");
	}

	public String getVendor_Id()
	{
		return getProperty("Vendor_Id");
	}

	public String getVendor_Name()
	{
		return getProperty("Vendor_Name");
	}

	public String getVendor_Web()
	{
		return getProperty("Vendor_Web");
	}

	/**
	 * Each flag below is false unless its key was given as "true", in any case, or as "1".
	 */
	public boolean isBridge_IsAlias()
	{
		return isProperty("Bridge_IsAlias");
	}

	public boolean isBridge_IsIncrementallyHarvestable()
	{
		return isProperty("Bridge_IsIncrementallyHarvestable");
	}

	public boolean isBridge_IsMimbOemEnabled()
	{
		return isProperty("Bridge_IsMimbOemEnabled");
	}

	public boolean isBridge_IsRepositoryBrowsable()
	{
		return isProperty("Bridge_IsRepositoryBrowsable");
	}

	public boolean isBridge_IsRepositoryMultiModel()
	{
		return isProperty("Bridge_IsRepositoryMultiModel");
	}

	public boolean isBridge_IsToolRequired()
	{
		return isProperty("Bridge_IsToolRequired");
	}

	public boolean isBridge_IsWindowsOnly()
	{
		return isProperty("Bridge_IsWindowsOnly");
	}

	/**
	 * Business intelligence design and report flags each read their own key. A catalog that sets
	 * only the summary or type strings leaves all of them false.
	 */
	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_DimensionalTarget()
	{
		return isProperty("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_DimensionalTarget");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionConversion()
	{
		return isProperty("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionConversion");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionParsing()
	{
		return isProperty("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionParsing");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_OlapSource()
	{
		return isProperty("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_OlapSource");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_RdbmsSource()
	{
		return isProperty("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_RdbmsSource");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_TransformationLineage()
	{
		return isProperty("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_TransformationLineage");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_DimensionalSource()
	{
		return isProperty("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_DimensionalSource");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ExpressionParsing()
	{
		return isProperty("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ExpressionParsing");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_RelationalSource()
	{
		return isProperty("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_RelationalSource");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ReportStructure()
	{
		return isProperty("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ReportStructure");
	}

	/**
	 * Data integration flags are separate keys from
	 * getMethodology_MetadataCoverage_DataIntegrationProcess_Type; setting that type sets none of
	 * them.
	 */
	public boolean isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionConversion()
	{
		return isProperty("Methodology_MetadataCoverage_DataIntegrationProcess_ExpressionConversion");
	}

	public boolean isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionParsing()
	{
		return isProperty("Methodology_MetadataCoverage_DataIntegrationProcess_ExpressionParsing");
	}

	public boolean isMethodology_MetadataCoverage_DataIntegrationProcess_SourceTargetDataStore()
	{
		return isProperty("Methodology_MetadataCoverage_DataIntegrationProcess_SourceTargetDataStore");
	}

	public boolean isMethodology_MetadataCoverage_DataIntegrationProcess_TransformationLineage()
	{
		return isProperty("Methodology_MetadataCoverage_DataIntegrationProcess_TransformationLineage");
	}

	/**
	 * Data store flags are independent of each other; nothing in the map makes one imply another.
	 */
	public boolean isMethodology_MetadataCoverage_DataStore_DimensionalModel()
	{
		return isProperty("Methodology_MetadataCoverage_DataStore_DimensionalModel");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_LogicalDataModel()
	{
		return isProperty("Methodology_MetadataCoverage_DataStore_LogicalDataModel");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_ObjectModel()
	{
		return isProperty("Methodology_MetadataCoverage_DataStore_ObjectModel");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_PhysicalDataModel()
	{
		return isProperty("Methodology_MetadataCoverage_DataStore_PhysicalDataModel");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_RecordModel()
	{
		return isProperty("Methodology_MetadataCoverage_DataStore_RecordModel");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_ViewExpressionParsing()
	{
		return isProperty("Methodology_MetadataCoverage_DataStore_ViewExpressionParsing");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_XmlSchemas()
	{
		return isProperty("Methodology_MetadataCoverage_DataStore_XmlSchemas");
	}

	/**
	 * The last two flags sit directly under Methodology_MetadataCoverage, with no process or store
	 * level in their keys.
	 */
	public boolean isMethodology_MetadataCoverage_ModelGraphicalLayout()
	{
		return isProperty("Methodology_MetadataCoverage_ModelGraphicalLayout");
	}

	public boolean isMethodology_MetadataCoverage_Repository()
	{
		return isProperty("Methodology_MetadataCoverage_Repository");
	}
}
