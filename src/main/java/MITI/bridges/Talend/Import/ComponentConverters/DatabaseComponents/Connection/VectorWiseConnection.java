/*
 * Supplies the base connection class with the parameter keys for a VectorWise system and forwards
 * the direction flag to the base class. getPropertyMap builds one of two maps depending on
 * isInput; they differ only in the server key, SERVER for input and HOST for output. Neither map
 * has a schema key, so the default schema is the user name.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class VectorWiseConnection extends AbstractConnectionProperties {
	//Constructor
	public VectorWiseConnection(AbstractComponentConverter componentConverter, boolean isInput) {
		super(componentConverter,isInput);
	}

	//Custom for vector
	@Override
	protected PropertyMap getPropertyMap(boolean isInput) { 
		// Only the server key changes with direction; the database, port and user keys are the
		// same in both maps.
		if(isInput)
			return getInputPropertyMap();
		else
			return getOutputPropertyMap();
	}

	private PropertyMap getInputPropertyMap() {
		PropertyMap propertyMap = new PropertyMap(); 
		// Input components use SERVER where output components use HOST.
		propertyMap.Server = "SERVER";
		propertyMap.Database = "DBNAME";
		propertyMap.Port = "PORT";
		propertyMap.User = "USER";
		return propertyMap;
	}

	private PropertyMap getOutputPropertyMap() {
		PropertyMap propertyMap = new PropertyMap(); 
		propertyMap.Server = "HOST";
		propertyMap.Database = "DBNAME";
		propertyMap.Port = "PORT";
		propertyMap.User = "USER";
		return propertyMap;
	}

	@Override
	public String GetSystemType() { return "TALEND.VECTORWISE"; }

	@Override
	protected int getConnectionNameMask() { return 0x07; }

	@Override
	protected String getDefaultSchemaName() { return getUserName(); }
}
