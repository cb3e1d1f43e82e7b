package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "QueryStructure" bw xml element.
 */
public class BWQueryStructure
	extends BWQueryElement
{


}
