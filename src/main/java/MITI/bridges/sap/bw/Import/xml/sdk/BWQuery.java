package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "Query" bw xml element.
 */
public class BWQuery
	extends BWQueryElement
{


}
