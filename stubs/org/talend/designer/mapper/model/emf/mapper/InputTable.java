/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.InputTable of Talend's EMF model: the
 * interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper;

/**
 * Unlike an EMF-generated interface, this stub has setters but no getters for lookupMode,
 * matchingMode and innerJoin.
 */
public interface InputTable extends AbstractDataMapTable {

	void setLookupMode(String value);

	void setMatchingMode(String value);

	boolean isActivateExpressionFilter();

	void setActivateExpressionFilter(boolean value);

	String getExpressionFilter();

	void setExpressionFilter(String value);

	void setInnerJoin(boolean value);
}
