/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.ElementValueType of Talend's
 * EMF model: the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.ecore.EObject;

public interface ElementValueType extends EObject {

	String getElementRef();

	void setElementRef(String value);

	String getValue();

	void setValue(String value);
}
