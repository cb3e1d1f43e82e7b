/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.impl.InputTableImpl of Talend's EMF
 * model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper.impl;

import org.talend.designer.mapper.model.emf.mapper.InputTable;
import org.talend.designer.mapper.model.emf.mapper.impl.AbstractDataMapTableImpl;

public class InputTableImpl extends AbstractDataMapTableImpl implements InputTable {

	/**
	 * Unlike the EMF-generated class, this stub has no getters for lookupMode, matchingMode or
	 * innerJoin.
	 */
	public void setLookupMode(String value) {
		set("lookupMode", value);
	}

	public void setMatchingMode(String value) {
		set("matchingMode", value);
	}

	public boolean isActivateExpressionFilter() {
		return (Boolean) get("activateExpressionFilter");
	}

	public void setActivateExpressionFilter(boolean value) {
		set("activateExpressionFilter", value);
	}

	public String getExpressionFilter() {
		return (String) get("expressionFilter");
	}

	public void setExpressionFilter(String value) {
		set("expressionFilter", value);
	}

	public void setInnerJoin(boolean value) {
		set("innerJoin", value);
	}
}
