/*
 * Describes an HDFS file store that always reads the FILENAME parameter into the schema slot. Its
 * system type is FILE and its store type is 2. The store is named after the resolved path minus
 * its last segment, and the folder type stays DbConnection.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class HDFSStandartConnection extends AbstractConnectionProperties {

	public HDFSStandartConnection(AbstractComponentConverter converter) {
		// The flag passed up is ignored by getPropertyMap below, which always maps FILENAME.
		super (converter, true);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean byFileName) {
		PropertyMap map = new PropertyMap();
		map.Schema = "FILENAME";			
		return map;
	}

	@Override
	protected int getConnectionNameMask() {
		return SCHEMA;
	}

	@Override
	protected String getDefaultSchemaName() {
		// Empty rather than null, so a schema package is still added.
		return "";
	}

	@Override
	public String GetSystemType() {
		return "FILE";
	}
	
	@Override
	public byte GetStoreType() {
		return 2;
	}
	
	@Override
	protected String getStoreContentName(String connectionName)
	{
		// Example: "FILE a/b/c.csv" becomes FILE a\b\c.csv, then FILE a\b.
		String storeContentName = connectionName.replace("/", "\\");
		int idx = storeContentName.lastIndexOf("\\");
		if (idx > 0)
			storeContentName = storeContentName.substring(0, idx);
		return storeContentName;
	}

}
