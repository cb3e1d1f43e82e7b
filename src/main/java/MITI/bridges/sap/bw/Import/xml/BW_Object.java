package MITI.bridges.sap.bw.Import.xml;

/**
 * Base class of the SAP BW XML data holders (MITI.bridges.sap.bw.Import.xml.sdk): one instance per BW XML element.
 */
public abstract class BW_Object {
}
