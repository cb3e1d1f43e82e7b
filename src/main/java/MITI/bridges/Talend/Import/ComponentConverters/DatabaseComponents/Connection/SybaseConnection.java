/*
 * Names the parameter keys the base connection class reads for a Sybase system: server, port,
 * database, user and DB_SCHEMA. The same keys serve input and output, and the default schema is
 * the user name.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class SybaseConnection extends AbstractConnectionProperties {

	//Constructor
	public SybaseConnection(AbstractComponentConverter componentConverter) {
		super(componentConverter);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean isInput) {
		PropertyMap propertyMap = new PropertyMap(); 
		// The server key is SERVER here, whereas Netezza, Oracle, PostgreSQL and Teradata use
		// HOST.
		propertyMap.Server = "SERVER";
		propertyMap.Database = "DBNAME";
		propertyMap.Schema = "DB_SCHEMA";
		propertyMap.Port = "PORT";
		propertyMap.User = "USER";
		return propertyMap;
	}

	@Override
	public String GetSystemType() { return "SYBASE AS ENTERPRISE"; }

	@Override
	protected int getConnectionNameMask() { return 0x2F; }

	@Override
	protected String getDefaultSchemaName() { return getUserName(); }

}
