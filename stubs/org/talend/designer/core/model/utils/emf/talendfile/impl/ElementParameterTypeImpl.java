/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.impl.ElementParameterTypeImpl
 * of Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.ElementValueType;
import org.talend.standin.emf.StandInObject;

public class ElementParameterTypeImpl extends StandInObject implements ElementParameterType {

	public String getField() {
		return (String) get("field");
	}

	public void setField(String value) {
		set("field", value);
	}

	public String getName() {
		return (String) get("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getValue() {
		return (String) get("value");
	}

	public void setValue(String value) {
		set("value", value);
	}

	public EList getElementValue() {
		return list("elementValue");
	}
}
