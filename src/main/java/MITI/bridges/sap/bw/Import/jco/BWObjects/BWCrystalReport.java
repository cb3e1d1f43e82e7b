/*
 * A report with the CRYSTALREPORT type that also stores the GENUNIID value, which stays null until
 * setGenuniid is called.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

@ObjectTypeAnnotation(BWObjectType2.CRYSTALREPORT)
public class BWCrystalReport extends BWReport {

	/**
	 * Representing <i>GENUNIID</i> of GLOTX table.
	 */
	private String _genuniid;

	public BWCrystalReport(String iname) {
		super(iname, BWObjectType2.CRYSTALREPORT);
	}

	public void setGenuniid(String genuniid) {
		_genuniid = genuniid;
	}

	public String getGenuniid() {
		return _genuniid;
	}
}
