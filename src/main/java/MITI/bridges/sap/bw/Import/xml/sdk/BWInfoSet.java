/*
 * Declares a subtype of BWObject that adds no fields or methods.
 */
package MITI.bridges.sap.bw.Import.xml.sdk;

public class BWInfoSet extends BWObject {
}
