/*
 * Holds four text properties of an attribute link between info objects, each starting as "" and
 * changed only through its own setter, with no check or link between them.
 */
package MITI.bridges.sap.bw.Import.xml.sdk;

public class BWInfoObjectAttributeAssoc extends BWObject {

	protected String atrtimfl = "";

	public void setatrtimfl(String patrtimfl) {
		this.atrtimfl = patrtimfl;
	}
	
	public String getatrtimfl() {
		return this.atrtimfl;
	}

	protected String attributeType = "";

	public void setattributeType(String pattributeType) {
		this.attributeType = pattributeType;
	}
	
	public String getattributeType() {
		return this.attributeType;
	}

	protected String helpOrder = "";

	public void sethelpOrder(String phelpOrder) {
		this.helpOrder = phelpOrder;
	}
	
	public String gethelpOrder() {
		return this.helpOrder;
	}

	/**
	 * Kept as text, so ordering by it compares strings: "10" sorts before "9" unless parsed first.
	 */
	protected String position = "";

	public void setposition(String pposition) {
		this.position = pposition;
	}
	
	public String getposition() {
		return this.position;
	}

}
