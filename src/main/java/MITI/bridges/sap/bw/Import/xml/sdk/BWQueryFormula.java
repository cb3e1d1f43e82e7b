package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "QueryFormula" bw xml element.
 */
public class BWQueryFormula
	extends BWQueryElement
{


}
