/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.AbstractDataMapTable of Talend's EMF
 * model: the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Unlike an EMF-generated interface, this stub has no isMinimized or getSizeState getter to pair
 * with its setters.
 */
public interface AbstractDataMapTable extends EObject {

	String getName();

	void setName(String value);

	void setMinimized(boolean value);

	void setSizeState(SizeState value);

	EList<MapperTableEntry> getMapperTableEntries();
}
