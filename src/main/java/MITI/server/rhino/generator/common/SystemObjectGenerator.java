/*
 * Fixes the script shape for system objects. A subclass fragment declares the object's variable
 * with a lookup, and the shared if block creates the object only when the lookup gave null; both
 * branches log and count the object. Subclasses supply just the two fragments, while the order of
 * lookup, test and creation is fixed here.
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
 * Base of the generators of system objects (users, user groups, UDP types, integration servers):
 * the script looks the object up by name and creates it only when it is missing, then makes its
 * links.
 */
public abstract class SystemObjectGenerator extends ScriptGenerator {

	public SystemObjectGenerator(ScriptGeneratorFactory factory, ObjectDefinition obj) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		super(factory, obj);
	}

	/**
	 * Writes "var idN = ..." looking the object up; the variable is null when it doesn't exist.
	 */
	protected abstract void generateGetExistingObjectScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException;

	/**
	 * Writes "idN = ..." creating the object.
	 */
	protected abstract void generateObjectCreationScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException;

	/**{@inheritDoc}*/
	protected short[] getSupportedChildrenLinks() {
		// System objects give no child link types.
		return null;
	}

	/**{@inheritDoc}*/
	public void generateScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		generateGetExistingObjectScript(outputFile, out);
		// This test relies on the lookup fragment having declared the variable with var, because
		// the creation fragment only assigns to it.
		out.println("if(" + getObjectIdVariableName() + " == null) {");
		generateObjectCreationScript(outputFile, out);
		out.println("    RHNO.MSG_RESTORE__RESTORED_OBJECT.log(" + getObjectIdVariableName() + ".toString());");
		out.println("    importedObjectsCount++;");
		out.println("} else {");
		out.println("    RHNO.MSG_RESTORE__REUSED_OBJECT.log(" + getObjectIdVariableName() + ".toString());");
		out.println("    reusedObjectsCount++;");
		out.println("}");
		// Optional links come after the if/else, so they are made whether the object was created
		// or reused.
		for (LinkScriptGenerator link : getOptionalLinks()) {
			link.generateLink(out);
		}
	}
}
