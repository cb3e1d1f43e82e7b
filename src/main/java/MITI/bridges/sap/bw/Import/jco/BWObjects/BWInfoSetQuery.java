/*
 * An InfoSet query is a plain BWObject of type INFOSETQUERY with nothing added.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

public class BWInfoSetQuery extends BWObject {

	public BWInfoSetQuery(String name) {
		super(name, BWObjectType2.INFOSETQUERY);
	}
}
