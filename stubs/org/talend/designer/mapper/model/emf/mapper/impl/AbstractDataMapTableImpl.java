/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.impl.AbstractDataMapTableImpl of
 * Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.mapper.model.emf.mapper.AbstractDataMapTable;
import org.talend.designer.mapper.model.emf.mapper.MapperTableEntry;
import org.talend.designer.mapper.model.emf.mapper.SizeState;
import org.talend.standin.emf.StandInObject;

public abstract class AbstractDataMapTableImpl extends StandInObject implements AbstractDataMapTable {

	public String getName() {
		return (String) get("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	/**
	 * Unlike the EMF-generated class, this stub offers no isMinimized or getSizeState to read
	 * these back.
	 */
	public void setMinimized(boolean value) {
		set("minimized", value);
	}

	public void setSizeState(SizeState value) {
		set("sizeState", value);
	}

	public EList<MapperTableEntry> getMapperTableEntries() {
		return list("mapperTableEntries");
	}
}
