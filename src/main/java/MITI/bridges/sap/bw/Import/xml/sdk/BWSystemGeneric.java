/*
 * Adds three text attributes to the inherited object fields, shared by the shown system
 * subclasses. Each starts empty and is stored without checking, so the port is never parsed as a
 * number.
 */
package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "SystemGeneric" bw xml element.
 */
public class BWSystemGeneric
	extends BWObject
{
	protected String basicTypeIDOC = "";
	public void setbasicTypeIDOC(String abasicTypeIDOC) {
		basicTypeIDOC = abasicTypeIDOC;
	}
	public String getbasicTypeIDOC() {
		return basicTypeIDOC;
	}

	protected String port = "";
	public void setport(String aport) {
		port = aport;
	}
	public String getport() {
		return port;
	}

	protected String systemType = "";
	public void setsystemType(String asystemType) {
		systemType = asystemType;
	}
	public String getsystemType() {
		return systemType;
	}


}
