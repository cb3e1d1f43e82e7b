/*
 * Holds two independent text properties of a compound link, compoundType and position, each
 * starting as "" and stored by its setter without checks.
 */
package MITI.bridges.sap.bw.Import.xml.sdk;

public class BWInfoObjectCompoundAssoc extends BWObject {

	protected String compoundType = "";

	public void setcompoundType(String pcompoundType) {
		this.compoundType = pcompoundType;
	}
	
	public String getcompoundType() {
		return this.compoundType;
	}

	protected String position = "";

	public void setposition(String pposition) {
		this.position = pposition;
	}
	
	public String getposition() {
		return this.position;
	}

}
