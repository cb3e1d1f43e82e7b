/*
 * Stand-in for org.talend.core.model.properties.Property of Talend's EMF model: the interface that
 * the bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.properties;

import java.util.Date;
import org.eclipse.emf.ecore.EObject;

public interface Property extends EObject {

	String getId();

	void setId(String value);

	String getLabel();

	void setLabel(String value);

	String getDescription();

	void setDescription(String value);

	String getPurpose();

	String getVersion();

	void setVersion(String value);

	void setStatusCode(String value);

	Date getCreationDate();

	Date getModificationDate();

	void setAuthor(User value);

	void setItem(Item value);
}
