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
 * Special scripts generator for repository that have already been created.
 * 
 */
public class RepositoryGenerator extends ScriptGenerator {

	/**
	 * Constructor.
	 * @param factory factory which create this generator
	 * @param obj object definition
	 */	
	public RepositoryGenerator(ScriptGeneratorFactory factory, ObjectDefinition obj) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		super(factory, obj);
	}


	/**{@inheritDoc}*/
	protected short[] getSupportedChildrenLinks() {
		// The root's folders (890), user groups (429), users (451) and integration servers (483) are followed.
		return new short[] {890, 429, 451, 483};
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void generateScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// the root already exists -- reuse it and only create its links
		out.println("var " + getObjectIdVariableName() + " = rootId;");
		// The reuse is logged and counted in the script, and the root is never created again.
		out.println("RHNO.MSG_RESTORE__REUSED_OBJECT.log(" + getObjectIdVariableName() + ".toString());");
		out.println("reusedObjectsCount++;");
		// Only the links are emitted for the reused root. Each target's id variable must already
		// exist at this point.
		for(LinkScriptGenerator link : getOptionalLinks()) {
			link.generateLink(out);
		}
	}
	
}
