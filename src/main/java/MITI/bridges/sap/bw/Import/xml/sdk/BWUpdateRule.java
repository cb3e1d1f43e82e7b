package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "UpdateRule" bw xml element.
 */
public class BWUpdateRule
	extends BWObject
{


}
