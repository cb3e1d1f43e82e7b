/*
 * Describes an HDFS path store using the same file logic: the schema slot holds FILENAME or
 * FOLDER, the system type is FILE and the store type is 2. Stores are named after the resolved
 * path without its last segment.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class HDFSConnection extends AbstractConnectionProperties {

	public HDFSConnection(AbstractComponentConverter converter) {
		// The one-argument form reads FILENAME; the folder type stays the default DbConnection,
		// since no constructor here changes it.
		super (converter, true);
	}
	
	public HDFSConnection(AbstractComponentConverter converter, boolean getFileName) {
		super (converter, getFileName);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean byFileName) {
		PropertyMap map = new PropertyMap();
		// The flag is passed through the super constructor and fixes which parameter is read.
		if (byFileName){
			map.Schema = "FILENAME";
			
		} else {
			map.Schema = "FOLDER";
		}
		return map;
	}

	@Override
	protected int getConnectionNameMask() {
		return SCHEMA;
	}

	@Override
	protected String getDefaultSchemaName() {
		// Empty rather than null, so the store connection still gets a schema package.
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
	protected String getStoreContentName(String connectionName) {
		String storeContentName = connectionName.replace("/", "\\");
		int idx = storeContentName.lastIndexOf("\\");
		if (idx > 0)
			storeContentName = storeContentName.substring(0, idx);
		return storeContentName;
	}

}
