/*
 * Stand-in for org.talend.core.model.properties.ConnectionItem of Talend's EMF model: the
 * interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.properties;

import org.talend.core.model.metadata.builder.connection.Connection;

public interface ConnectionItem extends Item {

	void setConnection(Connection value);
}
