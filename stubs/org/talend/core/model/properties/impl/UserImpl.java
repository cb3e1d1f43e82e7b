/*
 * Stand-in for org.talend.core.model.properties.impl.UserImpl of Talend's EMF model: the object
 * class, keeping its features in the stand-in model.
 */
package org.talend.core.model.properties.impl;

import org.talend.core.model.properties.User;
import org.talend.standin.emf.StandInObject;

public class UserImpl extends StandInObject implements User {

	public void setLogin(String value) {
		set("login", value);
	}
}
