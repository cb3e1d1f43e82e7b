/*
 * Stand-in for org.talend.core.model.properties.User of Talend's EMF model: the interface that the
 * bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.properties;

import org.eclipse.emf.ecore.EObject;

public interface User extends EObject {

	void setLogin(String value);
}
