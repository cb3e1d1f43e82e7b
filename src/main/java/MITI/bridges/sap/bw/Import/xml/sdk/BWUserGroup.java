package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "UserGroup" bw xml element.
 */
public class BWUserGroup
	extends BWObject
{


}
