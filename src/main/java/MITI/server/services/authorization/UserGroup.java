/*
 * Pairs a group's ObjectIdentifier with its name. The id is what addUserToGroup and
 * grantSecurityRole take as groupId. The no-argument constructor leaves both fields null.
 */
package MITI.server.services.authorization;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * A user group (a role) of the repository: its object identifier and its name.
 */
public class UserGroup {

	private ObjectIdentifier id;
	private String name;

	public UserGroup() {
	}

	public UserGroup(ObjectIdentifier id, String name) {
		this.id = id;
		this.name = name;
	}

	public ObjectIdentifier getId() {
		return id;
	}

	public void setId(ObjectIdentifier id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
