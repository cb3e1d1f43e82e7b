package MITI.bridges.cognos.repository.common.properties;

import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.sdk.MIRStoreConnection;

public class DBConnectionInfo {

	private String connection = null;
	private MIRDataStoreVersion dataStore = null;
	
	DBConnectionInfo(MIRStoreConnection connection){
		this.connection = connection.getConnection();
		this.dataStore = MIRDataTypeLib.getDataStore(connection);
	}
	
	public MIRDataStoreVersion getDataStoreVersion(){
		return dataStore;
	}
	
	public String getConnection(){
		return connection;
	}

	/**
	 * Returns true if Cognos provided a valid type/version for the data store, false otherwise.
	 * 
	 * @return true if Cognos provided a valid type/version.
	 */
	public boolean isValidDataStore(){
		// False when the data store, or its type, is null or the type is empty; the null checks
		// come first so isEmpty is never called on null.
		return (dataStore == null || dataStore.getDataStoreType() == null) ? false : !(dataStore.getDataStoreType().isEmpty());
	}
}
