/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.impl.TalendFileFactoryImpl of
 * Talend's EMF model: creates the objects of its package of the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.talend.designer.core.model.utils.emf.talendfile.ColumnType;
import org.talend.designer.core.model.utils.emf.talendfile.ConnectionType;
import org.talend.designer.core.model.utils.emf.talendfile.ContextParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.ContextType;
import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.ElementValueType;
import org.talend.designer.core.model.utils.emf.talendfile.MetadataType;
import org.talend.designer.core.model.utils.emf.talendfile.NodeType;
import org.talend.designer.core.model.utils.emf.talendfile.NoteType;
import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;
import org.talend.standin.emf.StandInFactory;
import org.talend.standin.emf.TalendModel;

public class TalendFileFactoryImpl extends StandInFactory implements TalendFileFactory {

	public static TalendFileFactory init() {
		return (TalendFileFactory) TalendModel.TF.getEFactoryInstance();
	}

	public ProcessType createProcessType() {
		return (ProcessType) create("ProcessType");
	}

	public NodeType createNodeType() {
		return (NodeType) create("NodeType");
	}

	public ElementParameterType createElementParameterType() {
		return (ElementParameterType) create("ElementParameterType");
	}

	public ElementValueType createElementValueType() {
		return (ElementValueType) create("ElementValueType");
	}

	public MetadataType createMetadataType() {
		return (MetadataType) create("MetadataType");
	}

	public ColumnType createColumnType() {
		return (ColumnType) create("ColumnType");
	}

	public ConnectionType createConnectionType() {
		return (ConnectionType) create("ConnectionType");
	}

	public ContextType createContextType() {
		return (ContextType) create("ContextType");
	}

	public ContextParameterType createContextParameterType() {
		return (ContextParameterType) create("ContextParameterType");
	}

	public NoteType createNoteType() {
		return (NoteType) create("NoteType");
	}
}
