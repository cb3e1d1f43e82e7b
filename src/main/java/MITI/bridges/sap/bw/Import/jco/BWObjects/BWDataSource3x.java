/*
 * A 3.x data source that counts as a readable database table unless its delta flag is "X".
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

public class BWDataSource3x extends BWDataSourceBase {

	private final String _delta;

	public BWDataSource3x(String name, String delta) {
		super(name, BWObjectType2.DATASOURCE3X);
		_delta = delta;
		_isDbTable = !_delta.equals("X");
	}

	@Override
	public String getPhysicalTableName() {
		// als readable table
		if (_isDbTable && getDataSource() != null && getDataSource().length() > 4)
			return getDataSource().substring(4);

		return "";
	}

}
