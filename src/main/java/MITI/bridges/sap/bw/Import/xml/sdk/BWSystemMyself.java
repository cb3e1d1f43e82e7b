package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "SystemMyself" bw xml element.
 */
public class BWSystemMyself
	extends BWSystemGeneric
{


}
