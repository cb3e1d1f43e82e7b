/*
 * A user-to-group link whose link type is always 454; LinkScriptGenerator does all the script
 * writing.
 */
package MITI.server.rhino.generator.common;

import MITI.server.services.common.mir.ObjectDefinition;

/**
 * The link of a user to one of its user groups.
 */
public class UserRoleLinkScriptGenerator extends LinkScriptGenerator {

	public UserRoleLinkScriptGenerator(ObjectDefinition user, ObjectDefinition userGroup) {
		super(user, userGroup, (short) 454);
	}
}
