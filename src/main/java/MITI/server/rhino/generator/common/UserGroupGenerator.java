/*
 * Emits script that finds a user group by name or creates one from its name and two attribute
 * values. It also tells the generic child walk which links to follow from the group.
 */
package MITI.server.rhino.generator.common;

import MITI.MIRException;
import MITI.server.rhino.generator.factory.ScriptGeneratorFactory;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.mir.ObjectDefinition;

import java.io.File;
import java.io.PrintStream;
import java.rmi.RemoteException;

/**
 * Script generator for the User Group type.
 * 
 */
public class UserGroupGenerator extends SystemObjectGenerator {
	
	/**
	 * Constructor.
	 * @param factory factory which create this generator
	 * @param obj object definition
	 */	
	public UserGroupGenerator(ScriptGeneratorFactory factory, ObjectDefinition obj) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		super(factory, obj);
	}


	/** {@inheritDoc} */	
	protected void generateGetExistingObjectScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		out.println("var " + getObjectIdVariableName() + " = getUserGroup(\"" + getEscapedName() + "\");");
	}

	/**{@inheritDoc}*/
	protected short[] getSupportedChildrenLinks() {
		// collectChildren lists links of this type and creates a generator for each linked object
		// not yet collected. When a generator is returned, it adds it and walks that object's
		// children as well.
		return new short[] {453};
	}
	
	/** {@inheritDoc} */			
	protected void generateObjectCreationScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// Attribute 263 is printed as raw script text, without quotes or escaping, while attribute
		// 65 is quoted; a null 263 value prints as null.
		out.println("    " + getObjectIdVariableName() + " = createUserGroup(\"" + getEscapedName() + "\", " + javaScriptString(getAttributeValueValue((short) 65)) + ", " + getAttributeValueValue((short) 263) + ");");
	}


	
}
