/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.impl.MapperFactoryImpl of Talend's EMF
 * model: creates the objects of its package of the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper.impl;

import org.talend.designer.mapper.model.emf.mapper.InputTable;
import org.talend.designer.mapper.model.emf.mapper.MapperData;
import org.talend.designer.mapper.model.emf.mapper.MapperFactory;
import org.talend.designer.mapper.model.emf.mapper.MapperTableEntry;
import org.talend.designer.mapper.model.emf.mapper.OutputTable;
import org.talend.designer.mapper.model.emf.mapper.VarTable;
import org.talend.standin.emf.StandInFactory;
import org.talend.standin.emf.TalendModel;

public class MapperFactoryImpl extends StandInFactory implements MapperFactory {

	public static MapperFactory init() {
		return (MapperFactory) TalendModel.MAPPER.getEFactoryInstance();
	}

	public MapperData createMapperData() {
		return (MapperData) create("MapperData");
	}

	public InputTable createInputTable() {
		return (InputTable) create("InputTable");
	}

	public OutputTable createOutputTable() {
		return (OutputTable) create("OutputTable");
	}

	public VarTable createVarTable() {
		return (VarTable) create("VarTable");
	}

	public MapperTableEntry createMapperTableEntry() {
		return (MapperTableEntry) create("MapperTableEntry");
	}
}
