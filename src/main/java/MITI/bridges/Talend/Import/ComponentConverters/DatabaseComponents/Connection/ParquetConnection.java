/*
 * Describes a file store rather than a database. The only key mapped is FILENAME, which is read as
 * the schema, and the store content name is that path with its last segment removed.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class ParquetConnection extends AbstractConnectionProperties {
	//Constructor
	public ParquetConnection(AbstractComponentConverter componentConverter) {
		// This connection always registers as input, whatever the component's direction.
		super(componentConverter,true);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean isInput) {
		PropertyMap propertyMap = new PropertyMap();
		propertyMap.Schema = "FILENAME";
		return propertyMap;
	}

	@Override
	protected int getConnectionNameMask() { return 0x08; }

	@Override
	protected String getDefaultSchemaName() { return ""; }

	@Override
	public String GetSystemType() { return "FILE"; }

	@Override
	public byte GetStoreType() { return ((byte)2); }

	@Override
	protected String getStoreContentName(String schema) { 
		// Slashes become backslashes so that one split handles both forms. For example,
		// "data/sales/f.parquet" becomes "data\sales\f.parquet"; its last backslash is at index
		// 10, which gives "data\sales". With no separator, or only one at index 0, the path is
		// kept as it is.
		String storeContent = schema.replace("/", "\\");
		int separator = storeContent.lastIndexOf("\\");
		if(separator > 0) storeContent = storeContent.substring(0, separator); //remove the filename
		return storeContent;
	}
}
