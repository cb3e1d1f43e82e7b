/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.AbstractMetadataObject of
 * Talend's EMF model: the interface that the bridges use; its objects come from the stand-in
 * model.
 */
package org.talend.core.model.metadata.builder.connection;

import orgomg.cwm.objectmodel.core.ModelElement;

public interface AbstractMetadataObject extends ModelElement {

	String getLabel();

	void setLabel(String value);

	String getComment();

	void setComment(String value);
}
