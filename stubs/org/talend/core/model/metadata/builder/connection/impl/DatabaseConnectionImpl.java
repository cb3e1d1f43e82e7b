/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.impl.DatabaseConnectionImpl of
 * Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection.impl;

import org.talend.core.model.metadata.builder.connection.DatabaseConnection;
import org.talend.core.model.metadata.builder.connection.impl.ConnectionImpl;

public class DatabaseConnectionImpl extends ConnectionImpl implements DatabaseConnection {

	public String getDbmsId() {
		return (String) get("dbmsId");
	}

	public void setDbmsId(String value) {
		set("dbmsId", value);
	}

	public void setDatabaseType(String value) {
		set("databaseType", value);
	}
}
