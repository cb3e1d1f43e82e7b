/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.MetadataTable of Talend's EMF
 * model: the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection;

import org.eclipse.emf.common.util.EList;

public interface MetadataTable extends AbstractMetadataObject {

	EList<MetadataColumn> getColumns();
}
