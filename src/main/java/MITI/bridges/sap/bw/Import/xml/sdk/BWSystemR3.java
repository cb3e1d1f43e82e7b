package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "SystemR3" bw xml element.
 */
public class BWSystemR3
	extends BWSystemGeneric
{


}
