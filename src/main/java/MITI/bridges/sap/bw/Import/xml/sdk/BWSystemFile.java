package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "SystemFile" bw xml element.
 */
public class BWSystemFile
	extends BWSystemGeneric
{


}
