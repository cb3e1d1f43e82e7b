package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "SystemWeb" bw xml element.
 */
public class BWSystemWeb
	extends BWSystemGeneric
{


}
