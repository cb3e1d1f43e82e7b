package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "ReportAgentPackage" bw xml element.
 */
public class BWReportAgentPackage
	extends BWObject
{


}
