/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.ConnectionFactory of Talend's EMF
 * model: the factory that the bridges create model objects with.
 */
package org.talend.core.model.metadata.builder.connection;

import org.talend.core.model.metadata.builder.connection.impl.ConnectionFactoryImpl;

/**
 * This stub creates only four kinds of object, unlike Talend's factory.
 */
public interface ConnectionFactory {

	ConnectionFactory eINSTANCE = ConnectionFactoryImpl.init();

	DatabaseConnection createDatabaseConnection();

	DelimitedFileConnection createDelimitedFileConnection();

	PositionalFileConnection createPositionalFileConnection();

	MetadataColumn createMetadataColumn();
}
