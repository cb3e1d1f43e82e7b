/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.ContextParameterType of
 * Talend's EMF model: the interface that the bridges use; its objects come from the stand-in
 * model.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.ecore.EObject;

/**
 * Unlike Talend's EMF-generated interface, this stub lets only name and value be read back.
 */
public interface ContextParameterType extends EObject {

	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);

	void setComment(String value);

	void setPrompt(String value);

	void setPromptNeeded(boolean value);

	void setRepositoryContextId(String value);

	void setType(String value);
}
