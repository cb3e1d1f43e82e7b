/*
 * Describes a source reported with system type DB2/390. HOST, PORT, DBNAME, TABLESCHEMA and USER
 * supply all five properties, and every one goes into a built connection name. The default schema
 * package comes from the user, not from TABLESCHEMA.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class DB2Connection extends AbstractConnectionProperties {

	public DB2Connection(AbstractComponentConverter converter) {
		super (converter);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean byFileName) {
		PropertyMap map = new PropertyMap();
		map.Server = "HOST";
		map.Database = "DBNAME";
		map.Schema = "TABLESCHEMA";
		map.Port = "PORT";
		map.User = "USER";
		return map;
	}

	@Override
	public String GetSystemType() {
		return "DB2/390";
	}

	@Override
	protected int getConnectionNameMask() {
		// Example of a built name: "DB2/390" +" "+host +" "+port +" "+db +" "+schema +" "+user.
		return SERVER|PORT|DATABASE|SCHEMA|USER;
	}

	@Override
	protected String getDefaultSchemaName() {
		return getUserName();
	}
}
