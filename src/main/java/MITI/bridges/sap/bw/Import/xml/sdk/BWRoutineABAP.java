package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "RoutineABAP" bw xml element.
 */
public class BWRoutineABAP
	extends BWObject
{


}
