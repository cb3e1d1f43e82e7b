package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "QueryCalculatedKeyfigure" bw xml element.
 */
public class BWQueryCalculatedKeyfigure
	extends BWQueryElement
{


}
