package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "ReportAgentSetting" bw xml element.
 */
public class BWReportAgentSetting
	extends BWObject
{


}
