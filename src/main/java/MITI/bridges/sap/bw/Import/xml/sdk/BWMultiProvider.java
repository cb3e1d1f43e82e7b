package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "MultiProvider" bw xml element.
 */
public class BWMultiProvider 
	extends BWInfoProvider
{


}
