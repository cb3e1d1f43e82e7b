/*
 * Contract for connection descriptions: system and store type, per-property lookups, and the store
 * that a transformation reads or writes.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRTransformationTaskModel;

public interface IConnectionProperties {
	
	String GetSystemType();
	byte GetStoreType();
	MIRStoreContent getStoreContent(MIRTransformationTaskModel transformation);
	String getServerName();
	String getDatabaseName();
	String getPort();
	String getUserName();
	String getSchema();
}
