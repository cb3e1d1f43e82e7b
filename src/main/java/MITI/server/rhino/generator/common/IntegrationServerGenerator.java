/*
 * Emits Rhino script lines that bind an integration server to a script variable. The lookup
 * searches the existing servers by name. Creation builds a server from its name and an attribute
 * value when the export includes system objects, and otherwise takes the default server. Both
 * methods write to the given PrintStream and name the variable through getObjectIdVariableName, so
 * the creation line assigns the variable that the lookup declared.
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
 * Script generator for the Integration Server type.
 * 
 */
public class IntegrationServerGenerator extends SystemObjectGenerator {
	
	/**
	 * Constructor.
	 * @param factory factory which create this generator
	 * @param obj object definition
	 */	
	public IntegrationServerGenerator(ScriptGeneratorFactory factory, ObjectDefinition obj) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		super(factory, obj);
	}

	/** {@inheritDoc} */	
	protected void generateGetExistingObjectScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// The variable starts as null and stays null when no listed server carries the name. Its
		// name comes from the object id, so id 42 gives id42 and id -7 gives id_7.
		out.println("var " + getObjectIdVariableName() + " = null;");
		out.println("var list = listIntegrationServers();");
		out.println("for(var i = 0; i < list.length; i++) {");
		// The name is escaped first, so a quote or backslash in it does not end the generated
		// string literal early.
		out.println("    if(list[i].getObjectName() == \"" + getEscapedName() + "\") {");
		out.println("        " + getObjectIdVariableName() + " = list[i];");
		// The search stops at the first server whose name matches.
		out.println("        break;");
		out.println("    }");
		out.println("}");
	}

	/** {@inheritDoc} */			
	protected void generateObjectCreationScript(File outputFile, PrintStream out) throws MIRException, RemoteException, AuthenticationException, AuthorizationException {
		// creation -- if option selected
		if(getFactory().isExportSystemObjects()) {			
			out.println("    " + getObjectIdVariableName() + " = createIntegrationServer(\"" + getEscapedName() + "\", \"" + escapeJavaScript(getAttributeValueValue((short) 286)) + "\");");
		} else {
			out.println("    " + getObjectIdVariableName() + " = getDefaultIntegrationServer();");
		}				
	}

	
}
