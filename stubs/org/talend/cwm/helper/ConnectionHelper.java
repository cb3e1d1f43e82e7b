/*
 * Stand-in for Talend's org.talend.cwm.helper.ConnectionHelper: creates database connections,
 * attaches catalogs and schemas to them and finds the connections among a file's objects.
 */
package org.talend.cwm.helper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.talend.core.model.metadata.builder.connection.Connection;
import org.talend.core.model.metadata.builder.connection.ConnectionFactory;
import org.talend.core.model.metadata.builder.connection.DatabaseConnection;

import orgomg.cwm.objectmodel.core.Package;

public class ConnectionHelper {

	public static DatabaseConnection createDatabaseConnection(String name) {
		DatabaseConnection connection = ConnectionFactory.eINSTANCE.createDatabaseConnection();
		connection.setName(name);
		return connection;
	}

	public static boolean addCatalog(Package catalog, DatabaseConnection connection) {
		return addPackage(catalog, connection);
	}

	public static boolean addSchema(Package schema, DatabaseConnection connection) {
		return addPackage(schema, connection);
	}

	private static boolean addPackage(Package pkg, Connection connection) {
		if (pkg == null || connection == null) {
			return false;
		}
		return connection.getDataPackage().add(pkg);
	}

	/** The connections among the objects of a file. */
	public static List<Connection> getConnections(EList<?> objects) {
		List<Connection> connections = new ArrayList<Connection>();
		for (Object object : objects) {
			if (object instanceof Connection) {
				connections.add((Connection) object);
			}
		}
		return connections;
	}
}
