package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "SystemBW" bw xml element.
 */
public class BWSystemBW
	extends BWSystemGeneric
{


}
