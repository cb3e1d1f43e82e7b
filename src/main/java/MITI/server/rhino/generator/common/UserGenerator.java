/*
 * Emits script that finds a user by name or creates one from its name and three attribute values,
 * and supplies the links between that user and its roles. The constructor lists the objects linked
 * to the user through association type 454 and stores them as roleIds. getOptionalLinks then turns
 * each stored object into a UserRoleLinkScriptGenerator.
 */
package MITI.server.rhino.generator.common;

import MITI.MIRException;
import MITI.server.rhino.generator.factory.ScriptGeneratorFactory;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;

import java.io.File;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Script generator for the User type.
 * 
 */
public class UserGenerator extends SystemObjectGenerator {
	/** list of connected roles */
	private ArrayList<ObjectDefinition> roleIds = new ArrayList<ObjectDefinition>();
	
	/**
	 * Constructor.
	 * @param factory factory which create this generator
	 * @param obj object definition
	 */	
	public UserGenerator(ScriptGeneratorFactory factory, ObjectDefinition obj) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		super(factory, obj);
		
		// find all roles connected to the user
		ObjectDefinition list = factory.getServices().getRepository().singleList(factory.getSession(), this, new short[] {454}, null);
		// With no list or no links, the role list stays empty and later yields no role links.
		if(list != null) {
			if(list.getLinks() != null) {
				for(LinkedObject link : list.getLinks()) {
					roleIds.add(link.getObject());
				}
			}
		}		
	}
	
	/** {@inheritDoc} */	
	protected void generateGetExistingObjectScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		out.println("var " + getObjectIdVariableName() + " = getUser(\"" + getEscapedName() + "\");");
	}

	/** {@inheritDoc} */			
	protected void generateObjectCreationScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// The escaped name fills both of the first two arguments. Each attribute value goes
		// through javaScriptString, so a missing value becomes a bare null and a value a"b becomes
		// the literal "a\"b".
		out.println("    " + getObjectIdVariableName() + " = createUser(\"" + getEscapedName() + "\", \"" + getEscapedName() + "\", " + javaScriptString(getAttributeValueValue((short) 295)) + ", " + javaScriptString(getAttributeValueValue((short) 296)) + ", " +javaScriptString(getAttributeValueValue((short) 65)) + ");");
	}

	/**{@inheritDoc}*/
	public List<LinkScriptGenerator> getOptionalLinks() {
		// A fresh list is built from roleIds on every call instead of returning the inherited
		// list, so items added to the result are not kept.
		List<LinkScriptGenerator> result = new ArrayList<LinkScriptGenerator>();
		for(ObjectDefinition role : roleIds) {
			result.add(new UserRoleLinkScriptGenerator(this, role));
		}		
		return result;
	}
	
	
}
