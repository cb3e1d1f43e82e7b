/*
 * Adds no members beyond its constructor, which only passes the factory and object definition to
 * ScriptGenerator; subclasses get all their shared behaviour from there.
 */
package MITI.server.rhino.generator.common;

import MITI.MIRException;
import MITI.server.rhino.generator.factory.ScriptGeneratorFactory;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.mir.ObjectDefinition;

import java.rmi.RemoteException;

/**
 * Base of the generators of the objects users make in the repository tree (folders, versions), as
 * opposed to the system objects.
 */
public abstract class UserObjectGenerator extends ScriptGenerator {

	public UserObjectGenerator(ScriptGeneratorFactory factory, ObjectDefinition obj) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		super(factory, obj);
	}
}
