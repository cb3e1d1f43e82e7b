/*
 * A web template item with no state of its own, whose type is fixed to WEBITEM3X.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

public class BWWebTemplateItem extends BWObject {

	public BWWebTemplateItem(String name) {
		super(name, BWObjectType2.WEBITEM3X);
	}
}
