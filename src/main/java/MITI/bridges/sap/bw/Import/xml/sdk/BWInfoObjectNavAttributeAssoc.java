/*
 * Holds four text properties of a navigation attribute link, each starting as "" and set
 * independently, so a caller must read each one on its own.
 */
package MITI.bridges.sap.bw.Import.xml.sdk;

public class BWInfoObjectNavAttributeAssoc extends BWObject {

	/**
	 * Separate from descriptionShort; filling one does not fill or shorten into the other, and no
	 * length limit is enforced on either.
	 */
	protected String descriptionLong = "";

	public void setdescriptionLong(String pdescriptionLong) {
		this.descriptionLong = pdescriptionLong;
	}
	
	public String getdescriptionLong() {
		return this.descriptionLong;
	}

	protected String descriptionShort = "";

	public void setdescriptionShort(String pdescriptionShort) {
		this.descriptionShort = pdescriptionShort;
	}
	
	public String getdescriptionShort() {
		return this.descriptionShort;
	}

	protected String navAttributeNameReport = "";

	public void setnavAttributeNameReport(String pnavAttributeNameReport) {
		this.navAttributeNameReport = pnavAttributeNameReport;
	}
	
	public String getnavAttributeNameReport() {
		return this.navAttributeNameReport;
	}

	/**
	 * A String, not a boolean, so callers must compare its text; the initial "" reads as unset.
	 */
	protected String useTextOfInfoObject = "";

	public void setuseTextOfInfoObject(String puseTextOfInfoObject) {
		this.useTextOfInfoObject = puseTextOfInfoObject;
	}
	
	public String getuseTextOfInfoObject() {
		return this.useTextOfInfoObject;
	}

}
