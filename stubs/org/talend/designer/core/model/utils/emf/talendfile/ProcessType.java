/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.ProcessType of Talend's EMF
 * model: the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ProcessType extends EObject {

	EList getNode();

	EList getConnection();

	EList getContext();

	EList getNote();

	String getDefaultContext();

	void setDefaultContext(String value);
}
