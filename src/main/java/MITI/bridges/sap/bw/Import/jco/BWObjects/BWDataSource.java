/*
 * A data source with the DATASOURCE type whose physical table name is always empty.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

public class BWDataSource extends BWDataSourceBase {

	public BWDataSource(String name) {
		super(name, BWObjectType2.DATASOURCE);
	}

	@Override
	public String getPhysicalTableName() {
		return "";
	}

}
