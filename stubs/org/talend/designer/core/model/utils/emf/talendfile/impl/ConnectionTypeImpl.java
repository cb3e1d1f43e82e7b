/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.impl.ConnectionTypeImpl of
 * Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.ConnectionType;
import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.standin.emf.StandInObject;

/**
 * Unlike Talend's EMF-generated class, this stub has no getLineStyle, setOutputId or
 * unsetOutputId.
 */
public class ConnectionTypeImpl extends StandInObject implements ConnectionType {

	public String getConnectorName() {
		return (String) get("connectorName");
	}

	public void setConnectorName(String value) {
		set("connectorName", value);
	}

	public String getLabel() {
		return (String) get("label");
	}

	public void setLabel(String value) {
		set("label", value);
	}

	public void setLineStyle(int value) {
		set("lineStyle", value);
	}

	public String getMetaname() {
		return (String) get("metaname");
	}

	public void setMetaname(String value) {
		set("metaname", value);
	}

	public String getSource() {
		return (String) get("source");
	}

	public void setSource(String value) {
		set("source", value);
	}

	public String getTarget() {
		return (String) get("target");
	}

	public void setTarget(String value) {
		set("target", value);
	}

	public int getOutputId() {
		return (Integer) get("outputId");
	}

	public boolean isSetOutputId() {
		return isSet("outputId");
	}

	public EList getElementParameter() {
		return list("elementParameter");
	}
}
