/*
 * A MultiProvider reuses the InfoCube's InfoObject list and dimension details, differing only in
 * the MULTIPROVIDER type code passed to the protected constructor.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

/**
 * A MultiProvider: an InfoCube of type 'M' that receives data from its part providers.
 */
public class BWMultiProvider extends BWInfoCube {

	public BWMultiProvider(String name) {
		super(name, BWObjectType2.MULTIPROVIDER);
	}
}
