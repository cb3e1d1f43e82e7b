package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "ReportReportQuery" bw xml element.
 */
public class BWReportReportQuery
	extends BWObject
{


}
