/*
 * A role object, known only by its name and the ROLE type.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

public class BWRole extends BWObject {

	public BWRole(String name) {
		super(name, BWObjectType2.ROLE);
	}
}
