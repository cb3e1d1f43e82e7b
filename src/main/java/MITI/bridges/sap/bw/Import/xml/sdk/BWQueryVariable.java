package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "QueryVariable" bw xml element.
 */
public class BWQueryVariable
	extends BWQueryElement
{


}
