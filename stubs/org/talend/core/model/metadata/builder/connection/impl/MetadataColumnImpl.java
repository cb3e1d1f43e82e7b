/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.impl.MetadataColumnImpl of
 * Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection.impl;

import org.talend.core.model.metadata.builder.connection.MetadataColumn;
import org.talend.core.model.metadata.builder.connection.impl.AbstractMetadataObjectImpl;
import orgomg.cwm.objectmodel.core.Expression;

public class MetadataColumnImpl extends AbstractMetadataObjectImpl implements MetadataColumn {

	public String getTalendType() {
		return (String) get("talendType");
	}

	public void setTalendType(String value) {
		set("talendType", value);
	}

	public boolean isKey() {
		return (Boolean) get("key");
	}

	public void setKey(boolean value) {
		set("key", value);
	}

	public boolean isNullable() {
		return (Boolean) get("nullable");
	}

	public void setNullable(boolean value) {
		set("nullable", value);
	}

	public int getLength() {
		return (Integer) get("length");
	}

	public void setLength(int value) {
		set("length", value);
	}

	public int getPrecision() {
		return (Integer) get("precision");
	}

	public void setPrecision(int value) {
		set("precision", value);
	}

	public String getPattern() {
		return (String) get("pattern");
	}

	public void setPattern(String value) {
		set("pattern", value);
	}

	public Expression getInitialValue() {
		return (Expression) get("initialValue");
	}
}
