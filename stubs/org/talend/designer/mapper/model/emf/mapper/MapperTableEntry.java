/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.MapperTableEntry of Talend's EMF model:
 * the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper;

import org.eclipse.emf.ecore.EObject;

/**
 * Unlike an EMF-generated interface, this stub has setOperator but no getOperator.
 */
public interface MapperTableEntry extends EObject {

	String getName();

	void setName(String value);

	String getExpression();

	void setExpression(String value);

	String getType();

	void setType(String value);

	void setOperator(String value);
}
