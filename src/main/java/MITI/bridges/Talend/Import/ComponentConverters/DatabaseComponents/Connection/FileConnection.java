/*
 * Describes a file store whose connection name is built from a single path parameter, FILENAME or
 * FOLDER, mapped to the schema slot. The store type is 2, and each store is named after the
 * resolved path with its last segment removed, so files in one folder share a store.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;

public class FileConnection extends AbstractConnectionProperties {

	/**
	 * This constructor reads FILENAME; the folder type replaces the default one used for built
	 * names.
	 */
	public FileConnection(AbstractComponentConverter converter, TalendFolderType defaultFolderType) {
		super (converter, true);
		this.defaultFolderType = defaultFolderType;
	}
	
	public FileConnection(AbstractComponentConverter converter, boolean getFileName, TalendFolderType defaultFolderType) {
		super (converter, getFileName);
		this.defaultFolderType = defaultFolderType;
	}

	@Override
	protected PropertyMap getPropertyMap(boolean byFileName) {
		PropertyMap map = new PropertyMap();
		// The flag arrives through the super constructor, so it must be chosen at construction
		// time.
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
		// An empty string, not null, so a schema package is still added to the store connection.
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
		// Example: "FILE C:/data/in.csv" becomes FILE C:\data\in.csv and then FILE C:\data. A name
		// with no backslash, or with one only at index 0, is kept whole.
		String storeContentName = connectionName.replace("/", "\\");
		int idx = storeContentName.lastIndexOf("\\");
		if (idx > 0)
			storeContentName = storeContentName.substring(0, idx);
		return storeContentName;
	}

}
