/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.ColumnType of Talend's EMF
 * model: the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.ecore.EObject;

public interface ColumnType extends EObject {

	String getName();

	void setName(String value);

	String getComment();

	void setComment(String value);

	boolean isKey();

	void setKey(boolean value);

	int getLength();

	void setLength(int value);

	boolean isNullable();

	void setNullable(boolean value);

	void setSourceType(String value);

	String getType();

	void setType(String value);

	String getOriginalDbColumnName();

	String getPattern();

	void setPattern(String value);

	int getPrecision();

	void setPrecision(int value);
}
