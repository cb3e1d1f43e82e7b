/*
 * Pairs a connection name with the identifier of the model version it is resolved to, one instance
 * per connection.
 */
package MITI.server.services.mapping;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * One connection of a mapping design: the connection name the mapping uses and the model version
 * it is resolved to.
 */
public class MappingDesignModelVersion {

	private String connectionName;
	private ObjectIdentifier modelVersionId;

	/**
	 * Leaves both fields null until the setters run, so readers of an instance built this way
	 * should expect nulls.
	 */
	public MappingDesignModelVersion() {
	}

	public MappingDesignModelVersion(String connectionName, ObjectIdentifier modelVersionId) {
		this.connectionName = connectionName;
		this.modelVersionId = modelVersionId;
	}

	public String getConnectionName() {
		return connectionName;
	}

	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	public ObjectIdentifier getModelVersionId() {
		return modelVersionId;
	}

	public void setModelVersionId(ObjectIdentifier modelVersionId) {
		this.modelVersionId = modelVersionId;
	}
}
