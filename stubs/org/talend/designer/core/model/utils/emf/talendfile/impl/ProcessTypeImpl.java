/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.impl.ProcessTypeImpl of
 * Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.ConnectionType;
import org.talend.designer.core.model.utils.emf.talendfile.ContextType;
import org.talend.designer.core.model.utils.emf.talendfile.NodeType;
import org.talend.designer.core.model.utils.emf.talendfile.NoteType;
import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;
import org.talend.standin.emf.StandInObject;

public class ProcessTypeImpl extends StandInObject implements ProcessType {

	public EList getNode() {
		return list("node");
	}

	public EList getConnection() {
		return list("connection");
	}

	public EList getContext() {
		return list("context");
	}

	public EList getNote() {
		return list("note");
	}

	public String getDefaultContext() {
		return (String) get("defaultContext");
	}

	public void setDefaultContext(String value) {
		set("defaultContext", value);
	}
}
