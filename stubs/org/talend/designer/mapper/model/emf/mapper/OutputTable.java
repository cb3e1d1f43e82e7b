/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.OutputTable of Talend's EMF model: the
 * interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper;

/**
 * Unlike an EMF-generated interface, this stub has setReject but no isReject.
 */
public interface OutputTable extends AbstractDataMapTable {
	boolean isActivateExpressionFilter();

	String getExpressionFilter();

	void setActivateExpressionFilter(boolean value);

	void setExpressionFilter(String value);

	void setReject(boolean value);
}
