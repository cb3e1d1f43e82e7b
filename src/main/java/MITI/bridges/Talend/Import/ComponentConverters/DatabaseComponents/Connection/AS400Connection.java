/*
 * Describes an AS/400 source for the shared connection logic. Node parameters HOST, DBNAME and
 * USER supply server, database and user, and all three go into a built connection name. The user
 * name doubles as the default schema.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class AS400Connection extends AbstractConnectionProperties {

	public AS400Connection(AbstractComponentConverter converter) {
		super (converter);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean byFileName) {
		PropertyMap map = new PropertyMap();
		map.Server = "HOST";
		map.Database = "DBNAME";
		map.User = "USER";
		return map;
	}

	@Override
	public String GetSystemType() {
		return "AS/400";
	}

	@Override
	protected int getConnectionNameMask() {
		// The server, database and user are appended in that order, whatever order the flags are
		// ORed in here.
		return SERVER|DATABASE|USER;
	}

	@Override
	protected String getDefaultSchemaName() {
		return getUserName();
	}

}
