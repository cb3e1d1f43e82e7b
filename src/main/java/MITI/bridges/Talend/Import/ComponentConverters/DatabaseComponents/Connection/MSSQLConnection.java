/*
 * Describes a Microsoft SQL Server source. HOST, PORT, DBNAME, DB_SCHEMA and USER supply all five
 * properties, and each goes into a built connection name. The default schema package follows the
 * user rather than DB_SCHEMA.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class MSSQLConnection extends AbstractConnectionProperties {

	public MSSQLConnection(AbstractComponentConverter converter) {
		super (converter);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean byFileName) {
		PropertyMap map = new PropertyMap();
		map.Server = "HOST";
		map.Database = "DBNAME";
		map.Schema = "DB_SCHEMA";
		map.Port = "PORT";
		map.User = "USER";
		return map;
	}

	@Override
	public String GetSystemType() {
		return "MICROSOFT SQL SERVER";
	}

	@Override
	protected int getConnectionNameMask() {
		// Example of a built name: "MICROSOFT SQL SERVER" +" "+host +" "+port +" "+db +" "+schema
		// +" "+user.
		return SERVER|PORT|DATABASE|SCHEMA|USER;
	}

	@Override
	protected String getDefaultSchemaName() {
		return getUserName();
	}

}
