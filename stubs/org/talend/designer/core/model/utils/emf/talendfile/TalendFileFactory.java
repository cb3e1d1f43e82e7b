/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory of Talend's
 * EMF model: the factory that the bridges create model objects with.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.talend.designer.core.model.utils.emf.talendfile.impl.TalendFileFactoryImpl;

public interface TalendFileFactory {

	TalendFileFactory eINSTANCE = TalendFileFactoryImpl.init();

	ProcessType createProcessType();

	NodeType createNodeType();

	ElementParameterType createElementParameterType();

	ElementValueType createElementValueType();

	MetadataType createMetadataType();

	ColumnType createColumnType();

	ConnectionType createConnectionType();

	ContextType createContextType();

	ContextParameterType createContextParameterType();

	NoteType createNoteType();
}
