/*
 * Stand-in for org.talend.core.model.properties.Item of Talend's EMF model: the interface that the
 * bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.properties;

import org.eclipse.emf.ecore.EObject;

public interface Item extends EObject {

	void setProperty(Property value);

	void setState(ItemState value);
}
