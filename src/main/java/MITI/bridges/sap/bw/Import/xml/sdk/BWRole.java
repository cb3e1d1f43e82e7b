package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "Role" bw xml element.
 */
public class BWRole
	extends BWObject
{


}
