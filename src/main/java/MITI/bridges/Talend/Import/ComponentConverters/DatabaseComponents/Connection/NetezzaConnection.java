/*
 * Names the Talend component parameters the base connection class reads for a Netezza system:
 * host, port, database and user, with no schema key. The default schema is the user name.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class NetezzaConnection extends AbstractConnectionProperties {

	//Constructor
	public NetezzaConnection(AbstractComponentConverter componentConverter) {
		super(componentConverter);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean isInput) {
		// The same map is built for input and output, so isInput is ignored.
		PropertyMap propertyMap = new PropertyMap(); 
		propertyMap.Server = "HOST";
		propertyMap.Port = "PORT";
		propertyMap.Database = "DBNAME";
		propertyMap.User = "USER";
		return propertyMap;
	}

	@Override
	public String GetSystemType() { return "NETEZZA"; }

	@Override
	protected int getConnectionNameMask() { return 0x27; }

	/**
	 * With no Schema key mapped, the schema defaults to the user name that getUserName returns.
	 */
	@Override
	protected String getDefaultSchemaName() { return getUserName(); }
}
