/*
 * Gives a BEx web item the BEXWEBITEM type, both in its annotation and in its constructor.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

@ObjectTypeAnnotation(BWObjectType2.BEXWEBITEM)
public class BWBexWebItem extends BWObject {
	public BWBexWebItem(String iname) {
		super(iname, BWObjectType2.BEXWEBITEM);
	}
}
