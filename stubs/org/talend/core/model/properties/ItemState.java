/*
 * Stand-in for org.talend.core.model.properties.ItemState of Talend's EMF model: the interface
 * that the bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.properties;

import org.eclipse.emf.ecore.EObject;

public interface ItemState extends EObject {

	void setPath(String value);
}
