/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.MetadataType of Talend's EMF
 * model: the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Unlike Talend's EMF-generated interface, this stub has no getLabel or getComment.
 */
public interface MetadataType extends EObject {

	String getName();

	void setName(String value);

	void setLabel(String value);

	void setComment(String value);

	String getConnector();

	void setConnector(String value);

	EList getColumn();
}
