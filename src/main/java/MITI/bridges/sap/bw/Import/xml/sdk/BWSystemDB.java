package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "SystemDB" bw xml element.
 */
public class BWSystemDB
	extends BWSystemGeneric
{


}
