/*
 * A report with the ENTERPRISEREPORT type, set both in its annotation and in its constructor.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

@ObjectTypeAnnotation(BWObjectType2.ENTERPRISEREPORT)
public class BWEnterpriseReport extends BWReport {
	
	public BWEnterpriseReport(String iname) {
		super(iname, BWObjectType2.ENTERPRISEREPORT);
	}

}
