/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.NoteType of Talend's EMF model:
 * the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Unlike Talend's EMF-generated interface, this stub has no isOpaque.
 */
public interface NoteType extends EObject {

	int getPosX();

	void setPosX(int value);

	int getPosY();

	void setPosY(int value);

	int getSizeHeight();

	void setSizeHeight(int value);

	int getSizeWidth();

	void setSizeWidth(int value);

	String getText();

	void setText(String value);

	void setOpaque(boolean value);

	EList getElementParameter();
}
