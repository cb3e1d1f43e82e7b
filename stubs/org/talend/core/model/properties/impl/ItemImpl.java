/*
 * Stand-in for org.talend.core.model.properties.impl.ItemImpl of Talend's EMF model: the object
 * class, keeping its features in the stand-in model.
 */
package org.talend.core.model.properties.impl;

import org.talend.core.model.properties.Item;
import org.talend.core.model.properties.ItemState;
import org.talend.core.model.properties.Property;
import org.talend.standin.emf.StandInObject;

public abstract class ItemImpl extends StandInObject implements Item {

	public void setProperty(Property value) {
		set("property", value);
	}

	public void setState(ItemState value) {
		set("state", value);
	}
}
