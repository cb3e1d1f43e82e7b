/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.MapperFactory of Talend's EMF model:
 * the factory that the bridges create model objects with.
 */
package org.talend.designer.mapper.model.emf.mapper;

import org.talend.designer.mapper.model.emf.mapper.impl.MapperFactoryImpl;

/**
 * Unlike the EMF-generated factory interface, this stub does not extend EFactory and declares no
 * getter for its package.
 */
public interface MapperFactory {

	MapperFactory eINSTANCE = MapperFactoryImpl.init();

	MapperData createMapperData();

	InputTable createInputTable();

	OutputTable createOutputTable();

	VarTable createVarTable();

	MapperTableEntry createMapperTableEntry();
}
