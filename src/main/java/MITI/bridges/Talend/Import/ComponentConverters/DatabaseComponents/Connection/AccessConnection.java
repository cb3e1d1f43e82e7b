/*
 * Describes an Access source for the shared connection logic. DBNAME and USER supply the database
 * and user, and only these two make up a built connection name. The user name also serves as the
 * default schema package.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class AccessConnection extends AbstractConnectionProperties {
	
	public AccessConnection(AbstractComponentConverter converter) {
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
		return "ACCESS";
	}

	@Override
	protected int getConnectionNameMask() {
		// The database comes before the user in the name because of the fixed test order in
		// GetConnectionName.
		return DATABASE|USER;
	}

	@Override
	protected String getDefaultSchemaName() {
		return getUserName();
	}

}
