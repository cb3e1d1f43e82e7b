/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.impl.ConnectionFactoryImpl of
 * Talend's EMF model: creates the objects of its package of the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection.impl;

import org.talend.core.model.metadata.builder.connection.ConnectionFactory;
import org.talend.core.model.metadata.builder.connection.DatabaseConnection;
import org.talend.core.model.metadata.builder.connection.DelimitedFileConnection;
import org.talend.core.model.metadata.builder.connection.FileExcelConnection;
import org.talend.core.model.metadata.builder.connection.GenericPackage;
import org.talend.core.model.metadata.builder.connection.GenericSchemaConnection;
import org.talend.core.model.metadata.builder.connection.LdifFileConnection;
import org.talend.core.model.metadata.builder.connection.MetadataColumn;
import org.talend.core.model.metadata.builder.connection.MetadataTable;
import org.talend.core.model.metadata.builder.connection.PositionalFileConnection;
import org.talend.core.model.metadata.builder.connection.XmlFileConnection;
import org.talend.standin.emf.StandInFactory;
import org.talend.standin.emf.TalendModel;

public class ConnectionFactoryImpl extends StandInFactory implements ConnectionFactory {

	public static ConnectionFactory init() {
		return (ConnectionFactory) TalendModel.CONN.getEFactoryInstance();
	}

	public DatabaseConnection createDatabaseConnection() {
		return (DatabaseConnection) create("DatabaseConnection");
	}

	public DelimitedFileConnection createDelimitedFileConnection() {
		return (DelimitedFileConnection) create("DelimitedFileConnection");
	}

	public PositionalFileConnection createPositionalFileConnection() {
		return (PositionalFileConnection) create("PositionalFileConnection");
	}

	public MetadataColumn createMetadataColumn() {
		return (MetadataColumn) create("MetadataColumn");
	}
}
