package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "SystemExternal" bw xml element.
 */
public class BWSystemExternal
	extends BWSystemGeneric
{


}
