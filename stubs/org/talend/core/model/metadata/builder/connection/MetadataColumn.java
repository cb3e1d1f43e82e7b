/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.MetadataColumn of Talend's EMF
 * model: the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection;

import orgomg.cwm.objectmodel.core.Expression;

public interface MetadataColumn extends AbstractMetadataObject {

	String getTalendType();

	void setTalendType(String value);

	boolean isKey();

	void setKey(boolean value);

	boolean isNullable();

	void setNullable(boolean value);

	int getLength();

	void setLength(int value);

	int getPrecision();

	void setPrecision(int value);

	String getPattern();

	void setPattern(String value);

	Expression getInitialValue();
}
