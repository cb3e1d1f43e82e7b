package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "ReportReportCube" bw xml element.
 */
public class BWReportReportCube
	extends BWObject
{


}
