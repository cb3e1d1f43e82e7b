/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.impl.OutputTableImpl of Talend's EMF
 * model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper.impl;

import org.talend.designer.mapper.model.emf.mapper.OutputTable;
import org.talend.designer.mapper.model.emf.mapper.impl.AbstractDataMapTableImpl;

public class OutputTableImpl extends AbstractDataMapTableImpl implements OutputTable {
	public boolean isActivateExpressionFilter() {
		return (Boolean) get("activateExpressionFilter");
	}

	public String getExpressionFilter() {
		return (String) get("expressionFilter");
	}

	public void setActivateExpressionFilter(boolean value) {
		set("activateExpressionFilter", value);
	}

	public void setExpressionFilter(String value) {
		set("expressionFilter", value);
	}

	public void setReject(boolean value) {
		set("reject", value);
	}
}
