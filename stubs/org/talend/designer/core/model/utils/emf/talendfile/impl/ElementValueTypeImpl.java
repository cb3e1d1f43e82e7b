/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.impl.ElementValueTypeImpl of
 * Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.talend.designer.core.model.utils.emf.talendfile.ElementValueType;
import org.talend.standin.emf.StandInObject;

public class ElementValueTypeImpl extends StandInObject implements ElementValueType {

	public String getElementRef() {
		return (String) get("elementRef");
	}

	public void setElementRef(String value) {
		set("elementRef", value);
	}

	public String getValue() {
		return (String) get("value");
	}

	public void setValue(String value) {
		set("value", value);
	}
}
