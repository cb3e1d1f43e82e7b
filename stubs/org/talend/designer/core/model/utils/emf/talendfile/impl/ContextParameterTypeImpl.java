/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.impl.ContextParameterTypeImpl
 * of Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.talend.designer.core.model.utils.emf.talendfile.ContextParameterType;
import org.talend.standin.emf.StandInObject;

/**
 * Unlike Talend's EMF-generated class, this stub has no getComment, getPrompt or isPromptNeeded.
 */
public class ContextParameterTypeImpl extends StandInObject implements ContextParameterType {

	public String getName() {
		return (String) get("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getValue() {
		return (String) get("value");
	}

	public void setValue(String value) {
		set("value", value);
	}

	public void setComment(String value) {
		set("comment", value);
	}

	public void setPrompt(String value) {
		set("prompt", value);
	}

	public void setPromptNeeded(boolean value) {
		set("promptNeeded", value);
	}

	public String getRepositoryContextId() {
		return (String) get("repositoryContextId");
	}

	public void setRepositoryContextId(String value) {
		set("repositoryContextId", value);
	}

	public String getType() {
		return (String) get("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	public String getRawValue() {
		return getValue();
	}
}
