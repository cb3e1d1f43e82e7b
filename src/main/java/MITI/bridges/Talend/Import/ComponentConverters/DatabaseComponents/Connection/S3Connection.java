/*
 * Describes an S3 source as a file store. The bucket parameter stands in for the schema and
 * S3_USERNAME for the user. The store content name is the bucket path with its last segment cut
 * off.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class S3Connection extends AbstractConnectionProperties {
	//Constructor
	public S3Connection(AbstractComponentConverter componentConverter) {
		super(componentConverter);
	}

	@Override
	protected PropertyMap getPropertyMap(boolean isInput) {
		PropertyMap propertyMap = new PropertyMap();
		// No server, port or database key is mapped, only the bucket and the user.
		propertyMap.Schema = "S3_BUCKET";
		propertyMap.User = "S3_USERNAME";
		return propertyMap;
	}

	@Override
	public String GetSystemType() { return "FILE"; }

	@Override
	protected int getConnectionNameMask() { return 0x08; }

	@Override
	protected String getDefaultSchemaName() { return getSchema(); }

	@Override
	public byte GetStoreType() { return ((byte)2); }

	@Override
	protected String getStoreContentName(String schema) {
		// For example, "bucket/dir/obj" becomes "bucket\dir\obj" and is cut at index 10 to give
		// "bucket\dir". A null schema throws NullPointerException.
		String storeContent = schema.replace("/", "\\");
		int separator = storeContent.lastIndexOf("\\");
		if(separator > 0) storeContent = storeContent.substring(0, separator); //remove the filename
		return storeContent;
	}
}
