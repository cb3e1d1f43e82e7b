/*
 * Names the parameter keys the base connection class reads for a PostgreSQL system: host, port,
 * database, user, and SCHEMA_DB for the schema. The same keys serve both directions.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class PostgresqlConnection extends AbstractConnectionProperties {

	//Constructor
	public PostgresqlConnection(AbstractComponentConverter componentConverter) {
		super(componentConverter);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean isInput) {
		PropertyMap propertyMap = new PropertyMap();
		propertyMap.Server = "HOST";
		propertyMap.Database = "DBNAME";
		propertyMap.Schema = "SCHEMA_DB";
		propertyMap.Port = "PORT";
		propertyMap.User = "USER";
		return propertyMap;
	}

	@Override
	public String GetSystemType() { return "POSTGRESQL"; }

	@Override
	protected int getConnectionNameMask() { return 0x2F; }

	@Override
	protected String getDefaultSchemaName() {
		// This returns the user name even though a schema key is mapped, so the value read through
		// SCHEMA_DB does not become the default.
		return getUserName();
	}

}
