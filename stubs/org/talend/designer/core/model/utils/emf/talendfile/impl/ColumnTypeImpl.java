/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.impl.ColumnTypeImpl of Talend's
 * EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.talend.designer.core.model.utils.emf.talendfile.ColumnType;
import org.talend.standin.emf.StandInObject;

/**
 * Unlike Talend's EMF-generated class, this stub has no isKey, isNullable, getSourceType or
 * setOriginalDbColumnName.
 */
public class ColumnTypeImpl extends StandInObject implements ColumnType {

	public String getName() {
		return (String) get("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getComment() {
		return (String) get("comment");
	}

	public void setComment(String value) {
		set("comment", value);
	}

	public void setKey(boolean value) {
		set("key", value);
	}

	public int getLength() {
		return (Integer) get("length");
	}

	public void setLength(int value) {
		set("length", value);
	}

	public void setNullable(boolean value) {
		set("nullable", value);
	}

	public void setSourceType(String value) {
		set("sourceType", value);
	}

	public String getType() {
		return (String) get("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	public String getOriginalDbColumnName() {
		return (String) get("originalDbColumnName");
	}

	public String getPattern() {
		return (String) get("pattern");
	}

	public void setPattern(String value) {
		set("pattern", value);
	}

	public int getPrecision() {
		return (Integer) get("precision");
	}

	public void setPrecision(int value) {
		set("precision", value);
	}
}
