/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.impl.MapperTableEntryImpl of Talend's
 * EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper.impl;

import org.talend.designer.mapper.model.emf.mapper.MapperTableEntry;
import org.talend.standin.emf.StandInObject;

public class MapperTableEntryImpl extends StandInObject implements MapperTableEntry {

	public String getName() {
		return (String) get("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getExpression() {
		return (String) get("expression");
	}

	public void setExpression(String value) {
		set("expression", value);
	}

	public String getType() {
		return (String) get("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	public void setOperator(String value) {
		set("operator", value);
	}
}
