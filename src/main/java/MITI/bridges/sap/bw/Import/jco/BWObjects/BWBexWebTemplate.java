/*
 * A report with the BEXWEBTEMPLATE type, set both in its annotation and in its constructor.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

@ObjectTypeAnnotation(BWObjectType2.BEXWEBTEMPLATE)
public class BWBexWebTemplate extends BWReport {
	public BWBexWebTemplate(String iname) {
		super(iname, BWObjectType2.BEXWEBTEMPLATE);
	}
}
