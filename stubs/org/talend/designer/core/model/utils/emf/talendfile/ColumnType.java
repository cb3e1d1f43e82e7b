/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.ColumnType of Talend's EMF
 * model: the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.ecore.EObject;

/**
 * Unlike Talend's EMF-generated interface, which has a getter for each feature, this stub lets
 * only the name and original column name be read back.
 */
public interface ColumnType extends EObject {

	String getName();

	void setName(String value);

	void setComment(String value);

	void setKey(boolean value);

	void setLength(int value);

	void setNullable(boolean value);

	void setSourceType(String value);

	void setType(String value);

	String getOriginalDbColumnName();

	void setPattern(String value);

	void setPrecision(int value);
}
