/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.impl.AbstractMetadataObjectImpl
 * of Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection.impl;

import org.talend.core.model.metadata.builder.connection.AbstractMetadataObject;
import orgomg.cwm.objectmodel.core.impl.ModelElementImpl;

public abstract class AbstractMetadataObjectImpl extends ModelElementImpl implements AbstractMetadataObject {

	public String getLabel() {
		return (String) get("label");
	}

	public void setLabel(String value) {
		set("label", value);
	}

	public String getComment() {
		return (String) get("comment");
	}

	public void setComment(String value) {
		set("comment", value);
	}
}
