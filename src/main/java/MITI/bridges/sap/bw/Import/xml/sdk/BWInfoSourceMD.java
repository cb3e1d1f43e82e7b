/*
 * Adds one text property, isDefinedByCustomer, to BWObject, starting as "" and matching the member
 * declared in BWInfoSource.
 */
package MITI.bridges.sap.bw.Import.xml.sdk;

public class BWInfoSourceMD extends BWObject {

	protected String isDefinedByCustomer = "";

	public void setisDefinedByCustomer(String pisDefinedByCustomer) {
		this.isDefinedByCustomer = pisDefinedByCustomer;
	}
	
	public String getisDefinedByCustomer() {
		return this.isDefinedByCustomer;
	}

}
