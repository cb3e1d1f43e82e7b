/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType of
 * Talend's EMF model: the interface that the bridges use; its objects come from the stand-in
 * model.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ElementParameterType extends EObject {

	String getField();

	void setField(String value);

	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);

	EList getElementValue();
}
