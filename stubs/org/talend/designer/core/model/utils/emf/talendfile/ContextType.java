/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.ContextType of Talend's EMF
 * model: the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Unlike Talend's EMF-generated interface, this stub has no getName.
 */
public interface ContextType extends EObject {

	void setName(String value);

	EList getContextParameter();
}
