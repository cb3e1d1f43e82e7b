/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.impl.NodeTypeImpl of Talend's
 * EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.AbstractExternalData;
import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.MetadataType;
import org.talend.designer.core.model.utils.emf.talendfile.NodeType;
import org.talend.standin.emf.StandInObject;

/**
 * Unlike Talend's EMF-generated class, this stub has no getComponentVersion, getSizeX or getSizeY.
 */
public class NodeTypeImpl extends StandInObject implements NodeType {

	public String getComponentName() {
		return (String) get("componentName");
	}

	public void setComponentName(String value) {
		set("componentName", value);
	}

	public void setComponentVersion(String value) {
		set("componentVersion", value);
	}

	public int getPosX() {
		return (Integer) get("posX");
	}

	public void setPosX(int value) {
		set("posX", value);
	}

	public int getPosY() {
		return (Integer) get("posY");
	}

	public void setPosY(int value) {
		set("posY", value);
	}

	public void setSizeX(int value) {
		set("sizeX", value);
	}

	public void setSizeY(int value) {
		set("sizeY", value);
	}

	public EList getElementParameter() {
		return list("elementParameter");
	}

	public EList getMetadata() {
		return list("metadata");
	}

	public AbstractExternalData getNodeData() {
		return (AbstractExternalData) get("nodeData");
	}

	public void setNodeData(AbstractExternalData value) {
		set("nodeData", value);
	}
}
