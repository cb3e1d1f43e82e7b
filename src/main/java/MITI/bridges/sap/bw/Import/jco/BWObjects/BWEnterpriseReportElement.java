/*
 * An object with the ENTERPRISEREPORTELEMENT type, set both in its annotation and in its
 * constructor.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

@ObjectTypeAnnotation(BWObjectType2.ENTERPRISEREPORTELEMENT)
public class BWEnterpriseReportElement extends BWObject {
	
	public BWEnterpriseReportElement(String iname) {
		super(iname, BWObjectType2.ENTERPRISEREPORTELEMENT);
	}

}
