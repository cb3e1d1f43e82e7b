/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.impl.NoteTypeImpl of Talend's
 * EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.NoteType;
import org.talend.standin.emf.StandInObject;

/**
 * Unlike Talend's EMF-generated class, this stub has no isOpaque.
 */
public class NoteTypeImpl extends StandInObject implements NoteType {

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

	public int getSizeHeight() {
		return (Integer) get("sizeHeight");
	}

	public void setSizeHeight(int value) {
		set("sizeHeight", value);
	}

	public int getSizeWidth() {
		return (Integer) get("sizeWidth");
	}

	public void setSizeWidth(int value) {
		set("sizeWidth", value);
	}

	public String getText() {
		return (String) get("text");
	}

	public void setText(String value) {
		set("text", value);
	}

	public void setOpaque(boolean value) {
		set("opaque", value);
	}

	public EList getElementParameter() {
		return list("elementParameter");
	}
}
