/*
 * Stand-in for org.talend.cwm.relational.TdView of Talend's EMF model: the interface that the
 * bridges use; its objects come from the stand-in model.
 */
package org.talend.cwm.relational;

import org.talend.core.model.metadata.builder.connection.MetadataTable;

public interface TdView extends MetadataTable {
}
