/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.impl.MetadataTypeImpl of
 * Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.MetadataType;
import org.talend.standin.emf.StandInObject;

/**
 * Unlike Talend's EMF-generated class, this stub has no getLabel or getComment.
 */
public class MetadataTypeImpl extends StandInObject implements MetadataType {

	public String getName() {
		return (String) get("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public void setLabel(String value) {
		set("label", value);
	}

	public void setComment(String value) {
		set("comment", value);
	}

	public String getConnector() {
		return (String) get("connector");
	}

	public void setConnector(String value) {
		set("connector", value);
	}

	public EList getColumn() {
		return list("column");
	}
}
