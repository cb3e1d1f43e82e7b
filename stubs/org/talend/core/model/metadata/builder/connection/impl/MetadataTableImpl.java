/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.impl.MetadataTableImpl of
 * Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.core.model.metadata.builder.connection.MetadataColumn;
import org.talend.core.model.metadata.builder.connection.MetadataTable;
import org.talend.core.model.metadata.builder.connection.impl.AbstractMetadataObjectImpl;

public class MetadataTableImpl extends AbstractMetadataObjectImpl implements MetadataTable {

	public EList<MetadataColumn> getColumns() {
		return list("columns");
	}
}
