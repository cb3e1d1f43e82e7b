/*
 * Supplies the base connection class with the parameter keys for an Oracle system. It builds one
 * of two maps depending on isInput, and the constructor passes that same flag to the base class.
 * The maps differ only in the schema key: SCHEMA_DB for input and TABLESCHEMA for output.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class OracleConnection extends AbstractConnectionProperties {
	//Constructor
	public OracleConnection(AbstractComponentConverter componentConverter, boolean isInput) {
		// Unlike the one-argument constructors of most of the classes shown, this one forwards the
		// direction flag to the base class.
		super(componentConverter,isInput);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean isInput) { 
		// The direction decides only which schema parameter is read.
		if(isInput)
			return getInputPropertyMap();
		else
			return getOutputPropertyMap();
	}

	private PropertyMap getInputPropertyMap() {
		PropertyMap propertyMap = new PropertyMap(); 
		propertyMap.Server = "HOST";
		propertyMap.Database = "DBNAME";
		propertyMap.Port = "PORT";
		propertyMap.Schema = "SCHEMA_DB";
		propertyMap.User = "USER";
		return propertyMap;
	}

	private PropertyMap getOutputPropertyMap() {
		PropertyMap propertyMap = new PropertyMap(); 
		propertyMap.Server = "HOST";
		propertyMap.Database = "DBNAME";
		propertyMap.Port = "PORT";
		propertyMap.Schema = "TABLESCHEMA";
		propertyMap.User = "USER";
		return propertyMap;
	}

	@Override
	public String GetSystemType() { return "ORACLE"; }

	@Override
	protected int getConnectionNameMask() { return 0x2F; }

	/**
	 * The default schema is the schema value itself, not the user name as in most sibling classes.
	 */
	@Override
	protected String getDefaultSchemaName() { return getSchema(); }

}
