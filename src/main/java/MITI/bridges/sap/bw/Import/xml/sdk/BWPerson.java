package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "Person" bw xml element.
 */
public class BWPerson
	extends BWObject
{


}
