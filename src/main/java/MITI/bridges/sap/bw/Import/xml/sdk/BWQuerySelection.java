package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "QuerySelection" bw xml element.
 */
public class BWQuerySelection
	extends BWQueryElement
{


}
