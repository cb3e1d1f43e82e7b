/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.FileConnection of Talend's EMF
 * model: the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection;

public interface FileConnection extends Connection {

	void setServer(String value);

	String getFilePath();

	void setFilePath(String value);

	void setEncoding(String value);

	String getFieldSeparatorValue();

	void setFieldSeparatorValue(String value);

	void setRowSeparatorType(RowSeparator value);

	void setRowSeparatorValue(String value);

	void setEscapeType(Escape value);

	void setFormat(FileFormat value);

	void setHeaderValue(String value);

	void setUseHeader(boolean value);

	void setFirstLineCaption(boolean value);

	void setCsvOption(boolean value);
}
