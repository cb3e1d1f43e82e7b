/*
 * Stand-in for org.talend.core.model.properties.ContextItem of Talend's EMF model: the interface
 * that the bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.properties;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.ContextType;

public interface ContextItem extends Item {

	EList<ContextType> getContext();

	void setDefaultContext(String value);
}
