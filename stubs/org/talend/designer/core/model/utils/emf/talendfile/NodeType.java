/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.NodeType of Talend's EMF model:
 * the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Unlike Talend's EMF-generated interface, this stub has no getComponentVersion, getSizeX or
 * getSizeY.
 */
public interface NodeType extends EObject {

	String getComponentName();

	void setComponentName(String value);

	void setComponentVersion(String value);

	int getPosX();

	void setPosX(int value);

	int getPosY();

	void setPosY(int value);

	void setSizeX(int value);

	void setSizeY(int value);

	EList getElementParameter();

	EList getMetadata();

	AbstractExternalData getNodeData();

	void setNodeData(AbstractExternalData value);
}
