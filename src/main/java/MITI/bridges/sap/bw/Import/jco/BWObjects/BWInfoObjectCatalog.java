/*
 * An InfoObject catalog is a BWObject of its own type with no further fields.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

public class BWInfoObjectCatalog extends BWObject {

	public BWInfoObjectCatalog(String name) {
		super(name, BWObjectType2.INFOOBJECTCATALOG);
	}
}
