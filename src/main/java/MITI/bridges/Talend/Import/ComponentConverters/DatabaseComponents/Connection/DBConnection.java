/*
 * Describes an ODBC source for the shared connection logic. DBNAME and USER give the database and
 * user, and these two alone form a built connection name. The user name is also the default schema
 * package.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class DBConnection extends AbstractConnectionProperties {

	public DBConnection(AbstractComponentConverter converter) {
		super (converter);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean byFileName) {
		PropertyMap map = new PropertyMap();
		map.Database = "DBNAME";
		map.User = "USER";
		return map;
	}

	@Override
	public String GetSystemType() {
		return "ODBC";
	}

	@Override
	protected int getConnectionNameMask() {
		// Server and port have no mapped parameter, so they could only ever read null.
		return DATABASE|USER;
	}

	@Override
	protected String getDefaultSchemaName() {
		return getUserName();
	}

}
