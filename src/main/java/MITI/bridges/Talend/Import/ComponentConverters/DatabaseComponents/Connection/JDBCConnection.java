/*
 * Describes a generic JDBC source. The server slot holds URL, the database slot DRIVER_JAR and the
 * schema slot DRIVER_CLASS. Only the URL and the user appear in a built connection name, and the
 * user is also the default schema package.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class JDBCConnection extends AbstractConnectionProperties {

	public JDBCConnection(AbstractComponentConverter converter) {
		super (converter);
	}	

	@Override
	protected PropertyMap getPropertyMap(boolean byFileName) {
		PropertyMap map = new PropertyMap();
		map.Server = "URL";
		map.Database = "DRIVER_JAR";
		map.Schema = "DRIVER_CLASS";
		map.User = "USER";
		return map;
	}

	@Override
	public String GetSystemType() {
		return "JDBC";
	}

	@Override
	protected int getConnectionNameMask() {
		// The driver jar and class are still readable through the getters, but they are left out
		// of the name.
		return SERVER|USER;
	}

	@Override
	protected String getDefaultSchemaName() {
		return getUserName();
	}

}
