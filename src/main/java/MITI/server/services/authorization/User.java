/*
 * Holds only the ObjectIdentifier of a created user; the no-argument constructor leaves it null
 * until setId is called.
 */
package MITI.server.services.authorization;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * A user of the repository as createUser returns it.
 */
public class User {

	private ObjectIdentifier id;

	public User() {
	}

	public User(ObjectIdentifier id) {
		this.id = id;
	}

	public ObjectIdentifier getId() {
		return id;
	}

	public void setId(ObjectIdentifier id) {
		this.id = id;
	}
}
