/*
 * Describes a MySQL source for the shared connection logic. HOST, PORT, DBNAME and USER supply
 * four properties, and no schema parameter is mapped. All four form a built connection name, and
 * the user name becomes the default schema package.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class MySqlConnection extends AbstractConnectionProperties {
	
	public MySqlConnection(AbstractComponentConverter converter) {
		super (converter);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean byFileName) {
		PropertyMap map = new PropertyMap();
		map.Server = "HOST";
		map.Port = "PORT";
		map.User = "USER";
		map.Database = "DBNAME";		
		return map;
	}

	@Override
	public String GetSystemType() {
		return "MYSQL";
	}

	@Override
	protected int getConnectionNameMask() {
		// Even though USER is listed before DATABASE, the database is appended first because of
		// the fixed order.
		return SERVER|PORT|USER|DATABASE;
	}

	@Override
	protected String getDefaultSchemaName() {
		return getUserName();
	}

}
