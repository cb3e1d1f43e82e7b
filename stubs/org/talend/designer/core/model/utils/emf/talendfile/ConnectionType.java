/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.ConnectionType of Talend's EMF
 * model: the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Unlike Talend's EMF-generated interface, this stub has no getLineStyle, setOutputId or
 * unsetOutputId.
 */
public interface ConnectionType extends EObject {

	String getConnectorName();

	void setConnectorName(String value);

	String getLabel();

	void setLabel(String value);

	void setLineStyle(int value);

	String getMetaname();

	void setMetaname(String value);

	String getSource();

	void setSource(String value);

	String getTarget();

	void setTarget(String value);

	int getOutputId();

	boolean isSetOutputId();

	EList getElementParameter();
}
