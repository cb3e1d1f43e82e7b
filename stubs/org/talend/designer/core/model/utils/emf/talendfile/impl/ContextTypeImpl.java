/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.impl.ContextTypeImpl of
 * Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.ContextParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.ContextType;
import org.talend.standin.emf.StandInObject;

public class ContextTypeImpl extends StandInObject implements ContextType {

	public String getName() {
		return (String) get("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public EList getContextParameter() {
		return list("contextParameter");
	}
}
