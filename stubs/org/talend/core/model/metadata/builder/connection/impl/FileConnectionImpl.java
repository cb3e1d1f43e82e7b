/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.impl.FileConnectionImpl of
 * Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection.impl;

import org.talend.core.model.metadata.builder.connection.Escape;
import org.talend.core.model.metadata.builder.connection.FileConnection;
import org.talend.core.model.metadata.builder.connection.FileFormat;
import org.talend.core.model.metadata.builder.connection.RowSeparator;
import org.talend.core.model.metadata.builder.connection.impl.ConnectionImpl;

public abstract class FileConnectionImpl extends ConnectionImpl implements FileConnection {

	public void setServer(String value) {
		set("server", value);
	}

	public String getFilePath() {
		return (String) get("filePath");
	}

	public void setFilePath(String value) {
		set("filePath", value);
	}

	public void setEncoding(String value) {
		set("encoding", value);
	}

	public String getFieldSeparatorValue() {
		return (String) get("fieldSeparatorValue");
	}

	public void setFieldSeparatorValue(String value) {
		set("fieldSeparatorValue", value);
	}

	public void setRowSeparatorType(RowSeparator value) {
		set("rowSeparatorType", value);
	}

	public void setRowSeparatorValue(String value) {
		set("rowSeparatorValue", value);
	}

	public void setEscapeType(Escape value) {
		set("escapeType", value);
	}

	public void setFormat(FileFormat value) {
		set("format", value);
	}

	public void setHeaderValue(String value) {
		set("headerValue", value);
	}

	public void setUseHeader(boolean value) {
		set("useHeader", value);
	}

	public void setFirstLineCaption(boolean value) {
		set("firstLineCaption", value);
	}

	public void setCsvOption(boolean value) {
		set("csvOption", value);
	}
}
