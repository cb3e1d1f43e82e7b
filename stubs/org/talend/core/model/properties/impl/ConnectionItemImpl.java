/*
 * Stand-in for org.talend.core.model.properties.impl.ConnectionItemImpl of Talend's EMF model: the
 * object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.properties.impl;

import org.talend.core.model.metadata.builder.connection.Connection;
import org.talend.core.model.properties.ConnectionItem;
import org.talend.core.model.properties.impl.ItemImpl;

public abstract class ConnectionItemImpl extends ItemImpl implements ConnectionItem {

	public void setConnection(Connection value) {
		set("connection", value);
	}
}
