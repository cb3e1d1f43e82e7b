/*
 * Maps a single parameter, DBNAME, as the database for an SQLite component, leaving server, port,
 * schema and user unset. The default schema is the user name.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class SQLiteConnection extends AbstractConnectionProperties {

	//Constructor
	public SQLiteConnection(AbstractComponentConverter componentConverter) {
		super(componentConverter);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean isInput) {
		// Only the database key is set, and it is the same in both directions.
		PropertyMap propertyMap = new PropertyMap(); 
		propertyMap.Database = "DBNAME";
		return propertyMap;
	}

	@Override
	public String GetSystemType() { return "ORACLE"; }

	@Override
	protected int getConnectionNameMask() { return 0x02; }

	@Override
	protected String getDefaultSchemaName() { return getUserName(); }
}
