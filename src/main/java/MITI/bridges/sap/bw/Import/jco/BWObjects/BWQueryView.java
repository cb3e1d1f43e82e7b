/*
 * A query view object carrying only its name and the QUERYVIEW type.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

/**
 * A query view: a saved navigation state of a query.
 */
public class BWQueryView extends BWObject {

	public BWQueryView(String name) {
		super(name, BWObjectType2.QUERYVIEW);
	}
}
