/*
 * Stand-in for org.talend.core.model.properties.impl.PropertyImpl of Talend's EMF model: the
 * object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.properties.impl;

import java.util.Date;
import org.eclipse.emf.common.util.EMap;
import org.talend.core.model.properties.Item;
import org.talend.core.model.properties.Property;
import org.talend.core.model.properties.User;
import org.talend.standin.emf.StandInObject;

public class PropertyImpl extends StandInObject implements Property {

	public String getId() {
		return (String) get("id");
	}

	public void setId(String value) {
		set("id", value);
	}

	public String getLabel() {
		return (String) get("label");
	}

	public void setLabel(String value) {
		set("label", value);
	}

	public String getDescription() {
		return (String) get("description");
	}

	public void setDescription(String value) {
		set("description", value);
	}

	public String getPurpose() {
		return (String) get("purpose");
	}

	public String getVersion() {
		return (String) get("version");
	}

	public void setVersion(String value) {
		set("version", value);
	}

	public void setStatusCode(String value) {
		set("statusCode", value);
	}

	public Date getCreationDate() {
		return (Date) get("creationDate");
	}

	public Date getModificationDate() {
		return (Date) get("modificationDate");
	}

	public void setAuthor(User value) {
		set("author", value);
	}

	public void setItem(Item value) {
		set("item", value);
	}

	public EMap<String, String> getAdditionalProperties() {
		return map("additionalProperties");
	}
}
