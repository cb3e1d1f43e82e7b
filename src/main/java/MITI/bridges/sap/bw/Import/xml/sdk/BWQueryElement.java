package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "QueryElement" bw xml element.
 */
public class BWQueryElement
	extends BWObject
{


}
