/*
 * Describes an Informix source for the shared connection logic. HOST, PORT, DBNAME, SCHEMA_DB and
 * USER supply all five properties, and each goes into a built connection name. The default schema
 * package comes from the user, while SCHEMA_DB serves only in the name.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class InformixConnection extends AbstractConnectionProperties {

	public InformixConnection(AbstractComponentConverter converter) {
		super (converter);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean byFileName) {
		PropertyMap map = new PropertyMap();
		map.Server = "HOST";
		map.Database = "DBNAME";
		map.Port = "PORT";
		map.Schema = "SCHEMA_DB";
		map.User = "USER";
		return map;
	}

	@Override
	public String GetSystemType() {
		return "INFORMIX";
	}

	@Override
	protected int getConnectionNameMask() {
		// In the built name, server, port, database, schema and user always appear in that order.
		return SERVER|PORT|DATABASE|SCHEMA|USER;
	}

	@Override
	protected String getDefaultSchemaName() {
		return getUserName();
	}

}
