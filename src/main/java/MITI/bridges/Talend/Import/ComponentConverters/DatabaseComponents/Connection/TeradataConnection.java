/*
 * Names the host, database and user parameter keys the base connection class reads for a Teradata
 * system. There is no port or schema key, and the default schema is the user name.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class TeradataConnection extends AbstractConnectionProperties {

	//Constructor
	public TeradataConnection(AbstractComponentConverter componentConverter) {
		super(componentConverter);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean isInput) {
		// Port is left unmapped, unlike in most of the database classes shown.
		PropertyMap propertyMap = new PropertyMap(); 
		propertyMap.Server = "HOST";
		propertyMap.Database = "DBNAME";
		propertyMap.User = "USER";
		return propertyMap;
	}

	@Override
	public String GetSystemType() { return "TERADATA"; }

	@Override
	protected int getConnectionNameMask() { return 0x23; }

	@Override
	protected String getDefaultSchemaName() { return getUserName(); }
}
