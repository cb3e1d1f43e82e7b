/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.MapperData of Talend's EMF model: the
 * interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.AbstractExternalData;

public interface MapperData extends AbstractExternalData {

	EList<InputTable> getInputTables();

	EList<OutputTable> getOutputTables();

	EList<VarTable> getVarTables();
}
