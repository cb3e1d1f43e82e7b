/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.InputTable of Talend's EMF model: the
 * interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper;

public interface InputTable extends AbstractDataMapTable {

	String getLookupMode();

	void setLookupMode(String value);

	String getMatchingMode();

	void setMatchingMode(String value);

	boolean isActivateExpressionFilter();

	void setActivateExpressionFilter(boolean value);

	String getExpressionFilter();

	void setExpressionFilter(String value);
}
