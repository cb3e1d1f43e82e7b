/*
 * Stand-in for org.talend.core.model.properties.impl.ItemStateImpl of Talend's EMF model: the
 * object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.properties.impl;

import org.talend.core.model.properties.ItemState;
import org.talend.standin.emf.StandInObject;

public class ItemStateImpl extends StandInObject implements ItemState {

	public void setPath(String value) {
		set("path", value);
	}
}
