/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.impl.MapperDataImpl of Talend's EMF
 * model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.impl.AbstractExternalDataImpl;
import org.talend.designer.mapper.model.emf.mapper.InputTable;
import org.talend.designer.mapper.model.emf.mapper.MapperData;
import org.talend.designer.mapper.model.emf.mapper.OutputTable;
import org.talend.designer.mapper.model.emf.mapper.VarTable;

public class MapperDataImpl extends AbstractExternalDataImpl implements MapperData {

	public EList<InputTable> getInputTables() {
		return list("inputTables");
	}

	public EList<OutputTable> getOutputTables() {
		return list("outputTables");
	}

	public EList<VarTable> getVarTables() {
		return list("varTables");
	}
}
