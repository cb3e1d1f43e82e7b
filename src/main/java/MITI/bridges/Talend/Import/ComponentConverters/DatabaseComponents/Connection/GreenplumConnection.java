/*
 * Describes a source reported as TALEND.GREENPLUM. HOST, PORT, DBNAME, SCHEMA_DB and USER supply
 * all five properties, and each appears in a built connection name. Unlike most sources here, the
 * default schema package is taken from SCHEMA_DB rather than from the user.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class GreenplumConnection extends AbstractConnectionProperties {

	public GreenplumConnection(AbstractComponentConverter converter) {
		super (converter);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean byFileName) {
		PropertyMap map = new PropertyMap();
		map.Server = "HOST";
		map.Port = "PORT";
		map.Database = "DBNAME";
		map.Schema = "SCHEMA_DB";
		map.User = "USER";
		return map;
	}

	@Override
	public String GetSystemType() {
		return "TALEND.GREENPLUM";
	}

	@Override
	protected int getConnectionNameMask() {
		return SERVER|PORT|DATABASE|SCHEMA|USER;
	}

	@Override
	protected String getDefaultSchemaName() {
		// When SCHEMA_DB is absent this returns null, so no schema package is created.
		return getSchema();
	}
}
